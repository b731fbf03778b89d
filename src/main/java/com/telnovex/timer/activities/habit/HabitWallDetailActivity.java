/*
 * Shows the detail header for one habit: its name from the "habit_name" extra, a custom asset font
 * on the four stat text views, and the icon of the device found under the "key" extra. Only the
 * habit name and icon are filled here; the stat views receive just the font.
 */
package com.telnovex.timer.activities.habit;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.StatsCardBinding;
import app.prefs.AppSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.Device;

public class HabitWallDetailActivity extends BaseActivity<StatsCardBinding> {

    public TextView titleView;
    public ImageView backButton;
    public TextView durationView;
    public TextView progressView;
    public TextView dateView;
    public TextView countView;
    public ImageView iconView;
    public TextView habitNameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_wall_detail;
    }

    @Override
    public StatsCardBinding createBinding() {
        return StatsCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        titleView = binding.headerBar.titleText;
        backButton = binding.headerBar.backImage;
        durationView = binding.durationText;
        progressView = binding.progressText;
        dateView = binding.dateText;
        countView = binding.countText;
        iconView = binding.deviceIcon;
        habitNameView = binding.habitNameText;
        backButton.setOnClickListener(this::onBackClick);
        backButton.setImageResource(R.drawable.ic_back);
        titleView.setText(getString(R.string.habit_detail_title));

        // The font file is loaded from assets each time initViews runs, and the four stat views
        // share this single Typeface instance.
        Typeface type = Typeface.createFromAsset(getAssets(), "youshebiaotihei.ttf");
        durationView.setTypeface(type);
        progressView.setTypeface(type);
        dateView.setTypeface(type);
        countView.setTypeface(type);
        String key = getIntent().getStringExtra("key");
        String habit_name = getIntent().getStringExtra("habit_name");
        habitNameView.setText(habit_name);
        // Looks up the device in stored settings by the key HabitWallActivity forwards; the result
        // is dereferenced directly when loading the icon.
        Device device = AppSettings.getDeviceById(getActivity(), key);
        // The same placeholder drawable is shown while loading, when loading fails, and when the
        // icon URL is null.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .placeholder(R.drawable.ic_device_placeholder)
                .error(R.drawable.ic_device_placeholder)
                .fallback(R.drawable.ic_device_placeholder);
        Glide.with(getActivity())
                .load(device.getFavico_url())
                .apply(requestOptions)
                .into(iconView);

    }

    private void onBackClick(View v) {
        finish();
    }
}
