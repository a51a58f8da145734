package com.obnorio.gutenberg.bookreader.preferences;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;

/**
 * Read positions are kept per bookId; a position saved under one book id is not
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
     * saveReadPosition and getReadPosition must receive the same bookId to meet.
     */
    void saveReadPosition(String bookId, ReadPosition readPosition);
    ReadPosition getReadPosition(String bookId);


    void setAppConfig(Config appSettings);

    Config getAppConfig();

}
