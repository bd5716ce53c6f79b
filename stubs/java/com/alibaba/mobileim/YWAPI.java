/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): hands out one YWIMKit per account and app key. */
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public final class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    private YWAPI() {
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "\u0000" + appKey;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }
}
