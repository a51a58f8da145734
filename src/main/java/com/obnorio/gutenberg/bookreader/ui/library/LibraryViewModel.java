/*
 * View model for the library screen; it only forwards the repository and scheduler provider to
 * BaseViewModel and adds no state of its own.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class LibraryViewModel extends BaseViewModel<Object> {

    LibraryViewModel(Repository dataManager,
                     SchedulerProvider detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

}
