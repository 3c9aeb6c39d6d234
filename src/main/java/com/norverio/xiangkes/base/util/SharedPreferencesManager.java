package com.norverio.xiangkes.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.norverio.xiangkes.base.bean.GlobalConfig;
import com.norverio.xiangkes.base.bean.GsonInstance;

/**
 * The app's settings in one preferences file: the server's global config (kept as JSON), the
 * session tokens, the login state and a few choices of the user.
 */
public class SharedPreferencesManager {

    private static final String PREFERENCES_NAME = "xk_preferences";

    private static final String KEY_GLOBAL_CONFIG = "global_config";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IM_TOKEN = "im_token";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_IS_LOGOUT = "is_logout";
    private static final String KEY_LAST_LOGOUT_ACCOUNT = "last_logout_account";
    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_LAST_CHOOSE_CITY_ID = "last_choose_city_id";
    private static final String KEY_LAST_CHOOSE_CITY_NAME = "last_choose_city_name";
    private static final String KEY_SHOULD_SHOW_CALL_END_DIALOG = "should_show_call_end_dialog";

    /**
     * No version code has been stored yet; differs from every real version code.
     */
    private static final int NO_VERSION_CODE = -1;

    /**
     * Without a chosen city the lists cover the whole country.
     */
    private static final String DEFAULT_CITY_NAME = "全国";

    private static SharedPreferencesManager sInstance;

    private final SharedPreferences mSharedPreferences;
    /**
     * Cached once saved or once read successfully. The default config is never cached, so the
     * stored JSON is read again on each call until one is readable.
     */
    private GlobalConfig mGlobalConfig;
    /**
     * Volatile, because it is set and read without the lock, possibly from different threads.
     */
    private volatile boolean mMainActivityAlive;

    private SharedPreferencesManager(Context context) {
        // The application context keeps this static instance from holding an activity.
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called once from the Application; a later call replaces the instance with one for the new
     * context.
     */
    public static void init(Context context) {
        sInstance = new SharedPreferencesManager(context);
    }

    public static SharedPreferencesManager getInstance() {
        // Null until init has been called.
        return sInstance;
    }

    // ---------- global config ----------

    public synchronized void saveConfig(GlobalConfig globalConfig) {
        // A null config is ignored, so the stored one cannot be cleared this way.
        if (globalConfig == null) {
            return;
        }
        // Memory is updated before the background write, so readers in this process see the new
        // config at once.
        mGlobalConfig = globalConfig;
        mSharedPreferences.edit()
                .putString(KEY_GLOBAL_CONFIG, GsonInstance.getGson().toJson(globalConfig))
                .apply();
    }

    /**
     * The last saved config, or a default one (everything off) when none was saved or it cannot
     * be read. Never null.
     */
    public synchronized GlobalConfig getGlobalConfig() {
        if (mGlobalConfig == null) {
            String json = mSharedPreferences.getString(KEY_GLOBAL_CONFIG, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    mGlobalConfig = GsonInstance.getGson().fromJson(json, GlobalConfig.class);
                } catch (JsonParseException e) {
                    XKLog.error("stored global config unreadable: " + e.getMessage());
                }
            }
            if (mGlobalConfig == null) {
                // A new default on each call: changing it does not affect later callers.
                return new GlobalConfig();
            }
        }
        return mGlobalConfig;
    }

    /**
     * This getter and the four below read from the default config while none is stored.
     */
    public int getCallCostBerry() {
        return getGlobalConfig().getCallBerrys();
    }

    public int getMessageCostBerry() {
        return getGlobalConfig().getMsgBerrys();
    }

    public int getCallTime() {
        return getGlobalConfig().getCallTime();
    }

    public String getCustomerServicePhoneNumber() {
        return getGlobalConfig().getCustomerService();
    }

    public boolean getOpenMall() {
        return getGlobalConfig().isOpenMall();
    }

    // ---------- session ----------

    /**
     * A null token removes the stored one.
     */
    public void saveToken(String token) {
        mSharedPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return mSharedPreferences.getString(KEY_TOKEN, null);
    }

    /**
     * A null token removes the stored one.
     */
    public void saveIMToken(String imToken) {
        mSharedPreferences.edit().putString(KEY_IM_TOKEN, imToken).apply();
    }

    public String getIMToken() {
        return mSharedPreferences.getString(KEY_IM_TOKEN, null);
    }

    public void saveIsLogout(boolean isLogout) {
        mSharedPreferences.edit().putBoolean(KEY_IS_LOGOUT, isLogout).apply();
    }

    /**
     * True after the user logged out or was forced out, until the next login.
     */
    public boolean getIsLogout() {
        return mSharedPreferences.getBoolean(KEY_IS_LOGOUT, false);
    }

    public void saveLastLogoutAccount(String account) {
        mSharedPreferences.edit().putString(KEY_LAST_LOGOUT_ACCOUNT, account).apply();
    }

    /**
     * The phone number of the account that logged out last, offered again on the login screen.
     */
    public String getLastLogoutAccount() {
        return mSharedPreferences.getString(KEY_LAST_LOGOUT_ACCOUNT, null);
    }

    // ---------- app state ----------

    public void saveVersionCode(int versionCode) {
        mSharedPreferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }

    /**
     * The version code the app last ran with, or -1 before the first run.
     */
    public int getVersionCode() {
        // -1 is returned only while no version code has ever been saved.
        return mSharedPreferences.getInt(KEY_VERSION_CODE, NO_VERSION_CODE);
    }

    public void saveIsFirst(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(KEY_IS_FIRST, isFirst).apply();
    }

    /**
     * Whether the main screen exists in this process. Kept in memory only: a new process starts
     * without it.
     */
    public boolean getMainActivityAlive() {
        return mMainActivityAlive;
    }

    public void setMainActivityAlive(boolean alive) {
        mMainActivityAlive = alive;
    }

    // ---------- user choices ----------

    /**
     * A null id (the nationwide entry) removes the stored one.
     */
    public void saveLastChooseCityId(String cityId) {
        mSharedPreferences.edit().putString(KEY_LAST_CHOOSE_CITY_ID, cityId).apply();
    }

    /**
     * The id of the city chosen last, or null for the whole country.
     */
    public String getLastChooseCityId() {
        return mSharedPreferences.getString(KEY_LAST_CHOOSE_CITY_ID, null);
    }

    public void saveLastChooseCityName(String cityName) {
        mSharedPreferences.edit().putString(KEY_LAST_CHOOSE_CITY_NAME, cityName).apply();
    }

    /**
     * The name of the city chosen last, "全国" when none was chosen. Never null.
     */
    public String getLastChooseCityName() {
        String cityName = mSharedPreferences.getString(KEY_LAST_CHOOSE_CITY_NAME, null);
        // An empty stored name also falls back to "全国".
        return TextUtils.isEmpty(cityName) ? DEFAULT_CITY_NAME : cityName;
    }

    public void setShouldShowCallEndDialog(boolean shouldShow) {
        mSharedPreferences.edit().putBoolean(KEY_SHOULD_SHOW_CALL_END_DIALOG, shouldShow).apply();
    }

    /**
     * True until the user ticks "不再提示" in the call end dialog.
     */
    public boolean getShouldShowCallEndDialog() {
        // Defaults to true when the setting has never been written.
        return mSharedPreferences.getBoolean(KEY_SHOULD_SHOW_CALL_END_DIALOG, true);
    }
}
