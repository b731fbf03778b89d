/*
 * Centered, full-width dialog that announces a points change. Type 0 shows one image and text
 * color with a "+" prefix; any other type shows another image and color with "-". The confirm
 * button notifies ApAttentionListener, if one is set, and then dismisses.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.ApAttentionListener;

import com.telnovex.timer.R;

import app.binding.ConstraintImageBinding;

public class AwardPunishDialog extends BaseDialog<ConstraintImageBinding> {
    public final Context context;
    public final int type;
    public final int points;
    public final String text;

    public ApAttentionListener confirmListener;

    public AwardPunishDialog(Context context, int type, int points, String text) {
        super(context, R.style.b);
        this.context = context;
        this.type = type;
        this.points = points;
        this.text = text;
    }

    /**
     * The listener is optional and is called before dismiss.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    @Override
    public ConstraintImageBinding inflateBinding() {
        return ConstraintImageBinding.inflate(getLayoutInflater());
    }

    public AwardPunishDialog setConfirmListener(ApAttentionListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseDialog.onCreate inflates binding, so the views can be used only after this call.
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is forced to the full display width; the height comes from the layout.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        if (type == 0) {
            binding.image.setBackgroundResource(R.drawable.f);
            binding.subtitleText.setTextColor(context.getResources().getColor(R.color.A2));
        } else {
            binding.image.setBackgroundResource(R.drawable.j0);
            binding.subtitleText.setTextColor(context.getResources().getColor(R.color.B2));
        }

        // For example, type 0 with 5 points shows "+5", and type 2 with 3 points shows "-3".
        binding.subtitleText.setText((type == 0 ? "+" : "-") + points);
        binding.titleText.setText(text);
        binding.button.setOnClickListener(this::onConfirmClick);
    }
}
