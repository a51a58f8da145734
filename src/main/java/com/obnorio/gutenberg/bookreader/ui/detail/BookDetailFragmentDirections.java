/*
 * Builds the navigation actions that lead away from the book detail screen. Each action is a
 * NavDirections object that pairs a fixed R.id action with the values its destination needs. A
 * static factory method calls the private constructor of the matching nested class. That
 * constructor rejects null object arguments and stores every value in its own HashMap under the
 * argument's name. Navigation code then asks for getActionId and getArguments, and getArguments
 * copies the map into a fresh Bundle under the same string keys, which the destination must read
 * back exactly. equals, hashCode and toString all work from those stored values plus the action
 * id.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.Summary;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories live at this level. Each nested action class has a private constructor, so
 * code outside this class can create an action only through these methods.
 */
public class BookDetailFragmentDirections {

        /**
         * Any int is accepted as bookId, including 0 or a negative value, because nothing checks
         * it. A null path makes the constructor throw IllegalArgumentException before any object
         * is returned.
         */
        public static ActionBookDetailFragmentToReaderActivity actionBookDetailFragmentToReaderActivity(
                int bookId, String path) {
            return new ActionBookDetailFragmentToReaderActivity(bookId, path);
        }

        /**
         * The ArgumentBookRequest must be non-null. The action keeps a reference to it in its map
         * until getArguments writes it into a Bundle.
         */
        public static ActionBookDetailFragmentToBookFragment actionBookDetailFragmentToBookFragment(
                ArgumentBookRequest argumentBook) {
            return new ActionBookDetailFragmentToBookFragment(argumentBook);
        }

        /**
         * Unlike the other actions, this one's id starts from navigation_bookDetail rather than
         * bookDetailFragment. A null Book throws IllegalArgumentException.
         */
        public static ActionNavigationBookDetailToBookDetailFragment actionNavigationBookDetailToBookDetailFragment(
                Book bookDetail) {
            return new ActionNavigationBookDetailToBookDetailFragment(bookDetail);
        }

        /**
         * Both values are required: bookId as a plain int, and userReview non-null or
         * IllegalArgumentException is thrown.
         */
        public static ActionBookDetailFragmentToWriteReviewFragment actionBookDetailFragmentToWriteReviewFragment(
                int bookId, Review userReview) {
            return new ActionBookDetailFragmentToWriteReviewFragment(bookId, userReview);
        }

        /**
         * All three arguments are required. userReview is checked before summary, so when both are
         * null the exception message names userReview.
         */
        public static ActionBookDetailFragmentToAllReviewFragment actionBookDetailFragmentToAllReviewFragment(
                int bookId, Review userReview, Summary summary) {
            return new ActionBookDetailFragmentToAllReviewFragment(bookId, userReview, summary);
        }

        /**
         * Throws IllegalArgumentException for a null author.
         */
        public static ActionBookDetailFragmentToAuthorDetailFragment actionBookDetailFragmentToAuthorDetailFragment(
                Author author) {
            return new ActionBookDetailFragmentToAuthorDetailFragment(author);
        }

        /**
         * Throws IllegalArgumentException for a null category.
         */
        public static ActionBookDetailFragmentToMainCategoryDetailFragment actionBookDetailFragmentToMainCategoryDetailFragment(
                Category category) {
            return new ActionBookDetailFragmentToMainCategoryDetailFragment(category);
        }

        /**
         * Action to the reader activity carrying an int bookId and a non-null String path. After
         * construction, nothing in the class changes the stored values.
         */
        public static class ActionBookDetailFragmentToReaderActivity implements NavDirections {
            /**
             * Raw map from argument name to value. Its keys are reused verbatim as Bundle keys in
             * getArguments, and every getter casts the stored Object back to its declared type.
             */
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToReaderActivity(int bookId, String path) {
                // bookId is autoboxed to Integer here, which is why getBookId and getArguments
                // cast it back with (int).
                arguments.put("bookId", bookId);
                if (path == null) {
                    throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
                }
                arguments.put("path", path);
            }

            /**
             * Builds a new Bundle on each call, so a caller that edits the returned Bundle changes
             * neither this action nor later calls.
             */
            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                // The constructor always stores this key, so this branch always runs here; the
                // guard would only skip a key that was never stored.
                if (arguments.containsKey("bookId")) {
                    int bookId = (int) arguments.get("bookId");
                    __result.putInt("bookId", bookId);
                }
                if (arguments.containsKey("path")) {
                    String path = (String) arguments.get("path");
                    __result.putString("path", path);
                }
                return __result;
            }

            @Override
            public int getActionId() {
                // NavController looks this id up in the navigation graph to find the action and
                // its destination.
                return R.id.action_bookDetailFragment_to_readerActivity;
            }

            @SuppressWarnings("unchecked")
            public int getBookId() {
                // Unboxes the stored Integer. This cannot hit a null, because the constructor
                // always stores bookId.
                return (int) arguments.get("bookId");
            }

            @SuppressWarnings("unchecked")
            public String getPath() {
                return (String) arguments.get("path");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                // Uses exact class comparison rather than instanceof, so an object of any other
                // class is unequal even when it carries the same arguments.
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToReaderActivity.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToReaderActivity that = (BookDetailFragmentDirections.ActionBookDetailFragmentToReaderActivity) object;
                // After construction both instances hold every key, so these presence checks pass
                // and the value comparisons below decide the result.
                if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
                    return false;
                }
                if (getBookId() != that.getBookId()) {
                    return false;
                }
                if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
                    return false;
                }
                // Null-aware String comparison, under which two null paths would count as equal,
                // though the constructor never stores null.
                if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
                    return false;
                }
                // Both sides return the same constant, so this check never fails for two instances
                // of this class.
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines bookId, path and the action id with the usual factor of 31. For bookId
                // 5 and path "a" (hashCode 97): 31*1+5 = 36, then 36*31+97 = 1213, then 1213*31
                // plus the action id. Int overflow wraps silently.
                int result = 1;
                result = 31 * result + getBookId();
                result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                // Debug text built from the getters, for example ...{bookId=5, path=a}.
                return "ActionBookDetailFragmentToReaderActivity(actionId=" + getActionId() + "){"
                        + "bookId=" + getBookId()
                        + ", path=" + getPath()
                        + "}";
            }
        }

        /**
         * Action to the book list destination carrying one ArgumentBookRequest, which must be
         * non-null.
         */
        public static class ActionBookDetailFragmentToBookFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToBookFragment(ArgumentBookRequest argumentBook) {
                if (argumentBook == null) {
                    throw new IllegalArgumentException("Argument \"argumentBook\" is marked as non-null but was passed a null value.");
                }
                arguments.put("argumentBook", argumentBook);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                if (arguments.containsKey("argumentBook")) {
                    ArgumentBookRequest argumentBook = (ArgumentBookRequest) arguments.get("argumentBook");
                    // The branch is chosen from the declared class ArgumentBookRequest, not from
                    // the runtime object. If that class implements Parcelable, putParcelable is
                    // used; otherwise Serializable is tried. A class with neither makes
                    // getArguments throw UnsupportedOperationException when the Bundle is built,
                    // not at construction. Parcelable is tested first, so it wins when both are
                    // implemented.
                    if (Parcelable.class.isAssignableFrom(ArgumentBookRequest.class) || argumentBook == null) {
                        __result.putParcelable("argumentBook", Parcelable.class.cast(argumentBook));
                    } else if (Serializable.class.isAssignableFrom(ArgumentBookRequest.class)) {
                        __result.putSerializable("argumentBook", Serializable.class.cast(argumentBook));
                    } else {
                        throw new UnsupportedOperationException(ArgumentBookRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_bookDetailFragment_to_bookFragment;
            }

            @SuppressWarnings("unchecked")
            public ArgumentBookRequest getArgumentBook() {
                // Returns the stored reference itself, so changes made through it are seen by this
                // action and by a later getArguments call.
                return (ArgumentBookRequest) arguments.get("argumentBook");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToBookFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToBookFragment that = (BookDetailFragmentDirections.ActionBookDetailFragmentToBookFragment) object;
                if (arguments.containsKey("argumentBook") != that.arguments.containsKey("argumentBook")) {
                    return false;
                }
                // Delegates to ArgumentBookRequest.equals. If that class keeps Object's default,
                // two actions are equal only when they hold the very same request instance.
                if (getArgumentBook() != null ? !getArgumentBook().equals(that.getArgumentBook()) : that.getArgumentBook() != null) {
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
                // With a request hash h and action id a, the result is (31 + h) * 31 + a. It stays
                // consistent with equals only as long as ArgumentBookRequest's equals and hashCode
                // agree.
                result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                return "ActionBookDetailFragmentToBookFragment(actionId=" + getActionId() + "){"
                        + "argumentBook=" + getArgumentBook()
                        + "}";
            }
        }

        /**
         * Action into BookDetailFragment itself, carrying a non-null Book and following the same
         * single-object pattern as the other actions.
         */
        public static class ActionNavigationBookDetailToBookDetailFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionNavigationBookDetailToBookDetailFragment(Book bookDetail) {
                if (bookDetail == null) {
                    throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
                }
                arguments.put("bookDetail", bookDetail);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                if (arguments.containsKey("bookDetail")) {
                    Book bookDetail = (Book) arguments.get("bookDetail");
                    // Uses putParcelable when the Book class implements Parcelable, otherwise
                    // putSerializable. A Book class with neither makes this call throw
                    // UnsupportedOperationException.
                    if (Parcelable.class.isAssignableFrom(Book.class) || bookDetail == null) {
                        __result.putParcelable("bookDetail", Parcelable.class.cast(bookDetail));
                    } else if (Serializable.class.isAssignableFrom(Book.class)) {
                        __result.putSerializable("bookDetail", Serializable.class.cast(bookDetail));
                    } else {
                        throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_navigation_bookDetail_to_bookDetailFragment;
            }

            @SuppressWarnings("unchecked")
            public Book getBookDetail() {
                // Returns the same Book object the factory received, not a copy made by this
                // class.
                return (Book) arguments.get("bookDetail");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment that = (BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment) object;
                if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
                    return false;
                }
                // Equality rests on Book.equals, so with Object's default only the same Book
                // instance matches.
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
                return "ActionNavigationBookDetailToBookDetailFragment(actionId=" + getActionId() + "){"
                        + "bookDetail=" + getBookDetail()
                        + "}";
            }
        }

        /**
         * Action to the review-writing destination carrying an int bookId and a non-null Review.
         */
        public static class ActionBookDetailFragmentToWriteReviewFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToWriteReviewFragment(int bookId, Review userReview) {
                // bookId is stored before userReview is validated. If validation throws, the
                // half-filled object is never returned, so no caller sees it.
                arguments.put("bookId", bookId);
                if (userReview == null) {
                    throw new IllegalArgumentException("Argument \"userReview\" is marked as non-null but was passed a null value.");
                }
                arguments.put("userReview", userReview);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                if (arguments.containsKey("bookId")) {
                    int bookId = (int) arguments.get("bookId");
                    __result.putInt("bookId", bookId);
                }
                if (arguments.containsKey("userReview")) {
                    Review userReview = (Review) arguments.get("userReview");
                    // Only userReview needs the Parcelable or Serializable choice, since bookId
                    // above goes in directly with putInt.
                    if (Parcelable.class.isAssignableFrom(Review.class) || userReview == null) {
                        __result.putParcelable("userReview", Parcelable.class.cast(userReview));
                    } else if (Serializable.class.isAssignableFrom(Review.class)) {
                        __result.putSerializable("userReview", Serializable.class.cast(userReview));
                    } else {
                        throw new UnsupportedOperationException(Review.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_bookDetailFragment_to_writeReviewFragment;
            }

            @SuppressWarnings("unchecked")
            public int getBookId() {
                return (int) arguments.get("bookId");
            }

            @SuppressWarnings("unchecked")
            public Review getUserReview() {
                return (Review) arguments.get("userReview");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToWriteReviewFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToWriteReviewFragment that = (BookDetailFragmentDirections.ActionBookDetailFragmentToWriteReviewFragment) object;
                if (arguments.containsKey("bookId") != that.arguments.containsKey("bookId")) {
                    return false;
                }
                // Compares the unboxed ints, so two equal ids match even when they are held by
                // different Integer objects.
                if (getBookId() != that.getBookId()) {
                    return false;
                }
                if (arguments.containsKey("userReview") != that.arguments.containsKey("userReview")) {
                    return false;
                }
                if (getUserReview() != null ? !getUserReview().equals(that.getUserReview()) : that.getUserReview() != null) {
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
                // For bookId 7, review hash r and action id a, the result is ((31 + 7) * 31 + r) *
                // 31 + a, that is (1178 + r) * 31 + a.
                result = 31 * result + getBookId();
                result = 31 * result + (getUserReview() != null ? getUserReview().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                return "ActionBookDetailFragmentToWriteReviewFragment(actionId=" + getActionId() + "){"
                        + "bookId=" + getBookId()
                        + ", userReview=" + getUserReview()
                        + "}";
            }
        }

        /**
         * Action to the full review list carrying bookId, the user's Review and a Summary. Both
         * object arguments must be non-null.
         */
        public static class ActionBookDetailFragmentToAllReviewFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToAllReviewFragment(int bookId, Review userReview,
                                                                Summary summary) {
                arguments.put("bookId", bookId);
                if (userReview == null) {
                    throw new IllegalArgumentException("Argument \"userReview\" is marked as non-null but was passed a null value.");
                }
                arguments.put("userReview", userReview);
                // Checked after userReview is already stored, but the thrown exception still
                // discards the whole object.
                if (summary == null) {
                    throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
                }
                arguments.put("summary", summary);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                // Writes three entries, each under its argument name. Review and Summary each
                // choose putParcelable or putSerializable from their own class, so if either class
                // lacks both interfaces the whole call throws.
                Bundle __result = new Bundle();
                if (arguments.containsKey("bookId")) {
                    int bookId = (int) arguments.get("bookId");
                    __result.putInt("bookId", bookId);
                }
                if (arguments.containsKey("userReview")) {
                    Review userReview = (Review) arguments.get("userReview");
                    if (Parcelable.class.isAssignableFrom(Review.class) || userReview == null) {
                        __result.putParcelable("userReview", Parcelable.class.cast(userReview));
                    } else if (Serializable.class.isAssignableFrom(Review.class)) {
                        __result.putSerializable("userReview", Serializable.class.cast(userReview));
                    } else {
                        throw new UnsupportedOperationException(Review.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                if (arguments.containsKey("summary")) {
                    Summary summary = (Summary) arguments.get("summary");
                    if (Parcelable.class.isAssignableFrom(Summary.class) || summary == null) {
                        __result.putParcelable("summary", Parcelable.class.cast(summary));
                    } else if (Serializable.class.isAssignableFrom(Summary.class)) {
                        __result.putSerializable("summary", Serializable.class.cast(summary));
                    } else {
                        throw new UnsupportedOperationException(Summary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_bookDetailFragment_to_allReviewFragment;
            }

            @SuppressWarnings("unchecked")
            public int getBookId() {
                return (int) arguments.get("bookId");
            }

            @SuppressWarnings("unchecked")
            public Review getUserReview() {
                return (Review) arguments.get("userReview");
            }

            @SuppressWarnings("unchecked")
            public Summary getSummary() {
                return (Summary) arguments.get("summary");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToAllReviewFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToAllReviewFragment that = (BookDetailFragmentDirections.ActionBookDetailFragmentToAllReviewFragment) object;
                // Compares in the order the values were stored (bookId, userReview, summary, then
                // the action id) and returns false at the first mismatch.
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
                if (arguments.containsKey("summary") != that.arguments.containsKey("summary")) {
                    return false;
                }
                if (getSummary() != null ? !getSummary().equals(that.getSummary()) : that.getSummary() != null) {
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
                // Four-step hash. bookId 7 gives 38 after the first step, then 38*31 plus the
                // review hash, then that times 31 plus the summary hash, then times 31 plus the
                // action id.
                result = 31 * result + getBookId();
                result = 31 * result + (getUserReview() != null ? getUserReview().hashCode() : 0);
                result = 31 * result + (getSummary() != null ? getSummary().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                // Prints all three values through their own toString, so the text for Review and
                // Summary depends on those classes.
                return "ActionBookDetailFragmentToAllReviewFragment(actionId=" + getActionId() + "){"
                        + "bookId=" + getBookId()
                        + ", userReview=" + getUserReview()
                        + ", summary=" + getSummary()
                        + "}";
            }
        }

        /**
         * Action to the author detail destination carrying one non-null Author.
         */
        public static class ActionBookDetailFragmentToAuthorDetailFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToAuthorDetailFragment(Author author) {
                if (author == null) {
                    throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
                }
                arguments.put("author", author);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                if (arguments.containsKey("author")) {
                    Author author = (Author) arguments.get("author");
                    // Parcelable is preferred over Serializable when Author implements both,
                    // because that branch is tested first.
                    if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
                        __result.putParcelable("author", Parcelable.class.cast(author));
                    } else if (Serializable.class.isAssignableFrom(Author.class)) {
                        __result.putSerializable("author", Serializable.class.cast(author));
                    } else {
                        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_bookDetailFragment_to_authorDetailFragment;
            }

            @SuppressWarnings("unchecked")
            public Author getAuthor() {
                return (Author) arguments.get("author");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToAuthorDetailFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToAuthorDetailFragment that = (BookDetailFragmentDirections.ActionBookDetailFragmentToAuthorDetailFragment) object;
                if (arguments.containsKey("author") != that.arguments.containsKey("author")) {
                    return false;
                }
                // Relies on Author.equals; with Object's default, only the same Author instance
                // matches.
                if (getAuthor() != null ? !getAuthor().equals(that.getAuthor()) : that.getAuthor() != null) {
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
                result = 31 * result + (getAuthor() != null ? getAuthor().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                return "ActionBookDetailFragmentToAuthorDetailFragment(actionId=" + getActionId() + "){"
                        + "author=" + getAuthor()
                        + "}";
            }
        }

        /**
         * Action to the main category detail destination carrying one non-null Category.
         */
        public static class ActionBookDetailFragmentToMainCategoryDetailFragment implements NavDirections {
            private final HashMap arguments = new HashMap();

            private ActionBookDetailFragmentToMainCategoryDetailFragment(Category category) {
                if (category == null) {
                    throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
                }
                arguments.put("category", category);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                if (arguments.containsKey("category")) {
                    Category category = (Category) arguments.get("category");
                    // Same type-based choice as the other actions: putParcelable if Category is
                    // Parcelable, else putSerializable, else UnsupportedOperationException when
                    // the Bundle is built.
                    if (Parcelable.class.isAssignableFrom(Category.class) || category == null) {
                        __result.putParcelable("category", Parcelable.class.cast(category));
                    } else if (Serializable.class.isAssignableFrom(Category.class)) {
                        __result.putSerializable("category", Serializable.class.cast(category));
                    } else {
                        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                return __result;
            }

            @Override
            public int getActionId() {
                return R.id.action_bookDetailFragment_to_mainCategoryDetailFragment;
            }

            @SuppressWarnings("unchecked")
            public Category getCategory() {
                return (Category) arguments.get("category");
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || BookDetailFragmentDirections.ActionBookDetailFragmentToMainCategoryDetailFragment.class != object.getClass()) {
                    return false;
                }
                BookDetailFragmentDirections.ActionBookDetailFragmentToMainCategoryDetailFragment that = (BookDetailFragmentDirections.ActionBookDetailFragmentToMainCategoryDetailFragment) object;
                if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
                    return false;
                }
                // Relies on Category.equals; with Object's default, only the same Category
                // instance matches.
                if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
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
                // A category hash c and action id a give (31 + c) * 31 + a.
                result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
                result = 31 * result + getActionId();
                return result;
            }

            @Override
            public String toString() {
                return "ActionBookDetailFragmentToMainCategoryDetailFragment(actionId=" + getActionId() + "){"
                        + "category=" + getCategory()
                        + "}";
            }
        }
}
