/*
 * Shows one library tab: a grid of books chosen by tab position, which the user can select and
 * remove. The tab index travels in the arguments bundle set by newInstance and is copied into the
 * view model's tabPosition in createViewModel. From there it decides which list loads, what a
 * click opens and which book type a removal targets. Selection count changes go out as
 * SelectionEvent on the default EventBus, and LibraryFragment calls back into clearSelection and
 * removeSelectedBooks.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;
import com.obnorio.gutenberg.bookreader.databinding.LibraryTabBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.library.SelectionEvent;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TabLibraryFragment extends BaseFragment<LibraryTabBinding, TabLibraryViewModel> implements BookAdapter.BookClickListener {

    private TabLibraryViewModel viewModel;

    @Inject
    BookAdapter adapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private LibraryTabBinding binding;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_library;
    }

    @Override
    public TabLibraryViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TabLibraryViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, tabPosition keeps its default of 0, the bookmarked list.
            viewModel.tabPosition.set(bundle.getInt("TAB_SELECTED"));
        }
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on createViewModel having assigned viewModel. The listener and the selection
        // observer are wired once per fragment instance and follow the fragment's lifecycle, not
        // the view's.
        viewModel.setView(this);
        adapter.setClickListener(this);
        observeSelection(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadBooks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = getBinding();
        binding.recyclerView.setAdapter(adapter);
        if (getActivity() != null) {
            // The cast assumes the RecyclerView uses a GridLayoutManager. Columns come from
            // AppUtils.getColumnCount, given the activity and one item's width in pixels.
            final GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                final int itemWidth = getResources().getDimensionPixelOffset(R.dimen.book_item_width_list);
                layoutManager.setSpanCount(AppUtils.getColumnCount(getActivity(), itemWidth));
            }
        }
        // Tied to the view lifecycle, so delivery stops with the view; each list delivered
        // replaces viewModel.books.
        viewModel.getBooksData().observe(getViewLifecycleOwner(), viewModel::updateBooks);
    }

    private void observeSelection(final BookAdapter adapter) {
        adapter.getSelectedCount().observe(this, integer -> onSelectionChanged(adapter, integer));
    }

    private void onSelectionChanged(final BookAdapter adapter, final Integer integer) {
        // Posts only while the adapter reports selection mode, carrying the count and this tab's
        // index; count changes outside selection mode post nothing.
        if (adapter.isSelectionMode()) {
            this.adapter.setSelectionMode(true);
            EventBus.getDefault().post(new SelectionEvent(true, integer, viewModel.tabPosition.get()));
        }
    }

    public void clearSelection() {
        adapter.setSelectionMode(false);
    }

    public static TabLibraryFragment newInstance(int tabPosition) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TAB_SELECTED", tabPosition);
        final TabLibraryFragment fragment = new TabLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBookClick(View view, Book book) {
        AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
        // Tab 0 opens book detail with cover and title as shared elements. Other tabs open the
        // reader only when the book file is on the device, saving the book as reading first;
        // otherwise the click does nothing.
        if (viewModel.tabPosition.get() == 0) {
            final LibraryFragmentDirections.ActionLibraryToBookDetail action = LibraryFragmentDirections.actionLibraryToBookDetail(book);
            final FragmentNavigator.Extras.Builder extras = new FragmentNavigator.Extras.Builder();
            extras.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
            extras.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");
            NavigationUtils.navigateWithExtras(view, action, extras.build());
        } else if (viewModel.isBookDownloaded(getContext(), book.getId())) {
            viewModel.saveBook(book);
            NavigationUtils.navigateToDirections(view, LibraryFragmentDirections.actionLibraryToReaderActivity(book.getId(), viewModel.getBookPath(getContext(), book.getId())));
        }
    }

    public void removeSelectedBooks() {
        AnalyticsTracker.trackRemoveBook();
        final List<BookTypeDb> list = new ArrayList<>();
        // Checks every adapter position against getSelectedPositions and skips selected positions
        // whose book is null.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getSelectedPositions().get(i)) {
                final Book book = adapter.getBook(i);
                if (book != null) {
                    // Book type 1, 2 or 3 for the tab at 0, 1 or 2, the list the tab shows
                    list.add(new BookTypeDb(book.getId(), viewModel.tabPosition.get() + 1));
                }
            }
        }
        // The same list feeds the removal and the file deletion; a true result deletes files and
        // reloads, while false or an error shows the failure toast.
        viewModel.removeBooks(list, () -> deleteBookFiles(list), () -> onRemoveFailed());
        // Posted at once, before the removal completes, so LibraryFragment resets its toolbar and
        // this tab's selection.
        EventBus.getDefault().post(new SelectionEvent(false, 0, 0));
    }

    private void deleteBookFiles(final List<BookTypeDb> list) {
        for (final BookTypeDb entry : list) {
            // Deletes each removed book's file by id, whichever tab it came from, then shows the
            // success toast.
            FileUtils.deleteFile(FileUtils.getBookPath(getContext(), entry.getBookId()));
        }
        showToast(R.string.remove_success);
    }

    private void onRemoveFailed() {
        showToast(R.string.remove_failed);
    }

}
