/*
 * An integer-only EditText that, when maxValue is not -1, replaces any typed number above the cap
 * with the cap and moves the cursor to the end. With -1 it accepts any number. The cap comes from
 * a layout attribute in the two-argument constructor or from the public field.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telnovex.timer.R;

import java.util.Objects;

public class MaxValueEditText extends AppCompatEditText {
    public int maxValue = -1;

    private void setupWatcher() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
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
                boolean tooLarge;
                try {
                    // With a cap of 59, typing "60" makes this true and the text becomes "59". A
                    // run of digits too long for an int, such as eleven 9s, fails to parse and is
                    // clamped the same way.
                    tooLarge = Integer.parseInt(s.toString()) > maxValue;
                } catch (NumberFormatException e) {
                    // Digits beyond the int range are above any cap.
                    tooLarge = true;
                }
                if (tooLarge) {
                    // The watcher runs again on the cap's text, which is not above the cap, so it
                    // stops there.
                    setText(String.valueOf(maxValue));
                    try {
                        Objects.requireNonNull(getText());
                        setSelection(getText().length());
                    } catch (NullPointerException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public MaxValueEditText(Context context) {
        super(context);
        setupWatcher();
    }

    public MaxValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.T);
        maxValue = a.getInteger(R.styleable.U, -1);
        a.recycle();
        setupWatcher();
    }

    public MaxValueEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWatcher();
    }

}
