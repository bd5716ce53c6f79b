/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): lets the app supply contacts' profiles to the chat screens. */
package com.alibaba.mobileim.contact;

import android.content.Intent;

import com.alibaba.mobileim.lib.model.contact.Contact;

public interface IYWCrossContactProfileCallback {
    Intent onShowProfileActivity(String userId, String appKey);

    void updateContactInfo(Contact contact);

    IYWContact onFetchContactInfo(String userId, String appKey);
}
