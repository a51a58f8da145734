/*
 * Bottom sheet that lists text titles and reports a tapped one back to the BookDetailFragment that
 * hosts it. It must be created through newInstance with arguments from
 * MoreDataViewModel.createArguments. onCreate injects the view model and adapter, reads the type
 * and titles from those arguments, then hands the type to the adapter, and onCreateView binds the
 * view model and adapter to the inflated layout.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.TextAdapter;
import com.obnorio.gutenberg.bookreader.browse.TextItemViewModel;
import com.obnorio.gutenberg.bookreader.databinding.MoreDataBinding;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class MoreDataDialog extends BottomSheetDialogFragment implements TextItemViewModel.TextClickListener {
    private static final String TAG = MoreDataDialog.class.getSimpleName();
    TextAdapter adapter;
    ViewModelProvider.Factory viewModelFactory;
    MoreDataViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: viewModel and adapter are null until it runs.
        AndroidSupportInjection.inject(this);
        // getArguments must not be null here, and the type has to be read before setType below
        // reads it back.
        this.viewModel.readArguments(getArguments());
        this.adapter.setListener(this);
        this.adapter.setType(this.viewModel.type.get());
    }

    public static MoreDataDialog newInstance(Bundle arguments) {
        MoreDataDialog fragment = new MoreDataDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MoreDataBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_more_data, container, false);
        View layoutView = mBinding.getRoot();
        mBinding.setViewModel(this.viewModel);
        mBinding.recyclerView.setAdapter(this.adapter);
        getDialog().setCanceledOnTouchOutside(true);
        return layoutView;
    }

    @Override
    public void onTextClick(int position) {
        ((BookDetailFragment) getParentFragment()).openAuthorOrCategory(this.viewModel.type.get(), position);
        dismiss();
    }
}
