package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.e.a.e_2;
import b.e.a.i_2;
import b.e.a.r.a_2;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.n.j;

/**
 * Narrows the return type of the inherited builder methods so chained calls stay typed as
 * TypedImageRequest. Every override delegates to the superclass and adds no behaviour of its own.
 */
public class TypedImageRequest<TranscodeType> extends b.e.a.k<TranscodeType> implements Cloneable {
    TypedImageRequest(e_2 glide, b.e.a.l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TypedImageRequest<TranscodeType> k0(b.e.a.r.e_2<TranscodeType> requestListener) {
        super.k0(requestListener);
        return this;
    }

    @Override
    public TypedImageRequest<TranscodeType> b(a_2<?> requestOptions) {
        return (TypedImageRequest<TranscodeType>) super.b(requestOptions);
    }

    @Override
    public TypedImageRequest<TranscodeType> clone() {
        return (TypedImageRequest<TranscodeType>) super.clone();
    }

    @Override
    public TypedImageRequest<TranscodeType> e(Class<?> resourceClass) {
        return (TypedImageRequest<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public TypedImageRequest<TranscodeType> f(j strategy) {
        return (TypedImageRequest<TranscodeType>) super.f(strategy);
    }

    @Override
    public TypedImageRequest<TranscodeType> i(
            com.bumptech.glide.load.p.c.j downsampleStrategy) {
        return (TypedImageRequest<TranscodeType>) super.i(downsampleStrategy);
    }

    @Override
    public TypedImageRequest<TranscodeType> C0(Object model) {
        super.C0(model);
        return (TypedImageRequest<TranscodeType>) this;
    }

    @Override
    public TypedImageRequest<TranscodeType> D0(String string) {
        super.D0(string);
        return (TypedImageRequest<TranscodeType>) this;
    }

    @Override
    public TypedImageRequest<TranscodeType> N() {
        return (TypedImageRequest<TranscodeType>) super.N();
    }

    @Override
    public TypedImageRequest<TranscodeType> O() {
        return (TypedImageRequest<TranscodeType>) super.O();
    }

    @Override
    public TypedImageRequest<TranscodeType> Q() {
        return (TypedImageRequest<TranscodeType>) super.Q();
    }

    @Override
    public TypedImageRequest<TranscodeType> T(int width, int height) {
        return (TypedImageRequest<TranscodeType>) super.T(width, height);
    }

    @Override
    public TypedImageRequest<TranscodeType> U(int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.U(resourceId);
    }

    @Override
    public TypedImageRequest<TranscodeType> V(Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.V(drawable);
    }

    @Override
    public TypedImageRequest<TranscodeType> W(i_2 priority) {
        return (TypedImageRequest<TranscodeType>) super.W(priority);
    }

    @Override
    public <Y> TypedImageRequest<TranscodeType> a0(h_2<Y> option, Y value) {
        return (TypedImageRequest<TranscodeType>) super.a0(option, value);
    }

    @Override
    public TypedImageRequest<TranscodeType> c0(g_2 key) {
        return (TypedImageRequest<TranscodeType>) super.c0(key);
    }

    @Override
    public TypedImageRequest<TranscodeType> d0(float sizeMultiplier) {
        return (TypedImageRequest<TranscodeType>) super.d0(sizeMultiplier);
    }

    @Override
    public TypedImageRequest<TranscodeType> e0(boolean isAllowed) {
        return (TypedImageRequest<TranscodeType>) super.e0(isAllowed);
    }

    @Override
    public TypedImageRequest<TranscodeType> f0(com.bumptech.glide.load.l<Bitmap> transformation) {
        return (TypedImageRequest<TranscodeType>) super.f0(transformation);
    }

    @Override
    public TypedImageRequest<TranscodeType> j0(boolean isModelCacheable) {
        return (TypedImageRequest<TranscodeType>) super.j0(isModelCacheable);
    }
}
