package com.obnorio.gutenberg.bookreader.ui.profile;

import c.b.c_2;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

/**
 * Static helper that builds ProfileViewModel through ProfileModule and passes the result to
 * c.b.f_2.c with the null-return message.
 */
public final class ProfileViewModelProvider implements c_2<ProfileViewModel> {
    public static ProfileViewModel provideViewModel(ProfileModule instance, Repository dataManager, SchedulerProvider schedulerProvider) {
        ProfileViewModel viewModel = instance.provideProfileViewModel(dataManager, schedulerProvider);
        c.b.f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
