/*
 * A Glide request builder whose chaining methods return TypedImageRequest instead of
 * RequestBuilder, so a chain started from ImageRequestManager keeps this type to its end. Every
 * override calls the matching base method and casts the result, adding no behavior of its own. The
 * casts depend on the base methods returning this builder or a clone of it; a base result of
 * another RequestBuilder type would make the cast throw ClassCastException.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class TypedImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so instances come from ImageRequestManager.as, which passes itself as
     * requestManager.
     */
    TypedImageRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TypedImageRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (TypedImageRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public TypedImageRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Options from any BaseRequestOptions subtype are merged here; only the builder's own type
        // is narrowed.
        return (TypedImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public TypedImageRequest<TranscodeType> clone() {
        // Gives copies the narrowed type, so a cloned builder can be changed without affecting
        // this one.
        return (TypedImageRequest<TranscodeType>) super.clone();
    }

    @Override
    public TypedImageRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (TypedImageRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public TypedImageRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TypedImageRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public TypedImageRequest<TranscodeType> downsample(
            DownsampleStrategy downsampleStrategy) {
        return (TypedImageRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public TypedImageRequest<TranscodeType> load(Object model) {
        // Both load overloads exist so a String argument picks the more specific String version
        // and still returns this type.
        return (TypedImageRequest<TranscodeType>) super.load(model);
    }

    @Override
    public TypedImageRequest<TranscodeType> load(String string) {
        return (TypedImageRequest<TranscodeType>) super.load(string);
    }

    @Override
    public TypedImageRequest<TranscodeType> optionalCenterCrop() {
        return (TypedImageRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public TypedImageRequest<TranscodeType> optionalCenterInside() {
        return (TypedImageRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public TypedImageRequest<TranscodeType> optionalFitCenter() {
        return (TypedImageRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public TypedImageRequest<TranscodeType> override(int width, int height) {
        // Width and height go unchanged to the base method, which fixes the target size in pixels.
        return (TypedImageRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public TypedImageRequest<TranscodeType> placeholder(int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public TypedImageRequest<TranscodeType> placeholder(Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public TypedImageRequest<TranscodeType> priority(Priority priority) {
        return (TypedImageRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> TypedImageRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (TypedImageRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public TypedImageRequest<TranscodeType> signature(Key key) {
        return (TypedImageRequest<TranscodeType>) super.signature(key);
    }

    @Override
    public TypedImageRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The base builder accepts only multipliers from 0 to 1; this override only narrows the
        // return type.
        return (TypedImageRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public TypedImageRequest<TranscodeType> skipMemoryCache(boolean isAllowed) {
        return (TypedImageRequest<TranscodeType>) super.skipMemoryCache(isAllowed);
    }

    @Override
    public TypedImageRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Only Bitmap transformations fit this signature, matching the base method.
        return (TypedImageRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public TypedImageRequest<TranscodeType> useAnimationPool(boolean isModelCacheable) {
        return (TypedImageRequest<TranscodeType>) super.useAnimationPool(isModelCacheable);
    }
}
