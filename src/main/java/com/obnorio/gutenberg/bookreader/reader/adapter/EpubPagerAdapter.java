/*
 * Supplies ViewPager2 with one EpubPageFragment per EpubLink, passing each fragment the current
 * query, its position and its link when it is created. Created fragments are remembered by
 * position so getFragment can hand them back. getFragment returns null for out-of-range positions
 * and for pages never created.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obnorio.gutenberg.bookreader.data.model.epub.EpubLink;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageFragment;

import java.util.ArrayList;
import java.util.List;

public class EpubPagerAdapter extends FragmentStateAdapter {
    private List<EpubLink> links;
    private SparseArray<EpubPageFragment> fragments;
    private String query;

    public EpubPagerAdapter(Fragment fragment) {
        super(fragment);
        links = new ArrayList<>();
        fragments = new SparseArray<>();
    }


    @Override
    public Fragment createFragment(int position) {
        // The query is read at creation, so setQuery affects only pages created afterwards.
        EpubPageFragment fragment = EpubPageFragment.newInstance(query, position, links.get(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public EpubPageFragment getFragment(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return fragments.get(position);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setLinks(List<EpubLink> links) {
        // The adapter keeps its own list and copies the contents in; it does not retain the
        // argument.
        this.links.clear();
        this.links.addAll(links);
    }
}
