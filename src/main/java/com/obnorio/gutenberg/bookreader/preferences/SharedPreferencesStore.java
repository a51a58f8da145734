/*
 * Stores the app's user, purchase, timing, config and read-position settings in one private
 * SharedPreferences file whose name the caller supplies. Each setter writes a single key and
 * commits it with apply(), and each getter reads that key with a fixed default. Config and
 * ReadPosition objects are kept as JSON strings and parsed back on read; a missing or blank value
 * reads as null. Read positions use one key per book id, built the same way on save and on read.
 */
package com.obnorio.gutenberg.bookreader.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;

public class SharedPreferencesStore implements AppPreferences {

    /**
     * Each key's stored name equals its constant name; changing a string makes values saved under
     * the old name unreachable.
     */
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    private static final String PREF_KEY_CURRENT_USER_PROFILE_PIC_URL = "PREF_KEY_CURRENT_USER_PROFILE_PIC_URL";
    private static final String PREF_KEY_SKU_UPGRADE = "PREF_KEY_SKU_UPGRADE";
    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";
    private static final String PREF_KEY_TIME_VIEW_BEFORE = "PREF_KEY_TIME_VIEW_BEFORE";
    private static final String PREF_KEY_APP_CONFIG = "PREF_KEY_APP_CONFIG";
    private static final String PREF_KEY_SAVE_READ_POSITION = "PREF_KEY_SAVE_READ_POSITION";
    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";
    private static final String PREF_KEY_IS_REMOVE_ADS = "PREF_KEY_IS_REMOVE_ADS";
    private static final String PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID";

    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context, String prefFileName) {
        // MODE_PRIVATE keeps the file readable only by this app; stores made with the same name
        // share the same data.
        this.preferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getAccessToken() {
        // null means no token has been saved.
        return preferences.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setProfilePicUrl(String profilePicUrl) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // reporting no failure to the caller.
        preferences.edit().putString(PREF_KEY_CURRENT_USER_PROFILE_PIC_URL, profilePicUrl).apply();
    }

    @Override
    public void setSkuUpgrade(String sku) {
        preferences.edit().putString(PREF_KEY_SKU_UPGRADE, sku).apply();
    }

    @Override
    public String getSkuUpgrade() {
        return preferences.getString(PREF_KEY_SKU_UPGRADE, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        preferences.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public String getCurrentUserName() {
        return preferences.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    @Override
    public void setTimeViewBefore(long timeViewBefore) {
        preferences.edit().putLong(PREF_KEY_TIME_VIEW_BEFORE, timeViewBefore).apply();
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        preferences.edit().putString(PREF_KEY_CURRENT_USER_NAME, currentUserName).apply();
    }

    @Override
    public long getTimeViewBefore() {
        // Returns 0 when no time has been saved.
        return preferences.getLong(PREF_KEY_TIME_VIEW_BEFORE, 0);
    }

    @Override
    public void setAppConfig(Config appSettings) {

        // appSettings must not be null, since toJson is called on it.
        preferences.edit().putString(PREF_KEY_APP_CONFIG, appSettings.toJson()).apply();

    }

    /**
     * Key example: bookId "3" gives "PREF_KEY_SAVE_READ_POSITION_3", and a null
     * bookId gives the suffix "_null". readPosition must not be null.
     */
    @Override
    public void saveReadPosition(String bookId, ReadPosition readPosition) {

        preferences.edit().putString(PREF_KEY_SAVE_READ_POSITION + "_" + bookId, readPosition.toJson()).apply();

    }

    @Override
    public Config getAppConfig() {

        // The default "" lets both a missing key and a blank stored value end in null below.
        String config = preferences.getString(PREF_KEY_APP_CONFIG, "");

        if (StringUtils.isBlank(config)) {
            return null;
        }

        return Config.fromJson(config);
    }

    @Override
    public String getCurrentUserEmail() {
        return preferences.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    @Override
    public boolean isRemoveAds() {
        // Returns false until setRemoveAds(true) has been called.
        return preferences.getBoolean(PREF_KEY_IS_REMOVE_ADS, false);
    }

    @Override
    public void setRemoveAds(boolean isRemoveAds) {
        preferences.edit().putBoolean(PREF_KEY_IS_REMOVE_ADS, isRemoveAds).apply();
    }

    @Override
    public String getCurrentUserProfilePicUrl() {
        return preferences.getString(PREF_KEY_CURRENT_USER_PROFILE_PIC_URL, null);
    }

    @Override
    public int getCurrentUserId() {
        // Returns -1 when no user id has been saved.
        return preferences.getInt(PREF_KEY_CURRENT_USER_ID, -1);
    }

    @Override
    public ReadPosition getReadPosition(String bookId) {


        // Reads the same key saveReadPosition writes; a book that was never saved reads "" and
        // returns null.
        String json = preferences.getString(PREF_KEY_SAVE_READ_POSITION + "_" + bookId, "");

        if (StringUtils.isBlank(json)) {
            return null;
        }

        return ReadPosition.fromJson(json);
    }

    @Override
    public void setCurrentUserId(int currentUserId) {
        preferences.edit().putInt(PREF_KEY_CURRENT_USER_ID, currentUserId).apply();
    }

    @Override
    public void setCurrentUserEmail(String currentUserEmail) {
        preferences.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, currentUserEmail).apply();
    }

}
