package com.obnorio.gutenberg.bookreader.preferences;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;

/**
 * Read positions are kept per versionStored value; a position saved under one value is not
 * returned when asked for with another.
 */
public interface AppPreferences {

    long getTimeViewBefore();

    void setTimeViewBefore(long time);

    String getAccessToken();

    void setAccessToken(String token);

    boolean isRemoveAds();

    void setRemoveAds(boolean isRemoveAds);

    void setProfilePicUrl(String profilePicUrl);

    String getCurrentUserProfilePicUrl();

    int getCurrentUserId();

    void setCurrentUserId(int currentUserId);

    String getCurrentUserName();

    void setCurrentUserName(String currentUserName);

    String getCurrentUserEmail();

    void setCurrentUserEmail(String currentUserEmail);

    void setSkuUpgrade(String sku);

    String getSkuUpgrade();

    /**
     * saveReadPosition and getReadPosition must receive the same versionStored to meet.
     */
    void saveReadPosition(String versionStored, ReadPosition readPosition);
    ReadPosition getReadPosition(String versionStored);


    void setAppConfig(Config appSettings);

    Config getAppConfig();

}
