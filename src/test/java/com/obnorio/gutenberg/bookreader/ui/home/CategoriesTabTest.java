/*
 * Drives the categories tab and the screens below it in the running app, checking names against
 * the bundled asset data/categories.json and book lists against the server. The first test goes
 * from the tab to a category, its "All books" list, its sub-categories and one sub-category's
 * books, going up between steps. The second navigates straight to categories built by bare with
 * only an id and a name, showing that sub-categories come from the bundled file and that an id
 * missing from it still opens the screen with an empty list.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickUp;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedAdapter;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedTitles;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.serverList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Job: the categories tab - the main categories of data/categories.json, a category's detail with
 * its books, its sub-categories and a sub-category's books.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test; both tests compare book lists with the server.
        server();
    }

    @Test
    public void categoryTabLeadsToCategoryAndSubCategoryBooks() throws Exception {
        MainActivity main = launchMain();
        HomeFragment home = (HomeFragment) shown(main);
        // Tab index 1 is the categories tab; clicking its view switches to it as a tap would.
        home.getBinding().tabLayout.getTabAt(1).view.performClick();
        // The expected names come from the same asset file the tab shows.
        List<String> names = assetCategoryNames(main);
        // Waiting for the last name lets the whole list render; each name is then checked in turn.
        assertTrue(waitUntil(() -> findText(root(main), names.get(names.size() - 1)) != null));
        for (String name : names) {
            assertNotNull(name, findText(root(main), name));
        }

        click(findText(root(main), "Mystery"));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
        MainCategoryDetailFragment detail = (MainCategoryDetailFragment) shown(main);
        // The "Mystery" category is id 2 here, and its detail lists that category's latest books,
        // all of which fit in the limit of 100.
        List<String> latest = serverList("/book/latest?main_category_id=2&limit=100&offset=0", null, "title");
        assertFalse(latest.isEmpty());
        assertTrue(waitUntil(() -> pagedTitles(detail).equals(latest)));

        // "All books" lists the category's books page by page.
        click(findText(root(main), "All books"));
        assertTrue(waitForDestination(main, R.id.bookFragment));
        BookFragment all = (BookFragment) shown(main);
        // "All books" lists the category through the search endpoint, not the latest-books one.
        List<String> inCategory = serverList("/search?main_category_id=2&limit=100&offset=0", null, "title");
        assertTrue(waitUntil(() -> pagedTitles(all).equals(inCategory)));
        // Up returns to the category detail, where the "Sub-categories" link is.
        clickUp(all.getView());
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));

        click(findText(root(main), "Sub-categories"));
        assertTrue(waitForDestination(main, R.id.subCategoryDetailFragment));
        // "Crime" showing marks the sub-category list as loaded; the "Detective" entry then leads
        // to the books of sub-category 21.
        assertTrue(waitUntil(() -> findText(root(main), "Crime") != null));
        click(findText(root(main), "Detective"));
        assertTrue(waitForDestination(main, R.id.bookFragment));
        BookFragment detective = (BookFragment) shown(main);
        List<String> inSub = serverList("/search?sub_category_id=21&limit=100&offset=0", null, "title");
        assertFalse(inSub.isEmpty());
        assertTrue(waitUntil(() -> pagedTitles(detective).equals(inSub)));
        // The list screen shows the sub-category's name as well as its books.
        assertNotNull(findText(root(main), "Detective"));
    }

    /**
     * A category that comes with only its id and name takes its sub-categories from the bundled
     * file; an id the file lacks leaves the screen as it came, with its (no) books listed.
     */
    @Test
    public void categoryWithoutDetailsIsCompletedFromTheBundledFile() throws Exception {
        MainActivity main = launchMain();
        // A category with id 3 and a name only, so any sub-categories shown can come only from the
        // bundled file.
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToMainCategoryDetail(bare(3, "Science Fiction")));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
        click(findText(root(main), "Sub-categories"));
        assertTrue(waitForDestination(main, R.id.subCategoryDetailFragment));
        assertTrue(waitUntil(() -> findText(root(main), "Time Travel") != null));
        assertNotNull(findText(root(main), "Apocalypse"));

        // Two ups return to home, so the next navigation starts from the home screen again.
        clickUp(shown(main).getView());
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
        clickUp(shown(main).getView());
        assertTrue(waitForDestination(main, R.id.navigation_home));
        // Id 99 is absent from the bundled file, so nothing can be filled in.
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToMainCategoryDetail(bare(99, "Unknown")));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
        MainCategoryDetailFragment detail = (MainCategoryDetailFragment) shown(main);
        // Waiting for a list to exist at all, then for it to be empty, tells "loaded with no
        // books" apart from "not loaded yet".
        assertTrue(waitUntil(() -> pagedAdapter(detail).getCurrentList() != null));
        assertEquals(0, pagedAdapter(detail).getCurrentList().size());
        assertEquals(R.id.mainCategoryDetailFragment, main.getNavController().getCurrentDestination().getId());
    }

    /**
     * Sets only an id and a name; every other field keeps its default.
     */
    private static Category bare(int id, String name) {
        Category category = new Category();
        category.setId(id);
        category.setName(name);
        return category;
    }

    /**
     * Reads the asset as a top-level JSON array and takes each object's "category_name" in file
     * order.
     */
    private static List<String> assetCategoryNames(MainActivity main) throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(main.getAssets().open("data/categories.json"),
                StandardCharsets.UTF_8)) {
            for (JsonElement category : JsonParser.parseReader(in).getAsJsonArray()) {
                names.add(category.getAsJsonObject().get("category_name").getAsString());
            }
        }
        // An empty file would let the name checks pass without checking anything.
        assertFalse(names.isEmpty());
        return names;
    }
}
