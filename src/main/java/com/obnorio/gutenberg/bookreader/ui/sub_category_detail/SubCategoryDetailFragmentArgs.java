/*
 * Reads the required "category" navigation argument from a Bundle into a typed holder. fromBundle
 * checks that the key is present and the value is non-null, then stores it in an internal map.
 * getCategory reads the value back, and equals, hashCode and toString all depend on that single
 * value.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class SubCategoryDetailFragmentArgs {

    @SuppressWarnings("WeakerAccess")
    private final HashMap arguments = new HashMap();

    private SubCategoryDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static SubCategoryDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SubCategoryDetailFragmentArgs __result = new SubCategoryDetailFragmentArgs();
        // Setting the class loader lets the bundle unmarshal Category, an app class the default
        // loader may not resolve.
        bundle.setClassLoader(SubCategoryDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            // Only Parcelable or Serializable types can be stored in a Bundle; any other Category
            // type throws UnsupportedOperationException instead.
            if (Parcelable.class.isAssignableFrom(Category.class)
                    || Serializable.class.isAssignableFrom(Category.class)) {
                Category category = (Category) bundle.get("category");
                if (category == null) {
                    throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("category", category);
            } else {
                throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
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
        SubCategoryDetailFragmentArgs that = (SubCategoryDetailFragmentArgs) object;
        // Compares presence first, so a holder with the key and one without are never equal, even
        // if both values read as null.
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
        // With a category hashing to h the result is 31 + h; with no category it is 31.
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubCategoryDetailFragmentArgs{"
                + "category=" + getCategory()
                + "}";
    }
}
