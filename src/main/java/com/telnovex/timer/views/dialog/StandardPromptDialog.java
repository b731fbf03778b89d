/*
 * Builds a centered prompt with two buttons. Chained setters store a title, a message, button
 * labels and an optional action, and bindViews copies them into the layout. The left button only
 * dismisses, while the right button dismisses and then runs the stored action. The title and both
 * labels start from string resources in the constructor, and the message starts as null.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;


import app.util.DensityUtil;

import app.binding.TwoButtonTextBinding;

public final class StandardPromptDialog extends BaseDialog<TwoButtonTextBinding> {
    public CharSequence title;
    public CharSequence message;

    public CharSequence leftButtonText;
    public CharSequence rightButtonText;
    /**
     * Runs after the right button dismisses the dialog; when it is null that button only closes
     * the prompt.
     */
    public Runnable rightButtonAction;

    public StandardPromptDialog(@NonNull Context context) {
        super(context, R.style.b);
        title=context.getString(R.string.qv);
        leftButtonText=context.getString(R.string.y4);
        rightButtonText=context.getString(R.string.B9);

    }

    private void dismissOnLeftClick(View v){
        dismiss();
    }
    @Override
    public void bindListeners() {

        binding.button1.setOnClickListener(this::dismissOnLeftClick);
        binding.button2.setOnClickListener(this::onRightClick);

    }

    @Override
    public void bindViews() {

        // A null or empty title or message hides its label with GONE, so a prompt with only a
        // message leaves no space for a title.
        binding.label2.setText(title);
        binding.label2.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);

        binding.label1.setText(message);
        binding.label1.setVisibility(TextUtils.isEmpty(message)?View.GONE:View.VISIBLE);

        binding.button1.setText(leftButtonText);
        binding.button2.setText(rightButtonText);
    }

    /**
     * Each setter returns this so calls can be chained before the dialog is shown.
     */
    public StandardPromptDialog setLeftButtonText(CharSequence leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public StandardPromptDialog setRightButton(CharSequence rightButtonText,Runnable rightButtonAction) {
        this.rightButtonText = rightButtonText;
        this.rightButtonAction = rightButtonAction;
        return this;
    }

    @Override
    public TwoButtonTextBinding inflateBinding() {
        return TwoButtonTextBinding.inflate(getLayoutInflater());
    }
    public final void onRightClick(View v){
        // The action runs only after dismiss has been called.
        dismiss();
        if(rightButtonAction!=null)rightButtonAction.run();
    }

    public StandardPromptDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public StandardPromptDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width comes from DensityUtil.dp2px of 315, and the attributes are written back
            // only when a window exists.
            lp.width = DensityUtil.dp2px(getContext(),315f);
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        // A touch outside the window does not close the prompt; the buttons dismiss it.
        this.setCanceledOnTouchOutside(false);
    }
}
