package com.obnorio.gutenberg.bookreader.epub;

import android.content.Context;

import e.a.a_2;

public final class EpubRepositoryFactory implements c.b.c_2<EpubRepositoryImpl> {

    private final a_2<Context> contextProvider;

    public EpubRepositoryFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EpubRepositoryImpl get() {
        return newInstance(contextProvider.get());
    }

    public static EpubRepositoryFactory create(a_2<Context> contextProvider) {
        return new EpubRepositoryFactory(contextProvider);
    }

    public static EpubRepositoryImpl newInstance(Context context) {
        return new EpubRepositoryImpl(context);
    }

}
