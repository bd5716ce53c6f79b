/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a customer-service contact: a user id and the service group it belongs to. */
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String userId;
    private final String groupId;

    public EServiceContact(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }
}
