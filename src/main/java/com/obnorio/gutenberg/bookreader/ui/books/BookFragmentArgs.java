/*
 * Reads this screen's required ArgumentBookRequest from a Bundle under the key "argumentBook" and
 * holds it for BookFragment.createViewModel. fromBundle is the only way to build an instance. It
 * throws when the key is missing, when the value is null, or when the class is neither Parcelable
 * nor Serializable. Equality and hash code depend only on that request.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;

import java.io.Serializable;
import java.util.HashMap;

public class BookFragmentArgs {
  private final HashMap arguments = new HashMap();

  private BookFragmentArgs() {
  }

  public static BookFragmentArgs fromBundle(Bundle bundle) {
    BookFragmentArgs __result = new BookFragmentArgs();
    // Sets the class loader so the bundle can unmarshal the app's own ArgumentBookRequest class.
    bundle.setClassLoader(BookFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("argumentBook")) {
      // The check is on the class, not the value, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(ArgumentBookRequest.class) || Serializable.class
          .isAssignableFrom(ArgumentBookRequest.class)) {
        // Bundle.get returns whatever is stored; the cast throws if a different type sits under
        // the key.
        ArgumentBookRequest argumentBook = (ArgumentBookRequest) bundle
            .get("argumentBook");
        if (argumentBook == null) {
          throw new IllegalArgumentException(
              "Argument \"argumentBook\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("argumentBook", argumentBook);
      } else {
        throw new UnsupportedOperationException(ArgumentBookRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException(
          "Required argument \"argumentBook\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    if (object != null && getClass() == object.getClass()) {
      BookFragmentArgs that = (BookFragmentArgs) object;
      // Both sides must either hold the key or lack it before their values are compared.
      if (arguments.containsKey("argumentBook") != that.arguments.containsKey("argumentBook")) {
        return false;
      }
      if (getArgumentBook() != null ? !getArgumentBook().equals(that.getArgumentBook()) : that.getArgumentBook() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 plus the request's hash, or 31 when the request is null.
    result = 31 * result + (getArgumentBook() != null ? getArgumentBook().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookFragmentArgs{"
        + "argumentBook=" + getArgumentBook()
        + "}";
  }
}
