/*
 * Shows a plain, non-paged list of reviews and binds each row to a fresh ReviewViewModel that
 * carries the vote listener set through setListener. Rows read the listener at bind time, so a
 * listener set later reaches only rows bound after that.
 */
package com.obnorio.gutenberg.bookreader.browse;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.databinding.ReviewItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The constructor's list itself is kept, so addReviews and clearReviews also change the
     * caller's list.
     */
    private final List<Review> reviews;
    private ReviewViewModel.ReviewVoteListener listener;

    public ReviewAdapter(List<Review> reviews) {
        this.reviews = reviews;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewViewHolder(
                ReviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                        false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Null is ignored. Otherwise the reviews are appended and every row is rebound.
     */
    public void addReviews(List<Review> reviews) {
        if (reviews != null) {
            this.reviews.addAll(reviews);
            notifyDataSetChanged();
        }
    }

    public void clearReviews() {
        this.reviews.clear();
        notifyDataSetChanged();
    }

    public void setListener(ReviewViewModel.ReviewVoteListener listener) {
        this.listener = listener;
    }

    public class ReviewViewHolder extends BaseViewHolder {
        private ReviewViewModel viewModel;
        private ReviewItemBinding binding;

        ReviewViewHolder(ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // A new view model is built on every bind, so no state carries over from the review
            // this row showed before.
            viewModel = new ReviewViewModel(reviews.get(position), listener);
            binding.setItem(viewModel);
            binding.executePendingBindings();
        }
    }
}
