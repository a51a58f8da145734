/*
 * Dagger factory for the ViewModelProvider.Factory: it gets an AllReviewViewModel from its
 * provider and hands it to the module, which wraps it in the factory.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllReviewModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final AllReviewModule module;

    private final Provider<AllReviewViewModel> viewModelProvider;

    public AllReviewModule_ProvideViewModelFactoryFactory(AllReviewModule module,
            Provider<AllReviewViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The view model is obtained before the module call, so each factory built here wraps
        // whatever view model the provider returns at that moment.
        return proxyProvideFactory(module, viewModelProvider.get());
    }

    public static ViewModelProvider.Factory proxyProvideFactory(AllReviewModule instance, AllReviewViewModel target) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(target), "Cannot return null from a non-@Nullable @Provides method");
    }
}
