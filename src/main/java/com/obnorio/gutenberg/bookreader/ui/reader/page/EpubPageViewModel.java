/*
 * Holds the page's bound display state (time left, pages left, night mode and controls visibility)
 * along with the read position and chars-per-page value that the fragment hands in. The two update
 * methods turn a scroll value into pages-left and minutes-left texts. One uses WebView pixel
 * heights in vertical mode, and the other uses a progress bar's max in horizontal mode. Arithmetic
 * or state errors during either calculation are logged, and the earlier texts remain.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;

import java.util.Locale;

public class EpubPageViewModel extends BaseViewModel<Object> {

    /**
     * Written by the fragment's storeFirstVisibleSpan and read by applyFontSize; null until the
     * first store.
     */
    ReadPosition readPosition;
    /**
     * Multiplier in the minutes estimate. It stays 0 until setCharCount is called, which makes
     * every estimate "less than a minute".
     */
    private int charCount;

    public ObservableField<String> timeLeft = new ObservableField<>();
    public ObservableField<String> pagesLeft = new ObservableField<>();
    public ObservableBoolean nightMode = new ObservableBoolean();
    /**
     * The page's progress texts and bar; shown unless a caller hides them.
     */
    private final ObservableBoolean controlsVisible = new ObservableBoolean(true);

    public EpubPageViewModel(Repository dataManager, SchedulerProvider schedulers) {
        super(dataManager, schedulers);
    }

    /**
     * The page's own loading flag, which EpubPageFragment sets through setLoading.
     */
    boolean isLoading() {
        return getLoadingState().get();
    }

    public ObservableBoolean getControlsVisible() {
        return controlsVisible;
    }

    void setCharCount(int charCount) {
        this.charCount = charCount;
    }

    /**
     * Example: height 1000, content 5000, progress 1500 give page ceil(1.5)+1 = 3 of 5 pages, so 2
     * left. With charCount 10, the estimate is ceil(2*10/5) = 4 minutes. The plural pages string
     * is chosen only for more than one page.
     */
    void updateProgressFromWebView(EpubWebView webView, int progress) {
        try {
            Context context = webView.getContext();
            int currentPage = (int) (Math.ceil((double) progress / (double) webView.getWebViewHeight()) + 1.0);
            int countOfPages = (int) Math.ceil((double) webView.getContentHeightVal() / (double) webView.getWebViewHeight());
            String pagesLeftStr = countOfPages - currentPage > 1 ? context.getString(R.string.pages_left)
                    : context.getString(R.string.page_left);

            pagesLeftStr = String.format(Locale.US, pagesLeftStr, (countOfPages - currentPage));
            int minutesLeft = (int) Math.ceil((double) ((countOfPages - currentPage) * charCount) / (double) countOfPages);
            String timeLeftStr;
            // Above one minute uses the plural string, exactly one uses the singular, and zero or
            // less uses the less-than-a-minute text.
            if (minutesLeft > 1) {
                timeLeftStr =
                        String.format(Locale.US, context.getString(R.string.minutes_left), minutesLeft);
            } else {
                if (minutesLeft == 1)
                    timeLeftStr =
                            String.format(Locale.US, context.getString(R.string.minute_left), minutesLeft);
                else
                    timeLeftStr = context.getString(R.string.less_than_minute);
            }

            timeLeft.set(timeLeftStr);
            pagesLeft.set(pagesLeftStr);
        } catch (ArithmeticException | IllegalStateException e) {
            LogUtils.logError("divide error: " + e.toString());
        }
    }

    /**
     * Example: max 10 and position 7 leave 3 pages. With charCount 20, the estimate is
     * ceil(3*20/10) = 6 minutes. A max of 0 leaves both texts unchanged.
     */
    void updateProgressFromBar(ProgressBar progressBar, int position) {
        try {
            Context context = progressBar.getContext();
            int max = progressBar.getMax();

            if (max > 0) {

                int leftPages = max - position;

                String pagesStr = leftPages > 1 ? context.getString(R.string.pages_left)
                        : context.getString(R.string.page_left);

                pagesStr = String.format(Locale.US, pagesStr, leftPages);
                int minutesLeft = (int) Math.ceil((double) ((leftPages) * charCount) / (double) max);
                String timeStr;

                if (minutesLeft > 1) {
                    timeStr =
                            String.format(Locale.US, context.getString(R.string.minutes_left), minutesLeft);
                } else {
                    if (minutesLeft == 1) {
                        timeStr =
                                String.format(Locale.US, context.getString(R.string.minute_left), minutesLeft);
                    } else {
                        timeStr = context.getString(R.string.less_than_minute);
                    }
                }

                timeLeft.set(timeStr);
                pagesLeft.set(pagesStr);
            }
        } catch (ArithmeticException | IllegalStateException e) {
            LogUtils.logError("divide error: "+e.toString());

        }
    }
}
