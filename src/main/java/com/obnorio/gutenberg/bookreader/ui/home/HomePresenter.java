/*
 * Home screen presenter with no logic of its own; it passes the repository and scheduler provider
 * to BaseViewModel and uses Object as its view type.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class HomePresenter extends BaseViewModel<Object> {

    public HomePresenter(Repository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
