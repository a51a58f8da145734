package com.obnorio.gutenberg.bookreader.ui.profile;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Static helper that builds ProfileViewModel through ProfileModule and passes the result to
 * Preconditions.checkNotNull with the null-return message.
 */
public final class ProfileViewModelProvider implements Factory<ProfileViewModel> {
    /**
     * The module and the two providers are kept so that each get call resolves a fresh repository
     * and scheduler pair.
     */
    private final ProfileModule module;

    private final Provider<Repository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ProfileViewModelProvider(ProfileModule module, Provider<Repository> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ProfileViewModel get() {
        // Each call builds a new ProfileViewModel, because ProfileModule constructs one on every
        // request.
        return provideViewModel(module, repositoryProvider.get(), schedulerProvider.get());
    }

    /**
     * The static form lets generated components build the view model without creating this
     * factory.
     */
    public static ProfileViewModel provideViewModel(ProfileModule instance, Repository dataManager, SchedulerProvider schedulerProvider) {
        ProfileViewModel viewModel = instance.provideProfileViewModel(dataManager, schedulerProvider);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
