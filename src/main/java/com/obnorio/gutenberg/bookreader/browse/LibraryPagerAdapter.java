package com.obnorio.gutenberg.bookreader.browse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m;

import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryFragment;

public class LibraryPagerAdapter extends m {
    /**
     * Array order fixes the pages: 0 Bookmark, 1 Continue, 2 Finished. The same position is passed
     * to TabLibraryFragment.newInstance.
     */
    private final String[] titles =
            new String[]{"Bookmark", "Continue", "Finished"};

    public LibraryPagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1: only the current fragment is resumed.
        super(fragmentManager, 1);
    }

    // Page count.
    @Override
    public int d() {
        return titles.length;
    }

    // Page title.
    @Override
    public CharSequence f(int position) {
        // position must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    // Fragment shown on a page.
    @Override
    public Fragment t(int position) {
        return TabLibraryFragment.newInstance(position);
    }
}
