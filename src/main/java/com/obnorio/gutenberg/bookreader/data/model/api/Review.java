/*
 * Mirrors one review from the JSON API: its id and title, the author's display name, user id and
 * profile image, the text, a time string, a star rate and vote counts. Gson fills the fields
 * through @SerializedName, and several JSON keys differ from the field names, such as display_name
 * feeding mUserName, so the key string rather than the field name decides what is parsed. The
 * class only stores values; nothing checks that the rate lies in a range or that the vote counts
 * are non-negative.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review implements Serializable{
    @SerializedName(value = "review_id")
    private int mId;

    /**
     * The key is display_name, not a user name key, so renaming this field needs no change to the
     * JSON.
     */
    @SerializedName(value = "display_name")
    private String mUserName;

    @SerializedName(value = "content")
    private String mContent;

    /**
     * A raw string; nothing here parses it as a date or time.
     */
    @SerializedName(value = "time")
    private String mTime;

    /**
     * An int, unlike Book's float rate, so a fractional value in the JSON would not fit this
     * field.
     */
    @SerializedName(value = "rate")
    private int mRate;

    @SerializedName(value = "up_vote")
    private int mUpVote;

    @SerializedName(value = "down_vote")
    private int mDownVote;

    @SerializedName(value = "profile_image")
    private String mProfileImage;

    /**
     * A separate int from the up and down counts; this class gives its values no meaning and keeps
     * them consistent with nothing.
     */
    @SerializedName(value = "user_vote")
    private int mUserVote;

    @SerializedName(value = "user_id")
    private int mUserId;

    @SerializedName(value = "title")
    private String mTitle;

    public String getContent() {
        return mContent;
    }

    public int getDownVote() {
        return mDownVote;
    }

    public int getId() {
        return mId;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public int getRate() {
        return mRate;
    }

    public String getTime() {
        return mTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getUpVote() {
        return mUpVote;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getUserVote() {
        return mUserVote;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setDownVote(int downVote) {
        mDownVote = downVote;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setProfileImage(String profileImage) {
        mProfileImage = profileImage;
    }

    public void setRate(int rate) {
        mRate = rate;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUpVote(int upVote) {
        mUpVote = upVote;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserVote(int userVote) {
        mUserVote = userVote;
    }

}
