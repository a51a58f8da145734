/*
 * Turns a fragment argument Bundle into an object that holds the required "category" argument in a
 * map keyed by argument name, and compares such objects by that one value. The constructor is
 * private, so fromBundle is the only way to build one. It either stores a non-null Category or
 * throws, so every instance holds a category.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.io.Serializable;
import java.util.HashMap;

public class MainCategoryDetailFragmentArgs {
  private final HashMap arguments = new HashMap();

  private MainCategoryDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static MainCategoryDetailFragmentArgs fromBundle(Bundle bundle) {
    MainCategoryDetailFragmentArgs __result = new MainCategoryDetailFragmentArgs();
    // The Bundle needs the app's class loader to rebuild the app's Category class when it
    // unparcels the value.
    bundle.setClassLoader(MainCategoryDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("category")) {
      // The test is on the class, not the value: if Category were neither Parcelable nor
      // Serializable, a present key would throw UnsupportedOperationException rather than be read.
      if (Parcelable.class.isAssignableFrom(Category.class) || Serializable.class.isAssignableFrom(Category.class)) {
        Category category = (Category) bundle.get("category");
        if (category == null) {
          throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("category", category);
      } else {
        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error, because there is no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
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
    MainCategoryDetailFragmentArgs that = (MainCategoryDetailFragmentArgs) object;
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the category feeds the hash, which matches equals; with a null category the result is
    // 31 * 1 + 0 = 31.
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MainCategoryDetailFragmentArgs{"
        + "category=" + getCategory()
        + "}";
  }
}
