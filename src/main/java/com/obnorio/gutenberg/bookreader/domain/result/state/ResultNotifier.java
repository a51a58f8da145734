/*
 * Pairs a Result with a callback that notifyCompletion runs, so the callback must be non-null by
 * the time that method is called.
 */
package com.obnorio.gutenberg.bookreader.domain.result.state;

public class ResultNotifier {

  public final Result result;

  private final Completion completion;

  public ResultNotifier(Result result, Completion completion) {
    this.result = result;
    this.completion = completion;
  }

  public void notifyCompletion() {
    completion.run();
  }

  public interface Completion {
    void run();
  }
}
