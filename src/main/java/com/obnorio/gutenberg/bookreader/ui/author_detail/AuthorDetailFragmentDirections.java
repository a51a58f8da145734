/*
 * Builds the navigation actions leaving AuthorDetailFragment: actionToBookDetail wraps a non-null
 * Book and actionToBooks wraps a non-null ArgumentBookRequest. Each action keeps its single
 * argument in a private map under a fixed key. getArguments copies that argument into a new Bundle
 * under the same key, and getActionId returns the navigation action resource id. The two nested
 * classes have the same shape and differ only in argument type, key and action id.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorDetailFragmentDirections {
  public static ActionAuthorDetailToBookDetail actionToBookDetail(Book bookDetail) {
    return new ActionAuthorDetailToBookDetail(bookDetail);
  }

  public static ActionAuthorDetailToBooks actionToBooks(ArgumentBookRequest argumentBook) {
    return new ActionAuthorDetailToBooks(argumentBook);
  }

  public static class ActionAuthorDetailToBookDetail implements NavDirections {
    /**
     * Keyed by argument name; filled once in the constructor and only read afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAuthorDetailToBookDetail(Book bookDetail) {
      // Rejecting null here means the stored value is never null once construction succeeds.
      if (bookDetail == null) {
        throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookDetail", bookDetail);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the returned bundle always holds exactly one
      // entry.
      if (arguments.containsKey("bookDetail")) {
        Book bookDetail = (Book) arguments.get("bookDetail");
        // Parcelable is chosen whenever Book implements it; the null clause would store a null
        // parcelable, but the constructor never allows null.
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
      // Identifies the action from author detail to book detail; it takes part in equality and
      // hashing.
      return R.id.action_authorDetailFragment_to_bookDetailFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionAuthorDetailToBookDetail that = (ActionAuthorDetailToBookDetail) object;
      // Key presence is compared before the values, so an entry holding null differs from no entry
      // at all.
      if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
        return false;
      }
      if (getBookDetail() != null ? !getBookDetail().equals(that.getBookDetail()) : that.getBookDetail() != null) {
        return false;
      }
      // Two actions with equal arguments but different action ids are still unequal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a null book with action id A would hash to 31 * (31 * 1 + 0) + A, which is 961 +
      // A.
      result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAuthorDetailFragmentToBookDetailFragment(actionId=" + getActionId() + "){"
          + "bookDetail=" + getBookDetail()
          + "}";
    }
  }

  /**
   * Same pattern as the book-detail action, but it carries an ArgumentBookRequest under the key
   * "argumentBook".
   */
  public static class ActionAuthorDetailToBooks implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAuthorDetailToBooks(ArgumentBookRequest argumentBook) {
      if (argumentBook == null) {
        throw new IllegalArgumentException("Argument \"argumentBook\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argumentBook", argumentBook);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argumentBook")) {
        ArgumentBookRequest argumentBook = (ArgumentBookRequest) arguments.get("argumentBook");
        // The Bundle write is chosen by the argument type's interfaces, trying Parcelable before
        // Serializable.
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
      // Identifies the action from author detail to the book fragment destination.
      return R.id.action_authorDetailFragment_to_bookFragment;
    }

    @SuppressWarnings("unchecked")
    public ArgumentBookRequest getArgumentBook() {
      return (ArgumentBookRequest) arguments.get("argumentBook");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAuthorDetailToBooks that = (ActionAuthorDetailToBooks) object;
      if (arguments.containsKey("argumentBook") != that.arguments.containsKey("argumentBook")) {
        return false;
      }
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
      // Combines the argument hash and the action id the same way as the book-detail action.
      result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text names the fragment-level action, not the nested class.
      return "ActionAuthorDetailFragmentToBookFragment(actionId=" + getActionId() + "){"
          + "argumentBook=" + getArgumentBook()
          + "}";
    }
  }
}
