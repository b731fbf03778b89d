/*
 * An EditText for decimal numbers that, once a cap is set, rewrites its own text on each change. A
 * value above maxValue is replaced by the cap. A value within the cap that has more than one
 * decimal place is cut to one place. The cap is read from a layout attribute in the two-argument
 * constructor, or set through the public field. While the cap is -1, the watcher returns at once
 * and rewrites nothing, truncation included. Each rewrite puts the cursor at the end.
 */
package com.telnovex.timer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telnovex.timer.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class MaxFloatValueEditText extends AppCompatEditText {
    /**
     * -1 means no cap, and it turns off both the clamp and the truncation.
     */
    public float maxValue = -1;

    @SuppressLint("DefaultLocale")
    private void setupWatcher() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxValue == -1) {
                    return;
                }
                if (s.toString().equals("")) {
                    return;
                }
                float value;
                try {
                    value = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    // incomplete input such as "."
                    return;
                }
                if (value > maxValue) {
                    // setText runs this watcher again on the cap's own text, which is not above
                    // the cap, so the re-entry stops after at most one truncation.
                    setText(String.valueOf(maxValue));
                    try {
                        Objects.requireNonNull(getText());
                        setSelection(getText().length());
                    } catch (NullPointerException e) {
                    }
                } else {
                    // scale() counts the digits after the point: "3.25" gives 2, while "3." and
                    // "3" give 0.
                    int decimalPlaces = new BigDecimal(s.toString()).scale();
                    if (decimalPlaces > 1) {
                        // Cutting to one place toward zero drops the extra digits:
                        // 2.79 is printed "2.7".
                        setText(new BigDecimal(s.toString()).setScale(1, RoundingMode.DOWN).toPlainString());
                        try {
                            Objects.requireNonNull(getText());
                            setSelection(getText().length());
                        } catch (NullPointerException e) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public MaxFloatValueEditText(Context context) {
        super(context);
        setupWatcher();
    }

    public MaxFloatValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the cap; the other two leave maxValue at -1 until the field
        // is assigned.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.R);
        maxValue = a.getFloat(R.styleable.U, -1);
        a.recycle();
        setupWatcher();
    }

    public MaxFloatValueEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWatcher();
    }
}
