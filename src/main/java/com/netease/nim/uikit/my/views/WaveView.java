/*
 * Draws a scrolling audio level waveform as vertical bars mirrored around a horizontal baseline
 * through the middle of the view. Raw PCM sample arrays go into addData(short[], int), which cuts
 * them into 720-sample chunks, turns each chunk into a decibel level and passes it to
 * addData(int). That method widens the min/max range, keeps a bounded window of recent levels in
 * datas and requests a redraw at most once per invalidateTime milliseconds. onDraw then scales
 * each stored level into a bar height. Every computed level is also kept in all, which only
 * clear(true) empties.
 */
package com.netease.nim.uikit.my.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import java.util.ArrayList;

public class WaveView extends View {


    /**
     * 保存的所有录音数据
     */
    private final ArrayList<Integer> all = new ArrayList<>();
    /**
     * 暂存波形图的点
     */
    private final ArrayList<Integer> datas = new ArrayList<>();
    /**
     * 绘制基线的画笔
     */
    private Paint baseLinePaint;
    /**
     * 设置绘制时间
     */
    private int invalidateTime = 10;
    /**
     * 基线颜色
     */
    private int mBaseLineColor = 0xFF000000;
    /**
     * 波形最大值
     */
    private int max = 82;
    /**
     * 波形最小值
     */
    private int min = 40;
    /**
     * 控件高度和宽度
     */
    private float mHeight;
    /**
     * 绘制音频周期柱子的画笔
     */
    private Paint mWavePaint;

    /**
     * 波形颜色
     */
    private int mWaveColor = 0xFF000000;
    /**
     * 控件高度和宽度
     */
    private float mWidth;
    /**
     * 最大值是否固定
     */
    private boolean isMaxConstant = false;
    /**
     * Chooses the window size in addData: about half the view width when true, the full width when
     * false.
     */
    private boolean isRecorder = true;
    /**
     * Horizontal distance in pixels between bars; both the window size and the bar positions are
     * measured in multiples of it.
     */
    private float space = 1;
    private TextPaint mTextPaint;
    /**
     * Time of the last invalidate request; because it starts at 0, the first added level always
     * triggers a redraw.
     */
    private long drawTime;
    /**
     * 入口处设置的画笔的宽度
     */
    private float waveStrokeWidth = 4;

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


    //绘制线
    private void drawBaseLine(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, baseLinePaint);
    }

    //绘制粗柱子
    private void drawWave(Canvas canvas) {
        // number is how many bars fit across the width and surplus is half of that; a width of 100
        // with space 1 gives 100 and 50.
        int number = (int) (mWidth / space);
        int surplus = 0;
        surplus = number / 2;
        float pointX;
        float y = 0;
        if (isRecorder) {
            // While the window holds at most surplus levels, the bars are right-aligned so the
            // newest sits just left of the middle: 10 levels with surplus 50 land at x 40 to 49.
            // Once it holds more, the bars start at x 0.
            if (datas.size() <= surplus) {
                for (int i = 0; i < datas.size(); i++) {
                    pointX = (i + surplus - datas.size()) * space;
                    // The bar half-height is the level's distance from min, as a share of the
                    // max-min range, times half the view height. With min 40, max 82 and a level
                    // of 61 that is 21/42 = 0.5, a quarter of the height, drawn from -y to y
                    // around the baseline.
                    y = Math.abs(datas.get(i) - min) / (float) (max - min) * mHeight / 2;
                    canvas.drawLine(pointX, -y, pointX, y, mWavePaint);
                }
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    pointX = i * space;
                    y = Math.abs(datas.get(i) - min) / (float) (max - min) * mHeight / 2;
                    canvas.drawLine(pointX, -y, pointX, y, mWavePaint);
                }
            }
        } else {
            if (datas.size() <= surplus) {
                for (int i = 0; i < datas.size(); i++) {
                    pointX = (i + surplus - datas.size()) * space;
                    y = Math.abs(datas.get(i) - min) / (float) (max - min) * mHeight / 2;
                    canvas.drawLine(pointX, -y, pointX, y, mWavePaint);
                }
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    pointX = i * space;
                    y = Math.abs(datas.get(i) - min) / (float) (max - min) * mHeight / 2;
                    canvas.drawLine(pointX, -y, pointX, y, mWavePaint);
                }
            }
        }
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // Only the colors, stroke width, max, invalidateTime and space come from XML attributes;
        // min keeps its default of 40. All reads must come before recycle releases the TypedArray.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        //波形与基线颜色
        mWaveColor = a.getColor(R.styleable.WaveView_waveColor, mWaveColor);
        mBaseLineColor = a.getColor(R.styleable.WaveView_baselineColor, mBaseLineColor);
        waveStrokeWidth = a.getDimension(R.styleable.WaveView_waveStokeWidth, waveStrokeWidth);
        max = a.getInt(R.styleable.WaveView_maxValue, max);
        invalidateTime = a.getInt(R.styleable.WaveView_invalidateTime, invalidateTime);
        space = a.getDimension(R.styleable.WaveView_space, space);
        a.recycle();
        //初始画笔
        initPainters();

    }

    private void initPainters() {
        mWavePaint = new Paint();
        //设置画笔颜色
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setStrokeWidth(waveStrokeWidth);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setFilterBitmap(true);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);
        //画笔风格为实心
        mWavePaint.setStyle(Paint.Style.FILL);
        //baseLine画笔
        baseLinePaint = new Paint();
        baseLinePaint.setColor(mBaseLineColor);
        baseLinePaint.setStrokeWidth(1);
        //抗锯齿
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 将录音数组中的数据按每720个一组,算出分贝值并添加到绘图中的数据源
     * @param buffer 录音数组
     * @param readSize 数据个数
     */
    public void addData(short[] buffer, int readSize) {
        // Samples after the last full 720-sample chunk are dropped: a readSize of 2000 yields 2
        // levels and ignores 560 samples. buffer must hold at least count*720 samples.
        int count = readSize / 720;//一次处理720个数据
        short[] sub;

        for(int i = 0;i<count;i++){
            sub = new short[720];

            /**
             * Object src : 原数组
             * int srcPos : 从元数据的起始位置开始
             * Object dest : 目标数组
             * int destPos : 目标数组的开始起始位置
             * int length  : 要copy的数组的长度
             */
            System.arraycopy(buffer, i * 720, sub, 0, 720);
            // Each chunk's level is recorded in all before addData(int) clamps it, so all keeps
            // the raw value, negatives included.
            int value = calculateRealVolume(sub, 720);
            all.add(value);
            addData(value);
        }
    }

    /**
     * 计算实时音量
     * @param buffer buffer
     * @param readSize readSize
     */
    public int calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        //容错  刚开始启动时就当没有声音
        if (readSize > 0) {
            // The mean of the squared samples is the power, its square root is the RMS amplitude,
            // and 20*log10 turns that into decibels: samples all equal to 100 give power 10000,
            // RMS 100 and level 40. A silent chunk gives log10(0), negative infinity, which the
            // int cast turns into Integer.MIN_VALUE; addData(int) then clamps it to 0.
            double amplitude = sum / readSize;
            return (int) (20.0 * Math.log10(Math.sqrt(amplitude)));
        }
        // A readSize of 0 returns 0 without dividing.
        return 0;
    }

    /**
     * Clears only the displayed window; the full history in all is kept.
     */
    public void clear() {
        clear(false);
    }
    /**
     * 清除波形数据，isAll 为 true 时同时清除保存的录音数据
     */
    public void clear(boolean isAll) {
        if (isAll) {
            all.clear();
        }
        datas.clear();
        invalidateNow();
    }

    public ArrayList<Integer> getAll() {
        // Returns the internal list itself, so callers see later additions, and clear(true)
        // empties it for them too.
        return all;
    }

    public int getInvalidateTime() {
        return invalidateTime;
    }

    public int getMax() {
        return max;
    }

    public float getSpace() {
        return space;
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    public int getmBaseLineColor() {
        return mBaseLineColor;
    }

    public int getmWaveColor() {
        return mWaveColor;
    }

    /**
     * 立即刷新
     */

    public void invalidateNow() {
        // The paints are rebuilt so color or stroke changes made to the fields take effect on this
        // redraw.
        initPainters();
        invalidate();
    }

    public boolean isMaxConstant() {
        return isMaxConstant;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Moving the origin to the vertical middle lets the baseline be drawn at y 0 and the bars
        // span -y to y.
        canvas.translate(0, mHeight / 2);
        drawBaseLine(canvas);
        drawWave(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height stay 0 until the first layout, and the window limit in addData depends
        // on mWidth.
        mWidth = w;
        mHeight = h;
    }

    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    /**
     * Only stores the value, which shows on the next redraw; unless isMaxConstant is set, addData
     * can still raise max beyond it.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMaxConstant(boolean maxConstant) {
        isMaxConstant = maxConstant;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
        initPainters();
        invalidate();
    }

    public void setmBaseLineColor(int mBaseLineColor) {
        this.mBaseLineColor = mBaseLineColor;
        initPainters();
        invalidate();
    }

    public void setmWaveColor(int mWaveColor) {
        this.mWaveColor = mWaveColor;
        initPainters();
        invalidate();
    }

    public void addData(int value) {
        // Negative levels, such as those from silent chunks, become 0. Unless isMaxConstant is
        // set, max and min then stretch to cover every level seen, and later bars are scaled
        // against the new extremes.
        if (value < 0) {
            value = 0;
        }
        if (value > max) {
            if (!isMaxConstant) {
                max = value;
            }
        }
        if (value < min) {
            if (!isMaxConstant) {
                min = value;
            }
        }
        if (isRecorder) {
            float value2 = (float) (space * 2.0);
            // In recorder mode the oldest level is dropped once more than width/(2*space) are
            // stored: width 100 and space 1 keep 51. Before layout mWidth is 0, so the window
            // keeps only the newest level.
            if (datas.size() > mWidth / value2) {
                synchronized (this) {
                    datas.remove(0);
                    datas.add(value);
                }
            } else {
                datas.add(value);
            }
        } else {
            if (datas.size() > mWidth / space) {
                synchronized (this) {
                    datas.remove(0);
                    datas.add(value);
                }
            } else {
                datas.add(value);
            }
        }
        // Redraws are limited to one per invalidateTime milliseconds; levels added in between
        // appear on the next redraw.
        if (System.currentTimeMillis() - drawTime > invalidateTime) {
            invalidate();
            drawTime = System.currentTimeMillis();
            Log.e("drawTime:", "----" + drawTime);
        }
    }

}
