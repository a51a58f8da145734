/*
 * Reads and holds the navigation arguments for AuthorDetailFragment: fromBundle copies the
 * required non-null "author" value out of a Bundle into a private map, and getAuthor reads it
 * back. equals, hashCode and toString all go through getAuthor, so two instances are equal exactly
 * when their authors are equal or both absent.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.os.Bundle;
import android.os.Parcelable;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorDetailFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AuthorDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AuthorDetailFragmentArgs fromBundle(Bundle bundle) {
    AuthorDetailFragmentArgs __result = new AuthorDetailFragmentArgs();
    // The class loader is set before any read so the bundle can resolve the app's Author class
    // when it unmarshals the value.
    bundle.setClassLoader(AuthorDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("author")) {
      Author author;
      // This checks the Author type, not the value; either interface passes, and both cases read
      // the value with the same get call.
      if (Parcelable.class.isAssignableFrom(Author.class) || Serializable.class.isAssignableFrom(Author.class)) {
        author = (Author) bundle.get("author");
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected just like a missing key, so getAuthor
      // on a built instance never returns null.
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author", author);
    } else {
      throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AuthorDetailFragmentArgs that = (AuthorDetailFragmentArgs) object;
    if (arguments.containsKey("author") != that.arguments.containsKey("author")) {
      return false;
    }
    if (getAuthor() != null ? !getAuthor().equals(that.getAuthor()) : that.getAuthor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and multiplies by 31; a null author adds 0, so the hash would be 31.
    result = 31 * result + (getAuthor() != null ? getAuthor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthorDetailFragmentArgs{"
        + "author=" + getAuthor()
        + "}";
  }
}
