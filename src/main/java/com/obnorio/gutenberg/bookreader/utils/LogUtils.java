package com.obnorio.gutenberg.bookreader.utils;

import i.a.a_2;

/**
 * Each method passes the message and arguments on unchanged. init has no body.
 */
public final class LogUtils {

  public static void logInfo(String msg, Object... args) {
    a_2.a(msg, args);
  }

  public static void logDebug(String msg, Object... args) {
    a_2.b(msg, args);
  }

  public static void logWarning(String msg, Object... args) {
    a_2.c(msg, args);
  }

  public static void logError(String msg, Object... args) {
    a_2.e(msg, args);
  }

  public static void logVerbose(String msg, Object...args) {
    a_2.f(msg, args);
  }

  public static void init() {
  }
}
