/*
 * Sets up the IM SDK contact callbacks, a head-click listener and a profile-fetch callback, when a
 * static flag and a kit reference allow it. The profile callback answers at once from a static map
 * keyed by user id. On a miss it stores a placeholder contact and fetches the real profile
 * asynchronously. On success the placeholder is swapped for the fetched contact and the contact
 * service is told to refresh; on error the placeholder is dropped so a later call fetches again.
 */
package com.solnelio.view;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileHelper {
    /**
     * Shared by every callback: it holds a placeholder while a fetch is pending and the fetched
     * contact afterwards.
     */
    private static Map<String /* userid */, IYWContact> mUserInfo = new HashMap<String, IYWContact>();
    /**
     * Gates all registration in initProfileCallback.
     */
    private static boolean enableUseLocalUserProfile = true;

    public static void initProfileCallback() {
        if (enableUseLocalUserProfile) {
            //设置自定义用户头像点击以及头像、昵称加载
            final YWIMKit imKit = null;
            // Registration runs only with a non-null kit reference, since the contact service
            // comes from it.
            if (imKit != null) {
                //云旺帐号
                final IYWContactService contactManager = imKit.getContactService();
                // All three handlers are empty, so head taps run no app code through this
                // listener.
                IYWContactHeadClickListener contactHeadClickListener = new IYWContactHeadClickListener() {

                    @Override
                    public void onUserHeadClick(Fragment fragment, YWConversation conversation, final String userId, String extra1, boolean isConversationListPage) {

                    }

                    @Override
                    public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long l) {

                    }

                    @Override
                    public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {

                    }
                };
                contactManager.setContactHeadClickListener(contactHeadClickListener);
                //设置用户信息拉取接口
                IYWCrossContactProfileCallback iywCrossContactProfileCallback = new IYWCrossContactProfileCallback() {
                    @Override
                    public Intent onShowProfileActivity(String s, String s1) {
                        // No profile screen Intent is supplied for any user.
                        return null;
                    }

                    @Override
                    public void updateContactInfo(Contact contact) {

                    }

                    @Override
                    public IYWContact onFetchContactInfo(final String userId, final String appKey) {
                        // Accounts outside special handling get null right away, with no caching
                        // or fetching.
                        if (!isNeedSpecialHandleAccount(userId, appKey)) {
                            return null;
                        }
                        IYWContact contact = mUserInfo.get(userId);
                        // The first request for an id caches a placeholder whose nick is the user
                        // id and whose avatar is null, then starts one fetch. Repeat requests
                        // before the fetch finishes return that same placeholder without fetching
                        // again.
                        if (contact == null) {
                            contact = new UserInfo(userId, null, userId, appKey);
                            mUserInfo.put(userId, contact);
                            List<String> ids = new ArrayList<String>();
                            ids.add(userId);
                            //向服务器获取
                            contactManager.fetchUserProfile(ids, appKey, new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    if (objects != null && objects.length > 0) {
                                        // Only the first callback argument is read, treated as a
                                        // list of profiles, and only its first profile is used.
                                        List<YWProfileInfo> infos = (List<YWProfileInfo>) objects[0];
                                        if (infos.size() > 0) {
                                            YWProfileInfo profileInfo = infos.get(0);
                                            // The new contact keeps the requested userId, which is
                                            // passed to the update notification, but it is stored
                                            // under the server's profileInfo.userId once the
                                            // placeholder is removed.
                                            IYWContact resultContact = new UserInfo(profileInfo.nick, profileInfo.icon, userId, appKey);
                                            mUserInfo.remove(userId);
                                            mUserInfo.put(profileInfo.userId, resultContact);
                                            contactManager.notifyContactProfileUpdate(resultContact.getUserId(), appKey);
                                        }
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    // Dropping the placeholder lets the next request for this id
                                    // start a new fetch.
                                    mUserInfo.remove(userId);
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });
                        }
                        return contact;
                    }
                };
                contactManager.setCrossContactProfileCallback(iywCrossContactProfileCallback);
            }
        }

    }

    private static boolean isNeedSpecialHandleAccount(String userid, String appkey) {
        return false;
    }

    /**
     * The contact value the SDK reads; it is used both for placeholders and for fetched profiles.
     */
    private static class UserInfo implements IYWContact {
        private int mLocalResId;
        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;

        public UserInfo(String nickName, String avatarPath, String userId, String appKey) {
            mUserNick = nickName;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        /**
         * Returns the local resource id as a decimal string when it is non-zero; otherwise returns
         * the avatar path, which is null for placeholders.
         */
        @Override
        public String getAvatarPath() {
            //设置了本地资源id时优先返回资源id
            if (mLocalResId != 0) {
                return "" + mLocalResId;
            }
            return mAvatarPath;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            // Lists every field, including the local resource id, in one line for logging.
            return "UserInfo{mUserNick='" + mUserNick + "', mAvatarPath='" + mAvatarPath + "', mUserId='" + mUserId
                    + "', mAppKey='" + mAppKey + "', mLocalResId=" + mLocalResId + "}";
        }
    }
}
