/*
 * Request body carrying a vote on one review, serialized by Gson as review_id and vote. Both
 * values are set only through the constructor, because no setters exist.
 */
package com.obnorio.gutenberg.bookreader.data.model.requestbody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteReview implements Serializable{

    @SerializedName("review_id")
    private final int reviewId;

    @SerializedName("vote")
    private int vote;

    public VoteReview(int reviewId, int vote){
        this.reviewId = reviewId;
        this.vote = vote;
    }

    public int getReviewId() {
        return reviewId;
    }

    public int getVote() {
        return vote;
    }

}
