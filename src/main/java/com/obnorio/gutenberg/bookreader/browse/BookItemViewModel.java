/*
 * Exposes one book's display values and selection flags as observable fields for a bound row and
 * turns the row's click and long click into listener calls. Values are copied from the Book once,
 * in the constructor.
 */
package com.obnorio.gutenberg.bookreader.browse;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;

public class BookItemViewModel {

    public final ObservableField<String> coverImage;
    public final ObservableField<String> title;
    public final ObservableField<String> author;
    public final ObservableField<String> rating;
    public final ObservableField<Boolean> selectable;
    public final ObservableField<Boolean> selected;
    private final BookAdapter.BookClickListener clickListener;
    private BookAdapter.BookLongClickListener selectionListener;
    private final Book book;

    @SuppressLint("DefaultLocale")
    BookItemViewModel(Book book, boolean selectable, BookAdapter.BookClickListener clickListener) {
        this.book = book;
        this.clickListener = clickListener;
        title = new ObservableField<>(book.getTitle());
        coverImage = new ObservableField<>(book.getCoverImage());
        author = new ObservableField<>(book.getNameAuthor());
        // One decimal in the default locale, e.g. 4.25 becomes 4.3, and some locales use a comma
        // as separator.
        rating = new ObservableField<>(String.format("%.1f", book.getRate()));
        this.selectable = new ObservableField<>(selectable);
        // Always starts unselected; the adapter sets it after construction.
        selected = new ObservableField<>(false);
    }

    public void onClick(View view){
        clickListener.onBookClick(view, book);
    }

    /**
     * Returns true, consuming the long press, only when a selection listener is set;
     * BookPagedAdapter never sets one, so its rows let long presses pass through.
     */
    public boolean onLongClick(View view){
        if(selectionListener != null) {
            selectionListener.onSelectionStart(view);
            return true;
        }
        return false;
    }

    public void setSelectionListener(BookAdapter.BookLongClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
