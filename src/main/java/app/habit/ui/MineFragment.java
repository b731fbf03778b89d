/*
 * Runs a profile and settings screen. It binds the views and loads the signed-in user's profile to
 * show the avatar and nickname. Taps open dialogs and other screens. Nickname and image results
 * return through onActivityResult under request codes 10007 and 10003. uploadProfile then sends
 * them, using a multipart OkHttp post when an image path is given and the Retrofit client
 * otherwise. Badge dots follow AppSettings flags and BadgeUtils checks, and AppUpdateCache can
 * refresh them between onResume and onPause. The ImagePicker singleton is shared state: initView
 * configures it, and the gallery choice later changes it.
 */
package app.habit.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.SplashActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.mine.EditNickNameActivity;
import com.telnovex.timer.activities.mine.MineSafeActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.activities.mine.SystemVersionActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Mine;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.AppUpdateCache;
import com.telnovex.timer.utils.AppUpdateDialogController;
import com.telnovex.timer.utils.BadgeUtils;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.GlideRoundTransform;
import com.telnovex.timer.views.SelectCommonAction;
import com.telnovex.timer.views.SelectDialog;

import app.prefs.AppSettings;

import app.util.AppVersionUtils;
import app.util.LogUtil;
import app.util.MarketLauncher;
import app.util.ToastHelper;

import app.binding.GridPanelBinding2;

import com.lzy.imagepicker.ImagePicker;

import com.telnovex.timer.im.wukong.CustomerServiceRouter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineFragment extends BaseBindingFragment<GridPanelBinding2> implements View.OnClickListener {
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView titleView;
    /**
     * Last profile returned with code "200" by loadUserInfo; it stays null until such a response
     * arrives.
     */
    public Mine mineInfo;
    /**
     * Order matters: onPickSourceSelected treats index 0 as the first entry added in initView and
     * index 1 as the second.
     */
    public final List<String> dialogItems = new ArrayList<>();
    public TextView versionView;
    /**
     * Kept as one final instance so the Runnable that onPause removes from AppUpdateCache is the
     * same object onResume added; a new method reference each time would be a different object.
     */
    public final Runnable refreshTask = this::refreshIfAttached;

    @Override
    public GridPanelBinding2 createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return GridPanelBinding2.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Caches the bound views that other methods update after network callbacks, so those
        // callbacks need no binding lookup.
        avatarView = getBinding().icon7;
        nicknameView = getBinding().label2;
        titleView = getBinding().includedLayout.titleView;
        versionView=getBinding().label3;

        getBinding().icon6.setOnClickListener(this);
        getBinding().icon7.setOnClickListener(this);
        getBinding().panel3.setOnClickListener(this);
        getBinding().panel1.setOnClickListener(this);
        getBinding().panel7.setOnClickListener(this);
        getBinding().panel2.setOnClickListener(this);
        getBinding().label2.setOnClickListener(this);
        getBinding().panel6.setOnClickListener(this);
        getBinding().panel4.setOnClickListener(this);
        getBinding().panel5.setOnClickListener(this);

        // The dialog items and version label are filled once here, so they keep the language the
        // fragment was created with until the activity is restarted by applyLanguage.
        titleView.setText(getString(R.string.Vg));

        dialogItems.add(getString(R.string.jm));
        dialogItems.add(getString(R.string.Rr));
        versionView.setText(getString(R.string.N6)+ AppVersionUtils.getVersionName(requireActivity()));

        // Must run before any pick or crop starts, because the picker and crop screens read these
        // settings from the shared singleton.
        configureImagePicker();

        // Each of these methods returns early when there is no login, context or binding, so
        // initView can call them unconditionally.
        loadUserInfo();
        updateLanguageLabel();
        updateBadgeVisibility();

    }
    /**
     * The dialog is always built and returned, but it is shown only while the host activity is not
     * finishing, so a caller may get back a dialog that never appeared.
     */
    private SelectDialog showDialog(SelectDialog.OnItemClickListener listener, List<String> itemList) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.I, listener, itemList);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Sets single-image mode with no camera tile and a rectangular crop. Both the output and the
     * focus box are 800 by 800, so a saved avatar comes out as an 800x800 square.
     */
    private void configureImagePicker() {
        final ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());
        picker.setMultiMode(false);
        picker.setShowCamera(false);
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        picker.setSelectLimit(8);
        picker.setStyle(CropImageView.Style.RECTANGLE);
        picker.setOutPutX(800);
        picker.setOutPutY(800);
        picker.setFocusWidth(800);
        picker.setFocusHeight(800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example from a cancelled pick or edit, is ignored, so nothing is
        // shown or uploaded for it.
        if (getContext() == null || data == null) {
            return;
        }

        // 10007: nickname editor, 10003: image picker / cropper
        if (requestCode == 10007) {
            // The nickname editor returns its text under "key"; the empty avatar argument sends
            // uploadProfile down its Retrofit branch.
            String key = data.getStringExtra("key");
            if (key != null) {
                nicknameView.setText(key);
                uploadProfile("", key);
            }
        } else {
            if (requestCode == 10003) {
                // Both the grid picker and the crop screen report here with code 10003. Only the
                // first item's path is used: it is shown at once with Glide, then uploaded with an
                // empty nickname.
                ArrayList selectedImages = data.getParcelableArrayListExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    String avatarPath = ((ImageItem) selectedImages.get(0)).path;
                    if (avatarPath != null) {
                        Glide.with(getContext()).load(avatarPath).into(avatarView);
                        uploadProfile(avatarPath, "");
                    }
                }
            }
        }
    }

    /**
     * Takes the file the picker recorded for a camera shot and makes it the only selected item. It
     * then opens the crop screen with code 10003, so the cropped result flows into the same avatar
     * branch of onActivityResult. It does nothing without a host activity or a recorded file.
     */
    public void handleTakenPhoto() {
        if (getActivity() == null) {
            return;
        }

        ImagePicker picker = ImagePicker.getInstance();
        if (picker.getTakeImageFile() == null) {
            Log.e("MineFragment", "takeImageFile is null");
            return;
        }

        String avatarPath = picker.getTakeImageFile().getAbsolutePath();
        ImageItem item = new ImageItem();
        item.path = avatarPath;
        // Clears earlier selections first so the crop screen sees only this photo at index 0.
        picker.clearSelectedImages();
        picker.addSelectedImageItem(0, item, true);
        startActivityForResult(new Intent(getActivity(), ImageCropActivity.class), 10003);
    }

    /**
     * Nothing is sent when the user is not logged in. A non-empty image path posts the file as a
     * multipart form together with user id, nickname and access token. Otherwise the Retrofit
     * endpoint receives the nickname and the unchanged empty path.
     */
    private void uploadProfile(final String favicon_file, final String nickname) {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }

        if (favicon_file != null && !TextUtils.isEmpty(favicon_file)) {
            MediaType fileType = MediaType.parse("image/jpeg");
            OkHttpClient client = new OkHttpClient();

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = new File(favicon_file);
            // The form part name "favicon_file" and the other field names are the keys the
            // multipart request carries. The image is always labelled image/jpeg, whatever the
            // file holds.
            builder.addFormDataPart("favicon_file", file.getName(),
                    RequestBody.create(fileType, file));
            builder.addFormDataPart("user_id", AppSettings.getUser(getActivity()).getUser_id());
            builder.addFormDataPart("nickname", nickname);
            builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
            MultipartBody requestBody = builder.build();

            Request request = new Request.Builder()
                    .url("https://api.example:5010/tm_api/v1/app/user_base_info_update/")
                    .post(requestBody)
                    .build();
            // The multipart response is only logged and closed in finally, so the body is released
            // even if reading it throws. The screen is not updated from it.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.log("onFailure:" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        LogUtil.log("onResponse:" + response.body().string());
                    } finally {
                        response.close();
                    }
                }
            });
        } else {
            retrofit2.Call _call_ = RetrofitUtil.createApi(ClientService.class, getContext()).user_base_info_update(AppSettings.getUser(getContext()).getAccess_token(), AppSettings.getUser(getContext()).getUser_id(), nickname, favicon_file);
            new APIHttpClient<>(getContext(), _call_).doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError error, int code) {
                    super.onFailure(error, code);
                }

                @Override
                public void onSYouSuccess(Object data) {
                    super.onSYouSuccess(data);
                    BaseModel result = (BaseModel) data;
                    // Only a code other than "200" is surfaced, as a toast with the server
                    // message; success stays silent.
                    if (!result.getCode().equals("200")) {
                        ToastHelper.showTimed(getContext(), "" + result.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Either of two ids opens the nickname editor with the current text. Its result comes back
        // under 10007.
        if (view.getId() == R.id.T6 || view.getId() == R.id.im) {
            Intent intent = new Intent();
            intent.setClass(requireActivity(), EditNickNameActivity.class);
            intent.putExtra("nickname", nicknameView.getText().toString());
            startActivityForResult(intent, 10007);
        } else if (view.getId() == R.id.i7) {
            showDialog((adapterView, view1, selectedIndex, id) -> onPickSourceSelected(adapterView, view1, selectedIndex, id), dialogItems);
        } else if (view.getId() == R.id.hd) {
            ArrayList<String> languageOptions = new ArrayList<>();
            languageOptions.add(getString(R.string.Af));
            languageOptions.add("English");
            languageOptions.add(getString(R.string.Bf));
            String languageSetting = AppSettings.getString(getContext(), "language");
            // Chooses which entry the dialog preselects. With no "zh" in the stored value, index 1
            // ("English") is chosen. "zh,TW" gives 2 because it also contains "TW", and "zh,CN"
            // gives 0.
            int selectedLanguage = 1;
            if (languageSetting.contains("zh")) {
                selectedLanguage = languageSetting.contains("TW") ? 2 : 0;
            }
            new SelectCommonAction(getContext(), getString(R.string.Cf), languageOptions, selectedLanguage).setOnSelectListener((index) -> onLanguageSelected(index)).show();
        } else if (view.getId() == R.id.Cc) {
            launcher.launch(SystemVersionActivity.class);
        } else if (view.getId() == R.id.zo) {
            launcher.launch(MineSafeActivity.class);
        } else if (view.getId() == R.id.Hc) {
            openCustomerService();
        } else if (view.getId() == R.id.hn) {
            // Each of these three branches stores its flag before navigating and refreshes the
            // badges, so the dot is already hidden when the user comes back.
            AppSettings.saveBoolean(getContext(), "badge_shop_opened", true);
            updateBadgeVisibility();
            startActivity(new Intent().setClass(requireContext(), ShopListActivity.class));
        } else if (view.getId() == R.id.vd) {
            AppSettings.saveBoolean(getContext(), "badge_rate_clicked", true);
            updateBadgeVisibility();
            MarketLauncher.openAppDetail(requireActivity());
        } else if (view.getId() == R.id.ae) {
            AppSettings.saveBoolean(getContext(), "badge_manual_opened", true);
            updateBadgeVisibility();
            launcher.launch(UseVideoActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so cache changes can refresh
        // badges only while this pair of callbacks holds.
        AppUpdateCache.getInstance(requireContext()).addListener(refreshTask);

        updateLanguageLabel();
        updateBadgeVisibility();

        // Update checking runs on every resume, but only for a logged-in user.
        if (AppSettings.isLoggedIn(requireContext())) {
            AppUpdateDialogController controller = new AppUpdateDialogController(requireActivity(), null);
            controller.checkUpdate();
        }
    }

    @Override
    public void onPause() {
        AppUpdateCache.getInstance(requireContext()).removeListener(refreshTask);
        super.onPause();
    }

    private void refreshIfAttached() {
        // The listener may fire after the view is destroyed, so badges are updated only while the
        // fragment is added and has a view.
        if (isAdded() && getView() != null) {
            updateBadgeVisibility();
        }
    }

    public final void onLanguageSelected(int selectedIndex) {
        applyLanguage(selectedIndex);
    }

    /**
     * Index 0 stores "zh,CN", index 1 stores "en,US", and any other value stores "zh,TW". The app
     * then restarts from SplashActivity and finishes this activity, so every screen is rebuilt in
     * the new language.
     */
    public void applyLanguage(int selectedIndex) {
        if (selectedIndex == 0) {
            AppSettings.saveString(requireActivity(), "language", "zh,CN");
        } else if (selectedIndex == 1) {
            AppSettings.saveString(requireActivity(), "language", "en,US");
        } else {
            AppSettings.saveString(requireActivity(), "language", "zh,TW");
        }
        requireActivity().startActivity(new Intent().setClass(requireActivity(), SplashActivity.class));
        requireActivity().finish();
    }

    public final void updateLanguageLabel() {
        if (getContext() == null || getBinding() == null) {
            return;
        }

        String language = AppSettings.getString(getContext(), "language");
        // An empty setting counts as zh,CN. Several Chinese variants, including any value
        // containing "Hant", share the R.string.Bf label. Anything else shows "English".
        if (TextUtils.isEmpty(language) || language.contains("zh,CN")) {
            getBinding().label1.setText(getString(R.string.Af));
        } else if (language.contains("zh,TW")
                || language.contains("zh,HK")
                || language.contains("zh,MO")
                || language.contains("Hant")) {
            getBinding().label1.setText(getString(R.string.Bf));
        } else {
            getBinding().label1.setText("English");
        }
    }

    public final void updateBadgeVisibility() {
        if (getBinding() == null || getContext() == null) {
            return;
        }

        getBinding().icon5.setVisibility(BadgeUtils.hasServiceMessage(getContext()) ? View.VISIBLE : View.GONE);
        // These flags are tested with contains, so a stored key hides its dot whatever value it
        // holds. A dot shows until its key is first written.
        getBinding().icon17.setVisibility(AppSettings.contains(getContext(), "badge_shop_opened") ? View.GONE : View.VISIBLE);
        getBinding().icon19.setVisibility(BadgeUtils.hasAppUpdateAvailable(getContext()) ? View.VISIBLE : View.GONE);
        getBinding().icon14.setVisibility(AppSettings.contains(getContext(), "badge_rate_clicked") ? View.GONE : View.VISIBLE);
        getBinding().icon12.setVisibility(AppSettings.contains(getContext(), "badge_manual_opened") ? View.GONE : View.VISIBLE);

        // The host's tab dots are refreshed as well, so they stay in step with the badges shown
        // here.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabRedDots();
        }
    }

    /**
     * Does nothing without stored main-device data or a service number. Otherwise it reports the
     * call, writes 0 under a key equal to the service number and saves that number. It then
     * refreshes the badges and shows a toast if CustomerServiceRouter cannot route.
     */
    public final void openCustomerService() {
        if (AppSettings.getMainDevices(getContext()) == null) {
            return;
        }

        String customerNo = AppSettings.getMainDevices(getContext()).getService_im_no();
        if (!TextUtils.isEmpty(customerNo)) {
            reportFirstCall();
            AppSettings.saveInt(getActivity(), customerNo, 0);
            AppSettings.saveServiceImNo(getActivity(), customerNo);
            updateBadgeVisibility();

            if (!CustomerServiceRouter.tryRoute(getActivity(), customerNo)) {
                Toast.makeText(getContext(), R.string.j7, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends device and version details only for a logged-in user. The "call_first" key is written
     * only after a "200" reply, so a failed report is retried as a first call next time.
     */
    public final void reportFirstCall() {
        if (AppSettings.isLoggedIn(getActivity())) {
            ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());
            Map params = new HashMap<>();
            boolean first = AppSettings.contains(getActivity(), "call_first");
            params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
            // 1 until the first call has been reported successfully
            params.put("first", first ? 0 : 1);
            params.put("version", AppVersionUtils.getVersionName(requireActivity()));
            params.put("device_type", "0");
            params.put("device_sys", Build.MODEL + "," + Build.VERSION.RELEASE);
            retrofit2.Call _call_ = service.callFirst(params);
            new APIHttpClient<>(getActivity(), _call_).doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(ResultError error, int code) {
                    super.onFailure(error, code);
                }

                @Override
                public void onSYouSuccess(Object data) {
                    super.onSYouSuccess(data);
                    if (((BaseModel) data).getCode().equals("200")) {
                        AppSettings.saveBoolean(getActivity(), "call_first", true);
                    }
                }
            });
        }

    }

    /**
     * Requests the profile with the stored token and user id. A "200" reply with data fills
     * mineInfo and the views. Other codes show the server message, and a "200" reply with null
     * data changes nothing.
     */
    public final void loadUserInfo() {
        if (!AppSettings.isLoggedIn(getActivity())) {
            return;
        }

        retrofit2.Call _call_ = RetrofitUtil.createApi(ClientService.class, getContext()).user_info(AppSettings.getUser(getContext()).getAccess_token(), AppSettings.getUser(getContext()).getUser_id());
        new APIHttpClient<>(getContext(), _call_).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel result = (BaseModel) data;
                if (result.getCode().equals("200")) {
                    mineInfo = (Mine) result.getData();
                    if (mineInfo != null) {
                        showProfile(mineInfo);
                    }
                } else {
                    ToastHelper.showTimed(getContext(), "" + result.getMsg());
                }
            }
        });
    }

    /**
     * Copies the returned avatar and nickname into the stored User before drawing, so later reads
     * of AppSettings.getUser see the same values. Glide is given the application context, and the
     * placeholder, error and fallback all use R.drawable.ic, with 6 passed to GlideRoundTransform
     * for the avatar.
     */
    public final void showProfile(Mine newMine) {
        User currentUser = AppSettings.getUser(getContext());
        if (currentUser != null) {
            currentUser.setFavicon(newMine.getFavicon());
            currentUser.setNick_name(newMine.getNickname());
            AppSettings.saveUser(getContext(), currentUser);
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.ic).error(R.drawable.ic).fallback(R.drawable.ic).transform(new GlideRoundTransform(getContext(), 6));
        // The view fields are null-checked because this can run from a network callback.
        if (avatarView != null)
            Glide.with(getContext().getApplicationContext()).load(newMine.getFavicon()).apply(options).into(avatarView);
        if (nicknameView != null) {
            nicknameView.setText("" + newMine.getNickname());
        }
    }

    /**
     * Index 0 starts a camera capture through the picker with request code 1001. Index 1 sets the
     * singleton's select limit to 1 and opens the grid under 10003. That limit stays on the shared
     * picker after this screen.
     */
    public final void onPickSourceSelected(AdapterView adapterView, View view, int selectedIndex, long id) {
        if (selectedIndex == 0) {
            ImagePicker.getInstance().takePicture(requireActivity(),1001);
        } else if (selectedIndex == 1) {
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(getContext(), ImageGridActivity.class);
            startActivityForResult(intent, 10003);
        }
    }
}
