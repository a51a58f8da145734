/*
 * Declares the two asynchronous book operations: opening an EPUB file into an EpubDatabase, and
 * searching such a database for a query.
 */
package com.obnorio.gutenberg.bookreader.epub;

import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;

public interface EpubRepository {
    io.reactivex.Observable<EpubDatabase> openEpub(String bookId, String epubPath);

    io.reactivex.Observable<SearchQueryResults> searchBook(String query, EpubDatabase database);

}
