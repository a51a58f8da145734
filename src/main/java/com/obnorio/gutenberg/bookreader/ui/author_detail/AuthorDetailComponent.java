/*
 * Dagger injector for AuthorDetailFragment, with a nested factory type that creates one for each
 * fragment instance.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import dagger.android.AndroidInjector;

public interface AuthorDetailComponent extends AndroidInjector<AuthorDetailFragment> {

    interface Builder extends AndroidInjector.Factory<AuthorDetailFragment> {}
}
