/*
 * Holds one author's image and name as observable fields for a bound row and forwards the row's
 * click, with that author, to an AuthorItemListener.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;

public class AuthorItemViewModel {

    public final ObservableField<String> profileImage;
    public final ObservableField<String> name;
    private final Author author;
    private final AuthorItemListener listener;

    public AuthorItemViewModel(Author author, AuthorItemListener listener) {
        this.author = author;
        this.listener = listener;
        // The fields are filled once at construction; later changes to the Author are not
        // reflected.
        this.profileImage = new ObservableField<>(author.getProfileImage());
        this.name = new ObservableField<>(author.getName());
    }

    public void onClick() {
        listener.onAuthorSelected(author);
    }

    public interface AuthorItemListener {
        void onAuthorSelected(Author author);
    }

}
