package com.obnorio.gutenberg.bookreader.ui.login;

import c.a.b_2;

/**
 * Subcomponent for LoginDialog. Its Builder declares no members of its own.
 */
public interface LoginDialogSubcomponent extends b_2<LoginDialog> {
  interface Builder extends b_2.a_2<LoginDialog> {
  }
}
