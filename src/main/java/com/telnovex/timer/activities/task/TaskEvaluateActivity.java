/*
 * Lets the user rate a task on two star bars, fetches a server assessment once both are set, then
 * submits the evaluation. initViews reads the intent extras into fields and wires the rating
 * listeners. Each rating change stores a whole-star value, updates the submit button and may call
 * requestAssessment, which fills in the freedom time and the comment text. submitEvaluation posts
 * both ratings and either hands the result back with setResult or opens TaskDetailActivity; on
 * failure, tryFallbackEvaluation may return an estimated level instead. The "ap_status_comment"
 * preference is shared by the comment toggle, the initial icon and the assessment request.
 */
package com.telnovex.timer.activities.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.binding.RatingDetailBinding;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TaskEvaluate;
import com.telnovex.timer.model.TaskEvaluateAssessment;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.TipButtonIntroduceDialog;

import retrofit2.Call;

public class TaskEvaluateActivity extends BaseActivity<RatingDetailBinding> implements View.OnClickListener {
    public ImageView backView;
    public EditText commentEdit;
    public RatingBar levelRatingBar;
    public TextView taskNameView, levelLabel;
    public RatingBar freedomRatingBar;
    public TextView freedomLabel;
    public TextView submitButton;
    public TextView freedomTimeView;
    public ImageButton commentToggle;

    /**
     * When taskId is null, both the submit and the assessment requests use the service overload
     * that takes no task id and no flag type.
     */
    public String taskId;
    /**
     * Read from the "flag" extra, defaulting to 0; before each request 0 maps to "timer", 1 to
     * "stopwatch" and any other value to "tomato_alarm", written into flagType.
     */
    public int flag;
    public String flagType;
    public String commentDate;
    public String scheduleItemId;
    /**
     * Sent only with the assessment request, not with the final submission.
     */
    public int award;

    /**
     * Whole stars, 0 to 5, cut from the rating bar value; 0 means unrated, which blocks both the
     * assessment and the submission.
     */
    public int levelRating;
    public int freedomRating;
    /**
     * Counts the successful assessment responses in this activity instance; it is sent with each
     * assessment request, and from 3 on the comment preference is written false.
     */
    public int assessmentCount;

    @Override
    public void onPrepare(Context context, Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.H0;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleBar.backButton) {
            finish();
        } else if (v == binding.titleBar.actionText) {
            submitEvaluation();
        } else if (v == binding.tipButton) {
            new TipButtonIntroduceDialog(this, 3).show();
        }else if (v == binding.commentToggle){
            toggleCommentStatus();
        }
    }

    @Override
    public void initViews() {
        backView = binding.titleBar.backButton;
        levelRatingBar = binding.levelRatingBar;
        freedomRatingBar = binding.freedomRatingBar;
        levelLabel = binding.levelLabel;
        freedomLabel = binding.freedomLabel;
        submitButton = binding.titleBar.actionText;
        freedomTimeView = binding.freedomTimeText;
        commentEdit = binding.commentEdit;
        taskNameView = binding.taskNameText;
        commentToggle = binding.commentToggle;

        backView.setImageResource(R.drawable.D6);
        submitButton.setText(R.string.kp);
        taskId = getIntent().getStringExtra("task_id");
        flag = getIntent().getIntExtra("flag", 0);
        // String.valueOf turns a missing task name into the text "null" rather than leaving the
        // view empty.
        taskNameView.setText(String.valueOf(getIntent().getStringExtra("task_name")));
        commentDate = getIntent().getStringExtra("comment_date");
        scheduleItemId = getIntent().getStringExtra("schedule_item_id");
        award = getIntent().getIntExtra("award", 0);

        // Falls back to today's date so both requests always carry a comment date.
        if (commentDate == null)
                commentDate = DateUtils.currentDate();

        levelRatingBar.setOnRatingBarChangeListener(this::onLevelRated);
        freedomRatingBar.setOnRatingBarChangeListener(this::onFreedomRated);

        // The icon depends only on whether the preference key exists, not on its stored boolean.
        if(AppSettings.contains(getActivity(), "ap_status_comment")){
            commentToggle.setImageResource(R.drawable.q2);
        }else{
            commentToggle.setImageResource(R.drawable.p2);
        }
    }

    /**
     * If the key is absent, writes true and shows q2; otherwise writes false and shows p2.
     */
    public final void toggleCommentStatus() {
        boolean isOpen = false;
        if (!AppSettings.contains(getActivity(), "ap_status_comment")){
            isOpen = true;
            commentToggle.setImageResource(R.drawable.q2);
        }else{
            commentToggle.setImageResource(R.drawable.p2);
        }
        AppSettings.saveBoolean(getActivity(), "ap_status_comment", isOpen);
    }

    public void submitEvaluation() {
        // These guards repeat the check that updateSubmitEnabled already uses for the button, so a
        // submit with either rating at 0 only shows a toast.
        if (levelRating == 0) {
            ToastHelper.showTimed(this, getString(R.string.Er));
            return;
        }

        if (freedomRating == 0) {
            ToastHelper.showTimed(this, getString(R.string.Dr));
            return;
        }

        ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = null;
        if (taskId != null) {
            if (flag == 0) {
                flagType = "timer";
            } else if (flag == 1) {
                flagType = "stopwatch";
            } else {
                flagType = "tomato_alarm";
            }
            // The task-bound overload also sends the flag type derived from flag.
            call = service.evaluateTask(AppSettings.getUser(this).getAccess_token(), taskId, flagType,
                    levelRating, freedomRating, commentEdit.getText().toString(), commentDate, scheduleItemId);
        } else {
            call = service.evaluateTask(AppSettings.getUser(this).getAccess_token(),
                    levelRating, freedomRating, commentEdit.getText().toString(), commentDate, scheduleItemId);
        }
        APIHttpClient<TaskEvaluate> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                // On a transport failure, the fallback may still finish with an estimated level;
                // if the caller did not allow it, only the base handler's failure behaviour runs.
                tryFallbackEvaluation();
            }

            @Override
            public void onSYouSuccess(Object o) {
                super.onSYouSuccess(o);
                BaseModel response = (BaseModel) o;
                // The response code is compared as the string "200".
                if (response.getCode().equals("200")) {
                    TaskEvaluate rating = (TaskEvaluate) response.getData();
                    Intent intent = new Intent();
                    intent.putExtra("level", rating.getLevel());
                    intent.putExtra("freedom_time", rating.getFreedom_time());
                    intent.putExtra("task_remark", rating.getTask_remark());
                    intent.putExtra("task_name", getIntent().getStringExtra("task_name"));
                    intent.putExtra("flag", flag);
                    intent.putExtra("task_id", taskId);
                    // Callers asking for the result get it back through setResult. All others go
                    // on to TaskDetailActivity.
                    if (getIntent().getBooleanExtra("return_evaluation_result", false)) {
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        intent.setClass(TaskEvaluateActivity.this, TaskDetailActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else if (!tryFallbackEvaluation()) {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
                }
            }

        });
    }

    // Returns a level estimated from the two ratings when the caller allows it instead of the server result
    public final boolean tryFallbackEvaluation() {
        // Both extras must be true; otherwise this returns false and leaves the activity open, so
        // the caller decides how to report the error.
        if (!getIntent().getBooleanExtra("allow_history_evaluation_fallback", false)
                || !getIntent().getBooleanExtra("return_evaluation_result", false)) {
            return false;
        }

        Intent intent = new Intent();
        // The level is the mean of the two ratings minus one, rounded with Math.round and clamped
        // to 0..4. For example, 5 and 4 give 4.5 - 1 = 3.5, which rounds to 4; 1 and 2 give 0.5,
        // which rounds up to 1; 1 and 1 give 0.
        int fallbackLevel = Math.max(0, Math.min(4, (int) Math.round(((levelRating + freedomRating) / 2f) - 1)));
        // Unlike the success path, no freedom_time or task_remark is put in the result.
        intent.putExtra("level", fallbackLevel);
        intent.putExtra("task_name", getIntent().getStringExtra("task_name"));
        intent.putExtra("flag", flag);
        intent.putExtra("task_id", taskId);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.actionText.setOnClickListener(this);
        binding.tipButton.setOnClickListener(this);
        binding.commentToggle.setOnClickListener(this);
    }

    @Override
    public RatingDetailBinding createBinding() {
        return RatingDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * The fromUser flag is ignored, so any change to the bar, including a set from code, updates
     * the state and can fire an assessment request.
     */
    public final void onLevelRated(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so a fractional value such as 3.5 counts as 3.
        levelRating = (int) rating;
        updateSubmitEnabled();
        requestAssessment();
        // Values 1 to 5 pick a label string and 0 clears it; any other value leaves the previous
        // label in place.
        switch (levelRating) {
            case 0:
                levelLabel.setText("");
                break;
            case 1:
                levelLabel.setText(getString(R.string.oj));
                break;
            case 2:
                levelLabel.setText(getString(R.string.kd));
                break;
            case 3:
                levelLabel.setText(getString(R.string.S5));
                break;
            case 4:
                levelLabel.setText(getString(R.string.o3));
                break;
            case 5:
                levelLabel.setText(getString(R.string.C8));
                break;
        }
    }

    /**
     * Works the same way as onLevelRated, but for the freedom bar and its label.
     */
    public final void onFreedomRated(RatingBar ratingBar, float rating, boolean fromUser) {
        freedomRating = (int) rating;
        updateSubmitEnabled();
        requestAssessment();
        switch (freedomRating) {
            case 0:
                freedomLabel.setText("");
                break;
            case 1:
                freedomLabel.setText(getString(R.string.oj));
                break;
            case 2:
                freedomLabel.setText(getString(R.string.kd));
                break;
            case 3:
                freedomLabel.setText(getString(R.string.S5));
                break;
            case 4:
                freedomLabel.setText(getString(R.string.o3));
                break;
            case 5:
                freedomLabel.setText(getString(R.string.C8));
                break;
        }
    }

    public final void requestAssessment() {
        // Nothing is sent until both ratings are non-zero; after that, every change to either bar
        // sends a new request.
        if (freedomRating == 0 || levelRating == 0) return;
        final Dialog loadingDialog;
        if(AppSettings.contains(this, "ap_status_comment")){
            // The progress dialog is shown only while the preference key exists; otherwise the
            // handlers below see null and skip dismissing it.
            loadingDialog = new MaterialDialog.Builder(getActivity()).content("loading...").progress(true, 0).show();
        }else{
            loadingDialog = null;
        }

        ClientService service = RetrofitUtil.createApi(ClientService.class, this);
        Call call = null;
        if (taskId == null) {
            call = service.task_evaluate_assessment(AppSettings.getUser(this).getAccess_token(),
                    levelRating, freedomRating, commentDate, award, scheduleItemId, AppSettings.contains(this, "ap_status_comment") ? 1 : 0, assessmentCount);
        } else {
            if (flag == 0) {
                flagType = "timer";
            } else if (flag == 1) {
                flagType = "stopwatch";
            } else {
                flagType = "tomato_alarm";
            }

            call = service.task_evaluate_assessment(AppSettings.getUser(this).getAccess_token(), taskId, flagType,
                    levelRating, freedomRating, commentDate, award, scheduleItemId, AppSettings.contains(this, "ap_status_comment") ? 1 : 0, assessmentCount);
        }
        // Like the submit path, the assessment goes through APIHttpClient, whose handler callbacks
        // are overridden below.
        APIHttpClient<TaskEvaluateAssessment> client = new APIHttpClient<>(getActivity(), call);
        client.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                // On failure, the dialog is dismissed and the current freedom time and comment
                // text are kept.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onSYouSuccess(Object o) {
                super.onSYouSuccess(o);
                BaseModel response = (BaseModel) o;
                if (response.getCode().equals("200")) {
                    TaskEvaluateAssessment assessment = (TaskEvaluateAssessment) response.getData();
                    // Overwrites any comment the user has typed with the server-suggested text.
                    freedomTimeView.setText(String.valueOf(assessment.getFreedom_time()));
                    commentEdit.setText(assessment.getAp_comment());
                    assessmentCount++;
                    // After the third successful assessment, the icon switches to p2 and false is
                    // written under the key.
                    if (assessmentCount >= 3) {
                        commentToggle.setImageResource(R.drawable.p2);
                        AppSettings.saveBoolean(getActivity(), "ap_status_comment", false);
                    }
                } else {
                    ToastHelper.showTimed(getActivity(), response.getMsg());
                }
                // The dialog is closed for both success and error codes.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }

        });
    }


    public final void updateSubmitEnabled() {
        // Enabled only when both ratings are positive; setting either bar back to 0 disables
        // submission again.
        if (freedomRating > 0 && levelRating > 0) {
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    public final void enableSubmit() {
        submitButton.setEnabled(true);
    }

    public final void disableSubmit() {
        submitButton.setEnabled(false);
    }
}
