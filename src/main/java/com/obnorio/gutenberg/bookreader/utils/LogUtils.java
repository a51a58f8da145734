package com.obnorio.gutenberg.bookreader.utils;

import timber.log.Timber;

/**
 * Each method passes the message and arguments on unchanged. init plants the tree that writes them
 * to the log.
 */
public final class LogUtils {

  public static void logInfo(String msg, Object... args) {
    Timber.i(msg, args);
  }

  public static void logDebug(String msg, Object... args) {
    Timber.d(msg, args);
  }

  public static void logWarning(String msg, Object... args) {
    Timber.w(msg, args);
  }

  public static void logError(String msg, Object... args) {
    Timber.e(msg, args);
  }

  public static void logVerbose(String msg, Object...args) {
    Timber.v(msg, args);
  }

  /**
   * Plants one debug tree; a second call in the same process (a new application object) plants
   * no second one.
   */
  public static void init() {
    if (Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
  }
}
