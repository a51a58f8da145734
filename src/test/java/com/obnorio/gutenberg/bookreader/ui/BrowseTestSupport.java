package com.obnorio.gutenberg.bookreader.ui;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the browsing job tests: what the stand-in server lists for a path, and the
 * titles a list holds.
 */
public final class BrowseTestSupport {

    private BrowseTestSupport() {
    }

    /**
     * The values under the key of each object of the server's list answer (or of its list under
     * listKey, when given), in order.
     */
    public static List<String> serverList(String pathAndQuery, String listKey, String key) throws Exception {
        JsonElement data = AppTestSupport.serverData(pathAndQuery);
        if (listKey != null) {
            data = data.getAsJsonObject().get(listKey);
        }
        List<String> values = new ArrayList<>();
        for (JsonElement element : (JsonArray) data) {
            values.add(element.getAsJsonObject().get(key).getAsString());
        }
        return values;
    }

    public static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        if (books != null) {
            for (Book book : books) {
                titles.add(book == null ? null : book.getTitle());
            }
        }
        return titles;
    }

    public static List<String> names(List<Author> authors) {
        List<String> names = new ArrayList<>();
        if (authors != null) {
            for (Author author : authors) {
                names.add(author == null ? null : author.getName());
            }
        }
        return names;
    }

    /** The titles the feed's book adapter holds. */
    public static List<String> titles(BookAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getBook(i).getTitle());
        }
        return titles;
    }

    /** The paged book adapter of the fragment's list. */
    public static BookPagedAdapter pagedAdapter(Fragment fragment) {
        return (BookPagedAdapter) list(fragment).getAdapter();
    }

    /** The titles the fragment's paged book list holds now. */
    public static List<String> pagedTitles(Fragment fragment) {
        return titles(pagedAdapter(fragment).getCurrentList());
    }

    /** The fragment's (first) list. */
    public static RecyclerView list(Fragment fragment) {
        return AppTestSupport.first(fragment.getView(), RecyclerView.class);
    }
}
