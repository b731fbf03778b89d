/*
 * Shows schedule rows recognized by OCR and passed in the intent. The user can edit each row's
 * content, start time and end time, add rows, and then upload the whole list as JSON to the
 * schedule collection endpoint. Saving first resolves a device id from the intent, the single
 * stored device or a picker. It then validates rows with findFirstInvalid, and either submits
 * straight to an existing collection or asks for collection settings through EditCollectionDialog.
 * The results list is shared with OcrResultAdapter, so every edit changes it in place and then
 * refreshes the adapter.
 */
package com.telnovex.timer.activities.calendar;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.StringCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.EditCollectionDialog;
import com.telnovex.timer.views.widget.views.WheelView;

import app.adapter.OcrResultAdapter;
import app.adapter.TextListAdapter;
import app.binding.RecyclerPageBinding3;
import app.prefs.AppSettings;
import app.util.LogUtil;
import app.util.NumberListUtil;
import app.util.StringUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrResultActivity extends BaseActivity<RecyclerPageBinding3> implements View.OnClickListener {
    /**
     * Device id sent as time_palace_id. It comes from the "key" extra or is chosen during save,
     * and once set it stays, so later saves skip device selection.
     */
    public String timePalaceId;
    public RecyclerView recyclerView;
    public OcrResultAdapter adapter;
    public ImageView closeIcon;
    public TextView addItemText;
    public TextView hintText;
    /**
     * The same list instance is handed to the adapter as its backing data, so changes made here
     * appear after notifyDataSetChanged.
     */
    public List<OcrResult> results;
    /**
     * When non-null, this switches the left button and title texts, changes the flag returned by
     * finishWithResult, and is forwarded as share_id on upload.
     */
    public String shareId;
    /**
     * When non-null, saving skips the collection settings dialog and uploads against this
     * collection id.
     */
    public String collectionId;
    public Button finishButton;
    public Button confirmButton;


    @Override
    public RecyclerPageBinding3 createBinding() {
        return RecyclerPageBinding3.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.V0;
    }

    @Override
    public void initView() {
        recyclerView = binding.recyclerView;
        finishButton = binding.bottomBar.leftButton;
        confirmButton = binding.bottomBar.rightButton;
        closeIcon = binding.titleBar.backIcon;
        hintText = binding.titleBar.titleText;
        addItemText = binding.titleBar.rightText;
        closeIcon.setOnClickListener(this);
        addItemText.setOnClickListener(this);
        closeIcon.setImageResource(R.drawable.D6);
        addItemText.setText(R.string.r6);
        addItemText.setTextColor(getResources().getColor(R.color.b0));
        confirmButton.setText(getString(R.string.kp));
        results = (List<OcrResult>) getIntent().getSerializableExtra("data");
        shareId = getIntent().getStringExtra("share_id");
        collectionId = getIntent().getStringExtra("collectionId");
        timePalaceId = getIntent().getStringExtra("key");

        if (shareId != null) {
            finishButton.setText(R.string.Ko);
            hintText.setText(R.string.sp);
        } else {
            finishButton.setText(R.string.ap);
            hintText.setText(R.string.Dl);
        }


        finishButton.setOnClickListener(v -> {
            finishWithResult(v);

        });

        confirmButton.setOnClickListener(v -> {
            onSaveClick(v);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter = new OcrResultAdapter(this, results);

        // The adapter reports which field was tapped through type: 2 for content, 0 for start
        // time, and any other value for end time (see onItemEdit).
        adapter.setListener((value, type, position) -> {
            onItemEdit(value, type, position);
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Leaves without uploading. The caller reads "flag": 0 when there is no share id and 1 when
     * there is one, while a successful upload returns 2 instead.
     */
    private void finishWithResult(View v) {
        Intent intent = new Intent();
        intent.putExtra("flag", shareId == null ? 0 : 1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Resolves the device before validating. With no stored devices it shows the shop dialog and
     * stops. With exactly one it uses that device without asking. With several it opens a picker,
     * and the selection continues into checkAndSave.
     */
    private void onSaveClick(View v) {
        // 处理数据提交
        if (timePalaceId == null) {
            MainListNews devices = AppSettings.getMainDevices(this);
            if (devices == null || devices.getDevices() == null || devices.getDevices().size() == 0) {
                showNoShopDialog();
                return;
            } else if (devices.getDevices().size() == 1) {
                timePalaceId = devices.getDevices().get(0).getTime_palace_id();
                checkAndSave();
                return;
            }

            showDevicePicker(devices.getDevices());

        } else {
            checkAndSave();

        }
    }

    public final void updateContent(int pos, String value) {
        results.get(pos).setContent(value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Setting a start time re-sorts the whole list, so the row at pos may move elsewhere; this is
     * why the adapter is fully refreshed rather than notified for one position.
     */
    public final void updateStartTime(int pos, String value) {

        results.get(pos).setStart_time(value);
        sortByStartTime();
        adapter.notifyDataSetChanged();
    }

    public final void updateEndTime(int pos, String value) {
        results.get(pos).setEnd_time(value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each editor writes back to the position captured when the row was tapped.
     */
    public final void onItemEdit(String value, int type, int position) {
        if (type == 2) {
            showNameInput(value, (v) -> {
                updateContent(position, v);
            });
        } else if (type == 0) {
            showTimePicker(value, getString(R.string.e9), (v) -> {
                updateStartTime(position, v);
            });
        } else {
            showTimePicker(value, getString(R.string.Z8), (v) -> {
                updateEndTime(position, v);
            });
        }
    }


    /**
     * Receives the collection name, repeat type, repeat rule and holiday filter chosen in
     * EditCollectionDialog.
     */
    public final void saveCollection(String name, String typeValue, String rule, boolean workdayOnly) {
        submitOcrResult(name, new Gson().toJson(results), typeValue, rule, workdayOnly);
    }

    /**
     * Runs only once a device id is known. It rejects an empty list, then reports the first
     * invalid row with a message built from that row's content and the kind of error, and only
     * after that uploads.
     */
    public final void checkAndSave() {

        if (results.size() == 0) {
            ToastHelper.showTimed(getActivity(), getString(R.string.q9));
            return;
        }

        int[] index = findFirstInvalid(results);
        if (!(index[0] == -1 && index[1] == -1)) {
            // Maps the error code from findFirstInvalid to a message fragment; any code not listed
            // gives an empty fragment.
            String start = index[1] == 0 ? getString(R.string.Ht) : index[1] == 1 ? getString(R.string.y9) : index[1] == 2 ? getString(R.string.er) : index[1] == 3 ? getString(R.string.Jt) : index[1] == 5 ? getString(R.string.dr) : "";


            String content = results.get(index[0]).getContent();
            // Null content is shown as an empty string in the message.
            if (content == null) {
                content = "";
            }
            ToastHelper.showTimed(getActivity(), getString(R.string.vd, content, start));
            return;
        }

        LogUtil.log(new Gson().toJson(results));
        if (collectionId != null) {
            // For an existing collection only the rows are sent, with no name or repeat settings.
            submitOcrResult(null, new Gson().toJson(results), null, null, false);
        } else {
            new EditCollectionDialog(this).setSubmitListener((x, t, r, b) -> {
                saveCollection(x, t, r, b);
            }).show();
        }


    }

    /**
     * Compares hours first, then minutes, and equal times count as not after. For example, "08:30"
     * to "09:00" gives 9 > 8, so true, while "09:00" to "09:00" gives false. Both strings must
     * already have passed isValidTime, or the split or the parse can throw.
     */
    public final boolean isEndAfterStart(String start, String end) {

        String[] startTime = start.split(":");
        String[] endTime = end.split(":");

        int startHour = Integer.parseInt(startTime[0]);
        int startMin = Integer.parseInt(startTime[1]);
        int endHour = Integer.parseInt(endTime[0]);
        int endMin = Integer.parseInt(endTime[1]);

        if (endHour > startHour) {
            return true;
        } else if (endHour == startHour && endMin > startMin) {
            return true;
        }

        return false;
    }

    /**
     * 0 开始时间错误
     * 1 结束时间错误
     * 2 内容为空
     * 3 开始结束时间冲突
     * 5 内容校验未通过
     */
    public final int[] findFirstInvalid(List<OcrResult> list) {

        // Returns {row index, error code}, or {-1, -1} when every row passes. Rows whose start,
        // end and content are all empty are skipped. Checks run in the order of the code list
        // above and stop at the first failure. For example, a row "10:00"–"09:30" with content
        // passes codes 0 to 2 and stops at 3, giving {i, 3}.
        int[] r = {-1, -1};

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getStart_time()) && TextUtils.isEmpty(list.get(i).getEnd_time()) && TextUtils.isEmpty(list.get(i).getContent())) {
                continue;
            }


            // Empty times are allowed; only non-empty ones must parse.
            if (!TextUtils.isEmpty(list.get(i).getStart_time()) && !isValidTime(list.get(i).getStart_time())) {
                r[0] = i;
                r[1] = 0;
                break;
            }

            if (!TextUtils.isEmpty(list.get(i).getEnd_time()) && !isValidTime(list.get(i).getEnd_time())) {
                r[0] = i;
                r[1] = 1;
                break;
            }

            // A row that is not fully empty must have content, even when it has no times.
            if (TextUtils.isEmpty(list.get(i).getContent())) {
                r[0] = i;
                r[1] = 2;
                break;
            }

            if (!TextUtils.isEmpty(list.get(i).getStart_time()) && !TextUtils.isEmpty(list.get(i).getEnd_time()) && !isEndAfterStart(list.get(i).getStart_time(), list.get(i).getEnd_time())) {
                r[0] = i;
                r[1] = 3;
                break;
            }

            if (!TextUtils.isEmpty(list.get(i).getContent()) && StringUtil.isInvalidContent(list.get(i).getContent())) {
                r[0] = i;
                r[1] = 5;
                break;
            }

        }

        return r;
    }

    /**
     * Accepts any string containing a colon whose first two parts parse as integers, so both "7:5"
     * and "12:30:45" pass; hour and minute ranges are not checked here.
     */
    public final boolean isValidTime(String time) {
        if (!time.contains(":")) {
            return false;
        }
        String[] split = time.split(":");
        if (split.length < 2) {
            return false;
        }
        try {
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Orders rows by start_time compared as strings, so zero-padded values such as "09:05" and
     * "10:00" sort in clock order.
     */
    public final void sortByStartTime() {
        results.sort(Comparator.comparing(OcrResult::getStart_time));
    }

    /**
     * Builds a dialog with two wheels, one for hours and one for minutes. The wheel position is
     * used directly as the number, so the padded lists must start at zero. OK reports the picked
     * time, and cancel reports an empty string.
     */
    public final void showTimePicker(String time, String title, StringCallback callback) {
        View content = LayoutInflater.from(this).inflate(R.layout.Z1, null);
        WheelView hourPicker = content.findViewById(R.id.Tp);
        WheelView minutePicker = content.findViewById(R.id.Vp);
        int hour = 0;
        int minute = 0;
        // A null or unparseable time preselects position 0 on both wheels.
        if (time != null && isValidTime(time)) {
            hour = Integer.parseInt(time.split(":")[0]);
            minute = Integer.parseInt(time.split(":")[1]);
        }


        List<String> hours = NumberListUtil.zeroPaddedList(24);
        List<String> minutes = NumberListUtil.zeroPaddedList(60);

        TextListAdapter hourAdapter = new TextListAdapter(this, hours);
        hourPicker.setVisibleItems(3);
        hourPicker.setViewAdapter(hourAdapter);
        hourPicker.setCurrentItem(hour);
        TextListAdapter minuteAdapter = new TextListAdapter(this, minutes);
        minutePicker.setVisibleItems(3);
        minutePicker.setViewAdapter(minuteAdapter);
        minutePicker.setCurrentItem(minute);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(title);
        builder.customView(content, false);
        builder.positiveText(getString(R.string.B9));
        builder.negativeText(getString(R.string.q5));

        builder.callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void onPositive(MaterialDialog dialog) {
                // The result is built from the wheel positions, not from the adapter's text.
                String value = StringUtil.twoDigits(hourPicker.getCurrentItem()) + ":" + StringUtil.twoDigits(minutePicker.getCurrentItem());
                if (callback != null) {
                    callback.onResult(value);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                if (callback != null) {
                    // Cancel still calls back with an empty string, so the edited time is cleared
                    // rather than left unchanged.
                    callback.onResult("");
                }
            }
        });

        builder.show();
    }


    /**
     * Single-line text input prefilled with the current content; the entered text goes through
     * submitInput.
     */
    public final void showNameInput(String initValue, StringCallback callback) {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.af))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(initValue, null, (dialog, input) -> submitInput(callback, dialog, input))
                .positiveText(getString(R.string.B9))
                .show();
    }

    /**
     * Empty input is dropped without calling back, so content cannot be cleared through this
     * dialog.
     */
    public static void submitInput(StringCallback callback, MaterialDialog dialog, CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        if (callback != null) {
            callback.onResult(input.toString());
        }
    }

    /**
     * Shown when no devices are stored. The positive button opens ShopListActivity, and the
     * negative button only dismisses.
     */
    public final void showNoShopDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.f4));
        builder.positiveText(getString(R.string.B9));
        builder.negativeText(getString(R.string.y4));
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                startActivity(new Intent().setClass(activityForDialog(OcrResultActivity.this), ShopListActivity.class));
            }
        });
        builder.show();
    }

    public static Activity activityForDialog(OcrResultActivity ocrResultActivity) {
        return ocrResultActivity.getActivity();
    }


    /**
     * Lists devices by nick name; the tapped position indexes back into the same devices list.
     */
    public final void showDevicePicker(List<Device> devices) {
        List<String> names = new ArrayList<>();
        for (Device device : devices) {
            names.add(device.getNick_name());
        }


        new MaterialDialog.Builder(this)
                .title(getString(R.string.Pr))
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> onDeviceSelected(devices, dialog, itemView, position, text))
                .show();
    }

    /**
     * Stores the chosen device id in the field, so later saves reuse it without asking again.
     */
    public final void onDeviceSelected(List<Device> devices, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        timePalaceId = devices.get(position).getTime_palace_id();
        checkAndSave();
    }


    /**
     * Uploads the rows as json_str together with the token and device id. It adds either
     * collection_id or the new collection's name and optional repeat settings, with filter_holiday
     * set to "1" or "0". It returns silently when no device id is set.
     */
    public final void submitOcrResult(String name, String data, String typeValue, String rule, boolean workdayOnly) {

        if (timePalaceId == null) {
            return;
        }
        // Blocking progress dialog; both response callbacks dismiss it.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).content(getString(R.string.pp)).progress(true, 0).show();
        Map<String, String> param = new HashMap<>();
        param.put("access_token", AppSettings.getUser(this).getAccess_token());
        param.put("time_palace_id", timePalaceId);
        param.put("json_str", data);

        if (collectionId != null) {
            param.put("collection_id", collectionId);

        } else {
            param.put("name", name);
            if (rule != null) {
                param.put("repeat_rule", rule);
            }
            if (typeValue != null) {
                param.put("repeat_type", typeValue);
            }

            param.put("filter_holiday", workdayOnly ? "1" : "0");
        }

        if (shareId != null) {
            param.put("share_id", shareId);
        }


        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleCollectionAdd(param);

        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                materialDialog.dismiss();
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object t) {
                super.onSYouSuccess(t);
                materialDialog.dismiss();
                BaseModel baseModel = (BaseModel) t;
                // Only code "200" finishes with flag 2. Any other code shows the server message
                // and keeps the screen open, so the rows can be edited and saved again.
                if (baseModel.getCode().equals("200")) {


                    setResult(Activity.RESULT_OK, new Intent().putExtra("flag", 2));
                    finish();
                } else {
                    ToastHelper.showTimed(activityForToast(OcrResultActivity.this), baseModel.getMsg());
                }

            }
        });
    }

    public static Activity activityForToast(OcrResultActivity ocrResultActivity) {
        return ocrResultActivity.getActivity();
    }


    /**
     * Both title bar views registered in initView share this handler and are told apart by id. One
     * finishes without setting a result; the other appends a row through the adapter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.C7) {
            finish();
        } else if (v.getId() == R.id.lm) {
            adapter.addItem();
            // Scrolls to the last position so the newly added row is visible.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
