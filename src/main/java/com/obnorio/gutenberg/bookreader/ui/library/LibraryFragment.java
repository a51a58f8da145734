/*
 * Hosts the library's tabbed pager and turns its toolbar into a selection bar for removing books.
 * The injected pagerAdapter fills the ViewPager, and each page is reached through
 * pagerAdapter.instantiateItem and cast to TabLibraryFragment. Tab fragments post SelectionEvent
 * on the default EventBus. This fragment is registered between onAttach and onDetach and answers
 * on the main thread, either with a back arrow, a remove menu and a count title, or with a reset.
 * Confirming the remove dialog removes the current tab's selected books at once if storage
 * permission is held, or after the permission request returns.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;
import com.obnorio.gutenberg.bookreader.databinding.FragmentLibraryBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragment;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class LibraryFragment extends BaseFragment<FragmentLibraryBinding, LibraryViewModel> {

    /**
     * Assigned in createViewModel and read in onCreate, which throws NullPointerException if
     * createViewModel has not run first.
     */
    private LibraryViewModel viewModel;

    @Inject
    LibraryPagerAdapter pagerAdapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private FragmentLibraryBinding binding;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public LibraryViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LibraryViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Pairing register here with unregister in onDetach limits onSelectionEvent to the
        // attached period; registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setView(this);
        AnalyticsTracker.trackChangeTabBottom(getScreenName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is read from AppUtils.hasStoragePermissions, not from grantResults or
        // requestCode. When access is held, the visible tab removes its selected books, finishing
        // what checkPermissionAndRemove began with request code 1002.
        if (AppUtils.hasStoragePermissions(getContext())) {
            ((TabLibraryFragment) pagerAdapter.instantiateItem(binding.viewPager,
                    binding.viewPager.getCurrentItem()))
                    .removeSelectedBooks();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = getBinding();
        // The adapter is set before setupWithViewPager, which builds the tabs from the pager's
        // adapter.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing page logs the new index as text, for example "1", and drops any
                // selection.
                AnalyticsTracker.trackChangeTab(String.valueOf(position));
                resetScreen();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionEvent(final SelectionEvent event) {
        // An active event puts the toolbar in selection mode. An inactive one restores the plain
        // toolbar, like the one TabLibraryFragment posts after a removal.
        if (event.isActive()) {
            // Switch the toolbar into selection mode only once
            if (binding.toolbar.getMenu() == null
                    || binding.toolbar.getMenu().size() == 0) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                binding.toolbar.inflateMenu(R.menu.library_removable);
                binding.toolbar.setNavigationOnClickListener(view -> onResetClick(view));
                binding.toolbar.setOnMenuItemClickListener(item -> onRemoveMenuItemClick(item));
            }
            // Refreshed on every active event; a count of 3 shows "3 selected".
            binding.toolbar.setTitle(event.getCount() + " selected");
        } else {
            resetScreen();
        }
    }

    private void onResetClick(final View view) {
        AnalyticsTracker.trackMenuToolbar("reset_screen");
        resetScreen();
    }

    private boolean onRemoveMenuItemClick(final MenuItem item) {
        AnalyticsTracker.trackMenuToolbar("show_dialog_remove");
        showRemoveDialog();
        // Returning true marks the menu click as handled.
        return true;
    }

    private void showRemoveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Do you want to remove these books?");
        builder.setPositiveButton("Remove", (dialog, which) -> onRemoveConfirmed(dialog, which));
        // With a null listener, Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void onRemoveConfirmed(final DialogInterface dialog,
                                   final int which) {
        checkPermissionAndRemove();
    }

    private void checkPermissionAndRemove() {
        // Assumes every pager page is a TabLibraryFragment; any other page type makes the cast
        // throw ClassCastException.
        if (AppUtils.hasStoragePermissions(getContext())) {
            ((TabLibraryFragment) pagerAdapter.instantiateItem(binding.viewPager,
                    binding.viewPager.getCurrentItem()))
                    .removeSelectedBooks();
        } else {
            // The removal continues in onRequestPermissionsResult once granted
            AppUtils.requestStoragePermissionFromFragment(this, 1002);
        }
    }

    /**
     * Clears the current tab's selection, then drops the back arrow, restores the title and
     * empties the menu. The empty menu is what lets the next active SelectionEvent inflate the
     * remove menu again.
     */
    private void resetScreen() {
        ((TabLibraryFragment) pagerAdapter.instantiateItem(binding.viewPager,
                binding.viewPager.getCurrentItem()))
                .clearSelection();
        binding.toolbar.setNavigationIcon(null);
        binding.toolbar.setTitle("My Library");
        binding.toolbar.getMenu().clear();
    }

}
