/*
 * Dagger factory for AllReviewViewModel: each get pulls a repository and a scheduler provider from
 * their providers and passes them to the module. The static proxy makes the same module call
 * without providers, for callers that already hold the two values.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllReviewModule_ProvideViewModelFactory implements Factory<AllReviewViewModel> {
    private final AllReviewModule module;

    private final Provider<Repository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public AllReviewModule_ProvideViewModelFactory(AllReviewModule module,
            Provider<Repository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AllReviewViewModel get() {
        // Both providers are resolved on each call, so whether the repository and schedulers are
        // shared depends on those providers.
        return proxyProvideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
    }

    /**
     * Static entry that calls AllReviewModule.provideAllReviewViewModel with the same repository and
     * scheduler provider.
     */
    public static AllReviewViewModel proxyProvideViewModel(
            AllReviewModule instance,
            Repository repository,
            SchedulerProvider schedulerProvider
    ) {
        // A null view model from the module is rejected here with an error.
        return Preconditions.checkNotNull(instance.provideAllReviewViewModel(
                repository,
                schedulerProvider
        ), "Cannot return null from a non-@Nullable @Provides method");
    }
}
