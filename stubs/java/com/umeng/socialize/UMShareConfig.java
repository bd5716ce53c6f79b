/* Stand-in for Umeng share (com.umeng.socialize, not served): share settings. Kept only: each sign-in asks the platform's app afresh. */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
