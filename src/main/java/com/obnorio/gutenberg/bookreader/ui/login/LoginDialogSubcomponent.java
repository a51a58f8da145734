/*
 * Injector contract for LoginDialog, created per dialog through its Builder factory.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import dagger.android.AndroidInjector;

public interface LoginDialogSubcomponent extends AndroidInjector<LoginDialog> {
  interface Builder extends AndroidInjector.Factory<LoginDialog> {
  }
}
