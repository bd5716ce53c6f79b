/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a listener for pushed one-to-one messages. No message is ever pushed here, so the app only registers it. */
package com.alibaba.mobileim;

public interface IYWP2PPushListener {
}
