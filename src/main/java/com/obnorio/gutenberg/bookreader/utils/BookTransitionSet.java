package com.obnorio.gutenberg.bookreader.utils;

/**
 * Transition set configured entirely from its constructor.
 */
public class BookTransitionSet extends a.u.z {

    public BookTransitionSet() {
        initTransitions();
    }

    private void initTransitions() {
        u0(0);
        j0(new a.u.d_2());
        j0(new a.u.e_2());
    }
}
