/*
 * Shows the schedule collections filed under the "key" extra of the launching Intent, and lets the
 * user open, rename, enable or disable, and delete each one, or build new schedules from a photo.
 * loadCollection is the single Retrofit fetch behind the list. Pull-to-refresh, each successful
 * rename or delete, and results from child screens all re-run it, and the loading flag it toggles
 * is what the pull view reads as busy. Adding from a photo is a chain of startActivityForResult
 * steps: permission check, camera capture, system crop into cropFile, a multipart OCR upload, then
 * OcrResultActivity. onActivityResult tells the steps apart by request code, and cropFile is the
 * state shared between the crop step and the upload, which deletes it once answered.
 */
package com.telnovex.timer.activities.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.evnefen.widget.PullCallback;
import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.manager.VideoPlayManager;
import app.adapter.ScheduleCollectionAdapter;
import com.telnovex.timer.model.BaseEmptyModel;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.utils.ImageFileUtils;
import app.util.ToastHelper;
import app.util.LogUtil;
import com.telnovex.timer.views.ColorItemDecoration;
import com.telnovex.timer.views.SwipeItemLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.permissionx.guolindev.PermissionX;
import com.lzy.imagepicker.ImagePicker;
import app.prefs.AppSettings;

public class ScheduleCollectionActivity extends BaseActivity {
    /**
     * Request codes run 1000 to 1003 (REQUEST_COLLECTION_LIST is 1001 + 1 = 1002,
     * REQUEST_OCR_RESULT is 1003). onActivityResult dispatches on them, so they must stay
     * distinct.
     */
    public static final int REQUEST_TAKE_PHOTO = 1000;
    public static final int REQUEST_CROP_PHOTO = 1001;
    public static final int REQUEST_COLLECTION_LIST = REQUEST_CROP_PHOTO + 1;
    public static final int REQUEST_OCR_RESULT = REQUEST_COLLECTION_LIST + 1;
    /**
     * Read from the "key" extra. loadCollection, enableCollection and deleteCollection send it and
     * return early while it is null, and it is forwarded as "key" to child screens. Methods whose
     * own parameter is also named collectionId mean a single collection's id instead.
     */
    private String collectionId;
    /**
     * 裁剪后的图片文件
     */
    private File cropFile;
    @BindView(R.id.pullToLoadView)
    public PullToLoadView pullToLoadView;
    @BindView(R.id.iv_nav_left)
    public ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    public ImageView ivNavRight;

    private RecyclerView recyclerView;
    private ScheduleCollectionAdapter adapter;

    /**
     * 是否正在加载中
     */
    private boolean loading = false;
    /**
     * Starts true and is not reassigned in this class. hasLoadedAllItems returns it as it is, and
     * load-more is switched off in initView anyway.
     */
    private boolean canLoadMore = true;

    /**
     * Backing list handed to the adapter at construction. loadCollection later points this field
     * at the server's list and refills the adapter through clear and appendItems rather than
     * relying on the original reference.
     */
    private List<ScheduleCollection> collections = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_collection;
    }

    @Override
    public ViewBinding createBinding() {
        // The views are bound here, before BaseActivity.onCreate calls initView with them.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        // Besides the @BindView fields, ButterKnife also wires onClick to both nav icons through
        // its @OnClick annotation.
        ButterKnife.bind(this, root);
        // ViewBinding has the single method getRoot, so the lambda just returns the same root that
        // ButterKnife bound.
        return () -> root;
    }

    @Override
    public void initView(View rootView) {
        ivNavLeft.setImageResource(R.drawable.nav_icon_back);
        ivNavRight.setBackground(getResources().getDrawable(R.drawable.icon_collection_camera2));
        // A missing extra leaves collectionId null, and then the first load and every later pull
        // fetch nothing.
        collectionId = getIntent().getStringExtra("key");
        recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ColorItemDecoration itemDecoration = new ColorItemDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter reports row actions through the listener below, and each callback delegates
        // to a method of this activity.
        adapter = new ScheduleCollectionAdapter(getActivity(), collections);
        adapter.setListener(new ScheduleCollectionAdapter.ActionListener() {
            @Override
            public void onStatusChanged(String id, int enable) {
                ScheduleCollectionActivity.this.enableCollection(id, enable);
            }

            @Override
            public void onCardClick(ScheduleCollection collection) {
                String id = collection.getCollectionID();
                String name = collection.getName();
                Intent intent = new Intent();
                intent.setClass(ScheduleCollectionActivity.this.getActivity(), ScheduleCollectionListActivity.class);
                // The child screen gets both ids: this screen's collectionId as "key" and the
                // tapped collection's id. A RESULT_OK return reloads the list.
                intent.putExtra("key", collectionId);
                intent.putExtra("collection_name", name);
                intent.putExtra("collection_id", id);
                startActivityForResult(intent, REQUEST_COLLECTION_LIST);
            }

            @Override
            public void onDelete(String id) {
                ScheduleCollectionActivity.this.showDeleteDialog(id);
            }

            @Override
            public void onRename(String id, String name) {
                ScheduleCollectionActivity.this.showRenameDialog(id, name);
            }
        });
        recyclerView.setAdapter(adapter);
        // Only refresh is used. loadCollection fetches the whole list in one request with no
        // paging arguments, so onLoadMore stays empty.
        pullToLoadView.setLoadMoreEnabled(false);
        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onRefresh() {
                ScheduleCollectionActivity.this.loadCollection();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public boolean isLoading() {
                // Reflects the flag that loadCollection raises before its request and clears in
                // both callbacks.
                return ScheduleCollectionActivity.this.loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return ScheduleCollectionActivity.this.canLoadMore;
            }

            @Override
            public void onEmpty() {
                // Called by the pull view when it finds no content. loadCollection also shows this
                // view for an empty server list.
                ScheduleCollectionActivity.this.showEmptyView();
            }

            @Override
            public void onPullDown() {
                // A pull-down and a refresh trigger the same full reload.
                ScheduleCollectionActivity.this.loadCollection();
            }
        });
        initImagePicker();
        // The first fetch runs only after the adapter and pull callbacks are in place, so the
        // response has an adapter to fill.
        loadCollection();
    }

    private void showEmptyView() {
        // Inflated without a parent, so MATCH_PARENT layout params are set by hand to make it fill
        // the pull view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_collection, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        emptyView.setLayoutParams(params);
        Button button = emptyView.findViewById(R.id.button23);
        button.setOnClickListener(v -> {
            playTutorialVideo(v);
        });
        // Also ends the pull view's loading state, so the empty view is not left under a refresh
        // indicator.
        pullToLoadView.showCustomView(emptyView);
        pullToLoadView.stopLoading();
    }

    /**
     * 播放视频
     */
    private void playTutorialVideo(View view) {
        VideoPlayManager videoPlayManager = new VideoPlayManager(getActivity());
        videoPlayManager.openVideoLink("scheduleAdd");
    }

    /**
     * 加载列表
     */
    private void loadCollection() {
        // Without the key there is nothing to query. loading is never raised, so the pull view is
        // not left busy.
        if (collectionId == null) {
            return;
        }
        loading = true;

        // The access token comes from the stored user, and the key selects which collections to
        // fetch. The outcome arrives through the handler callbacks below.
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).getScheduleCollection(AppSettings.getUser(getActivity()).getAccess_token(), collectionId);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int retCode) {
                super.onFailure(error, retCode);
                // Cleared on failure too, or isLoading would keep reporting a load in progress.
                ScheduleCollectionActivity.this.loading = false;
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                ScheduleCollectionActivity.this.loading = false;
                BaseModel<List<ScheduleCollection>> baseModel = (BaseModel<List<ScheduleCollection>>) data;
                // The server code is compared as a string. Any value other than "200" shows msg as
                // a toast and leaves the current list as it is.
                if (baseModel.getCode().equals("200")) {
                    ScheduleCollectionActivity.this.collections = baseModel.getData();
                    // A missing data field is treated as an empty list, which then leads to the
                    // empty view.
                    if (ScheduleCollectionActivity.this.collections == null) {
                        ScheduleCollectionActivity.this.collections = new ArrayList<>();
                    }
                    adapter.clear();
                    adapter.appendItems(ScheduleCollectionActivity.this.collections);
                    // showContent runs first, so an empty result can replace it with the empty
                    // view at once.
                    pullToLoadView.showContent();
                    if (ScheduleCollectionActivity.this.collections.size() == 0) {
                        ScheduleCollectionActivity.this.showEmptyView();
                    }
                } else {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.iv_nav_left, R.id.iv_nav_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_nav_right:
                // The camera icon starts the add-by-photo chain, and permissions are checked each
                // time before the camera opens.
                checkCameraPermission();
                break;
        }
    }

    /**
     * 申请相机和存储权限
     */
    private void checkCameraPermission() {
        // PermissionX shows showCameraRationale before the system prompt. It offers
        // showSettingsRationale for permissions that can no longer be requested, and then reports
        // the outcome to onPermissionResult.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((cs, dl, Boolean) -> showCameraRationale(cs, dl, Boolean))
                .onForwardToSettings((cs, dl) -> showSettingsRationale(cs, dl))
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
    }

    private static void showCameraRationale(ExplainScope scope, List dl, boolean beforeRequest) {
        scope.showRequestReasonDialog(dl, "修改头像需要相机和存储权限", "同意", "取消");
    }

    private static void showSettingsRationale(ForwardScope scope, List dl) {
        scope.showForwardToSettingsDialog(dl, "您需要前往设置页面开启相关权限", "确定", "取消");
    }

    /**
     * The flow continues only on a full grant. If any of the three permissions is denied, the flow
     * ends with no message.
     */
    private void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            openCamera();
        }
    }

    private void openCamera() {
        // ImagePicker records the captured file, which onActivityResult reads back with
        // getTakeImageFile under REQUEST_TAKE_PHOTO.
        ImagePicker.getInstance().takePicture(this, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK. A cancelled camera, crop or child screen falls through
        // with no action.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            File file = imagePicker.getTakeImageFile();
            // With no captured file there is nothing to crop, so the chain stops with a log entry.
            if (file == null) {
                LogUtil.log("takeImageFile is null");
                return;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.telnovex.timer.my.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            gotoCrop(uri);
        } else if (requestCode == REQUEST_CROP_PHOTO && resultCode == Activity.RESULT_OK) {
            // The crop app has written to the output set in gotoCrop, and parsePic uploads that
            // from cropFile.
            parsePic();
        } else if (requestCode == REQUEST_COLLECTION_LIST && resultCode == Activity.RESULT_OK) {
            loadCollection();
        } else if (requestCode == REQUEST_OCR_RESULT && resultCode == Activity.RESULT_OK) {
            // flag defaults to 0 when absent. A flag of 0 discards the crop and restarts the photo
            // chain from the permission check, while any other value, such as 1, reloads the list.
            if (data == null) {
                return;
            }
            int retCode = data.getIntExtra("flag", 0);
            if (retCode == 0) {
                deleteCropFile();
                checkCameraPermission();
            } else {
                loadCollection();
            }
        }
    }

    /**
     * 解析图片上的文字
     */
    private void parsePic() {
        // The indeterminate progress dialog stays up until an upload callback dismisses it on the
        // UI thread.
        MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content("解析中...")
                .progress(true, 0)
                .show();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // A separate client is built for this upload, with 20-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // This check comes after the dialog is shown, so the early return must dismiss it. A crop
        // file that was never created or was already deleted ends the flow here.
        if (cropFile == null || (!cropFile.exists())) {
            progressDialog.dismiss();
            ToastHelper.showTimed(this, "找不到识别文件");
            return;
        }
        // A multipart form carries the image under "image" as raw octet-stream, plus the access
        // token as a plain field.
        multipartBodyBuilder.addFormDataPart("image", cropFile.getName(), RequestBody.create(mediaType, cropFile));
        multipartBodyBuilder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        RequestBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().url("https://api.example:5010/tm_api/v5/app/schedule_ocr/").post(requestBody).build();
        // enqueue runs these callbacks on an OkHttp worker thread, so every dialog and toast call
        // below goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ScheduleCollectionActivity.this.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "解析失败");
                });
                // The crop file is removed after a network failure, so a retry needs a fresh
                // photo.
                deleteCropFile();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ScheduleCollectionActivity.this.runOnUiThread(() -> {
                    progressDialog.dismiss();
                });
                // The file is deleted as soon as any response arrives, successful or not, because
                // the upload has already been sent.
                deleteCropFile();
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body and closes it, so this branch needs no
                        // explicit close.
                        String respStr = response.body().string();
                        if (TextUtils.isEmpty(respStr)) {
                            ScheduleCollectionActivity.this.runOnUiThread(() -> {
                                ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "解析失败");
                            });
                            return;
                        }
                        Gson gson = new Gson();
                        BaseModel<List<OcrResult>> baseModel = gson.fromJson(respStr, new TypeToken<BaseModel<List<OcrResult>>>() {
                        }.getType());
                        // A parsed model whose data is null or empty counts as a failed
                        // recognition. Only a non-empty list reaches the result screen.
                        if (baseModel.getData() == null || baseModel.getData().size() == 0) {
                            ScheduleCollectionActivity.this.runOnUiThread(() -> {
                                ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "解析失败");
                            });
                        } else {
                            List<OcrResult> ocrResults = baseModel.getData();
                            openOcrResult(ocrResults, null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ScheduleCollectionActivity.this.runOnUiThread(() -> {
                            ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "解析失败");
                        });
                    }
                } else {
                    ScheduleCollectionActivity.this.runOnUiThread(() -> {
                        // Shows the HTTP status message for a reply that is not successful.
                        ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), response.message());
                    });
                    // Closed explicitly here because this branch never reads the body.
                    response.close();
                }
            }
        });
    }

    /**
     * parsePic passes a null shareId. The key is forwarded as in onCardClick, and the screen's
     * answer returns under REQUEST_OCR_RESULT.
     */
    private void openOcrResult(List<OcrResult> ocrResults, String shareId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OcrResultActivity.class);
        // The cast needs the runtime list to be Serializable. Gson builds an ArrayList for a List
        // type, and ArrayList is Serializable.
        intent.putExtra("data", (Serializable) ocrResults);
        intent.putExtra("share_id", shareId);
        intent.putExtra("key", this.collectionId);
        startActivityForResult(intent, REQUEST_OCR_RESULT);
    }

    /**
     * 裁剪图片
     */
    private void gotoCrop(Uri uri) {
        // If no crop file can be created, the chain stops here without any message.
        cropFile = ImageFileUtils.createCropFile(this, true);
        if (cropFile == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the crop app read the content Uri produced on Android N and later.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");//设置裁剪
        intent.putExtra("scale", true);
        // return-data false asks for the result in EXTRA_OUTPUT instead of as a bitmap inside the
        // returned Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.setDataAndType(uri, "image/*");
        // From Android R on, the output goes to ImageFileUtils.cropOutputUri rather than a file
        // Uri. parsePic still reads only cropFile, so that output has to end up in the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFileUtils.cropOutputUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        }
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * 清理裁剪后的图片文件
     */
    private void deleteCropFile() {
        // Guards against a file that was never created or was already deleted. The field keeps its
        // reference after deletion, so parsePic's exists() check catches reuse.
        if (cropFile != null && cropFile.exists()) {
            cropFile.delete();
        }
    }

    /**
     * Configures the shared ImagePicker singleton. Only takePicture is used here, and cropping is
     * done by the system crop intent in gotoCrop instead.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();//默认单例模式
        imagePicker.setImageLoader(new GlideImageLoader());//设置GlideLoader
        imagePicker.setShowCamera(true);//在内部显示相机
        imagePicker.setCrop(false);//裁剪
        imagePicker.setSaveRectangle(true);//裁剪后显示方框
        imagePicker.setSelectLimit(1);//裁剪数量
        imagePicker.setFocusWidth(800);//裁剪图片宽
        imagePicker.setFocusHeight(800);//裁剪图片高
    }

    /**
     * 重命名
     */
    private void showRenameDialog(String collectionId, String name) {
        // Prefilled with the current name and limited to 1 to 10 characters. The typed text goes
        // to onRenameConfirmed.
        new MaterialDialog.Builder(this)
                .content("输入新集合名称:")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRangeRes(1, 10, R.color.colorPrimary)
                .input(name, null, (dialog, input) -> onRenameConfirmed(collectionId, dialog, input))
                .positiveText("确定")
                .show();
    }

    private void onRenameConfirmed(String collectionId, MaterialDialog dialog, CharSequence input) {
        // Sends the text as typed. The dialog argument is not read.
        editCollection(collectionId, input.toString());
    }

    /**
     * 修改集合名称
     */
    private void editCollection(String collectionId, String name) {
        // Sent as a form map. Unlike enableCollection and deleteCollection, this request carries
        // only the collection's own id, not the screen's key.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("collection_id", collectionId);
        params.put("name", name);
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleCollectionEdit(params);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int retCode) {
                super.onFailure(error, retCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel<String> baseModel = (BaseModel<String>) data;
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "编辑成功");
                    // Reloads the whole list so the new name appears.
                    ScheduleCollectionActivity.this.loadCollection();
                } else {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    /**
     * 开启/关闭集合
     */
    private void enableCollection(String collectionId, int status) {
        // The guard checks the screen's key, not the parameter. Both are sent, with the parameter
        // as the last argument.
        if (this.collectionId == null) {
            return;
        }
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleCollectionEnable(AppSettings.getUser(this).getAccess_token(), this.collectionId, status, collectionId);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int retCode) {
                super.onFailure(error, retCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseEmptyModel baseModel = (BaseEmptyModel) data;
                if (baseModel.getCode().equals("200")) {
                    // The toast text depends on the status value that was sent. Unlike rename and
                    // delete, the list is not reloaded here.
                    if (status == 0) {
                        ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "已开启");
                    } else {
                        ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "已关闭");
                    }
                } else {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    private void showDeleteDialog(String collectionId) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("删除后该集合下所有日程将被删除，是否继续?");
        builder.positiveText("确定");
        builder.negativeText("取消");
        // Touches outside do not dismiss the dialog, and only the positive button goes on to
        // deleteCollection.
        builder.canceledOnTouchOutside(false);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                deleteCollection(collectionId);
            }
        });
        builder.show();
    }

    private void deleteCollection(String collectionId) {
        if (this.collectionId == null) {
            return;
        }
        // The final argument is fixed at 1 for every delete issued from this screen.
        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleCollectionDelete(AppSettings.getUser(this).getAccess_token(), this.collectionId, collectionId, 1);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int retCode) {
                super.onFailure(error, retCode);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel<String> baseModel = (BaseModel<String>) data;
                if (baseModel.getCode().equals("200")) {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), "已删除");
                    // Reloads so the removed collection leaves the list.
                    ScheduleCollectionActivity.this.loadCollection();
                } else {
                    ToastHelper.showTimed(ScheduleCollectionActivity.this.getActivity(), baseModel.getMsg());
                }
            }
        });
    }
}
