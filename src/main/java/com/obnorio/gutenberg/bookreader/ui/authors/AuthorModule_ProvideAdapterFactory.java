/*
 * Calls AuthorModule.provideAdapter and throws with the given message if it returns null, so the
 * fragment's adapter field is never injected as null from this path.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.AuthorAdapter;

public final class AuthorModule_ProvideAdapterFactory {
	public static AuthorAdapter proxyProvideAdapter(AuthorModule instance) {
		return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
