package com.telnovex.timer.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telnovex.timer.R;

import app.util.ToastHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        initFilters();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilters();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilters();
    }

    /**
     * setFilters replaces the whole filter array, so filters set earlier, such as a maxLength from
     * XML attributes, are dropped.
     */
    private void initFilters() {
        // 创建一个输入过滤器来过滤掉所有非法字符（如表情符号）
        InputFilter emojiFilter = new InputFilter() {
            public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5_,，.。!！?？]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern is run over the whole source, not only start..end. Returning ""
                // drops the entire insertion, and returning null accepts it unchanged.
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    // 如果输入的内容匹配非法字符的正则表达式，则忽略该输入
                    ToastHelper.showTimed(getContext(), getContext().getString(R.string.illegal_input_tip));
                    return "";
                } else {
                    return null;
                }
            }
        };

        // 设置过滤器到EditText
        setFilters(new InputFilter[]{emojiFilter});
    }
}
