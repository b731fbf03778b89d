/*
 * Shows one device's pocket-money plan from the server and lets the user create, stop, flip and
 * inspect it. initData reads the device id from the "key" extra and calls loadPocketMoney. A "200"
 * reply with a plan stores it in pocketMoney, and bindPocketMoneyData then fills the views and
 * copies the plan id; a reply with no plan shows the empty content layout instead. The create
 * screen is started with REQUEST_CODE_CREATE_POCKET_MONEY, and its RESULT_OK reloads the plan.
 * Stopping goes through a confirmation dialog to stopPocketMoney, which sends nothing until a plan
 * has been bound and on success switches back to the empty layout.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.PocketMoneyData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.CenterImageSpan;

import app.binding.TimerLayoutBinding2;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ToastHelper;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;

public class PocketMoneyActivity extends BaseActivity<TimerLayoutBinding2> implements View.OnClickListener {
    /**
     * Device id from the launching intent. It is sent with the plan request, passed on to the
     * create screen and used to look up the stored Device for avatar and nickname.
     */
    public String deviceId;
    /**
     * Stays null until bindPocketMoneyData runs, so a stop request before any plan has loaded
     * returns without a network call.
     */
    public String pocketMoneyId;
    /**
     * Plan from the latest successful load. bindPocketMoneyData reads it, and the detail panel
     * passes it whole as the "key" extra.
     */
    public PocketMoneyData pocketMoney;
    /**
     * onActivityResult reloads only for results carrying this code.
     */
    public final static int REQUEST_CODE_CREATE_POCKET_MONEY = 1000;


    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        super.initData(context, savedInstanceState);
        // Must be set before loadPocketMoney, which sends it as the device parameter.
        deviceId = getIntent().getStringExtra("key");
        loadPocketMoney();
    }

    @Override
    public TimerLayoutBinding2 createBinding() { return TimerLayoutBinding2.inflate(getLayoutInflater()); }

    /**
     * Requires pocketMoney to be non-null. It copies the plan id so that stopPocketMoney has
     * something to send.
     */
    public final void bindPocketMoneyData() {
        pocketMoneyId = pocketMoney.getPocket_money_id();

        String text = getString(R.string.pk, pocketMoney.getMoney_for_day());
        // The formatted resource text is expected to hold one "#". The image span covers that
        // character and everything after it is shrunk, so setSpan needs index to be a real
        // position in the text.
        int index = text.indexOf("#");
        SpannableString spannableString = new SpannableString(text);
        CenterImageSpan imageSpan = new CenterImageSpan(this, R.drawable.f5);
        spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the size 12 dip rather than 12 pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), index + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintText.setText(spannableString);

        // Start time arrives as yyyy/MM/dd, and the header shows only the month and day.
        binding.statusText.setText(DateUtils.convertFormat(pocketMoney.getStart_time(), "yyyy/MM/dd", "MM/dd"));
        // A null end time is handled as an open-ended plan, and both end fields show the same
        // placeholder string.
        if (pocketMoney.getEnd_time() == null) {
            binding.nameText.setText(getString(R.string.sg));
            binding.dateText.setText(getString(R.string.sg));

        } else {
            binding.nameText.setText(DateUtils.convertFormat(pocketMoney.getEnd_time(), "yyyy/MM/dd", "MM/dd"));
            binding.dateText.setText(pocketMoney.getEnd_time());
        }
        binding.footerText.setText(pocketMoney.getStart_time());
        binding.summaryText.setText("" + pocketMoney.getHave_get_money());

        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date date = format.parse(pocketMoney.getStart_time());
            long starttime = date.getTime();
            long nowtime = System.currentTimeMillis();
            // Millis are cut to whole seconds and divided by 86400 with integer division, so
            // partial days are dropped. For a start parsed as local midnight and now 30 hours
            // later, 108000 / 86400 gives 1, and the increment below makes it 2 once money has
            // been received.
            long daynum = (nowtime / 1000 - starttime / 1000) / (24 * 3600);
            if (pocketMoney.getHave_get_money() > 0) { // 已领取过零花钱时计入当天
                daynum++;
            }

            binding.timeText.setText(getString(R.string.qk, daynum));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The Device comes from locally saved settings, not from the plan response.
        Device device = AppSettings.getDeviceById(getActivity(), deviceId);
        ImageLoader2.loadRoundImageAlt(getActivity(), device.getFavico_url(), binding.imageRight);
        binding.noteText.setText(device.getNick_name());
    }

    @Override
    public int getLayoutId() {
        return R.layout.x0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled create screen leaves the current display untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE_POCKET_MONEY) {
            loadPocketMoney();
        }
    }

    /**
     * Side 0 comes from the header's click and side 1 from the body's. Both cards are made visible
     * and disabled so a second tap cannot start another flip, and only the end of the in-animation
     * re-enables them.
     */
    private void flipCards(final int side) {
        binding.layoutHeader.setEnabled(false);
        binding.layoutBody.setEnabled(false);
        binding.layoutBody.setVisibility(View.VISIBLE);
        binding.layoutHeader.setVisibility(View.VISIBLE);

        final AnimatorSet anim_out = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.a);
        final AnimatorSet anim_in = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.b);

        // A large camera distance limits perspective distortion during the Y rotation; with
        // density 3 the distance is 3 * 8000 * 2 = 48000.
        float scale = getResources().getDisplayMetrics().density * 8000 * 2;
        binding.layoutHeader.setCameraDistance(scale);
        binding.layoutBody.setCameraDistance(scale);
        if (side == 0) {
            anim_in.setTarget(binding.layoutHeader);
            anim_out.setTarget(binding.layoutBody);
        } else {
            anim_in.setTarget(binding.layoutBody);
            anim_out.setTarget(binding.layoutHeader);
        }

        anim_in.start();
        anim_out.start();

        anim_in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The card the in-animation ran on is hidden and its alpha and rotation are reset,
                // so the next flip starts it from a neutral state.
                if (side == 0) {
                    binding.layoutHeader.setVisibility(View.INVISIBLE);
                    binding.layoutHeader.setAlpha(1.0f);
                    binding.layoutHeader.setRotationY(0);
                } else {
                    binding.layoutBody.setVisibility(View.INVISIBLE);
                    binding.layoutBody.setAlpha(1.0f);
                    binding.layoutBody.setRotationY(0);
                }
                binding.layoutHeader.setEnabled(true);
                binding.layoutBody.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includeBar.backButton) {
            finish();
        } else if (v == binding.button) {
            // The create screen gets the same device id under "key", and its RESULT_OK reloads
            // this screen through onActivityResult.
            presenter.launchForResultWithExtra("key", deviceId, CreatePocketMoneyActivity.class, REQUEST_CODE_CREATE_POCKET_MONEY);
        } else if (v == binding.includeBar.rightButton) { //盒币停止
            showStopDialog();
        } else if (v == binding.layoutHeader) {
            flipCards(0);
        }else if(v == binding.layoutBody){
            flipCards(1);
        }else if(v==binding.panelFour){
            Intent intent = new Intent();
            intent.setClass(getActivity(), PocketContractDetailActivity.class);
            // pocketMoney is whatever the last load stored, and it is null if no plan has loaded.
            intent.putExtra("key", pocketMoney);
            startActivity(intent);
        }
    }


    @Override
    public void initView() {
        setStatusBarStyle(false, R.color.l);
        binding.includeBar.backButton.setBackgroundResource(R.drawable.Qb);
        binding.includeBar.titleText.setText(getString(R.string.Km));
        binding.includeBar.rightButton.setText(getString(R.string.St));
        // offered once a load has brought a plan
        binding.includeBar.rightButton.setVisibility(View.GONE);
        binding.includeBar.titleText.setTextColor(getResources().getColor(R.color.N2));
        findViewById(R.id.J8).setBackgroundResource(R.color.l);
        binding.includeBar.rightButton.setTextColor(getResources().getColor(R.color.C2));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.includeBar.backButton.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.includeBar.rightButton.setOnClickListener(this);
        binding.layoutHeader.setOnClickListener(this);
        binding.layoutBody.setOnClickListener(this);
        binding.panelFour.setOnClickListener(this);
    }


    /**
     * Only the positive button has a callback, so the negative one just closes the dialog.
     */
    public final void showStopDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.Tt))
                .positiveText(getString(R.string.B9))
                .negativeText(getString(R.string.y4))
                .onPositive((dialog, which) -> onStopConfirmed(dialog, which))
                .show();

    }

    public final void onStopConfirmed(MaterialDialog dialog, DialogAction which) {
        stopPocketMoney();
    }

    public final void loadPocketMoney() {
        // Uses the access token of the user saved in settings.
        String access_token = AppSettings.getUser(this).getAccess_token();
        Call<BaseModel<PocketMoneyData>> call = RetrofitUtil.createApi(ClientService.class, getActivity()).getMyPocketMoney(access_token, deviceId);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int type) {
                super.onFailure(error, type);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel response = (BaseModel) data;
                // The code is compared as a string. Any other value shows the server message and
                // leaves the views as they are.
                if (response.getCode().equals("200")) {
                    PocketMoneyData pocketMoney = (PocketMoneyData) response.getData();
                    // A successful reply with no data is handled as no plan: the empty layout
                    // shows, and the stop button and title are hidden.
                    if (pocketMoney == null) {
                        binding.layoutContent.setVisibility(View.VISIBLE);
                        binding.layoutFooter.setVisibility(View.GONE);
                        binding.includeBar.rightButton.setVisibility(View.GONE);
                        binding.includeBar.titleText.setVisibility(View.GONE);

                    } else {
                        binding.layoutContent.setVisibility(View.GONE);
                        binding.layoutFooter.setVisibility(View.VISIBLE);
                        binding.includeBar.rightButton.setVisibility(View.VISIBLE);
                        // The field is set before binding because bindPocketMoneyData reads the
                        // field, not this local.
                        PocketMoneyActivity.this.pocketMoney = pocketMoney;
                        bindPocketMoneyData();

                    }

                } else {
                    ToastHelper.showTimed(getActivity(),  response.getMsg());
                }
            }
        });
    }


    public final void stopPocketMoney(){
        // Covers the window before the first plan is bound.
        if (pocketMoneyId == null){
            return;
        }
        String access_token = AppSettings.getUser(this).getAccess_token();
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, getActivity()).stopPocketMoney(access_token, pocketMoneyId);
        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int type) {
                super.onFailure(error, type);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel response = (BaseModel) data;
                if (response.getCode().equals("200")) {
                    // Success switches to the same empty layout as a load with no plan, but the
                    // title stays visible.
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutFooter.setVisibility(View.GONE);
                    binding.includeBar.rightButton.setVisibility(View.GONE);

                } else {
                    ToastHelper.showTimed(getActivity(),  response.getMsg());
                }
            }
        });
    }
}
