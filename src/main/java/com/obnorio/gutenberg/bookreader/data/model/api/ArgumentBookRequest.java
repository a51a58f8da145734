/*
 * Holds the parameters of one book-list request as a mutable, Serializable bean, so it can travel
 * whole inside a Bundle or Intent. The caller picks a kind of request by setting typeBookRequest
 * to one of the TypeBookRequest constants, then fills whichever ids, query or title that kind
 * needs; unused fields keep their defaults of 0 or null.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArgumentBookRequest implements Serializable{
    private int mainCategoryId;
    private int subCategoryId;
    private int authorId;
    private String querySearch;
    private String title;
    /**
     * Any int is accepted; nothing in this class limits it to the eight values declared in
     * TypeBookRequest.
     */
    private int typeBookRequest;

    public int getAuthorId() {
        return authorId;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getQuerySearch() {
        return querySearch;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeBookRequest() {
        return typeBookRequest;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setQuerySearch(String querySearch) {
        this.querySearch = querySearch;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeBookRequest(int typeBookRequest) {
        this.typeBookRequest = typeBookRequest;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time, but its int fields are
     * compile-time constants, so code can still read them, for example TypeBookRequest.TOP_MONTH,
     * which is 7.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeBookRequest{
        /**
         * The eight values run from 0 to 7 with no gaps or repeats, so each request kind has its
         * own value.
         */
        int MORE_BOOK = 0x0000;
        int NEW_RELEASE_BOOK = 0x0001;
        int TOP_AUTHOR = 0x0002;
        int NEW_RELEASE_CATEGORY = 0x0003;
        int BOOKS_SUB_CAT_DETAIL = 0x0004;
        int BOOKS_FROM_AUTHOR = 0x0005;
        int BOOKS_SEARCH = 0x0006;
        int TOP_MONTH = 0x0007;
    }

}
