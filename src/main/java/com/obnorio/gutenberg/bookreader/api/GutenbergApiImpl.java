/*
 * Implements ApiService on top of Rx2AndroidNetworking: each method builds a GET or POST for a URL
 * from ApiUrls, and most return a Single that Gson parses into ResponseData around the wanted
 * model. The only shared state is the ApiHeaders given at construction; postReview, reportBook,
 * voteReview, rateBook, getBookReviewInfo and getBookReviews attach its headers, and the POST
 * calls also send their argument as a JSON body. Two methods take a ready URL and return an
 * Observable instead, one of a raw JSON array and one of a Dictionary.
 */
package com.obnorio.gutenberg.bookreader.api;

import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.OverviewBook;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;
import com.obnorio.gutenberg.bookreader.data.model.api.UserLogin;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Dictionary;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.PostReview;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.ReportBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.UserRequest;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.VoteReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;

import io.reactivex.Single;

import java.util.List;

import org.json.JSONArray;

import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

public class GutenbergApiImpl implements ApiService {

    /**
     * getHeaders() is called anew for each request that needs headers; nothing is cached in this
     * class.
     */
    private final ApiHeaders apiHeaders;

    /**
     * Stored without a null check; each method that sends headers dereferences it when building
     * its request.
     */
    public GutenbergApiImpl(ApiHeaders headers) {
        this.apiHeaders = headers;
    }

    @Override
    public Single<ResponseData<List<Book>>> getLatestBooks(int limit, int offset) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // List<Book> nested inside ResponseData; this call sends no headers.
        return Rx2AndroidNetworking.get(ApiUrls.latestBooksUrl(limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<Review>> postReview(PostReview postReview) {
        // Pattern shared by every POST except login: headers first, then the argument serialised
        // as a JSON body, then build and parse.
        Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(ApiUrls.postReviewUrl());
        builder.addHeaders(apiHeaders.getHeaders());
        builder.addApplicationJsonBody(postReview);
        return builder.build().getParseSingle(new TypeToken<ResponseData<Review>>() {
        });
    }

    @Override
    public Single<ResponseData<OverviewBook>> getBookOverview() {
        return Rx2AndroidNetworking.get(ApiUrls.bookOverviewUrl()).build().getParseSingle(new TypeToken<ResponseData<OverviewBook>>() {
        });
    }

    @Override
    public Single<ResponseData<String>> reportBook(ReportBook reportBook) {
        Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(ApiUrls.reportBookUrl());
        builder.addHeaders(apiHeaders.getHeaders());
        builder.addApplicationJsonBody(reportBook);
        return builder.build().getParseSingle(new TypeToken<ResponseData<String>>() {
        });
    }

    @Override
    public Single<ResponseData<List<Book>>> searchMainCategoryBooks(int mainCategoryId, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.mainCategorySearchUrl(mainCategoryId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<ReviewInfo>> getBookReviewInfo(int book_id) {
        // One of the two GET calls that attach headers; getBookReviews is the other.
        Rx2ANRequest.GetRequestBuilder builder = Rx2AndroidNetworking.get(ApiUrls.bookReviewsUrl(book_id));
        builder.addHeaders(apiHeaders.getHeaders());
        return builder.build().getParseSingle(new TypeToken<ResponseData<ReviewInfo>>() {
        });
    }

    @Override
    public Single<ResponseData<Review>> voteReview(VoteReview voteReview) {
        Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(ApiUrls.voteReviewUrl());
        builder.addHeaders(apiHeaders.getHeaders());
        builder.addApplicationJsonBody(voteReview);
        return builder.build().getParseSingle(new TypeToken<ResponseData<Review>>() {
        });
    }

    @Override
    public Single<ResponseData<List<Book>>> searchSubCategoryBooks(int subCategoryId, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.subCategorySearchUrl(subCategoryId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<List<Book>>> getAuthorBooks(int authorId, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.authorBooksUrl(authorId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<Book>> getBookDetail(int book_id) {
        return Rx2AndroidNetworking.get(ApiUrls.bookDetailUrl(book_id)).build().getParseSingle(new TypeToken<ResponseData<Book>>() {
        });
    }

    @Override
    public ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    @Override
    public Single<ResponseData<List<Review>>> getBookReviews(int book_id, int limit, int offset) {
        Rx2ANRequest.GetRequestBuilder builder = Rx2AndroidNetworking.get(ApiUrls.bookFullReviewsUrl(book_id, limit, offset));
        builder.addHeaders(apiHeaders.getHeaders());
        return builder.build().getParseSingle(new TypeToken<ResponseData<List<Review>>>() {
        });
    }

    @Override
    public Single<ResponseData<Review>> rateBook(RateBook rateBook) {
        // Answers with a Review, the same response type as postReview and voteReview.
        Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(ApiUrls.rateBookUrl());
        builder.addHeaders(apiHeaders.getHeaders());
        builder.addApplicationJsonBody(rateBook);
        return builder.build().getParseSingle(new TypeToken<ResponseData<Review>>() {
        });
    }

    @Override
    public Single<ResponseData<UserLogin>> login(String provider, String accessToken) {
        // Login sends only the provider and its access token in the body, with no client headers.
        Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(ApiUrls.authenticateUrl());
        builder.addApplicationJsonBody(new UserRequest(provider, accessToken));
        return builder.build().getParseSingle(new TypeToken<ResponseData<UserLogin>>() {
        });
    }

    @Override
    public io.reactivex.Observable<JSONArray> getSearchJson(String url) {
        // The argument is used as the whole URL; the body comes back as a raw JSONArray through an
        // Observable, with no ResponseData wrapper and no headers.
        return Rx2AndroidNetworking.get(url).build().getJSONArrayObservable();
    }

    @Override
    public Single<ResponseData<List<Book>>> getLatestMainCategoryBooks(int mainCategoryId, int limit, int offset) {
        // Same List<Book> paging shape as searchMainCategoryBooks, but at a different ApiUrls
        // endpoint.
        return Rx2AndroidNetworking.get(ApiUrls.latestMainCategoryBooksUrl(mainCategoryId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<List<Book>>> searchBooks(String query, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.searchUrl(query, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public Single<ResponseData<List<Author>>> getTopAuthors(int typeId, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.topAuthorsUrl(typeId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Author>>>() {
        });
    }

    @Override
    public Single<ResponseData<Author>> getAuthorDetail(int authorId) {
        return Rx2AndroidNetworking.get(ApiUrls.authorDetailUrl(authorId)).build().getParseSingle(new TypeToken<ResponseData<Author>>() {
        });
    }

    @Override
    public io.reactivex.Observable<Dictionary> lookupWord(String word) {
        // The word argument is passed straight through as the request URL, so callers must hand in
        // a complete lookup address; the response is parsed as a bare Dictionary, not
        // ResponseData.
        return Rx2AndroidNetworking.get(word).build().getParseObservable(new TypeToken<Dictionary>() {
        });
    }

    @Override
    public Single<ResponseData<List<Book>>> getTopBooks(int typeId, int limit, int offset) {
        return Rx2AndroidNetworking.get(ApiUrls.topBooksUrl(typeId, limit, offset)).build().getParseSingle(new TypeToken<ResponseData<List<Book>>>() {
        });
    }
}
