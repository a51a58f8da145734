/*
 * Shows a paged list of authors in a RecyclerView, with an optional extra last row that reflects
 * the current load state. The paged list supplies author rows, matched by the static diff
 * callback. setFooterState decides whether the extra row exists, and getItemCount and
 * getItemViewType append it after the paged items. Each author row builds an AuthorItemViewModel
 * whose click comes back through AuthorViewHolder to the AuthorClickListener, while the state
 * row's callback goes to the RetryListener; both listeners are called without a null check, so
 * they must be set before the user can act on a row.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.core.view.ViewCompat;
import androidx.paging.PagedListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.databinding.AuthorItemBinding;
import com.obnorio.gutenberg.bookreader.databinding.NetworkStateItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.ResultNotifier;

public class AuthorAdapter extends PagedListAdapter<Author, BaseViewHolder> {

    private RetryListener retryListener;
    private AuthorClickListener authorClickListener;
    /**
     * State shown in the extra last row; null or Result.SUCCESS means there is no extra row.
     */
    private Result footerState;

    /**
     * Items are matched by id. Contents are compared with equals, so an author whose name or image
     * changes under the same id is rebound.
     */
    private static DiffUtil.ItemCallback<Author> authorDiffCallback = new DiffUtil.ItemCallback<Author>() {
        @Override
        public boolean areItemsTheSame(Author oldAuthor, Author newAuthor) {
            return oldAuthor.getId() == newAuthor.getId();
        }

        @Override
        public boolean areContentsTheSame(Author oldAuthor, Author newAuthor) {
            return oldAuthor.equals(newAuthor);
        }
    };

    public AuthorAdapter() {
        super(authorDiffCallback);
    }

    /**
     * True only when a state is set and it is not Result.SUCCESS, for example Result.RUNNING or a
     * failed result.
     */
    private boolean hasFooter() {
        return footerState != null && footerState != Result.SUCCESS;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the network state footer, 2 an author row
        return (position == getItemCount() - 1 && hasFooter()) ? 1 : 2;
    }


    @Override
    public int getItemCount() {
        // Adds one to the paged count while hasFooter() holds, e.g. 20 authors plus a running load
        // gives 21 rows, the state row at position 20.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder binds itself from the position: author rows read getItem, and the state row
        // reads footerState.
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 yields the state row holder.
        if (viewType == 2) {
            return new AuthorViewHolder(AuthorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new FooterViewHolder(NetworkStateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    public void setFooterState(Result result){
        // When getCurrentList() returns null, nothing is stored or notified, and footerState keeps its old
        // value.
        if (getCurrentList() != null) {
            // The old state and whether it showed a row are captured before the change, so the
            // RecyclerView gets exactly one matching notification.
            Result previousState = footerState;
            boolean previousExtraRow = hasFooter();
            footerState = result;
            boolean newExtraRow = hasFooter();
            // When the row appears or goes, super.getItemCount() is the paged item count, which is
            // the index the extra row had or now takes, e.g. 20 authors means position 20.
            if (previousExtraRow != newExtraRow) {
                if (previousExtraRow) {
                    notifyItemRemoved(super.getItemCount());
                } else {
                    notifyItemInserted(super.getItemCount());
                }
            } else if (newExtraRow && previousState != result) {
                // Both states show the row but differ, e.g. Result.RUNNING then a failed result,
                // so only the last row is rebound.
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    public void setAuthorClickListener(AuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface AuthorClickListener {
        void onAuthorClick(View view, Author author);
    }

    public class FooterViewHolder extends BaseViewHolder implements ResultNotifier.Callback {
        private final NetworkStateItemBinding binding;
        private ResultNotifier footerViewModel;

        FooterViewHolder(NetworkStateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onResult() {
            retryListener.onRetry();
        }

        @Override
        public void bind(int position) {
            // A new ResultNotifier is built from the adapter's current footerState on every bind,
            // so a rebind after setFooterState shows the new state.
            footerViewModel = new ResultNotifier(footerState, this);
            binding.setViewModel(footerViewModel);
            binding.executePendingBindings();
        }
    }

    public class AuthorViewHolder extends BaseViewHolder implements AuthorItemViewModel.AuthorItemListener {

        private final AuthorItemBinding binding;
        private AuthorItemViewModel itemViewModel;

        AuthorViewHolder(AuthorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @Override
        public void onAuthorSelected(Author author) {
            // Passes the row's root view, not the clicked child view.
            authorClickListener.onAuthorClick(binding.getRoot(), author);
        }

        @Override
        public void bind(int position) {
            itemViewModel = new AuthorItemViewModel(AuthorAdapter.this.getItem(position), this);
            // Transition names include the position so each visible row has distinct names, e.g.
            // position 3 gives author_cover_3 and author_name_3.
            ViewCompat.setTransitionName(binding.avatarImage, "author_cover_" + position);
            ViewCompat.setTransitionName(binding.nameText, "author_name_" + position);
            binding.setViewModel(itemViewModel);
            binding.executePendingBindings();
        }
    }

}
