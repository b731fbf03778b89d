/*
 * Renders a reminder-style chat message whose content is fields joined by "&": a date-time in
 * yyyy-MM-dd HH:mm:ss, a title, a day value, and an optional fourth content field. bindContentView
 * splits that string to fill three text views with the truncated title, a formatted date and
 * time-of-day label, and the content text. Tapping the bubble sends the day value to a detail
 * activity in another package. A long press offers deletion, which also recomputes the read
 * receipt. Content without "&" clears all three views.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.my.PopWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgViewHolderClock extends MsgViewHolderBase {

    public TextView bodyTextView;
    public TextView bodyTextViewTime;
    public TextView bodyTextViewContent;
    public LinearLayout ll_nim_message_text;

    public MsgViewHolderClock(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_clock;
    }

    @Override
    public void inflateContentView() {
        // Separate views hold the title, the formatted time and the content line; all three are
        // filled or cleared together in bindContentView.
        bodyTextView = findViewById(R.id.nim_message_item_text_clock);
        bodyTextViewContent = findViewById(R.id.nim_message_item_text_content);
        bodyTextViewTime = findViewById(R.id.nim_message_item_text_time);
        ll_nim_message_text = findViewById(R.id.ll_nim_message_text);
    }

    @Override
    public void bindContentView() {
        layoutDirection();

        // The listener is set on each bind so the tap always reads the currently bound message's
        // content.
        ll_nim_message_text.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick();
                        if (getDisplayText() != null && !TextUtils.isEmpty(getDisplayText())) {
                            if (getDisplayText().contains("&")){
                                String[] parts = getDisplayText().split("&");
                                // Java's split drops trailing empty strings, so a message ending
                                // in "&" with an empty fourth field still has three parts and is
                                // accepted here. parts[2] is passed on as the "day" extra.
                                if (parts.length == 3 || parts.length == 4) {
                                    String day = parts[2];
                                    // 创建ComponentName对象，指定要启动的Activity的包名和类名
                                    ComponentName componentName = new ComponentName("com.telnovex.timer", "com.telnovex.timer.activities.calendar.TimerDetailActivity");
                                    // Any exception from startActivity, such as
                                    // ActivityNotFoundException when the target is not installed,
                                    // is ignored, so a tap can do nothing silently.
                                    try {
                                        Intent intent = new Intent();
                                        intent.setComponent(componentName);
                                        intent.putExtra("day", day);
                                        context.startActivity(intent);
                                    }catch (Exception e){

                                    }
                                }
                            }
                        }
                    }
                });

        // Every branch writes all three views. Text left over from a previously bound message
        // cannot remain.
        if (!TextUtils.isEmpty(getDisplayText())){
            if (getDisplayText().contains("&")){
                // MoonUtil renders the title, time and content strings, each derived from the same
                // "&" split.
                MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getTitleStringName(getDisplayText()), 0);
                MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextViewTime, getStringTime(getDisplayText()), 0);
                MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextViewContent, getContentString(getDisplayText()), 0);
            } else {
                bodyTextView.setText("");
                bodyTextViewTime.setText("");
                bodyTextViewContent.setText("");
            }
        } else {
            bodyTextView.setText("");
            bodyTextViewTime.setText("");
            bodyTextViewContent.setText("");
        }
        ll_nim_message_text.setOnLongClickListener(view -> {
            popWindow();
            return true;
        });
    }

    /**
     * The bubble background comes from the UIKit options, chosen by message direction.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll_nim_message_text.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftTextBackground);
        } else {
            ll_nim_message_text.setBackgroundResource(NimUIKitImpl.getOptions().messageRightTextBackground);
        }
    }

    /**
     * Returns 0 here; the bubble background is set in layoutDirection instead.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }


    /**
     * 标题，超过7个字截断
     * @param content
     * @return
     */
    private SpannableString getTitleName(String content){
        // Accepts only three parts and cuts titles longer than 7 characters to 7 plus "...". For
        // example, a 12-character title becomes a 10-character string. The span sizes the whole
        // result at 15 dip; the method returns null for any other shape.
        if (content.contains("&")){
            String[] split = content.split("&");
            if (split.length == 3){
                int length = 0;
                String title = split[1];
                if (title.length() > 7){
                    title = title.substring(0, 7)+"...";
                    length = title.length();
                } else {
                    length = title.length();
                }
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        }
        return null;

    }

    /*
    日期时间合并，带字号
     */
    private SpannableString getTime(String content){
        // Same date-and-label text as getStringTime, but accepts only three parts and wraps the
        // result in an 11 dip span.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //日期
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        //时间
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
        if (content.contains("&")){
            String[] parts = content.split("&");
            if (parts.length == 3) {
                Date date = null;
                String dateText = parts[0];
                try {
                    date = sdf.parse(dateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 这里的date就是字符串转化为Date的对象
                dateText = sdf2.format(date) + format24Time(sdf3.format(date));

                SpannableString spannableString = new SpannableString(dateText);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true),0, dateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        }
        return null;
    }

    /**
     * 获取内容
     * @param content
     * @return
     */
    private String getContentString(String content) {
        // The fourth field is shown as is unless it contains " | " and splits into exactly two
        // segments. In that case a first segment over 10 characters is cut to 10 plus "...". For
        // example, "Conference room B | Lobby" becomes "Conference... | Lobby". A missing or empty
        // fourth field yields the blank "   |   " placeholder.
        if (content.contains("&")){
            String[] parts = content.split("&");
            if (parts.length == 4) {
                if (!TextUtils.isEmpty(parts[3])) {
                    String content1 = parts[3];
                    if (content1.contains(" | ")) {
                        String[] segments = content1.split(" \\| ");
                        if (segments.length == 2) {
                            if (segments[0].length() > 10) {
                                content1 = segments[0].substring(0, 10) + "... | " + segments[1];
                            } else {
                                content1 = segments[0] + " | " + segments[1];
                            }
                            return content1;
                        }
                    }
                    return content1;
                } else {
                    return "   |   ";
                }
            } else {
                return "   |   ";
            }
        }
        return "   |   ";
    }

    /**
     * 日期时间合并
     * @param content
     * @return
     */
    private String getStringTime(String content){
        // Reformats parts[0] as a year-month-day date followed by the format24Time label and
        // "HH:mm". With three or four parts, a date that fails to parse leaves date null. That
        // case, and any other shape, returns the whole content unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //日期
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        //时间
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
        if (content.contains("&")){
            String[] parts = content.split("&");
            if (parts.length == 3 || parts.length == 4) {
                Date date = null;
                String dateText = parts[0];
                try {
                    date = sdf.parse(dateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    // 这里的date就是字符串转化为Date的对象
                    dateText = sdf2.format(date) + format24Time(sdf3.format(date));
                    return dateText;
                }
            }
        }
        return content;
    }

    /**
     * 设置24小时时间
     * @param time
     * @return
     */
    public static String format24Time(String time){
        // Labels an "HH:mm" string by hour. Hours 2–5, 6–8, 9–11, 12–13, 14–19 and 20–23 each get
        // their own label, while hours 0 and 1 fall to the else label. For example, "07:15" has
        // hour 7, takes the 6–8 label and returns it with spaces around, then "07:15". A
        // non-numeric hour throws NumberFormatException.
        String[] split = time.split(":");
        int hour = Integer.parseInt(split[0]);
        String result = "";
        if (hour > 1 && hour <= 23){
            if (hour <= 5){
                result= " 凌晨 ";
            } else if (hour <= 8){
                result= " 早晨 ";
            } else if (hour <= 11){
                result= " 上午 ";
            } else if (hour <= 13){
                result= " 中午 ";
            } else if (hour <= 19){
                result= " 下午 ";
            } else if (hour <= 23){
                result= " 晚上 ";
            }
            return result+time;
        }else{
            return " 深夜 " + time;
        }
    }

    /**
     * With three or four parts, returns the title cut to 7 characters plus "..." when longer. Any
     * other shape returns the whole content.
     */
    private String getTitleStringName(String content){
        if (content.contains("&")){
            String[] split = content.split("&");
            if (split.length == 3 || split.length == 4){
                String title = split[1];
                if (title.length() > 7){
                    title = title.substring(0, 7)+"...";
                }
                return title;
            }
        }
        return content;
    }

    /**
     * Returns null when no message is bound; otherwise it returns the raw "&"-joined content.
     */
    public String getDisplayText() {
        if (message == null) {
            return null;
        }
        return message.getContent();
    }

    private void popWindow() {
        // Measuring here gives the content view a size, which the offsets below need before the
        // popup is shown.
        final PopWindow popWindow = new PopWindow(context, 100, 44, R.layout.layout_pop_window_del);
        View view = popWindow.getContentView();
        view.measure(makeDropDownMeasureSpec(popWindow.getWidth()),
                makeDropDownMeasureSpec(popWindow.getHeight()));
        View btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(v -> {
            popWindow.dismiss();
            deleteItem(message, true);
        });
        // Centres the popup over the bubble horizontally. The vertical offset lifts it by its own
        // height plus the bubble's height, above the anchor.
        int offX = (ll_nim_message_text.getWidth() - popWindow.getContentView().getMeasuredWidth()) / 2;

        int offY = -(popWindow.getContentView().getMeasuredHeight() + ll_nim_message_text.getHeight());
        PopupWindowCompat.showAsDropDown(popWindow, ll_nim_message_text, offX, offY, Gravity.START);
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec so the popup content sizes itself. Any other value
     * is an EXACTLY spec of that size.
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

    /**
     * The receipt is recomputed from the remaining items before the adapter drops the deleted one.
     * If the deleted message held the receipt, it moves to the newest remaining message that
     * qualifies.
     */
    private void deleteItem(IMMessage item, boolean local) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(item);
        List<IMMessage> items = new ArrayList<>();
        for (IMMessage message : getMsgAdapter().getData()) {
            if (!message.getUuid().equals(item.getUuid())) {
                items.add(message);
            }
        }
        updateReceipt(items);
        getMsgAdapter().deleteItem(item, local);
    }


    /**
     * *********************** 阅读回执 ***********************
     */
    public void updateReceipt(final List<IMMessage> items) {
        // Walks backwards and stops at the first qualifying message, which is the newest one. With
        // no match the adapter's UUID is not touched.
        for (int index = items.size() - 1; index >= 0; index--) {
            if (receiveReceiptCheck(items.get(index))) {
                getMsgAdapter().setUuid(items.get(index).getUuid());
                break;
            }
        }
    }

    /**
     * Only non-null, outgoing P2P messages that are neither tips nor notifications and were read
     * remotely can carry the receipt.
     */
    private boolean receiveReceiptCheck(IMMessage message) {
        return message != null && message.getSessionType() == SessionTypeEnum.P2P
                && message.getDirect() == MsgDirectionEnum.Out
                && message.getMsgType() != MsgTypeEnum.tip
                && message.getMsgType() != MsgTypeEnum.notification
                && message.isRemoteRead();
    }
}
