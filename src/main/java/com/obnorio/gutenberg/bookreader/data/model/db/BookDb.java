/*
 * Room entity that stores one book per row in the books table and converts to and from the API
 * Book model. fromBook builds a row by copying all ten values out of a Book. toBook rebuilds a new
 * Book from the stored fields, so a book passes through the database keeping its id, title,
 * author, cover, epub file and other values. With no column annotations, Room names each column
 * after its field, so the columns are called mId, mTitle and so on.
 */
package com.obnorio.gutenberg.bookreader.data.model.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;

@Entity(tableName = "books")
public class BookDb {

    private int mCopyright;
    private String mCoverImage;
    private String mDescription;
    private String mEpubFile;
    /**
     * The id is copied from the Book rather than generated, so a book keeps the same key in the
     * database as in the API data, and a second row with the same id clashes on this key.
     */
    @PrimaryKey
    private int mId;
    private String mLanguage;
    private String mNameAuthor;
    private float mRate;
    private String mReleaseDate;
    private String mTitle;

    /**
     * Returns a new row object on each call; a null book fails with a NullPointerException at the
     * first getter call.
     */
    public static BookDb fromBook(Book book) {
        BookDb bookDb = new BookDb();

        bookDb.setId(book.getId());

        bookDb.setCopyright(book.getCopyright());

        bookDb.setCoverImage(book.getCoverImage());

        bookDb.setDescription(book.getDescription());

        bookDb.setEpubFile(book.getEpubFile());

        bookDb.setLanguage(book.getLanguage());

        bookDb.setNameAuthor(book.getNameAuthor());

        bookDb.setRate(book.getRate());

        bookDb.setReleaseDate(book.getReleaseDate());

        bookDb.setTitle(book.getTitle());

        return bookDb;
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

    public void setCopyright(int copyright) {
        this.mCopyright = copyright;
    }

    public void setCoverImage(String coverImage) {
        this.mCoverImage = coverImage;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setEpubFile(String epubFile) {
        this.mEpubFile = epubFile;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    public void setNameAuthor(String nameAuthor) {
        this.mNameAuthor = nameAuthor;
    }

    public void setRate(float rate) {
        this.mRate = rate;
    }

    public void setReleaseDate(String releaseDate) {
        this.mReleaseDate = releaseDate;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Creates a fresh Book on every call, so changes to the result do not alter this row unless it
     * is converted back with fromBook.
     */
    public Book toBook() {
        Book book = new Book();

        book.setTitle(mTitle);

        book.setReleaseDate(mReleaseDate);

        book.setRate(mRate);

        book.setNameAuthor(mNameAuthor);

        book.setLanguage(mLanguage);

        book.setEpubFile(mEpubFile);

        book.setDescription(mDescription);

        book.setCoverImage(mCoverImage);

        book.setCopyright(mCopyright);

        book.setId(mId);

        return book;
    }
}
