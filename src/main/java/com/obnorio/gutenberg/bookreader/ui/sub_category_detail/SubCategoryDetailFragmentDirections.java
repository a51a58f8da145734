/*
 * Builds the navigation action from the sub-category screen to the book screen. The static factory
 * wraps a non-null ArgumentBookRequest in an action object. That object's getArguments packs the
 * request into a Bundle under "argumentBook", and getActionId returns the navigation graph action
 * id. The fragment passes the object to NavigationUtils.navigateToDirections. equals and hashCode
 * cover both the argument and the action id.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;

import java.io.Serializable;
import java.util.HashMap;

public class SubCategoryDetailFragmentDirections {

    @NonNull
    public static ActionSubCategoryDetailFragmentToBookFragment actionSubCategoryDetailFragmentToBookFragment(@NonNull ArgumentBookRequest argumentBook) {
        return new ActionSubCategoryDetailFragmentToBookFragment(argumentBook);
    }

    public static class ActionSubCategoryDetailFragmentToBookFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionSubCategoryDetailFragmentToBookFragment(@NonNull ArgumentBookRequest argumentBook) {
            if (argumentBook == null) {
                throw new IllegalArgumentException("Argument \"argumentBook\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("argumentBook", argumentBook);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores this key, so on any constructed action this branch
            // always runs.
            if (arguments.containsKey("argumentBook")) {
                ArgumentBookRequest argumentBook = (ArgumentBookRequest) arguments.get("argumentBook");
                // The Parcelable path is tried first; a null value also takes it, since casting
                // null succeeds and stores a null entry. Serializable is the fallback, and any
                // other type throws.
                if (Parcelable.class.isAssignableFrom(ArgumentBookRequest.class)
                        || argumentBook == null) {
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
            return R.id.action_subCategoryDetailFragment_to_bookFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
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
            ActionSubCategoryDetailFragmentToBookFragment that = (ActionSubCategoryDetailFragmentToBookFragment) object;
            // Presence is compared before values so that a missing key and a stored null are told
            // apart.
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
            // For an argument hashing to h and action id a the result is (31 + h) * 31 + a, with
            // int overflow wrapping silently.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSubCategoryDetailFragmentToBookFragment(actionId=" + getActionId() + "){"
                    + "argumentBook=" + getArgumentBook()
                    + "}";
        }
    }
}
