/*
 * Stand-in for androidx.databinding.DataBinderMapper of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from this app's
 * com.obnorio.gutenberg.bookreader.DataBinderMapperImpl: the members it overrides.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Builds the binding of a layout from its root view. {@link DataBindingUtil} asks the app's mapper
 * and the mappers its {@link #collectDependencies()} names.
 */
public abstract class DataBinderMapper {
    /** The binding for the layout's root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout of several root views; the app has none, and nothing here asks. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layout id a root tag "layout/<name>_0" names, or 0; nothing here asks. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a variable id, or null; nothing here asks. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the libraries this one's layouts use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
