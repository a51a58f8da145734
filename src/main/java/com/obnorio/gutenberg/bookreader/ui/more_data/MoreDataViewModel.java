/*
 * Holds the type and list of titles a more-data dialog shows, read from a Bundle built by
 * createArguments; the two methods share the keys "type_more" and "titles".
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class MoreDataViewModel extends BaseViewModel<Object> {
    public final ObservableList<String> titles = new ObservableArrayList<>();
    public final ObservableInt type = new ObservableInt();

    public static Bundle createArguments(int type, ArrayList<String> titles) {
        Bundle arguments = new Bundle();
        arguments.putInt("type_more", type);
        arguments.putStringArrayList("titles", titles);
        return arguments;
    }

    public MoreDataViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    void readArguments(Bundle bundle) {
        // The bundle must not be null; a missing type reads as 0, and a missing titles list makes
        // addAll in setTitles throw.
        this.type.set(bundle.getInt("type_more"));
        setTitles(bundle.getStringArrayList("titles"));
    }

    private void setTitles(List<String> list) {
        // Clearing first makes a second call replace the titles instead of appending to them.
        this.titles.clear();
        this.titles.addAll(list);
    }
}
