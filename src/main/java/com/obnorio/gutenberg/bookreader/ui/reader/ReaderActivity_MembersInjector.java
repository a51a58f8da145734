/*
 * Writes ReaderActivity's three @Inject fields directly, one static setter per field.
 * createViewModel reads viewModelFactory and setupViews uses adapter, so these setters have to run
 * before either of those.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightAdapter;

import dagger.android.DispatchingAndroidInjector;

public final class ReaderActivity_MembersInjector {
  public static void injectFragmentInjector(ReaderActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectAdapter(ReaderActivity instance, HighlightAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(ReaderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
