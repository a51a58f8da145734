/*
 * Stand-in for the app's API server (not part of the app): the catalogue, the users and everything
 * they post, loaded from catalog.json and kept in memory while the server runs.
 */
package com.obnorio.gutenberg.bookreader.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The server's logic. Every method answers the data part of one endpoint, or throws
 * {@link Failure} whose message the server sends with success false. Calls are synchronized, so
 * the stored reviews, votes, ratings and reports stay consistent under concurrent requests.
 */
final class Catalog {

    /** Review times, in the form the app's DateUtils parses. */
    private static final String TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> authors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> reviews = new LinkedHashMap<>();
    /** review id -> (user id -> vote: 1 up, -1 down). */
    private final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();
    /** access token -> user id. */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> dictionary = new ArrayList<>();
    private final List<JsonObject> wikipedia = new ArrayList<>();

    /** An answer with success false and this message. */
    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    /** Loads catalog.json from the class path (next to this class). */
    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IOException("catalog.json not found next to " + Catalog.class.getName());
            }
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    Catalog(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            categories.put(id(e, "category_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("authors")) {
            authors.put(id(e, "author_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            books.put(id(e, "book_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.put(id(e, "user_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("reviews")) {
            reviews.put(id(e, "review_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("votes")) {
            JsonObject vote = e.getAsJsonObject();
            votes.computeIfAbsent(id(vote, "review_id"), k -> new HashMap<>())
                    .put(id(vote, "user_id"), vote.get("vote").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("dictionary")) {
            dictionary.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("wikipedia")) {
            wikipedia.add(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- catalogue

    synchronized JsonObject overview() {
        JsonObject overview = new JsonObject();
        overview.add("top_yesterday", bookList(topBooks(1), 10, 0));
        overview.add("latest", bookList(latestBooks(0), 10, 0));
        // Recommended: the books rated most often, best rated first among equals.
        List<JsonObject> recommend = new ArrayList<>(books.values());
        recommend.sort(Comparator.<JsonObject>comparingInt(b -> -ratesOf(id(b, "book_id"), 0).size())
                .thenComparing(Comparator.<JsonObject>comparingDouble(b -> rate(id(b, "book_id"))).reversed())
                .thenComparingInt(b -> id(b, "book_id")));
        overview.add("recommend", bookList(recommend, 10, 0));
        return overview;
    }

    /**
     * Books by rate. The type picks the window of ratings that counts first, as the app's lists
     * name them: 1 the last day ("yesterday"), 2 the last week, 3 the last month, any other all
     * of them. Books rated within the window come first, by their average there; the rest follow
     * by their overall rate.
     */
    synchronized JsonArray topBooks(int type, int limit, int offset) {
        return bookList(topBooks(type), limit, offset);
    }

    synchronized JsonArray latestBooks(int mainCategoryId, int limit, int offset) {
        return bookList(latestBooks(mainCategoryId), limit, offset);
    }

    /** Authors by the ratings of their books, with the same windows as {@link #topBooks}. */
    synchronized JsonArray topAuthors(int type, int limit, int offset) {
        long since = since(type);
        List<JsonObject> list = new ArrayList<>(authors.values());
        list.sort(Comparator.<JsonObject>comparingDouble(a -> -average(authorRates(id(a, "author_id"), since)))
                .thenComparingDouble(a -> -average(authorRates(id(a, "author_id"), 0)))
                .thenComparingInt(a -> id(a, "author_id")));
        JsonArray result = new JsonArray();
        for (JsonObject author : page(list, limit, offset)) {
            result.add(authorJson(author));
        }
        return result;
    }

    /**
     * A text search matches the title or an author's name, case-insensitive; titles that start
     * with the text come first, then by title. Category filters give the newest books first.
     */
    synchronized JsonArray search(String query, int mainCategoryId, int subCategoryId, int limit, int offset) {
        List<JsonObject> list = new ArrayList<>();
        String needle = query == null ? null : query.trim().toLowerCase(Locale.ROOT);
        for (JsonObject book : books.values()) {
            if (needle != null && !book.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    && !authorNames(book).toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            if (mainCategoryId > 0 && !ids(book, "main_category_ids").contains(mainCategoryId)) {
                continue;
            }
            if (subCategoryId > 0 && !ids(book, "sub_category_ids").contains(subCategoryId)) {
                continue;
            }
            list.add(book);
        }
        if (needle != null) {
            list.sort(Comparator.<JsonObject>comparingInt(b -> b.get("title").getAsString().toLowerCase(Locale.ROOT).startsWith(needle) ? 0 : 1)
                    .thenComparing(b -> b.get("title").getAsString()));
        } else {
            list.sort(byReleaseDateDescending());
        }
        return bookList(list, limit, offset);
    }

    synchronized JsonObject bookDetail(int bookId) throws Failure {
        JsonObject book = book(bookId);
        JsonObject json = bookJson(book);
        JsonArray authorArray = new JsonArray();
        for (int authorId : ids(book, "author_ids")) {
            authorArray.add(authorJson(authors.get(authorId)));
        }
        json.add("authors", authorArray);
        // Each main category the book is filed under, with only the book's sub-categories in it.
        JsonArray categoryArray = new JsonArray();
        for (int categoryId : ids(book, "main_category_ids")) {
            JsonObject category = categories.get(categoryId).deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonElement sub : category.getAsJsonArray("sub_categories")) {
                if (ids(book, "sub_category_ids").contains(id(sub, "sub_category_id"))) {
                    subs.add(sub);
                }
            }
            category.add("sub_categories", subs);
            categoryArray.add(category);
        }
        json.add("categories", categoryArray);
        List<JsonObject> sameCategory = new ArrayList<>();
        List<JsonObject> sameAuthor = new ArrayList<>();
        for (JsonObject other : topBooks(-1)) {
            if (id(other, "book_id") == bookId) {
                continue;
            }
            if (ids(other, "main_category_ids").stream().anyMatch(ids(book, "main_category_ids")::contains)) {
                sameCategory.add(other);
            }
            if (ids(other, "author_ids").stream().anyMatch(ids(book, "author_ids")::contains)) {
                sameAuthor.add(other);
            }
        }
        json.add("books_same_category", bookList(sameCategory, 10, 0));
        json.add("books_same_author", bookList(sameAuthor, 10, 0));
        return json;
    }

    synchronized JsonObject authorDetail(int authorId) throws Failure {
        JsonObject author = author(authorId);
        JsonObject json = authorJson(author);
        json.add("books", bookList(booksOf(authorId), Integer.MAX_VALUE, 0));
        return json;
    }

    synchronized JsonArray authorBooks(int authorId, int limit, int offset) throws Failure {
        author(authorId);
        return bookList(booksOf(authorId), limit, offset);
    }

    /** The book's EPUB, made from its chapters. */
    synchronized byte[] epub(int bookId) throws Failure, IOException {
        JsonObject book = book(bookId);
        return EpubWriter.write(book, authorNameList(book));
    }

    // ---------------------------------------------------------------- users

    /**
     * Looks up the user signed in with this provider account, or creates one, and issues a new
     * access token.
     */
    synchronized JsonObject login(JsonObject body) throws Failure {
        String provider = string(body, "provider");
        String socialToken = string(body, "access_token");
        if (!"google".equals(provider) && !"facebook".equals(provider)) {
            throw new Failure("Unknown sign-in provider");
        }
        if (socialToken == null || socialToken.isEmpty()) {
            throw new Failure("Sign-in failed: no access token");
        }
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (provider.equals(string(candidate, "provider")) && socialToken.equals(string(candidate, "social_token"))) {
                user = candidate;
            }
        }
        if (user == null) {
            int userId = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            user = new JsonObject();
            user.addProperty("user_id", userId);
            user.addProperty("provider", provider);
            user.addProperty("social_token", socialToken);
            user.addProperty("display_name", "Reader " + userId);
            users.put(userId, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, id(user, "user_id"));
        JsonObject userJson = new JsonObject();
        userJson.add("user_id", user.get("user_id"));
        userJson.add("display_name", user.get("display_name"));
        userJson.add("email", user.get("email"));
        userJson.add("profile_image", user.get("profile_image"));
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.add("user", userJson);
        return login;
    }

    /**
     * The user the two headers name, when the token was issued to that user; otherwise -1.
     */
    synchronized int userOf(String accessToken, String userIdHeader) {
        Integer userId = accessToken == null ? null : tokens.get(accessToken);
        if (userId == null || userIdHeader == null || !userIdHeader.trim().equals(String.valueOf(userId))) {
            return -1;
        }
        return userId;
    }

    // ---------------------------------------------------------------- reviews

    /** Summary of the book's ratings, the caller's own review and the newest few reviews. */
    synchronized JsonObject reviewInfo(int bookId, int userId) throws Failure {
        book(bookId);
        List<Integer> rates = ratesOf(bookId, 0);
        JsonObject summary = new JsonObject();
        summary.addProperty("average", average(rates));
        summary.addProperty("total_rate", rates.size());
        for (int star = 1; star <= 5; star++) {
            final int s = star;
            summary.addProperty("rate_" + star, rates.stream().filter(r -> r == s).count());
        }
        JsonObject info = new JsonObject();
        info.add("summary", summary);
        JsonObject own = ownReview(bookId, userId);
        if (own != null) {
            info.add("user_review", reviewJson(own, userId));
        }
        JsonArray newest = new JsonArray();
        for (JsonObject review : page(writtenReviews(bookId, userId), 3, 0)) {
            newest.add(reviewJson(review, userId));
        }
        info.add("reviews", newest);
        return info;
    }

    /** All written reviews of the book, newest first. */
    synchronized JsonArray fullReviews(int bookId, int userId, int limit, int offset) throws Failure {
        book(bookId);
        JsonArray result = new JsonArray();
        for (JsonObject review : page(writtenReviews(bookId, -1), limit, offset)) {
            result.add(reviewJson(review, userId));
        }
        return result;
    }

    /** Writes or rewrites the user's review of a book. */
    synchronized JsonObject postReview(int userId, JsonObject body) throws Failure {
        int bookId = book(intOf(body, "book_id")).get("book_id").getAsInt();
        int rate = intOf(body, "rate");
        String title = string(body, "title");
        String content = string(body, "content");
        if (rate < 1 || rate > 5) {
            throw new Failure("Please rate the book from 1 to 5 stars");
        }
        if (isBlank(title) && isBlank(content)) {
            throw new Failure("Please write a title or a review");
        }
        JsonObject review = ownOrNewReview(bookId, userId);
        review.addProperty("rate", rate);
        review.addProperty("title", title == null ? "" : title.trim());
        review.addProperty("content", content == null ? "" : content.trim());
        review.addProperty("time", now());
        return reviewJson(review, userId);
    }

    /** Sets the user's rating of a book; it is kept in the user's review of it. */
    synchronized JsonObject rate(int userId, JsonObject body) throws Failure {
        int bookId = book(intOf(body, "book_id")).get("book_id").getAsInt();
        int rate = intOf(body, "rate");
        if (rate < 1 || rate > 5) {
            throw new Failure("Please rate the book from 1 to 5 stars");
        }
        JsonObject review = ownOrNewReview(bookId, userId);
        review.addProperty("rate", rate);
        review.addProperty("time", now());
        return reviewJson(review, userId);
    }

    /** Vote 1 up, -1 down, 0 takes the user's vote back. */
    synchronized JsonObject vote(int userId, JsonObject body) throws Failure {
        JsonObject review = reviews.get(intOf(body, "review_id"));
        if (review == null) {
            throw new Failure("Review not found");
        }
        int vote = intOf(body, "vote");
        if (vote < -1 || vote > 1) {
            throw new Failure("Unknown vote");
        }
        Map<Integer, Integer> reviewVotes = votes.computeIfAbsent(id(review, "review_id"), k -> new HashMap<>());
        if (vote == 0) {
            reviewVotes.remove(userId);
        } else {
            reviewVotes.put(userId, vote);
        }
        return reviewJson(review, userId);
    }

    synchronized void report(int userId, JsonObject body) throws Failure {
        int bookId = book(intOf(body, "book_id")).get("book_id").getAsInt();
        String reason = string(body, "reason");
        if (isBlank(reason)) {
            throw new Failure("Please choose a reason");
        }
        JsonObject report = new JsonObject();
        report.addProperty("book_id", bookId);
        report.addProperty("user_id", userId);
        report.addProperty("reason", reason);
        report.addProperty("comment", string(body, "comment"));
        report.addProperty("time", now());
        reports.add(report);
    }

    // ---------------------------------------------------------------- dictionary and Wikipedia

    /** Entries whose headword is the word, or the word without a plural s. */
    synchronized JsonObject dictionary(String word) {
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonObject entry : dictionary) {
            String headword = entry.get("headword").getAsString();
            if (!w.isEmpty() && (headword.equals(w) || (w.endsWith("s") && headword.equals(w.substring(0, w.length() - 1))))) {
                results.add(entry);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", results.size());
        json.add("results", results);
        return json;
    }

    /** The opensearch answer: [search, [titles], [descriptions], [links]] for titles starting with the text. */
    synchronized JsonArray openSearch(String search, String wikiBase) {
        String s = search == null ? "" : search.trim();
        JsonArray titles = new JsonArray();
        JsonArray descriptions = new JsonArray();
        JsonArray links = new JsonArray();
        for (JsonObject page : wikipedia) {
            String title = page.get("title").getAsString();
            if (!s.isEmpty() && title.toLowerCase(Locale.ROOT).startsWith(s.toLowerCase(Locale.ROOT))) {
                titles.add(title);
                descriptions.add(page.get("description").getAsString());
                links.add(wikiBase + title.replace(' ', '_'));
            }
        }
        JsonArray result = new JsonArray();
        result.add(s);
        result.add(titles);
        result.add(descriptions);
        result.add(links);
        return result;
    }

    /** The page of a Wikipedia entry, by its title with underscores for spaces; null if none. */
    synchronized JsonObject wikiPage(String title) {
        for (JsonObject page : wikipedia) {
            if (page.get("title").getAsString().replace(' ', '_').equalsIgnoreCase(title)) {
                return page;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> topBooks(int type) {
        long since = since(type);
        List<JsonObject> list = new ArrayList<>(books.values());
        list.sort(Comparator.<JsonObject>comparingDouble(b -> -average(ratesOf(id(b, "book_id"), since)))
                .thenComparingDouble(b -> -rate(id(b, "book_id")))
                .thenComparingInt(b -> id(b, "book_id")));
        return list;
    }

    private List<JsonObject> latestBooks(int mainCategoryId) {
        List<JsonObject> list = books.values().stream()
                .filter(b -> mainCategoryId <= 0 || ids(b, "main_category_ids").contains(mainCategoryId))
                .sorted(byReleaseDateDescending())
                .collect(Collectors.toList());
        return list;
    }

    private List<JsonObject> booksOf(int authorId) {
        return books.values().stream()
                .filter(b -> ids(b, "author_ids").contains(authorId))
                .sorted(byReleaseDateDescending())
                .collect(Collectors.toList());
    }

    private static Comparator<JsonObject> byReleaseDateDescending() {
        return Comparator.<JsonObject, String>comparing(b -> b.get("release_date").getAsString()).reversed()
                .thenComparingInt(b -> id(b, "book_id"));
    }

    /** Start of the rating window of a ranking type, as epoch millis; 0 for all time. */
    private static long since(int type) {
        int[] days = {0, 1, 7, 30};
        return type > 0 && type < days.length ? System.currentTimeMillis() - days[type] * DAY_MILLIS : 0;
    }

    /** The rates (1 to 5) given to a book at or after the time, in epoch millis. */
    private List<Integer> ratesOf(int bookId, long since) {
        List<Integer> rates = new ArrayList<>();
        for (JsonObject review : reviews.values()) {
            int rate = intOf(review, "rate");
            if (id(review, "book_id") == bookId && rate >= 1 && rate <= 5 && millis(review) >= since) {
                rates.add(rate);
            }
        }
        return rates;
    }

    private List<Integer> authorRates(int authorId, long since) {
        List<Integer> rates = new ArrayList<>();
        for (JsonObject book : booksOf(authorId)) {
            rates.addAll(ratesOf(id(book, "book_id"), since));
        }
        return rates;
    }

    private float rate(int bookId) {
        return average(ratesOf(bookId, 0));
    }

    private static float average(List<Integer> rates) {
        if (rates.isEmpty()) {
            return 0f;
        }
        float sum = 0;
        for (int rate : rates) {
            sum += rate;
        }
        return Math.round(sum / rates.size() * 10) / 10f;
    }

    /** Reviews with a title or text, newest first, leaving out the given user's own. */
    private List<JsonObject> writtenReviews(int bookId, int exceptUserId) {
        return reviews.values().stream()
                .filter(r -> id(r, "book_id") == bookId && id(r, "user_id") != exceptUserId)
                .filter(r -> !isBlank(string(r, "title")) || !isBlank(string(r, "content")))
                .sorted(Comparator.comparingLong(Catalog::millis).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject ownReview(int bookId, int userId) {
        for (JsonObject review : reviews.values()) {
            if (userId > 0 && id(review, "book_id") == bookId && id(review, "user_id") == userId) {
                return review;
            }
        }
        return null;
    }

    private JsonObject ownOrNewReview(int bookId, int userId) {
        JsonObject review = ownReview(bookId, userId);
        if (review == null) {
            int reviewId = reviews.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            review = new JsonObject();
            review.addProperty("review_id", reviewId);
            review.addProperty("book_id", bookId);
            review.addProperty("user_id", userId);
            review.addProperty("title", "");
            review.addProperty("content", "");
            reviews.put(reviewId, review);
        }
        return review;
    }

    private JsonObject reviewJson(JsonObject review, int viewerId) {
        JsonObject user = users.get(id(review, "user_id"));
        Map<Integer, Integer> reviewVotes = votes.getOrDefault(id(review, "review_id"), new HashMap<>());
        JsonObject json = new JsonObject();
        json.add("review_id", review.get("review_id"));
        json.add("user_id", review.get("user_id"));
        json.add("display_name", user.get("display_name"));
        json.add("profile_image", user.get("profile_image"));
        json.add("title", review.get("title"));
        json.add("content", review.get("content"));
        json.add("rate", review.get("rate"));
        json.add("time", review.get("time"));
        json.addProperty("up_vote", reviewVotes.values().stream().filter(v -> v > 0).count());
        json.addProperty("down_vote", reviewVotes.values().stream().filter(v -> v < 0).count());
        json.addProperty("user_vote", reviewVotes.getOrDefault(viewerId, 0));
        return json;
    }

    private JsonObject book(int bookId) throws Failure {
        JsonObject book = books.get(bookId);
        if (book == null) {
            throw new Failure("Book not found");
        }
        return book;
    }

    private JsonObject author(int authorId) throws Failure {
        JsonObject author = authors.get(authorId);
        if (author == null) {
            throw new Failure("Author not found");
        }
        return author;
    }

    private JsonArray bookList(List<JsonObject> list, int limit, int offset) {
        JsonArray array = new JsonArray();
        for (JsonObject book : page(list, limit, offset)) {
            array.add(bookJson(book));
        }
        return array;
    }

    /** The list item form of a book. */
    private JsonObject bookJson(JsonObject book) {
        int bookId = id(book, "book_id");
        JsonObject json = new JsonObject();
        json.addProperty("book_id", bookId);
        json.add("title", book.get("title"));
        json.add("cover_image", book.get("cover_image"));
        json.add("description", book.get("description"));
        json.add("release_date", book.get("release_date"));
        json.add("language", book.get("language"));
        json.addProperty("epub_file", "book_" + bookId + ".epub");
        json.addProperty("author_name", authorNames(book));
        json.add("copyright", book.get("copyright"));
        json.addProperty("rate", rate(bookId));
        return json;
    }

    private JsonObject authorJson(JsonObject author) {
        JsonObject json = author.deepCopy();
        json.remove("books");
        return json;
    }

    private String authorNames(JsonObject book) {
        return String.join(", ", authorNameList(book));
    }

    private List<String> authorNameList(JsonObject book) {
        return ids(book, "author_ids").stream()
                .map(id -> authors.get(id).get("name").getAsString())
                .collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, int limit, int offset) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = (int) Math.min(list.size(), (long) from + Math.max(0, limit));
        return list.subList(from, to);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date());
    }

    private static long millis(JsonObject review) {
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(review.get("time").getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int id(JsonElement element, String key) {
        return element.getAsJsonObject().get(key).getAsInt();
    }

    private static List<Integer> ids(JsonObject object, String key) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : object.getAsJsonArray(key)) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
