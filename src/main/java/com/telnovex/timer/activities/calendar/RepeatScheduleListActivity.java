/*
 * Shows how many schedules a device has for each repeat type, and lets the user open one type's
 * detail list or delete every schedule. initViews reads the "key" extra, looks up the device in
 * AppSettings and sends clicks from the back image, the ten rows and the add image to onClick.
 * Each time the screen resumes with a device, loadTimeSummary fetches the counts into scheduleList
 * and writes them into the labels. onClick then reads scheduleList to decide whether a row may
 * open DetailDaysListActivity, and a confirmed delete asks the server to clear the schedules and,
 * on success, reloads the counts.
 */
package com.telnovex.timer.activities.calendar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.ScheduleList;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import app.util.ToastHelper;

import app.binding.ListItemBinding;

import retrofit2.Call;

public class RepeatScheduleListActivity extends BaseActivity<ListItemBinding> implements View.OnClickListener {

    public ImageView backImage;
    public TextView noneCountText;
    public TextView dayCountText;
    public TextView workDayCountText;
    public TextView monthCountText;
    public TextView yearCountText;
    public TextView defineCountText;
    public TextView weekendCountText;
    public TextView copyCountText;
    public TextView aibinCountText;
    public TextView holidayCountText;
    public ImageView addImage;

    /**
     * Resolved in initViews from the "key" extra; stays null when AppSettings has no matching
     * device, and then neither loading nor deleting runs.
     */
    public Device device;
    /**
     * Last summary returned by the server; null until the first successful load, and while it is
     * null every row click is ignored.
     */
    public ScheduleList scheduleList;

    @Override
    public int getLayoutId() {
        return R.layout.B0;
    }

    @Override
    public void onClick(View view) {
        // Each row opens its detail list by type (0-9) only when it has entries.
        int currentViewType = -1;
        // The back view finishes and returns before the type dispatch below, so it never opens a
        // detail list.
        if (view.getId() == R.id.C7) {
            finish();
            return;
        } else if (view.getId() == R.id.sa) {
            // Example: if getNone() returns 3 the type becomes 0, while 0 or a null summary keeps
            // it at -1 and nothing opens; the branches below follow the same pattern for types 1
            // to 9.
            currentViewType = scheduleList != null && scheduleList.getNone() > 0 ? 0 : currentViewType;

        } else if (view.getId() == R.id.ga) {
            currentViewType = scheduleList != null && scheduleList.getDay() > 0 ? 1 : currentViewType;

        } else if (view.getId() == R.id.ha) {
            currentViewType = scheduleList != null && scheduleList.getDefine() > 0 ? 2 : currentViewType;

        } else if (view.getId() == R.id.va) {
            currentViewType = scheduleList != null && scheduleList.getWork_day() > 0 ? 3 : currentViewType;

        } else if (view.getId() == R.id.ua) {
            currentViewType = scheduleList != null && scheduleList.getweekend() > 0 ? 4 : currentViewType;

        } else if (view.getId() == R.id.qa) {
            currentViewType = scheduleList != null && scheduleList.getMonth() > 0 ? 5 : currentViewType;

        } else if (view.getId() == R.id.wa) {
            currentViewType = scheduleList != null && scheduleList.getYear() > 0 ? 6 : currentViewType;

        } else if (view.getId() == R.id.Z9) {
            currentViewType = scheduleList != null && scheduleList.getAibin() > 0 ? 7 : currentViewType;

        } else if (view.getId() == R.id.ea) {
            currentViewType = scheduleList != null && scheduleList.getCopy() > 0 ? 8 : currentViewType;

        } else if (view.getId() == R.id.ma) {
            currentViewType = scheduleList != null && scheduleList.getHoliday() > 0 ? 9 : currentViewType;

        } else if (view.getId() == R.id.H7) {
            // This branch leaves the type at -1, so it only shows the confirmation dialog, whose
            // positive button runs onDeleteConfirmed.
            new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.I7)).positiveText(getString(R.string.rx))
                    .negativeText(getString(R.string.mj))
                    .onPositive((dialog, action) -> onDeleteConfirmed(dialog, action))
                    .show();
        }
        // -1 covers an unmatched view, a row whose count is 0 or less, and a missing summary.
        if (currentViewType != -1) {
            Intent intent = new Intent();
            intent.putExtra("type", currentViewType);
            // Forwards the same "key" this screen received, so the detail list addresses the same
            // device.
            intent.putExtra("key", getIntent().getStringExtra("key"));
            intent.setClass(this, DetailDaysListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Called only from the dialog's positive button; the dialog and action arguments are not read.
     */
    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction action) {
        deleteAllSchedules();
    }

    @Override
    public void initViews() {
        backImage = binding.includedHeader.backImage;
        addImage = binding.includedHeader.addImage;
        // Labels are not paired with bindings in numeric order (the none count sits in
        // labelSeven), so any change to the layout must keep these pairs in step.
        noneCountText = binding.labelSeven;
        dayCountText = binding.labelThree;
        workDayCountText = binding.labelNine;
        monthCountText = binding.labelSix;
        yearCountText = binding.labelTen;
        defineCountText = binding.labelFour;
        weekendCountText = binding.labelEight;
        copyCountText = binding.labelTwo;
        aibinCountText = binding.labelOne;
        holidayCountText = binding.labelFive;

        backImage.setOnClickListener(this);
        binding.rowSeven.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);
        binding.rowEight.setOnClickListener(this);
        binding.rowNine.setOnClickListener(this);
        binding.rowSix.setOnClickListener(this);
        binding.rowTen.setOnClickListener(this);
        binding.rowFour.setOnClickListener(this);
        binding.rowOne.setOnClickListener(this);
        binding.rowTwo.setOnClickListener(this);
        binding.rowFive.setOnClickListener(this);
        addImage.setOnClickListener(this);
        String key = getIntent().getStringExtra("key");
        // The lookup runs here, before onResume, so onResume can test device before the first
        // load.
        device = AppSettings.getDeviceById(getActivity(), key);

        backImage.setImageResource(R.drawable.D6);
        addImage.setImageResource(R.drawable.Tb);
    }

    /**
     * Does nothing without a device; otherwise it sends the user's access token and the device's
     * time_palace_id.
     */
    private void deleteAllSchedules() {
        if (device == null) {
            return;
        }
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).scheduleDelAll(AppSettings.getUser(getActivity()).getAccess_token(), device.getTime_palace_id());
        APIHttpClient client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int statusCode) {
                // A failure is left entirely to the base handler; the counts are not touched.
                super.onFailure(error, statusCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                // Success is the string code "200": a toast appears and the summary reloads so
                // every label reflects the deletion, while any other code shows the server's
                // message.
                if (data.getCode().equals("200")) {
                    ToastHelper.showTimed(getActivity(), getString(R.string.p5));
                    loadTimeSummary();
                } else {
                    ToastHelper.showTimed(getActivity(), data.getMsg());
                }
            }
        });
    }

    /**
     * Requires a non-null device, because it calls device.getDevice_id() without a check; both
     * callers test device first. It sends the access token, user id, the flag true and the device
     * id.
     */
    private void loadTimeSummary() {
        boolean date = true;
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).time_manage_item_summary(AppSettings.getUser(getActivity()).getAccess_token(), AppSettings.getUser(getActivity()).getUser_id(), date, device.getDevice_id());
        APIHttpClient client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                if (data.getCode().equals("200")) {
                    // The stored summary is replaced even when the new data is null; the labels
                    // then keep their old text, but row clicks are ignored until a later load
                    // returns data.
                    scheduleList = (ScheduleList) data.getData();
                    if (scheduleList != null) {
                        // Each count becomes text through string concatenation, so a count of 5
                        // shows as "5".
                        noneCountText.setText(scheduleList.getNone() + "");
                        dayCountText.setText(scheduleList.getDay() + "");
                        workDayCountText.setText(scheduleList.getWork_day() + "");
                        defineCountText.setText(scheduleList.getDefine() + "");
                        monthCountText.setText(scheduleList.getMonth() + "");
                        yearCountText.setText(scheduleList.getYear() + "");
                        weekendCountText.setText(scheduleList.getweekend() + "");
                        defineCountText.setText(scheduleList.getDefine() + "");
                        copyCountText.setText(scheduleList.getCopy() + "");
                        aibinCountText.setText(scheduleList.getAibin() + "");
                        holidayCountText.setText(scheduleList.getHoliday() + "");
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), data.getMsg() + "");
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the counts after returning from a detail list.
        super.onResume();
        if (device != null) {
            loadTimeSummary();
        }

    }

    @Override
    public ListItemBinding createBinding() {
        return ListItemBinding.inflate(getLayoutInflater());
    }

}
