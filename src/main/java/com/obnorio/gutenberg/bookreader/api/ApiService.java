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
import com.obnorio.gutenberg.bookreader.data.model.requestbody.VoteReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;

import io.reactivex.Single;

import java.util.List;

import org.json.JSONArray;

/**
 * Every paged list call takes the page size (limit), then the number of items to skip (offset).
 */
public interface ApiService {

    // This method only for building api header
    ApiHeaders getApiHeaders();

    // book overview api
    Single<ResponseData<OverviewBook>> getBookOverview();

    // top book api
    Single<ResponseData<List<Book>>> getTopBooks(int typeId, int limit, int offset);

    // book by date api
    Single<ResponseData<List<Book>>> getLatestBooks(int limit, int offset);

    // latest book with main category_id
    Single<ResponseData<List<Book>>> getLatestMainCategoryBooks(int mainCategoryId, int limit, int offset);

    // top author api
    Single<ResponseData<List<Author>>> getTopAuthors(int typeId, int limit, int offset);

    // search api
    Single<ResponseData<List<Book>>> searchBooks(String query, int limit, int offset);

    // search book by main category id
    Single<ResponseData<List<Book>>> searchMainCategoryBooks(int mainCategoryId, int limit, int offset);

    // search book by sub category id
    Single<ResponseData<List<Book>>> searchSubCategoryBooks(int subCategoryId, int limit, int offset);

    // book detail api
    Single<ResponseData<Book>> getBookDetail(int bookId);

    // get info author
    Single<ResponseData<Author>> getAuthorDetail(int authorId);

    // get books author
    Single<ResponseData<List<Book>>> getAuthorBooks(int authorId, int limit, int offset);

    // user authenticate api
    Single<ResponseData<UserLogin>> login(String provider, String accessToken);

    // user review book api
    Single<ResponseData<List<Review>>> getBookReviews(int bookId, int limit, int offset);

    // post review book api
    Single<ResponseData<Review>> postReview(PostReview postReview);

    // upvote or down vote book review
    Single<ResponseData<Review>> voteReview(VoteReview voteReview);

    // user rate book api
    Single<ResponseData<Review>> rateBook(RateBook rateBook);

    // report book api
    Single<ResponseData<String>> reportBook(ReportBook reportBook);

    // get book review info
    Single<ResponseData<ReviewInfo>> getBookReviewInfo(int bookId);

    /**
     * Unlike the methods above, lookupWord and getSearchJson are not wrapped in ResponseData and
     * return Observable rather than Single.
     */
    io.reactivex.Observable<Dictionary> lookupWord(String url);

    /**
     * The result is a raw JSONArray, so callers read its structure themselves.
     */
    io.reactivex.Observable<JSONArray> getSearchJson(String url);

}
