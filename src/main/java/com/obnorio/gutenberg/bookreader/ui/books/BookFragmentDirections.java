/*
 * Builds the two navigation actions this screen takes: one to itself with a new
 * ArgumentBookRequest, and one to the detail screen with a Book. Each action keeps its single
 * argument in a map and rejects null when it is built. When the navigation library asks,
 * getArguments turns the argument into a Bundle under "argumentBook" or "bookDetail". The
 * "argumentBook" key matches what BookFragmentArgs.fromBundle reads, which is how a search request
 * reaches the next BookFragment. Equality covers both the argument and the action id.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;

import java.io.Serializable;
import java.util.HashMap;

public class BookFragmentDirections {
  /**
   * Used by BookFragment.onSearchAction to reopen this screen with a search request.
   */
  public static ActionBookFragmentSelf actionBookFragmentSelf(
      ArgumentBookRequest argumentBook) {
    return new ActionBookFragmentSelf(argumentBook);
  }

  /**
   * Used by BookFragment.onBookClick and onSuggestionClicked to open a book's details.
   */
  public static ActionBookFragmentToBookDetailFragment actionBookFragmentToBookDetailFragment(
      Book bookDetail) {
    return new ActionBookFragmentToBookDetailFragment(bookDetail);
  }

  public static class ActionBookFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the static factory; a null request fails here at the
     * call site rather than later in the target screen.
     */
    private ActionBookFragmentSelf(ArgumentBookRequest argumentBook) {
      if (argumentBook == null) {
        throw new IllegalArgumentException(
            "Argument \"argumentBook\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argumentBook", argumentBook);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argumentBook")) {
        ArgumentBookRequest argumentBook = (ArgumentBookRequest) arguments.get("argumentBook");
        // Parcelable is tried first and Serializable only when the class is not Parcelable; the
        // test is on the class, so each call takes the same branch.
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

    @SuppressWarnings("unchecked")
    public ArgumentBookRequest getArgumentBook() {
      return (ArgumentBookRequest) arguments.get("argumentBook");
    }

    @Override
    public int getActionId() {
      // Navigation-graph id of the self action; equals and hashCode both include it.
      return R.id.action_bookFragment_self;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionBookFragmentSelf that = (ActionBookFragmentSelf) object;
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
      // With request hash h and action id a, the result is 31 * (31 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookFragmentSelf(actionId=" + getActionId() + "){"
          + "argumentBook=" + getArgumentBook()
          + "}";
    }
  }

  public static class ActionBookFragmentToBookDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private and null-checked, like the self action, so a missing Book fails before navigation
     * starts.
     */
    private ActionBookFragmentToBookDetailFragment(Book bookDetail) {
      if (bookDetail == null) {
        throw new IllegalArgumentException(
            "Argument \"bookDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookDetail", bookDetail);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bookDetail")) {
        Book bookDetail = (Book) arguments.get("bookDetail");
        // Same order as the self action: Parcelable first, Serializable only when Book is not
        // Parcelable.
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

    @SuppressWarnings("unchecked")
    public Book getBookDetail() {
      return (Book) arguments.get("bookDetail");
    }

    @Override
    public int getActionId() {
      // Navigation-graph id of the action to the detail screen; it is part of equality and the
      // hash.
      return R.id.action_bookFragment_to_bookDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionBookFragmentToBookDetailFragment that = (ActionBookFragmentToBookDetailFragment) object;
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With book hash h and action id a, the result is 31 * (31 + h) + a.
      result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookFragmentToBookDetailFragment(actionId=" + getActionId() + "){"
          + "bookDetail=" + getBookDetail()
          + "}";
    }
  }
}
