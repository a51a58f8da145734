package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.view.adapter.BookAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBookModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(FeedViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    @Provides
    BookAdapter provideBookAdapter() {
        // Every book adapter starts with an empty list and the flag false.
        return new BookAdapter(new ArrayList<>(), false);
    }

    @Provides
    FeedViewModel provideFeedViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new FeedViewModel(dataManager, detailSchedulers);
    }

    @Provides
    CategoryAdapter provideCategoryAdapter() {
        // Built with true here, while MainCategoryModule passes false.
        return new CategoryAdapter(new ArrayList<>(), true);
    }
}
