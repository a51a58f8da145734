/*
 * Reads a required Book from an Android Bundle under the key "bookDetail" and keeps it in a
 * private map for typed access. Because the constructor is private, fromBundle is the only way to
 * get an instance, and it rejects a missing key or a null value by throwing
 * IllegalArgumentException. equals, hashCode and toString all read the Book through getBookDetail,
 * so two instances compare by their Book.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;

import java.io.Serializable;
import java.util.HashMap;

public class BookDetailArgs {
    private final HashMap arguments = new HashMap();

    private BookDetailArgs() {
    }

    @SuppressWarnings("unchecked")
    public static BookDetailArgs fromBundle(Bundle bundle) {
        BookDetailArgs __result = new BookDetailArgs();
        // The class loader is set before reading so the Bundle can rebuild the Book using the
        // app's own classes.
        bundle.setClassLoader(BookDetailArgs.class.getClassLoader());
        if (bundle.containsKey("bookDetail")) {
            // The Bundle can only have carried a Book that is Parcelable or Serializable, so any
            // other type fails here before the read.
            if (!Parcelable.class.isAssignableFrom(Book.class) && !Serializable.class.isAssignableFrom(Book.class)) {
                throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Book bookDetail;
            bookDetail = (Book)bundle.get("bookDetail");
            if (bookDetail == null) {
                throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("bookDetail", bookDetail);
        } else {
            throw new IllegalArgumentException("Required argument \"bookDetail\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Book getBookDetail() {
        return (Book) arguments.get("bookDetail");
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
        BookDetailArgs that = (BookDetailArgs) object;
        if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
            return false;
        }
        if (getBookDetail() != null ? !getBookDetail().equals(that.getBookDetail()) : that.getBookDetail() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts from 1, so a Book hashing to 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookDetailFragmentArgs{"
                + "bookDetail=" + getBookDetail()
                + "}";
    }

}
