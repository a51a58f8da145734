/*
 * Stand-in for the app's API server (not part of the app): builds the EPUB that the book download
 * endpoint returns, from the book's own chapters in catalog.json, with epublib's writer.
 */
package com.obnorio.gutenberg.bookreader.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Identifier;
import nl.siegmann.epublib.domain.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One XHTML page per chapter, each a section of the table of contents; epublib writes the
 * container, the package and the NCX around them.
 */
final class EpubWriter {

    private EpubWriter() {
    }

    /**
     * @param book    the book entry of the data file (book_id, title, language, chapters); a book
     *                with no chapters gets one page, its description under its title
     * @param authors the authors' names, one dc:creator each
     */
    static byte[] write(JsonObject book, List<String> authors) throws IOException {
        Book epub = new Book();
        epub.getMetadata().addTitle(book.get("title").getAsString());
        for (String author : authors) {
            // "H. G. Wells": first names "H. G.", last name "Wells"
            int space = author.lastIndexOf(' ');
            epub.getMetadata().addAuthor(new Author(author.substring(0, Math.max(space, 0)), author.substring(space + 1)));
        }
        epub.getMetadata().setLanguage(book.has("language") ? book.get("language").getAsString() : "en");
        epub.getMetadata().addIdentifier(new Identifier(Identifier.Scheme.URI,
                "urn:bookreader:book:" + book.get("book_id").getAsInt()));

        JsonArray chapters = book.getAsJsonArray("chapters");
        if (chapters == null) {
            chapters = new JsonArray();
            JsonObject page = new JsonObject();
            page.add("title", book.get("title"));
            page.add("text", book.get("description"));
            chapters.add(page);
        }
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject chapter = chapters.get(i).getAsJsonObject();
            String title = chapter.get("title").getAsString();
            byte[] page = chapterXhtml(title, chapter.get("text").getAsString()).getBytes(StandardCharsets.UTF_8);
            epub.addSection(title, new Resource(page, "chapter" + (i + 1) + ".xhtml"));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new nl.siegmann.epublib.epub.EpubWriter().write(epub, bytes);
        return bytes.toByteArray();
    }

    private static String chapterXhtml(String title, String text) {
        StringBuilder body = new StringBuilder();
        // One paragraph per sentence group separated by a blank line in the data; a single block
        // of text becomes one paragraph.
        for (String paragraph : text.split("\n\\s*\n")) {
            body.append("    <p>").append(escape(paragraph.trim())).append("</p>\n");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                + "  <head><title>" + escape(title) + "</title></head>\n"
                + "  <body>\n"
                + "    <h2>" + escape(title) + "</h2>\n"
                + body
                + "  </body>\n"
                + "</html>\n";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
