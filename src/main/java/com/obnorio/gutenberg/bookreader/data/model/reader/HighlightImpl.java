/*
 * Holds one highlight as a plain mutable record: code builds it through the setters and reads it
 * back through the HighLight getters. No setter checks its input, so a field may stay null, or 0
 * for the numbers, until it is set. HighlightStyle turns a style constant into the CSS class name
 * the page uses to draw it.
 */
package com.obnorio.gutenberg.bookreader.data.model.reader;

import java.util.Date;

/**
 * A highlight stored for a book: the marked text, its page, its style (type), the rangy id the
 * page script uses to find it again, an optional note and when it was made.
 */
public class HighlightImpl implements HighLight {

    private int id;
    private String bookId;
    private String content;
    /**
     * The Date is stored and returned as the same object, so changing it outside this class also
     * changes this highlight.
     */
    private Date date;
    private String type;
    private int pageNumber;
    private String pageId;
    /**
     * Kept as an opaque string and handed back unchanged for the page script.
     */
    private String rangy;
    private String note;
    private String uuid;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String getRangy() {
        return rangy;
    }

    public void setRangy(String rangy) {
        this.rangy = rangy;
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The styles a highlight can take; each maps to the CSS class the page's style sheet defines
     * for it.
     */
    public enum HighlightStyle {
        Yellow,
        Green,
        Blue,
        Pink,
        Underline,
        TextColor,
        DottetUnderline,
        Normal;

        /**
         * Maps a style to its class, for example Pink to highlight_pink and TextColor to
         * mediaOverlayStyle1. Switching on a null style throws NullPointerException.
         */
        public static String classForStyle(HighlightStyle style) {
            switch (style) {
                case Yellow:
                    return "highlight_yellow";
                case Green:
                    return "highlight_green";
                case Blue:
                    return "highlight_blue";
                case Pink:
                    return "highlight_pink";
                case Underline:
                    return "highlight_underline";
                case TextColor:
                    return "mediaOverlayStyle1";
                case DottetUnderline:
                    return "mediaOverlayStyle2";
                // Of the current constants only Normal reaches here, giving mediaOverlayStyle0. A
                // constant without its own case would also land here.
                default:
                    return "mediaOverlayStyle0";
            }
        }
    }
}
