/*
 * Turns app actions into named analytics events. Each public track method fixes an event name,
 * pairs its arguments with string keys, and passes them to logEvent. logEvent writes a log line
 * and, once initialize has stored a FirebaseAnalytics instance, sends the pairs as a Bundle. The
 * only shared state is the static analytics reference, so events fired before initialize are
 * logged but not sent. Int and boolean arguments become strings before sending. Exceptions take a
 * separate path that goes straight to Crashlytics.
 */
package com.obnorio.gutenberg.bookreader;

import android.content.Context;
import android.os.Bundle;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

public class AnalyticsTracker {
    /**
     * Null until initialize runs, and logEvent checks it on every call. MyApp.onCreate calls
     * initialize near its end, after ads and networking are set up, so events fired earlier in
     * startup only reach the log.
     */
    private static FirebaseAnalytics analytics;

    public static void trackGoToChapter(String from, String chapter) {
        logEvent("go_to_chapter", "from", from, "chapter", chapter);
    }

    public static void trackGoToHighlightItem(String item) {
        logEvent("go_to_highlight_item", "item", item);
    }

    public static void trackHandleError(String from, String message) {
        logEvent("handle_error", "from", from, "message", message);
    }

    /**
     * Package-private, so only classes in this package can call it. A later call replaces the
     * stored reference with whatever getInstance returns for the new context.
     */
    static void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void trackLoadAdError(String source, String type, int errorCode) {
        // logEvent carries only String values, so the code is stringified first; an errorCode of 3
        // is sent as error_code "3".
        logEvent("load_ad_error", "source", source, "type", type, "error_code", String.valueOf(errorCode));
    }

    public static void trackLoadAdSuccess(String source, String type) {
        logEvent("load_ad_success", "source", source, "type", type);
    }

    public static void trackLoadFailed() {
        // Shares the event name load_result with trackLoadSucceeded; only the status value, failed
        // or success, tells the two apart.
        logEvent("load_result", "status", "failed");
    }

    public static void trackLoadSucceeded() {
        logEvent("load_result", "status", "success");
    }

    public static void trackLoadOverTime(String bookId) {
        logEvent("load_over_time", "book_id", bookId);
    }

    public static void trackMarkFinishedBook(String title, boolean isFinished) {
        logEvent("mark_finished_book", "title", title, "status", isFinished ? "reading" : "finished");
    }

    public static void trackMenuToolbar(String item) {
        logEvent("menu_toolbar", "action", item);
    }

    public static void trackNotify(String from, String message) {
        logEvent("notify", "from", from, "message", message);
    }

    /**
     * Does not go through logEvent, so it needs no initialize call and writes no LogUtils line.
     * The stack trace goes to standard error and the throwable goes to Crashlytics.
     */
    public static void logException(Throwable throwable) {
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void trackOpenAuthor(String from, String author) {
        logEvent("open_author", "from", from, "author", author);
    }

    public static void trackOpenBook(String from, String bookTitle) {
        logEvent("open_book", "from", from, "book_title", bookTitle);
    }

    public static void trackOpenCategory(String moreNewBook) {
        logEvent("open_category", "from", moreNewBook);
    }

    public static void trackOpenWriteReview(String from) {
        logEvent("open_write_review", "from", from);
    }

    public static void trackReadBook() {
        // With no properties, the loop in logEvent runs zero times and an empty Bundle is sent
        // under read_book.
        logEvent("read_book");
    }

    public static void trackRemoveBook() {
        logEvent("remove_book");
    }

    public static void trackRetry(String from) {
        logEvent("retry", "from", from);
    }

    public static void trackReviewNative(boolean result) {
        // String.valueOf sends the boolean as the text true or false.
        logEvent("review_native", "result", String.valueOf(result));
    }

    public static void trackSearchFull(String from, String query) {
        logEvent("search_full", "from", from, "query", query);
    }

    public static void trackSearchSuggestClick(String from, String bookTitle) {
        logEvent("search_suggest_click", "from", from, "title_book", bookTitle);
    }

    public static void trackSelectHighlight(String type) {
        logEvent("select_highlight", "type", type);
    }

    public static void trackShareBook(String title) {
        logEvent("share_book", "title", title);
    }

    public static void trackShowAd(String source, String type) {
        logEvent("show_ad", "source", source, "type", type);
    }

    public static void trackDialogLogin(String from, String action) {
        logEvent("dialog_login", "from", from, "action", action);
    }

    public static void trackShowAllReview(String from) {
        logEvent("show_all_review", "from", from);
    }

    public static void trackActionHighlight(String name) {
        logEvent("action_highlight", "name", name);
    }

    public static void trackShowConfigDialog(String dialog) {
        logEvent("show_config_dialog", "dialog", dialog);
    }

    public static void trackActionProfile(String name) {
        logEvent("action_profile", "action", name);
    }

    public static void trackReadError() {
        logEvent("read_error");
    }

    public static void trackActionWithSelectedText(String action) {
        logEvent("action_with_selected_text", "action", action);
    }

    public static void trackShowTextSelectionMenu() {
        logEvent("show_text_selection_menu");
    }

    public static void trackClickBookmarkBook(String title,boolean isBookmarked) {
        logEvent("click_bookmark_book", "title", title, "status", isBookmarked?"un_bookmark":"bookmark");
    }

    public static void trackStartLoadAd(String source, String type) {
        logEvent("start_load_ad", "source", source, "type", type);
    }

    public static void trackBuyItem(String status) {
        logEvent("buy_item", "status", status);
    }

    public static void trackStartRead(String bookId) {
        logEvent("start_read", "book_id", bookId);
    }

    public static void trackChangeDirection(String mode) {
        logEvent("change_direction", "mode", mode);
    }

    public static void trackToggleFloating(String status) {
        logEvent("toggle_floating", "status", status);
    }

    public static void trackChangeFont(int fontCode) {
        logEvent("change_font", "font_code", String.valueOf(fontCode));
    }

    // properties alternate between key and value
    private static void logEvent(String eventName, String... properties) {
        // Written before the null check and outside the try, so the line appears even when
        // analytics is unset. Arrays.toString shows the flat array, e.g. [from, home, chapter, 3].
        LogUtils.logInfo("Tracking " + eventName + ":" + Arrays.toString(properties));
        // Any exception inside the try, including one thrown by Firebase, is caught and dropped,
        // so a tracking call always returns normally to its caller.
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                // Steps by two: properties[index] is a key and properties[index + 1] is its value.
                // With an odd count, the last index + 1 runs past the end; the
                // ArrayIndexOutOfBoundsException is caught below and nothing is sent.
                for (int index = 0; index < properties.length; index = index + 2) {
                    // A repeated key overwrites the earlier value in the Bundle, so only the last
                    // pair with that key is sent.
                    bundle.putString(properties[index], properties[index + 1]);
                }

                // Reached only after the whole Bundle is built, so an event is sent complete or
                // not at all.
                analytics.logEvent(eventName, bundle);
            }
        } catch (Exception e) {

        }
    }

    public static void trackChangeReadMode(String modeName) {
        logEvent("change_read_mode", "mode", modeName);
    }

    public static void trackUserOrientation(String orientation) {
        logEvent("user_orientation", "orientation", orientation);
    }

    public static void trackChangeSpeech(String speed) {
        logEvent("change_speech", "speed", speed);
    }

    public static void trackVoteReview(int vote) {
        logEvent("vote_review", "value", String.valueOf(vote));
    }

    public static void trackChangeSection(String spine) {
        logEvent("change_section", "spine", spine);
    }

    public static void trackVoteStatus(int value) {
        logEvent("vote_status", "value", String.valueOf(value));
    }

    public static void trackChangeStyleSpeech(String style) {
        logEvent("change_style_speech", "style", style);
    }

    public static void trackChangeTab(String label) {
        logEvent("change_tab", "tab", label);
    }

    public static void trackChangeTabBottom(String currentFragment) {
        logEvent("change_tab_bottom", "current_fragment",currentFragment);
    }

    public static void trackTabSection(String title) {
        logEvent("tab_section", "name", title);
    }

    public static void trackChangeTextSize(int textSize) {
        logEvent("change_text_size", "size", String.valueOf(textSize));
    }

    public static void trackClickAd(String source, String type) {
        logEvent("click_ad", "source", source, "type", type);
    }

    public static void trackClickCategory(String from, String categoryName) {
        logEvent("click_category", "from", from, "category_name", categoryName);
    }

    public static void trackClickHashTag(String clickSource, String item) {
        // The item argument goes out under the key type, not item.
        logEvent("click_hash_tag", "from", clickSource, "type", item);
    }

    public static void trackClickMore(String from, String type) {
        logEvent("click_more", "from", from, "type", type);
    }

    public static void trackOpenMoreAuthor(String from, String author) {
        logEvent("open_more_author", "from", from, "author", author);
    }

    public static void trackOpenMoreCategory(String from, String category) {
        logEvent("open_more_category", "from", from, "category", category);
    }

    public static void trackClickSubCategory(String subCategory) {
        logEvent("click_sub_category", "sub_category", subCategory);
    }

    public static void trackControlSpeech(String action) {
        logEvent("control_speech", "action", action);
    }

    public static void trackGoBack(String from) {
        logEvent("go_back", "from", from);
    }

    public static void trackGoSearchItem(int position) {
        // position is stringified like the other int arguments, e.g. 0 becomes "0".
        logEvent("go_search_item", "position", String.valueOf(position));
    }
}
