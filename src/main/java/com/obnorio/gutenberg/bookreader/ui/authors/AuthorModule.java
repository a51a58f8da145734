/*
 * Supplies the author screen's dependencies: an AuthorViewModel built from the repository and the
 * scheduler provider, a ViewModelFactory given that ready-made instance, and a new AuthorAdapter
 * for each request. The fragment receives the factory and the adapter; the view model reaches it
 * only through the factory and ViewModelProvider.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.browse.AuthorAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class AuthorModule
{
    ViewModelProvider.Factory provideViewModelFactory(AuthorViewModel viewModel)
    {
        return new ViewModelFactory<>(viewModel);
    }

    AuthorAdapter provideAdapter()
    {
        return new AuthorAdapter();
    }

    AuthorViewModel provideAuthorViewModel(Repository dataManager,
                                                           SchedulerProvider schedulerProvider)
    {
        return new AuthorViewModel(dataManager, schedulerProvider);
    }
}
