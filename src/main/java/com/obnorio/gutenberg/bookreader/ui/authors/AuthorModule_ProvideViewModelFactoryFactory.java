/*
 * Wraps AuthorModule.provideViewModelFactory in a non-null check, so the fragment's
 * viewModelFactory field is never injected as null from this path.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class AuthorModule_ProvideViewModelFactoryFactory {
	public static ViewModelProvider.Factory proxyProvideViewModelFactory(AuthorModule instance,
			AuthorViewModel viewModel) {
		return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
	}
}
