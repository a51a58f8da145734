/*
 * Turns an EPUB file into an EpubDatabase. openEpub defers to parseEpub and then loadEpub, which
 * read the book with epublib and build the chapter list from the table of contents or the spine.
 * They also copy image and CSS resources into a folder named by bookId under the app's files
 * directory, and store each spine item's full text as an EpubLink. searchBook defers to
 * EpubDatabase.startSearch. The Context, used only for the files directory, is the only shared
 * state, and both public methods do their work only when the returned Observable is subscribed.
 */
package com.obnorio.gutenberg.bookreader.epub;

import android.content.Context;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.epub.Chapter;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubLink;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.ResourceReference;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.service.MediatypeService;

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

    EpubRepositoryImpl(Context mContext) {
        this.mContext = mContext;
    }

    // Writes the book's media resources of the listed types to disk, skipping files already present
    private void saveResources(Book book, String outImagePath) {
        try {
            // The canonical form resolves "..", links and relative parts, so the containment check
            // below compares paths of the same form.
            File baseDir = new File(outImagePath).getCanonicalFile();
            for (Resource resource : book.getResources().getAll()) {
                if (resource.getMediaType() == MediatypeService.JPG ||
                        resource.getMediaType() == MediatypeService.PNG ||
                        resource.getMediaType() == MediatypeService.GIF ||
                        resource.getMediaType() == MediatypeService.CSS) {
                    // The href is joined to the output path as it stands and may contain
                    // subfolders or ".." segments.
                    File destImg = new File(outImagePath + File.separator + resource.getHref());
                    // Entries that resolve outside the book's folder are skipped: with base
                    // /data/files/12, an href of "../13/a.css" resolves to /data/files/13/a.css
                    // and is not written.
                    if (!isInsideDirectory(baseDir, destImg))
                        continue;
                    // An existing non-empty file is kept, so reopening a book does not rewrite its
                    // resources; a zero-length file is written again.
                    if (destImg.exists() && destImg.length() > 0)
                        continue;
                    // The parent folder is everything before the last "/":
                    // "/data/files/12/images/a.png" gives "/data/files/12/images".
                    File dirImg = new File(destImg.getAbsolutePath().substring(0, destImg.getAbsolutePath().lastIndexOf("/")));
                    if (!dirImg.exists()) {
                        dirImg.mkdirs();
                    }
                    destImg.createNewFile();
                    try (FileOutputStream stream = new FileOutputStream(destImg)) {
                        byte [] data = resource.getData();
                        stream.write(data);
                    }
                }
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
            LogUtils.logDebug("error "+ioe.getMessage());
        }
    }

    /**
     * The base path gets a trailing separator before the prefix test, so base "/data/files/12"
     * does not accept "/data/files/123/x.png". baseDir is expected to be canonical already, as
     * saveResources passes it.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    private EpubDatabase parseEpub(String bookId, String epubPath) throws IOException {
        return loadEpub( bookId,epubPath);
    }

    private EpubDatabase loadEpub(String bookId, String epubPath) throws IOException {
        // A fresh database is made per call, so repeated opens never share chapters or spines.
        EpubDatabase epubDatabase = new EpubDatabase();
        // The file stream is closed on every path; any exception below goes to AnalyticsTracker
        // and is thrown on, so openEpub ends in an error instead of a half-filled database.
        try (InputStream stream = new BufferedInputStream(new FileInputStream(epubPath))) {
            EpubReader epubReader = new EpubReader();

            epubDatabase.book = epubReader.readEpub(stream);

            epubDatabase.bookTitle = epubDatabase.book.getTitle();

            epubDatabase.chapters.clear();
            epubDatabase.spines.clear();

            // Two or more table-of-contents entries are walked recursively into chapters; with one
            // or none, chapters come one per spine item instead.
            if (epubDatabase.book.getTableOfContents().getTocReferences().size() > 1) {
                addNavChapters(epubDatabase.chapters, epubDatabase.book.getTableOfContents().getTocReferences());
            } else {
                addSpineChapters(epubDatabase.chapters, epubDatabase.book.getSpine());
            }

            // Resources go to <files dir>/<bookId>/; for example, bookId "12" gives
            // ".../files/12/". This is the same base saveResources uses for its containment check.
            String saveDestination = mContext.getFilesDir().getPath() + "/" + bookId + "/";
            LogUtils.logInfo("PAth download resource = " + saveDestination);

            File dirImg = new File(saveDestination);
            if (!dirImg.exists()) {
                dirImg.mkdirs();
            }
            // Checked again because mkdirs can fail; in that case resources are not saved, but
            // parsing continues.
            if (dirImg.exists()) {
                saveResources(epubDatabase.book, saveDestination);
            }

            Spine spine = epubDatabase.book.getSpine();

            // A missing spine or spine list leaves spines empty instead of failing.
            if (spine != null && spine.getSpineReferences() != null) {
                Iterator<SpineReference> iter = spine.getSpineReferences().iterator();
                while (iter.hasNext()) {


                   // Each spine item yields one EpubLink, in spine order; the href and the
                   // original href start out equal.
                   ResourceReference currentTitle = iter.next();
                    EpubLink epubLink = new EpubLink();
                    epubLink.setChapterTitle(currentTitle.getResource().getTitle());
                    epubLink.setId(currentTitle.getResource().getId());
                    epubLink.setHref(currentTitle.getResource().getHref());
                    epubLink.setOriginalHref(currentTitle.getResource().getHref());
                    epubLink.setTypeLink(currentTitle.getResource().getMediaType().getName());

                    StringBuilder chapterContent = new StringBuilder();

                    // A read failure here is only printed; the link is still added with whatever
                    // text was read, possibly none.
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                currentTitle.getResource().getInputStream()));
                        String inputLine;
                        // readLine drops line breaks, so each line is closed with one again; words
                        // wrapped onto the next line stay apart.
                        while ((inputLine = in.readLine()) != null) {
                            chapterContent.append(inputLine).append('\n');
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    epubLink.setHtml(chapterContent.toString());

                    epubDatabase.spines.add(epubLink);

                }
            }

        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            throw e;
        }
        return epubDatabase;
    }

    private void addSpineChapters(List<Chapter> chapters, Spine spines) {
        if (spines != null) {
            // i runs one ahead of j, giving the 1-based position used as the title of untitled
            // chapters.
            int i = 1;
            for (int j = 0; j < spines.size(); j++) {

                StringBuilder chapterContent = new StringBuilder();

                // If reading fails, the chapter is still added with the text read so far.
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            spines.getResource(j).getInputStream()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        chapterContent.append(inputLine).append('\n');
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The fallback title is the 1-based position as text: the third item with a null
                // title is titled "3".
                chapters.add(new Chapter(spines.getResource(j).getTitle() != null ? spines.getResource(j).getTitle() : "" + i, chapterContent.toString(), spines.getResource(j).getHref()));
                i++;
            }
        } else {
            // A null spine adds no chapters; loadEpub still goes on to build the spine links.
            LogUtils.logInfo("EpubReader spline is null");
        }
    }

    private void addNavChapters(List<Chapter> chapters, List<TOCReference> nav) {
        // Walks depth-first, adding each entry before its children: Part 1, then its Chapter 1 and
        // Chapter 2, then Part 2. An empty list adds nothing.
        if (nav.size() > 0) {
            for (TOCReference n : nav) {
                StringBuilder chapterContent = new StringBuilder();

                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            n.getResource().getInputStream()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        chapterContent.append(inputLine).append('\n');
                    }
                } catch (Exception e) {
                    // Unlike the spine loops, failures here go to AnalyticsTracker; the chapter is
                    // still added below.
                    AnalyticsTracker.logException(e);
                }

                // Uses the entry's own title and complete href, not the resource's title or href.
                chapters.add(new Chapter(n.getTitle(), chapterContent.toString(), n.getCompleteHref()));

                if (n.getChildren().size() > 0) {
                    addNavChapters(chapters, n.getChildren());
                }
            }
        }
    }

    @Override
    public io.reactivex.Observable<SearchQueryResults> searchBook(final String query, final EpubDatabase database) {
        // startSearch runs once per subscription on the subscribing thread, and anything it throws
        // arrives as onError.
        return io.reactivex.Observable.fromCallable(() -> database.startSearch(query));
    }

    @Override
    public io.reactivex.Observable<EpubDatabase> openEpub(final String bookId, final String epubPath) {
        // parseEpub runs only inside the lambda passed to fromCallable, not during this call.
        return io.reactivex.Observable.fromCallable(() -> parseEpub(bookId, epubPath));
    }

}
