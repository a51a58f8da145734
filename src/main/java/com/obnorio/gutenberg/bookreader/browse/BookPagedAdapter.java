/*
 * Shows a paged list of books, with an optional extra last row that reflects the current load
 * state. setFooterState decides whether that row exists, and getItemCount and getItemViewType
 * append it after the paged books. Book rows reuse BookItemViewModel with the adapter's click
 * listener and selectable flag, but no selection listener is set, so long presses are not
 * consumed. The state row's callback goes to the LoadRetryListener.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.core.view.ViewCompat;
import androidx.paging.PagedListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.databinding.BookItemBinding;
import com.obnorio.gutenberg.bookreader.databinding.NetworkStateItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.ResultNotifier;

public class BookPagedAdapter extends PagedListAdapter<Book, BaseViewHolder> {

    /**
     * null or Result.SUCCESS means no extra row; any other state adds one.
     */
    private Result footerState;
    private LoadRetryListener loadRetryListener;
    /**
     * Passed to every row's view model; this adapter keeps no selection of its own.
     */
    private final boolean selectable;
    private BookAdapter.BookClickListener clickListener;

    /**
     * Items are matched by id. Contents are compared with equals, so a book whose other fields
     * change under the same id is rebound.
     */
    private static DiffUtil.ItemCallback<Book> bookDiffCallback = new DiffUtil.ItemCallback<Book>() {
        @Override
        public boolean areItemsTheSame(Book oldBook, Book newBook) {
            return oldBook.getId() == newBook.getId();
        }

        @Override
        public boolean areContentsTheSame(Book oldBook, Book newBook) {
            return oldBook.equals(newBook);
        }
    };

    public BookPagedAdapter(boolean selectable) {
        super(bookDiffCallback);
        this.selectable = selectable;
    }

    private boolean hasFooter() {
        return footerState != null && footerState != Result.SUCCESS;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the network state footer, 2 a book row
        return (position == getItemCount() - 1 && hasFooter()) ? 1 : 2;
    }


    @Override
    public int getItemCount() {
        // E.g. 50 books with a failed load gives 51 rows, the state row at position 50.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new BookPagedViewHolder(BookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new BookFooterViewHolder(NetworkStateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    public void setFooterState(Result result){
        // When getCurrentList() returns null, nothing is stored or notified, and footerState keeps its old
        // value.
        if (getCurrentList() != null) {
            Result previousState = footerState;
            boolean previousExtraRow = hasFooter();
            footerState = result;
            boolean newExtraRow = hasFooter();
            // One notification per change: removal or insertion at the paged count when the row
            // appears or goes, or a change of the last row when only the state differs.
            if (previousExtraRow != newExtraRow) {
                if (previousExtraRow) {
                    notifyItemRemoved(super.getItemCount());
                } else {
                    notifyItemInserted(super.getItemCount());
                }
            } else if (newExtraRow && previousState != result) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }


    public void setClickListener(BookAdapter.BookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRetryListener(LoadRetryListener loadRetryListener) {
        this.loadRetryListener = loadRetryListener;
    }

    public interface LoadRetryListener {
        void onRetry();
    }

    public class BookFooterViewHolder extends BaseViewHolder implements ResultNotifier.Callback {
        private final NetworkStateItemBinding binding;
        private ResultNotifier footerViewModel;

        BookFooterViewHolder(NetworkStateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onResult() {
            // Called without a null check, so setRetryListener must come before the user can act
            // on the state row.
            loadRetryListener.onRetry();
        }

        @Override
        public void bind(int position) {
            // Built fresh from footerState on each bind.
            footerViewModel = new ResultNotifier(footerState, this);
            binding.setViewModel(footerViewModel);
            binding.executePendingBindings();
        }
    }

    public class BookPagedViewHolder extends BaseViewHolder {

        private final BookItemBinding binding;
        private BookItemViewModel viewModel;

        BookPagedViewHolder(BookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }



        @Override
        public void bind(int position) {
            // clickListener is read at bind time, so rows bound before setClickListener keep a
            // null listener until rebound.
            viewModel = new BookItemViewModel(BookPagedAdapter.this.getItem(position), selectable, clickListener);

            // Names use only the position, e.g. book_cover_5, whereas BookAdapter also appends the
            // title.
            ViewCompat.setTransitionName(binding.imageCover, "book_cover_" + position);

            ViewCompat.setTransitionName(binding.textTitle, "book_title_" + position);

            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

}
