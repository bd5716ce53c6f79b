/* Stand-in for Umeng share (com.umeng.socialize, not served): the WeChat platform handler; the app only declares fields of this type. */
package com.umeng.socialize.handler;

public class UMWXHandler {
}
