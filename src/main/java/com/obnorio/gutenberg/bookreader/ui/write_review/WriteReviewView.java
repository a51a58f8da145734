/*
 * Callbacks the write-review view model uses to report back to its screen.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

interface WriteReviewView {
  void onError(Throwable throwable);

  void showMessage(String message);

  void goBack();
}
