/*
 * Draws two thick curved bands near the top of an oval wider than the screen, each with a text
 * label, and tints one or neither as active. initView builds both arcs on one oval and places the
 * labels. onDraw picks the colours from action and reuses one Paint for the bands and the labels.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.telnovex.timer.R;


public class ArcMenuView extends View {

    public String leftLabel;
    public String rightLabel;
    public float leftLabelOffset = 0;
    public float rightLabelOffset = 0;
    public Paint paint;
    public Path leftPath;
    public Path rightPath;
    /**
     * A value of 1 lights the left band and 2 lights the right one. Any other value, including the
     * initial 0, leaves both grey.
     */
    public int action;

    public ArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public int getScreenWidth(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public final void initView(){

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(40);
        leftPath = new Path();
        int screenWidth = getScreenWidth(getContext());
        // For a 1080 px screen, 1380 * 312 / 615 truncates to 700, so the oval spans y 80 to 780.
        int ovalHeight = (screenWidth + 300) * 312 / 615;
        RectF rect = new RectF( - 300, 80,  getScreenWidth(getContext()) + 300, 80 + ovalHeight );
        // Angles run clockwise from three o'clock, so 215 to 260 sits left of the oval's top at
        // 270. The right arc, 280 to 325, mirrors it on the other side.
        leftPath.addArc(rect, 215, 45);

        rightPath = new Path();

        rightPath.addArc(rect, 280, 45);

        leftLabel = getResources().getString(R.string.J2);
        float leftLabelWidth = paint.measureText(leftLabel);

        // Centres the label along the arc, then shifts it 100 px further along; the right label is
        // shifted back 120 px instead.
        leftLabelOffset = (new PathMeasure(leftPath, false).getLength() - leftLabelWidth) / 2 + 100;

        rightLabel = getResources().getString(R.string.I2);
        float rightLabelWidth = paint.measureText(rightLabel);
        rightLabelOffset = (new PathMeasure(rightPath, false).getLength() - rightLabelWidth) / 2 - 120;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int normalColor = Color.parseColor("#BFBFBF");
        int activeColor = Color.parseColor("#A6D12C");

        int leftColor = normalColor;
        int rightColor = activeColor;

        if(action == 1){
            leftColor = activeColor;
            rightColor = normalColor;
        }else if (action == 2){

        }else{
            leftColor = normalColor;
            rightColor = normalColor;
        }

        paint.setStrokeWidth(170);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(leftColor);
        canvas.drawPath(leftPath, paint);
        paint.setColor(rightColor);
        canvas.drawPath(rightPath, paint);

        // The Paint is still stroking from the bands, so its style and colour are reset here. A
        // vOffset of 10 puts the text 10 px below each arc.
        paint.setTextSize(40);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(leftLabel, leftPath, leftLabelOffset, 10, paint);
        canvas.drawTextOnPath(rightLabel, rightPath, rightLabelOffset, 10, paint);
    }

    public void setCurrentAction(int action) {
        if(this.action != action){
            this.action = action;
            invalidate();
        }
    }

    public void setRightLabel(String label){
        this.rightLabel = label;
        // Resets the text size so the label width is measured at the same size onDraw uses.
        paint.setTextSize(40);
        rightLabelOffset = (new PathMeasure(rightPath, false).getLength() - paint.measureText(this.rightLabel)) / 2 - 120;
        invalidate();
    }
}
