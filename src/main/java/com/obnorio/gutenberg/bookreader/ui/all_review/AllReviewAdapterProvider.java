/*
 * Dagger factory that asks AllReviewModule for the review list adapter on every get and rejects a
 * null return through Preconditions.checkNotNull.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import com.obnorio.gutenberg.bookreader.domain.result.ReviewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllReviewAdapterProvider implements Factory<ReviewAdapter> {
  private final AllReviewModule module;

  public AllReviewAdapterProvider(AllReviewModule module) {
    this.module = module;
  }

  @Override
  public ReviewAdapter get() {
    return provideAdapter(module);
  }

  public static ReviewAdapter provideAdapter(AllReviewModule module) {
    // The module builds a new adapter on each call, so every get hands out a separate instance.
    return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
