package com.obnorio.gutenberg.bookreader.utils.i0;

import d.a.h_2;

/**
 * Each call asks the factory again rather than reusing an earlier result.
 */
public class AppSchedulerProvider implements SchedulerProvider {

    @Override
    public h_2 ui() {
        return d.a.l.b.a_2.a();
    }

    @Override
    public h_2 io() {
        return d.a.r.a_2.a();
    }
}
