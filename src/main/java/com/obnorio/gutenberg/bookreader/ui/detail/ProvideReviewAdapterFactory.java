/*
 * Exposes BookDetailModule.provideReviewAdapter as a Dagger factory. get delegates to the static
 * method, which calls the module and throws if it returns null. Because the module is asked on
 * every get, each call yields a new adapter.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideReviewAdapterFactory implements Factory<ReviewAdapter> {
    private final BookDetailModule module;

    public ProvideReviewAdapterFactory(BookDetailModule module) {
        this.module = module;
    }

    @Override
    public ReviewAdapter get() {
        return provideReviewAdapter(this.module);
    }

    public static ReviewAdapter provideReviewAdapter(BookDetailModule module) {
        ReviewAdapter reviewAdapter = module.provideReviewAdapter();
        Preconditions.checkNotNull(reviewAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return (ReviewAdapter) reviewAdapter;
    }
}
