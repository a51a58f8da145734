package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import c.b.c_2;
import c.b.f_2;

public final class AllReviewModule_ProvideViewModelFactoryFactory implements c_2<ViewModelProvider.Factory> {

    /**
     * Static entry for AllReviewModule.provideViewModelFactory with the given target.
     */
    public static ViewModelProvider.Factory proxyProvideFactory(AllReviewModule instance, AllReviewViewModel target) {
        return f_2.c(instance.provideViewModelFactory(target), "Cannot return null from a non-@Nullable @Provides method");
    }
}
