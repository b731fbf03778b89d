/*
 * Shows the detail screen for the chat group of one device. On start it reads the stored user,
 * chat group id and device list, then binds the device whose chat group id matches, which loads
 * its avatar, title, QR code, mute state and member grid. Each network callback first rechecks
 * isCurrentUserValid and that the activity is still alive, so a response that arrives after
 * logout, an account switch or finish is dropped. The mute state is held in silent and mirrored to
 * NotificationStateStore. The toggle's listener is attached only after the server reports the
 * state, and suppressCheckEvents lets the switch be reverted without sending another request.
 * Leaving the group goes through a confirm dialog to quitGroup, which also clears the stored
 * device data when this group is the current one.
 */
package com.telnovex.timer.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.GroupMemberAdapter2;
import app.binding.RecyclerPanelBinding;
import app.notify.NotificationStateStore;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.mine.EditNameActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.SilentInfo;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.GlideRoundTransform;
import com.telnovex.timer.views.SelectDialog;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description: 群聊详情
 */
public class GroupDetailActivity extends BaseActivity<RecyclerPanelBinding> implements View.OnClickListener {
    /**
     * Created on the first successful member load together with the grid layout; later loads only
     * swap its items through setItems.
     */
    public GroupMemberAdapter2 memberAdapter;

    public Device device;
    public User user;

    /**
     * Last mute state the server confirmed, or the one loaded from it; restoreSilentCheck resets
     * the switch to this value when a change fails.
     */
    public boolean silent;
    public String chatGroupId;

    /**
     * Holds "1" or "0" and is set by the toggle listener just before toggleSilentRemote sends it,
     * so it must be assigned before that call.
     */
    public String silentState;
    public MainListNews mainListNews;
    public String tipText = "";
    /**
     * Filled with two localized entries in initView.
     */
    public List<String> menuOptions = new ArrayList<>();
    /**
     * While true, the toggle listener returns at once, so programmatic setChecked calls do not
     * start a mute request.
     */
    public boolean suppressCheckEvents;

    /**
     * Configures the instance returned by ImagePicker.getInstance for single-image, cropped,
     * rectangular picks: an 800x800 focus box and a 1000x1000 output, loaded through Glide.
     */
    private void initImagePicker() {
        // 配置图片选择器
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(8);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Shows the dialog only while the activity is not finishing, so no window is opened on a
     * closing activity; the dialog is returned either way.
     */
    private SelectDialog showSelectDialog(SelectDialog.OnItemClickListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.I, listener, list);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Checks T2, then T1, then XCT190, and the first match wins. A null device gives the plain
     * fallback string, while an unmatched type gives the same string wrapped in full-width
     * parentheses. The result is used as the role label of device members in the grid.
     */
    public final String getDeviceTypeName() {
        if (device == null) {
            return getString(R.string.Kb);
        }
        if (device.isT2()) {
            return getString(R.string.Lb, "T2");
        }
        if (device.isT1()) {
            return getString(R.string.Lb, "T1");
        }
        if (device.isXct190()) {
            return getString(R.string.Lb, "XCT190");
        }
        return "（" + getString(R.string.Kb) + "）";
    }

    /**
     * Builds the entry that loadMembers appends last in the grid; tapping it opens the share
     * chooser instead of acting on a member.
     */
    public final GroupMember createPlaceholderMember() {
        GroupMember member = new GroupMember();
        member.setInvitePlaceholder(true);
        member.setName(getString(R.string.xb));
        return member;
    }

    /**
     * Requests the member list for the bound device with the stored token. On a "200" reply it
     * labels each member, orders the list, appends the invite entry, and either builds the grid or
     * refreshes it. Any other code shows the server message as a toast.
     */
    public final void loadMembers() {
        if (!isCurrentUserValid() || device == null) {
            return;
        }
        Call<BaseModel<GroupMember[]>> call = RetrofitUtil
                .createApi(ClientService.class, getActivity())
                .group_member(user.getAccess_token(), device.getTime_palace_id());
        //进行网络请求
        APIHttpClient<GroupMember[]> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            //请求返回成功
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                // The user may have logged out or switched accounts, or the screen may have closed
                // while the request was in flight; updating views in those cases is skipped.
                if (!isCurrentUserValid() || isFinishing() || isDestroyed()) {
                    return;
                }
                BaseModel<GroupMember[]> model = (BaseModel<GroupMember[]>) response;
                // The reply code is compared as a string, and only "200" counts as success.
                if (model.getCode().equals("200")) {
                    GroupMember[] users = model.getData();
                    if (users == null) {
                        return;
                    }
                    binding.subtitleText.setText(getString(R.string.Gb, users.length));
                    List<GroupMember> memberList = new ArrayList<>();
                    for (int i = 0; i < users.length; i++) {
                        GroupMember member = users[i];
                        // Null array slots are skipped, so the list can be shorter than the array.
                        if (member == null) {
                            continue;
                        }
                        member.setRoleLabel(member.is_timepalace() ? getDeviceTypeName() : "（APP）");
                        memberList.add(member);
                    }
                    // Device members get key 0 and app members key 1. Collections.sort is stable,
                    // so server order is kept within each kind. For example, [app A, device D, app
                    // B] becomes [D, A, B].
                    Collections.sort(memberList, Comparator.comparingInt(member -> member.is_timepalace() ? 0 : 1));
                    // Appended after sorting so the invite entry always stays in the last cell.
                    memberList.add(createPlaceholderMember());
                    if (memberAdapter == null) {
                        memberAdapter = new GroupMemberAdapter2(getActivity(), memberList);
                        memberAdapter.setOnItemClickListener((v, holder, pos) -> {
                            List<GroupMember> dataList = memberAdapter.getItems();
                            // Guards against a position outside the current items, for example a
                            // click that lands while the list is being replaced.
                            if (dataList == null || pos < 0 || pos >= dataList.size()) {
                                return;
                            }
                            GroupMember clickedMember = dataList.get(pos);
                            if (clickedMember.isInvitePlaceholder()) {
                                shareAppLink();
                                return;
                            }
                            // Device members have no action when tapped.
                            if (clickedMember.is_timepalace()) {
                                return;
                            }
                            // Only when the activity was started with extra flag equal to 1 does
                            // tapping an app member open TipOffActivity with this chat group and
                            // that member's user id.
                            if (getIntent().getIntExtra("flag", 0) == 1) {
                                String userId = clickedMember.getUser_id();
                                Intent intent = new Intent(getActivity(), TipOffActivity.class);
                                intent.putExtra("chat_group_id", chatGroupId);
                                intent.putExtra("tip_off_user_id", userId);
                                startActivity(intent);
                            }
                        });
                        // Four members per row.
                        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        binding.recyclerView.setAdapter(memberAdapter);
                    } else {
                        memberAdapter.setItems(memberList);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }
            }

            // Failure adds nothing beyond the base handler; the grid keeps its previous contents.
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }
        });
    }

    @Override
    public RecyclerPanelBinding createBinding() {
        return RecyclerPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * Compares the user captured in initView with the one stored now. It returns true only if both
     * exist, the app reports a login, and both user id and access token match. TextUtils.equals
     * treats two nulls as equal.
     */
    public final boolean isCurrentUserValid() {
        User currentUser = AppSettings.getUser(getActivity());
        return user != null && currentUser != null && AppSettings.isLoggedIn(getActivity())
                && TextUtils.equals(user.getUser_id(), currentUser.getUser_id())
                && TextUtils.equals(user.getAccess_token(), currentUser.getAccess_token());
    }

    /**
     * Sends silentState for the bound device. The switch stays disabled until a reply, which
     * prevents overlapping requests. On "200" the new state becomes silent and is persisted. A
     * non-200 code or a failure puts the switch back to silent and re-enables it.
     */
    public final void toggleSilentRemote(CompoundButton buttonView) {
        if (!isCurrentUserValid() || device == null) {
            return;
        }
        buttonView.setEnabled(false);
        Call<BaseModel> call = RetrofitUtil
                .createApi(ClientService.class, getActivity())
                .msg_silent(user.getAccess_token(), user.getUser_id(), device.getTime_palace_id(), silentState);
        //进行网络请求
        APIHttpClient<Object> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            //请求返回成功
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                if (!isCurrentUserValid() || isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtil.log("onSYouSuccess");
                BaseModel<Object> model = (BaseModel<Object>) response;
                if (model.getCode().equals("200")) {
                    // The confirmed state is taken from what was sent, not from the reply body.
                    silent = "1".equals(silentState);
                    saveSilent(silent);
                    buttonView.setEnabled(true);
                } else {
                    restoreSilentCheck(buttonView);
                    buttonView.setEnabled(true);
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }

            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                restoreSilentCheck(buttonView);
                buttonView.setEnabled(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }

    /**
     * Reads the server's mute state, stores it, sets the switch, and only then attaches the change
     * listener. Because setChecked runs before the listener exists on this first load, showing the
     * initial state does not send a mute request back.
     */
    public final void loadSilentInfo() {
        if (!isCurrentUserValid() || device == null) {
            return;
        }
        Call<BaseModel<SilentInfo>> call = RetrofitUtil
                .createApi(ClientService.class, getActivity())
                .msg_silent_info(user.getAccess_token(), user.getUser_id(), device.getTime_palace_id());
        //进行网络请求
        APIHttpClient<SilentInfo> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            //请求返回成功
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                if (!isCurrentUserValid() || isFinishing() || isDestroyed()) {
                    return;
                }
                BaseModel<SilentInfo> model = (BaseModel<SilentInfo>) response;
                if (model.getCode().equals("200")) {
                    SilentInfo silentInfo = model.getData();
                    if (silentInfo == null) {
                        return;
                    }
                    // Only an action of "1" means muted; any other value, including null, is
                    // treated as unmuted.
                    silent = "1".equals(silentInfo.getAction());
                    saveSilent(silent);
                    if (silent) {
                        binding.toggleButton.setChecked(true);
                    } else {
                        binding.toggleButton.setChecked(false);
                    }
                    binding.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Set by restoreSilentCheck while it reverts the switch, so a revert
                            // is not sent to the server as a new choice.
                            if (suppressCheckEvents) {
                                return;
                            }
                            if (isChecked) {
                                silentState = "1"; // 选中状态
                                tipText = getString(R.string.Hb);
                            } else {
                                silentState = "0"; // 未选中状态
                                tipText = getString(R.string.Ib);
                            }
                            toggleSilentRemote(buttonView);
                        }
                    });
                } else {
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }

            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }
        });
    }

    /**
     * Persists the flag per user id and device id, so another account or device keeps its own mute
     * setting.
     */
    public final void saveSilent(boolean muted) {
        if (!isCurrentUserValid() || device == null) {
            return;
        }
        NotificationStateStore.setMuted(getActivity(), user.getUser_id(), device.getTime_palace_id(), muted);
    }

    /**
     * With no valid user or device it just closes the screen. On "200", if the stored current
     * device belongs to this chat group, it removes that device and the stored chat id, and it
     * also clears the main device list when that list held one device. It then shows a toast and
     * finishes. The quit button, disabled in onClick, is re-enabled on every reply path that gets
     * past the guard.
     */
    public final void quitGroup() {
        if (!isCurrentUserValid() || device == null) {
            finish();
            return;
        }
        Call<BaseModel> call = RetrofitUtil
                .createApi(ClientService.class, getActivity())
                .quit_group(user.getAccess_token(), user.getUser_id(), device.getTime_palace_id());
        //进行网络请求
        APIHttpClient<Object> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            //请求返回成功
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                if (!isCurrentUserValid() || isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtil.log("onSYouSuccess");
                BaseModel<Object> model = (BaseModel<Object>) response;
                if (model.getCode().equals("200")) {
                    if (AppSettings.getCurrentDevice(getActivity()) != null
                            && AppSettings.getCurrentDevice(getActivity()).getChat_group_id().equals(chatGroupId)) {
                        AppSettings.removeDeviceById(getActivity(), AppSettings.getCurrentDevice(getActivity()).getTime_palace_id());
                        AppSettings.clearChatId(getActivity());
                        if (mainListNews.getDevices().size()==1){
                            AppSettings.clearMainDevices(getActivity());
                        }
                    }
                    binding.button.setEnabled(true);
                    Toast.makeText(getActivity(), R.string.tn, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    binding.button.setEnabled(true);
                    ToastHelper.showTimed(getActivity(), "" + model.getMsg());
                }

            }

            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                binding.button.setEnabled(true);
            }
        });
    }

    /**
     * Encodes the device code into a square bitmap whose side is 82 dp converted through
     * DensityUtil. A missing device, an empty code or a null bitmap all fall back to the same
     * drawable.
     */
    public final void showQrCode(Device device) {
        if (device == null || TextUtils.isEmpty(device.getDevice_code())) {
            binding.imageRight.setImageResource(R.drawable.M3);
            return;
        }
        int qrSize = DensityUtil.dpToPx(getActivity(), 82.0F);
        Bitmap qrBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(device.getDevice_code(), qrSize, qrSize, null);
        if (qrBitmap != null) {
            binding.imageRight.setImageBitmap(qrBitmap);
        } else {
            binding.imageRight.setImageResource(R.drawable.M3);
        }
    }

    /**
     * Raises suppressCheckEvents around setChecked so the listener ignores this change, then
     * lowers it, leaving the switch on the last confirmed state.
     */
    public final void restoreSilentCheck(CompoundButton buttonView) {
        suppressCheckEvents = true;
        buttonView.setChecked(silent);
        suppressCheckEvents = false;
    }

    /**
     * The device is stored first because loadSilentInfo, loadMembers and saveSilent all read
     * this.device. Prefixing the icon URL with "" turns a null into the text "null" rather than
     * passing null to Glide; the error and fallback drawables cover an image that does not load.
     */
    public final void bindDevice(final Device device) {
        this.device = device;
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.hc)
                .error(R.drawable.hc)
                .fallback(R.drawable.hc)
                .transform(new GlideRoundTransform(getActivity()));
        Glide.with(getActivity())
                .load("" + device.getFavico_url())
                .apply(options)
                .into(binding.imageLeft);
        // The nickname is shortened through StringUtil.ellipsize with a limit of 8 so the header
        // title stays short.
        binding.titleText.setText(StringUtil.ellipsize(device.getNick_name(), 8));
        showQrCode(device);
        loadSilentInfo();
        loadMembers();
    }

    /**
     * Request 10007 comes from the rename screen opened in onClick, and its "key" extra carries
     * the new name. Only the title view changes; the bound device object keeps its old nickname.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored if the account changed meanwhile or no data came back.
        if (!isCurrentUserValid() || data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 10007) {
            String name = data.getStringExtra("key");
            if (name != null) {
                binding.titleText.setText(name);
            }

        }


        // Result RESULT_CODE_ITEMS for request 10003 carries the picked images; only the first is
        // shown.
        if (resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS && requestCode == 10003) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.drawable.hc)
                        .error(R.drawable.hc)
                        .fallback(R.drawable.hc)
                        .transform(new GlideRoundTransform(getActivity()));
                Glide.with(getActivity())
                        .load(images.get(0).path)
                        .apply(options)
                        .into(binding.imageLeft);
            }
        }
    }

    /**
     * Back always closes the screen. Any other view also closes it if the user is no longer valid
     * or no device is bound. The list panel opens the rename editor with the group ids and current
     * nickname, and the button starts the leave-group confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.header.backButton) {
            finish();
        } else if (!isCurrentUserValid() || device == null) {
            finish();
        } else if (v == binding.listPanel) {
            if (device != null) {
                startActivityForResult(new Intent(getActivity(),
                                EditNameActivity.class).putExtra("type", 1).putExtra("title", getString(R.string.w3))
                        .putExtra("group_id", device.getTime_palace_id()).putExtra("chat_group_id", device.getChat_group_id())
                        .putExtra("key", "" + device.getNick_name())
                        , 10007
                );
            }

        } else if (v == binding.button) {
            // Disabled so repeated taps cannot stack dialogs. It is re-enabled by onCancel or by
            // the outcome of quitGroup.
            binding.button.setEnabled(false);
            EnsureDialog dialog = new EnsureDialog(getActivity(), getString(R.string.Vd));
            dialog.setListener(new EnsureDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    quitGroup();
                }

                @Override
                public void onCancel() {
                    binding.button.setEnabled(true);
                }
            });
            // Not cancelable, so the dialog can only close through onConfirm or onCancel, and one
            // of them restores the button.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with a subject and a message formatted around the
     * download address, and lets the user pick the target app from a chooser.
     */
    public final void shareAppLink() {
        String downloadUrl = "http://downloads.example:5010/tm_api/v1/app/download/";
        String message = getString(R.string.zb, downloadUrl);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Ab));
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.Ws)));
    }

    /**
     * The user is read first because every later step checks it. The chat group id and main device
     * list come from AppSettings, and the first device whose chat group id matches is bound, which
     * starts all loading. With no chat id a toast is shown and the screen closes.
     */
    @Override
    public void initView() {
        user = AppSettings.getUser(getActivity());
        if (user == null) {
            finish();
            return;
        }
        binding.header.backButton.setImageResource(R.drawable.D6);
        binding.header.titleView.setText(getString(R.string.wb));
        menuOptions.add(getString(R.string.jm));
        menuOptions.add(getString(R.string.Rr));
        initImagePicker();
        chatGroupId = AppSettings.getChatId(getActivity());
        mainListNews = AppSettings.getMainDevices(getActivity());
        if (chatGroupId != null) {
            if (mainListNews != null && mainListNews.getDevices() != null && mainListNews.getDevices().size() > 0) {
                for (int i = 0; i < mainListNews.getDevices().size(); i++) {
                    // Stops at the first match, so if several devices share a chat group id, only
                    // the earliest in the list is shown.
                    if (mainListNews.getDevices().get(i).getChat_group_id().equals(chatGroupId)) {
                        bindDevice(mainListNews.getDevices().get(i));
                        break;
                    }
                }
            }
        } else {
            ToastHelper.showTimed(getActivity(), getString(R.string.k7));
            finish();
        }
        // Covers both a missing chat id and a chat id that matched no stored device. Returning
        // here also skips the flag dialog.
        if (device == null) {
            binding.button.setEnabled(false);
            finish();
            return;
        }
        // With extra flag equal to 1, an informational dialog with one positive button is shown
        // over the screen.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(getString(R.string.t5));
            builder.positiveText(getString(R.string.B9));
            builder.show();
        }
    }

    /**
     * Routes the three clickable views to onClick; the mute switch gets its own listener in
     * loadSilentInfo.
     */
    @Override
    public void setListeners() {
        super.setListeners();
        binding.header.backButton.setOnClickListener(this);
        binding.listPanel.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }
}
