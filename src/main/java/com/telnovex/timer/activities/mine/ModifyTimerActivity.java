/*
 * Edits one device's profile (nickname, sex, age and avatar), starting from a Device passed in
 * through the launching intent. Each edit builds a map holding only the changed field and hands it
 * to updateDevice, which adds the access token and device id and sends it to the server. When the
 * server answers "200", the same keys are applied to the on-screen labels and to the matching
 * entry of the cached device list. If the cached current device is the same device, it is updated
 * too, and a sticky "deviceInfoChanged" event is posted. Avatar changes run through the shared
 * ImagePicker: camera result 1001 goes on to cropping, and both cropping and gallery results
 * arrive as request 10003.
 */
package com.telnovex.timer.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.EventBusMessage;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.utils.GlideImageLoader;
import com.telnovex.timer.views.GlideRoundTransform;
import com.telnovex.timer.views.SelectCommonAction;
import com.telnovex.timer.views.SelectDialog;

import app.prefs.AppSettings;
import app.util.ImageUtils;
import app.util.LogUtil;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import com.lzy.imagepicker.ImagePicker;
import app.binding.HomeBinding2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ModifyTimerActivity extends
    BaseActivity<HomeBinding2> implements
    View.OnClickListener {

  /**
   * Labels for the photo choice dialog; onPhotoOptionSelected maps positions 0 and 1 to camera and
   * gallery.
   */
  public final List<String> options = new ArrayList<>();
  /**
   * The device being edited. Its time_palace_id decides which cached entries updateDevice changes,
   * and its sex and age are updated after each successful save.
   */
  public Device device;

  @Override
  public int getLayoutId() {
    return R.layout.s0;
  }

  @Override
  public HomeBinding2 createBinding() {
    return HomeBinding2.inflate(getLayoutInflater());
  }

  @Override
  public void initViews() {
    binding.titleBar.backButton.setImageResource(
        R.drawable.D6);
    options.add(getString(R.string.jm));
    options.add(getString(R.string.Rr));

    // The launching intent must carry a bundle under "device" holding a Device under "timePalace".
    Bundle bundle = getIntent().getBundleExtra(
        "device");
    device = (Device) bundle.getSerializable(
        "timePalace");
    configureImagePicker();
    binding.nickNameText.setText(String.valueOf(
        device.getNick_name()));
    // Sex 0 shows one label and any other value shows the other.
    if (device.getSex() == 0)
      binding.sexText.setText(R.string.Ig);
    else
      binding.sexText.setText(R.string.V9);
    String[] ageArray = getResources().getStringArray(R.array.a);
    // Ages outside 1..8 fall back to 4
    if (device.getAge() < 1 || device.getAge() > 8)
      device.setAge(4);
    // Stored ages are one-based, so age 3 reads ageArray[2]. Array a must hold at least eight
    // entries for the clamp above to keep this in range.
    binding.ageText.setText(ageArray[device.getAge() - 1]);

    showAvatar(device.getFavico_url());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 1001 && resultCode == RESULT_OK) {
      ImagePicker imagePicker;
      imagePicker = ImagePicker.getInstance();
      File takeImageFile = imagePicker.getTakeImageFile();
      // The picker's take-image file is checked before use, and the method returns early when it
      // is absent.
      if (takeImageFile == null) {
        LogUtil.log("takeImageFile is null");
        return;
      }
      String absolutePath = imagePicker.getTakeImageFile().getAbsolutePath();
      ImageItem imageItem = new ImageItem();
      imageItem.path = absolutePath;
      // Clearing first leaves the new photo as the only selected item, which is the one the crop
      // screen works on.
      imagePicker.clearSelectedImages();
      imagePicker.addSelectedImageItem(0, imageItem, true);
      Intent cropIntent;
      cropIntent = new Intent(this, ImageCropActivity.class);
      // The crop screen reuses request code 10003, so camera and gallery results both end in the
      // branch below.
      startActivityForResult(cropIntent, 10003);
    } else if (intent != null && requestCode == 10003) {
      ArrayList<ImageItem> images;
      images = intent.getParcelableArrayListExtra("extra_result_items");
      if (images == null)
        return;
      if (images.size() > 0) {
        Map<String, String> map;
        map = new HashMap();
        ImageItem imageItem;
        imageItem = images.get(0);
        if (imageItem.path != null) {
          String path;
          path = imageItem.path;
          // The image is sent hex-encoded under "favicon". The local path is also kept in the map
          // so the success handler can store and display it.
          map.put("favicon", ImageUtils.bitmapToHex(path));

          map.put("path", path);
        }
        // If the item had no path, the request still goes out, carrying only the token and device
        // id.
        updateDevice(map);
      }
    }
  }

  /**
   * ImagePicker is a process-wide singleton, so these settings apply to every later picker use:
   * single selection, and a rectangular crop with an 800 by 800 focus box and 1000 by 1000 output.
   */
  private void configureImagePicker() {
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());
    imagePicker.setShowCamera(false);
    imagePicker.setMultiMode(false);
    imagePicker.setCrop(true);
    imagePicker.setSaveRectangle(true);
    // openGallery lowers this limit to 1 before opening the grid.
    imagePicker.setSelectLimit(8);
    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    imagePicker.setFocusWidth(800);
    imagePicker.setFocusHeight(800);
    imagePicker.setOutPutX(1000);
    imagePicker.setOutPutY(1000);
  }

  private SelectDialog showSelectDialog(
      SelectDialog.OnItemClickListener onItemClickListener,
      List<String> list) {
    SelectDialog dialog;
    dialog = new SelectDialog(
        this,
        R.style.I,
        onItemClickListener,
        list);
    // Once the activity is finishing, the dialog is still built and returned but not shown.
    if (!isFinishing())
      dialog.show();
    return dialog;
  }

  public final void onPhotoOptionSelected(AdapterView adapterView, View view, int position, long id) {
    switch (position) {
      case 0:

        openCamera();

        break;
      case 1:

        openGallery();

        break;
    }
  }


  public void openCamera() {
    ImagePicker.getInstance().takePicture(this, 1001);
  }

  public void openGallery() {

    Intent intent;
    ImagePicker imagePicker;

    imagePicker = ImagePicker.getInstance();
    imagePicker.setSelectLimit(
        1);
    intent = new Intent(getActivity(), ImageGridActivity.class);

    startActivityForResult(intent, 10003);
  }

  public final void showAvatar(String url) {
    RequestOptions requestOptions;
    requestOptions = new RequestOptions();
    requestOptions.centerCrop()
        .placeholder(R.drawable.hc)
        .error(R.drawable.hc)
        .fallback(R.drawable.hc)
        .transform(
            new GlideRoundTransform(getActivity(), 6));
    Glide.with(getActivity())
        .load(
            url)
        .apply(
            requestOptions)
        .into(
            binding.icon);
  }

  public final void showNickNameDialog() {
    MaterialDialog.Builder builder;
    builder = new MaterialDialog.Builder(this).title(getString(R.string.W8));
    // Input is limited to 1 to 10 characters, and an empty result sends no request.
    builder.inputRangeRes(
        1,
        10,
        R.color.N).inputType(
        InputType.TYPE_CLASS_TEXT);
    String hint;
    hint = getString(R.string.xm);
    builder.input(
        hint,
        null,
        new MaterialDialog.InputCallback() {
          @Override
          public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {

            String nickName;
            nickName = charSequence.toString();
            if (!TextUtils.isEmpty(nickName)) {
              Map<String, String> map;
              map = new HashMap();

              map.put("nick_name",
                  charSequence.toString());
              updateDevice(map);
            }
          }
        }).positiveText(getActivity().getString(R.string.B9)).show();
  }

  public final void showPhotoChoiceDialog() {
    showSelectDialog(
        (adapterView, view, position, id) -> {
          onPhotoOptionSelected(adapterView, view, position, id);
        },
        options
    );
  }

  /**
   * Adds the access token, and the device id as group_id, to the caller's map. The success
   * callback reads the same map to decide which fields to apply locally.
   */
  public final void updateDevice(Map<String, String> map) {
    retrofit2.Call call;
    ClientService clientService;
    User user;
    clientService = RetrofitUtil.createApi(ClientService.class,
        getActivity());
    user = AppSettings.getUser(
        getActivity());
    map.put("access_token", user.getAccess_token());
    map.put("group_id", device.getTime_palace_id());
    call = clientService.time_palace_info_update(
        map);
    new APIHttpClient<>(
        getActivity(),
        call).doRequest(new APIHttpResponseHandler() {
      @Override
      public void onFailure(ResultError resultError, int code) {
        super.onFailure(resultError, code);
      }

      @Override
      public void onSYouSuccess(Object response) {
        super.onSYouSuccess(response);
        BaseModel baseModel;

        baseModel = (BaseModel) response;
        if (baseModel.getCode().equals("200")) {
          // Keep the cached device list in step with the change
          MainListNews mainDevices;
          mainDevices = AppSettings.getMainDevices(
              getActivity());
          // Only the first matching entry is updated, and the list is saved only when one matches.
          for (Device item : mainDevices.getDevices()) {
            if (item.getTime_palace_id().equals(
                device.getTime_palace_id())) {
              if (map.containsKey("nick_name")) {
                binding.nickNameText.setText(map.get("nick_name"));
                item.setNick_name(map.get("nick_name"));
              }
              // The stored avatar URL becomes the local file path from the crop result.
              if (map.containsKey("path")) {
                item.setFavico_url(map.get("path"));
                showAvatar(map.get("path"));
              }
              if (map.containsKey("sex")) {
                // Any sex value other than "0" shows the second label and sets the device's sex to
                // 1, while the cached entry gets the parsed number itself.
                if (Objects.equals(map.get("sex"),
                    "0")) {
                  binding.sexText.setText(R.string.Ig);
                  device.setSex(0);
                } else {
                  binding.sexText.setText(R.string.V9);
                  device.setSex(1);
                }
                // requireNonNull and parseInt throw if the value is null or not numeric;
                // updateSexAndRefresh and updateAgeAndRefresh only put digit strings.
                Objects.requireNonNull(map.get("sex"));
                item.setSex(
                    Integer.parseInt(map.get("sex")));
              }
              if (map.containsKey("age")) {
                String[] stringArray;
                int age;
                stringArray = getResources().getStringArray(
                    R.array.a);
                Objects.requireNonNull(map.get("age"));
                age = Integer.parseInt(map.get("age"));
                // Age comes from updateAgeAndRefresh as position + 1, so it maps back to the
                // picker entry at age - 1.
                binding.ageText.setText(stringArray[age - 1]);
                device.setAge(age);

                Objects.requireNonNull(map.get("age"));
                item.setAge(Integer.parseInt(map.get("age")));
              }
              AppSettings.saveMainDevices(
                  getActivity(),
                  mainDevices);
              break;
            }
          }
          // Also update the currently selected device if it is the one edited
          Device currentDevice;
          // If no current device is stored, only the list is updated.
          currentDevice = AppSettings.getCurrentDevice(
              getActivity());
          if (currentDevice != null) {
            if (currentDevice.getTime_palace_id().equals(
                device.getTime_palace_id())) {
              if (map.containsKey("nick_name")) {
                currentDevice.setNick_name(map.get("nick_name"));
              }
              if (map.containsKey("path")) {
                currentDevice.setFavico_url(map.get("path"));
              }
              if (map.containsKey("sex")) {
                Objects.requireNonNull(map.get("sex"));
                currentDevice.setSex(
                    Integer.parseInt(map.get("sex")));
              }
              if (map.containsKey("age")) {
                Objects.requireNonNull(map.get("age"));
                currentDevice.setAge(
                    Integer.parseInt(map.get("age")));
              }
              AppSettings.saveCurrentDevice(
                  getActivity(),
                  currentDevice);
            }
          }
          // Runs after both caches are handled, once per successful update, whether or not a
          // cached entry matched.
          AppSettings.markApInfoPrompt(getActivity(), device.getTime_palace_id());
          // Posting it as sticky keeps the event for subscribers that register after this point.
          EventBus.getDefault().postSticky(
              EventBusMessage.getInstance(
                  "deviceInfoChanged",
                  "2"));
        } else {
          // On any other code nothing local changes, and the server's message is shown.
          ToastHelper.showTimed(
              getActivity(),
              "" + baseModel.getMsg());
        }
      }
    });
  }

  @Override
  public void setListeners() {
    super.setListeners();

    binding.titleBar.backButton.setOnClickListener(this);
    binding.avatarRow.setOnClickListener(this);
    binding.nickNameRow.setOnClickListener(this);
    binding.sexRow.setOnClickListener(this);
    binding.ageRow.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {

    if (view == binding.titleBar.backButton) {
      finish();
    } else if (view == binding.avatarRow) {
      showPhotoChoiceDialog();
    } else if (view == binding.nickNameRow) {
      showNickNameDialog();
    } else if (view == binding.sexRow) {
      List<String> list;
      list = new ArrayList();

      list.add(getString(R.string.Ig));
      list.add(getString(R.string.V9));
      // The list positions 0 and 1 double as the sex values, so the current sex preselects its own
      // entry.
      new SelectCommonAction(
          getActivity(),
          "",
          list,
          device.getSex()).setOnItemSelectedListener(
          position -> {
            updateSexAndRefresh(position);
          }).show();
    } else if (view == binding.ageRow) {
      String[] ages, ageLabels;
      List<String> list;
      int i = 0;

      list = new ArrayList();
      ages = getActivity().getResources().getStringArray(
          R.array.a);

      ageLabels = getActivity().getResources().getStringArray(
          R.array.b);
      // Builds one label per entry of array a, such as ages[0] followed by ageLabels[0] in
      // parentheses; array b must be at least as long as a.
      while (true) {
        if (i < ages.length) {

          list.add(ages[i] + " (" + ageLabels[i] + ")");
        } else {

          // Age is one-based, so age 4 preselects position 3.
          new SelectCommonAction(getActivity(), "", list,
              device.getAge() - 1).setOnItemSelectedListener(
              position -> {
                updateAgeAndRefresh(position);
              }).show();
          break;
        }

        ++i;
      }
    }
  }

  /**
   * The position is sent unchanged, so position 1 becomes "1".
   */
  public final void updateSexAndRefresh(int index) {
    Map<String, String> request;
    request = new HashMap();
    String sex;
    sex = String.valueOf(index);
    request.put("sex", sex);
    updateDevice(request);
  }

  // Ages are stored one-based, list positions are zero-based
  public final void updateAgeAndRefresh(int index) {
    String age;
    // For example, position 2 becomes age "3".
    age = String.valueOf(index + 1);
    Map<String, String> request;
    request = new HashMap();
    request.put("age", age);
    updateDevice(request);
  }
}
