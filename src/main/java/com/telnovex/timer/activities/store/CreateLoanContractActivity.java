/*
 * Shows a loan contract in one of two modes chosen by the "flag" extra. With flag 0 it is a draft
 * built from the amount, days, rate and device key passed by the loan form. With any other flag it
 * shows a signed Loan parcel read-only and can play that loan's recorded contract. In draft mode
 * the user records audio on a separate screen, whose returned path is kept in audioPath. Submit
 * then uploads that audio together with the terms that initViews stored in fields, and on success
 * deletes the recording, returns RESULT_OK and finishes.
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.habit.SeaSnailActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.Loan;
import com.telnovex.timer.views.LoadDialog;

import app.binding.ContractScreenBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import util.MoneyUtils;
import app.util.ToastHelper;

import androidx.annotation.Nullable;

import player.AudioPlayer;
import player.DemoPlayerListener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CreateLoanContractActivity extends BaseActivity<ContractScreenBinding>
        implements View.OnClickListener {

    /**
     * Matched in onActivityResult to pick up the recorded audio path.
     */
    public final static int REQUEST_CODE_RECORD = 1000;

    public float interestRate;
    public int loanDay;
    /**
     * Daily repayment already formatted with one decimal; it is shown on screen and sent in the
     * upload exactly as this string.
     */
    public String backForDay;

    public float totalLoan;
    /**
     * Device id from the "key" extra in draft mode; it is used both to look up the device's
     * nickname and as the upload's time_palace_id.
     */
    public String timePalaceId;

    /**
     * Stays null until the recording screen returns RESULT_OK; the submit button refuses to upload
     * while it is null.
     */
    public String audioPath;

    /**
     * Assigned only when flag is nonzero; the play button handler reads it to find the contract
     * audio URL.
     */
    public Loan loan;

    public Typeface typeface;

    @Override
    public ContractScreenBinding createBinding() {
        return ContractScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_loan_contract;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_RECORD) {
            // The recording screen returns the saved audio file's path in the "path" extra.
            audioPath = data.getStringExtra("path");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.uploadBar.backButton) {
            finish();
        } else if (v == binding.recordButton) {
            // The recording result returns through onActivityResult under REQUEST_CODE_RECORD.
            presenter.launchForResultWithInt(3, SeaSnailActivity.class, REQUEST_CODE_RECORD);
        } else if (v == binding.uploadBar.confirmButton) {
            if (audioPath == null) {
                ToastHelper.showTimed(getActivity(), getString(R.string.contract_record_first));
                return;
            }
            uploadLoanContract();
        } else if (v == binding.playButton){
            if(loan.getContract_url()!=null)
                playContract(loan.getContract_url());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {

        binding.uploadBar.backButton.setImageResource(R.drawable.ic_back_dark);
        binding.uploadBar.confirmButton.setText(getString(R.string.contract_submit));
        binding.uploadBar.confirmButton.setTextColor(getResources().getColor(R.color.contract_submit_text));

        // A missing "flag" extra counts as 0, which selects draft mode.
        int flag = getIntent().getIntExtra("flag", 0);

        interestRate = getIntent().getFloatExtra("rate", 0);

        if (flag == 0) {
            totalLoan = getIntent().getFloatExtra("loan_money", 0);
            loanDay = getIntent().getIntExtra("loan_day", 0);
            timePalaceId = getIntent().getStringExtra("key");
            Device device = AppSettings.getDeviceById(getActivity(), timePalaceId);

            binding.headerHint.setText(device.getNick_name());

            // The date pattern follows the app language, and the same choice is repeated for the
            // end date below.
            String format = "yyyy/MM/dd";
            if (AppSettings.isChineseLanguage(this)) {
                format = "yyyy年MM月dd日";
            }
            String date = DateUtils.formatToday(format);
            binding.headerTitle.setText(getString(R.string.contract_amount_text, device.getNick_name(), MoneyUtils.formatAmount("" + totalLoan), totalLoan));

            // daily repayment: principal plus interest, spread over the loan days
            float back = (totalLoan + totalLoan * interestRate / 100) / loanDay;
            // Locale.US keeps a dot as the decimal separator whatever the device locale. For
            // example, 100 borrowed at rate 10 for 7 days gives (100 + 10) / 7 = 15.714…, which
            // formats as "15.7".
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            backForDay = df.format(back);
            binding.timeClock.setText(getString(R.string.contract_repay_text, interestRate, backForDay));
            // The period runs from today to a date loanDay days later, both written in the same
            // pattern.
            binding.drawButton.setText(getString(R.string.contract_period_text, date, DateUtils.formatDateAfterDays(loanDay, AppSettings.isChineseLanguage(this) ? "yyyy年MM月dd日" : "yyyy/MM/dd")));

            binding.useAiAudio.setText(getString(R.string.contract_signer_label));

            binding.habitName.setText(date);
            binding.audioPath.setText(date);
        } else {

            // Signed mode shows every value from the Loan parcel instead of computing it,
            // including its stored daily repayment and start and end dates.
            loan = getIntent().getParcelableExtra("loan");
            if (loan != null) {

                totalLoan = loan.getTotal_loan();
                binding.headerHint.setText(loan.getParty_name());
                binding.headerTitle.setText(getString(R.string.contract_amount_text, loan.getParty_name(),
                        MoneyUtils.formatAmount("" + totalLoan), totalLoan));

                binding.timeClock.setText(getString(R.string.contract_repay_text, loan.getRate_of_interest(), String.valueOf(loan.getBack_for_day())));
                binding.drawButton.setText(getString(R.string.contract_period_text, loan.getStart_time(), loan.getEnd_time()));

                binding.useAiAudio.setText(getString(R.string.contract_signer_label));

                binding.habitName.setText(loan.getStart_time());
                binding.audioPath.setText(loan.getStart_time());

                // Signed contracts cannot be resubmitted or re-recorded, so submit is removed and
                // the record controls are hidden while the lock text and signed panel appear.
                binding.uploadBar.confirmButton.setVisibility(View.GONE);
                binding.lockText.setVisibility(View.VISIBLE);
                binding.signedPanel.setVisibility(View.VISIBLE);
                binding.recordButton.setVisibility(View.INVISIBLE);
                binding.recordHint.setVisibility(View.INVISIBLE);
                if(loan.getContract_url()!=null)
                    binding.playButton.setVisibility(View.VISIBLE);

            } else {
                finish();
            }
        }

        // Only TextViews that are direct children of habitList get the font; views nested deeper
        // are not visited.
        typeface = Typeface.createFromAsset(getAssets(), "pingfangscbold.ttf");
        for (int i = 0; i < binding.habitList.getChildCount(); i++) {
            if (binding.habitList.getChildAt(i) instanceof TextView) {
                ((TextView) binding.habitList.getChildAt(i)).setTypeface(typeface);
            }
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.uploadBar.backButton.setOnClickListener(this);
        binding.recordButton.setOnClickListener(this);
        binding.uploadBar.confirmButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
    }

    /**
     * Switches the UI to its playing look and streams the given URL through the shared AudioPlayer
     * instance. The listener resets the UI to its idle look and releases the player on stop, on
     * completion and on error, so a later tap can load the audio again.
     */
    private void playContract(String audios){

        binding.encouragePhrases.setText(getString(R.string.contract_playing));
        binding.encouragePhrases.setTextColor(getResources().getColor(R.color.contract_playing_text));
        binding.emptyText.setBackgroundResource(R.drawable.bg_contract_playing);
        binding.playButton.setBackgroundResource(R.drawable.ic_contract_pause);

        AudioPlayer.getInstance()
                .load(audios)
                .setListener(new DemoPlayerListener() {
                    @Override
                    public void onStart(Object item, AudioPlayer audioPlayer) {
                    }

                    @Override
                    public void onPause(Object item, AudioPlayer audioPlayer) {

                    }

                    // Stop, completion and error all run the same idle-state reset, so a change to
                    // the idle look has to be made in all three places.
                    @Override
                    public void onStop(Object item, AudioPlayer audioPlayer) {

                        binding.encouragePhrases.setText(getString(R.string.contract_play));
                        binding.encouragePhrases.setTextColor(getResources().getColor(R.color.contract_idle_text));
                        binding.emptyText.setBackgroundResource(R.drawable.bg_contract_idle);
                        AudioPlayer.getInstance().release();
                        binding.playButton.setBackgroundResource(R.drawable.ic_contract_play);

                    }

                    @Override
                    public void onComplete(Object item, AudioPlayer audioPlayer) {
                        binding.encouragePhrases.setText(getString(R.string.contract_play));
                        binding.encouragePhrases.setTextColor(getResources().getColor(R.color.contract_idle_text));
                        binding.emptyText.setBackgroundResource(R.drawable.bg_contract_idle);
                        AudioPlayer.getInstance().release();
                        binding.playButton.setBackgroundResource(R.drawable.ic_contract_play);
                    }

                    @Override
                    public void onProgress(int progress, Object item, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onSeek(Object item, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onVolumeChanged(int volume) {

                    }

                    @Override
                    public void onError(Object item, AudioPlayer audioPlayer) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.contract_play_failed));
                        binding.encouragePhrases.setText(getString(R.string.contract_play));
                        binding.encouragePhrases.setTextColor(getResources().getColor(R.color.contract_idle_text));
                        binding.emptyText.setBackgroundResource(R.drawable.bg_contract_idle);
                        AudioPlayer.getInstance().release();
                        binding.playButton.setBackgroundResource(R.drawable.ic_contract_play);
                    }

                    @Override
                    public void onRepeat(Object item, AudioPlayer audioPlayer) {

                    }

                    @Override
                    public void onBufferUpdate(int percent, AudioPlayer audioPlayer) {

                    }
                }).start();
    }

    /**
     * Sends the draft contract as a multipart form POST and shows a loading dialog until the
     * request ends. It relies on audioPath being set and on the fields filled by initViews in
     * draft mode.
     */
    public final void uploadLoanContract() {

        LoadDialog.show(getActivity());

        MediaType mediaType = MediaType.parse("application/octet-stream");
        OkHttpClient client = new OkHttpClient();

        // 创建 MultipartBody.Builder
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File file = new File(audioPath);

        // The recorded file is sent as raw bytes under the "audio_data" part, keeping its local
        // file name.
        builder.addFormDataPart("audio_data", file.getName(),
                RequestBody.create(mediaType, file));
        // The access token comes from the user stored in AppSettings.
        builder.addFormDataPart("access_token", AppSettings.getUser(getActivity()).getAccess_token());

        builder.addFormDataPart("time_palace_id", timePalaceId);
        // In draft mode headerHint holds the device nickname set in initViews, so that nickname is
        // sent as party B's name.
        builder.addFormDataPart("party_b_name", binding.headerHint.getText().toString());
        builder.addFormDataPart("back_for_day", backForDay);
        // Numbers go through string concatenation, so a total of 1000 is sent as "1000.0" and a
        // rate of 5 as "5.0".
        builder.addFormDataPart("total_loan", totalLoan + "");
        builder.addFormDataPart("rate_of_interest", interestRate + "");
        builder.addFormDataPart("loan_day", loanDay + "");
        // 创建请求体
        RequestBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url("https://loan-service.example:5010/tm_api/v5/app/create_loan/")
                .post(requestBody)
                .build();

        // OkHttp runs these callbacks off the main thread, so each UI change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    LoadDialog.dismiss(getActivity());
                    ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read and the response closed on the network thread because the
                // body is never used; only the success flag crosses over to the UI thread.
                boolean success = response.isSuccessful();
                response.close();
                runOnUiThread(() -> {
                    if (success) {
                        LoadDialog.dismiss(getActivity());
                        // The local recording is deleted only on success. On failure audioPath
                        // still points to the file, so tapping submit again retries with the same
                        // audio.
                        new File(audioPath).delete();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        LoadDialog.dismiss(getActivity());
                        ToastHelper.showTimed(getActivity(), getString(R.string.save_failed));
                    }
                });
            }
        });
    }

}
