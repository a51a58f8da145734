/*
 * Groups everything a review screen loads for one book: the rating summary, the current user's own
 * review and the list of all reviews. Gson fills the three fields from their keys, and any key
 * that is absent leaves its field null.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReviewInfo implements Serializable {
    @SerializedName(value = "summary")
    private Summary mSummary;

    /**
     * A single Review, null when the response carries no user_review key; callers should test for
     * null before reading it.
     */
    @SerializedName(value = "user_review")
    private Review userReview;

    @SerializedName(value = "reviews")
    private List<Review> mReviews;

    public List<Review> getReviews() {
        return mReviews;
    }

    public Summary getSummary() {
        return mSummary;
    }

    public Review getUserReview() {
        return userReview;
    }

    public void setReviews(List<Review> reviews) {
        mReviews = reviews;
    }

    public void setSummary(Summary summary) {
        mSummary = summary;
    }

    public void setUserReview(Review userReview) {
        this.userReview = userReview;
    }

}
