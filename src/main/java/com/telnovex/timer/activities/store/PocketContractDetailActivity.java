/*
 * Displays a contract held in a PocketMoneyData passed in through the Intent, and plays its audio
 * recording on request. initView fills the page from that data, applies one bold typeface from the
 * assets to the footer and rule texts, and builds one row per rule. Clicking the toolbar container
 * starts playback through the AudioPlayer returned by getInstance(). The listener restores the
 * control's idle look and releases the player when playback finishes, reaches its loop end or
 * fails, and onDestroy also releases it if playback was ever started on this screen.
 */
package com.telnovex.timer.activities.store;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.PocketMoneyData;

import player.AudioPlayer;
import player.DemoPlayerListener;
import app.binding.PageContentBinding;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ToastHelper;

public class PocketContractDetailActivity extends BaseActivity<PageContentBinding> implements View.OnClickListener {

    public PocketMoneyData moneyData;
    public Typeface typeface;
    /**
     * Set when playback is requested and never cleared; it stops onDestroy from releasing the
     * player when this screen never used it.
     */
    private boolean audioStarted;
    @Override
    public PageContentBinding createBinding() {
        return PageContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.w0;
    }

    @Override
    public void initView() {
        binding.includedRow.backButton.setImageResource(R.drawable.D6);
        // Loaded from the app's assets once and reused for every text view styled below.
        typeface = Typeface.createFromAsset(getAssets(), "pingfangscbold.ttf");
        // Only direct TextView children of footerLayout are styled; text views nested deeper keep
        // their own typeface.
        for (int i = 0; i < binding.footerLayout.getChildCount(); i++) {
            if (binding.footerLayout.getChildAt(i) instanceof TextView) {
                ((TextView) binding.footerLayout.getChildAt(i)).setTypeface(typeface);
            }
        }
        // Read from the "key" extra; the lines after it use it without a null check, so the
        // launching Intent must carry it.
        moneyData = getIntent().getParcelableExtra("key");
        binding.textView13.setText(getString(R.string.Jl, moneyData.getMoney_for_day()));
        binding.textView1.setText(moneyData.getParty_a_name());
        binding.textView2.setText(moneyData.getParty_b_name());
        // The creation date is reformatted using the two patterns given, and the result is shown
        // in two places.
        String createDate = DateUtils.formatDate(moneyData.getCreate_time(),"yyyy-MM-dd","yyyy年MM月dd日");
        binding.textView4.setText(createDate);
        binding.textView6.setText(createDate);
        // The audio control is made visible only when there is a contract URL; onClick checks the
        // URL again before playing.
        if (moneyData.getContract_url() != null) {
            binding.toolbarContainer.setVisibility(View.VISIBLE);
        }
        if (moneyData.getRules() != null) {
            String rules = moneyData.getRules();
            // Rules arrive as one string separated by "#". String.split drops trailing empty
            // pieces, so "a#b#" gives two rows, while an empty string still gives one empty row.
            String[] list = rules.split("#");
            for (int i = 0; i < list.length; i++) {
                LinearLayout container = new LinearLayout(this);
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.setOrientation(LinearLayout.HORIZONTAL);
                // Each row is a horizontal LinearLayout holding an icon and the rule text, placed
                // 15 dp below the previous row, with the text 5 dp to the right of the icon.
                ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                margin.setMargins(0, DensityUtil.dpToPx(this, 15), 0, 0);
                container.setLayoutParams(margin);

                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.w0);

                ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                TextView textView = new TextView(getActivity());
                textView.setText(list[i]);
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.g2));
                textParams.setMargins(DensityUtil.dpToPx(this, 5), 0, 0, 0);
                textView.setLayoutParams(textParams);
                textView.setTypeface(typeface);

                container.addView(imageView);
                container.addView(textView);
                binding.listContainer.addView(container);
            }
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.includedRow.backButton.setOnClickListener(this);
        binding.toolbarContainer.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == binding.includedRow.backButton) {
            finish();
        } else if (view == binding.toolbarContainer) {
            if (moneyData.getContract_url() != null) {
                playContractAudio(moneyData.getContract_url());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player only if this screen started playback, because the instance comes
        // from getInstance() rather than being owned by the activity; a listener callback may
        // already have released it.
        if (audioStarted) {
            AudioPlayer.getInstance().release();
        }
        super.onDestroy();
    }

    /**
     * Switches the control to its playing look, sets audioStarted, then gives the player the URL
     * and listener and starts it. The listener's empty methods ignore those events. onFinished,
     * onError and onLoopEnd each restore the idle text, colour and backgrounds and release the
     * player, and onError also shows a toast.
     */
    private void playContractAudio(String url) {
        binding.textView14.setText(getString(R.string.om));
        binding.textView14.setTextColor(getResources().getColor(R.color.N2));
        binding.imageView8.setBackgroundResource(R.drawable.n7);
        binding.toolbarContainer.setBackgroundResource(R.drawable.ve);
        audioStarted = true;
        AudioPlayer.getInstance()
                .setSource(url)
                .setListener(new DemoPlayerListener() {
                    @Override
                    public void onPrepared(Object data, AudioPlayer player) {

                    }

                    @Override
                    public void onStarted(Object data, AudioPlayer player) {

                    }

                    @Override
                    public void onProgress(int progress, Object data, AudioPlayer player) {

                    }

                    @Override
                    public void onBuffering(int percent, AudioPlayer player) {

                    }

                    @Override
                    public void onSeek(int position) {

                    }

                    @Override
                    public void onPaused(Object data, AudioPlayer player) {

                    }

                    @Override
                    public void onFinished(Object data, AudioPlayer player) {
                        binding.textView14.setText(getString(R.string.Yv));
                        binding.textView14.setTextColor(getResources().getColor(R.color.E2));
                        binding.imageView8.setBackgroundResource(R.drawable.m7);
                        AudioPlayer.getInstance().release();
                        binding.toolbarContainer.setBackgroundResource(R.drawable.Bd);

                    }

                    @Override
                    public void onStopped(Object data, AudioPlayer player) {

                    }

                    @Override
                    public void onError(Object data, AudioPlayer player) {
                        ToastHelper.showTimed(getActivity(), getString(R.string.nm));
                        binding.textView14.setText(getString(R.string.Yv));
                        binding.textView14.setTextColor(getResources().getColor(R.color.E2));
                        binding.imageView8.setBackgroundResource(R.drawable.m7);
                        AudioPlayer.getInstance().release();
                        binding.toolbarContainer.setBackgroundResource(R.drawable.Bd);
                    }

                    @Override
                    public void onLoopEnd(Object data, AudioPlayer player) {
                        binding.textView14.setText(getString(R.string.Yv));
                        binding.textView14.setTextColor(getResources().getColor(R.color.E2));
                        binding.imageView8.setBackgroundResource(R.drawable.m7);
                        AudioPlayer.getInstance().release();
                        binding.toolbarContainer.setBackgroundResource(R.drawable.Bd);

                    }
                })
                .start();
    }
}
