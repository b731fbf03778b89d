/*
 * Bottom dialog with three modes chosen by the start, reset and stop buttons (1, 2 and 0). Each
 * mode swaps its own preset list into one shared MinuteChipAdapter. An amount is picked by chip or
 * typed, and a tag is chosen through a "with_draw" TagDialog. On creation, the ratios for `tag`
 * are fetched, cached in AppSettings and rendered as an image-decorated line. The confirm button
 * opens RatioSetDialog, which rerenders that line through its callback. Submit reports the mode,
 * amount, switch state, tag text and tag id to OnWithdrawConfirmListener.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MinuteChipAdapter;
import app.binding.TimerSettingsBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.DecimalMath;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.GllRatio;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.CenterImageSpan;
import com.telnovex.timer.views.GridSpacingItemDecoration;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class TakeOutDialog extends BaseDialog<TimerSettingsBinding> {
    /**
     * Sent with the ratio request and handed to RatioSetDialog.
     */
    public final String tag;
    public final Context context;
    /**
     * Starts at 1 to match depositUnits, which onCreate gives the adapter first.
     */
    public int mode = 1;
    public MinuteChipAdapter unitAdapter;

    public List<UnitItem> withdrawUnits;
    public List<UnitItem> depositUnits;
    public List<UnitItem> ratioUnits;
    /**
     * Zero means no chip is selected; submit then reads amountInput.
     */
    public float selectedMinutes;
    /**
     * Holds the tag id from TagDialog, not its name; the name lives in inputText.
     */
    public String selectedTag;
    public OnWithdrawConfirmListener listener;

    public interface OnWithdrawConfirmListener {
        void onConfirm(int mode, float minutes, boolean outerIncrease, String tagText, String tagId);
    }

    public void setOnConfirmListener(OnWithdrawConfirmListener listener) {
        this.listener = listener;
    }

    public TakeOutDialog(Context context, String tag) {
        super(context, R.style.BottomDialogTheme);
        this.context = context;
        this.tag = tag;
    }

    @Override
    public TimerSettingsBinding inflateBinding() {
        return TimerSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = dm.widthPixels;
        window.setAttributes(wl);


        initUnits();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(context, 15f), 4, DensityUtil.dp2px(context, 15f), 8));
        // Starts with depositUnits to agree with the initial mode 1.
        unitAdapter = new MinuteChipAdapter(context, depositUnits);
        unitAdapter.setOnItemClickListener((view, holder, position) -> onUnitClick(view, holder, position));
        binding.recyclerView.setAdapter(unitAdapter);

        binding.amountInput.setOnFocusChangeListener(
                (View v, boolean hasFocus) -> onFocusChanged(v, hasFocus));

        binding.boldTitleText.setOnClickListener((v) -> onTagFieldClick(v));
        binding.inputText.setOnClickListener((v) -> onTagButtonClick(v));

        binding.confirmButton.setOnClickListener((v) -> showRatioDialog(v));

        binding.timerPanel.cancelButton.setOnClickListener((v) -> onCloseClick(v));

        binding.startButton.setOnClickListener((v) -> onSelectModeOne(v));
        binding.resetButton.setOnClickListener((v) -> onSelectModeTwo(v));
        binding.stopButton.setOnClickListener((v) -> onSelectModeZero(v));

        binding.timerPanel.submitButton.setOnClickListener((v) -> onSubmitClick(v));

        loadRatioInfo();
    }

    /**
     * Builds three preset lists, each paired with its own unit string, for modes 1, 2 and 0
     * respectively.
     */
    private void initUnits() {
        int[] minutes = {5, 10, 15, 20, 25, 30, 45, 60};
        depositUnits = new ArrayList<>();
        for (int min : minutes) {
            depositUnits.add(new UnitItem("" + min, getContext().getString(R.string.deposit_unit)));
        }


        int[] withdrawMinutes = {1, 5, 10, 20, 50, 100, 200, 500};
        withdrawUnits = new ArrayList<>();
        for (int min : withdrawMinutes) {
            withdrawUnits.add(new UnitItem("" + min, getContext().getString(R.string.withdraw_unit)));
        }


        int[] ratioMinutes = {5, 10, 15, 30, 45, 50, 100, 200};
        ratioUnits = new ArrayList<>();
        for (int min : ratioMinutes) {
            ratioUnits.add(new UnitItem("" + min, getContext().getString(R.string.minute_unit)));
        }

    }

    /**
     * Reads from the list that matches the current mode; 0 and any value other than 1 or 2 use
     * ratioUnits. Each unit string is removed from the minute text before parsing, so a "100"
     * withdraw chip gives 100. The typed field is then emptied.
     */
    private void onUnitClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mode == 1) {
            selectedMinutes = Integer.parseInt(depositUnits.get(position).getMinute().replace(getContext().getString(R.string.deposit_unit), ""));
        } else if (mode == 2) {
            selectedMinutes = Integer.parseInt(withdrawUnits.get(position).getMinute().replace(getContext().getString(R.string.withdraw_unit), ""));
        } else {
            selectedMinutes = Integer.parseInt(ratioUnits.get(position).getMinute().replace(getContext().getString(R.string.minute_unit), ""));
        }
        binding.amountInput.clearFocus();
        binding.amountInput.setText("");
    }

    private void showTagDialog() {
        new TagDialog(context, "with_draw", selectedTag, binding.inputText.getText().toString())
                .setOnConfirmListener((id, name) -> onTagSelected(id, name))
                .show();
    }

    private void onTagButtonClick(final View view) {
        showTagDialog();
    }

    private void onTagFieldClick(final View view) {
        showTagDialog();
    }

    /**
     * A stored ratio of 0 is treated as 1. Ratios pass to RatioSetDialog as truncated hundredths,
     * so 1.25 becomes 125.
     */
    private void showRatioDialog(View view) {
        float freeTimeRatio = AppSettings.getFloat(context, "ratio_free_time");
        float pocketRatio = AppSettings.getFloat(context, "ratio_pocket");
        if (freeTimeRatio == 0.0f) {
            freeTimeRatio = 1;
        }

        if (pocketRatio == 0.0f) {
            pocketRatio = 1;
        }
        int freeTimeHundredths = (int) (freeTimeRatio * 100);
        int pocketHundredths = (int) (pocketRatio * 100);

        RatioSetDialog dialog = new RatioSetDialog(context, tag, freeTimeHundredths, pocketHundredths);
        dialog.setListener(() -> refreshRatioText());
        dialog.show();
    }

    /**
     * Highlights one mode button's icon and swaps the adapter items. bottomLayout is visible only
     * in mode 1. selectedMinutes is not reset here, so a chip value picked before switching still
     * counts at submit.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            setButtonIcon(binding.startButton, R.drawable.ic_start_selected);
            setButtonIcon(binding.resetButton, R.drawable.ic_reset_normal);
            setButtonIcon(binding.stopButton, R.drawable.ic_stop_normal);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            unitAdapter.setItems(depositUnits);
        } else if (mode == 2) {
            setButtonIcon(binding.startButton, R.drawable.ic_start_normal);
            setButtonIcon(binding.resetButton, R.drawable.ic_reset_selected);
            setButtonIcon(binding.stopButton, R.drawable.ic_stop_normal);
            binding.bottomLayout.setVisibility(View.GONE);
            unitAdapter.setItems(withdrawUnits);
        } else {
            setButtonIcon(binding.startButton, R.drawable.ic_start_normal);
            setButtonIcon(binding.resetButton, R.drawable.ic_reset_normal);
            setButtonIcon(binding.stopButton, R.drawable.ic_stop_selected);
            binding.bottomLayout.setVisibility(View.GONE);
            unitAdapter.setItems(ratioUnits);
        }
    }

    /**
     * setCompoundDrawables draws nothing useful without bounds, so they are set from the
     * drawable's intrinsic width and minimum height first.
     */
    public final void setButtonIcon(Button button, int resId) {
        Drawable drawable = context.getDrawable(resId);
        drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight()));
        button.setCompoundDrawables(null, drawable, null, null);
    }

    public final void onCloseClick(View view) {
        this.dismiss();
    }

    public final void onSelectModeOne(View view) {
        setMode(1);
    }

    public final void onSelectModeTwo(View view) {
        setMode(2);
    }

    public final void onSelectModeZero(View view) {
        setMode(0);
    }

    /**
     * The tag text defaults to take_out_default_tag. With no chip chosen, the typed amount must be
     * present and above 0, or a tip is shown. The switch state is sent as outerIncrease.
     */
    public final void onSubmitClick(View view) {
        String tagText = getContext().getString(R.string.take_out_default_tag);

        if (!TextUtils.isEmpty(binding.inputText.getText())) {
            tagText = binding.inputText.getText().toString();
        }
        if (selectedMinutes == 0 && TextUtils.isEmpty(binding.amountInput.getText())) {
            ToastHelper.showTimed(context, getContext().getString(R.string.amount_empty_tip));
            return;
        }
        if (selectedMinutes == 0 && Float.parseFloat(binding.amountInput.getText().toString()) <= 0) {
            ToastHelper.showTimed(context, getContext().getString(R.string.amount_invalid_tip));
            return;
        }
        if (selectedMinutes == 0) {
            selectedMinutes = Float.parseFloat(binding.amountInput.getText().toString());
        }
        if (listener != null) {
            listener.onConfirm(mode, this.selectedMinutes, binding.toggleSwitch.isChecked(), tagText, selectedTag);

            dismiss();
        }
    }

    /**
     * Fetches the ratio settings for `tag`. On code "200" it caches both ratios in AppSettings and
     * rerenders the ratio line, so showRatioDialog and refreshRatioText read the newest values.
     * Any other code toasts the server message.
     */
    public final void loadRatioInfo() {
        String token = AppSettings.getUser(context).getAccess_token();
        Call call =
                RetrofitUtil.createApi(ClientService.class, getContext())
                        .getRatioSetInfo(token, tag);
        new APIHttpClient<>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;

                GllRatio model = (GllRatio) baseModel.getData();

                if (baseModel.getCode().equals("200")) {
                    AppSettings.saveFloat(TakeOutDialog.this.getContext(), "ratio_free_time", model.getRatio_free_time());
                    AppSettings.saveFloat(TakeOutDialog.this.getContext(), "ratio_pocket", model.getRatio_pocket_money());

                    refreshRatioText();
                } else {
                    ToastHelper.showTimed(TakeOutDialog.this.getContext(), baseModel.getMsg());
                }

            }
        });
    }

    /**
     * Uses the same 0-to-1 fallback as showRatioDialog and fills ratio_format with both ratios.
     * Image spans then cover the first character and the first and last '#' of the text.
     */
    public final void refreshRatioText() {
        float freeTimeRatio = AppSettings.getFloat(context, "ratio_free_time");
        float pocketRatio = AppSettings.getFloat(context, "ratio_pocket");
        if (freeTimeRatio == 0.0f) {
            freeTimeRatio = 1;
        }

        if (pocketRatio == 0.0f) {
            pocketRatio = 1;
        }
        String string = getContext().getString(R.string.ratio_format, DecimalMath.floatToString(freeTimeRatio), DecimalMath.floatToString(pocketRatio));

        SpannableString spanString = new SpannableString(string);

        CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.ic_ratio_lead);
        spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int i = string.indexOf("#");
        imageSpan = new CenterImageSpan(context, R.drawable.ic_ratio_free_time);
        spanString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        i = string.lastIndexOf("#");
        imageSpan = new CenterImageSpan(context, R.drawable.ic_ratio_pocket);
        spanString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.titleText.setText(spanString);
    }

    /**
     * Hides the title placeholder and shows the chosen name, keeping only the id for submit.
     */
    public final void onTagSelected(String tagId, String tagName) {
        selectedTag = tagId;
        binding.boldTitleText.setVisibility(View.GONE);
        binding.inputText.setText(tagName);
    }

    /**
     * Focusing the amount field resets selectedMinutes to 0 and clears the chip highlight, so
     * submit uses the typed value; an event from inputText is ignored.
     */
    public final void onFocusChanged(View v, boolean hasFocus) {
        if (v.getId() == binding.inputText.getId()) {
            return;
        }
        if (hasFocus) {
            selectedMinutes = 0;
            unitAdapter.clearSelection();
        }
    }
}
