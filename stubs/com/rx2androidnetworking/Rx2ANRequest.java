/*
 * Stand-in for Fast Android Networking's Rx2ANRequest (not served by any registry): the request as
 * RxJava 2 sources. The request is sent when the source is subscribed to, on the subscribing
 * thread, and the body is parsed with Gson (the library's default parser) or as a JSON array.
 */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.json.JSONArray;

public class Rx2ANRequest extends ANRequest {

    public Rx2ANRequest(GetRequestBuilder builder) {
        super(builder);
    }

    public Rx2ANRequest(PostRequestBuilder builder) {
        super(builder);
    }

    public <T> Single<T> getParseSingle(TypeToken<T> typeToken) {
        return Single.fromCallable(() -> parse(typeToken));
    }

    public <T> Observable<T> getParseObservable(TypeToken<T> typeToken) {
        return Observable.fromCallable(() -> parse(typeToken));
    }

    public Observable<JSONArray> getJSONArrayObservable() {
        return Observable.fromCallable(() -> new JSONArray(executeForString()));
    }

    private <T> T parse(TypeToken<T> typeToken) throws Exception {
        T result = new Gson().fromJson(executeForString(), typeToken.getType());
        if (result == null) {
            throw new IllegalStateException("Empty response from " + getUrl());
        }
        return result;
    }

    public static class GetRequestBuilder extends ANRequest.GetRequestBuilder<GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends ANRequest.PostRequestBuilder<PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
