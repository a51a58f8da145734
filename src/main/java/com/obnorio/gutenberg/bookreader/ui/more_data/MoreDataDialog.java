package com.obnorio.gutenberg.bookreader.ui.more_data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.j;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.databinding.DialogMoreDataBinding;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.view.adapter.MoreDataAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.MoreDataItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Bottom sheet that lists titles passed in its arguments. A pick is reported back to the book
 * detail screen, and then the sheet closes.
 */
public class MoreDataDialog extends BottomSheetDialogFragment implements MoreDataItem.OnItemClickListener {
    private static final String TAG = MoreDataDialog.class.getSimpleName();
    MoreDataAdapter categoryAdapter;
    ViewModelProvider.Factory viewModelFactory;
    MoreDataViewModel viewModel;

    @Override
    public void G1(Bundle savedInstanceState) {
        super.G1(savedInstanceState);
        // Injection has to come first: viewModel and categoryAdapter are null until it runs.
        AndroidSupportInjection.inject(this);
        // readArguments needs a non-null bundle. newInstance is the path that supplies one.
        this.viewModel.readArguments(L0());
        this.categoryAdapter.setListener(this);
        this.categoryAdapter.setType(this.viewModel.type.j());
    }

    /**
     * Arguments should be built with MoreDataViewModel.createArguments so the keys match
     * readArguments.
     */
    public static MoreDataDialog newInstance(Bundle arguments) {
        MoreDataDialog fragment = new MoreDataDialog();
        fragment.M2(arguments);
        return fragment;
    }

    public void showDialog(j fragmentManager) {
        super.r3(fragmentManager, TAG);
    }

    @Override
    public View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogMoreDataBinding mBinding = (DialogMoreDataBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_more_data, container, false);
        View layoutView = mBinding.getRoot();
        mBinding.setViewModel(this.viewModel);
        mBinding.recyclerView.setAdapter(this.categoryAdapter);
        j3().setCanceledOnTouchOutside(true);
        return layoutView;
    }

    @Override
    public void onItemClick(int position) {
        ((BookDetailFragment) Y0()).openAuthorOrCategory(this.viewModel.type.j(), position);
        g3();
    }
}
