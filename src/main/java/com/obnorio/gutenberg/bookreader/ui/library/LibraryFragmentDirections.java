/*
 * Builds the navigation actions that leave the library screen, each carrying its own arguments.
 * The two static factories create action objects that keep their arguments in a HashMap keyed by
 * argument name; a NavController reads getActionId() for the route and getArguments() for the
 * Bundle. Required arguments are checked in the constructors, so an action object always holds
 * every key it declares. equals and hashCode cover the arguments and the action id, so two actions
 * built from equal values are interchangeable.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;

import java.io.Serializable;
import java.util.HashMap;

public class LibraryFragmentDirections {
    /**
     * Wraps a non-null Book; passing null throws IllegalArgumentException.
     */
    public static ActionLibraryToBookDetail actionLibraryToBookDetail(Book bookDetail) {
        return new ActionLibraryToBookDetail(bookDetail);
    }

    /**
     * Pairs a book id with a non-null path for opening the reader; a null path throws
     * IllegalArgumentException.
     */
    public static ActionLibraryToReaderActivity actionLibraryToReaderActivity(int bookId, String path) {
        return new ActionLibraryToReaderActivity(bookId, path);
    }

    public static class ActionLibraryToReaderActivity implements NavDirections {
        /**
         * Maps argument name to value. The map is a raw type, so the getters cast on read; the
         * constructor stores "bookId" as a boxed Integer and "path" as a String.
         */
        private final HashMap arguments = new HashMap();

        /**
         * bookId is stored before the null check on path, but the throw keeps a half-filled
         * instance from escaping.
         */
        private ActionLibraryToReaderActivity(int bookId, String path) {
            arguments.put("bookId", bookId);
            if (path == null) {
                throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
            }
            arguments.put("path", path);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("bookId")) {
                result.putInt("bookId", (int) arguments.get("bookId"));
            }
            if (arguments.containsKey("path")) {
                result.putString("path", (String) arguments.get("path"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_navigation_library_to_readerActivity;
        }

        /**
         * Unboxes the stored Integer; the constructor always puts this key, so the cast never
         * meets null.
         */
        public int getBookId() {
            return (int) arguments.get("bookId");
        }

        public String getPath() {
            return (String) arguments.get("path");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLibraryToReaderActivity that = (ActionLibraryToReaderActivity) object;
            if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
                return false;
            }
            if (getBookId() != that.getBookId()) {
                return false;
            }
            if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with a multiplier of 31. Example: bookId 7 and a null path give
            // 31*1+7 = 38, then 31*38+0 = 1178, then 31*1178 = 36518 plus the action id.
            int result = 1;
            result = 31 * result + getBookId();
            result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavigationLibraryToReaderActivity(actionId=" + getActionId() + "){"
                    + "bookId=" + getBookId()
                    + ", path=" + getPath()
                    + "}";
        }
    }

    public static class ActionLibraryToBookDetail implements NavDirections {
        /**
         * Holds the single "bookDetail" argument, always present after construction.
         */
        private final HashMap arguments = new HashMap();

        private ActionLibraryToBookDetail(Book bookDetail) {
            if (bookDetail == null) {
                throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
            }
            arguments.put("bookDetail", bookDetail);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("bookDetail")) {
                Book bookDetail = (Book) arguments.get("bookDetail");
                if (Parcelable.class.isAssignableFrom(Book.class) || bookDetail == null) {
                    result.putParcelable("bookDetail", (Parcelable) Parcelable.class.cast(bookDetail));
                } else if (Serializable.class.isAssignableFrom(Book.class)) {
                    result.putSerializable("bookDetail", (Serializable) Serializable.class.cast(bookDetail));
                } else {
                    throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_navigation_library_to_bookDetailFragment;
        }

        public Book getBookDetail() {
            return (Book) arguments.get("bookDetail");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLibraryToBookDetail that = (ActionLibraryToBookDetail) object;
            if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
                return false;
            }
            if (getBookDetail() != null ? !getBookDetail().equals(that.getBookDetail()) : that.getBookDetail() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavigationLibraryToBookDetailFragment(actionId=" + getActionId() + "){"
                    + "bookDetail=" + getBookDetail()
                    + "}";
        }
    }
}
