/*
 * Supplies ApiHeaders instances for Dagger: get() builds a new ApiHeaders around a session taken
 * from the provider, and newInstance wraps a given session directly.
 */
package com.obnorio.gutenberg.bookreader.api;

public final class ApiHeadersFactory implements dagger.internal.Factory<ApiHeaders> {

    private final javax.inject.Provider<ApiHeaders.UserSession> sessionProvider;

    public ApiHeadersFactory(javax.inject.Provider<ApiHeaders.UserSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ApiHeaders get() {
        // Each call makes a new ApiHeaders; whether they share one session depends on the
        // provider.
        return newInstance(sessionProvider.get());
    }

    public static ApiHeadersFactory create(javax.inject.Provider<ApiHeaders.UserSession> sessionProvider) {
        return new ApiHeadersFactory(sessionProvider);
    }

    public static ApiHeaders newInstance(ApiHeaders.UserSession session) {
        return new ApiHeaders(session);
    }

}
