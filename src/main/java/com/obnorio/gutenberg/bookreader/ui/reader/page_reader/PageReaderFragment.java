package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubLink;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.ScrollItem;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayNextPreviousEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayPlayPauseEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.PageChangeEvent;
import com.obnorio.gutenberg.bookreader.databinding.PageReaderBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderCallback;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragmentArgs;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechDialog;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogArgs;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogFragment;
import com.obnorio.gutenberg.bookreader.utils.DebugLog;
import com.obnorio.gutenberg.bookreader.utils.ViewUtils;
import com.obnorio.gutenberg.bookreader.utils.media.MediaOverlayController;
import com.obnorio.gutenberg.bookreader.utils.media.MediaOverlayListener;
import com.obnorio.gutenberg.bookreader.view.adapter.pager.EpubPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reader screen that shows one pager page per spine entry of the loaded book. It also hosts the
 * toolbar, floating menu, search and media overlay playback, and receives EventBus events between
 * G1 and N1.
 */
public class PageReaderFragment extends BaseFragment<PageReaderBinding, PageReaderViewModel>
        implements PageReaderView, FloatingSearchView.OnSearchListener, ReaderCallback, MediaOverlayListener {

    /**
     * Set by PageReaderInjector. It must be present before createViewModel runs.
     */
    ViewModelProvider.Factory factory;

    /**
     * Set by PageReaderInjector. It must be present before f2 attaches it to the pager.
     */
    EpubPagerAdapter adapter;

    private PageReaderViewModel viewModel;
    private PageReaderBinding binding;

    private ViewPager2 pager;
    /**
     * A value of 1 gives vertical paging; any other value gives horizontal.
     */
    private int direction = 1;
    private String tag = "PageReaderFragment";
    /**
     * True when the book id does not parse as an int, for example "3000000000" or "abc". The
     * finish state is then never loaded.
     */
    private boolean isNonNumericId = false;
    private MediaOverlayController mediaOverlayController;
    /**
     * Lets navigatePage allow at most one page change per 1000 ms.
     */
    private long lastPageChangeTime = 0;

    private List<SearchResult> searchResults = new ArrayList<>();
    private String searchQuery;

    private ScrollItem scrollItem;

    /**
     * Returns true when there is no activity or its toolbar is already shown. toggleToolbar hides
     * the bars in that case.
     */
    private boolean isActivityUnavailable() {
        ReaderActivity activity = (ReaderActivity) getActivity();
        return activity == null || activity.isToolbarShown();
    }

    private void onMenuClicked(View v) {

        Analytics.logFloatingMenu(viewModel.floatingMenuOpen.j() ? "close" : "open");

        toggleFloatingMenu();
    }

    private void onTextSpeechClicked(View v) {
        Analytics.logOpenDialog("TextSpeechDialog");

        // Before the controller exists, the dialog opens as not playing at speed ONE.
        boolean isPlaying = mediaOverlayController != null && mediaOverlayController.isPlaying();
        MediaOverlaySpeedEvent.Speed speed = mediaOverlayController != null ? mediaOverlayController.getSpeed() : MediaOverlaySpeedEvent.Speed.ONE;
        TextSpeechDialog.newInstance(isPlaying, speed).r3(M0(), TextSpeechDialog.class.getName());
        hideFloatingMenu();
    }

    private void onConfigurationClicked(View v) {

        Analytics.logOpenDialog("ConfigurationDialog");

        new ConfigurationDialog().showDialog(this.M0(), this);
        hideFloatingMenu();
    }

    /**
     * The item stays set after posting, so getScrollItem still returns it until clearScrollItem.
     */
    private void postScrollItem() {
        if (scrollItem != null) {
            EventBus.getDefault().k(scrollItem);
        }
    }

    private void setupListeners() {

        // Keeps the menu button above the navigation bar
        ((ViewGroup.MarginLayoutParams) binding.floatingMenu.fabMenu.getLayoutParams())
                .bottomMargin = getNavigationBarHeight();

        binding.floatingMenu.fabMenu.setOnClickListener(this::onMenuClicked);
        binding.floatingMenu.fabSpeech.setOnClickListener(this::onTextSpeechClicked);
        binding.floatingMenu.fabSettings.setOnClickListener(this::onConfigurationClicked);
    }

    private void toggleFloatingMenu() {
        animateFloatingMenu(!viewModel.floatingMenuOpen.j());
    }

    private void applyNightMode(boolean isNightMode) {
        viewModel.nightMode.k(isNightMode);
        int color = b1().getColor(isNightMode ?
                R.color.text_night_mode
                : R.color.text_day_mode);

        Drawable searchIcon = binding.toolbar.getMenu().findItem(R.id.menu_action_search).getIcon();

        ViewUtils.tintDrawable(color, searchIcon);
        ViewUtils.tintDrawable(color, binding.toolbar.getOverflowIcon());

        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).applyTextColor(color);
        }
    }

    private void animateFloatingMenu(boolean open) {

        Animation close = AnimationUtils.loadAnimation(N0(), R.anim.floating_close);
        Animation openAnim = AnimationUtils.loadAnimation(N0(), R.anim.floating_open);
        Animation rotateOpen = AnimationUtils.loadAnimation(N0(), R.anim.floating_rotate_clock);
        Animation rotateClose = AnimationUtils.loadAnimation(N0(), R.anim.floating_rotate_anticlock);

        if (!open) {
            binding.floatingMenu.fabSpeech.startAnimation(close);
            binding.floatingMenu.fabSettings.startAnimation(close);
            binding.floatingMenu.fabMenu.startAnimation(rotateClose);
        } else {
            binding.floatingMenu.fabSpeech.startAnimation(openAnim);
            binding.floatingMenu.fabSettings.startAnimation(openAnim);
            binding.floatingMenu.fabMenu.startAnimation(rotateOpen);
        }

        viewModel.floatingMenuOpen.k(open);
    }

    /**
     * Swiping is off, so pages change only from code: navigation, search results, highlights and
     * anchors.
     */
    private void setupViewPager() {
        pager.setUserInputEnabled(false);

        pager.setOffscreenPageLimit(1);

        // Both callbacks pause playback and post a PageChangeEvent, so one page change can post
        // the event more than once.
        pager.g(new ViewPager2.i_2() {
            @Override
            public void a(int state) {
                super.a(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {

                    int fragmentIndex = pager.getCurrentItem();
                    EventBus.getDefault().k(new PageChangeEvent(fragmentIndex));
                    pauseButtonClicked(new MediaOverlayPlayPauseEvent(false, true));
                }
            }

            @Override
            public void c(int position) {
                super.c(position);
                pauseButtonClicked(new MediaOverlayPlayPauseEvent(false, true));
                EventBus.getDefault().k(new PageChangeEvent(position));
            }
        });

        direction = viewModel.getConfig().getDirection();
        pager.setOrientation(direction == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);

    }

    /**
     * Lookup order is chapter id, then href, then numeric index. A non-empty id that matches
     * nothing returns 0 and never tries the href.
     */
    private int getStartIndex(ReadPosition readPosition) {

        if (readPosition == null) {
            return 0;
        }

        if (!TextUtils.isEmpty(readPosition.getChapterId())) {
            String id = readPosition.getChapterId();
            return findSpineIndex("id", id);
        }

        if (!TextUtils.isEmpty(readPosition.getChapterHref())) {
            String href = readPosition.getChapterHref();
            return findSpineIndex("href", href);
        }

        // -1 means unset. An index at or past the spine count falls back to 0.
        if (readPosition.getChapterIndex() > -1) {
            if (viewModel != null) {
                EpubDatabase database = viewModel.epubDatabase.j();
                if (database != null && readPosition.getChapterIndex() < database.spines.size()) {
                    return readPosition.getChapterIndex();
                }
            }
        }

        return 0;
    }

    /**
     * Returns the first match. It returns 0 when nothing matches, no database is loaded, or the
     * attribute is unknown, so 0 also stands for "not found".
     */
    private int findSpineIndex(String attribute, String value) {
        if (viewModel != null) {
            EpubDatabase database = viewModel.epubDatabase.j();
            if (database != null) {
                List<EpubLink> spines = database.spines;
                for (int index = 0; index < spines.size(); index++) {
                    // An "id" lookup also falls through to the href match
                    switch (attribute) {
                        case "id": {
                            if (spines.get(index).getId().equals(value)) {
                                return index;
                            }
                        }
                        case "href": {
                            if (spines.get(index).getOriginalHref().equals(value)) {
                                return index;
                            }
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private EpubPageFragment getCurrentPageFragment() {
        return adapter.getPageFragment(pager.getCurrentItem());
    }

    /**
     * Result is in pixels: a 126 px bar gives 206. Without the system resource it gives 80.
     */
    private int getNavigationBarHeight() {
        Resources resources = b1();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId) + 80;
        }
        return 80;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_reader;
    }

    /**
     * Also called directly by the page callbacks. Does nothing until the book is loaded and a
     * current page fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseButtonClicked(MediaOverlayPlayPauseEvent event) {

        EpubDatabase database = viewModel.epubDatabase.j();
        if (database == null) {
            return;
        }

        EpubPageFragment pageAdapter = getCurrentPageFragment();
        if (pageAdapter == null) {
            return;
        }
        // Relies on the pager index being a valid spine index. Adapter and database get their
        // spines from the same EpubDatabase in onBookLoaded.
        String href = database.spines.get(pager.getCurrentItem()).getHref();

        event.setHref(href);
        if (mediaOverlayController != null) {
            mediaOverlayController.playPause(event);

            // mediaPlaying changes only when a controller received the event.
            viewModel.mediaPlaying.k(event.isPlay());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speedChanged(MediaOverlaySpeedEvent event) {
        if (mediaOverlayController != null) {
            mediaOverlayController.setSpeed(event.getSpeed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void directionChange(MediaOverlayNextPreviousEvent event) {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        if (epubPageFragment != null) {
            // Next/previous overlay steps always pass false as isFirstPage.
            epubPageFragment.highlightMediaOverlay(false, event.isNext());
        }
    }

    @Override
    public ScrollItem getScrollItem() {
        return scrollItem;
    }

    @Override
    public void rewind() {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        if (epubPageFragment != null) {
            epubPageFragment.rewind();
        }
    }

    @Override
    public void clearScrollItem() {
        scrollItem = null;
    }

    @Override
    public int getCurrentPageIndex() {
        return pager.getCurrentItem();
    }

    @Override
    public void updateFinishMenuItem(Boolean isFinish) {
        binding.toolbar.getMenu().findItem(R.id.menu_action_mark_finish)
                .setTitle(h1(isFinish ? R.string.action_mark_unfinished : R.string.action_mark_finish));
    }

    @Override
    public PageReaderViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, factory).get(PageReaderViewModel.class);
        return viewModel;
    }

    @Override
    public boolean canExit() {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        // Exit is allowed with no current page, when its q() is false, or once its view model is
        // ready.
        return epubPageFragment == null || !epubPageFragment.q() || epubPageFragment.isViewModelReady();
    }

    @Override
    public void onNavigate(String uri) {
        if (mediaOverlayController != null) {
            mediaOverlayController.navigate(uri);
        }
    }

    @Override
    public void toggleToolbar() {

        // A tap with the menu open only closes the menu; the toolbar stays as it is.
        if (viewModel.floatingMenuOpen.j()) {
            hideFloatingMenu();
            return;
        }

        if (getActivity() != null) {

            ReaderActivity activity = ((ReaderActivity) getActivity());

            // Toolbar, menu button and system UI are hidden or shown together.
            if (isActivityUnavailable()) {
                binding.toolbar.setVisibility(View.GONE);
                binding.floatingMenu.fabMenu.l();

                activity.hideSystemUi();
            } else {
                binding.floatingMenu.fabMenu.t();
                activity.showSystemUi();

                binding.toolbar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void savePosition(ReadPosition readPosition) {
        viewModel.saveReadPosition(readPosition);
    }

    @Override
    public void setNightMode() {
        DebugLog.e(tag + "-> " + "setNightMode");
        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setNightMode(true);
        }
        applyNightMode(true);
    }

    @Override
    public void setDayMode() {
        DebugLog.e(tag + "-> " + "setDayMode");
        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setNightMode(false);
        }
        applyNightMode(false);
    }

    @Override
    public void onDirectionChange(int direction) {

        DebugLog.e(tag + "-> " + "onDirectionChange -> " + Config.toStringDirection(direction));

        // Kept in step with the orientation, using the same 1 = vertical rule as setupViewPager.
        this.direction = direction;

        pager.setOrientation(direction == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
    }

    @Override
    public void f2(View view, Bundle savedInstanceState) {
        super.f2(view, savedInstanceState);

        binding = getViewDataBinding();

        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setToolbar(binding.toolbar);
        }

        ((ViewGroup.MarginLayoutParams) binding.appBar.getLayoutParams()).topMargin = getStatusBarHeight();

        // pager must be assigned before setupListeners and setupViewPager, which both use it.
        pager = binding.viewPager;
        pager.setAdapter(adapter);

        setupListeners();
        setupViewPager();
    }

    @Override
    public void openSearch() {

        if (S0() != null) {

            SearchContentFragment searchContentFragment = new SearchContentFragment();
            searchContentFragment.X2(this, 1000);
            searchContentFragment.r3(S0(), getScreenName());
        } else {
            Analytics.logException(new Throwable("Cannot get fragment manager"));
        }
    }

    /**
     * index must be valid in results, or List.get throws. A result whose href matches no spine
     * opens page 0.
     */
    public void openSearchResult(List<SearchResult> results, int index, String query) {

        SearchResult searchResult = results.get(index);

        // Copied into the field list that getSearchResults hands out.
        searchResults.clear();
        searchResults.addAll(results);
        searchQuery = query;

        int pagePosition = findSpineIndex("href", searchResult.getOriginalHref());

        pager.j(pagePosition, false);

        // The scroll item carries the same index passed to pager.j, so the page can match it to
        // itself.
        scrollItem = new ScrollItem();
        scrollItem.setChapterIndex(pagePosition);
        scrollItem.setSearchResult(searchResult);
        postScrollItem();

        EpubDatabase database = viewModel.epubDatabase.j();
        if (database != null && database.spines != null && database.spines.size() > pagePosition) {
            Analytics.logChapter(database.spines.get(pagePosition).chapterTitle);
        }

    }

    public void scrollToHighlight(HighlightImpl highlight) {
        // The highlight's page number is used directly as a spine index.
        pager.j(highlight.getPageNumber(), false);

        scrollItem = new ScrollItem();
        scrollItem.setChapterIndex(highlight.getPageNumber());
        scrollItem.setHighlightId(highlight.getRangy());
        postScrollItem();
    }

    /**
     * Calls within 1000 ms of the last change are ignored. Out-of-range moves do not reset the
     * timer.
     */
    @Override
    public void navigatePage(boolean right) {
        DebugLog.log("Change page isNext = " + right);
        if (System.currentTimeMillis() - lastPageChangeTime > 1000) {
            int currentIndex = pager.getCurrentItem();
            int nextIndex = currentIndex + (right ? 1 : -1);

            // With 10 pages at index 9, going right gives 10 and marks the book finished once.
            // Going left from 0 does nothing.
            if (nextIndex < 0 || nextIndex >= adapter.getItemCount()) {
                if (right && nextIndex == adapter.getItemCount()) {
                    DebugLog.log("Reach to the end");
                    if (!viewModel.isFinished()) {
                        showToast("Congratulations! You have finished reading this book.");
                        viewModel.markFinished();
                    }
                }
            } else {
                lastPageChangeTime = System.currentTimeMillis();
                pager.setCurrentItem(nextIndex);
                EpubDatabase database = viewModel.epubDatabase.j();
                if (database != null && database.spines != null && database.spines.size() > nextIndex) {
                    Analytics.logChapter(database.spines.get(nextIndex).chapterTitle);
                }
            }
        }
    }

    @Override
    public void highlightMediaOverlay(boolean isFirstPage, boolean playAudio) {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        if (epubPageFragment != null) {
            epubPageFragment.highlightMediaOverlay(isFirstPage, playAudio);
        }
    }

    public void onBookLoaded(String bookId, EpubDatabase epubDatabase) {
        try {
            // Any parse failure, including null, counts as a non-numeric id.
            Integer.parseInt(bookId);
            isNonNumericId = false;
        } catch (Exception e) {
            isNonNumericId = true;
        }
        viewModel.setBookId(bookId);
        viewModel.initToolbar(binding.appBar, this, binding.toolbar, this);
        applyNightMode(viewModel.getConfig().isNightMode());

        if (!isNonNumericId) {
            viewModel.loadFinishState();
        }

        // Must be stored before getStartIndex, whose lookups read viewModel.epubDatabase.
        viewModel.epubDatabase.k(epubDatabase);

        binding.toolbar.setTitle(epubDatabase.bookTitle);
        adapter.setBookId(bookId);
        adapter.setSpines(epubDatabase.spines);
        // The whole adapter is rebound because its spine list was replaced.
        adapter.notifyDataSetChanged();

        int startIndex = getStartIndex(viewModel.getReadPosition());
        pager.j(startIndex, false);
    }

    @Override
    public ReadPosition getReadPosition() {
        return viewModel.getReadPosition();
    }

    /**
     * Converts pixels to dp: a 168 px toolbar at density 3.0 gives 56. A density of 0 or less is
     * treated as 1.
     */
    @Override
    public int getBottomDistraction() {
        int bottom = (binding != null && binding.toolbar != null) ? binding.toolbar.getHeight() : 0;
        float scale = b1().getDisplayMetrics().density;
        int distraction = (int) (bottom / (scale > 0 ? scale : 1));
        DebugLog.e(tag + " -> getBottomDistraction = " + distraction);
        return distraction;
    }

    @Override
    public int getTopDistraction() {
        // Same conversion as getBottomDistraction, with the status bar height added.
        int top = getStatusBarHeight() + ((binding != null && binding.toolbar != null) ? binding.toolbar.getHeight() : 0);
        float scale = b1().getDisplayMetrics().density;
        int distraction = (int) (top / (scale > 0 ? scale : 1));
        DebugLog.e(tag + " -> getTopDistraction = " + distraction);
        return distraction;
    }

    public boolean isNonNumericId() {
        return isNonNumericId;
    }

    @Override
    public boolean navigateToAnchor(String anchor) {
        EpubDatabase database = viewModel.epubDatabase.j();

        if (database != null) {
            List<EpubLink> spines = database.spines;
            for (EpubLink spine : spines) {
                if (anchor.contains(spine.href)) {
                    // indexOf gives the first equal entry when equal links repeat.
                    int idx = spines.indexOf(spine);

                    pager.j(idx, false);

                    scrollItem = new ScrollItem();
                    scrollItem.setChapterIndex(idx);
                    scrollItem.setAnchorId(anchor);
                    postScrollItem();

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void G1(Bundle savedInstanceState) {
        super.G1(savedInstanceState);

        // Registration here is paired with the unregister in N1.
        EventBus.getDefault().o(this);

        viewModel.setNavigator(this);

        mediaOverlayController = new MediaOverlayController(N0(), this);
    }

    @Override
    public void b2() {
        super.b2();
        // Creates the controller if it is missing before resuming it.
        if (mediaOverlayController == null) {
            mediaOverlayController = new MediaOverlayController(N0(), this);
        }
        mediaOverlayController.onResume(N0());
    }

    @Override
    public void W1() {
        super.W1();

        if (mediaOverlayController != null) {
            mediaOverlayController.onPause();
        }
    }

    @Override
    public void N1() {
        EventBus.getDefault().q(this);
        super.N1();
    }

    public void hideFloatingMenu() {
        // Does nothing when the menu is already closed, so no close animation plays twice.
        if (viewModel.floatingMenuOpen.j()) {
            animateFloatingMenu(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showReportDialog() {
        // Needs a numeric book id. Any failure, including a non-numeric id, is swallowed and no
        // dialog appears.
        try {
            ReportDialogArgs args = ReportDialogArgs.create(Integer.parseInt((viewModel.getBookId())));
            ReportDialogFragment reportDialog = ReportDialogFragment.newInstance(args);
            reportDialog.showDialog(M0());
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the live list, which openSearchResult clears and refills.
     */
    public List<SearchResult> getSearchResults() {
        return searchResults;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        showToast("suggest");
    }

    @Override
    public void onSearchAction(String currentQuery) {

        // Without a fragment manager the problem is only logged and no search screen opens.
        if (S0() != null) {
            Analytics.logSearch(getScreenName(), currentQuery);

            SearchContentFragment searchContentFragment = new SearchContentFragment();
            SearchContentFragmentArgs.Builder builder = new SearchContentFragmentArgs.Builder();
            builder.setQuery(currentQuery);
            searchContentFragment.M2(builder.build().toBundle());
            searchContentFragment.X2(this, 1000);
            searchContentFragment.r3(S0(), getScreenName());
        } else {
            Analytics.logException(new Throwable("Cannot get fragment manager"));
        }
    }

}
