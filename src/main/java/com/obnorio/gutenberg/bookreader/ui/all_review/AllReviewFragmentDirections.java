/*
 * Builds the navigation action from the all-reviews screen to the write-review screen, carrying a
 * book id and the user's review. The static factory is the only way to create the action, and its
 * constructor stores both values in a map and rejects a null review. getArguments copies the map
 * into a Bundle and getActionId names the action. equals and hashCode include the action id
 * alongside both arguments.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;

import java.io.Serializable;
import java.util.HashMap;

public class AllReviewFragmentDirections {

    @SuppressWarnings("JavaDoc")
    public static ActionAllReviewFragmentToWriteReviewFragment actionAllReviewFragmentToWriteReviewFragment(int bookId, Review userReview) {
        return new ActionAllReviewFragmentToWriteReviewFragment(bookId, userReview);
    }

    public static class ActionAllReviewFragmentToWriteReviewFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * bookId is always stored; only the review is null-checked, because an int cannot be null.
         */
        private ActionAllReviewFragmentToWriteReviewFragment(int bookId, Review userReview) {
            this.arguments.put("bookId", bookId);
            if (userReview == null) {
                throw new IllegalArgumentException("Argument \"userReview\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userReview", userReview);
        }

        @SuppressWarnings("JavaDoc")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("bookId")) {
                int bookId = (int) arguments.get("bookId");
                __result.putInt("bookId", bookId);
            }
            if (arguments.containsKey("userReview")) {
                Review userReview = (Review) arguments.get("userReview");
                // Parcelable is used when Review implements it; a null review would also take this
                // branch, though the constructor already rules that out.
                if (Parcelable.class.isAssignableFrom(Review.class) || userReview == null) {
                    __result.putParcelable("userReview", (Parcelable) Parcelable.class.cast(userReview));
                } else if (Serializable.class.isAssignableFrom(Review.class)) {
                    __result.putSerializable("userReview", (Serializable) Serializable.class.cast(userReview));
                } else {
                    throw new UnsupportedOperationException(Review.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the action, which navigation uses to find the destination.
            return R.id.action_allReviewFragment_to_writeReviewFragment;
        }

        @SuppressWarnings("JavaDoc")
        public int getBookId() {
            // Unboxing is safe, since the constructor always stores bookId.
            return (int) arguments.get("bookId");
        }

        @SuppressWarnings("JavaDoc")
        public Review getUserReview() {
            return (Review) arguments.get("userReview");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAllReviewFragmentToWriteReviewFragment that = (ActionAllReviewFragmentToWriteReviewFragment) object;
            if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
                return false;
            }
            if (getBookId() != that.getBookId()) {
                return false;
            }
            if (arguments.containsKey("userReview") != that.arguments.containsKey("userReview")) {
                return false;
            }
            if (getUserReview() != null ? !getUserReview().equals(that.getUserReview()) : that.getUserReview() != null) {
                return false;
            }
            // Two actions match only if they share the action id as well as equal arguments.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same 31-fold as the arguments class, with the action id mixed in last; e.g. bookId
            // 2, a null review and action id A give (33*31)*31 + A = 31713 + A.
            result = 31 * result + getBookId();
            result = 31 * result + (getUserReview() != null ? getUserReview().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAllReviewFragmentToWriteReviewFragment(actionId=" + getActionId() + "){"
                    + "bookId=" + getBookId()
                    + ", userReview=" + getUserReview()
                    + "}";
        }
    }
}
