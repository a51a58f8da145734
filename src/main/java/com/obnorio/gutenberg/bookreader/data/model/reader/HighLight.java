/*
 * Read-only view of a highlight tied to a book and page, with content, note, date and UUID;
 * HighLightAction lists new, delete and modify.
 */
package com.obnorio.gutenberg.bookreader.data.model.reader;

import java.util.Date;

public interface HighLight {

    String getBookId();

    String getContent();

    Date getDate();

    String getNote();

    String getPageId();

    int getPageNumber();

    String getRangy();

    String getType();

    String getUUID();

    enum HighLightAction {
        NEW, DELETE, MODIFY
    }
}
