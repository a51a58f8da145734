/*
 * Supplies image requests typed as TypedImageRequest instead of the base RequestBuilder, and makes
 * sure every options object it stores is a GlideRequestOptions. as() builds the typed request, and
 * the other builders reuse the base methods and cast what they return.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected synchronized void setRequestOptions(RequestOptions requestOptions) {
        // Options of any other type are applied onto a new GlideRequestOptions before being
        // stored, so later reads see that subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> TypedImageRequest<ResourceType> as(Class<ResourceType> resourceType) {
        return new TypedImageRequest<>(glide, this, resourceType, context);
    }

    @Override
    public TypedImageRequest<Bitmap> asBitmap() {
        // The cast holds only because the base method builds its request through as(), which is
        // overridden above; the same holds for asDrawable and loadDrawable.
        return (TypedImageRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public TypedImageRequest<Drawable> asDrawable() {
        return (TypedImageRequest<Drawable>) super.asDrawable();
    }

    public TypedImageRequest<Drawable> loadDrawable(String url) {
        return (TypedImageRequest<Drawable>) super.load(url);
    }
}
