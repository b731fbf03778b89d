/*
 * Lets the user attach one image and some text, then posts them as a multipart form together with
 * the chat group and user ids from the launching intent. The image is picked through the
 * ImagePicker grid, and onActivityResult stores its path and previews it. Submitting is refused
 * until a path is set. After that, submitTipOff builds the request and UploadCallback handles the
 * reply on an OkHttp thread.
 */
package com.telnovex.timer.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.LoadDialog;

import app.binding.EditFormBinding2;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import com.lzy.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TipOffActivity extends BaseActivity<EditFormBinding2> {

    /**
     * Stays null until an image is picked. onSubmitClick checks it before calling submitTipOff,
     * which reads it without its own null check.
     */
    public String imagePath;

    public String chatGroupId;
    public String tipOffUserId;

    // getActivity() is protected, this lets UploadCallback reach it
    public static Activity hostActivity(TipOffActivity activity) {
        return activity.getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the picker's item result code and the request code 10003 from
        // openImageGrid are handled. A missing or empty list leaves imagePath unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 10003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Only the first item is taken, matching the select limit of one set in
                    // openImageGrid.
                    ImageItem imageItem = images.get(0);
                    imagePath = imageItem.path;
                    Glide.with(getActivity()).load(imagePath).into(binding.icon);
                }
            }
        }
    }

    @Override
    public void initView() {
        binding.toolbar.backButton.setImageResource(R.drawable.D6);
        binding.toolbar.titleText.setText(getString(R.string.Go));
        // Both ids are sent unchanged as form fields. They are null if the caller did not set
        // these extras.
        chatGroupId = getIntent().getStringExtra("chat_group_id");
        tipOffUserId = getIntent().getStringExtra("tip_off_user_id");
        initImagePicker();
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.icon.setOnClickListener(this::onPickImageClick);
        binding.actionButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public EditFormBinding2 createBinding() {
        return EditFormBinding2.inflate(getLayoutInflater());
    }


    /**
     * 打开图片选择器页面
     */
    public void openImageGrid() {
        // The limit is set on the instance from getInstance before each launch. The request code
        // 10003 must match the one checked in onActivityResult.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 10003);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onPickImageClick(View view) {
        openImageGrid();
    }


    private void onSubmitClick(View view) {
        if (imagePath == null) {
            ToastHelper.showTimed(TipOffActivity.this,getString(R.string.nw));
            return;
        }
        submitTipOff();
    }

    /**
     * Sets up the same picker instance for single selection, with the camera shown, no cropping,
     * and Glide loading the thumbnails.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
    }


    public final void submitTipOff() {
         // The loading dialog opens before the file check, so the early return below must dismiss
         // it. On the network path, UploadCallback dismisses it.
         LoadDialog.show(getActivity(), getString(R.string.ow));
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
        File file = new File(imagePath);
        // The picked file may no longer exist. In that case a toast is shown and nothing is sent.
        if (!(new File(imagePath)).exists()) {
            LoadDialog.dismiss(getActivity());
            ToastHelper.showTimed(TipOffActivity.this,getString(R.string.lm));
            return;
        }
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));

        // The access token is read from the stored user at submit time. The content is the current
        // text of the input field, which may be empty.
        builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        builder.addFormDataPart("chat_group_id", chatGroupId);
        builder.addFormDataPart("content", binding.input.getText().toString());
        builder.addFormDataPart("tip_off_user_id", tipOffUserId);

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://backend.example:5010/tm_api/v5/app/system_tip_off/")
                .post(requestBody)
                .build();
        // enqueue returns at once. UploadCallback handles the reply on an OkHttp worker thread.
        client.newCall(request).enqueue(new UploadCallback(TipOffActivity.this));
    }
}
