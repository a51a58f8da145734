package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sub category inside a Category of the bundled category file.
 */
public class SubCategory implements Serializable {
    @SerializedName(value = "sub_category_id")
    private int mId;

    @SerializedName(value = "sub_category_name")
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
