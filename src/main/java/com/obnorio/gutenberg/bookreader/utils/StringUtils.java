/*
 * True for null, empty, or whitespace-only strings, where whitespace is what trim removes.
 */
package com.obnorio.gutenberg.bookreader.utils;

public class StringUtils {

  public static boolean isBlank(String str) {
    return (str == null || str.isEmpty() || str.trim().length() == 0);
  }
}
