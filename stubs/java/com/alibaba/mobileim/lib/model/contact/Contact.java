/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a contact held by the chat service. */
package com.alibaba.mobileim.lib.model.contact;

public class Contact {
}
