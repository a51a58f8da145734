/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks), which no registry
 * here serves.
 */
package com.google.android.gms.tasks;

/**
 * Called when a Task completes, successfully or not.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
