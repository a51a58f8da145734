package com.obnorio.gutenberg.bookreader.ui.reader;

import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.ScrollItem;

/**
 * Operations a reader page exposes to its host. getReadPosition and saveReadPosition exchange
 * the same ReadPosition type.
 */
public interface ReaderPageView {

  void setNightMode();

  void onPageLoaded();

  int getCurrentChapterIndex();

  void setDirection(int direction);

  boolean goToChapter(String href);

  void navigateToAnchor(String anchor);

  boolean isPageBusy();

  void saveReadPosition(ReadPosition readPosition);

  void setScrollingEnabled(boolean enabled);

  int getTopDistraction();

  int getBottomDistraction();

  void clearScrollItem();

  ScrollItem getScrollItem();

  ReadPosition getReadPosition();

  void setDayMode();

  /**
   * A tap on the page shows or hides the reader's bars.
   */
  void toggleToolbar();

  /**
   * A fling past the end (right = true) or the start of the chapter.
   */
  void navigatePage(boolean right);

  /**
   * The sentence the page picked for speech.
   */
  void speakSentence(String sentence);
}
