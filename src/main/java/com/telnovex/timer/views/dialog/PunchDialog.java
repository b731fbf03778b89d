/*
 * Records a punch result for one habit on one date, and shows the habit name, the date and the
 * award. Tapping the success row or the failed row calls reissuePunch with 1 or 0. That sends the
 * access token from AppSettings, habitId, date and "success" or "fail" through
 * ClientService.habit_punch_card, using APIHttpClient. A response with code "200" shows a toast,
 * passes the same status to the PunchListener and closes the dialog; any other code shows the
 * server message and leaves the dialog open for another try. The date string is sent as the
 * request value and is also shown, reformatted.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.rtskit.common.util.ScreenUtil;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import app.util.ToastHelper;

import app.prefs.AppSettings;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PunchDialog extends Dialog {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.tv_award)
    public TextView tvAward;

    /**
     * Set once by the constructor; date is parsed with the yyyy-MM-dd pattern in onCreate and sent
     * unchanged to the server.
     */
    public String habitName, date,habitId;
    public int award;
    /**
     * Optional; reissuePunch checks it for null before calling onPunched.
     */
    private PunchListener listener;
    private Context context;


    public PunchDialog(Context context, String habitName, String date, int award,String habitId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.habitName = habitName;
        this.date = date;
        this.award = award;
        this.habitId = habitId;
        this.context = context;
    }

    /**
     * Static accessor that the anonymous response handler uses to reach the listener; returns null
     * when none was set.
     */
    public static PunchListener getListener(PunchDialog dialog) {
        return dialog.listener;
    }

    /**
     * 补打卡
     *
     * @token 用户标识
     * @habit_id 习惯id
     * @punch_date 要补打的日期 样例： "2020-03-30"
     * @punch_result 打卡结果,成功：success； 失败：fail
     */
    public void reissuePunch(int status) {
        ClientService client = RetrofitUtil.createApi(ClientService.class, getContext());
        // status 1 sends "success" and any other value sends "fail"; the token comes from the user
        // stored in AppSettings and is read on each call.
        Call<BaseModel> call = client.habit_punch_card(AppSettings.getUser(getContext()).getAccess_token(), habitId, date, status==1 ? "success" : "fail");
        new APIHttpClient<BaseModel>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int httpCode) {
                // Only the base handling runs, so on a failed request the dialog stays open and
                // the listener is not told.
                super.onFailure(error, httpCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel base = (BaseModel) response;
                // The code is compared as the string "200", not as a number.
                if (base.getCode().equals("200")) {
                    ToastHelper.showTimed(getContext(), "补卡成功");
                    if(getListener(PunchDialog.this)!=null){
                        getListener(PunchDialog.this).onPunched(status);
                    }
                    // The dialog closes only here, after success; on any other code the user can
                    // tap again.
                    dismiss();
                } else {
                    ToastHelper.showTimed(getContext(), base.getMsg());
                }

            }
        });
    }


    public PunchDialog setListener(PunchListener oListener) {
        this.listener = oListener;
        return this;
    }

    @OnClick({R.id.btn_cancel, R.id.lin_success, R.id.lin_failed})
    public void onClick(View v) {
        switch (v.getId()) {
            // lin_success sends status 1 and lin_failed sends status 0, and each tap starts its
            // own request.
            case R.id.lin_success:
                reissuePunch(1);
                break;
            case R.id.lin_failed:
                reissuePunch(0);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        ButterKnife.bind(this);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels - ScreenUtil.dip2px(24);
        dialogWindow.setAttributes(lp);

        tvName.setText(habitName);
        // The stored yyyy-MM-dd date is shown again in the Chinese year, month and day pattern; if
        // parsing fails, the stack trace is printed and tvTime keeps the text from the layout.
        SimpleDateFormat sdfChina = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date day = format.parse(date);
            String time = sdfChina.format(day);
            tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String awardString = String.valueOf(award);
        tvAward.setText(awardString);
        // The font size shrinks with the character count of award, sign included: 85 has 2
        // characters and gets 17sp, 120 gets 14sp, and 1500 or -100 gets 10sp.
        if (awardString.length() <= 2) {
            tvAward.setTextSize(17);
        } else if (awardString.length() == 3) {
            tvAward.setTextSize(14);
        } else {
            tvAward.setTextSize(10);
        }
    }

    /**
     * onPunched receives the status that was sent, 1 for success or 0 for fail, and only after the
     * server returned code "200".
     */
    public interface PunchListener {
        void onPunched(int type);
    }


}
