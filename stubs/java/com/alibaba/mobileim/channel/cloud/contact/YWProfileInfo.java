/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a user's profile as the chat service returns it. */
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {
    public String nick;
    public String icon;
    public String userId;
}
