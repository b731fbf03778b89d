/*
 * Shows a bottom-anchored tag picker with two single-select label lists, history and recommended,
 * loaded from the server for `type`, plus a free-text input, and on submit passes the chosen id
 * and name to OnConfirmListener. The shared state is selectedId and selectedName. Picking a label
 * sets both and writes the name into the input. Typing non-empty text clears both list selections
 * and nulls selectedId, so a typed name travels without an id. EventBus registration lasts from
 * attach to detach, and a "refreshTag" message reloads the lists. enableAutoClear makes the first
 * tap or focus on the input wipe an unedited prefilled name.
 */
package com.telnovex.timer.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.StringUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.task.TagManageActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.LabelModel;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.donkingliang.labels.LabelsView;

import app.binding.EditLabelBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class TagDialog extends BaseDialog<EditLabelBinding> implements View.OnClickListener {
    public Context context;
    public String type;
    /**
     * Id of the chosen label; null when the name is typed free text or nothing is chosen yet.
     */
    public String selectedId;
    public String selectedName;
    /**
     * Set only by enableAutoClear; while false, clearSelectionIfUnchanged does nothing.
     */
    public boolean clearPending;
    /**
     * Becomes true after the first auto-clear, so the input is wiped at most once per dialog.
     */
    public boolean cleared;
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onTagConfirmed(String id, String name);
    }

    /**
     * With a null selectedId and a non-empty selectedName, onCreate writes the name into the
     * input. With an id, loadLabels highlights the matching label instead.
     */
    public TagDialog(Context context, String type, String selectedId, String selectedName) {
        super(context, R.style.LabelDialogTheme);
        this.context = context;
        this.type = type;
        this.selectedId = selectedId;
        this.selectedName = selectedName;
    }

    public TagDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.hintText.setOnClickListener(this);
        binding.includedBar.cancelButton.setOnClickListener(this);
        binding.includedBar.submitButton.setOnClickListener(this);
    }

    /**
     * Covers taps while the input already has focus, when no focus change fires to trigger the
     * auto-clear.
     */
    private void onEditClick(final View view) {
        clearSelectionIfUnchanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so onMessage only runs while the
        // dialog is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Program-driven setText calls detach this watcher first, because it would otherwise null
     * selectedId right after a label is picked.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text changes nothing, so deleting all text keeps the last typed name. For
            // example, typing "x" and then deleting it leaves selectedName "x" and selectedId
            // null.
            if (!s.toString().equals("")) {
                binding.labelsView.clearAllSelect();
                binding.secondLabels.clearAllSelect();
                selectedId = null;
                selectedName = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(final View view) {
        // The cast requires the dialog to be built with an Activity context. The type goes under
        // the "tag" extra so the manage screen edits the same label kind.
        if (view == binding.hintText) {
            ((Activity) context).startActivity(
                    new Intent()
                            .putExtra("tag", type)
                            .setClass(context, TagManageActivity.class)
            );
        } else if (view == binding.includedBar.cancelButton) {
            dismiss();
        } else if (view == binding.includedBar.submitButton) {
            // With no id, the name and the visible input must both be non-blank. The input check
            // catches the case where the user erased the text but the watcher kept the old name.
            if (selectedId == null && (selectedName == null || selectedName.trim().equals("") || binding.input.getText().toString().trim().equals(""))) {
                ToastHelper.showTimed(context, context.getString(R.string.tag_empty_tip));
                return;
            }
            // The name must also pass StringUtil.isInvalid; otherwise the invalid-tag tip is shown
            // and the dialog stays open.
            if (StringUtil.isInvalid(selectedName)) {
                ToastHelper.showTimed(context, context.getString(R.string.tag_invalid_tip));
                return;
            }

            // Without a listener, submit neither reports nor dismisses.
            if (listener != null) {
                listener.onTagConfirmed(selectedId, selectedName);
                dismiss();
            }
        }
    }


    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // Makes the dialog full screen width and 412 dp tall, anchored at the bottom.
        wl.width = dm.widthPixels;
        wl.height = DensityUtil.dp2px(this.getContext(), 412f);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        // Each list allows one selection. The click handlers clear the other list, so at most one
        // label across both lists is highlighted.
        binding.labelsView.setSelectType(LabelsView.SelectType.SINGLE);
        binding.labelsView.setOnLabelClickListener((label, data, position) -> onTopLabelClick(label, data, position));

        binding.secondLabels.setSelectType(LabelsView.SelectType.SINGLE);
        binding.secondLabels.setOnLabelClickListener((label, data, position) -> onRecommendLabelClick(label, data, position));

        // Only a free-text name is prefilled; a name with an id is reflected by the list selection
        // after loading.
        if (selectedId == null && !TextUtils.isEmpty(selectedName)) {
            binding.input.setText(selectedName);
        }

        // Attached after the prefill so that the initial setText does not pass through the
        // watcher.
        binding.input.addTextChangedListener(textWatcher);
        binding.input.setOnFocusChangeListener(
                (View v, boolean hasFocus) -> onInputFocusChanged(v, hasFocus));
        binding.input.setOnClickListener((v) -> onEditClick(v));
        loadLabels();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(EventBusMessage message) {
        if (message.msg.equals("refreshTag")) {
            loadLabels();
        }
    }

    @Override
    public EditLabelBinding inflateBinding() {
        return EditLabelBinding.inflate(getLayoutInflater());
    }

    /**
     * Takes id and name from the clicked LabelsBean and clears the recommended list. It then
     * mirrors the name into the input with the watcher detached, so selectedId survives.
     */
    public final void onTopLabelClick(TextView label, Object data, int position) {
        TimerTag.LabelsBean labelsBean = (TimerTag.LabelsBean) data;
        selectedId = labelsBean.getId();
        binding.secondLabels.clearAllSelect();
        selectedName = labelsBean.getName();
        binding.input.removeTextChangedListener(textWatcher);
        binding.input.setText(selectedName);
        binding.input.addTextChangedListener(textWatcher);
    }

    /**
     * Mirror of onTopLabelClick for the recommended list; it clears the history list instead.
     */
    public final void onRecommendLabelClick(TextView label, Object data, int position) {
        TimerTag.LabelsBean labelsBean = (TimerTag.LabelsBean) data;
        selectedId = labelsBean.getId();
        binding.labelsView.clearAllSelect();
        selectedName = labelsBean.getName();
        binding.input.removeTextChangedListener(textWatcher);
        binding.input.setText(selectedName);
        binding.input.addTextChangedListener(textWatcher);
    }

    public final void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearSelectionIfUnchanged();
        }
    }

    /**
     * Requests the label lists for `type` using the stored user's access token. On code "200" it
     * fills both lists and reselects the entry whose id equals selectedId. Any other code toasts
     * the server message, and a request failure is left to the base handler.
     */
    public void loadLabels() {
        String token = AppSettings.getUser(context).getAccess_token();

        Call call =
                RetrofitUtil.createApi(ClientService.class, getContext())
                        .labelList(token, type);
        new APIHttpClient<>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;

                if (baseModel.getCode().equals("200")) {
                    LabelModel model = (LabelModel) baseModel.getData();
                    binding.labelsView.setLabels(model.getHistory_list(), (label, position, bean) -> bean.getName());
                    if (selectedId != null) {
                        // Stops at the first id match, giving the single-select list one index.
                        for (int i = 0, len = model.getHistory_list().size(); i < len; i++) {
                            if (model.getHistory_list().get(i).getId().equals(selectedId)) {
                                binding.labelsView.setSelects(new int[]{i});
                                break;
                            }
                        }
                    }

                    binding.secondLabels.setLabels(model.getRecommend_list(), (label, position, bean) -> bean.getName());

                    // The same id is looked up in the recommended list too, so a label present in
                    // both lists is highlighted in each.
                    if (selectedId != null) {
                        for (int i = 0, len = model.getRecommend_list().size(); i < len; i++) {
                            if (model.getRecommend_list().get(i).getId().equals(selectedId)) {
                                binding.secondLabels.setSelects(new int[]{i});
                                break;
                            }
                        }
                    }
                } else {
                    ToastHelper.showTimed(TagDialog.this.getContext(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor and setOnConfirmListener.
     */
    public TagDialog enableAutoClear() {
        this.clearPending = true;
        return this;
    }

    /**
     * Acts only when auto-clear is enabled and not yet used, there is no id, and the name is
     * non-empty and still equals the input text. For example, opened with id null and name
     * "Lunch", the first focus empties the input and sets selectedName to "".
     */
    public final void clearSelectionIfUnchanged() {
        if (!clearPending || cleared || selectedId != null || TextUtils.isEmpty(selectedName)) {
            return;
        }
        if (!selectedName.equals(binding.input.getText().toString())) {
            return;
        }
        cleared = true;
        binding.input.removeTextChangedListener(textWatcher);
        binding.input.setText("");
        binding.input.addTextChangedListener(textWatcher);
        // Emptying the name means submit now shows the empty-tag tip until a label is picked or
        // new text is typed.
        selectedName = "";
    }
}
