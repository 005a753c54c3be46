/*
 * Glide transformation for drawable resources: it turns the drawable into a pooled bitmap and runs
 * the wrapped bitmap transformation on it. The result comes back as a lazily built BitmapDrawable
 * resource. Cache key, equals and hashCode depend only on the wrapped transformation, so two
 * instances that differ only in convertToBitmap share a disk cache key and compare equal.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class DrawableTransformation implements Transformation {
    public final Transformation wrapped;
    public final boolean convertToBitmap;

    public DrawableTransformation(Transformation wrapped, boolean convertToBitmap) {
        this.wrapped = wrapped;
        this.convertToBitmap = convertToBitmap;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        this.wrapped.updateDiskCacheKey(digest);
    }

    @Override
    public final Resource transform(final Context context, final Resource resource, int width, int height) {
        final BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        final Drawable drawable = (Drawable) resource.get();
        // The bitmap is drawn into the context's Glide bitmap pool at the requested width and
        // height.
        final BitmapResource bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
        // If the drawable can't become a bitmap, it is returned untouched unless conversion is
        // required. When conversion is required, a warning is logged and an exception is thrown.
        if (bitmapResource == null) {
            if (!this.convertToBitmap) {
                return resource;
            }
            MessageUtils.logWarning(drawable, " to a Bitmap", "Unable to convert ");
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        final Resource transformed = this.wrapped.transform(context, bitmapResource, width, height);
        // An equal result means the wrapped transformation changed nothing. The intermediate
        // bitmap is recycled, and the caller keeps the original drawable resource.
        if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
        }
        final Resources resources = context.getResources();
        // Otherwise the transformed bitmap is wrapped using the context's resources; the original
        // resource is not recycled here.
        return LazyBitmapDrawableResource.obtain(resources, transformed);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof DrawableTransformation) && this.wrapped.equals(((DrawableTransformation) obj).wrapped);
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
