/*
 * One interface that merges the local book store, stored preferences, the remote API and EPUB
 * access. It adds category lookups plus two calls that set or clear the signed-in user's session.
 */
package com.obnorio.gutenberg.bookreader.repository;

import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;

import io.reactivex.Observable;

import java.util.List;

public interface Repository extends BookLocalDataSource, AppPreferences, ApiService, EpubRepository {
    void clearUserSession();

    Observable<Category> getCategory(int categoryId);

    void saveUserInfo(String accessToken, int id, String displayName, String email, String profilePicUrl);

    Observable<List<Category>> getCategories();
}
