/*
 * Builds and submits a pocket-money contract for one device. initViews reads the daily amount,
 * optional day count and device id from the launching intent, and fills in both parties' names and
 * today's date. The rules button opens a dialog seeded with the current rule rows, and
 * updateRulesView rebuilds those rows and the '#'-joined rules string. The record button starts an
 * activity whose "path" result becomes audioPath. The title bar's right text then posts
 * everything, with that file, as one multipart form; on a successful response the local file is
 * deleted and the activity finishes with RESULT_OK.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.habit.SeaSnailActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.views.LoadDialog;
import com.telnovex.timer.views.dialog.PocketMoneyItemDialog;


import app.util.DensityUtil;
import app.util.DateUtils;
import app.util.ToastHelper;
import app.prefs.AppSettings;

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

import app.binding.MainScreenBinding3;

public class CreatePocketContractActivity extends BaseActivity<MainScreenBinding3> implements View.OnClickListener {

    /**
     * Request code for the recording activity; onActivityResult acts only on a result that carries
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_PICK_AUDIO = 1000;

    /**
     * Both are set once in initViews from the intent and go into the upload as decimal strings;
     * days is 0 when the previous screen sent an empty day count.
     */
    public int moneyPerDay, days;
    /**
     * Selected rules joined by '#', kept in step with the rows of rulesLayout by updateRulesView;
     * it stays empty until rules are chosen and is sent as it stands in the form.
     */
    public String rules = "";
    public String timePalaceId;
    /**
     * Local file path returned by the recording activity; it stays null until such a result
     * arrives, and while null it blocks submission in onClick.
     */
    public String audioPath;

    /**
     * Loaded in initViews and reused for every rule row created later, so initViews must run
     * before updateRulesView.
     */
    public Typeface typeface;

    @Override
    public int getLayoutId() {
        return R.layout.M;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another request code, or a cancelled one, leaves audioPath unchanged, so
        // an earlier recording is kept.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_AUDIO) {
            audioPath = data.getStringExtra("path");
        }
    }

    @Override
    public void onClick(View v) {
        MainScreenBinding3 viewBinding = binding;
        if (v == viewBinding.titleBar.back) {
            finish();
        } else if (v == binding.recordButton) {
            // The reply comes back through onActivityResult under REQUEST_PICK_AUDIO.
            presenter.launchForResultWithInt(
                    0,
                    SeaSnailActivity.class, REQUEST_PICK_AUDIO);
        } else if (v == binding.titleBar.rightText) {
            // Submission needs a recording: without one a toast is shown and no request is made.
            if (audioPath == null) {
                ToastHelper.showTimed(getActivity(), getString(R.string.Cw));
                return;
            }

            uploadAudio();
        } else if (v == binding.rulesButton) {
            // Rebuilds the current selection from the view tree rather than from the rules field.
            // Each row built by updateRulesView is a LinearLayout whose child 1 is the TextView
            // after the icon, so that text is taken; a plain TextView child is read directly, and
            // any other view is skipped.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < binding.rulesLayout.getChildCount(); i++) {
                View child = binding.rulesLayout.getChildAt(i);
                if (child instanceof LinearLayout) {
                    child = ((LinearLayout) child).getChildAt(1);
                }
                if (child instanceof TextView) {
                    datas.add(((TextView) child).getText().toString());
                }
            }
            PocketMoneyItemDialog dialog = new PocketMoneyItemDialog(getActivity(), datas);
            // The dialog hands back the full new list, which replaces every existing row and the
            // rules string.
            dialog.setStringsListener(select -> updateRulesView(select));
            dialog.show();
        }
    }

    /**
     * Sends the contract as a multipart POST and handles the reply asynchronously; the loading
     * dialog shown here is dismissed on each outcome, whether the call fails or a response
     * arrives.
     */
    private void uploadAudio() {
        LoadDialog.showLoading(this.getActivity());

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File file = new File(audioPath);
        // The recording is sent as a generic binary stream under the audio_data part, named after
        // the local file.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        builder.addFormDataPart("audio_data", file.getName(), fileBody);

        // The stored user's access token goes with the request; the remaining parts carry the
        // contract terms, with the two names taken from the edit fields as typed at submission
        // time.
        builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        builder.addFormDataPart("time_palace_id", timePalaceId);
        builder.addFormDataPart("party_a_name", binding.partyAName.getText().toString());
        builder.addFormDataPart("party_b_name", binding.partyBName.getText().toString());
        builder.addFormDataPart("create_time", DateUtils.currentTime());
        // Integers become strings through + "", so for example moneyPerDay 20 is sent as "20" and
        // days 0 as "0".
        builder.addFormDataPart("money_for_day", moneyPerDay + "");
        builder.addFormDataPart("day", days + "");
        builder.addFormDataPart("rules", rules);

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://pocket-api.example:5010/tm_api/v5/app/create_pocket_money/")
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's background thread, so both callbacks hop back with
        // runOnUiThread before touching dialogs, toasts or the activity.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // this::showFailure refers to the anonymous Callback's own private method,
                        // not to a method of the activity.
                        runOnUiThread(this::showFailure);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is never read; handleResponse consults only the status code, so
                        // the response is closed at once.
                        response.close();
                        runOnUiThread(() -> handleResponse(response));
                    }

                    private void showFailure() {
                        LoadDialog.dismissLoading(getActivity());
                        ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
                    }

                    private void handleResponse(Response response) {
                        // isSuccessful means an HTTP status from 200 to 299; the body is not
                        // inspected, so any 2xx counts as saved.
                        if (response.isSuccessful()) {
                            LoadDialog.dismissLoading(getActivity());
                            // 删除录音
                            new File(audioPath).delete();
                            // RESULT_OK tells CreatePocketMoneyActivity, which started this screen
                            // with REQUEST_CREATE_CONTRACT, to finish as well.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A non-2xx status leaves audioPath and the form as they are, so the
                            // user can submit again.
                            LoadDialog.dismissLoading(getActivity());
                            ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
                        }
                    }
                });
    }


    @Override
    public void initViews() {
        // 顶部
        binding.titleBar.back.setImageResource(R.drawable.D6);
        binding.titleBar.rightText.setText(getString(R.string.kp));
        binding.titleBar.rightText.setTextColor(getResources().getColor(R.color.C2));

        // The font comes from the app's assets and is applied only to direct TextView children of
        // contentLayout; nested views keep their own font.
        typeface = Typeface.createFromAsset(getAssets(), "pingfangscbold.ttf");
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            if (binding.contentLayout.getChildAt(i) instanceof TextView) {
                ((TextView) binding.contentLayout.getChildAt(i)).setTypeface(typeface);
            }
        }

        // param1 must be a decimal integer string, since Integer.parseInt throws otherwise;
        // CreatePocketMoneyActivity sends the money field's text only after checking that it is
        // not empty.
        moneyPerDay = Integer.parseInt(getIntent().getStringExtra("param1"));
        // param2 is empty when the previous screen chose no day limit, which maps to days 0;
        // otherwise it must parse as an integer, for example "30" gives 30.
        if (getIntent().getStringExtra("param2").equals("")) {
            days = 0;
        } else {
            days = Integer.parseInt(getIntent().getStringExtra("param2"));
        }
        // moneyPerDay is passed as the format argument of the Jl string.
        binding.moneyPerDayText.setText(getString(R.string.Jl, moneyPerDay));
        timePalaceId = getIntent().getStringExtra("param3");
        // param3 is the device id forwarded from the previous screen's "key" extra; it has to
        // match a stored device, because its nick name is read straight away.
        Device device = AppSettings.getDeviceById(getActivity(), timePalaceId);
        binding.partyAName.setText(AppSettings.getUser(getActivity()).getNick_name());
        binding.partyBName.setText(device.getNick_name());

        // Both parties' dates show today in the same pattern.
        binding.partyADate.setText(DateUtils.formatNow("yyyy年MM月dd日"));
        binding.partyBDate.setText(DateUtils.formatNow("yyyy年MM月dd日"));
    }

    @Override
    public MainScreenBinding3 createBinding() {
        return MainScreenBinding3.inflate(getLayoutInflater());
    }

    /**
     * Replaces every rule row with one row per item, each an icon followed by a 12sp TextView in
     * the shared typeface, and rebuilds the rules string in the same order.
     */
    public final void updateRulesView(List<String> rules) {
        binding.rulesLayout.removeAllViews();
        this.rules = "";
        for (int i = 0; i < rules.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row's 15dp top margin and the text's 5dp left margin are converted to pixels for
            // the screen density.
            rowParams.setMargins(0, DensityUtil.dp2px(this, 15), 0, 0);
            linearLayout.setLayoutParams(rowParams);
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.w0);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(this.getActivity());
            textView.setText(rules.get(i));
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.g2));
            textParams.setMargins(DensityUtil.dp2px(this, 5), 0, 0, 0);
            textView.setLayoutParams(textParams);
            textView.setTypeface(typeface);
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            binding.rulesLayout.addView(linearLayout);
            // For ["a","b"] the loop builds "a#b#" and the trim below gives "a#b".
            this.rules += rules.get(i) + "#";
        }
        // An empty list leaves "" as it is, so substring is never called on an empty string.
        if (!this.rules.equals("")) {
            this.rules = this.rules.substring(0, this.rules.length() - 1);
        }
    }

    @Override
    public void setListeners() {
        // All four clickable views route to onClick, which tells them apart by identity.
        super.setListeners();
        binding.titleBar.back.setOnClickListener(this);
        binding.recordButton.setOnClickListener(this);
        binding.titleBar.rightText.setOnClickListener(this);
        binding.rulesButton.setOnClickListener(this);
    }
}
