package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class BookFileUtils {

  /**
   * Returns the id only for paths of exactly the form <external
   * storage>/book_reader/<id>/book_<id>.epub, otherwise -1. For example, 12/book_12.epub under
   * that root gives 12.
   */
  public static int getBookIdFromPath(String bookFilePath) {
    String bookMainDirectory = Environment.getExternalStorageDirectory().getPath() + "/book_reader/";
    if (bookFilePath.startsWith(bookMainDirectory)) {
      String temp = bookFilePath.substring(bookMainDirectory.length());
      int bookIdLength = temp.indexOf("/");
      // Rejects an empty id segment and paths with no further slash.
      if (bookIdLength > 0) {
        try {
          int bookId = Integer.parseInt(temp.substring(0, bookIdLength));
          String bookFileName = bookId + "/book_" + bookId + ".epub";
          // Rebuilding the name rejects leading zeros, such as 012/book_12.epub, and any extra
          // path parts.
          if (temp.equals(bookFileName)) {
            return bookId;
          }
        } catch (Exception ignored) {
          // NumberFormatException, etc
        }
      }
    }
    return -1;
  }

  /**
   * Get book file in the app's downloads directory
   * @param context context
   * @param bookId id of the book
   * @return the path where the book should be located
   */
  public static String getBookFilePath(Context context, int bookId) {
    return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + bookId + "/book_" + bookId + ".epub";
  }

  /**
   * Get book file in external storage
   * @param bookId book id
   * @return the path where the book should be located
   */
  public static String getExternalBookFilePath(int bookId) {
    return Environment.getExternalStorageDirectory().getPath() + "/book_reader/" + bookId + "/book_" + bookId + ".epub";
  }

  /**
   * Create the folder in the app's downloads directory where the book is downloaded
   */
  public static void createBookDirectory(Context context, int bookId) {
    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + bookId);
    if (!file.exists()) {
      // A failed mkdirs is only logged and callers are not told.
      if (file.mkdirs()) {
        LogUtils.logInfo("Make directory success");
      } else {
        LogUtils.logInfo("Cannot make directory");
      }
    }
  }
}
