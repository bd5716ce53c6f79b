/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): told how a call to the chat service went. */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
