/*
 * Stand-in for com.google.android.gms.tasks.Task (play-services-tasks), which no registry here serves.
 * Only the members the project calls.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * The result of an asynchronous call. The stand-ins hand back tasks that are already complete
 * (see Tasks); listeners are still called later, on the main thread, as the real library does.
 */
public abstract class Task<TResult> {

    /** True when the task completed without an exception. */
    public abstract boolean isSuccessful();

    /** The result; throws an IllegalStateException when the task failed. */
    public abstract TResult getResult();

    /** The result, or the task's exception when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** Calls the listener on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
