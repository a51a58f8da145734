/*
 * Dagger module that supplies the reader's highlight adapter, starting from an empty list, and a
 * ViewModelProvider.Factory that wraps one ReaderViewModel built from the repository and the
 * scheduler provider.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class ReaderModule {

  @Provides
  HighlightAdapter provideAdapter() {
    return new HighlightAdapter(new ArrayList<HighlightImpl>());
  }

  @Provides
  ReaderViewModel provideViewModel(Repository repository,
                                   SchedulerProvider schedulerProvider) {
    return new ReaderViewModel(repository, schedulerProvider);
  }

  /**
   * ViewModelFactory is handed a ready ReaderViewModel from provideViewModel instead of building
   * one itself.
   */
  @Provides
  ViewModelProvider.Factory provideViewModelFactory(ReaderViewModel viewModel) {
    return new ViewModelFactory<>(viewModel);
  }
}
