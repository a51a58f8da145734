/*
 * Builds the navigation actions that lead from the main category detail screen to the book detail,
 * book and subcategory detail screens. Each static factory wraps one required non-null argument in
 * a NavDirections object, which keeps it in a map keyed by argument name. The navigator then reads
 * the action id from getActionId and a Bundle built from that map by getArguments. Equality and
 * hashing cover both the argument and the action id.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.io.Serializable;
import java.util.HashMap;

public class MainCategoryDetailFragmentDirections {
  public static ActionToBookDetailFragment actionToBookDetail(Book bookDetail) {
    return new ActionToBookDetailFragment(bookDetail);
  }

  public static ActionToBookFragment actionToBook(ArgumentBookRequest argumentBook) {
    return new ActionToBookFragment(argumentBook);
  }

  public static ActionToSubCategoryDetailFragment actionToSubCategoryDetail(Category category) {
    return new ActionToSubCategoryDetailFragment(category);
  }

  /**
   * Carries one Book to the book detail screen under the key "bookDetail"; the private constructor
   * means actionToBookDetail is the only way to create it.
   */
  public static class ActionToBookDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToBookDetailFragment(Book bookDetail) {
      // Rejecting null here is what makes the argument required, and it fails at creation time
      // rather than when the Bundle is built.
      if (bookDetail == null) {
        throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookDetail", bookDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts this key, so the Bundle always gets exactly one entry.
      if (arguments.containsKey("bookDetail")) {
        Book bookDetail = (Book) arguments.get("bookDetail");
        // The branch is chosen by class: a Parcelable Book goes in with putParcelable, even if it
        // is also Serializable. Otherwise a Serializable Book goes in with putSerializable. A
        // class that is neither makes getArguments throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Book.class) || bookDetail == null) {
          __result.putParcelable("bookDetail", (Parcelable) Parcelable.class.cast(bookDetail));
        } else if (Serializable.class.isAssignableFrom(Book.class)) {
          __result.putSerializable("bookDetail", (Serializable) Serializable.class.cast(bookDetail));
        } else {
          throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id comes from the app's R class and names the navigation graph action the controller
      // follows with this Bundle.
      return R.id.action_mainCategoryDetailFragment_to_bookDetailFragment;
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
      ActionToBookDetailFragment that = (ActionToBookDetailFragment) object;
      if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
        return false;
      }
      // Books are compared with their own equals, and two null values count as equal.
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
      // Mixes the book's hash and the action id in the same order equals checks them: with book
      // hash h and action id a, the result is 31 * (31 + h) + a, with int overflow wrapping.
      result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainCategoryDetailFragmentToBookDetailFragment(actionId=" + getActionId() + "){"
          + "bookDetail=" + getBookDetail()
          + "}";
    }
  }

  /**
   * Carries an ArgumentBookRequest to the book screen under the key "argumentBook". It keeps the
   * same rules as the book detail action: a required non-null value, Parcelable before
   * Serializable in the Bundle, and equality over the value and the action id.
   */
  public static class ActionToBookFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToBookFragment(ArgumentBookRequest argumentBook) {
      // A null request fails here, before any Bundle exists.
      if (argumentBook == null) {
        throw new IllegalArgumentException("Argument \"argumentBook\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argumentBook", argumentBook);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argumentBook")) {
        ArgumentBookRequest argumentBook = (ArgumentBookRequest) arguments.get("argumentBook");
        // Whether the request can go into the Bundle is only checked now, so a request type that
        // is neither Parcelable nor Serializable throws when the Bundle is built, not when the
        // action is created.
        if (Parcelable.class.isAssignableFrom(ArgumentBookRequest.class) || argumentBook == null) {
          __result.putParcelable("argumentBook", (Parcelable) Parcelable.class.cast(argumentBook));
        } else if (Serializable.class.isAssignableFrom(ArgumentBookRequest.class)) {
          __result.putSerializable("argumentBook", (Serializable) Serializable.class.cast(argumentBook));
        } else {
          throw new UnsupportedOperationException(ArgumentBookRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This action's own graph id, which keeps it distinct from the other two actions in equals
      // and hashCode.
      return R.id.action_mainCategoryDetailFragment_to_bookFragment;
    }

    @SuppressWarnings("unchecked")
    public ArgumentBookRequest getArgumentBook() {
      return (ArgumentBookRequest) arguments.get("argumentBook");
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
      ActionToBookFragment that = (ActionToBookFragment) object;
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
      result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainCategoryDetailFragmentToBookFragment(actionId=" + getActionId() + "){"
          + "argumentBook=" + getArgumentBook()
          + "}";
    }
  }

  /**
   * Passes a Category to the subcategory detail screen under the key "category", with the same
   * null check and Bundle rules as the other two actions.
   */
  public static class ActionToSubCategoryDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToSubCategoryDetailFragment(Category category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        Category category = (Category) arguments.get("category");
        // Parcelable is tried first, then Serializable; the class test means a Category of neither
        // kind throws on every call.
        if (Parcelable.class.isAssignableFrom(Category.class) || category == null) {
          __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(Category.class)) {
          __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
        } else {
          throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is fixed for the class, so the hash differs from the other actions even when the
      // argument hashes are the same.
      return R.id.action_mainCategoryDetailFragment_to_subCategoryDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public Category getCategory() {
      return (Category) arguments.get("category");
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
      ActionToSubCategoryDetailFragment that = (ActionToSubCategoryDetailFragment) object;
      // The key-presence check comes before the value check, so a map lacking the key never equals
      // one holding it, even when both getters return null.
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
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
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainCategoryDetailFragmentToSubCategoryDetailFragment(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + "}";
    }
  }
}
