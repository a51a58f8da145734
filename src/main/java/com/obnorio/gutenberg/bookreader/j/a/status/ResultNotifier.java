/*
 * Pairs a Result with a callback; the callback gets no arguments, so the result is reachable only
 * through the public field.
 */
package com.obnorio.gutenberg.bookreader.j.a.status;

public class ResultNotifier {

    public final Result result;
    private final ResultNotifier.Callback callback;

    public ResultNotifier(Result result, ResultNotifier.Callback callback) {
        this.result = result;
        this.callback = callback;
    }

    public void dispatch() {
        callback.onResult();
    }

    public interface Callback {
        void onResult();
    }

}
