/*
 * Animates a view's bounds and its transform (scale, rotation, translation) together as a single
 * transition set.
 */
package com.obnorio.gutenberg.bookreader.utils;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

public class BookTransitionSet extends TransitionSet {

    public BookTransitionSet() {
        initTransitions();
    }

    private void initTransitions() {
        // Both children start at once.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
    }
}
