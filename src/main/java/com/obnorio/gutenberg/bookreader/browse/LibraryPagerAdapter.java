/*
 * Supplies a three-page pager. Each page shows a TabLibraryFragment built from its position and is
 * titled from a fixed array.
 */
package com.obnorio.gutenberg.bookreader.browse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragment;

public class LibraryPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array fixes both the page count and each title. Positions 0 to 2 map to Bookmark,
     * Continue and Finished, in that order.
     */
    private final String[] titles =
            new String[]{"Bookmark", "Continue", "Finished"};

    public LibraryPagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1: only the current fragment is resumed.
        super(fragmentManager, 1);
    }

    // Page count.
    @Override
    public int getCount() {
        return titles.length;
    }

    // Page title.
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // Fragment shown on a page.
    @Override
    public Fragment getItem(int position) {
        return TabLibraryFragment.newInstance(position);
    }
}
