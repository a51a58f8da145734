/*
 * Carries the navigation action from the author list to the author detail screen, together with
 * its single Author argument. actionToAuthorDetail builds the action and rejects a null author;
 * the navigation library then reads getActionId and getArguments to perform it. equals and
 * hashCode compare only the author and the action id, so two actions for equal authors are
 * interchangeable.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorFragmentDirections
{
    public static ActionAuthorFragmentToAuthorDetailFragment actionToAuthorDetail(Author author) {
        return new ActionAuthorFragmentToAuthorDetailFragment(author);
    }

    public static class ActionAuthorFragmentToAuthorDetailFragment implements NavDirections {
        /**
         * Arguments keyed by name; only the "author" key is ever written, and only by the
         * constructor.
         */
        private final HashMap arguments;

        private ActionAuthorFragmentToAuthorDetailFragment(Author author) {
            this.arguments = new HashMap<>();
            // Failing here stops a null author from reaching the detail screen's arguments.
            if (author == null) {
                throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("author", author);
            }
        }

        @Override
        public android.os.Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("author")) {
                Author author = (Author) this.arguments.get("author");
                // Picks the Bundle method at runtime from Author's declared type: Parcelable
                // first, Serializable as the fallback, and an exception otherwise. A null author
                // would take the Parcelable branch, but the constructor never stores one.
                if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
                    __result.putParcelable("author", (Parcelable) Parcelable.class.cast(author));
                } else {
                    if (!Serializable.class.isAssignableFrom(Author.class)) {
                        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("author", (Serializable) Serializable.class.cast(author));
                }
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_authorFragment_to_authorDetailFragment;
        }

        public Author getAuthor() {
            return (Author) this.arguments.get("author");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && ActionAuthorFragmentToAuthorDetailFragment.class == object.getClass()) {
                AuthorFragmentDirections.ActionAuthorFragmentToAuthorDetailFragment that = (AuthorFragmentDirections.ActionAuthorFragmentToAuthorDetailFragment) object;
                // Both sides always contain the key, since the constructor sets it; the check
                // still guards the comparison of getAuthor values below.
                if (this.arguments.containsKey("author") != that.arguments.containsKey("author")) {
                    return false;
                } else {
                    if (this.getAuthor() != null) {
                        if (!this.getAuthor().equals(that.getAuthor())) {
                            return false;
                        }
                    } else if (that.getAuthor() != null) {
                        return false;
                    }

                    // Reached only when both authors are equal or both are null; the action id is
                    // the same constant for every instance.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Standard 31-multiplier combination. With a null author the first step gives 31 * 1 +
            // 0 = 31, and the second gives 31 * 31 + actionId.
            __result = 31 * __result + (this.getAuthor() != null ? this.getAuthor().hashCode() : 0);
            __result = 31 * __result + this.getActionId();
            return __result;
        }

        @Override
        public String toString() {
            return "ActionAuthorFragmentToAuthorDetailFragment(actionId=" + this.getActionId() + "){author=" + this.getAuthor() + "}";
        }
    }
}
