/*
 * Declares the Dagger Android injector for AuthorFragment and the factory that creates it;
 * AndroidSupportInjection in BaseFragment uses it.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import dagger.android.AndroidInjector;

public interface AuthorFragmentSubcomponent extends AndroidInjector<AuthorFragment>
{
    interface AuthorFragmentSubcomponentBuilder extends AndroidInjector.Factory<AuthorFragment>{}
}
