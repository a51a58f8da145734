/*
 * Reads the all-reviews screen's arguments out of a Bundle and keeps them in a map: a book id, the
 * user's review and a summary. fromBundle checks each key in turn and fails fast when one is
 * missing or, for the two objects, null. The getters then cast the values back out of the map.
 * equals, hashCode and toString cover all three values, so instances read from equal bundles
 * compare equal.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.Summary;

import java.io.Serializable;
import java.util.HashMap;

public class AllReviewFragmentArgs {
    @SuppressWarnings("JavaDoc")
    private final HashMap arguments = new HashMap();

    private AllReviewFragmentArgs() {
    }

    @SuppressWarnings("JavaDoc")
    public static AllReviewFragmentArgs fromBundle(Bundle bundle) {
        AllReviewFragmentArgs __result = new AllReviewFragmentArgs();
        // Setting the class loader first lets the Bundle unparcel the app's Review and Summary
        // classes when they are read below.
        bundle.setClassLoader(AllReviewFragmentArgs.class.getClassLoader());
        // bookId has no default, so an absent key throws rather than silently reading 0.
        if (bundle.containsKey("bookId")) {
            int bookId;
            bookId = bundle.getInt("bookId");
            __result.arguments.put("bookId", bookId);
        } else {
            throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("userReview")) {
            Review userReview;
            // Parcelable and Serializable values both come back through the untyped get, so one
            // cast serves both, and any other type is rejected.
            if (Parcelable.class.isAssignableFrom(Review.class) || Serializable.class.isAssignableFrom(Review.class)) {
                userReview = (Review) bundle.get("userReview");
            } else {
                throw new UnsupportedOperationException(Review.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is still an error, because the review is
            // required to be non-null.
            if (userReview == null) {
                throw new IllegalArgumentException("Argument \"userReview\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("userReview", userReview);
        } else {
            throw new IllegalArgumentException("Required argument \"userReview\" is missing and does not have an android:defaultValue");
        }
        // Summary goes through the same presence, type and null checks as the review.
        if (bundle.containsKey("summary")) {
            Summary summary;
            if (Parcelable.class.isAssignableFrom(Summary.class) || Serializable.class.isAssignableFrom(Summary.class)) {
                summary = (Summary) bundle.get("summary");
            } else {
                throw new UnsupportedOperationException(Summary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (summary == null) {
                throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("summary", summary);
        } else {
            throw new IllegalArgumentException("Required argument \"summary\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("JavaDoc")
    public int getBookId() {
        // Unboxes the stored Integer; fromBundle always puts bookId, so no instance it built has a
        // null here.
        return (int) arguments.get("bookId");
    }

    @SuppressWarnings("JavaDoc")
    public Summary getSummary() {
        return (Summary) arguments.get("summary");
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
        AllReviewFragmentArgs that = (AllReviewFragmentArgs) object;
        // Presence is compared before value, so a key missing on one side counts as a difference.
        if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
            return false;
        }
        if (getBookId() != that.getBookId()) {
            return false;
        }
        if (arguments.containsKey("userReview") != that.arguments.containsKey("userReview")) {
            return false;
        }
        // Null-aware comparison: two null reviews match, and otherwise Review.equals decides.
        if (getUserReview() != null ? !getUserReview().equals(that.getUserReview()) : that.getUserReview() != null) {
            return false;
        }
        if (arguments.containsKey("summary") != that.arguments.containsKey("summary")) {
            return false;
        }
        if (getSummary() != null ? !getSummary().equals(that.getSummary()) : that.getSummary() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three values with multiplier 31 in the same order as equals; e.g. bookId 5
        // with both objects hashing to 0 gives (31*1+5)*31*31 = 34596.
        result = 31 * result + getBookId();
        result = 31 * result + (getUserReview() != null ? getUserReview().hashCode() : 0);
        result = 31 * result + (getSummary() != null ? getSummary().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AllReviewFragmentArgs{"
                + "bookId=" + getBookId()
                + ", userReview=" + getUserReview()
                + ", summary=" + getSummary()
                + "}";
    }
}
