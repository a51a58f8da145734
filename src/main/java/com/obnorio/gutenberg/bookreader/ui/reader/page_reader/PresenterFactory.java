/*
 * Static provider that builds the page reader view model through PageReaderModule.providePresenter
 * from a repository and a scheduler provider. It passes the result to f_2.c with a non-null
 * message before returning it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class PresenterFactory implements c_2<PageReaderViewModel> {

  public static PageReaderViewModel provideViewModel(
          PageReaderModule instance,
          Repository dataManager,
          SchedulerProvider detailSchedulers) {
    PageReaderViewModel viewModel = instance.providePresenter(dataManager, detailSchedulers);
    f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
