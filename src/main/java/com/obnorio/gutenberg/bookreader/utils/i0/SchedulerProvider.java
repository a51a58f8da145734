/*
 * Names the two RxJava schedulers that callers obtain, one for UI work and one for I/O work.
 */
package com.obnorio.gutenberg.bookreader.utils.i0;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ui();

    Scheduler io();
}
