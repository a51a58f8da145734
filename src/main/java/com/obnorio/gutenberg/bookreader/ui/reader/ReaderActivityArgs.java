/*
 * Reads the reader's launch arguments, an int bookId and a non-null String path, out of a Bundle
 * and keeps them in a map behind typed getters. fromBundle is the only way to build an instance,
 * and it throws IllegalArgumentException when either key is missing or path is null, so every
 * instance holds both values. equals, hashCode and toString all work from those two values.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import android.os.Bundle;

import java.util.HashMap;

public class ReaderActivityArgs {
  @SuppressWarnings("CanBeFinal")
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  private ReaderActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ReaderActivityArgs fromBundle(Bundle bundle) {
    ReaderActivityArgs __result = new ReaderActivityArgs();
    // Setting the class loader first lets the bundle unparcel its values with the app's classes.
    bundle.setClassLoader(ReaderActivityArgs.class.getClassLoader());
    if (bundle.containsKey("bookId")) {
      int bookId;
      // If the entry exists but is not an int, Bundle.getInt returns 0 instead of throwing.
      bookId = bundle.getInt("bookId");
      __result.values.put("bookId", bookId);
    } else {
      throw new IllegalArgumentException("Required argument \"bookId\" is missing and does not have an"
          + " android:defaultValue");
    }
    if (bundle.containsKey("path")) {
      String path;
      path = bundle.getString("path");
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a"
            + " null value.");
      }
      __result.values.put("path", path);
    } else {
      throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an"
          + " android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBookId() {
    // The cast unboxes the stored Integer, and fromBundle always stores bookId, so the entry is
    // present.
    return (int) values.get("bookId");
  }

  @SuppressWarnings("unchecked")
  public String getPath() {
    return (String) values.get("path");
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
    ReaderActivityArgs that = (ReaderActivityArgs) object;
    if (values.containsKey("bookId") != that.values.containsKey("bookId")) {
      return false;
    }
    if (getBookId() != that.getBookId()) {
      return false;
    }
    if (values.containsKey("path") != that.values.containsKey("path")) {
      return false;
    }
    if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For bookId 2 this step gives 31 * 1 + 2 = 33, and the next line gives 31 * 33 = 1023 plus
    // the hash of path.
    result = 31 * result + getBookId();
    result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderActivityArgs{"
        + "bookId=" + getBookId()
        + ", path=" + getPath()
        + "}";
  }
}
