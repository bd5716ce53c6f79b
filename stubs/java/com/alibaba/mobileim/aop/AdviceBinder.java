/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): binds the app's customization classes to places of the chat service. The bindings are kept; with no chat service here nothing applies them. */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public final class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICES.put(pointCut, adviceClass);
    }
}
