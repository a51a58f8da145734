package com.obnorio.gutenberg.bookreader.ui.all_review;

import c.a.b_2;

/**
 * Subcomponent and its builder type, bound to AllReviewFragment.
 */
public interface AllReviewFragmentSubcomponent extends b_2<AllReviewFragment> {
    interface Builder extends b_2.a_2<AllReviewFragment> {
    }
}
