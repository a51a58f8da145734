/*
 * Abstract binding for the main screen that keeps its frame container, root ConstraintLayout and
 * bottom navigation as public fields; it declares no view model field.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ConstraintLayout root;

  public final BottomNavigationView bottomNavigation;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout root, FragmentContainerView fragmentContainer,
      BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.bottomNavigation = bottomNavigation;
  }
}
