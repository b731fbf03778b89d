/*
 * Renders a chat bubble for a tomato-timer task message whose content is a JSON object, and turns
 * taps on the bubble into navigation to a task screen named by Constant.PKG and a class name.
 * bindContentView parses the content into the text views and into taskId and level, which the
 * click listener set in the same call reads later. A tap with a level opens the task detail screen
 * directly. Without a level, requestTask queries the evaluation status on a background thread and
 * returns to the UI thread to start an activity or show a toast. A long press shows a delete popup
 * that removes the message and then recomputes which sent message carries the read marker.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import com.netease.nim.uikit.my.Constant;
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

public class MsgViewHolderTomato extends MsgViewHolderBase {

    private TextView tvContent;
    public ConstraintLayout ll_nim_message_text;
    private TextView tvMinute;
    /**
     * Set on each bind from "task_id" and read by the click handlers at tap time, so they act on
     * the message bound last.
     */
    private String taskId;
    /**
     * Evaluation level from "level", or -1 when the field is absent; -1 sends a tap through the
     * server lookup instead of straight to the detail screen.
     */
    private int level;

    public MsgViewHolderTomato(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        ll_nim_message_text = findViewById(R.id.ll_nim_message_text);
        tvMinute = findViewById(R.id.tv_minute);
        findViewById(R.id.iv_icon).setBackgroundResource(R.drawable.icon_tomato_682x);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_timer;
    }


    // 消息删除重写
    private void deleteItem(IMMessage item, boolean notify) {
        // Removes the message from stored history first; the copy below drops it by uuid so the
        // read marker is recomputed as if it were already gone.
        NIMClient.getService(MsgService.class).deleteChattingHistory(item);
        // Copies adapter data minus every entry with the deleted uuid, so if the deleted message
        // held the read marker, updateReceipt moves it to the newest remaining read message.
        List<IMMessage> items = new ArrayList<>();
        for (IMMessage messages : getMsgAdapter().getData()) {
            if (messages.getUuid().equals(item.getUuid())) continue;
            items.add(messages);
        }
        updateReceipt(items);
        getMsgAdapter().deleteItem(item, notify);
    }

    /**
     * 手动触发更新消息的已读状态
     */
    public void updateReceipt(List<IMMessage> items) {
        // Scans from the end of the list backwards and stops at the first match; e.g. for [A sent
        // read, B sent unread, C received] it checks C, then B, then picks A. If nothing matches,
        // setUuid is not called and the previous marker stays.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (receiveReceiptCheck(items.get(i))) {
                getMsgAdapter().setUuid(items.get(i).getUuid());
                break;
            }
        }
    }

    // 只处理特定类型消息
    private boolean receiveReceiptCheck(IMMessage msg) {
        // Null items never qualify; otherwise only outgoing one-to-one messages that are not tips
        // or notifications and that the peer has read do.
        if (msg == null) return false;
        return msg.getSessionType() == SessionTypeEnum.P2P //单聊消息
                && msg.getDirect() == MsgDirectionEnum.Out //发送的消息
                && msg.getMsgType() != MsgTypeEnum.tip && msg.getMsgType() != MsgTypeEnum.notification//不是通知或者提示消息
                && msg.isRemoteRead();//消息已读
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Reset before parsing, so a recycled holder whose new content fails to parse shows no
        // stale text and its tap does nothing.
        tvContent.setText(null);
        tvMinute.setText(null);
        ll_nim_message_text.setOnClickListener(null);
        try {
            JSONObject jsonObject = JSON.parseObject(getDisplayText());
            tvContent.setText(jsonObject.getString("msg_content"));
            // use_time is read with get().toString(), so a missing field throws
            // NullPointerException and lands in the second catch.
            tvMinute.setText(jsonObject.get("use_time").toString());
            taskId = jsonObject.getString("task_id");
            Integer levelValue = jsonObject.getInteger("level");
            // An absent level maps to -1, the value the click handler tests for.
            level = levelValue == null ? -1 : levelValue;
        } catch (JSONException e) {
            // On a parse failure the method returns before the click and long-press listeners
            // below are set.
            Toast.makeText(context, "数据解析异常", Toast.LENGTH_SHORT).show();
            return;
        } catch (NullPointerException e) {
            Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // The lambda reads taskId and level at tap time; the lookup runs on a new thread because
        // Android does not allow network calls on the main thread.
        ll_nim_message_text.setOnClickListener(v -> {
            // Level already known: open the detail screen with flag 2 and no network call.
            if (level != -1) {
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(Constant.PKG, Constant.CLS_TASK_DETAIL);
                intent.putExtra("level", level);
                intent.putExtra("flag", 2);
                intent.putExtra("task_id", taskId);
                intent.setComponent(componentName);
                context.startActivity(intent);
            } else {
                // 没有评价等级时先在后台查询任务状态
                new Thread(() -> requestTask(taskId)).start();
            }
        });

        // Returning true consumes the long press, so the tap handler does not also fire.
        ll_nim_message_text.setOnLongClickListener(v -> {
            popWindow();
            return true;
        });


    }

    /**
     * 请求任务状态信息
     *
     * @param taskId 任务id
     */
    public void requestTask(String taskId) {
        // Reads the stored user record, a JSON string under USER_SJG in PublicPreferences, and
        // takes its access_token for the request.
        String user = context.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE)
                .getString("USER_SJG", null);
        String access_token = JSON.parseObject(user).get("access_token").toString();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("task_id", taskId);
        params.put("task_type", Constant.TASK_TYPE_TOMATO);

        String result;
        try {
            // Blocking GET on the calling background thread; a RuntimeException from the client
            // becomes a network error toast, posted to the UI thread because a Toast must be shown
            // from there.
            result = HttpTaskClient.get(Constant.TASK_EVALUATE_STATUS, params);
        } catch (RuntimeException e) {
            ((Activity) context).runOnUiThread(() ->
                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show());
            return;
        }
        try {
            // A body that fails to parse, or lacks code or data, throws and is reported as a
            // network error.
            TaskStatus taskStatus = JSON.parseObject(result, TaskStatus.class);
            // The code is compared as the string "200"; any other code shows the server's msg.
            if (taskStatus.getCode().equals("200")) {
                Intent intent = new Intent();
                ComponentName componentName;
                // Evaluated tasks open the detail screen with the server's level; unevaluated ones
                // open the evaluation screen with the task name. Both carry task_id and flag 2.
                if (taskStatus.getData().isEvaluated()) {
                    componentName = new ComponentName(Constant.PKG, Constant.CLS_TASK_DETAIL);
                    intent.putExtra("level", taskStatus.getData().getLevel());
                } else {
                    intent.putExtra("task_name", taskStatus.getData().getName());
                    componentName = new ComponentName(Constant.PKG, Constant.CLS_EVALUATE);
                }
                intent.putExtra("task_id", taskId);
                intent.putExtra("flag", 2);
                intent.setComponent(componentName);
                ((Activity) context).runOnUiThread(() -> context.startActivity(intent));
            } else {
                ((Activity) context).runOnUiThread(() ->
                        Toast.makeText(context, taskStatus.getMsg(), Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException | NullPointerException e) {
            ((Activity) context).runOnUiThread(() ->
                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show());
        }
    }

    private void layoutDirection() {
        // Received messages get the left-hand bubble background, sent ones the right-hand one.
        if (isReceivedMessage()) {
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_task_left2x);
        } else {
            ll_nim_message_text.setBackgroundResource(R.drawable.bg_task_right2x);
        }
    }

    @Override
    public boolean shouldDisplayNick() {
        return true;
    }

    public String getDisplayText() {
        // Returns the raw message content, the JSON string parsed in bindContentView, or null when
        // no message is bound.
        return message == null ? null : message.getContent();
    }

    private void popWindow() {
        int xOff = 44;
        int yOff = 44;
        PopWindow popWindow = new PopWindow(context, xOff, yOff, R.layout.layout_pop_window_del);
        View popView = popWindow.getContentView();
        int widthSpec = makeDropDownMeasureSpec(popWindow.getWidth());
        int heightSpec = makeDropDownMeasureSpec(popWindow.getHeight());
        // Measures the content before showing, so its measured width and height are known for the
        // offsets below.
        popView.measure(widthSpec, heightSpec);
        View btnDel = popView.findViewById(R.id.btn_delete);
        // Delete dismisses the popup first, then removes the bound message with notify set to
        // true.
        btnDel.setOnClickListener(v -> {
            popWindow.dismiss();
            deleteItem(message, true);
        });
        // Centres the popup over the bubble: for a 600px bubble and a 200px popup, dx = (600 -
        // 200) / 2 = 200.
        int dx = (ll_nim_message_text.getWidth() -
                popWindow.getContentView().getMeasuredWidth()) / 2;

        // showAsDropDown anchors at the bubble's bottom edge, so shifting up by popup height plus
        // bubble height puts the popup just above the bubble; e.g. 100 + 150 gives dy = -250.
        int dy = -(popWindow.getContentView().getMeasuredHeight() + ll_nim_message_text.getHeight());
        PopupWindowCompat.showAsDropDown(popWindow, ll_nim_message_text, dx, dy, Gravity.START);
    }

    /**
     * Converts a PopupWindow layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so
     * the content takes its natural size, and any other value becomes EXACTLY with that value's
     * size bits.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
}
