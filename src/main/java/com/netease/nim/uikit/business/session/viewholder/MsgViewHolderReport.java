/*
 * Renders a weekly report card as a middle item in the chat. Its text comes from the team
 * notification helper and falls back to the message content when the helper returns "unknown
 * message". Each bind first clears the views, then reads begin_date, end_date, the_week and url
 * from the JSON. Tapping the card opens an activity in another package with the url appended to a
 * fixed base address. Any exception hides the card.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/*
 * <p>
 * 周报
 */
public class MsgViewHolderReport extends MsgViewHolderBase {

    public LinearLayout linReport;
    public TextView tvWeek;
    public TextView tvDate;

    public MsgViewHolderReport(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        linReport = view.findViewById(R.id.lin_report);
        tvWeek = view.findViewById(R.id.tv_week);
        tvDate = view.findViewById(R.id.tv_date);
    }

    @Override
    public void bindContentView() {
        try {
            // Reset first because holders are reused; without this, a card hidden by an earlier
            // failure would stay hidden, and the old date, week or listener would carry over.
            linReport.setVisibility(View.VISIBLE);
            tvDate.setText("");
            tvWeek.setText("");
            linReport.setOnClickListener(null);
            // Empty text skips parsing entirely, leaving the date, week and click listener
            // cleared.
            if (!getDisplayText().isEmpty()) {
                JSONObject jsonObject = JSON.parseObject(getDisplayText());
                // The date shows only when both keys are present; values "a" and "b" give "a-b".
                if (jsonObject.get("begin_date") != null && jsonObject.get("end_date") != null) {
                    tvDate.setText(jsonObject.get("begin_date") + "-" + jsonObject.get("end_date"));
                }
                if (jsonObject.get("the_week") != null) {
                    tvWeek.setText(jsonObject.get("the_week") + "");
                }

                String url = null;
                if (jsonObject.get("url") != null) {
                    url = jsonObject.get("url").toString();
                }
                String finalUrl = url;
                // A listener is always attached once parsing succeeds, but a click does nothing
                // when url is missing or empty.
                linReport.setOnClickListener(v -> {
                    if (finalUrl != null && !finalUrl.isEmpty()) {
                        ComponentName cn = new ComponentName("com.telnovex.timer", "com.telnovex.timer.activities.main.ShowWeekReportActivity");
                        Intent intent = new Intent();
                        intent.putExtra("url", "http://report-api.example:5010/" + finalUrl);
                        intent.setComponent(cn);
                        context.startActivity(intent);
                    }
                });

            }

        } catch (Exception e) {
            // Covers non-JSON text and a null parse result alike; the next bind makes the card
            // visible again.
            linReport.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isMiddleItem() {
        // Always marks the report as a middle item for the base class.
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_report;
    }

    /**
     * Uses the team notification text when the helper recognises the message. On "unknown message"
     * it uses the content, or an empty string when the message or its content is null.
     */
    public String getDisplayText() {
        String text = TeamNotificationHelper.getTeamNotificationText(message, message.getSessionId());
        if (text.equals("unknown message")) {
            if (message != null && message.getContent() != null) {
                text = message.getContent();
            } else {
                text = "";
            }
        }
        return text;
    }
}
