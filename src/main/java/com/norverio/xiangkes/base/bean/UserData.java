package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Who is calling: sent as JSON under "userinfo" with every request that needs the user. Field
 * names are the server's keys. Without a stored user the user fields stay null and Gson leaves
 * them out.
 */
public class UserData {

    /**
     * The user's server id.
     */
    private String uid;

    /**
     * The session token the server handed out at login or register.
     */
    private String key;

    /**
     * The login phone number.
     */
    private String loginid;

    private String appname;

    private String uuid;

    /**
     * 1 is Android, as in the login request.
     */
    private int ostype = 1;

    /**
     * Private, so instances only come from createUserData.
     */
    private UserData() {
    }

    /**
     * Built from the stored User and the saved token (the user's own key when no token was
     * saved), plus the app's name and install id.
     */
    public static UserData createUserData() {
        UserData userData = new UserData();
        // querySingle takes the first row, or null when the table is empty.
        User user = new Select().from(User.class).querySingle();
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        // A manager that is not yet set up counts as no saved token.
        String token = sharedPreferencesManager == null ? null : sharedPreferencesManager.getToken();
        if (user != null) {
            userData.uid = user.getServerId();
            userData.loginid = user.getPhone();
            // A saved token wins over the User's own key. An empty token counts as missing.
            if (TextUtils.isEmpty(token)) {
                token = user.getKey();
            }
        }
        userData.key = token;
        ContextUtils contextUtils = ContextUtils.getContextUtils();
        // Without ContextUtils, appname and uuid stay null and are left out of the JSON.
        if (contextUtils != null) {
            userData.appname = contextUtils.getAppName();
            userData.uuid = contextUtils.getAppUUID();
        }
        return userData;
    }
}
