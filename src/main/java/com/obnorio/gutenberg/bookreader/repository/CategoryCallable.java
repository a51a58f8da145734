/*
 * Callable that hands back a Category that is already loaded, so Observable.fromCallable can emit
 * it. call does no work and returns the same instance every time.
 */
package com.obnorio.gutenberg.bookreader.repository;

import com.obnorio.gutenberg.bookreader.data.model.api.Category;

import java.util.concurrent.Callable;

public final class CategoryCallable implements Callable<Category> {
    public final Category category;

    public CategoryCallable(Category category) {
        this.category = category;
    }

    @Override
    public final Category call() {
        return category;
    }
}
