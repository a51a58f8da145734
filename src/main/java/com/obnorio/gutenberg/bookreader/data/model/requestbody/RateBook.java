/*
 * Request body that sends a rating for one book, serialized by Gson as book_id and rate. Both
 * values are fixed by the constructor, since neither field has a setter.
 */
package com.obnorio.gutenberg.bookreader.data.model.requestbody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateBook implements Serializable{

    @SerializedName("book_id")
    private final int bookId;

    @SerializedName("rate")
    private int rate;

    public RateBook(int bookId, int rate){
        this.bookId = bookId;
        this.rate = rate;
    }
    public int getBookId() {
        return bookId;
    }

    public int getRate() {
        return rate;
    }
}
