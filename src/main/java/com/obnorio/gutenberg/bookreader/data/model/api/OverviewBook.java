/*
 * Holds the three book lists of an overview response, each filled by Gson from its own key. Any
 * list the response leaves out stays null, so callers must check before iterating. Serializable
 * lets the whole set be handed to another screen.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OverviewBook implements Serializable{

    @SerializedName(value = "top_yesterday")
    private List<Book> topYesterday;

    @SerializedName(value = "latest")
    private List<Book> latest;

    @SerializedName(value = "recommend")
    private List<Book> recommend;

    public List<Book> getLatest() {
        return latest;
    }

    public List<Book> getRecommend() {
        return recommend;
    }

    public List<Book> getTopYesterday() {
        return topYesterday;
    }

    public void setLatest(List<Book> latest) {
        this.latest = latest;
    }

    public void setRecommend(List<Book> recommend) {
        this.recommend = recommend;
    }

    public void setTopYesterday(List<Book> topYesterday) {
        this.topYesterday = topYesterday;
    }
}
