/*
 * Static setter that writes the given ProfileViewModel into ProfileFragment's injected field,
 * replacing any earlier value.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

public final class ProfileFragment_MembersInjector {
    public static void injectViewModel(ProfileFragment instance, ProfileViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
