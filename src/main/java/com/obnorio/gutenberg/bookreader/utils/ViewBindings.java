/*
 * Static helpers that push data into views. Each list setter casts the RecyclerView's current
 * adapter to the type it expects, clears it and adds the new items, doing nothing when no adapter
 * is attached; an adapter of another type throws ClassCastException. The other helpers load images
 * by drawable name or by URL through GlideApp, tint drawables, resize layouts, apply elevation
 * through one version-checked path and set text.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.browse.SubCategoryAdapter;
import com.obnorio.gutenberg.bookreader.browse.TextAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.DictionaryResults;
import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryResultsAdapter;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightAdapter;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultAdapter;
import com.obnorio.gutenberg.bookreader.view.ReadMoreTextView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class ViewBindings {
    public static void setBooks(RecyclerView recyclerView, List<Book> books) {
        // Casting null is allowed, so a missing adapter reaches the null check instead of failing
        // here.
        final BookAdapter adapter = (BookAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            // Clearing before adding replaces the list instead of appending to it.
            adapter.clearBooks();
            adapter.addBooks(books);
        }
    }

    public static void setCategories(RecyclerView recyclerView, List<Category> categories) {
        final CategoryAdapter adapter = (CategoryAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearCategories();
            adapter.addCategories(categories);
        }
    }

    /**
     * The method names differ per adapter, but each setter keeps the same clear-then-add order.
     */
    public static void setHighlights(RecyclerView recyclerView, List<HighlightImpl> highlightList) {
        final HighlightAdapter adapter = (HighlightAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clear();
            adapter.addHighlights(highlightList);
        }
    }

    public static void setTags(RecyclerView recyclerView, List<String> tagList) {
        final TextAdapter adapter = (TextAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addItems(tagList);
        }
    }

    public static void setReviews(RecyclerView recyclerView, List<Review> reviewList) {
        final ReviewAdapter adapter = (ReviewAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearReviews();
            adapter.addReviews(reviewList);
        }
    }

    public static void setSubCategories(RecyclerView recyclerView, List<SubCategory> categories) {
        final SubCategoryAdapter adapter = (SubCategoryAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clear();
            adapter.addSubCategories(categories);
        }
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable with that name.
     */
    private static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void setDictionaryResults(RecyclerView recyclerView, List<DictionaryResults> resultList) {
        final DictionaryResultsAdapter adapter = (DictionaryResultsAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clear();
            adapter.addResults(resultList);
        }
    }

    /**
     * View.setElevation exists from Lollipop (API 21) on; older versions call ViewCompat instead.
     */
    private static void setElevationCompat(View view, float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        } else {
            ViewCompat.setElevation(view, elevation);
        }
    }

    public static void setImageByName(final ImageView view, final String name) {
        try {
            // Exceptions while setting the resource are printed rather than thrown; an unknown
            // name arrives here as ID 0.
            view.setImageResource(getDrawableId(view.getContext(), name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two chains differ only in whether drawable is applied through placeholder, so a null
     * drawable is never passed to it.
     */
    public static void loadImage(final ImageView view, final String url, final Drawable drawable) {
        Context ctx = view.getContext();

        if (drawable != null) {
            // The placeholder is shown until the URL's image loads.
            GlideApp.with(ctx)
                    .loadDrawable(url)
                    .placeholder(drawable)
                    .into(view);
        } else {
            GlideApp.with(ctx)
                    .loadDrawable(url)
                    .into(view);
        }
    }

    public static void setProgressColor(final ProgressBar progressBar, int color) {
        // Tints the bar's indeterminate drawable, the one shown while progress is unknown.
        DateFormats.tintDrawable(color, progressBar.getIndeterminateDrawable());
    }

    public static void setCardSize(final CardView cardView, float width, float height) {
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Zero means keep the current size, so only nonzero dimensions change. Values are
        // truncated toward zero: width 120.7 and height 0 set width 120 and leave the height as it
        // was, while -1 passes through as MATCH_PARENT.
        if (width != 0) {
            layoutParams.width = (int) width;
        }

        if (height != 0) {
            layoutParams.height = (int) height;
        }

        cardView.setLayoutParams(layoutParams);
    }

    public static void setLayoutWidth(final ConstraintLayout view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Unlike setCardSize, a width of 0 is applied as 0.
        layoutParams.width = (int) width;

        // setLayoutParams applies the change and requests a new layout.
        view.setLayoutParams(layoutParams);
    }

    public static void setSearchResults(RecyclerView recyclerView, List<SearchResult> resultList) {
        final SearchResultAdapter adapter = (SearchResultAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clear();
            adapter.addResults(resultList);
        }
    }

    /**
     * Tab, text and toolbar elevation all go through setElevationCompat.
     */
    public static void setTabElevation(TabLayout view, float elevation) {
        setElevationCompat(view, elevation);
    }

    public static void setTextElevation(TextView view, float elevation) {
        setElevationCompat(view, elevation);
    }

    public static void setTextSafe(ReadMoreTextView view, String text) {
        // Text that StringUtils.isBlank reports as blank becomes an empty string before reaching
        // the view.
        if (StringUtils.isBlank(text)) {
            text = "";
        }

        // SPANNABLE stores the text as a Spannable so spans can be changed on it after this call.
        view.setText(text, TextView.BufferType.SPANNABLE);
    }

    public static void setButtonColor(final ImageButton button, int color) {
        // Tints whatever drawable the button holds now; a drawable set later is not tinted by this
        // call.
        DateFormats.tintDrawable(color, button.getDrawable());
    }

    public static void setToolbarElevation(final Toolbar toolbar, float elevation) {
        setElevationCompat(toolbar, elevation);
    }
}
