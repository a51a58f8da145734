/*
 * Shared view model base. It holds the repository, the scheduler provider and a
 * CompositeDisposable that onCleared disposes, plus observable loading and error flags for layouts
 * and a weak reference to the view. Its largest feature is the search toolbar: setupSearchToolbar
 * inflates the search menu, shows items according to the fragment's type, and wires either a live
 * book search or a search with no suggestions. In the live search, each query of at least two
 * characters after trimming fetches up to five books. A successful response goes into the books
 * LiveData, which a fragment-scoped observer turns into suggestions. Subclasses react to menu
 * actions by overriding the empty hooks.
 */
package com.obnorio.gutenberg.bookreader.ui.base;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment;
import com.obnorio.gutenberg.bookreader.utils.GlideApp;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel<N> extends ViewModel
{
    private final Repository dataManager;
    /**
     * Starts true, so bound layouts show loading until setLoading(false) is called; the error flag
     * starts false.
     */
    private final ObservableBoolean loadingState = new ObservableBoolean(true);
    private final ObservableBoolean errorState = new ObservableBoolean(false);

    /**
     * Weak, so the view model does not keep a destroyed fragment or activity alive; getView
     * returns null once the view is collected.
     */
    private WeakReference<N> viewRef;

    /**
     * Latest search results; only onSearchResponse writes them.
     */
    private MutableLiveData<List<Book>> books;
    private final SchedulerProvider schedulerProvider;
    /**
     * Shared by subclasses and paging helpers through getCompositeDisposable, and disposed once in
     * onCleared, after which any added disposable is disposed at once.
     */
    private final CompositeDisposable compositeDisposable;

    protected BaseViewModel(Repository dataManager,
                            SchedulerProvider schedulerProvider)
    {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = new CompositeDisposable();
        books = new MutableLiveData<>();
    }

    /**
     * Empty hooks for subclasses; onMenuItemClicked calls them for the unknown, report, share and
     * mark-finish items.
     */
    protected void onUnknownMenuItem()
    {

    }

    protected void onReportClicked()
    {

    }

    protected void onShareClicked()
    {

    }

    protected void onMarkFinishClicked()
    {

    }

    public void onLoaded()
    {

    }

    public void saveConfig(Config config)
    {
        getDataManager().setAppConfig(config);
    }

    public void setLoadError(boolean error)
    {
        LogUtils.logInfo("Set load error " + error);
        errorState.set(error);
    }

    public void setLoading(boolean isLoading)
    {
        LogUtils.logInfo("Set loading " + isLoading);
        loadingState.set(isLoading);
    }

    /**
     * getView reads viewRef without a null check, so this must be called before getView.
     */
    public void setView(N view)
    {
        this.viewRef = new WeakReference<>(view);
    }

    public void setupSearch(FloatingSearchView searchView,
                            FloatingSearchView.OnSearchListener searchListener,
                            Fragment fragment)
    {
        // Every text change calls searchBooks, which drops queries shorter than two characters
        // after trimming, so short input sends no request.
        searchView.setOnQueryChangeListener((String oldQuery, String newQuery) ->
                onQueryChanged(oldQuery, newQuery));
        searchView.setOnSearchListener(searchListener);
        // Each suggestion is cast to BookSearchSuggestion, which matches what the books observer
        // below creates; the default cover drawable shows until the book cover loads.
        searchView.setOnBindSuggestionCallback((view, leftIcon, textView, item, itemPosition) ->
        {
            BookSearchSuggestion suggestion = (BookSearchSuggestion) item;

            textView.setText(suggestion.getBody());
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            GlideApp.with(leftIcon.getContext())
                    .load(suggestion.getBook().getCoverImage())
                    .placeholder(R.drawable.book_cover_default)
                    .into(leftIcon);
        });
        // The fragment is the lifecycle owner, so updates stop when it is destroyed; each new
        // result list replaces all shown suggestions.
        getBooks().observe(fragment, data ->
        {
            List<SearchSuggestion> bookSearchSuggestions = new ArrayList<>();
            for (Book book : data)
            {
                bookSearchSuggestions.add(new BookSearchSuggestion(book));
            }

            searchView.swapSuggestions(bookSearchSuggestions);
        });
    }

    /**
     * Sets the same listeners as setupSearch, but query changes request nothing and suggestions
     * are neither built nor bound, so only the submit listener acts.
     */
    public void setupEmptySearch(FloatingSearchView searchView,
                                 FloatingSearchView.OnSearchListener searchListener,
                                 Fragment fragment)
    {
        searchView.setOnQueryChangeListener((String oldQuery, String newQuery) ->
        {
            if (newQuery != null
                    && newQuery.trim().length() < 2)
            {

            }
        });
        searchView.setOnSearchListener(searchListener);
        searchView.setOnBindSuggestionCallback((view, leftIcon, textView, item, itemPosition) ->
        {

        });
        getBooks().observe(fragment, data ->
        {
        });
    }

    public void setupSearchToolbar(FloatingSearchView searchView,
                                   FloatingSearchView.OnSearchListener searchListener,
                                   Toolbar toolbar,
                                   Fragment fragment)
    {
        // All four items looked up below are found in the menu inflated here, so
        // R.menu.menu_search_book must contain each id or findItem returns null.
        toolbar.inflateMenu(R.menu.menu_search_book);

        // The page reader and in-book search screens get the search without suggestions; every
        // other fragment queries books through the repository.
        if (fragment instanceof PageReaderFragment
                || fragment instanceof SearchContentFragment)
        {
            setupEmptySearch(searchView, searchListener, fragment);
        }
        else
        {
            setupSearch(searchView, searchListener, fragment);
        }

        // Report shows on the detail and reader screens. Mark-finish shows on the detail screen
        // always and on the reader only while isFinished is false. Share and bookmark show only on
        // the detail screen.
        toolbar.getMenu().findItem(R.id.menu_action_report).setVisible(fragment instanceof BookDetailFragment
                || fragment instanceof PageReaderFragment);
        toolbar.getMenu().findItem(R.id.menu_action_mark_finish).setVisible(fragment instanceof BookDetailFragment
                || (fragment instanceof PageReaderFragment
                && ! isFinished()));
        toolbar.getMenu().findItem(R.id.menu_action_share).setVisible(fragment instanceof BookDetailFragment);
        toolbar.getMenu().findItem(R.id.menu_action_bookmark).setVisible(fragment instanceof BookDetailFragment);
        // Every click goes through onMenuItemClicked, which always reports it as handled.
        toolbar.setOnMenuItemClickListener(menuItem -> onMenuItemClicked(fragment, searchView, menuItem));
        // Losing focus hides the search view again; the search menu action makes it visible.
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener()
        {
            @Override
            public void onFocus()
            {
            }

            @Override
            public void onFocusCleared()
            {
                searchView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Whether the book shown is finished; the page reader's view model answers it.
     */
    public boolean isFinished()
    {
        // The base class answers false, so on the reader mark-finish stays visible unless a
        // subclass overrides this.
        return false;
    }

    private void onQueryChanged(String oldValue,
                                String newValue)
    {
        // Only the new text matters; the previous query is ignored.
        searchBooks(newValue);
    }

    private void searchBooks(String value)
    {
        // Example: " ab " trims to "ab", length 2, and is searched as given; " a " trims to "a"
        // and is ignored, and so is null.
        if ((value != null)
                && (value.trim().length() >= 2))
        {
            // Requests 5 results from offset 0, works on the io scheduler and delivers on the ui
            // scheduler so that books.setValue runs on the main thread. The disposable joins the
            // container cleared in onCleared, and an error leaves the previous suggestions in
            // place.
            getCompositeDisposable().add(getDataManager().searchBooks(value,
                    5,
                    0)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(responseData -> onSearchResponse(responseData), throwable ->
                    {

                    }));
        }
    }

    private void onSearchResponse(ResponseData<List<Book>> responseData)
    {
        // A failed response leaves books and the shown suggestions unchanged.
        if (responseData.isSuccess())
        {
            books.setValue(responseData.getData());
        }
    }

    private boolean onMenuItemClicked(Fragment fragment,
                                      FloatingSearchView searchView,
                                      MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_action_search:
                // Subclasses can stop search from opening by overriding shouldSkipSearch; the
                // click still counts as handled.
                if (shouldSkipSearch(fragment))
                {
                    return true;
                }

                final Animation slideInRight = AnimationUtils.loadAnimation(searchView.getContext(),
                        R.anim.slide_in_right);
                // The view becomes visible when the slide starts and takes focus only when it
                // ends, so the focused search appears after the view is in place.
                slideInRight.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        searchView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        searchView.setSearchFocused(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
                searchView.startAnimation(slideInRight);
                break;
            case R.id.menu_action_mark_finish:
                onMarkFinishClicked();
                break;
            case R.id.menu_action_report:
                onReportClicked();
                break;
            case R.id.menu_action_share:
                onShareClicked();
                break;
            // Any other item, bookmark included, goes to onUnknownMenuItem.
            default:
                onUnknownMenuItem();
                break;
        }

        return true;
    }

    protected boolean shouldSkipSearch(Fragment fragment)
    {
        return false;
    }

    @Override
    protected void onCleared()
    {
        // Disposes every subscription added through getCompositeDisposable, search requests
        // included, before the base cleanup.
        compositeDisposable.dispose();
        super.onCleared();
    }

    public Config getConfig()
    {
        // When no config is stored, a new default Config is returned, so callers never receive
        // null.
        Config config = getDataManager().getAppConfig();
        if (config == null)
        {
            config = new Config();
        }
        return config;
    }

    public MutableLiveData<List<Book>> getBooks()
    {
        return books;
    }

    protected CompositeDisposable getCompositeDisposable()
    {
        return compositeDisposable;
    }

    public Repository getDataManager()
    {
        return dataManager;
    }

    public ObservableBoolean getErrorState()
    {
        // Each read logs the current flag value, which helps trace how the layout binding reads
        // it.
        LogUtils.logInfo("Get Error " + errorState.get());
        return errorState;
    }

    public ObservableBoolean getLoadingState()
    {
        LogUtils.logInfo("Get loading " + loadingState.get());
        return loadingState;
    }

    public N getView()
    {
        return viewRef.get();
    }

    public SchedulerProvider getSchedulerProvider()
    {
        return schedulerProvider;
    }

    public boolean isLoggedIn()
    {
        // Logged in only when the access token is not blank and the user id is positive; an id of
        // 0 counts as logged out.
        return !StringUtils.isBlank(getDataManager().getAccessToken())
                && getDataManager().getCurrentUserId() > 0;
    }
}
