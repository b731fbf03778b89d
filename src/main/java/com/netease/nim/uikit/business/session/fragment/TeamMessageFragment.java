/*
 * Adds a strip of the group's running tasks (timer, stopwatch and tomato clock) to the group chat
 * fragment, loaded over HTTP and shown in messageActionView. request runs on a fresh background
 * thread, started from onResume and from handleNewMessages whenever an incoming message carries a
 * task-related msg_type. It reads the token and group id from shared preferences, builds ItemModel
 * rows and hands every view change to postRunnable. The adapter it creates stays in the inherited
 * adapter field and is reused on later refreshes. A stop click asks for confirmation and then runs
 * stopTimer on another thread, which removes the row once the server answers with code 200.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.adapter.ActionAdapter;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.telnovex.timer.net.ResponseResult;
import com.netease.nim.uikit.my.EnsureDialog;
import com.telnovex.timer.im.wukong.HttpTaskClient;
import com.netease.nim.uikit.my.model.ResultModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TeamMessageFragment extends MessageFragment {

    /**
     * Team for this session, filled lazily by isAllowSendMessage or pushed in through setTeam.
     */
    private Team team;
    public TeamMessageFragment(InputPanel.TYPE inPanel){
        super(inPanel);
    }

    public TeamMessageFragment() {
    }

    /**
     * Called only from worker threads started in this class; the HTTP call is made inline and the
     * UI is touched only inside postRunnable. Missing login data, a RuntimeException from the
     * request, an empty body or a null result each end it silently, leaving the current rows
     * untouched.
     */
    private void request(){
        try {
            // USER_SJG holds the login JSON with access_token; group_id may be null and is still
            // put into the parameters.
            android.content.SharedPreferences settings = container.activity.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
            String group_id = settings.getString("group_id", null);
            String user = settings.getString("USER_SJG", null);
            if (TextUtils.isEmpty(user)){
                return;
            }
            JSONObject jsonObject = JSON.parseObject(user);
            if (jsonObject==null||jsonObject.get("access_token")==null){
                return;
            }
            String access_token = jsonObject.get("access_token").toString();
            Map<String,Object> params = new HashMap<>();
            params.put("access_token",access_token);
            params.put("group_id",group_id);
            String jsonStr = null;
            // Only RuntimeException is caught here; other exceptions reach the outer catch blocks
            // and are printed.
            try {
                  jsonStr = HttpTaskClient.get("https://api.timer.example:5010/tm_api/v1/app/time_palace_current_tasks/", params);

            }catch (RuntimeException e){

                return;
            }

            if (TextUtils.isEmpty(jsonStr)){
                return;
            }
            // Rows are collected off the UI thread and only applied inside the posted runnable
            // below.
            List<ItemModel> list = new ArrayList<>();
            ResultModel resultModel = JSON.parseObject(jsonStr,ResultModel.class);

            if (resultModel==null){
                return;
            }
            // The code is compared as a string here, while stopTimer reads ResponseResult and
            // compares an int.
            if (resultModel.getCode().equals("200")){
                int value = 0;
                String taskId = null;
                // cancel_timer is stored as "type,taskId"; for example "4,abc" gives value 4 and
                // taskId "abc", so a timer row with task "abc" is hidden. Stopwatch and tomato
                // rows are also dropped in that case, because each is added only when value is 0
                // or equals its own type. A non-numeric type or a missing comma throws, and the
                // outer catch abandons the whole refresh.
                String cancelTimer = settings.getString("cancel_timer",null);
                if (!TextUtils.isEmpty(cancelTimer)){
                    String[] arr = cancelTimer.split(",");
                    value = Integer.parseInt(arr[0]);
                    taskId = arr[1];

                }
                ResultModel.DataBean dataBean = resultModel.getData();
                if (dataBean.getTimer_info()!=null){
                    ItemModel itemModel = new ItemModel();
                    itemModel.setName(dataBean.getTimer_info().getName());
                    itemModel.setBegin_time(dataBean.getTimer_info().getBegin_time());
                    itemModel.setPeriod(dataBean.getTimer_info().getPeriod());
                    itemModel.setTask_id(dataBean.getTimer_info().getTask_id());
                    // msg_type 4, 5 and 6 mark timer, stopwatch and tomato rows; the click handler
                    // and stopTimer branch on these values.
                    itemModel.setMsg_type(4);
                    itemModel.setResource_id(R.drawable.icon_tip_image);
                    if (value==0){
                        list.add(itemModel);
                    }
                    // taskId is non-null whenever value is non-zero, since both come from the same
                    // stored pair.
                    if (value==4&&!taskId.equals(dataBean.getTimer_info().getTask_id())){
                        list.add(itemModel);
                    }

                }
                if (dataBean.getStopwatch_info()!=null){
                    ItemModel itemModel = new ItemModel();
                    itemModel.setName(dataBean.getStopwatch_info().getName());
                    itemModel.setBegin_time(dataBean.getStopwatch_info().getBegin_time());
                    itemModel.setTask_id(dataBean.getStopwatch_info().getTask_id());
                    itemModel.setMsg_type(5);
                    itemModel.setResource_id(R.drawable.icon_tip_image);
                    if (value==0) {
                        list.add(itemModel);
                    }
                    if (value==5&&!taskId.equals(dataBean.getStopwatch_info().getTask_id())){
                        list.add(itemModel);
                    }

                }
                if (dataBean.getTomato_alarm_clock_info()!=null){
                    ItemModel itemModel = new ItemModel();
                    itemModel.setName(dataBean.getTomato_alarm_clock_info().getName());
                    itemModel.setBegin_time(dataBean.getTomato_alarm_clock_info().getBegin_time());
                    itemModel.setTask_id(dataBean.getTomato_alarm_clock_info().getTask_id());
                    itemModel.setTomato_period(dataBean.getTomato_alarm_clock_info().getTomato_period());
                    itemModel.setShort_rest_period(dataBean.getTomato_alarm_clock_info().getShort_rest_period());
                    itemModel.setLong_rest_period(dataBean.getTomato_alarm_clock_info().getLong_rest_period());
                    itemModel.setLong_period_interval_num(dataBean.getTomato_alarm_clock_info().getLong_period_interval_num());
                    itemModel.setMsg_type(6);
                    itemModel.setResource_id(R.drawable.icon_tip_image);
                    if (value==0) {
                        list.add(itemModel);
                    }
                    if (value==6&&!taskId.equals(dataBean.getTomato_alarm_clock_info().getTask_id())){
                        list.add(itemModel);
                    }

                }
                // An empty result clears any shown rows but never creates the adapter.
                postRunnable(()->{
                    if (list.isEmpty()){
                        if (adapter!=null) {
                            adapter.clearAdapter();
                        }
                        return;
                    }
                    if (adapter != null) {
                        adapter.setList(list);
                    }else {
                        // The first non-empty result builds the adapter, layout manager and
                        // listeners once; later results only swap the list through setList.
                        adapter = new ActionAdapter(getActivity(), list);
                        messageActionView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        adapter.setOnViewClickListener(new ActionAdapter.OnViewClickListener() {
                            @Override
                            public void onViewClick(ItemModel im) {
                                ComponentName cm = null;
                                // Each type opens its own detail screen in another package; any
                                // other type leaves cm null and the click does nothing.
                                switch (im.getMsg_type()){
                                    case 4:
                                        cm = new ComponentName("com.telnovex.timer","com.telnovex.timer.activities.task.TimerTaskDetailActivity");
                                        break;
                                    case 5:
                                        cm = new ComponentName("com.telnovex.timer","com.telnovex.timer.activities.task.SecondTaskDetailActivity");
                                        break;
                                    case 6:
                                        cm = new ComponentName("com.telnovex.timer","com.telnovex.timer.activities.task.TomatoTaskDetailActivity");
                                        break;
                                }
                                if (cm==null){
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setComponent(cm);
                                intent.putExtra("flag",1);
                                intent.putExtra("task_id",im.getTask_id());
                                startActivity(intent);
                            }

                            @Override
                            public void onStopClick(final RecyclerView.ViewHolder holder,final int position,final ItemModel im) {
                                EnsureDialog ensureDialog = new EnsureDialog(getContext(),getString(R.string.sure_to_stop_task));
                                ensureDialog.setListener(new EnsureDialog.OnDisMissListener() {
                                    @Override
                                    public void onSure() {
                                        // stopTimer makes a network call, so it runs on a new
                                        // thread after the user confirms.
                                        new Thread(()->{
                                            stopTimer(holder,position,im);
                                        }).start();
                                    }
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                // Not cancelable, so the dialog closes only through its own
                                // buttons.
                                ensureDialog.setCancelable(false);
                                ensureDialog.show();
                            }
                            @Override
                            public void onTimerOver(RecyclerView.ViewHolder holder, int position,ItemModel model) {
                                // Removes the finished row and opens the completion screen; minute
                                // is period/60 in integer division, so a period of 150 gives 2.
                                adapter.removeItem(holder,position);
                                ComponentName cm = new ComponentName("com.telnovex.timer","com.telnovex.timer.activities.task.TaskCompleteActivity");
                                startActivity(new Intent().setComponent(cm)
                                        .putExtra("name",model.name)
                                        .putExtra("task_id", model.getTask_id())
                                        .putExtra("flag", 0)
                                        .putExtra("minute", model.period/60));
                            }
                        });
                        messageActionView.setAdapter(adapter);
                    }
                });

            }else {
                // Non-200 answers show the server's message and leave the list as it was.
                postRunnable(()->{
                    Toast.makeText(getActivity(),resultModel.getMsg(),Toast.LENGTH_SHORT).show();
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Picks the cancel endpoint and id parameter from msg_type: 5 selects the stopwatch, 4 keeps
     * the timer defaults, and any other value, such as 6, selects the tomato clock.
     */
    private void  stopTimer(final RecyclerView.ViewHolder holder,final int position,ItemModel model){
        android.content.SharedPreferences settings = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String user = settings.getString("USER_SJG",null);
        // Expects the same stored login JSON that request reads; requireNonNull throws if
        // access_token is absent.
        Object sj = JSON.parseObject(user).get("access_token");
        Objects.requireNonNull(sj);
        String access_token = sj.toString();
        String task_id_str = "timer_id";
        String url = "https://api.timer.example:5010/tm_api/v1/app/timer_cancel/";
        if (model.getMsg_type()==5){
            task_id_str = "stopwatch_id";
            url = "https://api.timer.example:5010/tm_api/v1/app/stopwatch_cancel/";
        }
        if (model.getMsg_type()!=4&&model.getMsg_type()!=5){
            task_id_str = "tomato_alarm_clock_id";
            url = "https://api.timer.example:5010/tm_api/v1/app/tomato_alarm_clock_cancel/";
        }
        Map<String,Object> params = new HashMap<>();
        params.put("access_token",access_token);
        params.put(task_id_str,model.getTask_id());

        ResponseResult baseModel;
        try {
            String jsonStr = HttpTaskClient.post(url,params);
            baseModel = JSON.parseObject(jsonStr,ResponseResult.class);
        } catch (RuntimeException e) {
            return;
        }
        if (baseModel == null) {
            return;
        }
        // On code 200 only the tapped row is removed when a holder is given, and all rows are
        // cleared otherwise; other codes show the server's message.
        postRunnable(()->{
            if (baseModel.getCode()==200) {
                if (holder != null) {
                    adapter.removeItem(holder,position);
                }else {
                    adapter.clearAdapter();
                }
            }else{
                Toast.makeText(getActivity(),baseModel.getMsg(),Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * ************************************ 群控制 ****************************************
     */
    @Override
    public void handleNewMessages(List<IMMessage> messages) {
        // The parent handles the messages first; the task refresh is triggered on top of that.
        super.handleNewMessages(messages);
        for (IMMessage imMessage : messages) {

            String content = imMessage.getContent();
            try {
                // Message content is parsed as JSON; non-JSON content or a missing msg_type throws
                // and skips just that message.
                int key = Integer.parseInt(JSON.parseObject(content).get("msg_type").toString());

                switch (key){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 50:
                        // Each matching message starts its own refresh thread, so a batch with
                        // several task messages triggers several requests.
                        new Thread(()->{
                            request();
                        }).start();
                        break;
                    default:
                        break;

                }

            }catch (Exception e){
                continue;
            }
        }
    }

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        if (team == null) {
            // Looked up only while no team is cached; a later setTeam replaces it.
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }
        // Sending is refused with a toast unless the team exists and isMyTeam() is true.
        if (team == null || !team.isMyTeam()) {
            Toast.makeText(getActivity(), R.string.team_send_message_not_allow, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the strip reflects tasks that changed while the screen was
        // hidden.
        new Thread(()->{
            request();
        }).start();

    }

    public void setTeam(Team team) {
        this.team = team;

    }
}
