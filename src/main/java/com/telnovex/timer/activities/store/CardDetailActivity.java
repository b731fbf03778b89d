/*
 * Shows one card passed in the launching Intent, styles its two panels and icon by the card's
 * level, and formats its value with a unit chosen by its type. Tapping either panel flips between
 * them with a pair of 3D animator sets. The first and second buttons ask for confirmation, then
 * call requestCardAction to use or recycle the card. On a "200" reply the screen reports RESULT_OK
 * and closes. cardId and timePalaceId are filled in bindData, and until then requestCardAction
 * returns without sending anything.
 */
package com.telnovex.timer.activities.store;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.TimerPanelBinding3;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

/**
 * 卡牌详情页
 */
public class CardDetailActivity extends BaseActivity<TimerPanelBinding3> implements View.OnClickListener {

    /**
     * Taken from the parcelable CardData in bindData; while it is null, requestCardAction sends
     * nothing.
     */
    public String cardId;
    /**
     * Read from the "time_palace_id" extra and sent with both the use and recycle requests;
     * getStringExtra gives null when the extra is absent.
     */
    public String timePalaceId;


    @Override
    public TimerPanelBinding3 createBinding() {
        return TimerPanelBinding3.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.r;
    }


    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity against the binding; the right title button and the
        // third button match but do nothing.
        if (view == binding.titleBar.backButton) {
            finish();
        } else if (view == binding.titleBar.rightButton) {
        } else if (view == binding.leftPanel) {
            // Index 0 comes from the left panel and index 1 from the right; flipCard decides which
            // panel each animator set drives.
            flipCard(0);
        } else if (view == binding.rightPanel) {
            flipCard(1);
        } else if (view == binding.firstButton) {

            // Only the positive button triggers the use request; the negative button or dismissing
            // the dialog leaves the card untouched.
            new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.Q5))
                    .positiveText(getString(R.string.sk))
                    .negativeText(getString(R.string.r5))
                    .onPositive((dialog, which) -> {
                        onUseConfirmed(dialog, which);
                    })
                    .show();

        } else if (view == binding.secondButton) {

            // Recycling is gated by its own dialog in the same way, and only the positive button
            // sends the request.
            new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.u4))
                    .positiveText(getString(R.string.rx))
                    .negativeText(getString(R.string.mj))
                    .onPositive((dialog, which) -> {
                        onRecycleConfirmed(dialog, which);
                    })
                    .show();

        } else if (view == binding.thirdButton) {
        }
    }


    /**
     * 回收卡牌
     *
     */
    public final void onRecycleConfirmed(MaterialDialog dialog, DialogAction which) {
        // Operate code 1 selects the recycle endpoint; the dialog and action arguments are not
        // read.
        requestCardAction(1);
    }

    /**
     * 使用卡牌
     *
     */
    private void onUseConfirmed(MaterialDialog dialog, DialogAction which) {
        // Operate code 0 selects the use endpoint; the dialog and action arguments are not read.
        requestCardAction(0);
    }

    @Override
    public void bindData() {
        setStatusBarStyle(false, R.color.n);
        binding.titleBar.backButton.setBackgroundResource(R.drawable.Sb);
        findViewById(R.id.J8).setBackgroundResource(R.color.n);
        binding.titleBar.titleText.setText(getString(R.string.Ga));

        // The card under "key" must be present, because it is dereferenced right below without a
        // null check.
        CardData card = getIntent().getParcelableExtra("key");

        // Levels 1 to 5 each pick a matching set of backgrounds for both panels and the icon; any
        // other level keeps the layout's defaults.
        switch (card.getLevel()) {
            case 1:
                binding.leftPanel.setBackgroundResource(R.drawable.i);
                binding.iconView.setBackgroundResource(R.drawable.X2);
                binding.rightPanel.setBackgroundResource(R.drawable.n);
                break;
            case 2:
                binding.leftPanel.setBackgroundResource(R.drawable.j);
                binding.iconView.setBackgroundResource(R.drawable.Y2);
                binding.rightPanel.setBackgroundResource(R.drawable.o);
                break;
            case 3:
                binding.leftPanel.setBackgroundResource(R.drawable.k);
                binding.iconView.setBackgroundResource(R.drawable.Z2);
                binding.rightPanel.setBackgroundResource(R.drawable.p);
                break;
            case 4:
                binding.leftPanel.setBackgroundResource(R.drawable.l);
                binding.iconView.setBackgroundResource(R.drawable.a3);
                binding.rightPanel.setBackgroundResource(R.drawable.q);
                break;
            case 5:
                binding.leftPanel.setBackgroundResource(R.drawable.m);
                binding.iconView.setBackgroundResource(R.drawable.b3);
                binding.rightPanel.setBackgroundResource(R.drawable.r);
                break;

        }

        binding.textSix.setText(card.getCard_name());

        // Types outside 0 to 3 leave the unit empty, so only the number is shown.
        String unit = "";
        switch (card.getType()) {
            case 0:
                unit = getString(R.string.wh);
                break;
            case 1:
                unit = getString(R.string.tx);
                break;
            case 2:
                unit = getString(R.string.Va);
                break;
            case 3:
                unit = getString(R.string.nk);
                break;
        }
        // The length of this string marks where the unit suffix starts in the combined text.
        String value = card.getValue() + "";
        SpannableString text = new SpannableString((value + unit));
        // The size is in dp because the second argument is true. For example, value 50 with a
        // two-character unit gives text of length 4, and the span covers indices 2 up to 4, so
        // only the unit is drawn at 15 dp. An empty unit gives a zero-length span.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
        text.setSpan(span, value.length(), value.length() + unit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.textSeven.setText(text);

        binding.textFive.setText(card.getContent());

        cardId = card.getCard_id();
        timePalaceId = getIntent().getStringExtra("time_palace_id");
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.rightButton.setOnClickListener(this);
        binding.leftPanel.setOnClickListener(this);
        binding.rightPanel.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }

    /**
     * Both panels are disabled for the whole flip so a second tap cannot start overlapping
     * animations, and both are made visible so both can be animated. They are enabled again only
     * when the in animation ends.
     */
    public final void flipCard(int index) {
        binding.leftPanel.setEnabled(false);
        binding.rightPanel.setEnabled(false);
        binding.rightPanel.setVisibility(View.VISIBLE);
        binding.leftPanel.setVisibility(View.VISIBLE);
        final AnimatorSet outAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CardDetailActivity.this, R.animator.a);
        final AnimatorSet inAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CardDetailActivity.this, R.animator.b);
        // A large camera distance flattens the perspective during the Y rotation. For example, a
        // density of 2.0 gives 32000.
        float scale = getResources().getDisplayMetrics().density * 16000;
        binding.leftPanel.setCameraDistance(scale);
        binding.rightPanel.setCameraDistance(scale);
        // With index 0 the in set drives the left panel and the out set drives the right panel;
        // index 1 swaps the two.
        final boolean isLeftOut = index == 0;
        if (isLeftOut) {
            inAnimatorSet.setTarget(binding.leftPanel);
            outAnimatorSet.setTarget(binding.rightPanel);
        } else {
            inAnimatorSet.setTarget(binding.rightPanel);
            outAnimatorSet.setTarget(binding.leftPanel);
        }
        inAnimatorSet.start();
        outAnimatorSet.start();
        // When the in animation ends, its target panel is hidden and its alpha and Y rotation are
        // reset, so the next flip starts from a neutral pose.
        inAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isLeftOut) {
                    binding.leftPanel.setVisibility(View.INVISIBLE);
                    binding.leftPanel.setAlpha(1);
                    binding.leftPanel.setRotationY(0);
                } else {
                    binding.rightPanel.setVisibility(View.INVISIBLE);
                    binding.rightPanel.setAlpha(1);
                    binding.rightPanel.setRotationY(0);
                }
                binding.leftPanel.setEnabled(true);
                binding.rightPanel.setEnabled(true);
            }
        });
    }


    /**
     * 请求使用或回收接口
     *
     * @param operate 0使用1回收
     */
    public final void requestCardAction(int operate) {
        // Nothing is sent before bindData has stored a card id.
        if (cardId == null) return;

        ClientService clientService = RetrofitUtil.createApi(ClientService.class, getActivity());
        // The stored user's access token is sent with each request.
        String token = AppSettings.getUser(this).getAccess_token();

        Call<BaseModel> call;

        // 0 selects useCard, and any other value selects cardRecycle; both send the same token,
        // card id and time palace id.
        if (operate == 0) {
            call = clientService.useCard(token, cardId, timePalaceId);
        } else {
            call = clientService.cardRecycle(token, cardId, timePalaceId);
        }

        new APIHttpClient<BaseModel>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                // Failures only go to the base handler, and the screen stays open.
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel data = (BaseModel) response;
                // Only the code string "200" counts as success; any other code shows the server's
                // message and keeps the screen open.
                if (data.getCode().equals("200")) {
                    if (operate == 0) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.qw));
                    } else {
                        ToastHelper.showTimed(getActivity(), getString(R.string.Kn));
                    }
                    // RESULT_OK is set before finish so the caller receives it.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), data.getMsg());
                }
            }
        });
    }

}
