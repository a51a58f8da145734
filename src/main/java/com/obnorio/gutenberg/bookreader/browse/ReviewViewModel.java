/*
 * Turns one review into observable fields for a data-bound row, with its time formatted by
 * DateUtils. Vote actions are passed back to a listener together with that review. The fields are
 * filled once at construction, so later changes to the review object do not reach them.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.utils.DateUtils;

public class ReviewViewModel {
    public final ObservableField<String> userName;
    public final ObservableField<String> profileImage;
    public final ObservableField<String> title;
    public final ObservableField<String> content;
    public final ObservableField<String> time;
    public final ObservableField<Integer> rate;
    public final ObservableField<Integer> upVotes;
    public final ObservableField<Integer> downVotes;
    public final ObservableField<Integer> userVote;
    private final ReviewVoteListener listener;
    private Review review;

    public ReviewViewModel(Review review, ReviewVoteListener listener) {
        this.userName = new ObservableField<>(review.getUserName());
        this.profileImage = new ObservableField<>(review.getProfileImage());
        this.title = new ObservableField<>(review.getTitle());
        this.content = new ObservableField<>(review.getContent());
        this.time = new ObservableField<>(DateUtils.formatDate(review.getTime()));
        this.rate = new ObservableField<>(review.getRate());
        this.upVotes = new ObservableField<>(review.getUpVote());
        this.downVotes = new ObservableField<>(review.getDownVote());
        this.userVote = new ObservableField<>(review.getUserVote());
        this.listener = listener;
        this.review = review;
    }

    /**
     * The vote value is passed through unchanged, and the listener receives the review this model
     * was built from.
     */
    public void onVote(int voteValue) {
        listener.onReviewVote(review, voteValue);
    }

    public interface ReviewVoteListener {
        void onReviewVote(Review review, int value);
    }
}
