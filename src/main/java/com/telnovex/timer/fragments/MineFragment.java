/*
 * Runs the user's profile screen. Once ButterKnife has bound the views, initView sets the nav bar
 * texts, fills the two-entry photo menu, configures the shared ImagePicker and fetches the
 * profile, which renderMine draws as a circular avatar and a nickname. A tap on the avatar opens a
 * camera/album menu; the choice passes through a PermissionX request before the camera, album or
 * crop screen opens. Tapping the name opens the nickname editor. Results come back to
 * onActivityResult under request codes 10007 and 10003, which update the view at once and send the
 * change through updateUserInfo. Both network calls do nothing unless AppSettings reports a
 * logged-in user.
 */
package com.telnovex.timer.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.mine.EditNickNameActivity;
import com.telnovex.timer.activities.mine.FadeBackActivity;
import com.telnovex.timer.activities.mine.MineSafeActivity;
import com.telnovex.timer.activities.mine.ModifyTimerActivity;
import com.telnovex.timer.activities.mine.SetTimerActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.activities.mine.SystemVersionActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Mine;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.GlideImageLoader;
import app.util.LogUtil;
import app.util.ToastHelper;
import com.telnovex.timer.views.CircleCropTransform;
import com.telnovex.timer.views.SelectDialog;

import app.prefs.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.lzy.imagepicker.ImagePicker;

import com.permissionx.guolindev.PermissionX;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_nav_right)
    public TextView tvNavRight;
    @BindView(R.id.tv_nav_title)
    public TextView tvNavTitle;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Holds the ButterKnife binding. It is set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Menu labels for the avatar picker. The order matters because onPickerItemClick treats
     * position 0 as the camera and position 1 as the album.
     */
    private List<String> pickerOptions = new ArrayList<>();

    /**
     * Last profile received by loadUserInfo. It stays null until a successful response that
     * carries data.
     */
    private Mine mine;

    /**
     * Fetches the profile with the stored access token and user id, then hands it to renderMine.
     * It returns at once when no user is logged in.
     */
    private void loadUserInfo() {

        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                .user_info(AppSettings.getUser(getContext()).getAccess_token(),AppSettings.getUser(getContext()).getUser_id());

        APIHttpClient<?> client = new APIHttpClient<>(getContext(), call);

        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorType) {
                super.onFailure(error, errorType);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                // Success is signalled by the string code "200" in the body. Any other code shows
                // the server's message as a toast.
                if (model.getCode().equals("200")) {

                    mine = (Mine) model.getData();

                    // A "200" reply with no data leaves the screen as it was.
                    if(mine != null){

                        renderMine(mine);

                    }

                } else {
                    ToastHelper.showTimed(MineFragment.this.getContext(),""+model.getMsg());
                }
            }
        });

    }

    /**
     * Sends a profile change, picking the transport by favicon. A non-empty path is uploaded as a
     * multipart file; an empty or null one goes through Retrofit. For example, the nickname result
     * calls updateUserInfo("", newName), which takes the Retrofit branch, and the photo result
     * calls updateUserInfo(path, ""), which takes the multipart branch.
     */
    private void updateUserInfo(String favicon, String nickname){


        if(!AppSettings.isLoggedIn(getActivity())){
            return;
        }


        if(favicon != null && !TextUtils.isEmpty(favicon)){


            // The file part is declared as image/jpeg whatever the picked file's actual format is.
            MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

            // A new OkHttpClient is built for each upload. The form carries the file plus the user
            // id, nickname and access token.
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = new File(favicon);
            builder.addFormDataPart("favicon_file", file.getName(), RequestBody.create(MEDIA_TYPE_JPEG, file));
            builder.addFormDataPart("user_id", AppSettings.getUser(getActivity()).getUser_id());
            builder.addFormDataPart("nickname", nickname);
            builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());

            RequestBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url("https://api.timer-service.example:5010/tm_api/v1/app/user_base_info_update/")
                    .post(requestBody)
                    .build();

            // The callback runs on an OkHttp worker thread and only logs, so neither outcome
            // changes the UI or shows a toast. The body is read once, then the response is closed.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.print("onFailure:" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.print("onResponse:" + response.body().string());
                    response.close();
                }
            });



        }else{

            // The favicon argument here is empty or null. It goes with the nickname through the
            // same APIHttpClient flow that loadUserInfo uses.
            retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getContext())
                    .user_base_info_update(AppSettings.getUser(getContext()).getAccess_token(),AppSettings.getUser(getContext()).getUser_id(), nickname, favicon);

            APIHttpClient<?> client = new APIHttpClient<>(getContext(), call);

            client.doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError error, int errorType) {
                    super.onFailure(error, errorType);
                }

                @Override
                public void onSYouSuccess(Object response) {
                    super.onSYouSuccess(response);
                    BaseModel model = (BaseModel) response;
                    // Only a non-"200" code is reported. A successful update stays silent because
                    // the caller has already updated the view.
                    if (!model.getCode().equals("200")) {
                        ToastHelper.showTimed(MineFragment.this.getContext(),""+model.getMsg());
                    }
                }
            });

        }

    }

    /**
     * Loads the avatar circle-cropped, using one drawable as placeholder, error and fallback
     * image, so a missing favicon URL still shows the default head.
     */
    private void renderMine(Mine data) {

        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.pic_head_portrait2).
                error(R.drawable.pic_head_portrait2).
                fallback(R.drawable.pic_head_portrait2).
                transform(new CircleCropTransform());
        // The view fields are null-checked because this runs from an asynchronous callback, and
        // the views may not be bound by then.
        if (ivHead != null) {
            Glide.with(getContext().getApplicationContext())
                    .load(data.getFavicon())
                    .apply(options)
                    .into(ivHead);
        }
        if (tvName != null) {
            tvName.setText(""+data.getNickname());
        }
    }

    /**
     * Builds the menu dialog and shows it only while the host activity is not finishing. The
     * dialog is returned in either case.
     */
    private SelectDialog showPickerDialog(SelectDialog.OnItemClickListener listener, List<String> pickerOptions) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, pickerOptions);

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        tvNavRight.setText("设置");
        tvNavTitle.setText("个人中心");

        // Entry 0 is the camera option and entry 1 the album option, matching the positions in
        // onPickerItemClick.
        pickerOptions.add(getString(R.string.photograph));
        pickerOptions.add(getString(R.string.select_from_phone_album));

        // Both picker screens read the shared ImagePicker instance, so it must be configured
        // before either opens.
        configureImagePicker();

        // 加载
        loadUserInfo();

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void loadData(Context context) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the fragment is detached, or that carry no Intent, are
        // ignored.
        if (getContext() == null || data == null) {
            return;
        }

        // Nickname editor result. The new name is shown at once and sent with an empty favicon, so
        // updateUserInfo takes its Retrofit branch.
        if (requestCode == 10007) {    // 编辑昵称
            String nickname = data.getStringExtra("key");
            if (nickname != null) {
                tvName.setText(nickname);
                updateUserInfo("",nickname);
            }
        } else if (requestCode == 10003) {

            // Code 10003 is used by both the album grid and the crop screen. Only the first
            // returned image is shown and then uploaded through the multipart branch.
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                ImageItem imageItem = images.get(0);
                String path = imageItem.path;
                if (path != null) {
                    Glide.with(getContext()).load(path).into(ivHead);
                    updateUserInfo(path, "");
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the inflated view. The Unbinder is kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed stops the fragment from holding views it no longer
        // shows.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_shop, R.id.iv_head, R.id.tv_timer_setting, R.id.rel_baby_info, R.id.tv_name, R.id.iv_edit,
            R.id.rel_check_update, R.id.tv_about_us, R.id.tv_user_safe, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        // Dispatches on the resource id of whichever registered view was tapped.
        switch (view.getId()) {
            case R.id.tv_shop: //商城
                startActivity(new Intent().setClass(getContext(), ShopListActivity.class));
                break;
            case R.id.iv_head: //头像
                showPickerDialog((parent, itemView, position, id) -> onPickerItemClick(parent, itemView, position, id), pickerOptions);
                break;
            case R.id.tv_timer_setting: // 时机设置
                // Both device-related screens open only when AppSettings reports devices.
                // Otherwise the tap is dropped without feedback.
                if (!AppSettings.hasDevices(getContext())) {
                    return;
                }
                launcher.launch(SetTimerActivity.class);
                break;
            case R.id.rel_baby_info: // 宝宝信息
                if (!AppSettings.hasDevices(getContext())) {
                    return;
                }
                launcher.launch(ModifyTimerActivity.class);
                break;
            case R.id.tv_name: // 昵称
            // The name and the edit icon both open the editor with the current text and expect the
            // result under 10007.
            case R.id.iv_edit: // 编辑昵称
                Intent intent = new Intent();
                intent.setClass(getActivity(), EditNickNameActivity.class);
                intent.putExtra("nickname",tvName.getText().toString());
                startActivityForResult(intent,10007);
                break;
            case R.id.rel_check_update: //检查更新
                launcher.launch(SystemVersionActivity.class);
                break;
            case R.id.tv_about_us: // 关于我们
                launcher.launch(FadeBackActivity.class);
                break;
            case R.id.tv_user_safe://帐号与安全
                launcher.launch(MineSafeActivity.class);
                break;
        }
    }

    /**
     * Sets the shared ImagePicker to single, uncropped picks with a camera tile. The 800x800 focus
     * and output sizes apply when its crop screen is used. openAlbum later lowers the select limit
     * of 8 to 1.
     */
    private void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(8);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
    }

    public void openCamera() {
        // requireNonNull throws if the fragment is detached. The capture is started on the host
        // activity with request code 1001.
        ImagePicker.getInstance().takePicture(Objects.requireNonNull(getActivity()), 1001);
    }

    public void openAlbum() {
        // Forces a single selection before the album grid opens; its result arrives under 10003.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        startActivityForResult(intent, 10003);
    }

    /**
     * Requests permissions for the chosen entry: camera plus storage for position 0, storage only
     * for position 1. PermissionX shows a reason dialog first and offers system settings for
     * denied permissions. The follow-up runs only when every requested permission is granted.
     */
    private void onPickerItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) { //拍照
            PermissionX.init(getActivity())
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> explainCameraPermission(scope, deniedList, beforeRequest))
                    .onForwardToSettings((scope, deniedList) -> explainSettingsForCamera(scope, deniedList))
                    .request((allGranted, grantedList, deniedList) -> onCameraPermissionResult(allGranted, grantedList, deniedList));
        } else if (position == 1) { //从手机相册获取
            PermissionX.init(getActivity())
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> explainAlbumPermission(scope, deniedList, beforeRequest))
                    .onForwardToSettings((scope, deniedList) -> explainSettingsForAlbum(scope, deniedList))
                    .request((allGranted, grantedList, deniedList) -> onAlbumPermissionResult(allGranted, grantedList, deniedList));
        }
    }

    private static void explainCameraPermission(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
        // The beforeRequest flag is ignored, so the same reason text appears before the request
        // and after a denial.
        scope.showRequestReasonDialog(deniedList, "修改头像需要相机和存储权限", "同意", "取消");
    }

    private static void explainSettingsForCamera(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, "您需要前往设置页面开启相关权限", "确定", "取消");
    }

    private static void explainAlbumPermission(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
        scope.showRequestReasonDialog(deniedList, "访问相册需要存储权限", "同意", "取消");
    }

    private static void explainSettingsForAlbum(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, "您需要前往设置页面开启相关权限", "确定", "取消");
    }

    private void onCameraPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant does nothing, and the user has to tap the avatar again.
        if (allGranted) {
            openCamera();
        }
    }

    private void onAlbumPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            openAlbum();
        }
    }

    /**
     * Turns the last camera capture into a crop request. The captured file becomes the only
     * selected item, and the crop result comes back under 10003, the same branch as an album pick.
     */
    public void startImageCrop() {
        if (getActivity() == null) {
            return;
        }

        ImagePicker imagePicker = ImagePicker.getInstance();
        // Without a recorded capture file there is nothing to crop, so it logs and returns.
        if (imagePicker.getTakeImageFile() == null) {
            Log.e("MineFragment", "takeImageFile is null");
            return;
        }
        String path = imagePicker.getTakeImageFile().getAbsolutePath();

        ImageItem imageItem = new ImageItem();
        imageItem.path = path;

        // Clearing first makes sure the crop screen sees only this photo, at index 0.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, imageItem, true);

        Intent intent = new Intent(getActivity(), ImageCropActivity.class);
        startActivityForResult(intent, 10003);
    }
}
