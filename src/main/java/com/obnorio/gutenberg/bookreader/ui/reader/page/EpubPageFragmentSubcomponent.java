package com.obnorio.gutenberg.bookreader.ui.reader.page;

public interface EpubPageFragmentSubcomponent extends c.a.b_2<EpubPageFragment> {
    interface Builder extends c.a.b_2.a_2<EpubPageFragment> {}
}
