package com.obnorio.gutenberg.bookreader.api;

/**
 * Each get() wraps the provider's current UserSession; the headers then follow later setter
 * changes on that same session.
 */
public final class ApiHeadersFactory implements c.b.c_2<ApiHeaders> {

    private final e.a.a_2<ApiHeaders.UserSession> sessionProvider;

    public ApiHeadersFactory(e.a.a_2<ApiHeaders.UserSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ApiHeaders get() {
        return newInstance(sessionProvider.get());
    }

    public static ApiHeadersFactory create(e.a.a_2<ApiHeaders.UserSession> sessionProvider) {
        return new ApiHeadersFactory(sessionProvider);
    }

    public static ApiHeaders newInstance(ApiHeaders.UserSession session) {
        return new ApiHeaders(session);
    }

}
