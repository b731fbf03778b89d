/*
 * Lets the user set a picture and a nickname for a group, uploads them, and then continues into
 * the device activation check. Tapping the image button opens a two-entry menu, and either choice
 * starts the picker grid with request code 10003. onActivityResult previews the first returned
 * image and keeps its path in imagePath. Submitting disables the button and posts a multipart form
 * with OkHttp. A failure re-enables the button through showMessage. Success hands deviceCode to
 * ClockDeviceFlow.checkActiveStatus with this activity as the FlowCallback: its onFinished
 * re-enables the button and its retry returns to MainActivity.
 */
package com.telnovex.timer.activities.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.model.Group;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.GlideRoundTransform;
import com.telnovex.timer.views.SelectDialog;

import app.binding.ImproveGroupInfoBinding;
import app.prefs.AppSettings;
import app.util.ClockDeviceFlow;
import app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ImproveGroupInfoActivity extends BaseActivity<ImproveGroupInfoBinding> implements View.OnClickListener, ClockDeviceFlow.FlowCallback {
    /**
     * deviceCode and groupId come from the launching intent in initData; imagePath stays null
     * until a picture is picked, and while null the upload omits the image part.
     */
    public String deviceCode, imagePath, groupId;

    /**
     * Filled in initData with two labels; the menu position tapped (0 or 1) follows this list's
     * order.
     */
    public final List<String> menuItems = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null intent with the picker's item result code is handled, so a cancelled
        // picker leaves the previous preview and imagePath unchanged.
        if (data != null && resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS) {
            // 选择照片返回的结果回调
            if (requestCode == 10003) {
                // 10003 matches the request code both menu choices pass to startActivityForResult.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
                    // Placeholder, error and fallback all use the same drawable, so a missing or
                    // unreadable file still shows that image, centre-cropped and rounded.
                    RequestOptions options = new RequestOptions();
                    options.centerCrop().placeholder(R.drawable.vc).error(R.drawable.vc).fallback(R.drawable.vc).transform(new GlideRoundTransform(getActivity()));
                    Glide.with(getActivity()).load(images.get(0).path).apply(options).into(binding.avatarView);
                    // Only the first item is kept, because both menu choices set the picker's
                    // limit to one before launching it.
                    imagePath = images.get(0).path;
                }
            }
        }
    }

    /**
     * Applies settings to the shared picker instance; initData calls it after building the menu.
     * Cropping is on, with an 800 by 800 rectangular focus area written out at 1000 by 1000.
     */
    public final void initImagePicker() {
        // 配置图片选择器
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // Each menu choice overrides this limit of 8 with 1 just before launching the picker.
        imagePicker.setSelectLimit(8);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.header.backButton)
            finish();
        else if (v == binding.chooseImageButton)
            showSelectDialog((parent, view, position, id) -> {
                // 点击得到的position
                switch (position) {
                    case 0:
                        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        // The first entry differs from the second only by this TAKE extra set to
                        // true.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 10003);
                        break;

                    case 1:
                        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
                        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 10003);
                        break;
                }
            }, menuItems);
        else if (v == binding.submitButton) {
            // Disabled to stop repeated submits; showMessage or the flow's onFinished turns it
            // back on.
            binding.submitButton.setEnabled(false);
            uploadGroupInfo(imagePath, binding.nickNameInput.getText().toString());
        }
    }

    @Override
    public boolean isImproveRequired() {
        return true;
    }

    @Override
    public boolean needsConfirm() {
        return false;
    }

    @Override
    public void retry() { // 重新回到主页
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and the
        // activities above it, this one included, are dropped.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }

    @Override
    public void onFinished() {
        binding.submitButton.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l0;
    }

    @Override
    public ImproveGroupInfoBinding createBinding() {
        return ImproveGroupInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.header.backButton.setOnClickListener(this);
        binding.chooseImageButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        binding.header.titleView.setText(R.string.Z9);
        binding.header.backButton.setImageResource(R.drawable.D6);

        deviceCode = getIntent().getStringExtra("device_code");

        Group group = getIntent().getParcelableExtra("group_id");
        // groupId stays null when the intent carries no Group parcel.
        if (group != null) groupId = group.getGroup_id();

        menuItems.add(getString(R.string.jm));
        menuItems.add(getString(R.string.Rr));

        initImagePicker();
    }

    /**
     * 更新头像以及昵称
     *
     * @param imagePath 图片路径
     * @param name      名称
     */
    public final void uploadGroupInfo(String imagePath, String name) {
        // A new client is built for each upload, and the image part is labelled image/jpeg
        // whatever the file's real format.
        MediaType mediaType = MediaType.parse("image/jpeg");
        OkHttpClient client = new OkHttpClient();

        File imageFile;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The favicon part is added only when a path exists, so a nickname-only update sends just
        // the text fields.
        if (!TextUtils.isEmpty(imagePath)) {
            imageFile = new File(imagePath);
            builder.addFormDataPart("favicon", imageFile.getName(), RequestBody.create(mediaType, imageFile));
        }
        // An empty nickname is replaced by a string resource rather than sent blank.
        builder.addFormDataPart("nick_name", TextUtils.isEmpty(name) ? getString(R.string.y7) : name);
        builder.addFormDataPart("group_id", groupId);
        builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url("https://api.example:5010/tm_api/v1/app/time_palace_info_update/")
                .post(requestBody)
                .build();
        // Both callbacks run on OkHttp's background thread, which is why every UI effect goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showMessageOnUiThread(getString(R.string.a4));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body counts as a failure and shows the generic
                    // message.
                    if (!response.isSuccessful() || body == null) {
                        showMessageOnUiThread(getString(R.string.a4));
                        return;
                    }

                    JSONObject json = new JSONObject(body.string());
                    // Success also needs the JSON code field to equal the string "200". Otherwise
                    // the server's msg is shown, or the generic message when msg is empty or
                    // absent.
                    if (!"200".equals(json.optString("code"))) {
                        String message = json.optString("msg");
                        showMessageOnUiThread(TextUtils.isEmpty(message) ? getString(R.string.a4) : message);
                        return;
                    }
                    runOnUiThread(() -> showPostSuccessDialog());
                } catch (Exception e) {
                    // Covers malformed JSON and body read errors, reporting them like any other
                    // failure.
                    showMessageOnUiThread(getString(R.string.a4));
                }
            }

            public final void showPostSuccessDialog() {
                // The response can arrive after the user has left, so the flow is not started on a
                // finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                ClockDeviceFlow.checkActiveStatus(ImproveGroupInfoActivity.this, null, deviceCode, ImproveGroupInfoActivity.this);
            }
        });
    }

    public final SelectDialog showSelectDialog(SelectDialog.OnItemClickListener listener, List<String> itemNames) {
        SelectDialog dialog = new SelectDialog(this, R.style.I, listener, itemNames);
        // The dialog is built and returned even when the activity is finishing, but it is shown
        // only if it is not.
        if (!this.isFinishing()) dialog.show();
        return dialog;
    }

    public final void showMessage(String message) {
        // Returns without re-enabling the button or showing a toast when the activity is already
        // gone.
        if (isFinishing() || isDestroyed()) return;
        binding.submitButton.setEnabled(true);
        ToastHelper.showTimed(this, message);
    }

    public final void showMessageOnUiThread(String message) {
        runOnUiThread(() -> showMessage(message));
    }
}
