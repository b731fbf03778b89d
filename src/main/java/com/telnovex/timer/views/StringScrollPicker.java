package com.telnovex.timer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.telnovex.timer.views.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StringWheelAdapter;
import wheel.WheelScrollListener;

/**
 * Wheel of strings. The selected listener hears the row the wheel comes to rest on after the user
 * scrolls or taps it, and the row setSelectedPosition moves the wheel to.
 */
public class StringScrollPicker extends WheelView {

    /** The row the picker came to rest on. */
    public interface OnSelectedListener {
        void onSelected(StringScrollPicker pickerView, int position);
    }

    public List<String> data = new ArrayList<>();
    public OnSelectedListener onSelectedListener;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (onSelectedListener != null && !data.isEmpty()) {
                    onSelectedListener.onSelected(StringScrollPicker.this, getCurrentItem());
                }
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        setViewAdapter(new StringWheelAdapter(getContext(), this.data));
    }

    public List<String> getData() {
        return data;
    }

    public void setSelectedPosition(int position) {
        setCurrentItem(position);
        if (onSelectedListener != null && !data.isEmpty()) {
            onSelectedListener.onSelected(this, getCurrentItem());
        }
    }

    public int getSelectedPosition() {
        return getCurrentItem();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }
}
