package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obnorio.gutenberg.bookreader.data.model.reader.HighLight;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the stored highlights of a page in step with the page script. The page describes each
 * highlight by its rangy id, its style name (a HighlightImpl.HighlightStyle) and its text.
 */
public class HighlightUtils {

    /**
     * Action of the local broadcast sent whenever stored highlights change; ReaderActivity reloads
     * its highlight list on it.
     */
    public static final String BROADCAST_EVENT = "highlight_broadcast_event";

    private HighlightUtils() {
    }

    /**
     * Stores a change to one highlight and tells the reader. MODIFY expects the row already
     * updated (HighLightTable.updateHighlightStyle).
     */
    public static void saveHighlight(Context context, HighlightImpl highlight, HighLight.HighLightAction action) {
        switch (action) {
            case NEW:
                HighLightTable.insertHighlight(highlight);
                break;
            case DELETE:
                HighLightTable.deleteHighlight(highlight.getRangy());
                break;
            case MODIFY:
                break;
        }
        if (context != null) {
            Intent intent = new Intent(BROADCAST_EVENT);
            intent.putExtra("action", action.name());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Script that draws the stored highlights of a page, or an empty string when it has none.
     */
    public static String buildHighlightsScript(String pageKey) {
        List<HighlightImpl> highlights = HighLightTable.getHighlightsForPageId(pageKey);
        if (highlights.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        try {
            for (HighlightImpl highlight : highlights) {
                JSONObject item = new JSONObject();
                item.put("rangy", highlight.getRangy());
                item.put("className", HighlightImpl.HighlightStyle.classForStyle(styleOf(highlight.getType())));
                array.put(item);
            }
        } catch (JSONException e) {
            return "";
        }
        return "restoreHighlights(" + array.toString() + ")";
    }

    /**
     * Takes the page's full list of highlights (JSON array of {rangy, type, content}): new ones are
     * stored, stored ones missing from the list are deleted. Returns the href to keep as loaded.
     */
    public static String updateHighlights(Context context, String json, String bookId, String pageKey,
                                          int chapterIndex, String loadedHref) {
        try {
            JSONArray array = new JSONArray(json);
            Set<String> onPage = new HashSet<>();
            List<HighlightImpl> stored = HighLightTable.getHighlightsForPageId(pageKey);
            Set<String> storedIds = new HashSet<>();
            for (HighlightImpl highlight : stored) {
                storedIds.add(highlight.getRangy());
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String rangy = item.getString("rangy");
                onPage.add(rangy);
                if (!storedIds.contains(rangy)) {
                    HighlightImpl highlight = new HighlightImpl();
                    highlight.setBookId(bookId);
                    highlight.setPageId(pageKey);
                    highlight.setPageNumber(chapterIndex);
                    highlight.setRangy(rangy);
                    highlight.setType(item.optString("type", HighlightImpl.HighlightStyle.Yellow.name()));
                    highlight.setContent(item.optString("content"));
                    highlight.setDate(new Date());
                    highlight.setUUID(UUID.randomUUID().toString());
                    saveHighlight(context, highlight, HighLight.HighLightAction.NEW);
                }
            }
            for (HighlightImpl highlight : stored) {
                if (!onPage.contains(highlight.getRangy())) {
                    saveHighlight(context, highlight, HighLight.HighLightAction.DELETE);
                }
            }
        } catch (JSONException e) {
            LogUtils.logError("Bad highlights from page: " + e.getMessage());
        }
        return loadedHref;
    }

    private static HighlightImpl.HighlightStyle styleOf(String type) {
        try {
            return HighlightImpl.HighlightStyle.valueOf(type);
        } catch (IllegalArgumentException | NullPointerException e) {
            return HighlightImpl.HighlightStyle.Yellow;
        }
    }
}
