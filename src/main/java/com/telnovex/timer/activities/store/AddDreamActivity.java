/*
 * Backs a form for creating or editing a dream made of a name and a numeric value. initView reads
 * an optional "dream" extra; when it is present the form is prefilled and the delete button shown,
 * and saving sends dream_update for that dream instead of dream_add into the "group_id" group.
 * Deletion runs only after the EnsureDialog is confirmed. Each request carries the stored user's
 * access token, and each success handler finishes the screen when the returned code is "200" and
 * otherwise toasts the returned message.
 */
package com.telnovex.timer.activities.store;

import android.view.View;

import app.binding.InputFormBinding;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DreamList;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.EnsureDialog;

import retrofit2.Call;

public class AddDreamActivity extends BaseActivity<InputFormBinding> implements View.OnClickListener {
    /**
     * Null means add mode; it is set once in initView from the intent.
     */
    public DreamList.DreamsBean dream;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dream;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includedPanel.backButton) {
            finish();
        } else if (v == binding.includedPanel.saveText) {
            saveDream();
        } else if (v == binding.confirmButton) {
            showDeleteConfirm();
        }
    }

    public final void saveDream() {
        String name = binding.nameInput.getText().toString();
        // An empty name returns silently, with no message and no request.
        if (name.isEmpty()) {
            return;
        }
        String value = binding.valueInput.getText().toString();
        if (value.equals("")) {
            // A blank value falls back to "100", so saving with only a name sends 100.0.
            value = "100";
        }
        // Used only in add mode, and passed on unchanged even when the extra is absent and this is
        // null.
        String groupId = getIntent().getStringExtra("group_id");
        float amount;
        try {
            amount = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return;
        }
        Call<BaseModel> call = null;
        // The choice between add and update rests only on whether an existing dream was passed in.
        if (dream == null) {
            // The value must be numeric text, for example "12.5" sends 12.5. Anything else
            // does nothing, and no request is built.
            call = RetrofitUtil.createApi(ClientService.class, getActivity()).dream_add(AppSettings.getUser(this).getAccess_token(), groupId, name, amount);
        } else {
            call = RetrofitUtil.createApi(ClientService.class, getActivity()).dream_update(AppSettings.getUser(this).getAccess_token(), dream.getDream_id(), name, amount);

        }
        APIHttpClient<BaseModel> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);

            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel baseModel = (BaseModel) data;
                // Only the string code "200" counts as success; any other code leaves the form
                // open and shows the server message.
                if (baseModel.getCode().equals("200")) {
                    AddDreamActivity.this.finish();
                } else {
                    ToastHelper.showTimed(AddDreamActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });

    }


    public final void deleteDream() {
        // Reads dream without a null check; this path is reached through the confirm button, which
        // initView makes visible when dream was set.
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, this).dream_delete(AppSettings.getUser(this).getAccess_token(), dream.getDream_id());
        APIHttpClient<BaseModel> client = new APIHttpClient<>(this, call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel baseModel = (BaseModel) data;
                if (baseModel.getCode().equals("200")) {
                    AddDreamActivity.this.finish();
                } else {
                    ToastHelper.showTimed(AddDreamActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }
    @Override
    public void initView() {
        binding.includedPanel.titleText.setText(R.string.add_dream_title);
        binding.includedPanel.backButton.setBackgroundResource(R.drawable.ic_back);
        binding.includedPanel.saveText.setText(getString(R.string.save));
        // getSerializableExtra returns null when the extra is missing, which keeps the form in add
        // mode.
        dream = (DreamList.DreamsBean) getIntent().getSerializableExtra("dream");
        if (dream != null) {
            binding.nameInput.setText(dream.getName());
            binding.valueInput.setText(dream.getValue());
            // Delete is offered for an existing dream.
            binding.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public InputFormBinding createBinding() {
        return InputFormBinding.inflate(getLayoutInflater());
    }

    public final void showDeleteConfirm() {
        EnsureDialog dialog = new EnsureDialog(this, getString(com.telnovex.timer.R.string.delete_dream_confirm));
        dialog.setListener(new EnsureDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The request is sent only on confirm; cancel does nothing here.
                deleteDream();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.includedPanel.backButton.setOnClickListener(this);
        binding.includedPanel.saveText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }
}
