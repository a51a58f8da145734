/*
 * Exposes BookDetailModule.provideBookAdapter as a Dagger factory. get delegates to the static
 * method, which throws if the module returns null. Each get asks the module again and so receives
 * a new adapter.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBookAdapterFactory implements Factory<BookAdapter> {
    private final BookDetailModule module;

    public ProvideBookAdapterFactory(BookDetailModule module) {
        this.module = module;
    }

    @Override
    public BookAdapter get() {
        return provideBookAdapter(this.module);
    }

    public static BookAdapter provideBookAdapter(BookDetailModule module) {
        BookAdapter bookAdapter = module.provideBookAdapter();
        Preconditions.checkNotNull(bookAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return (BookAdapter) bookAdapter;
    }
}
