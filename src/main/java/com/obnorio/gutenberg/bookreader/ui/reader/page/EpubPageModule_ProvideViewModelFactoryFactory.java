package com.obnorio.gutenberg.bookreader.ui.reader.page;

import androidx.lifecycle.z;

public final class EpubPageModule_ProvideViewModelFactoryFactory implements c.b.c_2<z.a_2> {

    public static z.a_2 provideViewModelFactory(EpubPageModule instance, EpubPageViewModel viewModel) {
        z.a_2 factory = instance.createViewModelFactory(viewModel);
        c.b.f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
