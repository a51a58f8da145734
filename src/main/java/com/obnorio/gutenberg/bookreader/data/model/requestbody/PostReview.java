/*
 * Request body for posting a review. Gson writes its four fields under the JSON keys book_id,
 * title, content and rate. It can be filled through the setters after the no-argument constructor,
 * or in one step from a Review plus a book id.
 */
package com.obnorio.gutenberg.bookreader.data.model.requestbody;

import com.google.gson.annotations.SerializedName;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;

import java.io.Serializable;

public class PostReview implements Serializable {

    @SerializedName("book_id")
    private int bookId;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("rate")
    private int rate;

    /**
     * Leaves both ints at 0 and both strings null until the setters run.
     */
    public PostReview() {}

    public int getBookId() {
        return bookId;
    }

    public String getContent() {
        return content;
    }

    public int getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies title, content and rate from the given Review and takes the book id from the argument
     * instead. A null review throws on its first getter call.
     */
    public PostReview(Review review, int bookId){
        this.bookId = bookId;
        this.title = review.getTitle();
        this.content = review.getContent();
        this.rate = review.getRate();
    }
}
