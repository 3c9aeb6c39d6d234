package com.norverio.xiangkes.base.util;

import com.norverio.xiangkes.base.bean.User;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * The login state of the device and the removal of what a signed-in user left behind.
 */
public class LogoutUtils {

    private LogoutUtils() {
    }

    /**
     * Stores the logged-out flag. On logout the stored user's phone number is kept as the last
     * account, so the login screen can offer it again; the user row itself stays until another
     * account logs in.
     */
    public static void setLogoutStatus(boolean isLogout) {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        if (isLogout) {
            // The first stored user row is read before the flag is saved. When it has no phone,
            // the last account stays as it was.
            User user = new Select().from(User.class).querySingle();
            if (user != null && user.getPhone() != null) {
                sharedPreferencesManager.saveLastLogoutAccount(user.getPhone());
            }
        }
        // The flag is written even when no user is stored.
        sharedPreferencesManager.saveIsLogout(isLogout);
    }

    /**
     * Deletes the stored user and the tokens of its session (server and IM). Data kept per user id
     * (conversations, news, search logs, Alipay account) stays, since it never shows for another
     * user.
     */
    public static void clearUserData() {
        // Every user row is deleted, not only the first.
        List<User> users = new Select().from(User.class).queryList();
        if (users != null) {
            for (User user : users) {
                user.delete();
            }
        }
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        // Null removes both tokens, so getToken and getIMToken return null afterwards.
        sharedPreferencesManager.saveToken(null);
        sharedPreferencesManager.saveIMToken(null);
    }
}
