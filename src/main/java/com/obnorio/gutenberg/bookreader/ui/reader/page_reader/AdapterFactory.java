/*
 * Static provider that asks PageReaderModule for the fragment's pager adapter, passes the result
 * to f_2.c with a non-null message, then returns it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.view.adapter.pager.EpubPagerAdapter;

public final class AdapterFactory implements c_2<EpubPagerAdapter> {

  public static EpubPagerAdapter provideAdapter(PageReaderModule instance, PageReaderFragment fragment) {
    EpubPagerAdapter adapter = instance.provideEpubPagerAdapter(fragment);
    f_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
