/*
 * Draws up to three round avatar images on top of the normal ImageView content, laid out in a
 * triangle. loadHeads decodes one bitmap per slot at the view's current size, stores the list and
 * invalidates. draw then paints the ImageView itself and calls drawHeads, which clips each bitmap
 * to a circle with a white ring. The Paint objects are static and shared by every instance, and
 * strokePaint's width is rewritten for each circle drawn. loadHeads reads getWidth and getHeight,
 * so it belongs after layout.
 */
package com.telnovex.timer.activities.chatroom.common.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像，有3个头像构成的图形
 */
public class GroupHeadImageView extends ImageView {
    // 头像圆角白边
    private final static float strokeWidthRatio = 2 * 25.0f / 180;

    // 默认头像
    private final static int[] headDrawables = {
            R.drawable.head,
    };

    // 三人头像圆形区域所在矩形坐标，以父控件大小（宽高均为1.0）为基准，依次从上到下排列
    private final static float[][][] circlePositions = {
            {
                    // 第一个(第一个位于父控件正中)
                    {35.0f / 180, 0.0f / 180},
                    {40.0f / 180, 5.0f / 180}
            },
            {
                    // 第二个(位于右下方)
                    {70.0f / 180, 70.0f / 180},
                    {75.0f / 180, 75.0f / 180}
            },
            {
                    // 第三个(位于左下方)
                    {0.0f / 180, 70.0f / 180},
                    {5.0f / 180, 75.0f / 180},
            }
    };

    /**
     * Radius as a fraction of the view width, giving a diameter of 110/180. In a 180px view the
     * first circle spans x 35..145 and y 0..110.
     */
    private static final float avatarRadius = 55.0f / 180;

    private static final Paint bitmapPaint = createBitmapPaint();
    private static final Paint strokePaint = createStrokePaint();
    // DST_IN取圆形区域交集
    private static final Paint maskPaint = createMaskPaint();
    private static final Paint fillPaint = createFillPaint();

    private static final Paint createBitmapPaint() {
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        return bitmapPaint;
    }

    private static final Paint createStrokePaint() {
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);

        return strokePaint;
    }

    private static final Paint createMaskPaint() {
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        return maskPaint;
    }

    private static final Paint createFillPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);

        return fillPaint;
    }

    /**
     * Stays null until loadHeads runs, and drawHeads draws nothing while it is null.
     */
    private List<Bitmap> headBitmaps;

    public GroupHeadImageView(Context context) {
        super(context);
    }

    public GroupHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final void drawHeads(Canvas canvas, int width, int height, List<Bitmap> headBitmaps) {
        if (headBitmaps == null) {
            return;
        }
        // Caps the count at the three slots, so extra bitmaps are ignored and a shorter list fills
        // only the first slots.
        int length = Math.min(circlePositions.length, headBitmaps.size());
        // 由于第一个位于最顶部，即显示于最上面，故逆序开始绘制
        for (int i = length - 1; i >= 0; --i) {
            Bitmap head = headBitmaps.get(i);
            // 圆形头像左上角坐标
            float[] xy = {width * circlePositions[i][0][0], height * circlePositions[i][0][1]};
            // The diameter comes from the width alone, so the circles stay round only when the
            // view is square.
            float avatarDiameter = 2 * avatarRadius * width;
            // 用于draw操作的圆形区域所在矩形
            RectF rectF = new RectF(xy[0], xy[1], xy[0] + avatarDiameter, xy[1] + avatarDiameter);
            // Gives each head its own layer, so the DST_IN mask below clips only this head and
            // leaves the heads already drawn untouched.
            canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);

            Matrix matrix = new Matrix();
            // 缩放头像图片
            matrix.postScale((float)width / head.getWidth(), (float)height / head.getHeight());
            // 缩放头像至rectF大小
            matrix.postScale(2 * avatarRadius, 2 * avatarRadius);
            // The matrix has no translation, so the canvas is shifted to the slot corner for the
            // draw and shifted back right after.
            canvas.translate(xy[0], xy[1]);
            canvas.drawBitmap(head, matrix, bitmapPaint);
            canvas.translate(-xy[0], -xy[1]);

            // 画圆形白边框
            Paint paint = strokePaint;
            // The width is (55 - 50)/180 of the view, which is 5px in a 180px view. It is centred
            // on the circle edge, so only its inner half survives the mask.
            paint.setStrokeWidth(avatarRadius * width - strokeWidthRatio * width);
            canvas.drawCircle(xy[0] + avatarRadius * width, xy[1] + avatarRadius * width, avatarRadius * width, paint);

            // 以白边之内区域为背景(只显示白边外围以及在背景之内的图片)
            canvas.saveLayer(rectF, maskPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(xy[0] + avatarRadius * width, xy[1] + avatarRadius * width, avatarRadius * width, fillPaint);
            canvas.restore();

            // Composites the clipped head onto the canvas, where it covers any lower-index head
            // drawn before it.
            canvas.restore();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The ImageView's own drawable is drawn first, so the heads always sit on top of it.
        super.draw(canvas);
        drawHeads(canvas, width, height, headBitmaps);
    }

    /**
     * Replaces any earlier list. Every slot uses headDrawables[i % length], so with the single
     * entry all three heads show the same image.
     */
    public void loadHeads() {
        int width = getWidth();
        int height = getHeight();
        headBitmaps = new ArrayList<>(circlePositions.length);
        for (int i = 0; i < circlePositions.length; ++i) {
            headBitmaps.add(BitmapDecoder.decodeSampled(getResources(), headDrawables[i % headDrawables.length], width, height));
        }
        // Schedules draw, which renders the newly decoded list.
        invalidate();
    }
}
