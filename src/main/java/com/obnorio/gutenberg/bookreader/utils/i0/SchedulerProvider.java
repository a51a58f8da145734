package com.obnorio.gutenberg.bookreader.utils.i0;

import d.a.h_2;

/**
 * Callers get the ui or io value through this interface, so a different implementation can be
 * supplied in its place.
 */
public interface SchedulerProvider {

    h_2 ui();

    h_2 io();
}
