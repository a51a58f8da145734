/*
 * Shows a list of categories in a RecyclerView and binds each row to a new CategoryViewModel
 * through data binding. A row click travels from the view model to its holder. The holder adds the
 * row's root view and passes both to the listener set with setClickListener. The isFeed flag is
 * fixed at construction and goes to every view model and into each row's transition names.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.core.view.ViewCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.databinding.CategoryItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The caller's list itself is kept, so addCategories and clearCategories change that list as
     * well.
     */
    private final List<Category> categories;
    private boolean isFeed;
    private OnCategoryClickListener clickListener;

    public CategoryAdapter(List<Category> categories, boolean isFeed) {
        this.categories = categories;
        this.isFeed = isFeed;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CategoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * A null list is ignored. Otherwise the items are appended and every row is rebound.
     */
    public void addCategories(List<Category> categories) {
        if (categories != null) {
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    public void clearCategories() {
        categories.clear();
        notifyDataSetChanged();
    }

    public void setClickListener(OnCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View v, Category category);
    }

    public class CategoryViewHolder extends BaseViewHolder
            implements CategoryViewModel.CategoryClickListener {
        private CategoryViewModel viewModel;
        private CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onCategoryClick(Category item) {
            // Expects setClickListener to have been called before any click. The listener current
            // at click time is used.
            clickListener.onCategoryClick(binding.getRoot(), item);
        }

        @Override
        public void bind(int position) {
            viewModel =
                    new CategoryViewModel(categories.get(position),
                            isFeed, this);
            // Example: feed row 3 gets the cover name category_cover_feed_3 and the title name
            // category_title_feed_3, so names stay distinct per position and per list kind.
            ViewCompat.setTransitionName(binding.imageView, "category_cover_" + (isFeed ? "feed_" :
                    "category_") + position);
            ViewCompat.setTransitionName(binding.titleView, "category_title_" + (isFeed ? "feed_" :
                    "category_") + position);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
