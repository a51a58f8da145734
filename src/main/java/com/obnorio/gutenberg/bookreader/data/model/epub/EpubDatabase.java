package com.obnorio.gutenberg.bookreader.data.model.epub;

import nl.siegmann.epublib.domain.Book;

import com.obnorio.gutenberg.bookreader.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * An opened book: the epublib book, its title, its chapters (table of contents) and its pages in
 * reading order (spines), filled by EpubRepositoryImpl.
 */
public class EpubDatabase {

    private static final int SNIPPET_LENGTH = 40;
    private static final Pattern HIDDEN_PARTS =
            Pattern.compile("(?is)<(head|script|style)[^>]*>.*?</\\1>");
    private static final Pattern TAGS = Pattern.compile("(?s)<[^>]*>");
    private static final Pattern SPACES = Pattern.compile("\\s+");

    public Book book;
    public String bookTitle;
    public List<Chapter> chapters = new ArrayList<>();
    public List<EpubLink> spines = new ArrayList<>();

    /**
     * Finds every case-insensitive occurrence of query in the visible text of the chapters. A page
     * that several chapters point into is searched once, and each result names the page by its
     * address without the "#anchor" part, as the spines hold it.
     */
    public SearchQueryResults startSearch(String query) {
        SearchQueryResults results = new SearchQueryResults();
        if (StringUtils.isBlank(query)) {
            return results;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        Set<String> searchedPages = new HashSet<>();
        for (Chapter chapter : chapters) {
            String href = chapter.getHref() == null ? "" : chapter.getHref();
            int anchor = href.indexOf('#');
            if (anchor >= 0) {
                href = href.substring(0, anchor);
            }
            if (!searchedPages.add(href) || chapter.getContent() == null) {
                continue;
            }
            String text = plainText(chapter.getContent());
            String lower = text.toLowerCase(Locale.ROOT);
            int occurrence = 0;
            int index = lower.indexOf(needle);
            while (index >= 0) {
                int end = index + needle.length();
                results.getSearchResultList().add(new SearchResult(chapter.getName(), href, query,
                        text.substring(Math.max(0, index - SNIPPET_LENGTH), index),
                        text.substring(index, end),
                        text.substring(end, Math.min(text.length(), end + SNIPPET_LENGTH)),
                        occurrence));
                occurrence++;
                index = lower.indexOf(needle, end);
            }
        }
        return results;
    }

    /**
     * The text a reader sees on a page: no head, scripts or styles, no tags, the common entities
     * decoded and runs of white space made one space.
     */
    private static String plainText(String html) {
        String text = HIDDEN_PARTS.matcher(html).replaceAll(" ");
        text = TAGS.matcher(text).replaceAll(" ");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'")
                .replace("&amp;", "&");
        return SPACES.matcher(text).replaceAll(" ").trim();
    }
}
