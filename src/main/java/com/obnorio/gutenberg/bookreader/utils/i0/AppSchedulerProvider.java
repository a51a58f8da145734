/*
 * Supplies RxJava schedulers: the Android main thread for UI work and the shared I/O pool for
 * blocking work.
 */
package com.obnorio.gutenberg.bookreader.utils.i0;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppSchedulerProvider implements SchedulerProvider {

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }
}
