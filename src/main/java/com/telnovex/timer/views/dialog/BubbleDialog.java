/*
 * Bottom, full-width dialog that shows one randomly chosen line from a string array, with a close
 * button. onCreate picks the background and the array from type, then calls showRandomText once.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnovex.timer.R;

import app.binding.BubbleBinding;

public class BubbleDialog extends BaseDialog<BubbleBinding> {

    public int type;
    public String[] bubbleTexts;

    public BubbleDialog(Context context, int type) {
        super(context, R.style.b);
        this.type = type;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public BubbleBinding inflateBinding() {
        return BubbleBinding.inflate(getLayoutInflater());
    }

    public final void showRandomText() {
        // The index lies between 0 and length-1: with 5 texts, a random 0.73 gives 3.65 and index
        // 3. It needs a non-empty bubbleTexts, which in this class only type 0 loads.
        int index = (int) (Math.random() * bubbleTexts.length);
        binding.bubbleText.setText(bubbleTexts[index]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        binding.closeButton.setOnClickListener(v -> onCloseClick(v));

        if (type == 0) {
            binding.bubbleBackground.setBackgroundResource(R.drawable.g0);
            bubbleTexts = getContext().getResources().getStringArray(R.array.B);
        }

        showRandomText();
    }
}
