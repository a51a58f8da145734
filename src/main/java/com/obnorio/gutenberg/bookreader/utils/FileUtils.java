/*
 * Static helpers for book files on device storage: checking whether a book exists at the external
 * or internal path from BookFileUtils, resolving its path with the external one first, copying a
 * directory's files, deleting files, moving a book into the app's external Downloads folder and
 * reading asset text. Several methods catch errors and return without signaling them, so callers
 * learn of failure only by checking the files afterwards.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {
    /**
     * True when either location has the book; existsInCache checks only the external one.
     */
    public static boolean isBookDownloaded(Context ctx, int bookId) {
        File externalFile = new File(BookFileUtils.getExternalBookFilePath(bookId));
        File internalFile = new File(BookFileUtils.getBookFilePath(ctx, bookId));

        return (externalFile.exists() || internalFile.exists());
    }

    public static boolean existsInCache(int bookId) {
        File externalFile = new File(BookFileUtils.getExternalBookFilePath(bookId));
        return (externalFile.exists());
    }

    /**
     * Copies in 1 KB chunks. Errors are swallowed, and a partly written destination is deleted.
     */
    private static void copyFile(File src, File dst) {
        LogUtils.logInfo("Copying file from " + src.getPath() + " to " + dst.getPath());
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            dst.delete();
        }
    }

    public static void copyDirectory(String fromPath, String toPath) {
        try {
            File src_dir = new File(fromPath);
            File dest_dir = new File(toPath);
            // A missing source, or a destination that cannot be created, ends the copy silently.
            if (!src_dir.exists()) {
                return;
            }
            if (!dest_dir.exists()) {
                if (!dest_dir.mkdirs()) {
                    return;
                }
            }

            File[] tocopy = src_dir.listFiles();
            File dst;

            // listFiles returns null for a path that is not a directory; the loop then throws and
            // the outer catch ends the copy silently.
            for (File file : tocopy) {
                // Only files directly inside are copied; subdirectories are skipped, not recursed.
                if (file.isFile()) {
                    dst = new File(dest_dir.getPath() + File.separator + file.getName());
                    // A destination file that already exists with content is kept, so only missing
                    // or empty targets are copied and a rerun does not overwrite finished files.
                    if (!dst.exists() || dst.length() <= 0) {
                        copyFile(file, dst);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean deleteFile(String path) {
        final File file = new File(path);
        // File.delete returns false when the path does not exist or is a non-empty directory.
        return file.delete();
    }

    public static void deleteFilesIn(String path) {
        try {
            File target = new File(path);
            if (!target.exists()) {
                return;
            }

            File[] fileList = target.listFiles();
            for (File file : fileList) {
                if (file.isFile() && file.exists()) {
                    LogUtils.logInfo("Delete file " + file.getPath());
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string when neither location has the book, so callers test for that rather
     * than null.
     */
    public static String getBookPath(Context ctx, int bookId) {
        File externalFile = new File(BookFileUtils.getExternalBookFilePath(bookId));
        if (externalFile.exists()) {
            return externalFile.getPath();
        }

        File internalFile = new File(BookFileUtils.getBookFilePath(ctx, bookId));
        if (internalFile.exists()) {
            return internalFile.getPath();
        }

        return "";
    }

    public static void moveToDownloads(Context ctx, int bookId) {
        try {
            final String bookPath = Environment.getExternalStorageDirectory().getPath() + "/book_reader" + File.separator + bookId;

            File externalFolder = new File(bookPath);

            // The book folder under the external storage root must exist and be listable, and the
            // external book file must exist, or nothing moves.
            if (!externalFolder.exists() || externalFolder.listFiles() == null) {
                return;
            }

            File externalFile = new File(BookFileUtils.getExternalBookFilePath(bookId));
            if (!externalFile.exists()) {
                return;
            }

            File downloadsFolder = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + bookId);

            if (!downloadsFolder.exists()) {
                downloadsFolder.mkdirs();
            }

            final String newPath = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + bookId + File.separator + externalFile.getName();
            LogUtils.logInfo("Move " + externalFile.getPath() + " to " + newPath);
            // renameTo moves rather than copies, so after a successful move existsInCache reports
            // false for this book; its boolean result is not checked.
            externalFile.renameTo(new File(newPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readAssetText(Context ctx, String path) {
        StringBuilder returnString = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(ctx.getAssets().open(path), "UTF-8"));

            String mLine;
            while ((mLine = reader.readLine()) != null) {
                // readLine strips line endings and none are added back, so lines "a" and "b" join
                // as "ab".
                returnString.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        // After an IOException this returns whatever was read before it, possibly an empty string.
        return returnString.toString();
    }
}
