package com.obnorio.gutenberg.bookreader;

import android.content.Context;
import android.os.Bundle;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

/**
 * Static helpers that send named events with string parameters to Firebase Analytics and
 * exceptions to Crashlytics. Every track method goes through logEvent, so each event is also
 * written to the local log.
 */
public class AnalyticsTracker {
    private static FirebaseAnalytics analytics;

    public static void trackGoToChapter(String action, String status) {
        logEvent("go_to_chapter", "from", action, "chapter", status);
    }

    public static void trackGoToHighlightItem(String type) {
        logEvent("go_to_highlight_item", "item", type);
    }

    public static void trackHandleError(String error, String action) {
        logEvent("handle_error", "from", error, "message", action);
    }

    /**
     * This must run before events can reach Firebase. Until it does, analytics is null and
     * logEvent only logs locally. It is package-private, so only code in this package can call it.
     */
    static void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void trackLoadAdError(String from, String action, int errorCode) {
        logEvent("load_ad_error", "source", from, "type", action, "error_code", String.valueOf(errorCode));
    }

    public static void trackLoadAdSuccess(String from, String action) {
        logEvent("load_ad_success", "source", from, "type", action);
    }

    public static void trackLoadFailed() {
        logEvent("load_result", "status", "failed");
    }

    public static void trackLoadSucceeded() {
        logEvent("load_result", "status", "success");
    }

    public static void trackLoadOverTime(String recommend) {
        logEvent("load_over_time", "book_id", recommend);
    }

    /**
     * A true flag is reported as "reading" and false as "finished".
     */
    public static void trackMarkFinishedBook(String finish, boolean b) {
        logEvent("mark_finished_book", "title", finish, "status", b ? "reading" : "finished");
    }

    public static void trackMenuToolbar(String item) {
        logEvent("menu_toolbar", "action", item);
    }

    public static void trackNotify(String button, String ignore) {
        logEvent("notify", "from", button, "message", ignore);
    }

    /**
     * Prints the stack trace and records the throwable as a non-fatal report in Crashlytics. It
     * does not go through logEvent, so no analytics event is sent.
     */
    public static void logException(Throwable throwable) {
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void trackOpenAuthor(String button, String s) {
        logEvent("open_author", "from", button, "author", s);
    }

    public static void trackOpenBook(String prevPage, String s) {
        logEvent("open_book", "from", prevPage, "book_title", s);
    }

    public static void trackOpenCategory(String moreNewBook) {
        logEvent("open_category", "from", moreNewBook);
    }

    public static void trackOpenWriteReview(String allReview) {
        logEvent("open_write_review", "from", allReview);
    }

    public static void trackReadBook() {
        logEvent("read_book");
    }

    public static void trackRemoveBook() {
        logEvent("remove_book");
    }

    public static void trackRetry(String status) {
        logEvent("retry", "from", status);
    }

    public static void trackReviewNative(boolean b) {
        logEvent("review_native", "result", String.valueOf(b));
    }

    public static void trackSearchFull(String back, String text) {
        logEvent("search_full", "from", back, "query", text);
    }

    public static void trackSearchSuggestClick(String s, String t) {
        logEvent("search_suggest_click", "from", s, "title_book", t);
    }

    public static void trackSelectHighlight(String type) {
        logEvent("select_highlight", "type", type);
    }

    public static void trackShareBook(String title) {
        logEvent("share_book", "title", title);
    }

    public static void trackShowAd(String s, String s1) {
        logEvent("show_ad", "source", s, "type", s1);
    }

    public static void trackDialogLogin(String s, String s1) {
        logEvent("dialog_login", "from", s, "action", s1);
    }

    public static void trackShowAllReview(String swipe) {
        logEvent("show_all_review", "from", swipe);
    }

    public static void trackActionHighlight(String name) {
        logEvent("action_highlight", "name", name);
    }

    public static void trackShowConfigDialog(String dialogLogin) {
        logEvent("show_config_dialog", "dialog", dialogLogin);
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

    /**
     * The status names the action the click performs: a book already bookmarked logs
     * "un_bookmark", otherwise "bookmark".
     */
    public static void trackClickBookmarkBook(String title,boolean isBookmarked) {
        logEvent("click_bookmark_book", "title", title, "status", isBookmarked?"un_bookmark":"bookmark");
    }

    public static void trackStartLoadAd(String source, String type) {
        logEvent("start_load_ad", "source", source, "type", type);
    }

    public static void trackBuyItem(String name) {
        logEvent("buy_item", "status", name);
    }

    public static void trackStartRead(String recommend) {
        logEvent("start_read", "book_id", recommend);
    }

    public static void trackChangeDirection(String mode) {
        logEvent("change_direction", "mode", mode);
    }

    public static void trackToggleFloating(String selected) {
        logEvent("toggle_floating", "status", selected);
    }

    public static void trackChangeFont(int getted) {
        logEvent("change_font", "font_code", String.valueOf(getted));
    }

    // properties alternate between key and value
    private static void logEvent(String eventName, String... properties) {
        // The local log line is written before any check, so it appears even when analytics is
        // null or the event is dropped. For example, logEvent("retry", "from", "home") logs
        // "Tracking retry:[from, home]".
        LogUtils.logInfo("Tracking " + eventName + ":" + Arrays.toString(properties));
        // Any exception while building the bundle or sending it is swallowed, so tracking never
        // breaks the caller.
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                // Properties are read two at a time: properties[0] is a key and properties[1] its
                // value. With an odd count, index + 1 runs past the end on the last key; the
                // exception is caught below and nothing is sent for that event. With no properties
                // the bundle is empty and the event is sent by name alone.
                for (int index = 0; index < properties.length; index = index + 2) {
                    // A repeated key keeps only its last value, because putString overwrites.
                    bundle.putString(properties[index], properties[index + 1]);
                }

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

    public static void trackVoteReview(int liked) {
        logEvent("vote_review", "value", String.valueOf(liked));
    }

    public static void trackChangeSection(String spine) {
        logEvent("change_section", "spine", spine);
    }

    public static void trackVoteStatus(int isHighlight) {
        logEvent("vote_status", "value", String.valueOf(isHighlight));
    }

    public static void trackChangeStyleSpeech(String speed) {
        logEvent("change_style_speech", "style", speed);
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

    public static void trackClickAd(String title, String from) {
        logEvent("click_ad", "source", title, "type", from);
    }

    public static void trackClickCategory(String prev, String s) {
        logEvent("click_category", "from", prev, "category_name", s);
    }

    public static void trackClickHashTag(String clickSource, String item) {
        logEvent("click_hash_tag", "from", clickSource, "type", item);
    }

    public static void trackClickMore(String category, String more) {
        logEvent("click_more", "from", category, "type", more);
    }

    public static void trackOpenMoreAuthor(String category, String recommend) {
        logEvent("open_more_author", "from", category, "author", recommend);
    }

    public static void trackOpenMoreCategory(String category, String recommend) {
        logEvent("open_more_category", "from", category, "category", recommend);
    }

    public static void trackClickSubCategory(String title) {
        logEvent("click_sub_category", "sub_category", title);
    }

    public static void trackControlSpeech(String book) {
        logEvent("control_speech", "action", book);
    }

    public static void trackGoBack(String back) {
        logEvent("go_back", "from", back);
    }

    public static void trackGoSearchItem(int i) {
        logEvent("go_search_item", "position", String.valueOf(i));
    }
}
