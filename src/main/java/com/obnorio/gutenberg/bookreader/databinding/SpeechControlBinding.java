/*
 * Declares the speech-control binding: a protected TextSpeechViewModel slot and an abstract
 * setViewModel for the subclass to implement, with no public view references.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechViewModel;

public abstract class SpeechControlBinding extends ViewDataBinding {
  protected TextSpeechViewModel mViewModel;

  protected SpeechControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TextSpeechViewModel viewModel);
}
