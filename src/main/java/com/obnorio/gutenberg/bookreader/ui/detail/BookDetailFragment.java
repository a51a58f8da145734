/*
 * Shows one book's details, its reviews and lists of books by the same author and category, and
 * starts reading, downloading, reviewing, reporting and searching from that screen.
 * createViewModel gets the BookDetailPresenter through the injected factory. It then either seeds
 * the presenter from the navigation arguments and loads data, or, when the presenter already holds
 * a book, refills the three injected adapters from it. onCreate copies the presenter's LiveData
 * into its observable fields, and onViewCreated attaches the adapters and toolbar observers.
 * onResume and onPause register and unregister a receiver whose download broadcasts drive the
 * presenter's download state, and most user actions navigate through BookDetailFragmentDirections
 * and record an AnalyticsTracker event.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewViewModel;
import com.obnorio.gutenberg.bookreader.databinding.SearchResultBindingBase;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialog;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataDialog;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogFragment;
import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModel;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.BookTransitionSet;
import com.obnorio.gutenberg.bookreader.utils.DownloadUtils;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class BookDetailFragment extends BaseFragment<SearchResultBindingBase, BookDetailPresenter>
        implements BookDetailView, ReviewViewModel.ReviewVoteListener,
        BookAdapter.BookClickListener, FloatingSearchView.OnSearchListener {

    /**
     * Injected by BookDetailFragmentMembersInjector and handed to ViewModelProvider in
     * createViewModel, so it must be set before that call.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Injected adapter for the review list. onViewCreated attaches it to pageList, onCreate makes
     * this fragment its listener, and onDataChanged refreshes it.
     */
    ReviewAdapter reviewAdapter;
    /**
     * Injected adapter for the same-author list. createViewModel refills it from the presenter's
     * book when the presenter already holds one.
     */
    BookAdapter bookSameAuthorAdapter;
    /**
     * Injected adapter for the same-category list, filled the same way as the same-author adapter.
     */
    BookAdapter bookSameCategoryAdapter;
    /**
     * Assigned only in createViewModel. Every other method here, except getBookId, reads it
     * without a null check.
     */
    private BookDetailPresenter viewModel;
    /**
     * Taken from getBinding in onViewCreated and null before then, which is why
     * onSaveInstanceState, onViewStateRestored and startDownload test it.
     */
    private SearchResultBindingBase binding;
    /**
     * Captured in onAttach and used for drawables, dialogs, permission checks and file paths.
     * Nothing in this class clears it on detach.
     */
    private Context context;

    /**
     * Registered in onResume and unregistered in onPause. Broadcasts about any book other than the
     * one whose id the view model holds are ignored.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get intent book data
            Book intentBook = (Book) intent.getSerializableExtra("book");

            // Compare updating book and current one
            if (intentBook.getId() == viewModel.getBookId()) {

                // Get type
                String type = intent.getStringExtra("type");

                // A "progress" broadcast carries a double that is cast to int for both the log
                // line and readingProgress, so 42.7 becomes 42, and it forces the state to
                // Downloading. Any other type, including a missing one, makes the presenter
                // recompute the state itself.
                if (type != null && type.equalsIgnoreCase("progress")) {
                    LogUtils.logDebug("Progress = " + (int) intent.getDoubleExtra("progress", 0));
                    viewModel.downloadState.set(BookDetailPresenter.DownloadState.Downloading);
                    viewModel.readingProgress.set((int) intent.getDoubleExtra("progress", 0));
                } else {
                    viewModel.updateDownloadState();
                }
            }
        }
    };

    private void onNavigationClick(View view) {
        goBack();
    }

    /**
     * Called by the isBookmarked observer. It swaps the icon of menu_action_bookmark, so the
     * toolbar menu must already contain that item.
     */
    private void updateBookmarkIcon(Boolean bookmark) {
        Drawable icon = ContextCompat.getDrawable(context, bookmark ? R.drawable.ic_bookmark : R.drawable.ic_no_bookmark);
        binding.toolbar.getMenu().findItem(R.id.menu_action_bookmark).setIcon(icon);
    }

    /**
     * Called by the isFinished observer. A finished book offers the "mark unfinished" title and an
     * unfinished one the "mark finish" title.
     */
    private void updateFinishedTitle(Boolean marked) {
        String title = getString(marked ? R.string.action_mark_unfinished : R.string.action_mark_finish);
        binding.toolbar.getMenu().findItem(R.id.menu_action_mark_finish).setTitle(title);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_detail;
    }

    @Override
    public void onAuthorClick(View view, Author author) {
        NavigationUtils.navigateToDirections(view, BookDetailFragmentDirections.actionBookDetailFragmentToAuthorDetailFragment(author));
        AnalyticsTracker.trackOpenAuthor(getScreenName(), author.getName());
    }

    @Override
    public void onSeeAllReviewsClick(View view) {
        // If the user has no review yet, an empty one carrying the current user name is stored in
        // reviewInfoObservable first. The destination then always receives a non-null user review.
        Review review = viewModel.reviewInfoObservable.get().getUserReview();

        if (review == null) {
            review = new Review();
            review.setUserName(viewModel.getDataManager().getCurrentUserName());
            viewModel.reviewInfoObservable.get().setUserReview(review);
        }

        NavigationUtils.navigateToDirections(view, BookDetailFragmentDirections.actionBookDetailFragmentToAllReviewFragment(viewModel.bookObservable.get().getId(),
                viewModel.reviewInfoObservable.get().getUserReview(),
                viewModel.reviewInfoObservable.get().getSummary()));

        AnalyticsTracker.trackShowAllReview(getScreenName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later callbacks use this stored context instead of calling getContext again.
        this.context = getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Precondition: viewModel must already have been assigned by createViewModel, since the
        // setView call and everything after it dereference it.
        super.onCreate(savedInstanceState);

        // Set viewModel view
        viewModel.setView(this);

        // A stored copy of the book is restored only when storage permission is already held and
        // FileUtils reports that it should be.
        if (AppUtils.hasStoragePermissions(context)
                && FileUtils.existsInCache(viewModel.getBookId())) {
            // Runs once per fragment creation, before any data is loaded.
            FileUtils.moveToDownloads(context, viewModel.getBookId());
        }

        // Set data observers
        viewModel.getBookLiveData().observe(this, viewModel.bookObservable::set);
        // Like the book observer above, this one is bound to the fragment lifecycle rather than
        // the view's. It only copies each emitted value into the presenter's observable field.
        viewModel.getReviewInfoLiveData().observe(this, viewModel.reviewInfoObservable::set);

        // Get data
        viewModel.updateDownloadState();
        // The review adapter reports actions back to this fragment through onReviewVote.
        reviewAdapter.setListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReadClick() {
        Book book = viewModel.bookObservable.get();

        // Reading needs a loaded book and an attached activity, and each check returns silently
        // when it fails.
        if (book == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Tracked only after both checks pass.
        AnalyticsTracker.trackReadBook();

        if (getActivity() != null) {
            // The host activity must be a MainActivity, because the cast fails otherwise.
            // Navigation is handed to postAdAction instead of run directly.
            MainActivity activity = (MainActivity) getActivity();
            activity.postAdAction(() -> navigateWhenAttached(book, activity));
        }
    }

    /**
     * sourceFrom 1 opens the author at position in the book's author list, and any other value
     * opens the category at position. For example, (1, 0) opens the first author and (2, 3) the
     * fourth category. The book must be loaded and position in range, or the list lookup throws.
     */
    public void openAuthorOrCategory(int sourceFrom, int position) {
        if (sourceFrom == 1) {
            Author author = viewModel.bookObservable.get().getAuthors().get(position);
            BookDetailFragmentDirections.ActionBookDetailFragmentToAuthorDetailFragment navigation = BookDetailFragmentDirections.actionBookDetailFragmentToAuthorDetailFragment(author);
            NavigationUtils.navigateToDirections(binding.getRoot(), navigation);
            // Analytics for click on author
            AnalyticsTracker.trackOpenAuthor(getScreenName(), author.getName());
        } else {
            Category category = viewModel.bookObservable.get().getCategories().get(position);
            BookDetailFragmentDirections.ActionBookDetailFragmentToMainCategoryDetailFragment navigation = BookDetailFragmentDirections.actionBookDetailFragmentToMainCategoryDetailFragment(category);
            NavigationUtils.navigateToDirections(binding.getRoot(), navigation);

            // Analytics for click on category
            AnalyticsTracker.trackOpenCategory(category.getName());
        }
    }

    @Override
    public void onReviewVote(Review review, int action) {
        // The vote goes to the presenter first, and the action code is then tracked unchanged.
        viewModel.voteReview(review, action);
        AnalyticsTracker.trackVoteReview(action);
    }

    @Override
    public void onDownloadClick() {
        // Without permission the request goes out with code 1003. onRequestPermissionsResult then
        // starts the download if the permission is now held.
        if (AppUtils.hasStoragePermissions(context)) {
            startDownload();
        } else {
            // Request permission
            AppUtils.requestStoragePermissionFromFragment(this, 1003);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver was never registered, for example when onResume
        // ran without an activity. That exception is logged rather than propagated.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex);
        }
    }

    @Override
    public void onError(Throwable error) {
        // The user sees only a generic failure toast, and the error's message goes to analytics.
        showToast(R.string.action_failed);

        // Analytics for failed action
        AnalyticsTracker.trackHandleError(getScreenName(), error.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Neither the request code nor the grant results are read. The permission is checked again
        // directly, so a denied request does nothing.
        if (AppUtils.hasStoragePermissions(context)) {
            startDownload();
        }
    }

    @Override
    public void onMessage(String message) {
        showToastText(message);

        // Analytics for action on book detail
        AnalyticsTracker.trackNotify(getScreenName(), message);
    }

    @Override
    public void onResume() {
        // Each resume re-registers the receiver, and the presenter refreshes its statuses even
        // when no activity is attached.
        super.onResume();
        if (getActivity() != null) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to
            // downloadReceiver.
            getActivity().registerReceiver(downloadReceiver,
                    new IntentFilter("com.obnorio.gutenberg.bookreader.INTENT_DOWNLOAD"),
                    Context.RECEIVER_NOT_EXPORTED);
        }

        // Get data
        viewModel.refreshStatuses();
    }

    /**
     * Saves the scroll offset as {x, y} only while the binding exists. onViewStateRestored reads it
     * back under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // Save scroll position
            int[] position = {binding.scrollView.getScrollX(),
                    binding.scrollView.getScrollY()};
            outState.putIntArray("ARTICLE_SCROLL_POSITION", position);
        }
    }

    @Override
    public void onReportClick() {
        // The report dialog gets the current book id and lives in the child fragment manager.
        ReportDialogFragment.newInstance(ReportViewModel.createArguments(viewModel.getBookId()))
                .showDialog(getChildFragmentManager());
    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @Override
    public void showSummary(String title) {
        // Sharing needs an activity, so with none attached the call does nothing.
        if (getActivity() != null) {
            AppUtils.shareText(getActivity(), title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because every following line in this method reads binding.
        binding = getBinding();

        // Set transition name
        ViewCompat.setTransitionName(binding.getRoot().findViewById(R.id.img_cover),
                "book_detail_cover");
        ViewCompat.setTransitionName(binding.getRoot().findViewById(R.id.book_title),
                "book_detail_title");

        // The cover and title transition names set above match the shared elements registered in
        // onBookClick. BookTransitionSet therefore animates both views when a related book opens a
        // new detail screen.
        setSharedElementEnterTransition(new BookTransitionSet());

        // pageList shows reviews, resultList same-author books and sectionList same-category
        // books.
        binding.pageList.setAdapter(reviewAdapter);
        binding.resultList.setAdapter(bookSameAuthorAdapter);
        binding.sectionList.setAdapter(bookSameCategoryAdapter);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Set view control listener
        bookSameAuthorAdapter.setClickListener(this);
        // Both book adapters report clicks to onBookClick.
        bookSameCategoryAdapter.setClickListener(this);

        // Setup searchable view
        viewModel.setupSearchToolbar(binding.searchView, this, binding.toolbar, this);
        // Tied to the view lifecycle owner because these observers touch the toolbar menu, and
        // they are dropped when the view is destroyed.
        viewModel.isBookmarked.observe(getViewLifecycleOwner(), this::updateBookmarkIcon);
        viewModel.isFinished.observe(getViewLifecycleOwner(), this::updateFinishedTitle);

        // The cast assumes the host activity is a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNativeAd(binding.container);
        }
    }

    @Override
    public void onDataChanged() {
        // Only the review list is refreshed here, and the two book adapters are left unchanged.
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore scroll position
            int[] position = savedInstanceState.getIntArray("ARTICLE_SCROLL_POSITION");
            if (position != null && binding != null) {
                // The scroll is posted to the scroll view rather than applied at once, so {0, 840}
                // scrolls back to y = 840 when the posted action runs.
                binding.scrollView.post(() -> restoreScrollPosition(position));
            }
        }
    }

    private void restoreScrollPosition(int[] position) {
        binding.scrollView.scrollTo(position[0], position[1]);
    }

    @Override
    public void onLoginRequired() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Login require");
        alertDialog.setMessage("You need login to perform this action");

        // The positive button opens the login dialog through openLoginDialog, and the negative
        // button only dismisses.
        alertDialog.setPositiveButton("Login",
                (dialog, which) -> openLoginDialog(dialog, which));

        alertDialog.setNegativeButton("Later", null);

        alertDialog.show();

        // Analytics for show login required dialog
        AnalyticsTracker.trackDialogLogin(getScreenName(), "show");
    }

    @Override
    public void onShowMoreData(int from, ArrayList<String> titles) {
        // from goes both into the dialog arguments and into the analytics label, so from = 2 is
        // tracked as "show_more: 2".
        MoreDataDialog dialog = MoreDataDialog
                .newInstance(MoreDataViewModel
                        .createArguments(from, titles));
        dialog.showDialog(getChildFragmentManager());

        // Analytics for show more
        AnalyticsTracker.trackClickMore(getScreenName(), "show_more: " + from);
    }

    @Override
    public void onEditReviewClick(View view) {
        Review review = viewModel.reviewInfoObservable.get().getUserReview();

        if (review == null) {
            review = new Review();
            review.setUserName(viewModel.getDataManager().getCurrentUserName());
            viewModel.reviewInfoObservable.get().setUserReview(review);
        }

        NavigationUtils.navigateToDirections(view, BookDetailFragmentDirections.actionBookDetailFragmentToWriteReviewFragment(viewModel.bookObservable.get().getId(), review));
        AnalyticsTracker.trackOpenWriteReview(getScreenName());
    }

    @Override
    public void onSearchAction(String query) {
        final ArgumentBookRequest request = new ArgumentBookRequest();
        request.setTypeBookRequest(6);
        // The query is trimmed for the request and the title, so "  poe " becomes "poe" with title
        // "Search for: poe". Analytics still receives the untrimmed query.
        request.setQuerySearch(query.trim());
        request.setTitle("Search for: " + query.trim());

        BookDetailFragmentDirections.ActionBookDetailFragmentToBookFragment navigation = BookDetailFragmentDirections.actionBookDetailFragmentToBookFragment(request);
        NavigationUtils.navigateToDirections(binding.searchView, navigation);

        // Analytics for search book
        AnalyticsTracker.trackSearchFull(getScreenName(), query);
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        // The cast assumes every suggestion in this search view is a BookSearchSuggestion. The
        // chosen book opens in a new detail screen without shared elements.
        BookSearchSuggestion suggestion = (BookSearchSuggestion) searchSuggestion;
        BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment navigation = BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(suggestion.getBook());
        NavigationUtils.navigateToDirections(binding.searchView, navigation);

        // Analytics for clicking on suggestion
        AnalyticsTracker.trackSearchSuggestClick(getScreenName(), suggestion.getBook().getTitle());
    }

    /**
     * Returns -1 before createViewModel has created the view model.
     */
    public int getBookId() {
        if (viewModel != null) {
            return viewModel.getBookId();
        }
        return -1;
    }

    @Override
    public BookDetailPresenter createViewModel() {
        // Keyed to this fragment's ViewModelStore, so a recreated fragment gets back the presenter
        // it already had, and that presenter's stored book selects the else branch below.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookDetailPresenter.class);

        // Load the book from the arguments when the view model has none yet
        if (viewModel.bookObservable.get() == null) {
            // Retrieve data information
            Bundle bundle = getArguments();

            if (bundle != null) {
                final BookDetailArgs args = BookDetailArgs.fromBundle(bundle);
                Book book = args.getBookDetail();
                viewModel.bookObservable.set(book);
                // The id comes from the argument book, so loadBookAndReview below fetches that
                // book.
                viewModel.setBookId(book.getId());
            } else {
                // With no arguments only the error is logged, and loadBookAndReview still runs with
                // whatever book id the view model has.
                AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
            }

            // Refresh data
            viewModel.loadBookAndReview();
        } else {
            // A presenter that already holds a book refills the adapters from it instead of
            // reloading. reviewInfoObservable must also hold a value, or the last of these calls
            // throws.
            bookSameCategoryAdapter.addBooks(viewModel.bookObservable.get().getBookSameCategory());
            bookSameAuthorAdapter.addBooks(viewModel.bookObservable.get().getBookSameAuthor());
            reviewAdapter.addReviews(viewModel.reviewInfoObservable.get().getReviews());
        }

        return viewModel;
    }

    public void goBack() {
        // Navigates up using the toolbar as the anchor view.
        NavigationUtils.navigateUp(binding.toolbar);
        AnalyticsTracker.trackGoBack(getScreenName());
    }

    @Override
    public boolean isDownloaded() {
        // Checks the stored file for the presenter's book id on every call, with no caching.
        return FileUtils.isBookDownloaded(context, viewModel.getBookId());
    }

    @Override
    public void onBookClick(View view, Book book) {
        // Add option to navigation by share element
        BookDetailFragmentDirections.ActionNavigationBookDetailToBookDetailFragment navigation = BookDetailFragmentDirections.actionNavigationBookDetailToBookDetailFragment(book);
        FragmentNavigator.Extras.Builder extras =
                new FragmentNavigator.Extras.Builder();

        // These names match the ones onViewCreated assigns, so the destination detail screen
        // animates the clicked cover and title.
        extras.addSharedElement(view.findViewById(R.id.img_cover),
                "book_detail_cover");

        extras.addSharedElement(view.findViewById(R.id.book_title),
                "book_detail_title");

        NavigationUtils.navigateWithExtras(view, navigation, extras.build());

        AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
    }

    @Override
    public void onUrlClick(String url) {
        AnalyticsTracker.trackClickHashTag(getScreenName(), url);
        // Analytics is recorded in every case, but the URL opens only when both an activity and a
        // parent fragment exist.
        if (getActivity() != null && getParentFragment() != null) {
            AppUtils.openUrl(getActivity(), url);
        }
    }

    @Override
    public void onCategoryClick(View view, Category category) {
        // Click to go category page
        NavigationUtils.navigateToDirections(view, BookDetailFragmentDirections.actionBookDetailFragmentToMainCategoryDetailFragment(category));
        AnalyticsTracker.trackClickCategory(getScreenName(), category.getName());
    }

    private void startDownload() {
        Book book = viewModel.bookObservable.get();

        if (book == null) {
            if (binding != null && binding.scrollView != null) {
                // -1 is Snackbar's short duration. The message needs a bound scroll view, while
                // the exception is logged either way.
                Snackbar.make(binding.scrollView, "Something error", -1).show();
            }
            AnalyticsTracker.logException(new Throwable("Book download is null"));
            return;
        }
        // Without a context or activity the download is abandoned and the state is not changed.
        if (context == null || getActivity() == null) {
            return;
        }
        if (DownloadUtils.isDownloadManagerEnabled(context)) {
            // The state moves to Pending, then to Downloading after 500 ms, and after another 500
            // ms the activity starts the download, about one second after the click.
            viewModel.downloadState.set(BookDetailPresenter.DownloadState.Pending);
            // Start download
            final Handler handler = new Handler();
            handler.postDelayed(() -> startDownloadDelayed(handler, book), 500);
        } else {
            // With DownloadManager disabled, a dialog offers to enable it. The download is not
            // retried after enabling.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            // Setting Dialog Message
            alertDialog.setMessage("DownloadManager is disabled. Please enable it.");

            // Setting Dialog Title
            alertDialog.setTitle("Download book");

            // Setting positive button
            alertDialog.setPositiveButton("OK", (dialog, which) -> openDownloadSettings(dialog, which));

            // Showing Alert Message
            alertDialog.create();
            alertDialog.show();
        }
    }

    private void startDownloadDelayed(Handler handler, Book book) {
        // Set download status
        viewModel.downloadState.set(BookDetailPresenter.DownloadState.Downloading);

        // The same Handler schedules the second 500 ms step.
        handler.postDelayed(() -> startBookDownload(book), 500);
    }

    private void openDownloadSettings(DialogInterface dialog, int which) {
        DownloadUtils.enableDownloadManager(context);
    }

    private void openLoginDialog(DialogInterface dialog, int which) {
        // Analytics for login action
        AnalyticsTracker.trackDialogLogin(getScreenName(), "go");

        // The login completion callback is empty, so nothing here reloads after a successful
        // login.
        LoginDialog.newInstance().show(getChildFragmentManager(), () -> {
        });
    }

    private void startBookDownload(Book book) {
        // If the activity is gone when the delay ends, the download is skipped.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).downloadBook(book);
        }
    }

    private void navigateToBook(Book book, MainActivity activity) {
        // The delayed branch of navigateWhenAttached, which passes the book id and the presenter's
        // file path for this context to the reader screen.
        BookDetailFragmentDirections.ActionBookDetailFragmentToReaderActivity navigation = BookDetailFragmentDirections.actionBookDetailFragmentToReaderActivity(book.getId(), viewModel.getBookPath(context));
        NavigationUtils.navigateWithController(activity.getNavController(), navigation);
    }

    /**
     * When isAdded() is false, navigation waits 100 ms. Otherwise it happens at once, and both paths
     * build the same read action with the book file path.
     */
    private void navigateWhenAttached(Book book, MainActivity activity) {
        if (!isAdded()) {
            final Handler handler = new Handler();
            handler.postDelayed(() -> navigateToBook(book, activity), 100);
        } else {
            BookDetailFragmentDirections.ActionBookDetailFragmentToReaderActivity navigation = BookDetailFragmentDirections.actionBookDetailFragmentToReaderActivity(book.getId(), viewModel.getBookPath(context));
            NavigationUtils.navigateWithController(activity.getNavController(), navigation);
        }
    }
}
