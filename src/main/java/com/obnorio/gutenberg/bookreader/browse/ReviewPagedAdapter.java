/*
 * Shows a paged list of reviews, plus one trailing row for the network state while the last load
 * is running or has failed. getItemCount and getItemViewType add that row, and setNetworkState
 * tells the RecyclerView where it appears, disappears or changes. Review rows bind a
 * ReviewViewModel with the vote listener. The state row binds a ResultNotifier whose callback
 * forwards to the retry callback.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.paging.PagedListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.databinding.NetworkStateItemBinding;
import com.obnorio.gutenberg.bookreader.databinding.ReviewItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.ResultNotifier;

public class ReviewPagedAdapter extends PagedListAdapter<Review, BaseViewHolder> {
    /**
     * Null or SUCCESS means no extra row. Any other Result adds one row after the last review.
     */
    private Result networkState;
    // Reviews are matched by id; contents are compared with equals.
    private static DiffUtil.ItemCallback<Review> diffCallback =
            new DiffUtil.ItemCallback<Review>() {
                @Override
                public boolean areItemsTheSame(Review oldReview,
                                 Review newReview) {
                    return oldReview.getId() == newReview.getId();
                }

                @Override
                public boolean areContentsTheSame(Review oldReview,
                                 Review newReview) {
                    return oldReview.equals(newReview);
                }
            };
    private ReviewViewModel.ReviewVoteListener listener;
    private RetryCallback retryCallback;
    public ReviewPagedAdapter() {
        super(diffCallback);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any view type other than 2 gets the network state row.
        if (viewType == 2) {
            ReviewItemBinding binding = ReviewItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new ReviewItemViewHolder(binding);
        } else {
            NetworkStateItemBinding binding = NetworkStateItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new NetworkStateViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    // View type 1 is the trailing network state row, 2 a review row.
    @Override
    public int getItemViewType(int position) {
        // Example: 10 reviews and a RUNNING state give 11 rows. Position 10 has type 1, and
        // positions 0 to 9 have type 2.
        return hasNetworkState() && position == getItemCount() - 1 ? 1 : 2;
    }

    private boolean hasNetworkState() {
        // SUCCESS is matched by reference to the Result.SUCCESS constant.
        return networkState != null && networkState != Result.SUCCESS;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasNetworkState() ? 1 : 0);
    }

    public void setNetworkState(Result networkState) {
        // While getCurrentList() returns null the call is ignored, and the new state is not stored
        // either.
        if (getCurrentList() != null) {
            Result previousState = this.networkState;
            boolean previousExtraRow = hasNetworkState();
            this.networkState = networkState;
            boolean newExtraRow = hasNetworkState();
            // Example: going from null to RUNNING inserts the row at super.getItemCount(), just
            // after the last review. RUNNING to SUCCESS removes the row there. RUNNING to a failed
            // Result keeps the row and only redraws it.
            if (previousExtraRow != newExtraRow) {
                if (previousExtraRow) {
                    notifyItemRemoved(super.getItemCount());
                } else {
                    notifyItemInserted(super.getItemCount());
                }
            } else if (newExtraRow && previousState != networkState) {
                // States are compared by reference, so two distinct failed Results count as a
                // change even if they carry the same message.
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setReviewListener(ReviewViewModel.ReviewVoteListener listener) {
        this.listener = listener;
    }

    public class NetworkStateViewHolder extends BaseViewHolder
            implements ResultNotifier.Callback {
        private NetworkStateItemBinding binding;
        private ResultNotifier resultNotifier;

        public NetworkStateViewHolder(NetworkStateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Invoked through the ResultNotifier this holder was given. retryCallback must be set by
         * then.
         */
        @Override
        public void onResult() {
            retryCallback.onRetry();
        }

        @Override
        public void bind(int position) {
            // Built from the adapter's state at bind time. The notifyItemChanged call in
            // setNetworkState triggers the rebind that refreshes it.
            resultNotifier =
                    new ResultNotifier(networkState, this);
            binding.setViewModel(resultNotifier);
            binding.executePendingBindings();
        }
    }

    public interface RetryCallback {
        void onRetry();
    }

    public class ReviewItemViewHolder extends BaseViewHolder {
        private final ReviewItemBinding binding;
        private ReviewViewModel viewModel;

        ReviewItemViewHolder(ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // getItem comes from PagedListAdapter and reads the current paged list at this
            // position.
            viewModel = new ReviewViewModel(ReviewPagedAdapter.this.getItem(position), listener);
            binding.setItem(viewModel);
            binding.executePendingBindings();
        }
    }
}
