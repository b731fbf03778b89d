/*
 * Ring progress indicator: onDraw strokes a full circle in circleColor, then an arc in
 * progressColor over it, starting at twelve o'clock. readAttributes creates the Paint and loads
 * the colours and stroke width from styled attributes. setProgress turns a value into the arc's
 * sweep angle and redraws.
 */
package com.telnovex.timer.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.telnovex.timer.R;

public class CircularProgressView extends View {
    /**
     * This field is static and mutable, so changing it alters the scale of every instance;
     * setProgress divides by it.
     */
    public static int maxProgress = 100;
    public Context context;
    public int ringColor;
    public int circleColor;
    public int progressColor;
    public boolean showText;
    public int textSize;
    public int textColor;
    public int strokeWidth;
    public int sweepAngle;
    public float radius;
    public Paint paint;
    public int progress = 0;
    public String text;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularProgressView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context,attrs,defStyle,defStyleRes);
        this.context = context;
        readAttributes(attrs);
    }

    public void readAttributes( AttributeSet attrs ){
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.v);
        circleColor = typedArray.getColor(R.styleable.y, getResources().getColor(R.color.N));
        ringColor = typedArray.getColor(R.styleable.w, getResources().getColor(R.color.O));
        progressColor = typedArray.getColor(R.styleable.z, getResources().getColor(R.color.M));
        showText = typedArray.getBoolean(R.styleable.A, false);
        textColor = typedArray.getColor(R.styleable.B, Color.BLACK);
        // Falls back to 20 px when the attribute is missing.
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.x,20);
        typedArray.recycle();
    }

    public int getProgress(){
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses half the width for both x and y, so the view is drawn as a square of its width.
        int centre = getWidth()/2;
        // Pulls the radius in by half the stroke so the ring stays inside the view. For example,
        // width 200 and stroke 20 give centre 100 and radius 90, so the ring covers 80 to 100 px
        // from the centre.
        int radius = centre - strokeWidth/2;

        paint.setColor(circleColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        canvas.drawCircle(centre,centre,radius,paint);

        paint.setColor(progressColor);
        RectF oval = new RectF(centre - radius,centre -radius,centre +radius,centre +radius);
        canvas.drawArc(oval,-90,sweepAngle,false,paint);
    }

    public void setProgress(int progress){
        // Values above maxProgress are capped to a full circle. Other values map linearly with
        // integer division, so 25 gives 90 degrees and 33 gives 118.
        if(progress > maxProgress){
            this.progress = maxProgress;
            sweepAngle = 360;
        }else{
            this.progress = progress;
            sweepAngle = progress * 360 / maxProgress;
        }
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
