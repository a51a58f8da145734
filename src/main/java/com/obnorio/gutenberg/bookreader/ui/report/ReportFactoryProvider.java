/*
 * Dagger factory for the report ViewModelProvider.Factory. On each get it takes a ReportViewModel
 * from the held provider and passes it to the static method. That method has ReportModule wrap it
 * in a ViewModelFactory and throws if the module returns null. Whether two calls share a view
 * model depends only on what the injected provider returns.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final ReportModule module;

  private final Provider<ReportViewModel> viewModelProvider;

  public ReportFactoryProvider(ReportModule module, Provider<ReportViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ReportModule instance, ReportViewModel viewModel) {
    // A new ViewModelFactory is always built, so factory is never null here.
    ViewModelProvider.Factory factory = instance.createViewModelFactory(viewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
