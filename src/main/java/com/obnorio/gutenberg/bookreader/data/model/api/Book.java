/*
 * Mirrors one book from the JSON API, with Gson mapping each snake_case key onto an m-prefixed
 * field. Besides the flat details, it can carry its authors, its categories and two lists of
 * related books, so a single detail response fills the whole screen. Every nested type is itself
 * Serializable, so the graph can be written out with Java serialization, which is how
 * BookSearchSuggestion parcels it.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Book implements Serializable {
    @SerializedName(value = "book_id")
    private int mId;

    @SerializedName(value = "title")
    private String mTitle;

    @SerializedName(value = "cover_image")
    private String mCoverImage;

    @SerializedName(value = "description")
    private String mDescription;

    /**
     * Kept as the raw string from the JSON; nothing here parses or checks its format.
     */
    @SerializedName(value = "release_date")
    private String mReleaseDate;

    @SerializedName(value = "language")
    private String mLanguage;

    /**
     * Stored exactly as received; this class does not download or resolve the file.
     */
    @SerializedName(value = "epub_file")
    private String mEpubFile;

    /**
     * A single display string held apart from mAuthors, so the two can disagree and neither is
     * derived from the other.
     */
    @SerializedName(value = "author_name")
    private String mNameAuthor;

    /**
     * A JSON int rather than a boolean; getCopyright and isCopyright both return it unchanged.
     */
    @SerializedName(value = "copyright")
    private int mCopyright;

    /**
     * A float, unlike the int rate on a Review; it stays 0.0 when the key is absent.
     */
    @SerializedName(value = "rate")
    private float mRate;

    @SerializedName(value = "authors")
    private List<Author> mAuthors;

    @SerializedName(value = "categories")
    private List<Category> mCategories;

    /**
     * These two lists hold Book objects of this same class, so related books may carry further
     * nested lists, and the graph grows with every level the JSON sends.
     */
    @SerializedName(value = "books_same_category")
    private List<Book> mBookSameCategory;

    @SerializedName(value = "books_same_author")
    private List<Book> mBookSameAuthor;

    public List<Author> getAuthors() {
        return mAuthors;
    }

    public List<Book> getBookSameAuthor() {
        return mBookSameAuthor;
    }

    public List<Book> getBookSameCategory() {
        return mBookSameCategory;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public int getCopyright() {
        return mCopyright;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEpubFile() {
        return mEpubFile;
    }

    public int getId() {
        return mId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getNameAuthor() {
        return mNameAuthor;
    }

    public float getRate() {
        return mRate;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the same int as getCopyright; the boolean-style name does not convert it.
     */
    public int isCopyright() {
        return mCopyright;
    }

    public void setAuthors(List<Author> authors) {
        mAuthors = authors;
    }

    public void setBookSameAuthor(List<Book> bookSameAuthor) {
        mBookSameAuthor = bookSameAuthor;
    }

    public void setBookSameCategory(List<Book> bookSameCategory) {
        mBookSameCategory = bookSameCategory;
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public void setCopyright(int copyright) {
        mCopyright = copyright;
    }

    public void setCoverImage(String coverImage) {
        mCoverImage = coverImage;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEpubFile(String epubFile) {
        mEpubFile = epubFile;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setNameAuthor(String name) {
        mNameAuthor = name;
    }

    public void setRate(float rate) {
        mRate = rate;
    }

    public void setReleaseDate(String releaseDate) {
        mReleaseDate = releaseDate;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
