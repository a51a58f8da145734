/*
 * Runs the dictionary and Wikipedia lookups for one word in parallel and publishes each outcome
 * through observable fields that the layout binds to. fetchDefinitions marks both statuses
 * RUNNING, subscribes both requests on the io scheduler and observes them on the ui scheduler.
 * Each source's handlers then set only that source's status, so one lookup can fail while the
 * other succeeds. Subscriptions join the base class's composite disposable. The Wikipedia handler
 * also asks the view to load the link it found.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Dictionary;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.DictionaryResults;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Wikipedia;
import com.obnorio.gutenberg.bookreader.j.a.status.Status;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import org.json.JSONArray;
import org.json.JSONException;

public class DictionaryViewModel extends BaseViewModel<DictionaryView> {
    public ObservableList<DictionaryResults> results = new ObservableArrayList<>();
    public ObservableField<Wikipedia> wikipedia = new ObservableField<>();
    /**
     * Starts true and changes only through setLoading; the fetch handlers leave it unchanged.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Each status starts EMPTY, becomes RUNNING in fetchDefinitions, then ends as SUCCESS, EMPTY
     * or FAILED for that source alone.
     */
    public ObservableField<Status> dictionaryStatus = new ObservableField<>(Status.EMPTY);
    public ObservableField<Status> wikipediaStatus = new ObservableField<>(Status.EMPTY);
    public ObservableBoolean nightMode = new ObservableBoolean(false);
    /**
     * Package-private: the fragment sets it from its arguments, and it is read for the lookups and
     * the web search.
     */
    ObservableField<String> searchWord = new ObservableField<>();
    public ObservableBoolean webSearchAvailable = new ObservableBoolean(false);
    /**
     * Which tab is shown: the dictionary (true, the first) or Wikipedia.
     */
    public ObservableBoolean isDictionarySelected = new ObservableBoolean(true);

    DictionaryViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * Only changes which result set is visible; no new lookup is started.
     */
    public void setDictionarySelected(boolean selected) {
        isDictionarySelected.set(selected);
    }

    public void setLoading(boolean b) {
        loading.set(b);
    }

    public void closeView() {
        getView().onClose();
    }

    private void onDictionaryLoaded(Dictionary dictionary) {
        // Cleared first, so a later load replaces earlier entries instead of appending to them.
        results.clear();
        if (dictionary.getResults() != null) {
            results.addAll(dictionary.getResults());
        }
        // A null or empty list gives EMPTY; e.g. a reply with three entries adds three rows and
        // gives SUCCESS.
        dictionaryStatus.set(dictionary.getResults() != null && dictionary.getResults().size() > 0 ? Status.SUCCESS : Status.EMPTY);
    }

    private void onDictionaryError(Throwable throwable) {
        // Rows from an earlier successful load stay in the list.
        dictionaryStatus.set(Status.FAILED);
    }

    // Opensearch answers [term, titles, descriptions, links]; the first hit is shown.
    private void onWikipediaLoaded(JSONArray result) throws JSONException {
        final Wikipedia wikiResult = new Wikipedia();
        // A response that is not four elements, or has no hit, counts as EMPTY. A blank Wikipedia
        // object is still published in that case.
        if (result.length() == 4 && ((JSONArray) result.get(3)).length() > 0) {
            // Element 0 is the search term echoed back by opensearch, not an article title.
            wikiResult.setWord(result.get(0).toString());
            // Descriptions and links are parallel arrays, so index 0 of each belongs to the same
            // first hit.
            wikiResult.setDefinition(((JSONArray) result.get(2)).get(0).toString());
            wikiResult.setLink(((JSONArray) result.get(3)).get(0).toString());
            wikipediaStatus.set(Status.SUCCESS);
        } else {
            wikipediaStatus.set(Status.EMPTY);
        }
        wikipedia.set(wikiResult);
        // Runs after observeOn(ui), so this view call happens on the ui scheduler.
        getView().loadUrl(wikiResult.getLink());
    }

    private void onWikipediaError(Throwable throwable) {
        // Any Wikipedia object published earlier stays in the field.
        wikipediaStatus.set(Status.FAILED);
    }

    void fetchDefinitions(String pearsonUrl, String wikiUrl) {
        // Both are set before subscribing, so each handler's outcome replaces RUNNING and never
        // the other way round.
        dictionaryStatus.set(Status.RUNNING);
        wikipediaStatus.set(Status.RUNNING);
        // Disposing the composite cancels both requests. RxJava passes an exception thrown by
        // onWikipediaLoaded, such as a JSONException or a failed cast, to the error consumer, so a
        // malformed reply ends as FAILED.
        getCompositeDisposable().addAll(
                getDataManager().lookupWord(pearsonUrl)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((data) -> onDictionaryLoaded(data),
                                throwable -> onDictionaryError(throwable)),
                getDataManager().getSearchJson(wikiUrl)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((data) -> onWikipediaLoaded(data),
                                throwable -> onWikipediaError(throwable)));

    }

    String getSearchWord() {
        return searchWord.get();
    }

    public void onWebSearchClicked() {
        // Forwards to the fragment, which starts the web search activity with the current word.
        getView().onWebSearch();
    }
}
