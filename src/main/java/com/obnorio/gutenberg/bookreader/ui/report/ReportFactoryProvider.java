package com.obnorio.gutenberg.bookreader.ui.report;

import androidx.lifecycle.z;

public final class ReportFactoryProvider implements c.b.c_2<z.a_2> {
  public static z.a_2 provideViewModelFactory(ReportModule instance, ReportViewModel viewModel) {
    // A new SingleViewModelFactory is always built, so factory is never null here.
    z.a_2 factory = instance.createViewModelFactory(viewModel);
    c.b.f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
