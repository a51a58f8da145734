package com.obnorio.gutenberg.bookreader.ui.reader;

import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.ScrollItem;

/**
 * Operations a reader page exposes to its host. getReadPosition and restoreReadPosition exchange
 * the same ReadPosition type.
 */
public interface ReaderPageView {

  void onPageChanged();

  void onPageLoaded();

  int getCurrentChapterIndex();

  void setFontSize(int fontSize);

  boolean isHighlighted(String content);

  void navigateToAnchor(String anchor);

  boolean isPageReady();

  void restoreReadPosition(ReadPosition readPosition);

  void setScrollingEnabled(boolean enabled);

  int getTopDistraction();

  int getBottomDistraction();

  void resetLayout();

  ScrollItem getScrollItem();

  ReadPosition getReadPosition();

  void onScrollStart();
}
