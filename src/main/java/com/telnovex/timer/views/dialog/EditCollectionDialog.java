/*
 * Centered form dialog that collects a title, a repeat setting and a top switch, then hands them
 * to submitListener on confirm. The repeat fields start as "day" and null. They are replaced when
 * OrcRepeatDialog reports through onRepeatSelected, which also rewrites the repeat label. onCreate
 * sizes the window and wires the two buttons and the repeat row.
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

import app.util.DensityUtil;
import app.util.RepeatText;
import app.util.StringUtil;

import app.binding.SettingsFormBinding2;

public class EditCollectionDialog extends BaseDialog<SettingsFormBinding2> {
    public final Context context;
    public OnCollectionSubmitListener submitListener;

    /**
     * onSubmit receives "day" and a null id string if the repeat picker never reports back.
     */
    public String repeatType = "day";
    public String selectedIds;

    public EditCollectionDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    /**
     * Without a listener nothing happens and the dialog stays open. A blank title, or one that
     * StringUtil flags, is ignored without feedback. The illegal-character check uses the
     * untrimmed text, while the submitted title is trimmed.
     */
    private void onConfirmClick(View v) {
        if (submitListener != null) {
            if (binding.editText.getText().toString().trim().isEmpty()) {
                return;
            }
            if (StringUtil.containsIllegalChars(binding.editText.getText().toString())) {
                return;
            }
            this.submitListener.onSubmit(binding.editText.getText().toString().trim(), this.repeatType, this.selectedIds, binding.switchControl.isChecked());
            this.dismiss();
        }
    }

    @Override
    public SettingsFormBinding2 inflateBinding() {
        return SettingsFormBinding2.inflate(this.getLayoutInflater());
    }

    private void showRepeatDialog(View view) {
        OrcRepeatDialog dialog = new OrcRepeatDialog(this.context);
        dialog.setListener(ids -> onRepeatSelected(ids));

        dialog.show();
    }

    /**
     * Expects a pair of type and ids, so the array needs at least two entries. "day" shows a fixed
     * string. Any other type shows the names built from ids[1], joined with ",".
     */
    public final void onRepeatSelected(String[] ids) {
        this.repeatType = ids[0];
        this.selectedIds = ids[1];

        if (this.repeatType.equals("day")) {
            this.binding.secondTextView.setText(this.getContext().getString(R.string.n7));
        } else {
            String readableString = RepeatText.joinRepeatNames(this.getContext(), ids[1], ",");
            this.binding.secondTextView.setText(readableString);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Screen width minus 30dp; with centered gravity this leaves about 15dp on each side.
        attributes.width = metrics.widthPixels - DensityUtil.dp2px(this.context, 30.f);
        window.setAttributes(attributes);

        this.binding.firstButton.setOnClickListener(this::onCancelClick);
        this.binding.secondButton.setOnClickListener(this::onConfirmClick);
        this.binding.firstLayout.setOnClickListener(this::showRepeatDialog);
    }

    public EditCollectionDialog setSubmitListener(OnCollectionSubmitListener listener) {
        this.submitListener = listener;
        return this;
    }

    public interface OnCollectionSubmitListener {
        void onSubmit(String title, String repeatType, String repeatIds, boolean isTop);
    }
}
