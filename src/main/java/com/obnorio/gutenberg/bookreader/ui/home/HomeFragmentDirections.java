/*
 * Builds navigation actions from the home screen to the book detail, book list and main category
 * screens, each wrapping the argument its destination needs. Navigation reads getActionId for the
 * route and getArguments for a Bundle holding that argument under its key. Equality and hashing
 * combine the argument with the action id, so two actions built from equal arguments count as the
 * same.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions from the home screen. Each action holds exactly one required argument under a
 * fixed key, plus its action id from getActionId().
 */
public class HomeFragmentDirections {
  /**
   * Factory for the detail action; a null book throws IllegalArgumentException at once.
   */
  public static ActionHomeToBookDetail actionHomeToBookDetail(Book bookDetail) {
    return new ActionHomeToBookDetail(bookDetail);
  }

  /**
   * Factory for the book list action; a null request throws IllegalArgumentException at once.
   */
  public static ActionHomeToBook actionHomeToBook(ArgumentBookRequest argumentBook) {
    return new ActionHomeToBook(argumentBook);
  }

  /**
   * Factory for the category action; a null category throws IllegalArgumentException at once.
   */
  public static ActionHomeToMainCategoryDetail actionHomeToMainCategoryDetail(
      Category category) {
    return new ActionHomeToMainCategoryDetail(category);
  }

  @SuppressWarnings("unchecked")
  public static class ActionHomeToBookDetail implements NavDirections {
    /**
     * Raw map keyed by argument name; the unchecked warnings suppressed here come from using it
     * without type parameters.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToBookDetail(Book bookDetail) {
      // Null is rejected here, and the map is private and filled only in this constructor. The
      // null branch in getArguments() is therefore never taken for this action.
      if (bookDetail == null) {
        throw new IllegalArgumentException("Argument \"bookDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bookDetail", bookDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle form is chosen from the Book class: Parcelable first, then Serializable, and
      // otherwise the call throws. The checks test the declared class, not the stored object, so
      // every call takes the same branch.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bookDetail")) {
        Book bookDetail = (Book) arguments.get("bookDetail");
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

    @SuppressWarnings("unchecked")
    public Book getBookDetail() {
      // Returns the book stored by the constructor, under the same key getArguments uses.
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
      ActionHomeToBookDetail that = (ActionHomeToBookDetail) object;
      if (arguments.containsKey("bookDetail") != that.arguments.containsKey("bookDetail")) {
        return false;
      }
      // Null-aware comparison: two null books match, while a null and a non-null book do not.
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
      // The starting value is 1, then each field is added after multiplying by 31. A null book
      // would give 31, and the result is then 31 * 31 + getActionId().
      result = 31 * result + (getBookDetail() != null ? getBookDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id and the book's own toString output.
      return "ActionNavigationHomeToBookDetailFragment(actionId=" + getActionId() + "){" +
          "bookDetail=" + getBookDetail() +
          "}";
    }

    @Override
    public int getActionId() {
      // Route id from the navigation graph resources; equals and hashCode include it as well.
      return R.id.action_navigation_home_to_bookDetailFragment;
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionHomeToBook implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToBook(ArgumentBookRequest argumentBook) {
      // Because the map is private and filled only here with a non-null value, getArgumentBook
      // returns non-null for every built action.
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
        // Parcelable is tried before Serializable; if ArgumentBookRequest implemented neither,
        // every call would throw.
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
      ActionHomeToBook that = (ActionHomeToBook) object;
      if (arguments.containsKey("argumentBook") != that.arguments.containsKey("argumentBook")) {
        return false;
      }
      // Matching depends on ArgumentBookRequest.equals, so two separately built searches are equal
      // only if that method compares their contents.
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
      // The hash is 31 * (31 + argument hash) + action id; an argument hash of 2 gives 31 * 33 =
      // 1023 plus the id.
      result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id and the request's own toString output.
      return "ActionNavigationHomeToBookFragment(actionId=" + getActionId() + "){" +
          "argumentBook=" + getArgumentBook() +
          "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_home_to_bookFragment;
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionHomeToMainCategoryDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToMainCategoryDetail(Category category) {
      // Null categories are rejected, so getCategory returns non-null for every built action.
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
        // The same Parcelable then Serializable order, tested on the Category class.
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
      ActionHomeToMainCategoryDetail that = (ActionHomeToMainCategoryDetail) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Null-aware comparison through Category.equals, done before the action ids are compared.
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
      // Combined like the other actions: 31 * (31 + category hash) + action id.
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationHomeToMainCategoryDetailFragment(actionId=" + getActionId() + "){" +
          "category=" + getCategory() +
          "}";
    }

    @Override
    public int getActionId() {
      // Route id that separates this action from the other two when they are compared.
      return R.id.action_navigation_home_to_mainCategoryDetailFragment;
    }
  }
}
