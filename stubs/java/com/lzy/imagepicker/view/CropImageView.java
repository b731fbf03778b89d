// Stand-in for the lzy ImagePicker library (com.lzy.widget:imagepicker): shows the image with the crop
// frame (of the picker's focus width:height) centred over it, and cuts out what lies in the frame.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Unlike the lzy view, which lets the user drag and pinch the image under its frame, this stub has
 * no touch handling, so the frame always sits centred over the whole shown image.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style focusStyle = Style.RECTANGLE;
    private int focusWidth = 1;
    private int focusHeight = 1;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        maskPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setFocusStyle(Style style) {
        focusStyle = style;
        invalidate();
    }

    /**
     * Here only the ratio of focus width to focus height counts, and the frame is as large as the
     * shown image allows; the lzy library takes these values as the frame's size in pixels.
     */
    public void setFocusWidth(int width) {
        focusWidth = Math.max(1, width);
        invalidate();
    }

    public void setFocusHeight(int height) {
        focusHeight = Math.max(1, height);
        invalidate();
    }

    /** The largest rectangle of the focus proportions, centred in the given one. */
    private RectF frameIn(RectF bounds) {
        float scale = Math.min(bounds.width() / focusWidth, bounds.height() / focusHeight);
        float w = focusWidth * scale;
        float h = focusHeight * scale;
        return new RectF(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        RectF frame = frameIn(shown);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusStyle == Style.CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawOval(frame, borderPaint);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }

    /**
     * The part of the image inside the frame, scaled to outWidth x outHeight; a circle frame gives a
     * round image unless the rectangle is to be kept.
     */
    public Bitmap getCropBitmap(int outWidth, int outHeight, boolean saveRectangle) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        RectF frame = frameIn(new RectF(0, 0, source.getWidth(), source.getHeight()));
        Rect cut = new Rect();
        frame.round(cut);
        Bitmap result = Bitmap.createBitmap(Math.max(1, outWidth), Math.max(1, outHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF target = new RectF(0, 0, result.getWidth(), result.getHeight());
        if (focusStyle == Style.CIRCLE && !saveRectangle) {
            Bitmap square = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(square).drawBitmap(source, cut, target, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawOval(target, paint);
        } else {
            canvas.drawBitmap(source, cut, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }
}
