/*
 * Builds the server URLs for the app's API calls as strings, each starting with one base URL fixed
 * when the class loads. Paged calls append limit and offset as query parameters. Ids go either
 * into a query parameter or into the path, depending on the endpoint. Only the free-text search
 * query is percent-encoded, since every other value is an int.
 */
package com.obnorio.gutenberg.bookreader.api;

import android.net.Uri;

public final class ApiUrls {
    /**
     * Read once, when the class loads, from the system property "bookreader.api.url"; runs and
     * tests set it to point the app at another server.
     */
    private static final String API_BASE_URL = System.getProperty("bookreader.api.url", "https://api.bookreader.example/gutenberg");

    public static String bookOverviewUrl() {
        return API_BASE_URL + "/book/overview";
    }

    /**
     * The type is the ranking the server sorts by, sent as "type"; the category filters of
     * latestMainCategoryBooksUrl and mainCategorySearchUrl go as "main_category_id".
     */
    public static String topBooksUrl(int typeId, int limit, int offset) {
        // Example: typeId 1, limit 20, offset 40 gives base +
        // "/book/top?type=1&limit=20&offset=40", with the parameters always in the order type,
        // limit, offset.
        return API_BASE_URL + "/book/top?" +
                "type=" + typeId + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String latestBooksUrl(int limit, int offset) {
        return API_BASE_URL + "/book/latest?" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String latestMainCategoryBooksUrl(int mainCategoryId, int limit, int offset) {
        // Uses the same path as latestBooksUrl; only the extra main_category_id parameter narrows
        // the list.
        return API_BASE_URL + "/book/latest?" +
                "main_category_id=" + mainCategoryId + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String topAuthorsUrl(int typeId, int limit, int offset) {
        return API_BASE_URL + "/author/top?" +
                "type=" + typeId + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String searchUrl(String query, int limit, int offset) {
        // Uri.encode turns the query "war & peace" into "war%20%26%20peace", so a space or "&" in
        // user text cannot split the query or add parameters.
        return API_BASE_URL + "/search?" +
                "q=" + Uri.encode(query) + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String mainCategorySearchUrl(int mainCategoryId, int limit, int offset) {
        // Shares the /search path with searchUrl but sends no q parameter, only the category id.
        return API_BASE_URL + "/search?" +
                "main_category_id=" + mainCategoryId + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String subCategorySearchUrl(int subCategoryId, int limit, int offset) {
        return API_BASE_URL + "/search?" +
                "sub_category_id=" + subCategoryId + "&" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String bookDetailUrl(int bookId) {
        return API_BASE_URL + "/book/detail?book_id=" + bookId;
    }

    public static String authorDetailUrl(int authorId) {
        return API_BASE_URL + "/author/detail?author_id=" + authorId;
    }

    public static String authorBooksUrl(int authorId, int limit, int offset) {
        // The author id goes into the path, not the query: authorId 7, limit 10, offset 0 gives
        // base + "/author/7/books?limit=10&offset=0".
        return String.format(API_BASE_URL + "/author/%s/books", authorId) + "?" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    public static String bookDownloadUrl(int bookId) {
        return API_BASE_URL + "/book/download?book_id=" + bookId;
    }

    // user authentication url
    public static String authenticateUrl() {
        return API_BASE_URL + "/user/authenticate";
    }

    // book review url
    public static String bookReviewsUrl(int bookId) {
        // Unlike bookFullReviewsUrl, this URL carries no limit or offset.
        return API_BASE_URL + "/book/" + bookId + "/reviews";
    }

    public static String bookFullReviewsUrl(int bookId, int limit, int offset) {
        return API_BASE_URL + "/book/" + bookId + "/full_reviews" + "?" +
                "limit=" + limit + "&" +
                "offset=" + offset;
    }

    // user post review url
    public static String postReviewUrl() {
        // Has no query string; the same holds for rateBookUrl, voteReviewUrl and reportBookUrl.
        return API_BASE_URL + "/user/review";
    }

    // user rate book url
    public static String rateBookUrl() {
        return API_BASE_URL + "/user/rate";
    }

    public static String voteReviewUrl() {
        return API_BASE_URL + "/user/vote";
    }

    public static String reportBookUrl() {
        return API_BASE_URL + "/book/report";
    }
}
