/*
 * Dagger module whose only binding builds a ProfileViewModel from the repository and the
 * schedulers; because it has no scope, each request gets a new instance.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {
    @Provides
    ProfileViewModel provideProfileViewModel(Repository dataManager, SchedulerProvider schedulerProvider) {
        return new ProfileViewModel(dataManager, schedulerProvider);
    }
}
