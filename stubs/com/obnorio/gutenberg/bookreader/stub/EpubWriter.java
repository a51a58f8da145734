/*
 * Stand-in for the app's API server (not part of the app): builds the EPUB that the book download
 * endpoint returns, from the book's own chapters in catalog.json.
 */
package com.obnorio.gutenberg.bookreader.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes an EPUB 2 container: the stored mimetype entry first, META-INF/container.xml, an OPF
 * package, an NCX table of contents and one XHTML file per chapter.
 */
final class EpubWriter {

    private EpubWriter() {
    }

    /**
     * @param book     the book entry of the data file (book_id, title, language, chapters)
     * @param creators the authors' names, joined for dc:creator
     */
    static byte[] write(JsonObject book, String creators) throws IOException {
        int bookId = book.get("book_id").getAsInt();
        String title = book.get("title").getAsString();
        String language = book.has("language") ? book.get("language").getAsString() : "en";
        String uid = "urn:bookreader:book:" + bookId;
        JsonArray chapters = book.getAsJsonArray("chapters");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The mimetype entry must come first and be stored without compression.
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry mimeEntry = new ZipEntry("mimetype");
            mimeEntry.setMethod(ZipEntry.STORED);
            mimeEntry.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            mimeEntry.setCrc(crc.getValue());
            zip.putNextEntry(mimeEntry);
            zip.write(mimetype);
            zip.closeEntry();

            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                    + "  <rootfiles>\n"
                    + "    <rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>\n"
                    + "  </rootfiles>\n"
                    + "</container>\n");

            StringBuilder manifest = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            StringBuilder navPoints = new StringBuilder();
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject chapter = chapters.get(i).getAsJsonObject();
                String chapterTitle = chapter.get("title").getAsString();
                String id = "chapter" + (i + 1);
                String href = id + ".xhtml";
                manifest.append("    <item id=\"").append(id).append("\" href=\"").append(href)
                        .append("\" media-type=\"application/xhtml+xml\"/>\n");
                spine.append("    <itemref idref=\"").append(id).append("\"/>\n");
                navPoints.append("    <navPoint id=\"nav").append(i + 1).append("\" playOrder=\"").append(i + 1).append("\">\n")
                        .append("      <navLabel><text>").append(escape(chapterTitle)).append("</text></navLabel>\n")
                        .append("      <content src=\"").append(href).append("\"/>\n")
                        .append("    </navPoint>\n");
                put(zip, "OEBPS/" + href, chapterXhtml(chapterTitle, chapter.get("text").getAsString()));
            }

            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">\n"
                    + "  <metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                    + "    <dc:title>" + escape(title) + "</dc:title>\n"
                    + "    <dc:creator>" + escape(creators) + "</dc:creator>\n"
                    + "    <dc:language>" + escape(language) + "</dc:language>\n"
                    + "    <dc:identifier id=\"bookid\">" + uid + "</dc:identifier>\n"
                    + "  </metadata>\n"
                    + "  <manifest>\n"
                    + "    <item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
                    + manifest
                    + "  </manifest>\n"
                    + "  <spine toc=\"ncx\">\n"
                    + spine
                    + "  </spine>\n"
                    + "</package>\n");

            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n"
                    + "  <head><meta name=\"dtb:uid\" content=\"" + uid + "\"/></head>\n"
                    + "  <docTitle><text>" + escape(title) + "</text></docTitle>\n"
                    + "  <navMap>\n"
                    + navPoints
                    + "  </navMap>\n"
                    + "</ncx>\n");
        }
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

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
