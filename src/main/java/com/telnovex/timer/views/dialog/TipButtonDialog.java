/*
 * Centered tip dialog whose body is one of six layouts, chosen by type (0 to 5) in onCreate and
 * inflated into contentFrame in place of anything already there. In four of the layouts, tapping a
 * check-style TextView flips the shared checked flag, swaps its left icon and stores the flag in
 * AppSettings under a key tied to that layout. message, when given, fills a string template or a
 * button's text. actionButton runs the optional callback's onConfirm and then dismisses.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import callback.ApAttentionListener;

import com.telnovex.timer.R;

import androidx.core.content.res.ResourcesCompat;

import app.binding.ContentFrameBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;

/**
 * 提示
 */
public class TipButtonDialog extends BaseDialog<ContentFrameBinding>
        implements View.OnClickListener {

    public final Context context;

    /**
     * Selects the body layout in onCreate. Values outside 0..5 leave contentFrame unfilled.
     */
    public int type;

    /**
     * Optional text, formatted into the strings of types 1 and 2 and shown on the button of type
     * 4. A null message keeps the type-4 button's layout text.
     */
    public String message;

    /**
     * Shared by every toggle method. It starts false whatever value is stored, so the first tap
     * always saves true.
     */
    public boolean checked = false;

    public ApAttentionListener callback;

    public TipButtonDialog(Context context, int type) {
        super(context, R.style.b);
        this.context = context;
        this.type = type;
    }

    public TipButtonDialog(Context context, int type, String message) {
        super(context, R.style.b);
        this.context = context;
        this.type = type;
        this.message = message;
    }

    @Override
    public ContentFrameBinding inflateBinding() {
        return ContentFrameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.actionButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only actionButton is wired to this listener; the toggles use their own lambdas.
        if (v == binding.actionButton) {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public TipButtonDialog setCallback(ApAttentionListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        // Fixed 315dp width, centered; only the width is overridden.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(getContext(), 315);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        switch (type) {
            case 0:
                showFirstTip();
                break;
            case 1:
                showSecondTip();
                break;
            case 2:
                showThirdTip();
                break;
            case 3:
                showFourthTip();
                break;
            case 4:
                showFifthTip();
                break;
            case 5:
                showPunchLayout();
                break;
        }

    }

    public final ForegroundColorSpan getColorSpan(int color) {
        // Resources.getColor resolves the color resource id to an ARGB value for the span.
        return new ForegroundColorSpan(context.getResources().getColor(color));
    }

    public final ImageSpan getImageSpan(int res) {
        return new ImageSpan(context, R.drawable.R7);
    }

    private void setIconDrawable(int resId, TextView label) {
        Resources res = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, null);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // intrinsic minimum first. The icon goes on the left side.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        label.setCompoundDrawables(drawable, null, null, null);
    }

    public final void showFirstTip() {
        View view = View.inflate(context, R.layout.X2, null);
        TextView textView = view.findViewById(R.id.Kl);
        TextView button = view.findViewById(R.id.Ml);
        setIconDrawable(R.drawable.w8, button);

        // The layout text must contain both 【 and 】, since a missing one gives index -1 and a
        // negative span start. The character after 【 is drawn as an image and both markers are
        // colored. For example, "x【?】" colors indexes 1 and 3 and draws an image at index 2.
        String text = textView.getText().toString();
        int openIndex = text.indexOf('【');
        int closeIndex = text.indexOf('】');
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(getImageSpan(R.drawable.R7), openIndex + 1, openIndex + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(getColorSpan(R.color.v0), openIndex, openIndex + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(getColorSpan(R.color.v0), closeIndex, closeIndex + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        button.setOnClickListener(v -> {
            togglePunchByHand(button, v);
        });

        // Clearing first keeps only this layout in the frame if a show method runs again.
        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }

    public final void togglePunchByHand(TextView button, View v) {
        // Each tap is saved at once, so closing the dialog any way still keeps the choice.
        checked = !checked;
        // Icon T7 marks the on state and w8 the off state in all four toggles.
        if (checked) {
            setIconDrawable(R.drawable.T7, button);
        } else {
            setIconDrawable(R.drawable.w8, button);
        }
        AppSettings.saveBoolean(context, "punch_by_hand", checked);
    }

    public final void showPunchLayout() {
        View view = View.inflate(context, R.layout.Y2, null);

        TextView textView = view.findViewById(R.id.Kl);
        TextView button = view.findViewById(R.id.Ll);

        String text = textView.getText().toString();
        // Collects up to four opening and four closing marker positions; further markers are
        // ignored. closeIndexes holds the position after a closing marker, so each span includes
        // it. For example, "a【bc】" gives the span 1..5.
        int[] openIndexes = new int[4];
        int[] closeIndexes = new int[4];
        int openCount = 0;
        int closeCount = 0;
        // collect up to four bracketed ranges to highlight
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '【') {
                if (openCount != 4) {
                    openIndexes[openCount] = i;
                    openCount++;
                }
            } else if (ch == '】') {
                if (closeCount != 4) {
                    closeIndexes[closeCount] = i + 1;
                    closeCount++;
                }
            }
        }


        // Spans pair the n-th opening marker with the n-th closing one. With fewer than four of
        // either, the text is shown without color.
        if (openCount == 4 && closeCount == 4) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(getColorSpan(R.color.v0), openIndexes[0], closeIndexes[0], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getColorSpan(R.color.v0), openIndexes[1], closeIndexes[1], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getColorSpan(R.color.v0), openIndexes[2], closeIndexes[2], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getColorSpan(R.color.v0), openIndexes[3], closeIndexes[3], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }

        // The toggle always starts with the unchecked icon w8, matching checked being false.
        setIconDrawable(R.drawable.w8, button);

        button.setOnClickListener(v -> {
            togglePlanNotContainsToday(button, v);
        });


        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }

    public final void showFifthTip() {
        View view = View.inflate(context, R.layout.a3, null);
        TextView textView = view.findViewById(R.id.Kl);
        TextView button = view.findViewById(R.id.Ll);

        if (message != null) {
            button.setText(message);
        }

        // In this layout, the check icon and the tap target sit on the Kl view rather than on the
        // Ll view used by types 0 and 5.
        setIconDrawable(R.drawable.w8, textView);

        textView.setOnClickListener(v -> {
            toggleIgnoreFuture(textView, v);
        });


        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }

    public final void showFourthTip() {
        View view = View.inflate(context, R.layout.W2, null);
        // Type 3 has only the toggle view, saved under punch_on_future.
        TextView button = view.findViewById(R.id.Kl);
        setIconDrawable(R.drawable.w8, button);

        button.setOnClickListener(v -> {
            togglePunchOnFuture(button, v);
        });

        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }

    public final void togglePunchOnFuture(TextView button, View v) {
        checked = !checked;
        if (checked) {
            setIconDrawable(R.drawable.T7, button);
        } else {
            setIconDrawable(R.drawable.w8, button);
        }
        AppSettings.saveBoolean(context, "punch_on_future", checked);
    }

    public final void toggleIgnoreFuture(TextView button, View v) {
        checked = !checked;
        if (checked) {
            setIconDrawable(R.drawable.T7, button);
        } else {
            setIconDrawable(R.drawable.w8, button);
        }
        AppSettings.saveBoolean(context, "ignore_future_plan", checked);
    }

    public void showThirdTip() {
        View view = View.inflate(context, R.layout.V2, null);
        TextView textView = view.findViewById(R.id.Kl);
        TextView button = view.findViewById(R.id.Ll);
        // The message fills the k8 template; a null message is formatted into it as the text
        // "null".
        textView.setText(getContext().getString(R.string.k8, message));
        setIconDrawable(R.drawable.F9, button);

        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }


    public void showSecondTip() {
        View view = View.inflate(context, R.layout.N2, null);
        TextView textView = view.findViewById(R.id.Kl);
        TextView button = view.findViewById(R.id.Ll);
        // As with type 2, a null message appears as "null" in the a8 template.
        textView.setText(getContext().getString(R.string.a8, message));
        setIconDrawable(R.drawable.F9, button);

        button.setOnClickListener(v -> {
            ignoreClick(v);
        });

        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(view);
    }


    public static void ignoreClick(View v) {

    }


    public final void togglePlanNotContainsToday(TextView button, View v) {
        checked = !checked;
        if (checked) {
            setIconDrawable(R.drawable.T7, button);
        } else {
            setIconDrawable(R.drawable.w8, button);
        }
        // Same pattern as the other toggles, saved under plan_not_contains_today for the type-5
        // layout.
        AppSettings.saveBoolean(context, "plan_not_contains_today", checked);
    }
}
