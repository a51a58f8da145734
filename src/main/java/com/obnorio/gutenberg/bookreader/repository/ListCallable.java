/*
 * Callable that returns an already built category list for Observable.fromCallable. It keeps the
 * caller's list reference without copying, so later changes to that list show in what call
 * returns.
 */
package com.obnorio.gutenberg.bookreader.repository;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListCallable implements Callable<List<Category>> {
    public final List<Category> categories;

    public ListCallable(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public final List<Category> call() {
        return categories;
    }
}
