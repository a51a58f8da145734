package com.obnorio.gutenberg.bookreader.epub;

import android.content.Context;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.epub.Chapter;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubLink;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import f.a.a.a.b_2;
import f.a.a.a.j;
import f.a.a.a.k;
import f.a.a.a.m;
import f.a.a.a.n;
import f.a.a.a.o;
import f.a.a.b.d_2;
import f.a.a.c.a_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class EpubRepositoryImpl implements EpubRepository {

    private Context mContext;

    /**
     * Package-private; other packages get instances through EpubRepositoryFactory.newInstance.
     */
    EpubRepositoryImpl(Context mContext) {
        this.mContext = mContext;
    }

    // Writes the book's media resources of the listed types to disk, skipping files already present
    private void saveResources(b_2 book, String outImagePath) {
        try {
            // A canonical base makes the containment check compare resolved paths rather than ones
            // holding ".." or links.
            File baseDir = new File(outImagePath).getCanonicalFile();
            for (j resource : book.d().j()) {
                if (resource.f() == a_2.f_4 ||
                        resource.f() == a_2.g ||
                        resource.f() == a_2.h ||
                        resource.f() == a_2.e) {
                    File destImg = new File(outImagePath + File.separator + resource.b());
                    // Entries whose resolved path falls outside the book folder are skipped and
                    // not written.
                    if (!isInsideDirectory(baseDir, destImg))
                        continue;
                    // An existing non-empty file is kept, so reopening a book does not rewrite its
                    // resources; a zero-length file is written again.
                    if (destImg.exists() && destImg.length() > 0)
                        continue;
                    // The parent folder is cut at the last "/", so resource names that hold
                    // subfolders get those folders created first.
                    File dirImg = new File(destImg.getAbsolutePath().substring(0, destImg.getAbsolutePath().lastIndexOf("/")));
                    if (!dirImg.exists()) {
                        dirImg.mkdirs();
                    }
                    destImg.createNewFile();
                    FileOutputStream stream = new FileOutputStream(destImg);
                    byte [] data = resource.a();
                    stream.write(data);
                    stream.close();
                }
            }

        } catch (IOException ioe) {
            // One IOException ends the whole loop, so resources after it are not written on this
            // open.
            ioe.printStackTrace();
            LogUtils.logDebug("error "+ioe.getMessage());
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getPath();
        // Without the trailing separator, base "/files/7" would accept "/files/70/a.png".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    private EpubDatabase parseEpub(String bookId, String ipubPath) {
        return loadEpub( bookId,ipubPath);
    }

    private EpubDatabase loadEpub(String bookId, String ipubPath) {
        EpubDatabase epubDatabase = new EpubDatabase();
        // The file stream is closed on every path; any exception below goes to AnalyticsTracker
        // and the partly filled EpubDatabase is still returned, never null.
        try (InputStream stream = new BufferedInputStream(new FileInputStream(ipubPath))) {
            d_2 epubReader = new d_2();

            epubDatabase.book = epubReader.f(stream);

            epubDatabase.bookTitle = epubDatabase.book.g();

            epubDatabase.chapters.clear();
            epubDatabase.spines.clear();

            // Two or more entries in book.f().a() are walked recursively into chapters; with one
            // or none, chapters come one per item of book.e() instead.
            if (epubDatabase.book.f().a().size() > 1) {
                addNavChapters(epubDatabase.chapters, epubDatabase.book.f().a());
            } else {
                addSpineChapters(epubDatabase.chapters, epubDatabase.book.e());
            }

            // Example: bookId "42" gives "<filesDir>/42/".
            String saveDestination = mContext.getFilesDir().getPath() + "/" + bookId + "/";
            LogUtils.logInfo("PAth download resource = " + saveDestination);

            File dirImg = new File(saveDestination);
            if (!dirImg.exists()) {
                dirImg.mkdirs();
            }
            // Resources are written only if the folder exists after mkdirs.
            if (dirImg.exists()) {
                saveResources(epubDatabase.book, saveDestination);
            }

            m spine = epubDatabase.book.e();

            if (spine != null && spine.c() != null) {
                Iterator<n> iter = spine.c().iterator();
                while (iter.hasNext()) {


                   k currentTitle = iter.next();
                    EpubLink epubLink = new EpubLink();
                    epubLink.setBookTitle(currentTitle.a().h());
                    epubLink.setId(currentTitle.a().c());
                    epubLink.setHref(currentTitle.a().b());
                    // href and originalHref start equal here.
                    epubLink.setOriginalHref(currentTitle.a().b());
                    epubLink.setTypeLink(currentTitle.a().f().c());

                    StringBuilder chapterContent = new StringBuilder();

                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                currentTitle.a().e()));
                        String inputLine;
                        // readLine drops line breaks, so the stored HTML is every line joined with
                        // no separator.
                        while ((inputLine = in.readLine()) != null) {
                            chapterContent.append(inputLine);
                        }

                    } catch (Exception e) {
                        // A failed read keeps whatever text was read so far and the link is still
                        // added.
                        e.printStackTrace();
                    }

                    epubLink.setHtml(chapterContent.toString());

                    epubDatabase.spines.add(epubLink);

                }
            }

        } catch (Exception e) {
            AnalyticsTracker.logException(e);
        }
        return epubDatabase;
    }

    private void addSpineChapters(List<Chapter> chapters, m spines) {
        if (spines != null) {
            int i = 1;
            for (int j = 0; j < spines.g(); j++) {

                StringBuilder chapterContent = new StringBuilder();

                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            spines.b(j).e()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        chapterContent.append(inputLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The fallback title is the 1-based position as text: the third item with a null
                // h() is titled "3".
                chapters.add(new Chapter(spines.b(j).h() != null ? spines.b(j).h() : "" + i, chapterContent.toString(), spines.b(j).b()));
                i++;
            }
        } else {
            LogUtils.logInfo("EpubReader spline is null");
        }
    }

    private void addNavChapters(List<Chapter> chapters, List<o> nav) {
        // An empty list adds nothing.
        if (nav.size() > 0) {
            for (o n : nav) {
                StringBuilder chapterContent = new StringBuilder();

                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            n.a().e()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        chapterContent.append(inputLine);
                    }
                } catch (Exception e) {
                    AnalyticsTracker.logException(e);
                }

                // Each entry is added before its nested entries, so chapters stay in depth-first
                // order.
                chapters.add(new Chapter(n.c(), chapterContent.toString(), n.b()));

                if (n.d().size() > 0) {
                    addNavChapters(chapters, n.d());
                }
            }
        }
    }

    @Override
    public d.a.e_2<SearchQueryResults> searchBook(final String query, final EpubDatabase database) {
        return d.a.e_2.c(() -> database.startSearch(query));
    }

    @Override
    public d.a.e_2<EpubDatabase> openEpub(final String bookId, final String ipubPath) {
        // parseEpub runs only inside the lambda passed to d.a.e_2.c, not during this call.
        return d.a.e_2.c(() -> parseEpub(bookId, ipubPath));
    }

}
