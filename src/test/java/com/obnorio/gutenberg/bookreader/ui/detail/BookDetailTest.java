package com.obnorio.gutenberg.bookreader.ui.detail;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = launchMain();
        View decor = main.getWindow().getDecorView();
        Book book = new Book();
        book.setId(1);
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBookDetail(book));
        System.out.println("WAIT " + waitUntil(() -> findText(decor, "Pride and Prejudice") != null));
        System.out.println("TEXTS " + visibleTexts(main));
    }
}
