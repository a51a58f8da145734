/*
 * Builds the author view model through AuthorModule.provideAuthorViewModel, passing the repository
 * and the scheduler provider through unchanged. It throws, rather than handing a null view model
 * to the factory provider, if the module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class AuthorModule_ProvideAuthorViewModelFactory {
	public static AuthorViewModel proxyProvideAuthorViewModel(AuthorModule instance,
			Repository dataManager, SchedulerProvider schedulerProvider) {
		return Preconditions.checkNotNull(instance.provideAuthorViewModel(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
	}
}
