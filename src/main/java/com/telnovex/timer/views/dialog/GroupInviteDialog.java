/*
 * Full-width bottom sheet that shows members in a three-column grid, lets the user pick several,
 * and passes the picks to a listener on confirm. If the constructor list is non-null it is shown
 * directly; otherwise loadMembers fetches the group's members from the server by groupId. The
 * adapter is created empty in onCreate and filled by one of these two paths.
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

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridSpacingItemDecoration;

import app.prefs.AppSettings;

import app.util.DensityUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MemberSelectAdapter;

import app.binding.RecyclerPageBinding;

public class GroupInviteDialog extends BaseDialog<RecyclerPageBinding> {
    public Context context;
    public OnMembersSelectedListener listener;
    /**
     * A null list means the members are fetched in onCreate through loadMembers.
     */
    public List<GroupMember> members;
    public MemberSelectAdapter adapter;

    public String groupId;

    public GroupInviteDialog(Context context, List<GroupMember> members,String groupId) {
        super(context, R.style.b);
        this.context = context;
        this.members = members;
        this.groupId = groupId;
    }

    /**
     * The dialog only closes when a listener is set. Without one, the confirm button does nothing
     * visible.
     */
    private void onConfirmClick(View v) {
        if (this.adapter != null) {
            List<GroupMember> selected = this.adapter.getSelected();
            if (this.listener != null) {
                this.listener.onMembersSelected(selected);
                this.dismiss();
            }
        }
    }
    @Override
    public RecyclerPageBinding inflateBinding() {
        return RecyclerPageBinding.inflate(this.getLayoutInflater());
    }

    public interface OnMembersSelectedListener {
        void onMembersSelected(List<GroupMember> members);
    }

    public GroupInviteDialog setListener(OnMembersSelectedListener listener) {
        this.listener = listener;
        return this;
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

        this.binding.button.setOnClickListener(this::onConfirmClick);

        // The 6dp gap between grid cells is converted to pixels for the current density.
        this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(this.context, 6.0f)));

        // The adapter starts empty so the grid can show before the network result arrives.
        this.adapter = new MemberSelectAdapter(this.context, new ArrayList<>());
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.binding.recyclerView.setAdapter(this.adapter);

        if(members == null) loadMembers();
        else {
            adapter.replaceItems(members);
        }
    }

    /**
     * Without a groupId the request cannot be built, so the user sees a toast and the dialog
     * closes. Otherwise the current user's access token is sent.
     */
    public final void loadMembers(){
        if(groupId == null) {
            ToastHelper.showTimed(context,context.getString(R.string.f8));
            dismiss();
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, context)
                .group_member(AppSettings.getUser(getContext()).getAccess_token(),groupId);
        APIHttpClient<BaseModel> httpClient = new APIHttpClient(context, call);
        httpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                // Failures are left entirely to the base handler; the grid stays empty and the
                // dialog stays open.
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel base=(BaseModel) data;
                // On code "200", members whose is_timepalace() is true are dropped and the rest
                // are marked unselected. For example, five returned with one flagged shows four,
                // all unselected. A null or empty array leaves the grid empty.
                if (base.getCode().equals("200")) {
                    GroupMember[] groupMembers=(GroupMember[]) base.getData();
                    if(groupMembers!=null&&groupMembers.length>0){
                        List<GroupMember> memberList=new ArrayList<>();
                        for (int i = 0; i <groupMembers.length ; i++) {
                            if(!groupMembers[i].is_timepalace()){
                                groupMembers[i].setSelect(false);
                                memberList.add(groupMembers[i]);
                            }
                        }
                        adapter.setItems(memberList);
                    }
                } else {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    ToastHelper.showTimed(context, base.getMsg()+"");
                }
            }
        });
    }

}
