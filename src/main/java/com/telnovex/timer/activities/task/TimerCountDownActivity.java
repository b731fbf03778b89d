/*
 * Shows the task title chosen by the "flag" extra and a short ready view, then counts the
 * on-screen number down once a second on a background Timer. When the number reaches 1, it opens
 * the detail screen for that flag, passes on the caller's extras and finishes. The Timer, its task
 * and the main-thread handler are shared between initView, the tick and onDestroy, which cancels
 * them if the screen closes before the countdown ends.
 */
package com.telnovex.timer.activities.task;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.CountDownBinding;

import java.util.Timer;
import java.util.TimerTask;

public class TimerCountDownActivity extends BaseActivity<CountDownBinding> {
	/**
	 * Only 0, 1 and 2 set a title and a target screen; any other value leaves the title as laid
	 * out and just finishes at the end of the countdown.
	 */
	public int flag;
	public TimerTask timerTask;
	public Timer timer;
	/**
	 * Created with the activity, so its posts run on the main thread, where the view text must be
	 * changed.
	 */
	public final Handler handler = new Handler();

	@Override
	public int getLayoutId() {
		return R.layout.count_down;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
		}
	}

	@Override
	public void initView() {
		flag = getIntent().getIntExtra("flag", 0);
		if (flag == 0) {
			binding.titleText.setText(R.string.timer_task);
		} else if (flag == 1) {
			binding.titleText.setText(R.string.second_task);
		} else if (flag == 2) {
			binding.titleText.setText(R.string.tomato_task);
		}
		// The ready view hides at 1.5 s and ticks start at 2.5 s, so the first decrement lands one
		// second after the number appears.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.readyView.setVisibility(View.GONE);
				binding.countText.setVisibility(View.VISIBLE);
			}
		}, 1500);

		// Counts down the shown number once a second, then opens the detail screen for the task type.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread; the current value is read back from the view, e.g. 3
				// posts 2, and 2 posts 1, after which the next tick ends the countdown.
				int time = Integer.parseInt(binding.countText.getText().toString());
				if (time <= 1) {
					// Stops all further ticks before navigating, so the detail screen is not
					// opened twice.
					timerTask.cancel();
					timer.purge();
					timer.cancel();
					if (flag == 0) {
						startActivity(new Intent()
								.putExtra("name", getIntent().getStringExtra("name"))
								.putExtra("label_id", getIntent().getStringExtra("label_id"))
								.putExtra("minute", getIntent().getIntExtra("minute", 0))
								.putExtra("group_id", getIntent().getStringExtra("group_id"))
								.setClass(TimerCountDownActivity.this, TimerTaskDetailActivity.class));
					} else if (flag == 1) {
						// Flag 1 forwards no duration, unlike flag 0's minute.
						startActivity(new Intent()
								.putExtra("name", getIntent().getStringExtra("name"))
								.putExtra("label_id", getIntent().getStringExtra("label_id"))
								.putExtra("group_id", getIntent().getStringExtra("group_id"))
								.setClass(TimerCountDownActivity.this, SecondTaskDetailActivity.class));
					} else if (flag == 2) {
						// Flag 2 forwards the four period settings; each defaults to 0 if the
						// caller did not send it.
						startActivity(new Intent()
								.putExtra("name", getIntent().getStringExtra("name"))
								.putExtra("label_id", getIntent().getStringExtra("label_id"))
								.putExtra("group_id", getIntent().getStringExtra("group_id"))
								.putExtra("period", getIntent().getIntExtra("period", 0))
								.putExtra("shortPeriod", getIntent().getIntExtra("shortPeriod", 0))
								.putExtra("longPeriod", getIntent().getIntExtra("longPeriod", 0))
								.putExtra("requestNum", getIntent().getIntExtra("requestNum", 0))
								.setClass(TimerCountDownActivity.this, TomatoTaskDetailActivity.class));
					}
					// Removes the countdown from the back stack.
					finish();
				} else {
					handler.post(() -> {
						binding.countText.setText(String.valueOf(time - 1));
					});
				}
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 2500, 1000);
	}

	@Override
	public CountDownBinding createBinding() {
		return CountDownBinding.inflate(getLayoutInflater());
	}
}
