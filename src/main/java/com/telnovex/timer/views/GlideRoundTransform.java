/*
 * Glide bitmap transformation that redraws each loaded image onto a same-sized ARGB_8888 bitmap
 * through a shader, painting only a rounded rectangle and leaving the corners transparent. The
 * radius is fixed in pixels at construction. Both cache keys are built from the class name plus
 * that radius, so instances with different radii cache separately.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {


    public final float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }


    public GlideRoundTransform(Context context, int dp) {
        // Pixels come from the system display density, not from the passed context: 4 dp at
        // density 3 gives a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source's dimensions.
        return roundBitmap(pool, toTransform);
    }

    public final Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }
        // Reuses a pooled bitmap of the same size when one is available, and allocates a new one
        // otherwise.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rect covers the whole source, so the clamped shader maps source pixels one-to-one
        // and only the corner arcs stay undrawn.
        RectF roundRect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(roundRect, radius, radius, paint);
        return bitmap;
    }

    public String getCacheKey() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }

}
