/*
 * Adapts a Book to the floating search view's SearchSuggestion interface, showing the book's title
 * as the suggestion text. As a Parcelable it writes and reads the whole Book, with every nested
 * list, through Java serialization, so the size of a parcel grows with what the response held.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class BookSearchSuggestion implements SearchSuggestion {

    /**
     * A raw Creator; Android calls it when rebuilding suggestions from a parcel, for example when
     * view state is restored.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BookSearchSuggestion createFromParcel(Parcel in) {
            return new BookSearchSuggestion(in);
        }

        public BookSearchSuggestion[] newArray(int size) {
            return new BookSearchSuggestion[size];
        }
    };

    private final Book book;

    public BookSearchSuggestion(Parcel source) {
        // Reads the one Serializable that writeToParcel writes; the two must stay in step or
        // unparceling fails.
        this.book = (Book) source.readSerializable();
    }

    @Override
    public String getBody() {
        // Throws a NullPointerException if the wrapped book is null, since nothing guards it.
        return book.getTitle();
    }

    public Book getBook() {
        return book;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; the book is written as one serialized object.
        dest.writeSerializable(this.book);
    }

    public BookSearchSuggestion(Book book) {
        this.book = book;
    }

}
