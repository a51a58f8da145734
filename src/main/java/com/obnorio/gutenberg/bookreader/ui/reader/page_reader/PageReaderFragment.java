/*
 * Drives the reader from book load to page navigation. onBookLoaded gives the injected adapter the
 * spine list, stores the database in the view model and jumps to the saved position. After that,
 * every jump (search hit, highlight, chapter link) moves the pager without animation and posts a
 * ScrollItem on EventBus so the page can scroll to its target. Pager page changes post a
 * PageChangeEvent and a pause event. Fullscreen, drawer and night mode are mirrored onto the
 * hosting ReaderActivity, which getActivity() is cast to throughout.
 */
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
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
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
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderPageView;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationDialog;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragmentArgs;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechDialog;
import com.obnorio.gutenberg.bookreader.ui.report.ReportDialogFragment;
import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModel;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;
import com.obnorio.gutenberg.bookreader.utils.media.MediaOverlayController;
import com.obnorio.gutenberg.bookreader.utils.media.MediaOverlayListener;
import com.obnorio.gutenberg.bookreader.reader.adapter.EpubPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reader screen that shows one pager page per spine entry of the loaded book. It also hosts the
 * toolbar, floating menu, search and media overlay playback, and receives EventBus events between
 * onCreate and onDestroy.
 */
public class PageReaderFragment extends BaseFragment<PageReaderBinding, PageReaderViewModel>
        implements PageReaderView, FloatingSearchView.OnSearchListener, ReaderPageView, MediaOverlayListener {

    /**
     * Set by PageReaderMemberInjector. It must be present before createViewModel runs.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set by PageReaderMemberInjector. It must be present before onViewCreated attaches it to the pager.
     */
    EpubPagerAdapter adapter;

    /**
     * Assigned in createViewModel; apart from getStartIndex and findSpineIndex, every reader
     * dereferences it without a null check.
     */
    private PageReaderViewModel viewModel;
    private PageReaderBinding binding;

    private ViewPager2 pager;
    /**
     * Orientation code: 1 means vertical and any other value horizontal; setupViewPager seeds it
     * from the config.
     */
    private int direction = 1;
    private String tag = "PageReaderFragment";
    /**
     * True when the book id failed Integer.parseInt in onBookLoaded; such books skip loadFinished.
     */
    private boolean isNonNumericId = false;
    /**
     * Created in onCreate and rebuilt in onResume when null; every other use checks it for null
     * first.
     */
    private MediaOverlayController mediaOverlayController;
    /**
     * Time in milliseconds of the last real page move in navigatePage; calls within 1000 ms of it
     * are ignored.
     */
    private long lastPageChangeTime = 0;

    /**
     * Copy of the list last passed to openSearchResult, kept together with searchQuery for the
     * getters.
     */
    private List<SearchResult> searchResults = new ArrayList<>();
    private String searchQuery;

    /**
     * Pending scroll target for a page: replaced on each jump, posted on EventBus, read through
     * getScrollItem and reset by clearScrollItem.
     */
    private ScrollItem scrollItem;

    /**
     * With no activity the bars count as shown; otherwise the activity's drawer-enabled flag
     * stands for bar visibility.
     */
    private boolean areBarsShown() {
        ReaderActivity activity = (ReaderActivity) getActivity();
        return activity == null || activity.isDrawerEnabled();
    }

    private void onMenuClicked(View v) {

        // Tracks the action about to happen, so an open menu is logged as "close".
        AnalyticsTracker.trackToggleFloating(viewModel.floatingMenuOpen.get() ? "close" : "open");

        toggleFloatingMenu();
    }

    private void onTextSpeechClicked(View v) {
        AnalyticsTracker.trackShowConfigDialog("TextSpeechDialog");

        // Without a controller the dialog opens as not playing, at speed ONE.
        boolean isPlaying = mediaOverlayController != null && mediaOverlayController.isPlaying();
        MediaOverlaySpeedEvent.Speed speed = mediaOverlayController != null ? mediaOverlayController.getSpeed() : MediaOverlaySpeedEvent.Speed.ONE;
        TextSpeechDialog.newInstance(isPlaying, speed).show(getChildFragmentManager(), TextSpeechDialog.class.getName());
        hideFloatingMenu();
    }

    private void onConfigurationClicked(View v) {

        AnalyticsTracker.trackShowConfigDialog("ConfigurationDialog");

        new ConfigurationDialog().show(this.getChildFragmentManager(), this);
        hideFloatingMenu();
    }

    private void postScrollItem() {
        // Nothing is posted until some jump has created a scroll item.
        if (scrollItem != null) {
            EventBus.getDefault().post(scrollItem);
        }
    }

    private void setupListeners() {

        // Keeps the menu button above the navigation bar
        ((ViewGroup.MarginLayoutParams) binding.appBar.buttonSecond.getLayoutParams())
                .bottomMargin = getNavigationBarHeight();

        // buttonSecond toggles the floating menu; animateFloatingMenu shows or hides buttonThird
        // and buttonFirst around it.
        binding.appBar.buttonSecond.setOnClickListener(this::onMenuClicked);
        binding.appBar.buttonThird.setOnClickListener(this::onTextSpeechClicked);
        binding.appBar.buttonFirst.setOnClickListener(this::onConfigurationClicked);
    }

    private void toggleFloatingMenu() {
        // Opens when closed and closes when open, reading the flag that animateFloatingMenu
        // writes.
        animateFloatingMenu(!viewModel.floatingMenuOpen.get());
    }

    private void applyNightMode(boolean isNightMode) {
        viewModel.nightMode.set(isNightMode);
        // The chosen text color tints the search icon, the overflow icon and the activity's drawer
        // icon.
        int color = getResources().getColor(isNightMode ?
                R.color.text_night_mode
                : R.color.text_day_mode);

        // The toolbar menu must already hold menu_action_search here; in onBookLoaded this call
        // follows setupSearchToolbar.
        Drawable searchIcon = binding.toolbar.getMenu().findItem(R.id.menu_action_search).getIcon();

        DateFormats.tintDrawable(color, searchIcon);
        DateFormats.tintDrawable(color, binding.toolbar.getOverflowIcon());

        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).updateDrawerIcon(color);
        }
    }

    private void animateFloatingMenu(boolean open) {

        // All four animations are loaded again on every call, though only two are used per
        // direction.
        Animation close = AnimationUtils.loadAnimation(getContext(), R.anim.floating_close);
        Animation openAnim = AnimationUtils.loadAnimation(getContext(), R.anim.floating_open);
        Animation rotateOpen = AnimationUtils.loadAnimation(getContext(), R.anim.floating_rotate_clock);
        Animation rotateClose = AnimationUtils.loadAnimation(getContext(), R.anim.floating_rotate_anticlock);

        // Closing plays floating_close on the two item buttons and the anticlockwise rotation on
        // the main button. Opening plays floating_open and the clockwise rotation.
        if (!open) {
            binding.appBar.buttonThird.startAnimation(close);
            binding.appBar.buttonFirst.startAnimation(close);
            binding.appBar.buttonSecond.startAnimation(rotateClose);
        } else {
            binding.appBar.buttonThird.startAnimation(openAnim);
            binding.appBar.buttonFirst.startAnimation(openAnim);
            binding.appBar.buttonSecond.startAnimation(rotateOpen);
        }

        // The flag is written after the animations start, so the next toggleFloatingMenu or
        // hideFloatingMenu call sees the new state.
        viewModel.floatingMenuOpen.set(open);
    }

    private void setupViewPager() {
        // With swiping off, pages change only through setCurrentItem calls in this class, unless
        // setScrollingEnabled turns input back on.
        pager.setUserInputEnabled(false);

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);

        // Both callbacks post a PageChangeEvent for the current index and call onPlayPauseEvent
        // directly with MediaOverlayPlayPauseEvent(false, true). A single page turn therefore
        // usually fires this pair twice: once on selection and again when scrolling settles.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {

                    int fragmentIndex = pager.getCurrentItem();
                    EventBus.getDefault().post(new PageChangeEvent(fragmentIndex));
                    onPlayPauseEvent(new MediaOverlayPlayPauseEvent(false, true));
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPlayPauseEvent(new MediaOverlayPlayPauseEvent(false, true));
                EventBus.getDefault().post(new PageChangeEvent(position));
            }
        });

        // Reads the view model's config when the view is created; setDirection changes the
        // orientation later.
        direction = viewModel.getConfig().getDirection();
        pager.setOrientation(direction == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);

    }

    /**
     * Resolves the saved position to a pager index. It tries the chapter id, then the href, then
     * the raw index; a null position or no usable field gives 0.
     */
    private int getStartIndex(ReadPosition readPosition) {

        if (readPosition == null) {
            return 0;
        }

        if (!TextUtils.isEmpty(readPosition.getChapterId())) {
            String id = readPosition.getChapterId();
            // An unmatched id yields 0 from findSpineIndex, and the href and index fields are then
            // not tried.
            return findSpineIndex("id", id);
        }

        if (!TextUtils.isEmpty(readPosition.getChapterHref())) {
            String href = readPosition.getChapterHref();
            return findSpineIndex("href", href);
        }

        // The raw index is used only when it lies inside the spine list: index 5 with 3 spines
        // falls back to 0.
        if (readPosition.getChapterIndex() > -1) {
            if (viewModel != null) {
                EpubDatabase database = viewModel.database.get();
                if (database != null && readPosition.getChapterIndex() < database.spines.size()) {
                    return readPosition.getChapterIndex();
                }
            }
        }

        return 0;
    }

    /**
     * Linear search returning the first matching spine index. No view model, no database, no match
     * or an unknown attribute all give 0, which looks the same as a match on the first spine.
     */
    private int findSpineIndex(String attribute, String value) {
        if (viewModel != null) {
            EpubDatabase database = viewModel.database.get();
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

    /**
     * Returns whatever the adapter holds for the current pager index; callers treat null as no
     * page to act on.
     */
    private EpubPageFragment getCurrentPageFragment() {
        return adapter.getFragment(pager.getCurrentItem());
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform dimension by name; an id of 0 means it is absent.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Adds 80 px to the bar height: a 126 px bar gives a 206 px margin, and without the
            // resource the margin is 80.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayPauseEvent(MediaOverlayPlayPauseEvent event) {

        // Serves both EventBus posts and direct calls from the pager callback. It does nothing
        // until a book is loaded and a current page fragment exists.
        EpubDatabase database = viewModel.database.get();
        if (database == null) {
            return;
        }

        EpubPageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment == null) {
            return;
        }
        // Pager index equals spine index because onBookLoaded gives the adapter the spine list, so
        // this is the current chapter's href.
        String href = database.spines.get(pager.getCurrentItem()).getHref();

        event.setHref(href);
        if (mediaOverlayController != null) {
            mediaOverlayController.playPause(event);

            // The view model's playing flag follows the event only when a controller received it.
            viewModel.mediaPlaying.set(event.isPlay());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speedChanged(MediaOverlaySpeedEvent event) {
        if (mediaOverlayController != null) {
            mediaOverlayController.setSpeed(event.getSpeed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPreviousEvent(MediaOverlayNextPreviousEvent event) {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        if (epubPageFragment != null) {
            // Next/previous overlay steps always pass false as clearOld.
            epubPageFragment.highlightMediaOverlay(false, event.isNext());
        }
    }

    @Override
    public ScrollItem getScrollItem() {
        return scrollItem;
    }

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
    public int getCurrentChapterIndex() {
        return pager.getCurrentItem();
    }

    @Override
    public void updateFinishMenuItem(Boolean isFinish) {
        // The item offers the opposite action: a finished book shows the mark-unfinished title.
        binding.toolbar.getMenu().findItem(R.id.menu_action_mark_finish)
                .setTitle(getString(isFinish ? R.string.action_mark_unfinished : R.string.action_mark_finish));
    }

    @Override
    public PageReaderViewModel createViewModel() {
        // Stores the instance that onCreate and the handlers use; the provider returns the same
        // instance for this fragment on later calls.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PageReaderViewModel.class);
        return viewModel;
    }

    @Override
    public boolean isPageBusy() {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        // Busy with no current page, when it is not added, or while it is still loading.
        return epubPageFragment == null || !epubPageFragment.isAdded() || epubPageFragment.isLoading();
    }

    @Override
    public void speakSentence(String sentence) {
        if (mediaOverlayController != null) {
            mediaOverlayController.speakSentence(sentence);
        }
    }

    @Override
    public void toggleToolbar() {

        // While the floating menu is open, a tap only closes it and leaves the bars alone.
        if (viewModel.floatingMenuOpen.get()) {
            hideFloatingMenu();
            return;
        }

        if (getActivity() != null) {

            ReaderActivity activity = ((ReaderActivity) getActivity());

            // Shown bars are hidden along with the menu button, and the activity goes fullscreen.
            // Hidden bars come back in reverse order.
            if (areBarsShown()) {
                binding.toolbar.setVisibility(View.GONE);
                binding.appBar.buttonSecond.hide();

                activity.enterFullscreen();
            } else {
                binding.appBar.buttonSecond.show();
                activity.exitFullscreen();

                binding.toolbar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void saveReadPosition(ReadPosition readPosition) {
        viewModel.saveReadPosition(readPosition);
    }

    @Override
    public void setNightMode() {
        // Tells the activity first, then tints this fragment's icons through applyNightMode.
        LogUtils.logError(tag + "-> " + "setNightMode");
        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setNightMode(true);
        }
        applyNightMode(true);
    }

    @Override
    public void setDayMode() {
        LogUtils.logError(tag + "-> " + "setDayMode");
        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setNightMode(false);
        }
        applyNightMode(false);
    }

    @Override
    public void setDirection(int direction) {

        LogUtils.logError(tag + "-> " + "onDirectionChange -> " + Config.toStringDirection(direction));

        // Same code mapping as setupViewPager: 1 is vertical, anything else horizontal.
        this.direction = direction;

        pager.setOrientation(direction == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken first because every later step reaches its views through the binding.
        binding = getBinding();

        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setupToolbar(binding.toolbar);
        }

        ((ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams()).topMargin = getStatusBarHeight();

        pager = binding.viewPager;
        // The adapter is attached before setupViewPager registers its callbacks; onBookLoaded
        // later supplies its links.
        pager.setAdapter(adapter);

        setupListeners();
        setupViewPager();
    }

    @Override
    public void openSearch() {

        if (getFragmentManager() != null) {

            SearchContentFragment searchContentFragment = new SearchContentFragment();
            // Registers this fragment as the dialog's target with request code 1000.
            searchContentFragment.setTargetFragment(this, 1000);
            searchContentFragment.show(getFragmentManager(), getScreenName());
        } else {
            AnalyticsTracker.logException(new Throwable("Cannot get fragment manager"));
        }
    }

    public void openSearchResult(List<SearchResult> results, int index, String query) {

        // index must lie inside results; the chosen hit decides the page.
        SearchResult searchResult = results.get(index);

        // Copies the results into this fragment's own list, so later changes to the caller's list
        // do not reach getSearchResults.
        searchResults.clear();
        searchResults.addAll(results);
        searchQuery = query;

        // Matches the hit by href only; an unknown href opens page 0.
        int pagePosition = findSpineIndex("href", searchResult.getOriginalHref());

        // false skips the smooth scroll animation.
        pager.setCurrentItem(pagePosition, false);

        // The scroll item carries the same index passed to setCurrentItem, so the page can match it to
        // itself.
        scrollItem = new ScrollItem();
        scrollItem.setChapterIndex(pagePosition);
        scrollItem.setSearchResult(searchResult);
        postScrollItem();

        EpubDatabase database = viewModel.database.get();
        // Guards the title lookup against a missing or short spine list.
        if (database != null && database.spines != null && database.spines.size() > pagePosition) {
            AnalyticsTracker.trackChangeSection(database.spines.get(pagePosition).chapterTitle);
        }

    }

    public void scrollToHighlight(HighlightImpl highlight) {
        // The highlight's page number serves directly as both the pager index and the scroll
        // item's chapter index.
        pager.setCurrentItem(highlight.getPageNumber(), false);

        scrollItem = new ScrollItem();
        scrollItem.setChapterIndex(highlight.getPageNumber());
        // The rangy string is what the page uses to find the highlight to scroll to.
        scrollItem.setHighlightId(highlight.getRangy());
        postScrollItem();
    }

    @Override
    public void navigatePage(boolean right) {
        LogUtils.logInfo("Change page isNext = " + right);
        // Ignores calls made within 1000 ms of the last real page move, so rapid taps cannot skip
        // several pages.
        if (System.currentTimeMillis() - lastPageChangeTime > 1000) {
            int currentIndex = pager.getCurrentItem();
            int nextIndex = currentIndex + (right ? 1 : -1);

            // Only a forward step one past the last page counts as the end. With 5 pages, right
            // from index 4 gives 5 and reaches the end, while left from 0 gives -1 and does
            // nothing.
            if (nextIndex < 0 || nextIndex >= adapter.getItemCount()) {
                if (right && nextIndex == adapter.getItemCount()) {
                    LogUtils.logInfo("Reach to the end");
                    // The toast and toggleFinished run only while the book is not yet marked
                    // finished.
                    if (!viewModel.isFinished()) {
                        showToastText("Congratulations! You have finished reading this book.");
                        viewModel.toggleFinished();
                    }
                }
            } else {
                // Stamped only on real moves; taps at either end never reset the throttle.
                lastPageChangeTime = System.currentTimeMillis();
                // This move animates, unlike the jumps that pass false.
                pager.setCurrentItem(nextIndex);
                EpubDatabase database = viewModel.database.get();
                if (database != null && database.spines != null && database.spines.size() > nextIndex) {
                    AnalyticsTracker.trackChangeSection(database.spines.get(nextIndex).chapterTitle);
                }
            }
        }
    }

    @Override
    public void highlightMediaOverlay(boolean clearOld, boolean forward) {
        EpubPageFragment epubPageFragment = getCurrentPageFragment();
        if (epubPageFragment != null) {
            epubPageFragment.highlightMediaOverlay(clearOld, forward);
        }
    }

    public void onBookLoaded(String bookId, EpubDatabase epubDatabase) {
        try {
            // Only the parse outcome is kept. Ids that Integer.parseInt rejects, null or empty
            // included, mark the book as non-numeric.
            Integer.parseInt(bookId);
            isNonNumericId = false;
        } catch (Exception e) {
            isNonNumericId = true;
        }
        viewModel.setBookId(bookId);
        viewModel.setupSearchToolbar(binding.searchView, this, binding.toolbar, this);
        applyNightMode(viewModel.getConfig().isNightMode());

        // Finished state is loaded only for numeric ids.
        if (!isNonNumericId) {
            viewModel.loadFinished();
        }

        // Must be set before getStartIndex below, which resolves the saved position against this
        // database; without it every position resolves to page 0.
        viewModel.database.set(epubDatabase);

        binding.toolbar.setTitle(epubDatabase.bookTitle);
        // The adapter gets the book id and the spine list, so pager index N shows spine N.
        adapter.setQuery(bookId);
        adapter.setLinks(epubDatabase.spines);
        adapter.notifyDataSetChanged();

        // Chosen after notifyDataSetChanged, so the pager already knows the page count.
        int startIndex = getStartIndex(viewModel.getReadPosition());
        pager.setCurrentItem(startIndex, false);
    }

    @Override
    public ReadPosition getReadPosition() {
        return viewModel.getReadPosition();
    }

    @Override
    public int getBottomDistraction() {
        // Converts the toolbar height from pixels to dp: 168 px at density 3.0 gives 56, and a
        // missing toolbar gives 0.
        int bottom = (binding != null && binding.toolbar != null) ? binding.toolbar.getHeight() : 0;
        float scale = getResources().getDisplayMetrics().density;
        // A non-positive density is replaced by 1 so the division stays defined.
        int distraction = (int) (bottom / (scale > 0 ? scale : 1));
        LogUtils.logError(tag + " -> getBottomDistraction = " + distraction);
        return distraction;
    }

    @Override
    public int getTopDistraction() {
        // Status bar plus toolbar height, converted to dp: 72 px plus 168 px at density 3.0 gives
        // 80.
        int top = getStatusBarHeight() + ((binding != null && binding.toolbar != null) ? binding.toolbar.getHeight() : 0);
        float scale = getResources().getDisplayMetrics().density;
        int distraction = (int) (top / (scale > 0 ? scale : 1));
        LogUtils.logError(tag + " -> getTopDistraction = " + distraction);
        return distraction;
    }

    public boolean isNonNumericId() {
        return isNonNumericId;
    }

    /**
     * A link followed in the page: the chapter it names is opened at its anchor.
     */
    @Override
    public void navigateToAnchor(String anchor) {
        goToChapter(anchor);
    }

    /**
     * Swiping between chapters; the reader keeps it off (see setupViewPager).
     */
    @Override
    public void setScrollingEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
    }

    /**
     * Each page handles its own load (EpubPageFragment.onPageLoaded); the reader has nothing to do.
     */
    @Override
    public void onPageLoaded() {
    }

    @Override
    public boolean goToChapter(String href) {
        // Finds the first spine whose href is a substring of the given one, so "ch2.xhtml#sec"
        // matches spine "ch2.xhtml". The full string, anchor included, becomes the scroll item's
        // anchor id.
        EpubDatabase database = viewModel.database.get();

        if (database != null) {
            List<EpubLink> spines = database.spines;
            for (EpubLink spine : spines) {
                if (href.contains(spine.href)) {
                    // indexOf returns the first equal element, which is the loop's current spine
                    // unless the list holds duplicates.
                    int idx = spines.indexOf(spine);

                    pager.setCurrentItem(idx, false);

                    scrollItem = new ScrollItem();
                    scrollItem.setChapterIndex(idx);
                    scrollItem.setAnchorId(href);
                    postScrollItem();

                    return true;
                }
            }
        }

        // Returns false when no book is loaded or no spine href occurs in the given string.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Uses the field assigned in createViewModel and hands this fragment to the view model.
        viewModel.setView(this);

        // onPause and onResume drive this controller; onResume rebuilds it if it is missing.
        mediaOverlayController = new MediaOverlayController(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaOverlayController == null) {
            mediaOverlayController = new MediaOverlayController(getContext(), this);
        }
        mediaOverlayController.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaOverlayController != null) {
            mediaOverlayController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, so no event reaches the fragment during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void hideFloatingMenu() {
        // Skips the close animation when the menu is already closed.
        if (viewModel.floatingMenuOpen.get()) {
            animateFloatingMenu(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @Override
    public void showReportDialog() {
        try {
            // Non-numeric book ids make parseInt throw; the exception is swallowed and no dialog
            // appears.
            Bundle args = ReportViewModel.createArguments(Integer.parseInt((viewModel.getBookId())));
            ReportDialogFragment reportDialog = ReportDialogFragment.newInstance(args);
            reportDialog.showDialog(getChildFragmentManager());
        } catch (Exception ignore) {
        }
    }

    public List<SearchResult> getSearchResults() {
        // Returns the live list, not a copy, so callers see later openSearchResult replacements.
        return searchResults;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        showToastText("suggest");
    }

    @Override
    public void onSearchAction(String currentQuery) {

        if (getFragmentManager() != null) {
            AnalyticsTracker.trackSearchFull(getScreenName(), currentQuery);

            SearchContentFragment searchContentFragment = new SearchContentFragment();
            SearchContentFragmentArgs.Builder builder = new SearchContentFragmentArgs.Builder();
            builder.setSearchQuery(currentQuery);
            // Unlike openSearch, this passes the typed query to the dialog through its arguments
            // bundle.
            searchContentFragment.setArguments(builder.build().toBundle());
            searchContentFragment.setTargetFragment(this, 1000);
            searchContentFragment.show(getFragmentManager(), getScreenName());
        } else {
            AnalyticsTracker.logException(new Throwable("Cannot get fragment manager"));
        }
    }

}
