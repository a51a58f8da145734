/*
 * Prepares a chapter for the reader's WebView. buildHtml adds the stylesheet and script links to
 * the head and the classes from bodyClasses to the body tag, creating either element when it is
 * missing. Tag searches ignore case through indexOfIgnoreCase.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;

/**
 * Prepares a chapter's HTML for the reader's WebView: it links the page style and script from the
 * assets and sets the body classes of the reading settings.
 */
public class HtmlUtils {

    /**
     * Android's URL prefix for the app's bundled assets, under reader/.
     */
    private static final String ASSET_PATH = "file:///android_asset/reader/";

    private HtmlUtils() {
    }

    public static String buildHtml(Context context, String html, Config config) {
        // Null becomes empty, so the result is just a new head followed by an appended body.
        if (html == null) {
            html = "";
        }
        String head = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + ASSET_PATH + "page.css\"/>\n"
                + "<script type=\"text/javascript\" src=\"" + ASSET_PATH + "page.js\"></script>\n";
        String classes = bodyClasses(config);

        String result = html;
        int headEnd = indexOfIgnoreCase(result, "</head>");
        if (headEnd >= 0) {
            result = result.substring(0, headEnd) + head + result.substring(headEnd);
        } else {
            int htmlStart = indexOfIgnoreCase(result, "<html");
            // Without a head, the new head goes right after the <html ...> tag, e.g. at index 6 in
            // "<html><body>"; with no <html tag, it goes at the start.
            int insertAt = htmlStart >= 0 ? result.indexOf('>', htmlStart) + 1 : 0;
            result = result.substring(0, insertAt) + "<head>" + head + "</head>" + result.substring(insertAt);
        }

        int bodyStart = indexOfIgnoreCase(result, "<body");
        if (bodyStart >= 0) {
            int tagEnd = result.indexOf('>', bodyStart);
            String bodyTag = result.substring(bodyStart, tagEnd);
            int classAttr = indexOfIgnoreCase(bodyTag, "class=\"");
            if (classAttr >= 0) {
                int insertAt = bodyStart + classAttr + "class=\"".length();
                // The classes go first in the existing value, e.g. class="intro" becomes
                // class="lato textSizeTwo vertical intro".
                result = result.substring(0, insertAt) + classes + " " + result.substring(insertAt);
            } else {
                int insertAt = bodyStart + "<body".length();
                // With no class attribute, one is added right after "<body", before any other
                // attributes.
                result = result.substring(0, insertAt) + " class=\"" + classes + "\"" + result.substring(insertAt);
            }
        } else {
            // With no body tag, an empty body carrying the classes is appended at the very end.
            result = result + "<body class=\"" + classes + "\"></body>";
        }
        return result;
    }

    /**
     * Font family, font size, night mode and direction as the classes page.css defines.
     */
    private static String bodyClasses(Config config) {
        // Indexed by Config.getFont(); indexes 0 and 1 both give andada.
        String[] families = {"andada", "andada", "lato", "lora", "raleway"};
        String[] sizes = {"textSizeOne", "textSizeTwo", "textSizeThree", "textSizeFour", "textSizeFive"};
        int font = config.getFont();
        int size = config.getFontSize();
        StringBuilder classes = new StringBuilder();
        classes.append(font >= 0 && font < families.length ? families[font] : "andada");
        // An out-of-range font or size falls back to andada or textSizeThree. For example, font 2,
        // size 4, night mode and horizontal direction give "lato textSizeFive nightMode
        // horizontal".
        classes.append(' ').append(size >= 0 && size < sizes.length ? sizes[size] : "textSizeThree");
        if (config.isNightMode()) {
            classes.append(" nightMode");
        }
        classes.append(config.getDirection() == Config.Direction.HORIZONTAL ? " horizontal" : " vertical");
        return classes.toString();
    }

    /**
     * Only the text is lowercased, so part must already be lowercase.
     */
    private static int indexOfIgnoreCase(String text, String part) {
        return text.toLowerCase(java.util.Locale.US).indexOf(part);
    }
}
