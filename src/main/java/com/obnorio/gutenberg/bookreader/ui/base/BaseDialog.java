/*
 * Base for dialog fragments. When attached it notifies a BaseActivity host, and it opens as a
 * transparent, untitled window that fills the width, wraps its content in height and ignores taps
 * outside. show replaces any fragment already registered under the same tag and places the change
 * on the back stack.
 */
package com.obnorio.gutenberg.bookreader.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only BaseActivity hosts are notified; any other host context is ignored.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.onFragmentAttached();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content root is an empty RelativeLayout sized to full width and wrapped height,
        // matching the window layout set below.
        RelativeLayout rootLayout = new RelativeLayout(getActivity());

        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        // getWindow can return null, so styling the background and size is skipped in that case.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        }
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Removing the earlier fragment and showing the new one in one transaction keeps two
        // dialogs from sharing the tag. Because the transaction is on the back stack, pressing
        // back reverses it and dismisses the dialog.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment previousFragment = fragmentManager.findFragmentByTag(tag);

        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment);
        }
        fragmentTransaction.addToBackStack(null);
        // show(FragmentTransaction, tag) adds the dialog and commits the transaction itself, so
        // the transaction must not be committed here.
        show(fragmentTransaction, tag);
    }
}
