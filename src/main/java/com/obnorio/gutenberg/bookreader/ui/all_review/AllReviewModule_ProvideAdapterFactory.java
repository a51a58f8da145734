/*
 * Dagger factory that supplies the review list adapter by asking AllReviewModule for one on each
 * get.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import com.obnorio.gutenberg.bookreader.browse.ReviewPagedAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllReviewModule_ProvideAdapterFactory implements Factory<ReviewPagedAdapter> {
    private final AllReviewModule module;

    public AllReviewModule_ProvideAdapterFactory(AllReviewModule module) {
        this.module = module;
    }

    @Override
    public ReviewPagedAdapter get() {
        return proxyProvideAdapter(module);
    }

    public static ReviewPagedAdapter proxyProvideAdapter(AllReviewModule instance) {
        // A null adapter from the module stops injection here with an error instead of reaching
        // the fragment.
        return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
