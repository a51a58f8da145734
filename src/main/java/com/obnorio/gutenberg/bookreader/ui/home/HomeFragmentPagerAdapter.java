/*
 * Pager adapter for the home tabs. setTitles fixes both the titles and the page count, and getItem
 * creates a new fragment for position 0 (book feed) or 1 (main categories).
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookFragment;
import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryFragment;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    /**
     * Stays zero until setTitles is called, so an adapter attached before then shows no pages.
     */
    private int pageCount = 0;

    public HomeFragmentPagerAdapter(FragmentManager fm){
        // 1: only the current page's fragment is resumed
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public Fragment getItem(int pos) {
        switch (pos){
            case 0:
                return FeedBookFragment.newInstance();
            case 1:
                return MainCategoryFragment.newInstance();


        }
        return null;
    }
    /**
     * The count follows the array length, for example two titles give two pages, so the titles and
     * getItem's positions must stay in step.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        this.pageCount = titles.length;
    }
}
