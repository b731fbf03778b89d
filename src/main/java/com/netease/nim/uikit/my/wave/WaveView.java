/*
 * Draws a bar waveform of audio volume around a horizontal center line. Raw samples passed to
 * addData(short[]) are cut into 720-sample chunks, and calculateRealVolume turns each chunk into a
 * decibel-style volume that is kept in the full history and passed to addData(int). That method
 * clamps the value, widens the min/max range, appends the value to a width-limited display list
 * and requests a redraw at most once per invalidateTime milliseconds. onDraw then draws one
 * vertical bar per displayed value, scaled by that range; the width and height it uses are 0 until
 * onSizeChanged runs.
 */
package com.netease.nim.uikit.my.wave;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;


import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

/**
 * 仿微信语音录制动画
 */
public class WaveView extends View {
    // 当前显示的数据
    private final ArrayList<Integer> datas = new ArrayList<>();

    /**
     * Every chunk volume from addData(short[]), stored before clamping, so values can be negative;
     * it is never trimmed, is emptied only by clear(true), and getAll returns this same list.
     */
    private final ArrayList<Integer> all = new ArrayList<>();

    // 画波形的画笔
    private Paint mWavePaint;

    // 基准线的画笔
    private Paint baseLinePaint;

    // 控件宽高
    private float mWidth, mHeight;

    // 画波形的max，min
    private int max = 82, min = 40;

    // 是否是持续一个最高水位
    private boolean isMaxConstant = false;

    // 两次重绘之间的最小间隔(毫秒)
    private int invalidateTime = 10;

    // 两个点竖线之间的间隔
    private float space = 1;

    // 波形和基准线的颜色
    private int mWaveColor = Color.BLACK;
    private int mBaseLineColor = Color.BLACK;

    private float waveStrokeWidth = 4;

    /**
     * Time of the last redraw request from addData(int); because it starts at 0, the first value
     * triggers a redraw.
     */
    private long drawTime;

    private TextPaint mTextPaint;

    // 是否为录音波形，否则为播放波形
    private boolean isRecorder = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    // 读取自定义属性
    private void init(AttributeSet attrs, int defStyle) {
        // Missing attributes fall back to the fields' initial values; min and isRecorder have no
        // attribute.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, com.netease.nim.uikit.R.styleable.WaveView, defStyle, 0);
        mWaveColor = a.getColor(com.netease.nim.uikit.R.styleable.WaveView_waveColor, mWaveColor);
        mBaseLineColor = a.getColor(com.netease.nim.uikit.R.styleable.WaveView_baselineColor, mBaseLineColor);
        waveStrokeWidth = a.getDimension(com.netease.nim.uikit.R.styleable.WaveView_waveStokeWidth, waveStrokeWidth);
        max = a.getInt(com.netease.nim.uikit.R.styleable.WaveView_maxValue, max);
        invalidateTime = a.getInt(com.netease.nim.uikit.R.styleable.WaveView_invalidateTime, invalidateTime);
        space = a.getDimension(com.netease.nim.uikit.R.styleable.WaveView_space, space);
        a.recycle();
        // Must come after the attribute reads, because the paints copy the color and stroke width
        // when they are created.
        initPainters();
    }

    private void initPainters() {
        mWavePaint = new Paint();
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setStrokeWidth(waveStrokeWidth);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setFilterBitmap(true);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);
        mWavePaint.setStyle(Paint.Style.FILL);


        baseLinePaint = new Paint();
        baseLinePaint.setColor(mBaseLineColor);
        baseLinePaint.setStrokeWidth(1f);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);

    }

    // 单个添加
    public void addData(int value) {
        // A silent chunk's Integer.MIN_VALUE also ends up here and becomes 0.
        if (value < 0) {
            value = 0;
        }
        // Unless setMaxConstant(true) has fixed the range, max only grows and min only shrinks, so
        // the bars rescale as louder or quieter values arrive.
        if (value > max && !isMaxConstant) {
            max = value;
        }
        if (value < min && !isMaxConstant) {
            min = value;
        }

        if (isRecorder) {
            // 录音波形只保留半屏数据
            if (datas.size() > mWidth / (space * 2)) {
                synchronized (this) {
                    //只保证数据是full
                    datas.remove(0);
                    datas.add(value);
                }
            } else {
                datas.add(value);
            }
        } else { //播放波形保留整屏数据
            if (datas.size() > mWidth / space) {
                synchronized (this) {
                    //只保证数据是full
                    datas.remove(0);
                    datas.add(value);
                }
            } else {
                datas.add(value);
            }
        }

        // Values added within invalidateTime ms of the last request are stored but only appear
        // with a later redraw.
        if ((System.currentTimeMillis() - drawTime) > invalidateTime) {
            invalidate();
            drawTime = System.currentTimeMillis();
            Log.e("drawTime:", "----" + drawTime);
        }
    }

    // 批量添加
    public void addData(short[] datas, int size) {
        // Trailing samples that do not fill a whole chunk are skipped: size 1500 gives 2 volumes
        // and leaves 60 samples unused.
        int perSize = 720;

        for (int i = 0; i < size / perSize; i++) {
            short[] tempBuffer = new short[perSize];
            System.arraycopy(datas, i * perSize, tempBuffer, 0, perSize);

            int volume = calculateRealVolume(tempBuffer, perSize);
            LogUtils.e("i:" + i + "  volume:" + volume);

            all.add(volume);

            addData(volume);
        }

    }

    /**
     * Computes 20*log10 of the root mean square of the first readSize samples; each square of a
     * short is at most 32768², which fits in an int. Example: if every sample is 1000, the mean is
     * 1,000,000, the root is 1000, log10 gives 3, and the volume is 60. All-zero samples give
     * log10(0), which is negative infinity, and the cast turns that into Integer.MIN_VALUE.
     */
    public int calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            // 这里没有做运算的优化，为了更加清晰的展示代码
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            int volume = (int) (Math.log10(Math.sqrt(amplitude)) * 20);
            return volume;
        }
        return 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 保存宽高
        mWidth = w;
        mHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Putting y = 0 at mid-height lets each bar run from -y to y, split evenly by the base
        // line.
        canvas.translate(0, mHeight / 2f);

        // 画基准线
        drawBaseLine(canvas);

        // 开始画波形
        drawWave(canvas);

    }

    // 画波形
    private void drawWave(Canvas canvas) {
        // Half the number of bar slots across the width: 50 for width 400 and space 4.
        int dataSize = (int) (mWidth / space) / 2;

        if (isRecorder) {
            // 录音波形
            if (datas.size() <= dataSize) { //如果数据不满半屏则波形靠右对齐
                for (int i = 0; i < datas.size(); i++) {
                    // Right-aligns a short list so it ends at the middle: 30 values with dataSize
                    // 50 fill slots 20 to 49.
                    float x = (i + dataSize - datas.size()) * space;
                    //  按照语音最大值计算出比例高比例
                    float y = (float) (Math.abs(datas.get(i) - min) / (float) (max - min)) * mHeight / 2;
                    canvas.drawLine(x, -y, x, y, mWavePaint);
                }
            } else { //如果数据已经满半屏则从左边开始画
                for (int i = 0; i < datas.size(); i++) {
                    float x = i * space;
                    //  按照语音最大值计算出比例高比例
                    float y = (float) (Math.abs(datas.get(i) - min) / (float) (max - min)) * mHeight / 2;
                    canvas.drawLine(x, -y, x, y, mWavePaint);
                }
            }
        } else { //播放波形
            if (datas.size() <= dataSize) { //如果数量不满半屏, 则柱状图结束于中间
                for (int i = 0; i < datas.size(); i++) {
                    float x = (i + dataSize - datas.size()) * space;
                    float y = (float) (Math.abs(datas.get(i) - min) / (float) (max - min)) * mHeight / 2;
                    canvas.drawLine(x, -y, x, y, mWavePaint);
                }
            } else {  //如果数量大于半屏,则柱状图左边从头开始画;
                // A playback list can hold about twice dataSize values, so this run can reach the
                // right edge.
                for (int i = 0; i < datas.size(); i++) {
                    float x = i * space;
                    float y = (float) (Math.abs(datas.get(i) - min) / (float) (max - min)) * mHeight / 2;
                    canvas.drawLine(x, -y, x, y, mWavePaint);
                }
            }
        }

    }

    // 画基准线
    private void drawBaseLine(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, baseLinePaint);
    }

    public boolean isMaxConstant() {
        return isMaxConstant;
    }

    // 设置最大值
    public void setMax(int max) {
        // While isMaxConstant is false, a louder value added later still raises this.
        this.max = max;
    }

    public void setMaxConstant(boolean maxConstant) {
        isMaxConstant = maxConstant;
    }

    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public ArrayList<Integer> getAll() {
        return all;
    }

    public int getInvalidateTime() {
        return invalidateTime;
    }

    public int getMax() {
        return max;
    }

    // 清空当前显示的数据
    public void clear() {
        clear(false);
    }

    // 清空数据, all 为 true 时同时清空所有数据
    public void clear(boolean all) {
        if (all) {
            this.all.clear();
        }
        datas.clear();
        invalidateNow();
    }

    // 立即刷新
    public void invalidateNow() {
        // The paints keep the color and width they were built with, so the color and stroke
        // setters rebuild them through this method.
        initPainters();
        invalidate();
    }

    // 动画波形,两个柱间空格距离
    public float getSpace() {
        return space;
    }

    // 动画波形,两个柱间空格距离
    public void setSpace(float space) {
        // Nothing is redrawn here; the new spacing also changes the display caps used in
        // addData(int).
        this.space = space;
    }

    // 动画波形颜色
    public int getmWaveColor() {
        return mWaveColor;
    }

    // 动画波形颜色
    public void setmWaveColor(int mWaveColor) {
        this.mWaveColor = mWaveColor;
        invalidateNow();
    }

    // 动画基准线颜色
    public int getmBaseLineColor() {
        return mBaseLineColor;
    }

    // 动画基准线颜色
    public void setmBaseLineColor(int mBaseLineColor) {
        this.mBaseLineColor = mBaseLineColor;
        invalidateNow();
    }

    // 动画波形曲线 stroke 状态下 stokeWidth
    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    // 动画波形曲线 stroke 状态下 stokeWidth
    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
        invalidateNow();
    }
}
