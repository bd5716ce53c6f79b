/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): the place in the chat screens an advice customizes. */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
