package com.obnorio.gutenberg.bookreader.ui.all_review;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class AllReviewModule_ProvideViewModelFactory implements c_2<AllReviewViewModel> {

    /**
     * Static entry that calls AllReviewModule.provideViewModel with the same repository and
     * scheduler provider.
     */
    public static AllReviewViewModel proxyProvideViewModel(
            AllReviewModule instance,
            Repository repository,
            SchedulerProvider schedulerProvider
    ) {
        return f_2.c(instance.provideViewModel(
                repository,
                schedulerProvider
        ), "Cannot return null from a non-@Nullable @Provides method");
    }
}
