/*
 * Dagger factory for ReportViewModel. Each get call takes a Repository and a SchedulerProvider
 * from their providers and passes them to the static provideViewModel. That method has
 * ReportModule.createViewModel build the view model and throws with the given message if the
 * module returns null. provideViewModel is static, so it can also be called directly with
 * dependencies already in hand.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportViewModelFactory implements Factory<ReportViewModel> {
  private final ReportModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ReportViewModelFactory(ReportModule module, Provider<Repository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReportViewModel get() {
    return provideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static ReportViewModel provideViewModel(ReportModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    ReportViewModel viewModel = instance.createViewModel(repository, schedulerProvider);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
