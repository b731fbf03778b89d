/*
 * Renders a timer task message in the chat list, reading text, duration, task id and an optional
 * level from the JSON message content. Each bind re-parses that JSON into the taskId and level
 * fields before wiring listeners. A click opens the task detail screen when the level is known;
 * otherwise it runs requestTask on a worker thread, which checks the task's evaluation status on
 * the server and opens the detail or evaluation screen. A long press offers deletion, which clears
 * local history, recomputes the read-receipt marker over the remaining rows, then drops the row
 * from the adapter.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telnovex.timer.im.wukong.HttpTaskClient;
import com.netease.nim.uikit.my.PopWindow;
import com.netease.nim.uikit.my.TaskStatus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgViewHolderTimer extends MsgViewHolderBase{
    public ConstraintLayout ll_nim_message_text;
    private TextView tvContent;
    private TextView tvMinute;
    /**
     * Holds the level from the content JSON; -1 marks "no level in the message", which sends
     * clicks through the server lookup.
     */
    private int level;
    /**
     * Task id parsed on bind and reused by both click paths.
     */
    private String taskId;

    public MsgViewHolderTimer(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_timer;
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        ll_nim_message_text = findViewById(R.id.ll_nim_message_text);
        tvMinute = findViewById(R.id.tv_minute);
        View iv_icon = findViewById(R.id.iv_icon);
        // The stopwatch holder shares this layout and sets a different icon here.
        iv_icon.setBackgroundResource(R.drawable.icon_timer_682x);
    }

    @Override
    public void bindContentView() {
        // Background is chosen first, independent of whether the content parses.
        layoutDirection();
        // Reset needed because holders are reused; without it a row with bad JSON would keep the
        // click action of an earlier message.
        ll_nim_message_text.setOnClickListener(null);
        try {
            JSONObject jsonObject = JSON.parseObject(getDisplayText());
            tvContent.setText(jsonObject.getString("msg_content"));
            // get(...).toString() accepts any JSON type for use_time; a missing key throws
            // NullPointerException, handled below.
            tvMinute.setText(jsonObject.get("use_time").toString());
            taskId = jsonObject.getString("task_id");
            Integer levelValue = jsonObject.getInteger("level");
            // Integer unboxing is guarded: no level key gives -1, a level of 2 gives 2.
            level = levelValue == null ? -1 : levelValue;
        }catch (JSONException e){
            Toast.makeText(context, "数据解析异常", Toast.LENGTH_SHORT).show();
            return;
        }catch (NullPointerException e){
            Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ll_nim_message_text.setOnClickListener(view -> {
            if (level != -1){    //已有任务等级，直接打开任务详情
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName("com.telnovex.timer",
                        "com.telnovex.timer.activities.task.TaskDetailActivity");
                intent.putExtra("level", level);
                intent.putExtra("flag", 0);
                intent.putExtra("task_id", taskId);
                intent.setComponent(componentName);
                context.startActivity(intent);
            }else {   //没有任务等级，先查询任务评价状态
                // Network work must stay off the UI thread; requestTask switches back with
                // runOnUiThread for toasts and navigation.
                new Thread(() -> requestTask(taskId)).start();
            }
        });
        ll_nim_message_text.setOnLongClickListener(view -> {
            // Consuming the event stops a normal click from following the long press.
            popWindow();
            return true;
        });
    }

    @Override
    public boolean shouldDisplayNick() {
        return true;
    }

    public String getDisplayText() {
        return message == null ? null : message.getContent();
    }

    private void popWindow(){
        PopWindow popUpwindow = new PopWindow(context, 44, 44, R.layout.layout_pop_window_del);
        View contentView = popUpwindow.getContentView();
        // Measurement must happen before show so the centring offsets can use the content's
        // measured size.
        contentView.measure(makeDropDownMeasureSpec(popUpwindow.getWidth()),
                makeDropDownMeasureSpec(popUpwindow.getHeight()));

        View btn_delete = contentView.findViewById(R.id.btn_delete);

        btn_delete.setOnClickListener(view -> {
            popUpwindow.dismiss();
            // Dismisses first, then deletes, so the popup is not left attached to a removed row.
            deleteItem(message, true);
        });

        //设置popupWindow显示的位置，参照某个控件
        int xoff = (ll_nim_message_text.getWidth() -
                popUpwindow.getContentView().getMeasuredWidth())/2;
        // Centres horizontally and places the popup directly above the anchor; with a 200x80
        // bubble and a 100x40 popup, xoff is 50 and yoff is -120.
        int yoff = -(popUpwindow.getContentView().getMeasuredHeight() + ll_nim_message_text.getHeight());
        int gravity = Gravity.START;
        PopupWindowCompat.showAsDropDown(popUpwindow, ll_nim_message_text, xoff, yoff, gravity);
    }

    /**
     * 将长度值转换为MeasureSpec中携带的类型和大小值。
     *
     * @param size 对应PopupWindow的width或height。
     *
     * @return MeasureSpec规格的值。
     */
    private int makeDropDownMeasureSpec(int size) {
        int mode;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        // A fixed dimension becomes EXACTLY that size; only WRAP_CONTENT leaves the measurement
        // unconstrained.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    private void deleteItem(IMMessage msg, boolean isRelocateTime) {
        // Local history deletion happens before the adapter is touched.
        NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
        List<IMMessage> list = new ArrayList<>();
        // Collects every row except those sharing the deleted uuid, giving the post-deletion view
        // used to pick the new receipt marker.
        for (IMMessage item : getMsgAdapter().getData()){
            if (item.getUuid().equals(msg.getUuid()))
                continue;
            list.add(item);
        }
        updateReceipt(list);
        getMsgAdapter().deleteItem(msg, isRelocateTime);
    }

    public void requestTask(String task_id){
        // Called on a worker thread; reads the access token from the stored user JSON in the
        // private preferences file.
        SharedPreferences share = context.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        JSONObject jsonObject = JSON.parseObject(share.getString("USER_SJG", null));
        String token = jsonObject.get("access_token").toString();
        Map<String,Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("task_id", task_id);
        // The stopwatch holder sends stopwatch for the same parameter.
        map.put("task_type", "timer");
        String response;
        try {
            // A RuntimeException from the request is reported as a network error toast and the
            // method stops.
            response = HttpTaskClient.get("https://task-api.example:5010/tm_api/v1/app/task_evaluate_status/", map);
        }catch (RuntimeException e){
            ((Activity)context).runOnUiThread(() -> Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show());
            return;
        }
        try {
            TaskStatus taskStatus = JSON.parseObject(response, TaskStatus.class);
            // The code field is compared as the string "200"; other codes surface the server
            // message as a toast.
            if (taskStatus.getCode().equals("200")){
                Intent intent = new Intent();
                ComponentName componentName;
                // Evaluated tasks go to the detail screen carrying the level; unevaluated ones go
                // to the evaluation screen carrying the task name.
                if (taskStatus.getData().isEvaluated()){  //任务已经评价
                    componentName = new ComponentName("com.telnovex.timer",
                            "com.telnovex.timer.activities.task.TaskDetailActivity");
                    intent.putExtra("level", taskStatus.getData().getLevel());
                }else {
                    componentName = new ComponentName("com.telnovex.timer",
                            "com.telnovex.timer.activities.task.TaskEvaluateActivity");
                    intent.putExtra("task_name", taskStatus.getData().getName());
                }
                intent.putExtra("task_id", task_id);
                // Flag 0 marks the timer source on every launch from this holder; the stopwatch
                // holder uses 1.
                intent.putExtra("flag", 0);
                intent.setComponent(componentName);
                ((Activity)context).runOnUiThread(() -> context.startActivity(intent));
            }else {
                ((Activity)context).runOnUiThread(() ->Toast.makeText(context,
                        taskStatus.getMsg(),Toast.LENGTH_SHORT).show());
            }
        }catch (JSONException e){
            ((Activity)context).runOnUiThread(() -> Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show());
        }
    }

    private void layoutDirection() {
        int grayId;
        int blueId;
        if (isReceivedMessage()) {
            // 接收的消息使用左侧背景，发送的消息使用右侧背景
            grayId = R.drawable.bg_task_left2x;
            blueId = R.drawable.bg_task_left2x;
        } else {
            grayId = R.drawable.bg_task_right2x;
            blueId = R.drawable.bg_task_right2x;
        }
        // Left background for incoming messages, right for outgoing.
        ll_nim_message_text.setBackgroundResource(isReceivedMessage() ? grayId : blueId);
    }

    /**
     * 更新已读状态文本
     */
    public void updateReceipt(List<IMMessage> list) {
        int i;
        // Newest-first search; the first match sets the adapter uuid and stops, and with no match
        // nothing changes.
        for (i = list.size() - 1; i >= 0; i--) {
            if (receiveReceiptCheck(list.get(i))) {
                getMsgAdapter().setUuid(list.get(i).getUuid());
                break;
            }
        }
    }

    /**
     * 判断当前已读消息是否有效
     */
    private boolean receiveReceiptCheck(IMMessage message) {
        // True only for a non-null outgoing P2P message, excluding tips and notifications, that is
        // remotely read.
        return message != null && message.getSessionType() == SessionTypeEnum.P2P
                && message.getDirect() == MsgDirectionEnum.Out
                && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification
                && message.isRemoteRead();
    }
}
