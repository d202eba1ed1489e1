/*
 * Glide transformation that first centre-crops the source to the requested output size and then
 * rounds the corners of the cropped bitmap. The radius is fixed when the object is built. equals,
 * hashCode and updateDiskCacheKey all come from the class ID and that radius, so Glide treats two
 * instances with the same pixel radius as one transformation and caches their output under one
 * key.
 */
package com.daltator.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换: centre-crops the image to the target size, then rounds its corners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.daltator.base.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /** 圆角半径（像素） */
    private final int mRadius;

    /**
     * @param radiusDp 圆角半径（dp）
     */
    public GlideRoundTransform(int radiusDp) {
        // Converts dp to pixels with the system density and truncates toward zero, e.g. 8 dp at
        // density 2.75 gives 22 px.
        mRadius = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The pixel radius goes into the key as four big-endian bytes, so the disk key changes
        // whenever the radius changes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
