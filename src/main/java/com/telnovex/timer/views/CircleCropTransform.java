/*
 * Glide bitmap transformation that cuts the largest centred square from the source and paints it
 * through a circular mask onto a pooled bitmap the size of that square. Its cache key, equals and
 * hashCode are all constant, so Glide treats every instance as the same transformation.
 */
package com.telnovex.timer.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Crops the center square of an image and draws it as a circle.
 */
public class CircleCropTransform extends BitmapTransformation {
    public static final String ID = "com.telnovex.timer.glide.GlideCircleTransform";
    /**
     * Encoded with Glide's key charset; updateDiskCacheKey feeds exactly these bytes, so cached
     * results are keyed by this ID alone.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public CircleCropTransform() {
        super();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        // These offsets centre the square. For example, a 300x200 source gives size 200, x=50 and
        // y=0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // Glide's pool.get hands back a cleared bitmap, so pixels outside the circle drawn below
        // stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;
        // A radius of size/2 centred in the square makes the circle touch all four edges.
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return 1596721723;
    }

}
