package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.e.a.e_2;
import b.e.a.r.f_2;

import com.bumptech.glide.manager.h_2;

/**
 * Request manager whose factory builds TypedImageRequest, so the narrowing casts below can hold.
 */
public class ImageRequestManager extends b.e.a.l {
    public ImageRequestManager(e_2 glide, h_2 lifecycle, com.bumptech.glide.manager.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void s(f_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.s(requestOptions);
        } else {
            super.s(new GlideRequestOptions().b(requestOptions));
        }
    }

    @Override
    public <ResourceType> TypedImageRequest<ResourceType> i(Class<ResourceType> resourceType) {
        return new TypedImageRequest<>(a, this, resourceType, b_4);
    }

    @Override
    public TypedImageRequest<Bitmap> j() {
        return (TypedImageRequest<Bitmap>) super.j();
    }

    @Override
    public TypedImageRequest<Drawable> k() {
        return (TypedImageRequest<Drawable>) super.k();
    }

    public TypedImageRequest<Drawable> loadDrawable(String url) {
        return (TypedImageRequest<Drawable>) super.p(url);
    }
}
