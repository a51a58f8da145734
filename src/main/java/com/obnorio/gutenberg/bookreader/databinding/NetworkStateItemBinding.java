/*
 * Declares the network-state row binding: a title text view, a protected ResultNotifier slot and
 * an abstract setViewModel that each concrete subclass must implement. The static inflate methods
 * build the row from R.layout.item_network_state and cast the result to this type.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.j.a.status.ResultNotifier;

public abstract class NetworkStateItemBinding extends ViewDataBinding {

    protected ResultNotifier mViewModel;

    public final TextView titleView;

    protected NetworkStateItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(ResultNotifier ViewModel);

    /**
     * Uses the default binding component; the four-argument form does the inflation, attaching to
     * root only when attachToRoot is true.
     */
    public static NetworkStateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NetworkStateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NetworkStateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_state, root, attachToRoot, bindingComponent);
    }
}
