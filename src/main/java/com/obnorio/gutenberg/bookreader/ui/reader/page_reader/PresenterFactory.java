package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

/**
 * Asks the module for the view model and passes it to f_2.c with the non-null provides message
 * before returning it.
 */
public final class PresenterFactory implements c_2<PageReaderViewModel> {

  public static PageReaderViewModel provideViewModel(
          PageReaderModule instance,
          DataManager dataManager,
          DetailSchedulers detailSchedulers) {
    PageReaderViewModel viewModel = instance.providePageReaderViewModel(dataManager, detailSchedulers);
    f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
