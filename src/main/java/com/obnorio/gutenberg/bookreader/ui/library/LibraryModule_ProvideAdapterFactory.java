package com.obnorio.gutenberg.bookreader.ui.library;

import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LibraryPagerAdapter built from a LibraryFragment: get() resolves the fragment from
 * its provider and hands it to LibraryModule.provideAdapter.
 */
public final class LibraryModule_ProvideAdapterFactory implements Factory<LibraryPagerAdapter> {
  private final LibraryModule module;

  /**
   * Resolved on each get(); the adapter is built around whichever fragment this returns.
   */
  private final Provider<LibraryFragment> fragmentProvider;

  public LibraryModule_ProvideAdapterFactory(LibraryModule module,
      Provider<LibraryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LibraryPagerAdapter get() {
    return provideAdapter(module, fragmentProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so no null
   * adapter is handed out.
   */
  public static LibraryPagerAdapter provideAdapter(LibraryModule instance,
      LibraryFragment fragment) {
    return Preconditions.checkNotNull(instance.provideAdapter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
