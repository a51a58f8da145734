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
import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.databinding.BookDetailBinding;
import com.obnorio.gutenberg.bookreader.view.adapter.BookAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.ReviewAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.ReviewAdapterListener;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialog;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataDialog;
import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogArgs;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogFragment;
import com.obnorio.gutenberg.bookreader.utils.BookFileUtils;
import com.obnorio.gutenberg.bookreader.utils.DebugLog;
import com.obnorio.gutenberg.bookreader.utils.DownloadUtils;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.obnorio.gutenberg.bookreader.utils.PermissionUtils;
import com.obnorio.gutenberg.bookreader.utils.ScrollUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Detail screen for one book. It is the view model's navigator and handles review, related-book
 * and search callbacks. It also tracks download progress broadcasts for the book being shown.
 */
public class BookDetailFragment extends BaseFragment<BookDetailBinding, BookDetailViewModel>
        implements BookDetailView, ReviewAdapterListener.ReviewActionListener,
        BookAdapter.BookAdapterListener, FloatingSearchView.OnSearchListener {

    ViewModelProvider.Factory viewModelFactory;
    ReviewAdapter reviewAdapter;
    BookAdapter bookSameAuthorAdapter;
    BookAdapter bookSameCategoryAdapter;
    private BookDetailViewModel viewModel;
    private BookDetailBinding binding;
    private Context context;

    /**
     * Registered in b2 and unregistered in W1. Broadcasts about any book other than the one whose
     * id the view model holds are ignored.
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

                // A "progress" broadcast forces the Downloading state and truncates the progress
                // double to int, so 42.7 shows as 42; a missing extra counts as 0.
                if (type != null && type.equalsIgnoreCase("progress")) {
                    DebugLog.log("Progress = " + (int) intent.getDoubleExtra("progress", 0));
                    viewModel.downloadStatus.k(BookDetailViewModel.DownloadStatus.Downloading);
                    viewModel.downloadProgress.k((int) intent.getDoubleExtra("progress", 0));
                } else {
                    // Any other type, including a missing one, makes the view model work out the
                    // download status again instead of trusting the broadcast.
                    viewModel.updateDownloadStatus();
                }
            }
        }
    };

    private void onNavigationClick(View view) {
        goBack();
    }

    /**
     * Expects a non-null value, since the Boolean is unboxed to choose the drawable.
     */
    private void updateBookmarkIcon(Boolean bookmark) {
        Drawable icon = ContextCompat.getDrawable(context, bookmark ? R.drawable.ic_bookmark : R.drawable.ic_no_bookmark);
        binding.toolbar.getMenu().findItem(R.id.menu_action_bookmark).setIcon(icon);
    }

    /**
     * A marked book offers "mark unfinished", otherwise "mark finish". The value must be non-null
     * for the same unboxing reason.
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
        NavigationUtils.navigate(view, BookDetailFragmentDirections.actionAuthor(author));
        Analytics.logAuthorClick(getBaseActivity(), author.getName());
    }

    /**
     * Opens the review editor with the user's existing review and the review summary.
     */
    @Override
    public void onWriteReviewClick(View view) {
        Review review = viewModel.reviewData.j().getUserReview();

        // With no review yet, an empty one carrying the current user name is created and stored
        // back, so the navigation argument is never null.
        if (review == null) {
            review = new Review();
            review.setUserName(viewModel.getDataManager().getCurrentUserName());
            viewModel.reviewData.j().setUserReview(review);
        }

        NavigationUtils.navigate(view, BookDetailFragmentDirections.actionWriteReview(viewModel.book.j().getId(),
                viewModel.reviewData.j().getUserReview(),
                viewModel.reviewData.j().getSummary()));

        Analytics.logWriteReviewClick(getBaseActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = N0();
    }

    /**
     * Order matters here. The navigator is set before the observers are attached, so callbacks
     * raised by the first data have a target.
     */
    @Override
    public void G1(Bundle savedInstanceState) {
        super.G1(savedInstanceState);

        // Set viewModel view
        viewModel.setNavigator(this);

        // A stored copy of the book is restored only when storage permission is already held and
        // BookFileUtils reports that it should be.
        if (PermissionUtils.hasStoragePermission(context)
                && BookFileUtils.shouldRestoreBook(viewModel.getBookId())) {
            BookFileUtils.restoreBook(context, viewModel.getBookId());
        }

        // Set data observers
        viewModel.getBookLiveData().h(this, viewModel.book::k);
        viewModel.getReviewLiveData().h(this, viewModel.reviewData::k);

        // Get data
        viewModel.updateDownloadStatus();
        // The review adapter reports actions back to this fragment through onReviewAction.
        reviewAdapter.setListener(this);
    }

    @Override
    public void L1() {
        super.L1();
    }

    /**
     * Does nothing until the book has loaded and the fragment has an activity.
     */
    @Override
    public void onReadClick() {
        Book book = viewModel.book.j();

        if (book == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        Analytics.logReadClick();

        if (getActivity() != null) {
            // The host activity must be a MainActivity, because the cast fails otherwise.
            // Navigation is handed to performAction instead of run directly.
            MainActivity activity = (MainActivity) getActivity();
            activity.performAction(() -> navigateWhenAttached(book, activity));
        }
    }

    /**
     * A sourceFrom of 1 selects from the book's authors, and any other value selects from its
     * categories. The position must be a valid index in that list.
     */
    public void openAuthorOrCategory(int sourceFrom, int position) {
        if (sourceFrom == 1) {
            Author author = viewModel.book.j().getAuthors().get(position);
            BookDetailFragmentDirections.AuthorNavigation navigation = BookDetailFragmentDirections.actionAuthor(author);
            NavigationUtils.navigate(binding.getRoot(), navigation);
            // Analytics for click on author
            Analytics.logOpenAuthor(getBaseActivity(), author.getName());
        } else {
            Category category = viewModel.book.j().getCategories().get(position);
            BookDetailFragmentDirections.CategoryNavigation navigation = BookDetailFragmentDirections.actionCategory(category);
            NavigationUtils.navigate(binding.getRoot(), navigation);

            // Analytics for click on category
            Analytics.logOpenCategory(getBaseActivity(), category.getName());
        }
    }

    @Override
    public void onReviewAction(Review review, int action) {
        viewModel.handleReviewAction(review, action);
        Analytics.logReviewAction(action);
    }

    @Override
    public void onDownloadClick() {
        // When permission is missing, request code 1003 is used. The result path below starts the
        // download once the permission is held.
        if (PermissionUtils.hasStoragePermission(context)) {
            startDownload();
        } else {
            // Request permission
            PermissionUtils.requestStoragePermission(this, 1003);
        }
    }

    @Override
    public void W1() {
        super.W1();
        // unregisterReceiver throws if the receiver was never registered, for example when b2 ran
        // without an activity. That exception is logged rather than propagated.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
        } catch (Exception ex) {
            Analytics.logException(ex);
        }
    }

    @Override
    public void onError(Throwable error) {
        displayMessageRes(R.string.action_failed);

        // Analytics for failed action
        Analytics.logActionFailed(getBaseActivity(), error.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked, so any permission result starts a download when storage
        // permission is now granted.
        if (PermissionUtils.hasStoragePermission(context)) {
            startDownload();
        }
    }

    @Override
    public void onMessage(String message) {
        displayMessage(message);

        // Analytics for action on book detail
        Analytics.logActionMessage(getBaseActivity(), message);
    }

    @Override
    public void b2() {
        super.b2();
        if (getActivity() != null) {
            // Not exported, so only broadcasts from inside this app reach the receiver. Data is
            // loaded again every time this runs.
            ContextCompat.registerReceiver(getActivity(), downloadReceiver,
                    new IntentFilter("com.obnorio.gutenberg.bookreader.INTENT_DOWNLOAD"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Get data
        viewModel.loadData();
    }

    /**
     * Saves the scroll offset as {x, y} only while the binding exists. g2 reads it back under the
     * same key.
     */
    @Override
    public void c2(Bundle outState) {
        super.c2(outState);
        if (binding != null) {
            // Save scroll position
            int[] position = {binding.scrollView.getScrollX(),
                    binding.scrollView.getScrollY()};
            outState.putIntArray("ARTICLE_SCROLL_POSITION", position);
        }
    }

    @Override
    public void onReportClick() {
        ReportDialogFragment.newInstance(ReportDialogArgs.createArguments(viewModel.getBookId()))
                .showDialog(M0());
    }

    @Override
    public void showMessage(String message) {
        displayMessage(message);
    }

    /**
     * The transition names must match the shared-element names used in onBookClick, so the cover
     * and title animate between detail screens.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();

        // Set transition name
        ViewCompat.setTransitionName(binding.getRoot().findViewById(R.id.img_cover),
                "book_detail_cover");
        ViewCompat.setTransitionName(binding.getRoot().findViewById(R.id.book_title),
                "book_detail_title");

        V2(new ScrollUtils());

        binding.recyclerReviews.setAdapter(reviewAdapter);
        binding.recyclerSameAuthor.setAdapter(bookSameAuthorAdapter);
        binding.recyclerSameCategory.setAdapter(bookSameCategoryAdapter);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Set view control listener
        bookSameAuthorAdapter.setListener(this);
        bookSameCategoryAdapter.setListener(this);

        // Setup searchable view
        viewModel.setupSearchView(binding.searchView, this, binding.toolbar, this);
        viewModel.bookmarked.h(l1(), this::updateBookmarkIcon);
        viewModel.finished.h(l1(), this::updateFinishedTitle);

        // Lends the layout container to the host activity, which again has to be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).attachContainer(binding.layoutContainer);
        }
    }

    @Override
    public void onDataChanged() {
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void g2(Bundle savedInstanceState) {
        super.g2(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore scroll position
            int[] position = savedInstanceState.getIntArray("ARTICLE_SCROLL_POSITION");
            if (position != null && binding != null) {
                // Posted to the scroll view's queue rather than applied at once, so the offset is
                // set after pending work on that view.
                binding.scrollView.post(() -> restoreScrollPosition(position));
            }
        }
    }

    private void restoreScrollPosition(int[] position) {
        binding.scrollView.scrollTo(position[0], position[1]);
    }

    /**
     * "Later" only dismisses the dialog. "Login" logs "go" and opens the login dialog; "show" is
     * logged when the dialog appears.
     */
    @Override
    public void onLoginRequired() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Login require");
        alertDialog.setMessage("You need login to perform this action");

        alertDialog.setPositiveButton("Login",
                (dialog, which) -> openLoginDialog(dialog, which));

        alertDialog.setNegativeButton("Later", null);

        alertDialog.show();

        // Analytics for show login required dialog
        Analytics.logLoginRequired(getBaseActivity(), "show");
    }

    @Override
    public void onShowMoreData(int from, ArrayList<String> titles) {
        MoreDataDialog dialog = MoreDataDialog
                .newInstance(MoreDataViewModel
                        .createArguments(from, titles));
        dialog.showDialog(M0());

        // Analytics for show more
        Analytics.logShowMore(getBaseActivity(), "show_more: " + from);
    }

    @Override
    public void onEditReviewClick(View view) {
        Review review = viewModel.reviewData.j().getUserReview();

        if (review == null) {
            review = new Review();
            review.setUserName(viewModel.getDataManager().getCurrentUserName());
            viewModel.reviewData.j().setUserReview(review);
        }

        NavigationUtils.navigate(view, BookDetailFragmentDirections.actionEditReview(viewModel.book.j().getId(), review));
        Analytics.logEditReviewClick(getBaseActivity());
    }

    @Override
    public void onSearchAction(String query) {
        final ArgumentBookRequest request = new ArgumentBookRequest();
        // Request type 6 is sent with the trimmed query. For example "  dickens " becomes the
        // title "Search for: dickens", while analytics gets the untrimmed text.
        request.setTypeBookRequest(6);
        request.setQuerySearch(query.trim());
        request.setTitle("Search for: " + query.trim());

        BookDetailFragmentDirections.SearchNavigation navigation = BookDetailFragmentDirections.actionSearch(request);
        NavigationUtils.navigate(binding.searchView, navigation);

        // Analytics for search book
        Analytics.logSearch(getBaseActivity(), query);
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        // Every suggestion the search view supplies must be a BookSearchSuggestion, or the cast
        // throws.
        BookSearchSuggestion suggestion = (BookSearchSuggestion) searchSuggestion;
        BookDetailFragmentDirections.BookDetailNavigation navigation = BookDetailFragmentDirections.actionBookDetail(suggestion.getBook());
        NavigationUtils.navigate(binding.searchView, navigation);

        // Analytics for clicking on suggestion
        Analytics.logSuggestionClick(getBaseActivity(), suggestion.getBook().getTitle());
    }

    /**
     * Returns -1 before initViewModel has created the view model.
     */
    public int getBookId() {
        if (viewModel != null) {
            return viewModel.getBookId();
        }
        return -1;
    }

    @Override
    public BookDetailViewModel initViewModel() {
        // When the view model already holds a book, the adapters are refilled from its cached
        // lists. Otherwise the book and its id come from the fragment arguments and are then
        // refreshed.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookDetailViewModel.class);

        // Load the book from the arguments when the view model has none yet
        if (viewModel.book.j() == null) {
            // Retrieve data information
            Bundle bundle = L0();

            if (bundle != null) {
                final BookDetailArgs args = BookDetailArgs.fromBundle(bundle);
                Book book = args.getBook();
                viewModel.book.k(book);
                viewModel.setBookId(book.getId());
            } else {
                // With no arguments only the error is logged, and refreshData still runs with
                // whatever book id the view model has.
                Analytics.logException(new Throwable("Cannot get data from view model"));
            }

            // Refresh data
            viewModel.refreshData();
        } else {
            bookSameCategoryAdapter.addItems(viewModel.book.j().getBookSameCategory());
            bookSameAuthorAdapter.addItems(viewModel.book.j().getBookSameAuthor());
            reviewAdapter.addItems(viewModel.reviewData.j().getReviews());
        }

        return viewModel;
    }

    public void goBack() {
        NavigationUtils.navigateUp(binding.toolbar);
        Analytics.logBackClick(getBaseActivity());
    }

    @Override
    public boolean isDownloaded() {
        return BookFileUtils.isBookDownloaded(context, viewModel.getBookId());
    }

    /**
     * Each shared element is paired with the transition name set in onViewCreated, so the cover
     * and title carry over to the new detail screen.
     */
    @Override
    public void onBookClick(View view, Book book) {
        // Add option to navigation by share element
        BookDetailFragmentDirections.BookDetailNavigation navigation = BookDetailFragmentDirections.actionBookDetail(book);
        FragmentNavigator.Extras.Builder extras =
                new FragmentNavigator.Extras.Builder();

        extras.addSharedElement(view.findViewById(R.id.img_cover),
                "book_detail_cover");

        extras.addSharedElement(view.findViewById(R.id.book_title),
                "book_detail_title");

        NavigationUtils.navigateWithExtras(view, navigation, extras.build());

        Analytics.logBookClick(getBaseActivity(), book.getTitle());
    }

    @Override
    public void onUrlClick(String url) {
        Analytics.logUrlClick(url);
        // The URL is logged even when it is not opened.
        if (getActivity() != null && Y0() != null) {
            PermissionUtils.openUrl(getActivity(), url);
        }
    }

    @Override
    public void onCategoryClick(View view, Category category) {
        // Click to go category page
        NavigationUtils.navigate(view, BookDetailFragmentDirections.actionCategory(category));
        Analytics.logCategoryClick(getBaseActivity());
    }

    /**
     * Without a book, a short Snackbar is shown and the problem is logged. Without a context or
     * activity, it returns silently.
     */
    private void startDownload() {
        Book book = viewModel.book.j();

        if (book == null) {
            if (binding != null && binding.scrollView != null) {
                Snackbar.make(binding.scrollView, "Something error", -1).M();
            }
            Analytics.logException(new Throwable("Book download is null"));
            return;
        }
        if (context == null || getActivity() == null) {
            return;
        }
        if (DownloadUtils.isDownloadManagerEnabled(context)) {
            viewModel.downloadStatus.k(BookDetailViewModel.DownloadStatus.Pending);
            // Start download
            final Handler handler = new Handler();
            // Status moves Pending, then Downloading 500 ms later, then after another 500 ms
            // MainActivity.downloadBook is called. That is about one second in all, on the thread
            // that created the Handler.
            handler.postDelayed(() -> startDownloadDelayed(handler, book), 500);
        } else {
            // When DownloadManager is disabled, the user is asked to enable it and no download
            // starts.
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

    /**
     * Reuses the caller's handler, so both delays run on the same thread.
     */
    private void startDownloadDelayed(Handler handler, Book book) {
        // Set download status
        viewModel.downloadStatus.k(BookDetailViewModel.DownloadStatus.Downloading);

        handler.postDelayed(() -> openBookReader(book), 500);
    }

    private void openDownloadSettings(DialogInterface dialog, int which) {
        DownloadUtils.enableDownloadManager(context);
    }

    private void openLoginDialog(DialogInterface dialog, int which) {
        // Analytics for login action
        Analytics.logLoginRequired(getBaseActivity(), "go");

        LoginDialog.newInstance().showWithCallback(M0(), () -> {
        });
    }

    private void openBookReader(Book book) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).downloadBook(book);
        }
    }

    private void navigateToBook(Book book, MainActivity activity) {
        BookDetailFragmentDirections.BookNavigation navigation = BookDetailFragmentDirections.actionRead(book.getId(), viewModel.getBookFilePath(context));
        NavigationUtils.navigateFrom(activity.getNavController(), navigation);
    }

    /**
     * When w1() is false, navigation waits 100 ms. Otherwise it happens at once, and both paths
     * build the same read action with the book file path.
     */
    private void navigateWhenAttached(Book book, MainActivity activity) {
        if (!w1()) {
            final Handler handler = new Handler();
            handler.postDelayed(() -> navigateToBook(book, activity), 100);
        } else {
            BookDetailFragmentDirections.BookNavigation navigation = BookDetailFragmentDirections.actionRead(book.getId(), viewModel.getBookFilePath(context));
            NavigationUtils.navigateFrom(activity.getNavController(), navigation);
        }
    }
}
