/*
 * Gson reads the authenticate answer into these fields by their SerializedName keys. A key missing
 * from the JSON leaves its field null, or 0 for the user id.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the authenticate call: the session token and the signed-in user.
 */
public class UserLogin {
    @SerializedName(value = "token")
    private String mToken;

    @SerializedName(value = "user")
    private User mUser;

    /**
     * The session token exactly as the answer sent it; nothing here checks that it is non-empty.
     */
    public String getToken() {
        return mToken;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * The object under the "user" key; getUser returns null when the answer has none.
     */
    public static class User {
        @SerializedName(value = "user_id")
        private int mUserId;

        @SerializedName(value = "display_name")
        private String mDisplayName;

        @SerializedName(value = "email")
        private String mEmail;

        @SerializedName(value = "profile_image")
        private String mProfileImage;

        public int getUserId() {
            return mUserId;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getProfileImage() {
            return mProfileImage;
        }
    }
}
