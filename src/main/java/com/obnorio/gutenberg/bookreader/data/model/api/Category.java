package com.obnorio.gutenberg.bookreader.data.model.api;

import b.f.d.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serialized together with its SubCategory list, so each SubCategory in it must be Serializable
 * too.
 */
public class Category implements Serializable{
    @c_2(value = "category_id")
    private int mId;

    @c_2(value = "category_name")
    private String mName;

    /**
     * Typed String, not int, so it cannot go straight where an int id is expected.
     */
    @c_2(value = "res_id")
    private String mResId;

    @c_2(value = "sub_categories")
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
