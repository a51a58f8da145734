package com.obnorio.gutenberg.bookreader.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.e.a.i_2;
import b.e.a.r.a_2;
import b.e.a.r.f_2;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.n.j;

/**
 * Narrows the return type of each chaining method to this class so calls chain without casts. Each
 * override only forwards to super, and each cast holds as long as super returns an object of this
 * runtime class.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable {

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions T(int width, int height) {
        return (GlideRequestOptions) super.T(width, height);
    }

    @Override
    public GlideRequestOptions U(int resourceId) {
        return (GlideRequestOptions) super.U(resourceId);
    }

    @Override
    public GlideRequestOptions V(Drawable drawable) {
        return (GlideRequestOptions) super.V(drawable);
    }

    @Override
    public GlideRequestOptions W(i_2 priority) {
        return (GlideRequestOptions) super.W(priority);
    }

    @Override
    public <Y> GlideRequestOptions a0(h_2<Y> option, Y value) {
        return (GlideRequestOptions) super.a0(option, value);
    }

    @Override
    public GlideRequestOptions c0(g_2 key) {
        return (GlideRequestOptions) super.c0(key);
    }

    @Override
    public GlideRequestOptions d0(float sizeMultiplier) {
        return (GlideRequestOptions) super.d0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions e0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.e0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions f0(com.bumptech.glide.load.l<Bitmap> transformation) {
        return (GlideRequestOptions) super.f0(transformation);
    }

    @Override
    public GlideRequestOptions j0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.j0(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions b(a_2<?> other) {
        return (GlideRequestOptions) super.b(other);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public GlideRequestOptions f(j diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions i(com.bumptech.glide.load.p.c.j downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    /**
     * Unlike the others, this ignores the super result and returns the object it was called on.
     */
    @Override
    public GlideRequestOptions M() {
        super.M();
        return this;
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }
}
