package com.obnorio.gutenberg.bookreader.ui.all_review;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.browse.ReviewPagedAdapter;

public final class AllReviewModule_ProvideAdapterFactory implements c_2<ReviewPagedAdapter> {

    /**
     * Static entry for AllReviewModule.provideAdapter.
     */
    public static ReviewPagedAdapter proxyProvideAdapter(AllReviewModule instance) {
        return f_2.c(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
