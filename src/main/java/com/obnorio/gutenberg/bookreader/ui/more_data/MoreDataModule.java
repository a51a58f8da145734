package com.obnorio.gutenberg.bookreader.ui.more_data;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;
import com.obnorio.gutenberg.bookreader.view.adapter.MoreDataAdapter;

import java.util.ArrayList;

/**
 * Supplies the dialog adapter, starting from an empty list, and a ViewModelFactory built around a
 * single MoreDataViewModel.
 */
public class MoreDataModule {
    MoreDataAdapter provideAdapter() {
        return new MoreDataAdapter(new ArrayList<>());
    }

    MoreDataViewModel provideViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new MoreDataViewModel(dataManager, detailSchedulers);
    }

    ViewModelProvider.Factory provideViewModelFactory(MoreDataViewModel moreDataViewModel) {
        return new ViewModelFactory<>(moreDataViewModel);
    }
}
