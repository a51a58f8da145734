package com.obnorio.gutenberg.bookreader.repository;

import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;

import d.a.e_2;

import java.util.List;

/**
 * One entry point that joins local storage, preferences, the remote API and epub access, plus the
 * account and category calls below.
 */
public interface Repository extends BookLocalDataSource, AppPreferences, ApiService, EpubRepository {
    void clearSelection();

    e_2<Category> getCategory(int categoryId);

    void saveBookInfo(String accessToken, int id, String displayName, String email, String profilePicUrl);

    e_2<List<Category>> getCategories();
}
