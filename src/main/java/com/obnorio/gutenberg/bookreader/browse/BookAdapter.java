/*
 * Shows a caller-supplied list of books and, when selectable, lets the user pick several of them.
 * A long press on a row switches the adapter into selection mode and marks that row; in selection
 * mode a tap toggles the row instead of reaching the BookClickListener. Selected rows are kept by
 * adapter position in selectedPositions, and selectedCount publishes their number.
 * setSelectionMode(false) clears both and rebinds every row.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.core.view.ViewCompat;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.databinding.BookItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list passed in is kept and changed in place by addBooks and clearBooks, so the caller's
     * list must allow additions and removal.
     */
    private final List<Book> books;
    private boolean selectionMode;
    private boolean selectable;
    /**
     * Starts at 0 and is kept equal to the number of true entries in selectedPositions.
     */
    private MutableLiveData<Integer> selectedCount;
    /**
     * Keyed by adapter position, not by book; addBooks and clearBooks do not reset it.
     */
    private SparseBooleanArray selectedPositions;

    private BookClickListener clickListener;

    public BookAdapter(List<Book> books, boolean selectable) {
        this.books = books;
        this.selectable = selectable;
        selectionMode = false;
        selectedCount = new MutableLiveData<>();
        selectedPositions = new SparseBooleanArray();
        selectedCount.setValue(0);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public void addBooks(List<Book> books) {
        // A null list is ignored; otherwise all rows are rebound.
        if (books != null) {
            this.books.addAll(books);
            notifyDataSetChanged();
        }
    }

    public void clearBooks() {
        books.clear();
        notifyDataSetChanged();
    }

    public MutableLiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    public Book getBook(int position) {
        // A position at or past the end returns null.
        if (books != null && position < books.size()) {
            return books.get(position);
        }
        return null;
    }

    public SparseBooleanArray getSelectedPositions() {
        return selectedPositions;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(BookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Turning selection on only sets the flag; turning it off also drops every selection and
        // resets the count to 0.
        if(selectionMode == false){
            selectedPositions.clear();
            selectedCount.setValue(0);
            notifyDataSetChanged();
        }
    }

    public void setClickListener(BookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface BookClickListener {
        void onBookClick(View view, Book book);
    }

    public interface BookLongClickListener {
        void onSelectionStart(View view);
    }

    public class BookViewHolder extends BaseViewHolder implements BookClickListener, BookLongClickListener {

        private final BookItemBinding binding;
        private BookItemViewModel viewModel;

        BookViewHolder(BookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBookClick(View view, Book book) {
            if (selectionMode) {
                // Toggles this row's entry and moves the count by one, e.g. with two selected,
                // tapping a third gives 3 and tapping it again gives 2.
                int position = getAdapterPosition();

                if (selectedPositions.get(position)) {
                    selectedPositions.put(position, false);
                    viewModel.selected.set(Boolean.FALSE);
                    selectedCount.setValue(selectedCount.getValue() - 1);
                } else {
                    selectedPositions.put(position, true);
                    viewModel.selected.set(Boolean.TRUE);
                    selectedCount.setValue(selectedCount.getValue() + 1);
                }
            } else {
                clickListener.onBookClick(view, book);
            }
        }

        @Override
        public void onSelectionStart(View view) {
            if (selectable) {
                // A long press both enters selection mode and selects the pressed row.
                selectionMode = true;
                // The count rises only if the row was not already selected, so a repeated long
                // press leaves it unchanged.
                if (!selectedPositions.get(getAdapterPosition())) {
                    selectedCount.setValue(selectedCount.getValue() + 1);
                }
                selectedPositions.put(getAdapterPosition(), true);
                viewModel.selected.set(Boolean.TRUE);
            }
        }

        @Override
        public void bind(int position) {
            // The holder is both the click and long-click target, so taps and long presses come
            // back here with the holder's current adapter position.
            viewModel = new BookItemViewModel(books.get(position), selectable,  this);
            viewModel.setSelectionListener(this);
            // Outside selection mode every row shows unselected, even if selectedPositions still
            // holds entries.
            if (!selectionMode) {
                viewModel.selected.set(Boolean.FALSE);
            } else {
                viewModel.selected.set(selectedPositions.get(position));
            }
            // The title is appended to the position, e.g. position 2 with title Emma gives
            // book_cover_2Emma.
            ViewCompat.setTransitionName(binding.imageCover, "book_cover_" + position+ books.get(position).getTitle());

            ViewCompat.setTransitionName(binding.textTitle, "book_title_" + position + books.get(position).getTitle());

            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

}
