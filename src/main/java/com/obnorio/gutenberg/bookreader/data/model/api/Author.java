/*
 * Mirrors an author record from the JSON API, with Gson filling the fields through the
 * @SerializedName keys. The nested books list lets one response carry an author together with that
 * author's books. Serializable lets the whole object graph, nested books included, be passed
 * between screens.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Author implements Serializable{
    /**
     * The field names differ from the JSON keys, so renaming a field is harmless, but changing a
     * key string breaks parsing.
     */
    @SerializedName(value = "author_id")
    private int mId;

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "profile_image")
    private String mProfileImage;

    /**
     * A primitive, so when the key is missing Gson leaves it at 0 rather than null; callers cannot
     * tell "unknown" from a real 0.
     */
    @SerializedName(value = "birth_year")
    private int mBirthYear;

    @SerializedName(value = "death_year")
    private int mDeathYear;

    @SerializedName(value = "description")
    private String mDescription;

    /**
     * Book in turn holds a list of Author, so the JSON may nest authors and books in either
     * direction.
     */
    @SerializedName(value = "books")
    private List<Book> mBooks;

    public int getBirthYear() {
        return mBirthYear;
    }

    public List<Book> getBooks() {
        return mBooks;
    }

    public int getDeathYear() {
        return mDeathYear;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public void setBirthYear(int birthYear) {
        mBirthYear = birthYear;
    }

    public void setBooks(List<Book> books) {
        mBooks = books;
    }

    public void setDeathYear(int deathYear) {
        mDeathYear = deathYear;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProfileImage(String profileImage) {
        mProfileImage = profileImage;
    }

}
