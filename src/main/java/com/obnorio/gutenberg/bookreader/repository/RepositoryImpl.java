/*
 * Implements the combined repository by forwarding nearly every call to one of four injected
 * sources. Book-state observers go to the local data source, EPUB opening and searching to the
 * EPUB source, settings and account fields to preferences, and network requests to the API
 * service. Only the session and category methods add logic. The session methods write account data
 * to preferences first and then copy the id and token into the API headers' session, so later
 * requests carry the new identity. The category methods parse a bundled JSON asset on every call
 * instead of asking any source.
 */
package com.obnorio.gutenberg.bookreader.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.OverviewBook;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;
import com.obnorio.gutenberg.bookreader.data.model.api.UserLogin;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Dictionary;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.PostReview;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.ReportBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.VoteReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.api.ApiHeaders;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RepositoryImpl implements Repository {
    /**
     * Target of every network call, and the owner of the headers whose session updateSession
     * rewrites.
     */
    private final ApiService apiService;
    /**
     * Used only to read the bundled categories asset in getCategory and getCategories.
     */
    private final Context context;
    /**
     * Used only to parse that asset into Category lists.
     */
    private final Gson gson;
    /**
     * Backs every observe method; each result is passed through unchanged.
     */
    private final BookLocalDataSource localSource;
    /**
     * Holds the access token, user id, profile fields, config, purchase flags and per-book read
     * positions.
     */
    private final AppPreferences preferenceStore;
    /**
     * Backs openEpub and searchBook.
     */
    private final EpubRepository epubSource;

    /**
     * The parameter order here must match the call in RepositoryImplFactory. All six types differ,
     * so a swapped argument fails to compile instead of wiring the wrong source.
     */
    public RepositoryImpl(Context context, BookLocalDataSource localSource, AppPreferences preferenceStore, ApiService apiService, Gson gson, EpubRepository epubSource) {
        this.context = context;
        this.localSource = localSource;
        this.preferenceStore = preferenceStore;
        this.apiService = apiService;
        this.gson = gson;
        this.epubSource = epubSource;
    }

    /**
     * The local-store methods from here to observeSaveBookAsBookmarked add no caching, threading
     * or mapping. Scheduling and errors are whatever the local source's observables carry.
     */
    @Override
    public Observable<List<Book>> observeFinishedBooks() {
        return localSource.observeFinishedBooks();
    }

    @Override
    public Observable<Boolean> observeBookmarkedBookState(int bookID) {
        return localSource.observeBookmarkedBookState(bookID);
    }

    @Override
    public Observable<Boolean> observeReadingBookState(int bookID) {
        return localSource.observeReadingBookState(bookID);
    }

    @Override
    public Observable<Boolean> observeFinishedBookState(int bookID) {
        return localSource.observeFinishedBookState(bookID);
    }

    @Override
    public Observable<List<Book>> observeBookmarkedBooks() {
        return localSource.observeBookmarkedBooks();
    }

    @Override
    public Observable<List<Book>> observeReadingBooks() {
        return localSource.observeReadingBooks();
    }

    @Override
    public Observable<Boolean> observeRemoveBookTypes(List<BookTypeDb> bookTypes) {
        return localSource.observeRemoveBookTypes(bookTypes);
    }

    @Override
    public Observable<Boolean> observeUpdateBookType(int bookId, boolean finished) {
        return localSource.observeUpdateBookType(bookId, finished);
    }

    @Override
    public Observable<Boolean> observeSaveBookAsReading(Book book) {
        return localSource.observeSaveBookAsReading(book);
    }

    @Override
    public Observable<Boolean> observeSaveBookAsBookmarked(Book book) {
        return localSource.observeSaveBookAsBookmarked(book);
    }

    /**
     * The book id is a String here, unlike the int ids of the API and local-store methods. Both
     * values pass to the EPUB source as given.
     */
    @Override
    public Observable<EpubDatabase> openEpub(String bookId, String epubPath) {
        return epubSource.openEpub(bookId, epubPath);
    }

    @Override
    public Observable<SearchQueryResults> searchBook(String text, EpubDatabase epubDatabase) {
        return epubSource.searchBook(text, epubDatabase);
    }

    /**
     * The preference accessors below run synchronously on the caller's thread. This class adds
     * nothing between the caller and the store.
     */
    @Override
    public String getAccessToken() {
        return preferenceStore.getAccessToken();
    }

    /**
     * Setting the token here changes only the stored value. The API session keeps its old token
     * until updateSession runs, which both saveUserInfo and clearUserSession do.
     */
    @Override
    public void setAccessToken(String accessToken) {
        preferenceStore.setAccessToken(accessToken);
    }

    @Override
    public Config getAppConfig() {
        return preferenceStore.getAppConfig();
    }

    @Override
    public void setAppConfig(Config config) {
        preferenceStore.setAppConfig(config);
    }

    @Override
    public int getCurrentUserId() {
        return preferenceStore.getCurrentUserId();
    }

    @Override
    public void setCurrentUserId(int userId) {
        preferenceStore.setCurrentUserId(userId);
    }

    @Override
    public String getCurrentUserName() {
        return preferenceStore.getCurrentUserName();
    }

    @Override
    public void setCurrentUserName(String userName) {
        preferenceStore.setCurrentUserName(userName);
    }

    @Override
    public String getCurrentUserEmail() {
        return preferenceStore.getCurrentUserEmail();
    }

    @Override
    public void setTimeViewBefore(long timeViewBefore) {
        preferenceStore.setTimeViewBefore(timeViewBefore);
    }

    @Override
    public long getTimeViewBefore() {
        return preferenceStore.getTimeViewBefore();
    }

    @Override
    public void setCurrentUserEmail(String userEmail) {
        preferenceStore.setCurrentUserEmail(userEmail);
    }

    @Override
    public void setProfilePicUrl(String profilePicUrl) {
        preferenceStore.setProfilePicUrl(profilePicUrl);
    }

    @Override
    public String getCurrentUserProfilePicUrl() {
        return preferenceStore.getCurrentUserProfilePicUrl();
    }

    @Override
    public String getSkuUpgrade() {
        return preferenceStore.getSkuUpgrade();
    }

    @Override
    public void setSkuUpgrade(String skuUpgrade) {
        preferenceStore.setSkuUpgrade(skuUpgrade);
    }

    @Override
    public boolean isRemoveAds() {
        return preferenceStore.isRemoveAds();
    }

    @Override
    public void setRemoveAds(boolean newState) {
        preferenceStore.setRemoveAds(newState);
    }

    @Override
    public void saveReadPosition(String bookId, ReadPosition readPosition) {
        preferenceStore.saveReadPosition(bookId, readPosition);
    }

    @Override
    public ReadPosition getReadPosition(String bookId) {
        return preferenceStore.getReadPosition(bookId);
    }

    /**
     * The network methods below return the service's Single or Observable as is. This class
     * applies no schedulers, retries or error mapping, so callers choose threads and handle
     * failures.
     */
    @Override
    public ApiHeaders getApiHeaders() {
        return apiService.getApiHeaders();
    }

    @Override
    public Single<ResponseData<Review>> postReview(PostReview postReview) {
        return apiService.postReview(postReview);
    }

    @Override
    public Single<ResponseData<ReviewInfo>> getBookReviewInfo(int bookID) {
        return apiService.getBookReviewInfo(bookID);
    }

    @Override
    public Single<ResponseData<Review>> rateBook(RateBook rateBook) {
        return apiService.rateBook(rateBook);
    }

    @Override
    public Single<ResponseData<UserLogin>> login(String provider, String accessToken) {
        return apiService.login(provider, accessToken);
    }

    /**
     * limit and offset reach the service unchanged, with no range check here, so zero or negative
     * values go to the API as given.
     */
    @Override
    public Single<ResponseData<List<Book>>> getTopBooks(int typeId, int limit, int offset) {
        return apiService.getTopBooks(typeId, limit, offset);
    }

    @Override
    public Single<ResponseData<List<Book>>> getLatestBooks(int limit, int offset) {
        return apiService.getLatestBooks(limit, offset);
    }

    @Override
    public Single<ResponseData<List<Author>>> getTopAuthors(int typeId, int limit, int offset) {
        return apiService.getTopAuthors(typeId, limit, offset);
    }

    @Override
    public Single<ResponseData<List<Book>>> getAuthorBooks(int authorId, int limit, int offset) {
        return apiService.getAuthorBooks(authorId, limit, offset);
    }

    @Override
    public Single<ResponseData<Author>> getAuthorDetail(int authorId) {
        return apiService.getAuthorDetail(authorId);
    }

    @Override
    public Single<ResponseData<Book>> getBookDetail(int bookId) {
        return apiService.getBookDetail(bookId);
    }

    /**
     * Writes the user id and access token into the session reached through the API headers, so the
     * next requests carry them. getApiHeaders() is called twice, so both writes land on one session
     * only if it returns the same object each time.
     */
    public void updateSession(int userId, String accessToken) {
        apiService.getApiHeaders().getSession().setUserId(userId);
        apiService.getApiHeaders().getSession().setAccessToken(accessToken);
    }

    @Override
    public Single<ResponseData<String>> reportBook(ReportBook bookReport) {
        return apiService.reportBook(bookReport);
    }

    @Override
    public Single<ResponseData<Review>> voteReview(VoteReview voteReview) {
        return apiService.voteReview(voteReview);
    }

    @Override
    public Single<ResponseData<List<Review>>> getBookReviews(int bookID, int limit, int offset) {
        return apiService.getBookReviews(bookID, limit, offset);
    }

    @Override
    public Single<ResponseData<OverviewBook>> getBookOverview() {
        return apiService.getBookOverview();
    }

    /**
     * Unlike the id-based calls, lookupWord and getSearchJson take a full URL built by the caller
     * and return an Observable instead of a Single.
     */
    @Override
    public Observable<Dictionary> lookupWord(String url) {
        return apiService.lookupWord(url);
    }

    @Override
    public Observable<JSONArray> getSearchJson(String url) {
        return apiService.getSearchJson(url);
    }

    @Override
    public Single<ResponseData<List<Book>>> searchBooks(String searchText, int limit, int offset) {
        return apiService.searchBooks(searchText, limit, offset);
    }

    @Override
    public Single<ResponseData<List<Book>>> searchMainCategoryBooks(int mainCategoryId, int limit, int offset) {
        return apiService.searchMainCategoryBooks(mainCategoryId, limit, offset);
    }

    @Override
    public Single<ResponseData<List<Book>>> getLatestMainCategoryBooks(int mainCategoryId, int limit, int offset) {
        return apiService.getLatestMainCategoryBooks(mainCategoryId, limit, offset);
    }

    @Override
    public Single<ResponseData<List<Book>>> searchSubCategoryBooks(int subCategoryId, int limit, int offset) {
        return apiService.searchSubCategoryBooks(subCategoryId, limit, offset);
    }

    /**
     * Order matters: the token and user id are cleared first, then the session gets user id 0 and
     * a null token. Name, email and profile picture stay as stored.
     */
    @Override
    public void clearUserSession() {
        setAccessToken(null);
        setCurrentUserId(0);
        updateSession(0, null);
    }

    /**
     * Saves the five account fields to preferences, then passes id and accessToken to
     * updateSession as the session's user id and access token.
     */
    @Override
    public void saveUserInfo(String accessToken, int id, String displayName, String email, String profilePicUrl) {
        setAccessToken(accessToken);
        setCurrentUserId(id);
        setCurrentUserName(displayName);
        setCurrentUserEmail(email);
        setProfilePicUrl(profilePicUrl);
        // This runs last, so if any preference write above throws, the API session keeps the
        // previous identity.
        updateSession(id, accessToken);
    }

    @Override
    public Observable<Category> getCategory(int categoryId) {
        //Get category
        String categoryStr = FileUtils.readAssetText(context, "data/categories.json");
        // The asset is read and parsed again on each call, eagerly on the calling thread; only the
        // final emission waits for subscription.
        List<Category> arrCategory = new ArrayList<>();
        // Parsing is skipped when StringUtils.isBlank returns true, which leaves the list empty.
        if(!StringUtils.isBlank(categoryStr)){
            try{
                // The TypeToken keeps the element type List<Category> that erasure would drop, so
                // Gson knows to build Category elements. Any exception while parsing or adding is
                // printed and swallowed, so malformed JSON looks the same to callers as a blank
                // asset.
                arrCategory.addAll(gson.fromJson(categoryStr, new TypeToken<List<Category>>(){}.getType()));
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        // Linear scan in file order; the first entry with a matching id wins, so later duplicates
        // are never returned. For example, with ids 3, 7, 7 and a request for 7, the second entry
        // is emitted.
        for(int i = 0; i < arrCategory.size(); i++){
            if(arrCategory.get(i).getId()==categoryId){
                Category category = arrCategory.get(i);
                // fromCallable emits this one category on subscription, then completes.
                return Observable.fromCallable(new CategoryCallable(category));
            }
        }

        // When nothing matches, including an empty or unreadable file, the source ends without a
        // value.
        return Observable.empty();
    }

    @Override
    public Observable<List<Category>> getCategories() {
        // Same asset and parsing as getCategory, repeated here with no shared cache, so each call
        // rereads the file.
        List<Category> arrCategory = new ArrayList<>();
        String categoryStr = FileUtils.readAssetText(context, "data/categories.json");
        if(!StringUtils.isBlank(categoryStr)){
            try{
                arrCategory.addAll(gson.fromJson(categoryStr, new TypeToken<List<Category>>(){}.getType()));
            } catch(Exception e){
                e.printStackTrace();
            }
        }

        // Always emits exactly one list and then completes. When the text is blank or unparsable,
        // the emitted list is empty rather than the stream being empty, unlike getCategory.
        return Observable.fromCallable(new ListCallable(arrCategory));
    }
}
