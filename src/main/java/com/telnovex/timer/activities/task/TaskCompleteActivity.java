/*
 * Shows a completion card for a finished task, built from intent extras (name, minutes, task id
 * and a flag), and offers to go on to the evaluation screen. The flag chooses the background and
 * is passed on with the task id and the displayed name.
 */
package com.telnovex.timer.activities.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.binding.DialogBinding;

public class TaskCompleteActivity extends BaseActivity<DialogBinding> implements View.OnClickListener {
    public ImageView iconView;
    public TextView nameView;
    public TextView minuteView;
    public String taskId;
    public RelativeLayout backgroundLayout;
    /**
     * Flag from the intent, default 0; values 0 to 2 pick a background, and any other value keeps
     * the layout's own.
     */
    public int flag;

    @Override
    public void parseArgs(Context activity, Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.g1;
    }

    @Override
    public DialogBinding createBinding() {
        return DialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backButton) {
            finish();
        } else if (v == binding.evaluateButton) {
            // The name is taken from the text on screen, and this screen finishes so that going
            // back skips it.
            startActivity(new Intent().putExtra("task_id", taskId)
                    .putExtra("task_name", nameView.getText().toString())
                    .putExtra("flag", flag)
                    .setClass(this, TaskEvaluateActivity.class));
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The title bar's back button serves as the icon view and gets its image here.
        iconView = binding.titleBar.backButton;
        nameView = binding.nameView;
        minuteView = binding.minuteView;
        backgroundLayout = binding.backgroundLayout;
        iconView.setImageResource(R.drawable.D6);
        nameView.setText(getIntent().getStringExtra("name"));
        // A missing minute extra shows 0.
        minuteView.setText(String.valueOf(getIntent().getIntExtra("minute", 0)));
        taskId = getIntent().getStringExtra("task_id");
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                backgroundLayout.setBackgroundResource(R.drawable.gc);
                break;
            case 1:
                backgroundLayout.setBackgroundResource(R.drawable.Dc);
                break;
            case 2:
                backgroundLayout.setBackgroundResource(R.drawable.Gc);
                break;
            default:
                break;
        }

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.evaluateButton.setOnClickListener(this);
    }
}
