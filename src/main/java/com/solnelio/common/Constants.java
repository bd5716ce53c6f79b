package com.solnelio.common;

import android.os.Environment;

import com.solnelio.model.GlobalRoamingListEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide constants and the shared runtime state of the session.
 * <p>
 * The final fields are fixed: the server reply codes below are the values the backend answers
 * with in its "code" field, and the key names are SharedPreferences names. The non-final fields
 * are written at run time (login fills the user fields, the share screens set the share flags)
 * and read by other screens.
 */
public class Constants {

    // ---------------------------------------------------------------- server reply codes

    /** "code" of a successful reply. A compile-time constant, so it can be a switch label. */
    public static final int SUCCEED = 1;
    /** "code" of a reply to a request whose token is missing or expired: the user must log in. */
    public static final int NEED_LOGIN = 3;
    /** "code" of a refused request; the reply's "msg" says why. */
    public static final int RESULT_CODE = 0;

    // ---------------------------------------------------------------- fixed settings

    /** SharedPreferences file holding the privacy-agreement flag. */
    public static final String spName = "solnelio_config";
    /** Keys of the language flags kept by DataManager. */
    public static final String OPEN_LANGUAGE_SETTING = "open_language_setting";
    public static final String OPEN_ENGLISH_SETTING = "open_english_setting";

    /** Appended to the User-Agent of the app's requests and web views. */
    public static final String USER_AGENT = " SolnelioApp/Android";

    /** Folders for downloaded videos (FILE_DIR) and video preview frames (IMAGE_DIR). */
    public static final String FILE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "solnelio" + File.separator + "file";
    /**
     * Like FILE_DIR, this is computed once when Constants is first loaded. External storage is not
     * looked up again.
     */
    public static final String IMAGE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "solnelio" + File.separator + "image";

    /** Alibaba OpenIM app key and customer-service group. */
    public static final String ALIYW_APPKEY = "YOUR_ALIYW_APPKEY";
    public static final String ALIYW_GROUPID = "YOUR_ALIYW_GROUPID";
    /** Original id of the WeChat mini program opened from banners and deep links. */
    public static final String USER_NAME_NEARBY = "YOUR_MINI_PROGRAM_ID";

    /** Country/region calling codes shown by the login and order screens. */
    public static final List<GlobalRoamingListEntity> GLOBAL_ROAMING_LIST = new ArrayList<>();

    // ---------------------------------------------------------------- session (set at run time)

    public static String TOKEN = "";
    /**
     * The session fields live only in this process. DataManager.init fills them from the stored
     * session, and "" stands for no session.
     */
    public static String SESSION_ID = "";
    /**
     * Null until set, unlike the "" defaults around it.
     */
    public static String cookieType;
    public static String DEVICE_TOKEN = "";
    /**
     * DataManager.init sets USER_ID and SELF_ID from the same stored "id", and NICK_NAME and
     * SELF_NICK_NAME from the same "nickName".
     */
    public static String USER_ID = "";
    public static String SELF_ID = "";
    public static String SELF_NICK_NAME = "";
    public static String NICK_NAME = "";
    public static String HEAD_IMG_URL = "";
    /** Uid of the user whose dynamics page is being opened. */
    public static String CURRENT_UID = "";
    /** Where the login screen sends the user afterwards (the "type" extra of the login screen). */
    public static int LOGIN_TYPE = 0;
    /** Language id: 0 system, 1 simplified Chinese, 2 Taiwan, 3 English, 4 Japanese. */
    public static int LANUAGE_ID = 0;
    public static int Language = 0;
    /** versionName of the installed app, read when the application starts. */
    public static String VersionName = "";

    // ---------------------------------------------------------------- booking state

    public static String CHECKINDATE;
    /**
     * The booking fields start as null, so readers must allow for a missing date or currency.
     */
    public static String CHECKOUTDATE;
    public static String CURRENCY;
    public static String upSignId;
    public static String upSignImg;

    // ---------------------------------------------------------------- sharing state

    /** Set before a WeChat share, so the WeChat callback knows the share came from the app. */
    public static boolean WX_SHARE = false;
    /**
     * These flags are kept in memory only. They are lost when the process ends, and
     * DataManager.clearData does not reset them.
     */
    public static boolean DYNAMIC_SHARE = false;
    public static boolean SHARE_AND_REFRESH = false;
    public static String SHARE_DYNAMIC_ID;
    public static String SHARE_TYPR;
    /**
     * Starts at -1, which is not a valid page index.
     */
    public static int SHARE_PAGE = -1;

    // ---------------------------------------------------------------- screen flags

    /** Index of the page shown in the dynamics pager. */
    public static int CURRENT_DYNAMIC_PAGE = 0;
    public static boolean isVillaCouponShow = false;
    public static boolean isShowSmall = false;
    public static boolean IS_REFRESH = false;
    public static boolean IS_REFRESH_DESANDTHE = false;
    public static boolean IS_REFRESH_USERCENTER = false;
    public static boolean MQACTIVITY_ISOPEN = false;
}
