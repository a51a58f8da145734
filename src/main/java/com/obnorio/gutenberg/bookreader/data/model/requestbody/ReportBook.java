package com.obnorio.gutenberg.bookreader.data.model.requestbody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of a book report: the book, the chosen reason and the user's comment.
 */
public class ReportBook implements Serializable {

    @SerializedName("book_id")
    private int bookId;

    @SerializedName("reason")
    private String reason;

    @SerializedName("comment")
    private String comment;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
