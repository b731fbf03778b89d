/*
 * Lets the user adjust four whole-number settings with seek bars and returns them to the caller as
 * result extras. initView reads the incoming extras, defaulting to 25, 5, 15 and 4, shows them,
 * and then attaches listeners that copy each bar's progress into its field. The first button
 * closes without a result, the second resets the bars to the defaults, and the third returns
 * period, shortPeriod, longPeriod and requestNum with RESULT_OK.
 */
package com.telnovex.timer.activities.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import app.binding.SeekBarPanelBinding;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

public class TomatoSettingActivity extends BaseActivity<SeekBarPanelBinding> implements View.OnClickListener {
    @Override public int getLayoutId() {
        return R.layout.n1;
    }

    @Override public void onClick(View view) {
        if (view == binding.firstButton) {
            finish();
        } else if (view == binding.thirdButton) {
            Intent intent = new Intent();
            // Extras use the same keys the screen reads in initView, so a caller can pass them
            // back in unchanged.
            intent.putExtra("period", period);
            intent.putExtra("shortPeriod", shortPeriod);
            intent.putExtra("longPeriod", longPeriod);
            intent.putExtra("requestNum", requestNum);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view == binding.secondButton) {
            // The listeners are already attached, so setting the bars also updates the four
            // fields; a bar already at its value fires no change, but then its field already holds
            // it.
            applyValues(new int[]{25, 5, 15, 4});
        }
    }
    public int period;
    public int shortPeriod;
    public int longPeriod;
    public int requestNum;
    /**
     * Holds the incoming values in the order period, short, long and request count, matching the
     * indexes applyValues reads.
     */
    public int[] values;
    @Override public void initView() {
        period = getIntent().getIntExtra("period", 25);
        shortPeriod = getIntent().getIntExtra("shortPeriod", 5);
        longPeriod = getIntent().getIntExtra("longPeriod", 15);
        requestNum = getIntent().getIntExtra("requestNum", 4);
        values = new int[]{period, shortPeriod, longPeriod, requestNum};
        // Runs before the listeners exist, so this first display sets the bars and texts without
        // touching the fields, which already hold the extras.
        applyValues(values);
        binding.seekBarOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A bar at 0 is treated as 1, so none of the four values returned can be 0.
                if(progress==0){
                    binding.firstText.setText(getString(R.string.Xw, 1));
                    period = 1;
                }else {
                    binding.firstText.setText(getString(R.string.Xw, progress));
                    period = progress;
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        binding.seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==0){
                    binding.secondText.setText(getString(R.string.Xw, 1));
                    shortPeriod = 1;
                }else {
                    binding.secondText.setText(getString(R.string.Xw, progress));
                    shortPeriod = progress;
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        binding.seekBarThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==0){
                    binding.thirdText.setText(getString(R.string.Xw, 1));
                    longPeriod = 1;
                }else {
                    binding.thirdText.setText(getString(R.string.Xw, progress));
                    longPeriod = progress;
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        binding.seekBarFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress==0){
                    // Uses a different string than the three period bars, as applyValues does for
                    // the same index.
                    binding.fourthText.setText(getString(R.string.Yw, 1));
                    requestNum = 1;
                }else {
                    binding.fourthText.setText(getString(R.string.Yw, progress));
                    requestNum = progress;
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    @Override public void initListeners() {
        super.initListeners();
        binding.thirdButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    @Override public SeekBarPanelBinding createBinding() {
        return SeekBarPanelBinding.inflate(getLayoutInflater());
    }

    public void applyValues(int[] values) {
        // A null or short array is ignored, leaving the bars as they are.
        if(values==null||values.length < 4){
            return;
        }
        // The text is set from the raw value rather than the clamped one the listeners use, so a 0
        // here shows as 0.
        binding.seekBarOne.setProgress(values[0]);
        binding.firstText.setText(getString(R.string.Xw, values[0]));

        binding.seekBarTwo.setProgress(values[1]);
        binding.secondText.setText(getString(R.string.Xw, values[1]));

        binding.seekBarThree.setProgress(values[2]);
        binding.thirdText.setText(getString(R.string.Xw, values[2]));

        binding.seekBarFour.setProgress(values[3]);
        binding.fourthText.setText(getString(R.string.Yw, values[3]));
    }
}
