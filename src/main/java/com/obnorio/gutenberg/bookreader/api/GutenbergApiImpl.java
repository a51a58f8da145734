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

import d.a.i_2;

import java.util.List;

import org.json.JSONArray;

/**
 * Each method builds one request and returns it; nothing is sent here. Only the review, report,
 * vote and rating posts and the two review reads attach client headers. Catalogue reads and login
 * go without them.
 */
public class GutenbergApiImpl implements ApiService {

    /**
     * Every call shares this header source. getHeaders() is read again for each request, so a
     * later header change applies to the next call.
     */
    private final ApiHeaders client;

    public GutenbergApiImpl(ApiHeaders headers) {
        this.client = headers;
    }

    @Override
    public i_2<ResponseData<List<Book>>> getLatestBooks(int page, int perPage) {
        // The empty anonymous subclass keeps the full generic type, here ResponseData<List<Book>>,
        // in its superclass signature, which a class literal would lose to erasure. The same
        // pattern repeats below.
        return b.g.b_2.a(ApiUrls.latestBooksUrl(page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<Review>> postReview(PostReview postReview) {
        b.b.c.a_2.k builder = b.g.b_2.b(ApiUrls.postReviewUrl());
        builder.u(client.getHeaders());
        // This cast must hold for the v() call at the end; a builder of any other type throws
        // ClassCastException here. The other posts repeat it.
        b.b.c.a_2.k postBuilder = (b.g.a_2.b_2) builder;
        postBuilder.s(postReview);
        return ((b.g.a_2.b_2) postBuilder).v().O(new b.f.d.z.a_2<ResponseData<Review>>() {
        });
    }

    @Override
    public i_2<ResponseData<OverviewBook>> getBookOverview() {
        return b.g.b_2.a(ApiUrls.bookOverviewUrl()).r().O(new b.f.d.z.a_2<ResponseData<OverviewBook>>() {
        });
    }

    @Override
    public i_2<ResponseData<String>> reportBook(ReportBook reportBook) {
        b.b.c.a_2.k builder = b.g.b_2.b(ApiUrls.reportBookUrl());
        builder.u(client.getHeaders());
        b.b.c.a_2.k postBuilder = (b.g.a_2.b_2) builder;
        postBuilder.s(reportBook);
        return ((b.g.a_2.b_2) postBuilder).v().O(new b.f.d.z.a_2<ResponseData<String>>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Book>>> searchMainCategoryBooks(int mainCategoryId, int page, int perPage) {
        return b.g.b_2.a(ApiUrls.mainCategorySearchUrl(mainCategoryId, page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<ReviewInfo>> getBookReviewInfo(int book_id) {
        b.b.c.a_2.j builder = b.g.b_2.a(ApiUrls.bookReviewsUrl(book_id));
        builder.q(client.getHeaders());
        return ((b.g.a_2.a_3) builder).r().O(new b.f.d.z.a_2<ResponseData<ReviewInfo>>() {
        });
    }

    @Override
    public i_2<ResponseData<Review>> voteReview(VoteReview voteReview) {
        b.b.c.a_2.k builder = b.g.b_2.b(ApiUrls.voteReviewUrl());
        builder.u(client.getHeaders());
        b.b.c.a_2.k postBuilder = (b.g.a_2.b_2) builder;
        postBuilder.s(voteReview);
        return ((b.g.a_2.b_2) postBuilder).v().O(new b.f.d.z.a_2<ResponseData<Review>>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Book>>> searchSubCategoryBooks(int subCategoryId, int page, int perPage) {
        return b.g.b_2.a(ApiUrls.subCategorySearchUrl(subCategoryId, page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Book>>> getAuthorBooks(int authorId, int page, int perPage) {
        return b.g.b_2.a(ApiUrls.authorBooksUrl(authorId, page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<Book>> getBookDetail(int book_id) {
        return b.g.b_2.a(ApiUrls.bookDetailUrl(book_id)).r().O(new b.f.d.z.a_2<ResponseData<Book>>() {
        });
    }

    @Override
    public ApiHeaders getApiHeaders() {
        // Returns the same instance given to the constructor, not a copy.
        return client;
    }

    @Override
    public i_2<ResponseData<List<Review>>> getBookReviews(int book_id, int page, int perPage) {
        b.b.c.a_2.j builder = b.g.b_2.a(ApiUrls.bookFullReviewsUrl(book_id, page, perPage));
        builder.q(client.getHeaders());
        return ((b.g.a_2.a_3) builder).r().O(new b.f.d.z.a_2<ResponseData<List<Review>>>() {
        });
    }

    @Override
    public i_2<ResponseData<Review>> rateBook(RateBook rateBook) {
        b.b.c.a_2.k builder = b.g.b_2.b(ApiUrls.rateBookUrl());
        builder.u(client.getHeaders());
        b.b.c.a_2.k postBuilder = (b.g.a_2.b_2) builder;
        postBuilder.s(rateBook);
        return ((b.g.a_2.b_2) postBuilder).v().O(new b.f.d.z.a_2<ResponseData<Review>>() {
        });
    }

    @Override
    public i_2<ResponseData<UserLogin>> login(String userName, String password) {
        // Login sends only the credentials in the body, with no client headers.
        b.b.c.a_2.k builder = b.g.b_2.b(ApiUrls.authenticateUrl());
        builder.s(new UserRequest(userName, password));
        return ((b.g.a_2.b_2) builder).v().O(new b.f.d.z.a_2<ResponseData<UserLogin>>() {
        });
    }

    @Override
    public d.a.e_2<JSONArray> getSearchJson(String url) {
        // The address is used as given, not built through ApiUrls, and the result is typed as a
        // JSONArray with no ResponseData wrapper.
        return b.g.b_2.a(url).r().M();
    }

    @Override
    public i_2<ResponseData<List<Book>>> getLatestMainCategoryBooks(int mainCategoryId, int page, int perPage) {
        return b.g.b_2.a(ApiUrls.latestMainCategoryBooksUrl(mainCategoryId, page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Book>>> searchBooks(String query, int page, int perPage) {
        return b.g.b_2.a(ApiUrls.searchUrl(query, page, perPage)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Author>>> getTopAuthors(int page, int perPage, int topAuthor) {
        return b.g.b_2.a(ApiUrls.topAuthorsUrl(page, perPage, topAuthor)).r().O(new b.f.d.z.a_2<ResponseData<List<Author>>>() {
        });
    }

    @Override
    public i_2<ResponseData<Author>> getAuthorDetail(int authorId) {
        return b.g.b_2.a(ApiUrls.authorDetailUrl(authorId)).r().O(new b.f.d.z.a_2<ResponseData<Author>>() {
        });
    }

    @Override
    public d.a.e_2<Dictionary> lookupWord(String word) {
        // word goes where the other methods pass an ApiUrls address, so it must already be a full
        // request address. The result is a bare Dictionary with no ResponseData wrapper.
        return b.g.b_2.a(word).r().N(new b.f.d.z.a_2<Dictionary>() {
        });
    }

    @Override
    public i_2<ResponseData<List<Book>>> getTopBooks(int page, int perPage, int topBook) {
        return b.g.b_2.a(ApiUrls.topBooksUrl(page, perPage, topBook)).r().O(new b.f.d.z.a_2<ResponseData<List<Book>>>() {
        });
    }
}
