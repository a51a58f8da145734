/*
 * Mirrors a category from the JSON API, with its id, display name, a res_id string and a list of
 * sub-categories, all filled by Gson through the @SerializedName keys. Serializable lets a
 * category and its sub-categories be passed between screens.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable{
    @SerializedName(value = "category_id")
    private int mId;

    @SerializedName(value = "category_name")
    private String mName;

    /**
     * Kept as a String exactly as the JSON sends it; nothing here turns it into a resource.
     */
    @SerializedName(value = "res_id")
    private String mResId;

    /**
     * Left null rather than empty when the response has no sub_categories key.
     */
    @SerializedName(value = "sub_categories")
    private List<SubCategory> mSubCategories;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getResId() {
        return mResId;
    }

    public List<SubCategory> getSubCategories() {
        return mSubCategories;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setResId(String resId) {
        mResId = resId;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        mSubCategories = subCategories;
    }

}
