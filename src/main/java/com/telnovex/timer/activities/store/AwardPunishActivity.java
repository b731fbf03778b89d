/*
 * Shows two server-loaded lists of entries, type 0 in listView and type 1 in gridView, and lets
 * the user apply an entry, open its detail page or open the create page. Both lists are fetched in
 * initViews by loadAwardPunish and fetched again when a child page returns RESULT_OK with a "flag"
 * naming the list to reload. Applying an entry posts a bill through applyPunish. On code "200" it
 * raises the entry's count, adds its value to score for type 0 or subtracts it for type 1, redraws
 * that row and plays the matching sound. The running score goes back to the caller as the "gll"
 * extra on back.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.PunishAdapter;
import app.binding.MainScreenBinding2;
import app.prefs.AppSettings;
import app.util.DecimalMath;
import app.util.ScreenUtil;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.PunishData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.AwardPunishDialog;


import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class AwardPunishActivity extends BaseActivity<MainScreenBinding2> implements View.OnClickListener {

    /**
     * Built by createAdapter once each list loads and null until then, which refreshEmptyState
     * checks before reading them.
     */
    public PunishAdapter awardAdapter;
    public PunishAdapter punishAdapter;
    /**
     * Read from the launching Intent under "key"; sent with every list request and passed on to
     * the create page.
     */
    public String punishKey;
    /**
     * Loaded from a string array resource; showRandomTip indexes it, so it needs at least one
     * entry.
     */
    public String[] tips;
    public SoundPool soundPool;
    /**
     * Running total adjusted by each successful apply and returned on back as "gll".
     */
    public float score;

    /**
     * Ids returned by SoundPool.load in initViews, later passed to playSound.
     */
    public int clickSoundId;
    public int awardSoundId;
    public int punishSoundId;
    /**
     * One code for both the detail and create pages, so onActivityResult handles their results the
     * same way.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Plays at full volume on both channels, priority 1, no loop, normal rate.
     */
    private void playSound(int Id) {
        soundPool.play(Id, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Builds an adapter whose buttons act on the same list object it displays, so changes
     * applyPunish makes to an item show up when the row is redrawn. type is captured so the dialog
     * and applyPunish know which list the tap came from.
     */
    public final PunishAdapter createAdapter(final List<PunishData> list, final int type) {
        PunishAdapter adapter = new PunishAdapter(getActivity(), list);
        adapter.setListener(new PunishAdapter.OnPunishClickListener() {
            @Override
            public void onPositive(int position) {
                // The apply button asks for confirmation, then applies the entry once.
                new AwardPunishDialog(getActivity(), type, list.get(position).getValue(), list.get(position).getName()).setConfirmListener(() -> applyPunishFromList(list, position, type)).show();
            }

            @Override
            public void onNegative(int position) {
                Intent intent = new Intent();
                // Passes the tapped entry as "key"; the detail page returns a "flag" that picks
                // which list onActivityResult reloads.
                intent.putExtra("key", list.get(position));
                intent.setClass(getActivity(), AwardPunishDetailActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            // Casts the raw list element back to PunishData before calling the outer applyPunish.
            public final void applyPunishFromList(List list, int position, int type) {
                applyPunish((PunishData) list.get(position), position, type);
            }
        });
        return adapter;
    }


    /**
     * Posts one bill for the entry's id. The local count and score change only after the server
     * answers code "200"; any other code just shows the server message. Example: with score 3.5, a
     * type 0 entry of value 2 gives 5.5, and a type 1 entry of value 2 gives 1.5.
     */
    public final void applyPunish(final PunishData punishData, final int position, final int type) {
        ClientService httpService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = httpService.addApBill(AppSettings.getUser(this).getAccess_token(), punishData.getAward_punish_id());
        APIHttpClient client = new APIHttpClient(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel info = (BaseModel) response;
                if (info.getCode().equals("200")) {
                    // Changes the count on the shared item itself, so the redrawn row shows it
                    // without a reload.
                    punishData.setTotal_num(punishData.getTotal_num() + 1);
                    if (type == 0) {
                        score = DecimalMath.add2(score, punishData.getValue()).floatValue();
                        // position indexes this adapter's list, so only that row is rebound.
                        awardAdapter.notifyItemChanged(position);
                        playSound(awardSoundId);
                    } else {
                        score = DecimalMath.subtract2(score, punishData.getValue()).floatValue();
                        punishAdapter.notifyItemChanged(position);
                        playSound(punishSoundId);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), info.getMsg());
                }
            }
        });
    }

    @Override
    public MainScreenBinding2 createBinding() {
        return MainScreenBinding2.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_award_punish;
    }

    /**
     * Does nothing until both lists have loaded once, because the two requests can finish in
     * either order. After that it shows regularText only when both lists are empty.
     */
    public final void refreshEmptyState() {
        if (awardAdapter == null || punishAdapter == null) return;
        if (awardAdapter.getItems().size() == 0 && punishAdapter.getItems().size() == 0) {
            binding.regularText.setVisibility(View.VISIBLE);
        } else {
            binding.regularText.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one type's entries for punishKey and replaces that type's adapter with a new one
     * rather than updating the old one.
     */
    public final void loadAwardPunish(final int type) {
        ClientService httpService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = httpService.getAwardPunish(AppSettings.getUser(this).getAccess_token(), punishKey, type);
        APIHttpClient client = new APIHttpClient(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel info = (BaseModel) response;
                if (info.getCode().equals("200")) {
                    List list = (List) info.getData();
                    // A null data field becomes an empty list, so the new adapter and the
                    // empty-state check still run.
                    if (list == null) list = new ArrayList();
                    if (type == 0) {
                        awardAdapter = createAdapter(list, type);
                        binding.listView.setAdapter(awardAdapter);
                    } else {
                        punishAdapter = createAdapter(list, type);
                        binding.gridView.setAdapter(punishAdapter);
                    }
                    refreshEmptyState();
                } else {
                    ToastHelper.showTimed(getActivity(), info.getMsg());
                }
            }
        });
    }


    /**
     * Index is floor(random × length), always in 0..length-1; with 4 tips, a random of 0.6 gives
     * index 2. The logo stays unclickable for the 5000 ms the tip is shown, so further taps cannot
     * start more timers.
     */
    public final void showRandomTip() {
        playSound(clickSoundId);
        int pos = (int) (Math.random() * tips.length);
        binding.titleText.setText(tips[pos]);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.logoImage.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.titleText.setVisibility(View.GONE);
                binding.logoImage.setClickable(true);
            }
        }, 5000);
    }


    /**
     * flag 0 targets the type 0 list and 1 the type 1 list, matching the two buttons in onClick.
     */
    public final void openCreatePage(int flag) {
        Intent intent = new Intent();
        intent.putExtra("key", punishKey);
        intent.putExtra("flag", flag);
        intent.setClass(getActivity(), CreateAwardPunishActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // A missing Intent or extra falls back to 0, which reloads the type 0 list.
            int flag = (data != null ? data.getIntExtra("flag", 0) : 0);
            loadAwardPunish(flag);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sets the running score as the result before the activity closes.
        intent.putExtra("gll", score);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includedRow.backButton) {
            onBackPressed();
        } else if (v == binding.logoImage) {
            showRandomTip();
        } else if (v == binding.firstButton) {
            openCreatePage(0);
        } else if (v == binding.secondButton) {
            openCreatePage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds; the null check covers a destroy that happens before initViews
        // ran.
        if (soundPool != null) soundPool.release();
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.award_punish_background));
        binding.includedRow.backButton.setBackgroundResource(R.drawable.bg_back_button);
        findViewById(R.id.award_punish_header).setBackgroundResource(R.color.award_punish_background);
        punishKey = getIntent().getStringExtra("key");
        tips = getActivity().getResources().getStringArray(R.array.award_punish_tips);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.gridView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Plays one stream at a time on the music stream. Loads are asynchronous, so a sound
        // played before its load finishes may not be heard.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.sound_click, 1);
        awardSoundId = soundPool.load(this, R.raw.sound_award, 1);
        punishSoundId = soundPool.load(this, R.raw.sound_punish, 1);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.logoImage.getLayoutParams();
        // Logo height is 52/75 of the screen width using integer division; a 1080 px wide screen
        // gives 1080*52/75 = 748 px.
        params.height = ScreenUtil.getScreenWidth(getActivity()) * 52 / 75;
        binding.logoImage.setLayoutParams(params);

        ConstraintLayout.LayoutParams sectionThreeParams = (ConstraintLayout.LayoutParams) binding.sectionThree.getLayoutParams();
        // Section three starts 191/260 of the way down the logo: 748*191/260 = 549 px in the
        // example.
        sectionThreeParams.setMargins(0, params.height * 191 / 260, 0, 0);
        binding.sectionThree.setLayoutParams(sectionThreeParams);

        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Places the tip text 8 px above section three, which is 541 px in the example.
        titleParams.setMargins(0, sectionThreeParams.topMargin - 8, 0, 0);
        binding.titleText.setLayoutParams(titleParams);

        // Both types are requested together, and whichever finishes second lets refreshEmptyState
        // decide.
        loadAwardPunish(0);
        loadAwardPunish(1);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.includedRow.backButton.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

}
