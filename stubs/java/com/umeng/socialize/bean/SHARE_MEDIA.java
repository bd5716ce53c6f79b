/* Stand-in for Umeng share (com.umeng.socialize, not served): the share platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
