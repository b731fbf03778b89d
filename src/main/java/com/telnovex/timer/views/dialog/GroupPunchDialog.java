/*
 * Full-width bottom sheet that lists group members in a three-column grid and submits a group
 * punch-card record for today. submitPunch encodes every member's id and selection state as a JSON
 * array. It labels the record "success" only if every member is selected, then sends it with the
 * user's token and groupId. On code "200" it reports 1 or 0 to the listener and closes.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;

import app.util.DateUtils;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.List;

import app.adapter.GroupMemberAdapter;

import app.binding.ListBinding;

public class GroupPunchDialog extends BaseDialog<ListBinding> {
    public Context context;
    public OnPunchListener listener;
    public List<GroupMember> members;
    public GroupMemberAdapter adapter;

    public String groupId;

    public GroupPunchDialog(Context context, List<GroupMember> members, String groupId, OnPunchListener listener) {
        super(context, R.style.b);
        this.context = context;
        this.members = members;
        this.listener = listener;
        this.groupId = groupId;
    }

    private void onConfirmClick(View v) {
        this.submitPunch();
    }

    @Override
    public ListBinding inflateBinding() {
        return ListBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = metrics.widthPixels;
        window.setAttributes(attributes);

        this.binding.actionButton.setOnClickListener(this::onConfirmClick);
        // The adapter gets the constructor's list directly, so the list must be non-null when
        // onCreate runs.
        this.adapter = new GroupMemberAdapter(this.context, this.members);
        this.binding.list.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.binding.list.setAdapter(this.adapter);

    }

    public final void submitPunch() {
        if (adapter != null) {
            List<GroupMember> items = this.adapter.getItems();
            // Starts true, so an empty member list is submitted as "success". For example, three
            // members with two selected give "fail", and the array holds all three entries with
            // their is_select flags.
            boolean isSuccess = true;
            JsonArray rawArray = new JsonArray();
            for (GroupMember item : items) {
                if (!item.isSelect()) isSuccess = false;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("member_id",item.getMember_id());
                jsonObject.addProperty("is_select",item.isSelect());
                rawArray.add(jsonObject);
            }

            String result = "fail";
            if (isSuccess) {
                result = "success";
            }

            // Sends the token, group id, today's date from DateUtils, the overall result and the
            // serialized member array.
            Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, this.getContext())
                    .habit_create_punch_card(AppSettings.getUser(getContext()).getAccess_token(), groupId, DateUtils.getCurrentDate(), result, rawArray.toString());
            APIHttpClient<BaseModel> httpClient = new APIHttpClient(this.context, call);
            // A final copy lets the anonymous handler read the result after result itself was
            // reassigned.
            String finalResult = result;
            httpClient.doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError error, int code) {
                    super.onFailure(error, code);
                }

                @Override
                public void onSYouSuccess(Object data) {
                    super.onSYouSuccess(data);
                    BaseModel base = (BaseModel) data;
                    if (base.getCode().equals("200")) {
                        // The dialog closes only when a listener is present; with none, a
                        // successful submit leaves it open.
                        if (GroupPunchDialog.this.listener != null) {
                            GroupPunchDialog.this.listener.onResult(finalResult.equals("success") ? 1 : 0);
                            GroupPunchDialog.this.dismiss();
                        }
                    } else {
                        // Any non-"200" code shows the server message and keeps the dialog open so
                        // the user can retry.
                        ToastHelper.showTimed(context,base.getMsg());
                    }
                }
            });
        }
    }

    public interface OnPunchListener {
        // result - 0: fail; 1: success
        void onResult(int result);
    }
}
