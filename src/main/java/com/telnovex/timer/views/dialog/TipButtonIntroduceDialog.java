/*
 * Centered introduction dialog with a title and a body chosen by type (0 to 4) in onCreate, and a
 * close button that dismisses it in every case. Types 0 to 2 only show text or a static layout.
 * Type 3 shows an underlined line that, when tapped, requests today's day-task detail and hands
 * the reply to DayTaskResponseHandler, which opens BankConfigActivity and closes this dialog. Type
 * 4 shows a tappable area that opens the intro video if a link is stored.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.ShowVideo1Activity;
import com.telnovex.timer.model.BasicData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

import app.binding.ButtonFrameBinding2;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.DensityUtil;

/**
 * 介绍
 */
public class TipButtonIntroduceDialog extends BaseDialog<ButtonFrameBinding2> {

    /**
     * The context passed in, used for inflating, starting activities and AppSettings lookups.
     * DayTaskResponseHandler reads it through contextOf.
     */
    public final Context context;

    public int type;

    public TipButtonIntroduceDialog(Context context, int type) {
        super(context, R.style.b);
        this.context = context;
        this.type = type;
    }

    /**
     * Static accessor so that DayTaskResponseHandler can reach the dialog's context.
     */
    public static Context contextOf(TipButtonIntroduceDialog dialog) {
        return dialog.context;
    }

    @Override
    public ButtonFrameBinding2 inflateBinding() {
        return ButtonFrameBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(getContext(), 315);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Wired before the switch, so the close button works for every type, including values
        // outside 0..4 that leave the frame empty.
        binding.button.setOnClickListener(this::onCloseClick);

        switch (type) {
            case 0:
                showWelcome();
                break;
            case 1:
                showDetailedRules();
                break;
            case 2:
                showSimpleGuide();
                break;
            case 3:
                showUnderlinedLink();
                break;
            case 4:
                showVideoIntro();
                break;
        }
    }

    /**
     * 关闭
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    private void showWelcome() {
        binding.textView.setText(R.string.Vw);
        View content = View.inflate(context, R.layout.R2, null);
        TextView textView = content.findViewById(R.id.Kl);
        // Two strings joined by a blank line into one text view.
        textView.setText(getContext().getString(R.string.I3) + "\n\n" + getContext().getString(R.string.A5));
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(content);
    }

    public void showDetailedRules() {
        binding.textView.setText(R.string.uw);
        View content = View.inflate(context, R.layout.R2, null);
        TextView textView = content.findViewById(R.id.Kl);
        // Four strings in fixed order, each separated by a blank line.
        textView.setText(
                getContext().getString(R.string.A3) + "\n\n" +

                        getContext().getString(R.string.Hj) + "\n\n" +

                        getContext().getString(R.string.Jf) + "\n\n" +

                        getContext().getString(R.string.m4));
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(content);
    }


    public void showSimpleGuide() {
        binding.textView.setText(R.string.F5);
        View content = View.inflate(context, R.layout.S2, null);

        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(content);
    }

    private void showUnderlinedLink() {
        binding.textView.setText(context.getString(R.string.Uw));
        View content = View.inflate(context, R.layout.M2, null);
        TextView textView = content.findViewById(R.id.Kl);
        String text = textView.getText().toString();

        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the whole text, so the line reads as a link.
        spannableString.setSpan(underlineSpan, 0, text.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setOnClickListener(v -> {
            loadDayTaskDetail(v);
        });

        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(content);
    }

    public final void loadDayTaskDetail(View v) {
        // Sends the stored user's access token, the current device id and today's date. The
        // request runs through APIHttpClient, and its reply reaches DayTaskResponseHandler, which
        // dismisses this dialog only on a successful reply with data. Each tap sends a new
        // request.
        Call cal = RetrofitUtil.createApi(
                        ClientService.class,
                        getContext())
                .day_task_detail(
                        AppSettings.getUser(context).getAccess_token(),
                        AppSettings.getCurrentDeviceId(context),
                        DateUtils.today());
        new APIHttpClient<>(context, cal).doRequest(new DayTaskResponseHandler(this));
    }


    private void showVideoIntro() {
        binding.textView.setText(R.string.cv);
        View content = View.inflate(context, R.layout.T2, null);
        RelativeLayout relativeLayout = content.findViewById(R.id.rd);
        relativeLayout.setOnClickListener(v -> {
            openIntroVideo(v);
        });
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(content);
    }

    /**
     * 跳转到视频页面
     */
    public final void openIntroVideo(View v) {
        BasicData basicData = AppSettings.getBasicData(context);
        // Each step of the chain is checked, so missing basic data or an absent intro link makes
        // the tap do nothing and keeps the dialog open.
        if (basicData != null && basicData.getLink() != null && basicData.getLink().getIntro_task_link() != null) {
            String url = basicData.getLink().getIntro_task_link();
            Intent intent = new Intent();
            intent.setClass(getContext(), ShowVideo1Activity.class);
            // The link travels to the activity as the video_url extra.
            intent.putExtra("video_url", url);
            context.startActivity(intent);
            dismiss();
        }
    }
}
