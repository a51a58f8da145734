package com.obnorio.gutenberg.bookreader.view.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager laid over an {@link EpubWebView} in horizontal reading: one empty page per screen of the
 * chapter. Swiping it scrolls the web view to the same screen.
 */
public class WebViewPager extends ViewPager {

    private EpubWebView webView;
    private int pageCount;

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setWebView(EpubWebView webView) {
        this.webView = webView;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (WebViewPager.this.webView != null) {
                    WebViewPager.this.webView.scrollToPage(position, offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (WebViewPager.this.webView != null) {
                    WebViewPager.this.webView.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Sets the number of screens of the chapter; 0 hides the pager.
     */
    void setPageCount(int count) {
        pageCount = count;
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    /**
     * Taps and flings on the pager count as taps and flings on the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (webView != null) {
            webView.onGesture(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Goes back to the first screen.
     */
    public void rewind() {
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setCurrentItem(0, false);
        }
    }
}
