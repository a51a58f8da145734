package com.obnorio.gutenberg.bookreader.ui.reader;

import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;

/**
 * To listen to epub book events.
 */
interface EpubLoadListener {

  /**
   * ReaderViewModel calls this only after openEpub succeeds. A failure is tracked and never
   * reaches this callback.
   */
  void onEpubLoaded(EpubDatabase database);
}
