/*
 * Reads the write-review screen's navigation arguments out of a Bundle and holds them in a map.
 * fromBundle requires both bookId and userReview, and rejects a null userReview, throwing
 * otherwise. The constructor is private, so every instance comes from fromBundle and the getters
 * always find their keys. equals, hashCode and toString compare and print the two values.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class WriteReviewFragmentArgs {
    private final HashMap arguments = new HashMap();

    private WriteReviewFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static WriteReviewFragmentArgs fromBundle(Bundle bundle) {
        WriteReviewFragmentArgs __result = new WriteReviewFragmentArgs();
        // Sets the class loader before any read, so the bundle can rebuild the Review stored under
        // userReview from the app's classes.
        bundle.setClassLoader(WriteReviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("bookId")) {
            int bookId;
            bookId = bundle.getInt("bookId");
            __result.arguments.put("bookId", bookId);
        } else {
            throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("userReview")) {
            Review userReview;
            // Review.class is fixed, so this test gives the same answer on every call; if Review
            // were neither Parcelable nor Serializable, every read would fail here.
            if (Parcelable.class.isAssignableFrom(Review.class) || Serializable.class.isAssignableFrom(Review.class)) {
                userReview = (Review) bundle.get("userReview");
            } else {
                throw new UnsupportedOperationException(Review.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (userReview == null) {
                throw new IllegalArgumentException("Argument \"userReview\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("userReview", userReview);
        } else {
            throw new IllegalArgumentException("Required argument \"userReview\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getBookId() {
        // The map holds a boxed Integer; the cast unboxes it, which would throw if the key were
        // absent.
        return (int) arguments.get("bookId");
    }

    @SuppressWarnings("unchecked")
    public Review getUserReview() {
        return (Review) arguments.get("userReview");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WriteReviewFragmentArgs that = (WriteReviewFragmentArgs) object;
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
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // For bookId 7 and a review hashing to h, this gives 31*1+7 = 38, then 31*38+h = 1178+h.
        __result = 31 * __result + getBookId();
        __result = 31 * __result + (getUserReview() != null ? getUserReview().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "WriteReviewFragmentArgs{"
                + "bookId=" + getBookId()
                + ", userReview=" + getUserReview()
                + "}";
    }
}
