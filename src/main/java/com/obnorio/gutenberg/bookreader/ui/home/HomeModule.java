/*
 * Provider methods for the home screen: a presenter built from the repository and scheduler
 * provider, and a view model factory that wraps that presenter.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class HomeModule {


    ViewModelProvider.Factory provideViewModelFactory(HomePresenter presenter) {
    return new ViewModelFactory<>(presenter);
  }

  /**
   * The child fragment manager makes the tab fragments children of the home fragment.
   */
  HomeFragmentPagerAdapter provideTabAdapter(HomeFragment context) {
    return new HomeFragmentPagerAdapter(context.getChildFragmentManager());
  }

    HomePresenter providePresenter(Repository dataManager, SchedulerProvider schedulerProvider) {
        return new HomePresenter(dataManager, schedulerProvider);
    }

}
