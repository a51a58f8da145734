package com.obnorio.gutenberg.bookreader.data.model.api;

import b.f.d.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The summary, the user's own review and the list all arrive together and are not cross-checked.
 */
public class ReviewInfo implements Serializable {
    @c_2(value = "summary")
    private Summary mSummary;

    /**
     * Held apart from mReviews; nothing here says whether it also appears in that list. It may be
     * null.
     */
    @c_2(value = "user_review")
    private Review userReview;

    @c_2(value = "reviews")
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
