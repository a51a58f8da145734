package com.obnorio.gutenberg.bookreader.browse;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.k;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;

public class BookItemViewModel {

    public final k<String> coverImage;
    public final k<String> title;
    public final k<String> author;
    public final k<String> rating;
    public final k<Boolean> selectable;
    public final k<Boolean> selected;
    private final BookAdapter.BookClickListener clickListener;
    private BookAdapter.BookLongClickListener selectionListener;
    private final Book book;

    /**
     * The rating is formatted with the device locale, so 4.5 may show as "4.5" or "4,5".
     */
    @SuppressLint("DefaultLocale")
    BookItemViewModel(Book book, boolean selectable, BookAdapter.BookClickListener clickListener) {
        this.book = book;
        this.clickListener = clickListener;
        title = new k<>(book.getTitle());
        coverImage = new k<>(book.getCoverImage());
        author = new k<>(book.getNameAuthor());
        rating = new k<>(String.format("%.1f", book.getRate()));
        this.selectable = new k<>(selectable);
        // Every model starts unselected; the adapter sets selected afterwards when needed.
        selected = new k<>(false);
    }

    public void onClick(View view){
        clickListener.onBookClick(view, book);
    }

    public boolean onLongClick(View view){
        // Returns true, consuming the long press, only when a selection listener is set.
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
