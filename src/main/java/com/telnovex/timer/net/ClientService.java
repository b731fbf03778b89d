/*
 * Declares the app's server API as a Retrofit service interface, and none of it runs by itself. A
 * Retrofit instance builds a proxy from it, and each call to a method returns a new Call that the
 * caller executes or enqueues once. Most methods send the session's access_token, as a query
 * parameter on GET requests and as a form field on POST requests. The login, sign-up, code and
 * password-reset methods send phone, email or password values instead. Map-taking methods leave
 * every key, the token included, to the caller. Some endpoints share identifiers:
 * firmwareUpdateStatus follows an update begun by startUpdate, and each schedule_import draft call
 * after create names its draft by draft_id.
 */
package com.telnovex.timer.net;

import com.google.gson.JsonObject;
import com.telnovex.timer.im.model.CustomerServiceSessionResponse;
import com.telnovex.timer.im.model.HabitAgentHistory;
import com.telnovex.timer.im.model.HabitAgentReply;
import com.telnovex.timer.im.model.HabitAgentSession;
import com.telnovex.timer.im.model.ImConfigResponse;
import com.telnovex.timer.im.model.ImHistoryPage;
import com.telnovex.timer.im.model.ScheduleAgentHistory;
import com.telnovex.timer.im.model.ScheduleAgentSession;
import com.telnovex.timer.model.AboutDevice;
import com.telnovex.timer.model.AppUpdateInfo;
import com.telnovex.timer.model.Audios;
import com.telnovex.timer.model.AwardPunishBill;
import com.telnovex.timer.model.BaseEmptyModel;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.BasicData;
import com.telnovex.timer.model.Bell;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.model.CheckFirmwareModel;
import com.telnovex.timer.model.CheckLoginResult;
import com.telnovex.timer.model.CommonModel;
import com.telnovex.timer.model.CustomTimerItem;
import com.telnovex.timer.model.DayTaskDetail;
import com.telnovex.timer.model.DaysList;
import com.telnovex.timer.model.DebrisData;
import com.telnovex.timer.model.DeviceManage;
import com.telnovex.timer.model.Dream;
import com.telnovex.timer.model.Drink;
import com.telnovex.timer.model.FinishHabits;
import com.telnovex.timer.model.FirmwareInfo;
import com.telnovex.timer.model.FirmwareUpdateResult;
import com.telnovex.timer.model.FirmwareUpdateStatus;
import com.telnovex.timer.model.FreedomTimeHistoryData;
import com.telnovex.timer.model.FreedomTimeHistoryDataDownDill;
import com.telnovex.timer.model.FreedomTimeInfo;
import com.telnovex.timer.model.GetUpSleepModel;
import com.telnovex.timer.model.GllRatio;
import com.telnovex.timer.model.GrabCardResult;
import com.telnovex.timer.model.Group;
import com.telnovex.timer.model.GroupMember;
import com.telnovex.timer.model.HabitAdd;
import com.telnovex.timer.model.HabitBrain;
import com.telnovex.timer.model.HabitComplete;
import com.telnovex.timer.model.HabitInfo;
import com.telnovex.timer.model.LabelModel;
import com.telnovex.timer.model.Loan;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.Manual;
import com.telnovex.timer.model.ManualDetail;
import com.telnovex.timer.model.Mine;
import com.telnovex.timer.model.MiniAppInstallStatus;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.Month;
import com.telnovex.timer.model.NlpParseResult;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.model.PocketMoneyData;
import com.telnovex.timer.model.PunishData;
import com.telnovex.timer.model.RadioCatalogPayload;
import com.telnovex.timer.model.ResultModel;
import com.telnovex.timer.model.Schedule;
import com.telnovex.timer.model.ScheduleArchiveDetail;
import com.telnovex.timer.model.ScheduleCollection;
import com.telnovex.timer.model.ScheduleList;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.model.SilentInfo;
import com.telnovex.timer.model.Sleep;
import com.telnovex.timer.model.Status;
import com.telnovex.timer.model.StopwatchAdd;
import com.telnovex.timer.model.StopwatchTaskInfo;
import com.telnovex.timer.model.SystemMsgData;
import com.telnovex.timer.model.TaskEvaluate;
import com.telnovex.timer.model.TaskEvaluateAssessment;
import com.telnovex.timer.model.TaskEvaluationStatus;
import com.telnovex.timer.model.TaskIdModel;
import com.telnovex.timer.model.TimePalaceInfo;
import com.telnovex.timer.model.TimerAdd;
import com.telnovex.timer.model.TimerInfo;
import com.telnovex.timer.model.TimerTag;
import com.telnovex.timer.model.TimerTaskInfo;
import com.telnovex.timer.model.TimerZone;
import com.telnovex.timer.model.TodayHabit;
import com.telnovex.timer.model.TodayOpenTreasureChest;
import com.telnovex.timer.model.TomatoAlarmAdd;
import com.telnovex.timer.model.TomatoAlarmClockTaskInfo;
import com.telnovex.timer.model.TomatoInfo;
import com.telnovex.timer.model.User;
import com.telnovex.timer.model.UserAgreement;
import com.telnovex.timer.model.Verify;
import com.telnovex.timer.model.Video;
import com.telnovex.timer.model.Warranty;
import com.telnovex.timer.model.WeekReport;
import com.telnovex.timer.model.WhaleCreditData;
import com.telnovex.timer.model.WifiInfo;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * Retrofit.create turns this interface into a dynamic proxy, so every method needs exactly one
 * HTTP-method annotation and a path. The path strings have no leading slash, so Retrofit resolves
 * them against the base URL's path, and that base URL has to end with a slash for the prefix to be
 * appended rather than to replace the last segment. Only the annotation keys reach the wire, never
 * the Java parameter names, which is why several parameters below carry names that differ from
 * their keys.
 */
public interface ClientService {
    /**
     * Compile-time constant, so it can be concatenated inside annotations. Only habit_info,
     * habit_punch_card_update, the two treasure chest calls, day_task_detail, clock_setting and
     * habit_update use it; the other v2 methods spell tm_api/v2/app/ out literally, so editing
     * this value moves those seven alone. For example, habit_info resolves to
     * tm_api/v2/app/habit_info/ under the base URL.
     */
    String PREFIX = "tm_api/v2/app/";
    /**
     * Used only by the habit methods add_habit, add_good_habit, do_habit_update, habitDelete,
     * my_habits, habit_create_punch_card and completeHabit; every other v5 path is a literal
     * string that this constant does not affect.
     */
    String PREFIX_5 = "tm_api/v5/app/";
    /**
     * Used only by main, uploadParseText and parseText, so PREFIX_6 + "main/" becomes
     * tm_api/v6/app/main/. All the other v6 endpoints write the prefix literally.
     */
    String PREFIX_6 = "tm_api/v6/app/";

    /**
     * GET with the token in the query string. It decodes into the same BaseModel<MainListNews>
     * type as main_list_news_summary, which reads from a v1 path instead.
     */
    @GET(PREFIX_6 + "main/")
    Call<BaseModel<MainListNews>> main(
            @Query("access_token") String token);

    @FormUrlEncoded
    @POST(PREFIX_6 + "upload/parse/")
    Call<BaseModel> uploadParseText(
            @Field("access_token") String token,
            @Field("parse_text") String parseText,
            @Field("parse_result") String parseResult);

    /**
     * Every form field comes from the map, the token included. Retrofit throws
     * IllegalArgumentException while building the request if the map, a key or a value is null, so
     * callers must leave absent entries out instead of putting null.
     */
    @POST(PREFIX_6 + "nlp/parse/")
    @FormUrlEncoded
    Call<BaseModel<NlpParseResult>> parseText(
            @FieldMap Map<String, String> params
    );

    @GET(PREFIX + "habit_info/")
    Call<BaseModel<HabitInfo>> habit_info(
            @Query("access_token") String access_token, @Query("habit_id") String habitId);

    // add_habit
    @FormUrlEncoded
    @POST(PREFIX_5 + "habit_add/")
    Call<BaseModel<HabitAdd>> add_habit(
            @FieldMap Map<String, Object> map
    );
    /**
     * Same map-driven form post as add_habit, but to good_habit_add/. Object values are written
     * through their string form, so an Integer 3 is sent as 3 and a Boolean true as true.
     */
    @FormUrlEncoded
    @POST(PREFIX_5 + "good_habit_add/")
    Call<BaseModel<HabitAdd>> add_good_habit(
            @FieldMap Map<String, Object> map
    );

    //update habit info
    @FormUrlEncoded
    @POST(PREFIX_5 + "habit_update/")
    Call<BaseModel> do_habit_update(
            @FieldMap Map<String, Object> params
    );

    // habit_punch_card_update
    @FormUrlEncoded
    @POST(PREFIX + "habit_punch_card_update/")
    Call<BaseModel> habit_punch_card_update(
            @Field("access_token") String token,
            @Field("habit_punch_card_id") String habit_punch_card_id,
            @Field("result") String result);

    //today_open_treasure_chest
    @FormUrlEncoded
    @POST(PREFIX + "today_open_treasure_chest/")
    Call<BaseModel<TodayOpenTreasureChest>> today_open_treasure_chest(
            @Field("access_token") String token, @Field("group_id") String groupId);

    //habit_open_treasure_chest
    @FormUrlEncoded
    @POST(PREFIX + "habit_open_treasure_chest/")
    Call<BaseModel<FreedomTimeInfo>> habit_open_treasure_chest(
            @Field("access_token") String token, @Field("habit_id") String habit_id);


    /**
     * v5 habit delete that needs only the token and the habit id, with no group or date.
     */
    @FormUrlEncoded
    @POST(PREFIX_5 + "habit_delete/")
    Call<BaseModel> habitDelete(
            @Field("access_token") String token,
            @Field("habit_id") String habitId);

    //my_habits
    @GET(PREFIX_5 + "today_habits/")
    Call<BaseModel<TodayHabit>> my_habits(
            @Query("access_token") String access_token,
            @Query("group_id") String groupId, @Query("include_closed") int includeClosed
    );

    //habit_create_punch_card
    @FormUrlEncoded
    @POST(PREFIX_5 + "habit_create_punch_card/")
    Call<BaseModel> habit_create_punch_card(
            @Field("access_token") String token,
            @Field("habit_id") String habit_id,
            @Field("date") String date,
            @Field("result") String result,
            @Field("user_ids")String user_ids
            );

    /**
     * Posts to feedom_time_deposit/ exactly as spelled. freedom_time is a primitive float
     * converted with its string form, so 2.5f is sent as 2.5 and 1f as 1.0, never as a bare
     * integer, and it is always present in the form.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/feedom_time_deposit/")
    Call<BaseModel> depositFreedomTime(
            @Field("access_token") String token,
            @Field("group_id") String groupId,
            @Field("freedom_time") float freedom_time,
            @Field("name") String name);

    /**
     * Withdraw counterpart of depositFreedomTime, with the same group, amount and name fields plus
     * begin_time and ratio_type. ratio_type is a primitive int, so 0 is sent explicitly, while a
     * null begin_time drops out of the form.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/feedom_time_withdraw/")
    Call<BaseModel> withdrawFreedomTime(
            @Field("access_token") String token,
            @Field("group_id") String groupId,
            @Field("freedom_time") float freedom_time,
            @Field("name") String name,
            @Field("begin_time") String begin_time,
            @Field("ratio_type") int ratio_type);

    /**
     * v1 endpoint decoded into the same MainListNews wrapper as main; the two differ in path and
     * prefix only.
     */
    @GET("tm_api/v1/app/main_list_news_summary/")
    Call<BaseModel<MainListNews>> main_list_news_summary(
            @Query("access_token") String access_token
    );

    /**
     * user_id travels separately from the token, so the caller chooses whose profile is requested.
     */
    @GET("tm_api/v1/app/user_info/")
    Call<BaseModel<Mine>> user_info(
            @Query("access_token") String access_token, @Query("user_id") String user_id
    );

    //time_palace_current_tasks
    @GET("tm_api/v1/app/time_palace_current_tasks/")
    Call<ResultModel> getCurrentTasks(
            @Query("access_token") String access_token, @Query("group_id") String groupId
    );

    /**
     * The date String is passed through unchanged, so its format is whatever the caller builds.
     * This is one of the seven PREFIX-based v2 paths.
     */
    @GET(PREFIX + "day_task_detail/")
    Call<BaseModel<DayTaskDetail>> day_task_detail(
            @Query("access_token") String access_token,
            @Query("group_id") String group_id, @Query("date") String date
    );

    // stopwatch_task_add
    @POST("tm_api/v2/app/stopwatch_task_add/")
    @FormUrlEncoded
    Call<BaseModel<TaskIdModel>> stopwatch_task_add(@FieldMap Map<String, String> params);


    /**
     * Deletes one stopwatch task as a form post; the path is a literal v2 string, not built from
     * PREFIX.
     */
    @POST("tm_api/v2/app/stopwatch_task_delete/")
    @FormUrlEncoded
    Call<BaseModel> stopwatch_task_delete(@Field("access_token") String access_token,
                                           @Field("stopwatch_task_id") String stopwatch_task_id);


    /**
     * Map-based update, so callers send only the keys they change. Each value is written with its
     * string form.
     */
    @POST("tm_api/v2/app/stopwatch_task_update/")
    @FormUrlEncoded
    Call<BaseModel> stopwatch_task_update(@FieldMap Map<String, ?> params);

    /**
     * Unlike the other info calls, this one decodes straight into StopwatchTaskInfo with no
     * BaseModel wrapper, so the converter expects the whole response body in that shape.
     */
    @GET("tm_api/v2/app/stopwatch_task_info/")
    Call<StopwatchTaskInfo> stopwatch_task_info(
            @Query("access_token") String token,
            @Query("stopwatch_task_id") String task_id);

    //add timer
    @POST("tm_api/v2/app/timer_task_add/")
    @FormUrlEncoded
    Call<BaseModel<TaskIdModel>> timer_task_add(@FieldMap Map<String, String> params);


    /**
     * Timer counterpart of stopwatch_task_delete, keyed by timer_task_id.
     */
    @POST("tm_api/v2/app/timer_task_delete/")
    @FormUrlEncoded
    Call<BaseModel> timer_task_delete(@Field("access_token") String access_token,
                                       @Field("timer_task_id") String timer_task_id);


    /**
     * Returns the task wrapped in BaseModel, whereas the stopwatch info call returns its model
     * unwrapped.
     */
    @GET("tm_api/v2/app/timer_task_info/")
    Call<BaseModel<TimerTaskInfo>> timer_task_info(
            @Query("access_token") String token,
            @Query("timer_task_id") String task_id);

    //tomato
    @POST("tm_api/v2/app/tomato_alarm_clock_task_add/")
    @FormUrlEncoded
    Call<BaseModel<TaskIdModel>> tomato_alarm_clock_task_add(@FieldMap Map<String, Object> params);


    /**
     * The Java parameter named id fills the tomato_alarm_clock_task_id form key.
     */
    @POST("tm_api/v2/app/tomato_alarm_clock_task_delete/")
    @FormUrlEncoded
    Call<BaseModel> tomato_alarm_clock_task_delete(@Field("access_token") String access_token,
                                                    @Field("tomato_alarm_clock_task_id") String id);

    /**
     * Map-based update for tomato alarm clock tasks, shaped like stopwatch_task_update.
     */
    @POST("tm_api/v2/app/tomato_alarm_clock_task_update/")
    @FormUrlEncoded
    Call<BaseModel> tomato_alarm_clock_task_update(@FieldMap Map<String, ?> params);

    /**
     * The query key is tomato_alarm_clock_id, while the delete call's form key is
     * tomato_alarm_clock_task_id. Only the annotation strings reach the server, so the parameter
     * name task_id has no effect on the request.
     */
    @GET("tm_api/v2/app/tomato_alarm_clock_task_info/")
    Call<BaseModel<TomatoAlarmClockTaskInfo>> tomato_alarm_clock_task_info(
            @Query("access_token") String token,
            @Query("tomato_alarm_clock_id") String task_id);

        /**
         * v5 creation scoped by time_palace_id with both value and invest_value as floats. It
         * overloads the v2 dream_add below, and Java picks the overload by argument count, five
         * here against four there, so an extra float argument changes which endpoint is hit.
         */
        @FormUrlEncoded
        @POST("tm_api/v5/app/dream_add/")
        Call<BaseModel> dream_add(@Field("access_token") String access_token,
                                   @Field("time_palace_id") String time_palace_id,
                                   @Field("name") String name,
                                   @Field("value") float value,
                                   @Field("invest_value") float invest_value);

        /**
         * Sets invest_value on an existing dream. As a float it goes out in decimal form, so 10f
         * is sent as 10.0.
         */
        @FormUrlEncoded
        @POST("tm_api/v5/app/dream_set_invest/")
        Call<BaseModel> dreamSetInvest(@Field("access_token") String access_token,
                                   @Field("dream_id") String dream_id,
                                   @Field("invest_value") float invest_value);

        /**
         * The declared generic type BaseModel<List<Dream>> tells the converter to read the payload
         * as a list of Dream objects.
         */
        @GET("tm_api/v5/app/dream_list/")
        Call<BaseModel<List<Dream>>> getDreamList(@Query("access_token") String access_token,
                                                   @Query("time_palace_id") String time_palace_id);

    /**
     * v2 creation keyed by group_id, without an invest value. Java selects this overload when
     * exactly four arguments are passed.
     */
    @POST("tm_api/v2/app/dream_add/")
    @FormUrlEncoded
    Call<BaseModel> dream_add(@Field("access_token") String access_token,
                               @Field("group_id")String group_id,
                               @Field("name")  String name,
                               @Field("value")  float value);

    /**
     * name and value are sent together on every call. value is a primitive float and is always
     * present, but a null name is omitted from the form.
     */
    @POST("tm_api/v2/app/dream_update/")
    @FormUrlEncoded
    Call<BaseModel> dream_update(@Field("access_token") String access_token,
                                  @Field("dream_id") String dream_id,
                                  @Field("name") String name,
                                  @Field("value") float value);

    /**
     * Needs the group id in addition to the dream id.
     */
    @POST("tm_api/v2/app/dream_come_true/")
    @FormUrlEncoded
    Call<BaseModel> dream_come_true(@Field("access_token") String access_token,
                                     @Field("group_id") String group_id,
                                     @Field("dream_id")  String dream_id);
    /**
     * Identifies the dream by dream_id alone, with no group or time palace field.
     */
    @POST("tm_api/v2/app/dream_delete/")
    @FormUrlEncoded
    Call<BaseModel> dream_delete(@Field("access_token")String access_token,
                                  @Field("dream_id") String dream_id);

    /**
     * rate is a float written in decimal form, so 0.05f posts rate=0.05.
     */
    @POST("tm_api/v2/app/interest_rate_set/")
    @FormUrlEncoded
    Call<BaseModel> interest_rate_set(@Field("access_token")  String access_token,
                                       @Field("group_id")  String group_id,
                                       @Field("rate")  float  rate);
    /**
     * Both ratios are primitive ints and are always sent, so 0 reaches the server as 0 rather than
     * being left out.
     */
    @POST("tm_api/v5/app/ratio_set/")
    @FormUrlEncoded
    Call<BaseModel> ratioSet(@Field("access_token")  String access_token,
                              @Field("time_palace_id")  String time_palace_id,
                              @Field("ratio_free_time")  int ratio_free_time,
                              @Field("ratio_money")  int ratio_money);

    /**
     * Reads the ratio settings of one time palace into GllRatio.
     */
    @GET("tm_api/v5/app/ratio_set_info/")
    Call<BaseModel<GllRatio>> getRatioSetInfo(@Query("access_token")  String access_token,
                                               @Query("time_palace_id")  String time_palace_id);

    /**
     * The entry is named by group, task id, date and bill_id together. task_type is an int here
     * but a String in task_delete and the evaluation calls, so the caller converts the value to
     * suit each method.
     */
    @POST("tm_api/v2/app/task_detail_delete/")
    @FormUrlEncoded
    Call<BaseModel> task_detail_delete(
            @Field("access_token") String access_token,
            @Field("group_id") String group_id,
            @Field("task_id") String task_id,
            @Field("task_type") int task_type,
            @Field("date") String date,
            @Field("bill_id") String bill_id);

    /**
     * task_type travels as a String in this call.
     */
    @POST("tm_api/v2/app/task_delete/")
    @FormUrlEncoded
    Call<BaseModel> task_delete(
            @Field("access_token") String access_token,
            @Field("task_id") String task_id,
            @Field("task_type") String task_type
    );

    //dream_give_up
    @POST("tm_api/v5/app/dream_give_up/")
    @FormUrlEncoded
    Call<BaseModel> dream_give_up(@Field("access_token") String access_token,
                                   @Field("dream_id") String id,
                                   @Field("time_palace_id")  String time_palace_id);

    //dream_accelerate
    @POST("tm_api/v5/app/dream_accelerate/")
    @FormUrlEncoded
    Call<BaseModel> dreamAccelerate(@Field("access_token") String access_token,
                                     @Field("dream_id") String id,
                                     @Field("time_palace_id")  String time_palace_id,
                                     @Field("gll")  float gll);

    //habit_punch_card
    @POST("tm_api/v2/app/habit_punch_card/")
    @FormUrlEncoded
    Call<BaseModel> habit_punch_card(@Field("access_token") String access_token,
                                      @Field("habit_id") String habitId,
                                      @Field("date") String date,
                                      @Field("result") String result);

    /**
     * page and page_size are primitive ints and always appear in the URL, while a null date_type
     * or income_type is dropped from the query.
     */
    @GET("tm_api/v2/app/freedom_time_history_data/")
    Call<BaseModel<FreedomTimeHistoryData>> freedom_time_history_data(
            @Query("access_token") String token,
            @Query("group_id") String group_id,
            @Query("date_type") String date_type,
            @Query("income_type") String income_type,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Narrows the history to a single date and income_type. The path keeps its spelling,
     * down_dill.
     */
    @GET("tm_api/v2/app/freedom_time_history_data_down_dill/")
    Call<BaseModel<FreedomTimeHistoryDataDownDill>> freedom_time_history_data_down_dill(
            @Query("access_token") String token,
            @Query("group_id") String group_id,
            @Query("date") String date,
            @Query("income_type") String income_type
    );

    //habit_complete
    @FormUrlEncoded
    @POST(PREFIX_5 +  "habit_complete/")
    Call<BaseModel<HabitComplete>> completeHabit(@Field("access_token")String access_token,@Field("habit_id")String habit_id);

    /**
     * Every value must already be a String, and a null key or value makes Retrofit reject the
     * request before it is sent.
     */
    @FormUrlEncoded
    @POST(PREFIX + "clock_set/")
    Call<BaseModel> clock_setting (
            @FieldMap Map<String, String> map
    );

    /**
     * Sends no access_token. flag is an int and is always in the query.
     */
    @GET("tm_api/v5/app/login_check/")
    Call<BaseModel<CheckLoginResult>> loginCheckPhone(
            @Query("value") String value,
            @Query("flag") int flag);

    /**
     * Lists manuals; getManualById below fetches one of them by manual_id.
     */
    @GET("tm_api/v1/app/user_manual_list/")
    Call<BaseModel<Manual>> getManualList(
            @Query("access_token") String accessToken);

    /**
     * Article-channel silence status. msg_silent_info further down is the chat counterpart, with
     * the same parameters and result type on a chat/ path.
     */
    @GET("tm_api/v1/app/article/msg_silent_info/")
    Call<BaseModel<SilentInfo>> article_msg_silent_info(
            @Query("access_token") String accessToken,
            @Query("user_id") String userId,
            @Query("group_id") String groupId);

    /**
     * Form post that removes user_id from group_id under the chat/ path.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/chat/quit_group/")
    Call<BaseModel> quit_group(
            @Field("access_token") String accessToken,
            @Field("user_id") String userId,
            @Field("group_id") String groupId);

    /**
     * Decodes the member list as a GroupMember array, not a List.
     */
    @GET("tm_api/v1/app/chat/group_member/")
    Call<BaseModel<GroupMember[]>> group_member(
            @Query("access_token") String accessToken,
            @Query("group_id") String groupId);

    /**
     * action is a free String; this interface does not restrict its values.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/chat/msg_silent/")
    Call<BaseModel> msg_silent(
            @Field("access_token") String accessToken,
            @Field("user_id") String userId,
            @Field("group_id") String groupId,
            @Field("action") String action
    );

    /**
     * Chat counterpart of article_msg_silent_info, with the same parameters and SilentInfo result.
     */
    @GET("tm_api/v1/app/chat/msg_silent_info/")
    Call<BaseModel<SilentInfo>> msg_silent_info(
            @Query("access_token") String accessToken,
            @Query("user_id") String userId,
            @Query("group_id") String groupId);

    /**
     * A null contact drops out of the form, leaving only the token and query fields.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/feedback_add/")
    Call<BaseModel> feedback_add(
            @Field("access_token") String accessToken,
            @Field("query") String query,
            @Field("contact") String contact
    );

    /**
     * Article-channel counterpart of msg_silent, with the same four fields.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/article/msg_silent/")
    Call<BaseModel> article_msg_silent(
            @Field("access_token") String accessToken,
            @Field("user_id") String userId,
            @Field("group_id") String groupId,
            @Field("action") String action
    );

    /**
     * Uses the v2 habit_update path with an Object map. do_habit_update sends the same kind of map
     * to the v5 path, so only the path tells the two apart.
     */
    @FormUrlEncoded
    @POST(PREFIX + "habit_update/")
    Call<BaseModel> habit_update(
            @FieldMap Map<String, Object> map
    );

    /**
     * Deletes a single time palace. time_palace_delete_mutil takes several group ids in one
     * request.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_palace_delete/")
    Call<BaseModel> time_palace_delete(
            @Field("access_token") String accessToken,
            @Field("user_id") String userId,
            @Field("group_id") String groupId);

    /**
     * The JSONArray is sent through its toString, a compact JSON text such as ["a","b"], inside
     * one form field named group_ids.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_palace_delete_mutil/")
    Call<BaseModel> time_palace_delete_mutil(
            @Field("access_token") String token,
            @Field("user_id") String user_id,
            @Field("group_ids") JSONArray jsonArray);

    /**
     * Cancels by timer_id on the v1 path; the v2 timer_task calls use a different id key.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/timer_cancel/")
    Call<BaseModel> cancelTimer(
            @Field("access_token") String token,
            @Field("timer_id") String timerId
    );

    /**
     * period is a primitive int and is always posted. A null associatedTimeManageItemId simply
     * leaves that field out.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/timer_add/")
    Call<BaseModel<TimerAdd>> addTimer(
            @Field("access_token") String accessToken,
            @Field("group_id") String groupId,
            @Field("name") String name,
            @Field("begin_time") String beginTime,
            @Field("period") int period,
            @Field("associated_time_manage_item_id") String associatedTimeManageItemId
    );

    /**
     * Reads one v1 timer by timer_id into TimerInfo.
     */
    @GET("tm_api/v1/app/timer_info/")
    Call<BaseModel<TimerInfo>> getTimerInfo(
            @Query("access_token") String accessToken,
            @Query("timer_id") String timerId
    );

    /**
     * The parameter named repeat supplies the page_size value.
     */
    @GET("tm_api/v1/app/label_list/")
    Call<BaseModel<TimerTag>> getLabelList(
            @Query("access_token") String accessToken,
            @Query("type") String type,
            @Query("page") int page,
            @Query("page_size") int repeat
    );

    /**
     * Returns the same TimerTag wrapper as getLabelList, but takes no page or page_size.
     */
    @GET("tm_api/v1/app/label_recommend_list/")
    Call<BaseModel<TimerTag>> getRecommendList(
            @Query("access_token") String accessToken,
            @Query("type") String type
    );

    /**
     * Decodes into TimerInfo, the type getTimerInfo uses. The parameter named timerId carries the
     * stopwatch_id.
     */
    @GET("tm_api/v1/app/stopwatch_info/")
    Call<BaseModel<TimerInfo>> getStopWatchInfo(
            @Query("access_token") String accessToken,
            @Query("stopwatch_id") String timerId
    );

    /**
     * Same fields as addTimer except period.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/stopwatch_add/")
    Call<BaseModel<StopwatchAdd>> addStopWatch(
            @Field("access_token") String accessToken,
            @Field("group_id") String groupId,
            @Field("name") String name,
            @Field("begin_time") String beginTime,
            @Field("associated_time_manage_item_id") String associatedTimeManageItemId
    );

    /**
     * The parameter named timerId fills stopwatch_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/stopwatch_cancel/")
    Call<BaseModel> cancelStopWatch(
            @Field("access_token") String token,
            @Field("stopwatch_id") String timerId
    );

    /**
     * Cancels a v1 tomato alarm clock by tomato_alarm_clock_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/tomato_alarm_clock_cancel/")
    Call<BaseModel> cancelTomatoAlarm(
            @Field("access_token") String token,
            @Field("tomato_alarm_clock_id") String tomatoAlarmId
    );

    /**
     * The four int fields are always sent. For example, arguments 25, 5, 15 and 4 post
     * tomato_period=25, short_rest_period=5, long_rest_period=15 and long_rest_interval_num=4,
     * while null String fields are left out.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/tomato_alarm_clock_add/")
    Call<BaseModel<TomatoAlarmAdd>> addTomatoAlarm(
            @Field("access_token") String accessToken,
            @Field("group_id") String groupId,
            @Field("name") String name,
            @Field("begin_time") String beginTime,
            @Field("associated_time_manage_item_id") String associatedTimeManageItemId,
            @Field("tomato_period") int tomatoPeriod,
            @Field("short_rest_period") int short_rest_period,
            @Field("long_rest_period") int long_rest_period,
            @Field("long_rest_interval_num") int long_rest_interval_num
    );

    /**
     * Reads one v1 tomato alarm clock into TomatoInfo.
     */
    @GET("tm_api/v1/app/tomato_alarm_clock_info/")
    Call<BaseModel<TomatoInfo>> getTomatoAlarmInfo(
            @Query("access_token") String accessToken,
            @Query("tomato_alarm_clock_id") String tomatoAlarmId
    );

    /**
     * The boolean is sent as the text true or false, and filter_habit is an int that always
     * appears. The result is an array of Month.
     */
    @GET("tm_api/v1/app/month_time_manage_list/")
    Call<BaseModel<Month[]>> month_time_manage_list(
            @Query("access_token") String accessToken,
            @Query("user_id") String userId,
            @Query("is_device_time_manage") boolean isDeviceTimeManage,
            @Query("device_id") String deviceId,
            @Query("month") String month,
            @Query("filter_habit") int filter_habit

    );

    //time_manage_list
    @GET("tm_api/v1/app/time_manage_list/")
    Call<BaseModel<DaysList>> time_manage_list(
            @Query("access_token") String accessToken,
            @Query("user_id") String userId,
            @Query("is_device_time_manage") boolean isDeviceTimeManage,
            @Query("device_id") String deviceId,
            @Query("type") String type

    );

    //time_manage_item
    @GET("tm_api/v1/app/time_manage_item/")
    Call<BaseModel<Schedule>> time_manage_item(
            @Query("access_token") String accessToken,
            @Query("id") String id
    );

    //time_manage_item_summary
    @GET("tm_api/v1/app/time_manage_item_summary/")
    Call<BaseModel<ScheduleList>> time_manage_item_summary(
            @Query("access_token") String access_token,
            @Query("user_id") String user_id,
            @Query("is_device_time_manage") boolean is_device_time_manage,
            @Query("device_id") String device_id
    );

    //time_manage_item_enable
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_manage_item_enable/")
    Call<BaseModel> time_manage_item_enable(
            @Field("access_token") String accessToken,
            @Field("id") String id,
            @Field("enable") boolean enable,
            @Field("is_device_time_manage") boolean isDeviceTimeManage,
            @Field("device_id") String deviceId
    );

    //time_manage_delete
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_manage_delete/")
    Call<BaseModel> time_manage_delete(
            @Field("access_token") String accessToken,
            @Field("id") String id,
            @Field("user_id") String user_id,
            @Field("delete_all") boolean delete_all,
            @Field("is_device_time_manage") boolean isDeviceTimeManage,
            @Field("device_id") String deviceId
    );

    /**
     * Map overload posting to the same path as the fixed-field overload below, so callers can send
     * any subset of keys. Java chooses it whenever a single Map argument is passed.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_palace_info_update/")
    Call<BaseModel> time_palace_info_update(
            @FieldMap Map<String, String> params
    );

    /**
     * Fixed-field overload on the same path. A null nickName or favicon is omitted, so leaving one
     * null sends only the other.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_palace_info_update/")
    Call<BaseModel> time_palace_info_update(
            @Field("access_token") String token,
            @Field("group_id") String groupId,
            @Field("nick_name") String nickName,
            @Field("favicon") String favicon
    );

    /**
     * Records a read event for a user in a group at the given time String, which is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/time_palace_read_event/")
    Call<BaseModel> time_palace_read_event(
            @Field("access_token") String token,
            @Field("user_id") String userId,
            @Field("group_id") String groupId,
            @Field("time") String time
    );

    /**
     * The form key is nickname here but nick_name in time_palace_info_update, so the two update
     * calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/user_base_info_update/")
    Call<BaseModel> user_base_info_update(
            @Field("access_token") String token,
            @Field("user_id") String userId,
            @Field("nickname") String nickName,
            @Field("favicon") String favicon
    );

    /**
     * Binds a device by device_code and decodes the reply as a Group.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/add_clock_device/")
    Call<BaseModel<Group>> add_clock_device(
            @Field("access_token") String token,
            @Field("user_id") String userId,
            @Field("device_code") String deviceCode
    );

    /**
     * Bell list for a user, read with GET and query parameters.
     */
    @GET("tm_api/v1/app/clock_device_bell_list/")
    Call<BaseModel<Bell>> clock_device_bell_list(
            @Query("access_token") String token,
            @Query("user_id") String userId
    );

    /**
     * The parameter named deviceId fills the device_code key.
     */
    @GET("tm_api/v1/app/clock_device_active_status/")
    Call<BaseModel<Status>> clock_device_active_status(
            @Query("access_token") String token,
            @Query("user_id") String userId,
            @Query("device_code") String deviceId
    );

    /**
     * v1 check keyed by group_id. checkFirmware below is a v5 check keyed by device_code.
     */
    @GET("tm_api/v1/app/firmware_update_check/")
    Call<BaseModel<FirmwareInfo>> firmwareUpdate(
            @Query("access_token") String token,
            @Query("group_id") String groupId
    );

    /**
     * Fetches one manual by manual_id.
     */
    @GET("tm_api/v1/app/user_manual_detail/")
    Call<BaseModel<ManualDetail>> getManualById(
            @Query("access_token") String token,
            @Query("manual_id") String manualId

    );

    /**
     * appMarketUpdate posts to this same version/ path and adds channel, version_code and
     * package_name; device_type is an int always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/version/")
    Call<BaseModel<AppUpdateInfo>> app_update(
            @Field("access_token") String token,
            @Field("version") String version,
            @Field("device_type") int device_type,
            @Field("device_sys") String device_sys
    );

    @GET("tm_api/v1/app/user_agreement/")
    @Deprecated
    Call<BaseModel<UserAgreement>> getUserAgreement();

    /**
     * No access_token is sent. The target goes in phone_or_email, and send_count is a primitive
     * int that is always in the query.
     */
    @GET("tm_api/v1/app/get_verify_code/")
    Call<BaseModel> sendCode(
            @Query("phone_or_email") String phone,
            @Query("sms_token") String smsToken,
            @Query("send_count") int send_count
    );

    /**
     * Login without a token. On success the payload decodes into User.
     */
    @POST("tm_api/v1/app/login_in/")
    @FormUrlEncoded
    Call<BaseModel<User>> login_in(
            @Field("phone_or_email") String phone_or_email,
            @Field("password") String password
    );

    /**
     * The whole sign-up form comes from the String map, so every needed key has to be present, and
     * none may be null.
     */
    @POST("tm_api/v1/app/sign_in/")
    @FormUrlEncoded
    Call<BaseModel<User>> sign_in(@FieldMap Map<String, String> params);

    /**
     * v5 map-driven sign-in that decodes into User, like sign_in.
     */
    @POST("tm_api/v5/app/sign_in_qq_wx/")
    @FormUrlEncoded
    Call<BaseModel<User>> sign_in_qq_wx(@FieldMap Map<String, String> params);

    /**
     * Coordinates are doubles and time_zone_diff is a float, all written with their string form,
     * so 5.5f posts time_zone_diff=5.5 with no rounding by Retrofit.
     */
    @POST("tm_api/v1/app/gps_info_upload/")
    @FormUrlEncoded
    Call<BaseModel> gps_info_upload(
            @Field("access_token") String token,
            @Field("coordinate_x") double coordinate_x,
            @Field("coordinate_y") double coordinate_y,
            @Field("city") String city,
            @Field("time_zone_diff") float time_zone_diff

    );

    /**
     * The parameter named name fills group_id, and repeat fills min_time.
     */
    @POST("tm_api/v1/app/min_freedom_time_set/")
    @FormUrlEncoded
    Call<BaseModel> setMinFreedomTime(
            @Field("access_token") String token,
            @Field("group_id") String name,
            @Field("min_time") int repeat

    );

    /**
     * The first argument, named accessToken, is posted as the phone field; no access_token key is
     * sent at all.
     */
    @POST("tm_api/v1/app/change_password/")
    @FormUrlEncoded
    Call<BaseModel> change_password(
            @Field("phone") String accessToken,
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword

    );

    /**
     * Authorizes the change with the old phone, old password and verify code, without any access
     * token.
     */
    @POST("tm_api/v1/app/change_phone/")
    @FormUrlEncoded
    Call<BaseModel> change_phone(
            @Field("old_phone") String oldPhone,
            @Field("old_password") String oldPassword,
            @Field("new_phone") String newPhone,
            @Field("verify_code") String verifyCode
    );

    /**
     * Sends only the access token.
     */
    @POST("tm_api/v1/app/user_account_delete/")
    @FormUrlEncoded
    Call<BaseModel> user_account_delete(
            @Field("access_token") String accessToken
    );

    /**
     * Sends phone_or_email, the new password and the verify code, with no token field.
     */
    @POST("tm_api/v1/app/forget_password/")
    @FormUrlEncoded
    Call<BaseModel> forget_password(
            @Field("phone_or_email") String phone,
            @Field("password") String password,
            @Field("verify_code") String verify_code
    );

    //task_evaluate
    @POST("tm_api/v1/app/task_evaluate/")
    @FormUrlEncoded
    Call<BaseModel<TaskEvaluate>> evaluateTask(
            @Field("access_token") String access_token,
            @Field("task_id") String task_id,
            @Field("task_type") String task_type,
            @Field("speed") int speed,
            @Field("quality") int quality,
            @Field("comment") String comment,
            @Field("comment_date") String comment_date,
            @Field("schedule_item_id") String scheduleItemId
    );

    //task_name_update
    @FormUrlEncoded
    @POST("tm_api/v1/app/task_name_update/")
    Call<BaseModel> updateTaskName(
            @Field("access_token") String access_token,
            @Field("task_id") String task_id,
            @Field("task_type") String task_type,
            @Field("name") String name
    );

    //week_report
    @GET("tm_api/v1/app/task_week_report/")
    Call<BaseModel<WeekReport>> getTaskWeekReport(
            @Query("access_token") String access_token,
            @Query("group_id") String groupId,
            @Query("page") int page,
            @Query("page_size") int repeat
    );

    //查看评价结果
    @GET("tm_api/v1/app/task_evaluate_status/")
    Call<BaseModel<TaskEvaluationStatus>> getTaskEvaluateStatus(
            @Query("access_token") String access_token,
            @Query("task_id") String task_id,
            @Query("task_type") String task_type
    );

    //user_manual_evaluate
    @POST("tm_api/v2/app/user_manual_evaluate/")
    @FormUrlEncoded
    Call<BaseModel> user_manual_evaluate(
            @Field("access_token") String access_token,
            @Field("manual_id") String manualId,
            @Field("useful") String useful
    );

    //task_evaluate_assessment
    @GET("tm_api/v2/app/task_evaluate_assessment/")
    Call<BaseModel<TaskEvaluateAssessment>> task_evaluate_assessment(
            @Query("access_token") String access_token,
            @Query("task_id") String task_id,
            @Query("task_type") String task_type,
            @Query("speed") int speed,
            @Query("quality") int quality,
            @Query("comment_date") String comment_date,
            @Query("award") int award,
            @Query("schedule_item_id") String scheduleItemId,
            @Query("ap") int ap,
            @Query("ap_request_num")int ap_request_num

    );

    //system_msg_list
    @GET("tm_api/v5/app/system_msg_list/")
    Call<BaseModel<SystemMsgData>> systemMsgList(
            @Query("access_token") String accessToken,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Returns a Verify payload for the password posted with the token.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/password_verify/")
    Call<BaseModel<Verify>> password_verify(
            @Field("access_token") String accessToken,
            @Field("password") String password
    );

    /**
     * Pairs the app's access token with a qr_token in one v6 form post.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/web_login/session/confirm/")
    Call<BaseModel> web_login_confirm(
            @Field("access_token") String accessToken,
            @Field("qr_token") String qrToken
    );

    /**
     * flag is an int always in the query, and date is a caller-built String.
     */
    @GET("tm_api/v5/app/schedule_list/")
    Call<BaseModel<ScheduleModel>> scheduleList(
            @Query("access_token") String accessToken,
            @Query("device_id") String deviceId,
            @Query("date") String date,
            @Query("flag") int flag
    );

    /**
     * Every query key comes from the map, token included. A null map, key or value makes Retrofit
     * throw instead of sending the request.
     */
    @GET("tm_api/v5/app/schedule_countdown_list/")
    Call<BaseModel<ScheduleModel>> getCountdownList(
            @QueryMap Map<String, String> params
    );

@POST("tm_api/v6/app/schedule_update/")
@FormUrlEncoded
    Call<BaseModel> scheduleUpdate(
            @FieldMap Map<String, Object> params
    );

    /**
     * v6 overload that drops task_id and task_type and keeps schedule_item_id. Java picks it over
     * the v1 evaluateTask, which takes eight parameters, by its six-parameter signature.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_evaluate/")
    Call<BaseModel<TaskEvaluate>> evaluateTask(
            @Field("access_token") String access_token,
            @Field("speed") int speed,
            @Field("quality") int quality,
            @Field("comment") String comment,
            @Field("comment_date") String comment_date,
            @Field("schedule_item_id") String scheduleItemId

    );

    /**
     * The Java date parameter fills se_date, and the payload decodes into the nested
     * ScheduleModel.SchedulesBean type.
     */
    @GET("tm_api/v5/app/schedule_detail/")
    Call<BaseModel<ScheduleModel.SchedulesBean>> getScheduleDetail(
            @Query("access_token") String accessToken,
            @Query("schedule_id") String schedule_id,
            @Query("se_date") String date

    );

    /**
     * Collections of a time palace, read as a List.
     */
    @GET("tm_api/v5/app/schedule_collection/")
    Call<BaseModel<List<ScheduleCollection>>> getScheduleCollection(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId

    );

    /**
     * Returns the same SchedulesBean element type that getScheduleDetail uses for a single item.
     */
    @GET("tm_api/v5/app/schedule_collection_list/")
    Call<BaseModel<List<ScheduleModel.SchedulesBean>>> getScheduleCollectionList(
            @Query("access_token") String accessToken,
            @Query("collection_id") String collectionId
    );

    /**
     * Reads a shared collection by share_id and decodes the payload as a list of OcrResult.
     */
    @GET("tm_api/v5/app/schedule_collection_share_scan/")
    Call<BaseModel<List<OcrResult>>> getScheduleCollectionScanList(
            @Query("access_token") String accessToken,
            @Query("share_id") String shareId
    );

    /**
     * is_check is an int, and client_event_at_ms is a primitive long, so both are always posted. A
     * null client_event_at or event_id is left out of the form.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_punch/")
    Call<BaseModel<ScheduleModel>> schedulePunch(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("schedule_id") String schedule_id,
            @Field("is_check") int is_check,
            @Field("schedule_date") String schedule_date,
            @Field("client_event_at") String client_event_at,
            @Field("client_event_at_ms") long client_event_at_ms,
            @Field("event_id") String event_id

    );

    /**
     * The recurrence goes in as caller-built JSON text. The reply's data stays a Gson JsonObject,
     * so callers read its fields by name.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_recurrence/attach/")
    Call<BaseModel<JsonObject>> scheduleRecurrenceAttach(
            @Field("access_token") String accessToken,
            @Field("schedule_id") String schedule_id,
            @Field("recurrence_json") String recurrence_json
    );

    /**
     * Reads the recurrence back as an untyped JsonObject.
     */
    @GET("tm_api/v6/app/schedule_recurrence/detail/")
    Call<BaseModel<JsonObject>> scheduleRecurrenceDetail(
            @Query("access_token") String accessToken,
            @Query("schedule_id") String schedule_id
    );

    /**
     * Archived state of one schedule on a date, typed as ScheduleArchiveDetail.
     */
    @GET("tm_api/v6/app/schedule/archive_detail/")
    Call<BaseModel<ScheduleArchiveDetail>> scheduleArchiveDetail(
            @Query("access_token") String accessToken,
            @Query("schedule_id") String schedule_id,
            @Query("date") String date
    );

    /**
     * v6 overload without task_id and task_type. It has eight parameters against ten in the v2
     * overload, which is how Java tells them apart, and it sends everything in the query string.
     */
    @GET("tm_api/v6/app/schedule_evaluate_assessment/")
    Call<BaseModel<TaskEvaluateAssessment>> task_evaluate_assessment(
            @Query("access_token") String accessToken,
            @Query("speed") int speed,
            @Query("quality") int quality,
            @Query("comment_date") String comment_date,
            @Query("award") int award,
            @Query("schedule_item_id") String scheduleItemId,
            @Query("ap") int ap,
            @Query("ap_request_num")int ap_request_num

    );

    /**
     * The Java date parameter fills se_date; the schedule is named by both time palace and
     * schedule id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_delete/")
    Call<BaseModel> scheduleDel(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId,
            @Field("schedule_id") String schedule_id,
            @Field("se_date") String date

    );

    /**
     * Sends only the token and time_palace_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_delete_all/")
    Call<BaseModel> scheduleDelAll(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId

    );

    /**
     * Creates a collection from a String map and decodes the created item as ScheduleCollection.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_collection_add/")
    Call<BaseModel<ScheduleCollection>> scheduleCollectionAdd(
            @FieldMap Map<String, String> params

    );

    /**
     * Posts a collection_id to schedule/ap/first/ and returns an untyped BaseModel.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule/ap/first/")
    Call<BaseModel> scheduleApFirst(
            @Field("access_token") String accessToken,
            @Field("collection_id") String collectionId
    );

    /**
     * Starts an import draft. This and the other draft calls return raw JsonObject data, so the
     * caller reads the draft id and other fields by key.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_import/draft/create/")
    Call<BaseModel<JsonObject>> scheduleImportDraftCreate(
            @FieldMap Map<String, String> params
    );

    /**
     * Reads one draft by draft_id.
     */
    @GET("tm_api/v6/app/schedule_import/draft/detail/")
    Call<BaseModel<JsonObject>> scheduleImportDraftDetail(
            @Query("access_token") String accessToken,
            @Query("draft_id") String draftId
    );

    /**
     * Map-driven like create, with every key supplied by the caller.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_import/draft/editor/")
    Call<BaseModel<JsonObject>> scheduleImportDraftEditor(
            @FieldMap Map<String, String> params
    );

    /**
     * Posts draft changes from a String map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_import/draft/update/")
    Call<BaseModel<JsonObject>> scheduleImportDraftUpdate(
            @FieldMap Map<String, String> params
    );

    /**
     * Posts to draft/confirm/ despite its Java name. commit is an int that is always sent, and the
     * caller supplies idempotency_key and target_timezone as Strings.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_import/draft/confirm/")
    Call<BaseModel<JsonObject>> scheduleImportDraftPreview(
            @Field("access_token") String accessToken,
            @Field("draft_id") String draftId,
            @Field("target_timezone") String targetTimezone,
            @Field("commit") int commit,
            @Field("idempotency_key") String idempotencyKey
    );

    /**
     * Cancels a draft by draft_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_import/draft/cancel/")
    Call<BaseModel<JsonObject>> scheduleImportDraftCancel(
            @Field("access_token") String accessToken,
            @Field("draft_id") String draftId
    );

    /**
     * Session configuration scoped by both time palace and collection.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_agent/session/config/")
    Call<BaseModel<ScheduleAgentSession>> scheduleAgentSession(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId,
            @Field("collection_id") String collectionId
    );

    /**
     * limit is an int and is always in the query.
     */
    @GET("tm_api/v6/app/schedule_agent/history/")
    Call<BaseModel<ScheduleAgentHistory>> scheduleAgentHistory(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("collection_id") String collectionId,
            @Query("limit") int limit
    );

    /**
     * Session configuration for one time palace, with no collection.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/habit_agent/session/config/")
    Call<BaseModel<HabitAgentSession>> habitAgentSession(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId
    );

    /**
     * history_json carries prior turns as caller-built JSON text, sent together with the new text
     * in one form post.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/habit_agent/chat/")
    Call<BaseModel<HabitAgentReply>> habitAgentChat(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId,
            @Field("text") String text,
            @Field("history_json") String historyJson
    );

    /**
     * Reads the stored habit agent history for a time palace.
     */
    @GET("tm_api/v6/app/habit_agent/history/")
    Call<BaseModel<HabitAgentHistory>> habitAgentHistory(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * tool names the operation and arguments_json carries its JSON arguments. parent_confirmed is
     * an int and is always posted, so 0 and 1 are both sent explicitly, and the result stays an
     * untyped JsonObject.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/habit_agent/tools/execute/")
    Call<BaseModel<JsonObject>> habitAgentToolExecute(
            @Field("access_token") String accessToken,
            @Field("tool") String tool,
            @Field("arguments_json") String arguments_json,
            @Field("idempotency_key") String idempotency_key,
            @Field("parent_confirmed") int parent_confirmed
    );

    /**
     * Habit brain data for a time palace.
     */
    @GET("tm_api/v6/app/habit/brain/")
    Call<BaseModel<HabitBrain>> habitBrain(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Reads the list as List<Drink>.
     */
    @GET("tm_api/v6/app/habit/drink/get/")
    Call<BaseModel<List<Drink>>> drinks(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Every field comes from the Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/habit/drink/operate/")
    Call<BaseModel> drinkOperate(
            @FieldMap Map<String, Object> params
    );

    /**
     * Also map-driven, unlike sleepDelete, which has fixed fields.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/habit/drink/delete/")
    Call<BaseModel> drinkDelete(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads the list as List<Sleep>.
     */
    @GET("tm_api/v6/app/sleep/get/")
    Call<BaseModel<List<Sleep>>> sleeps(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Takes a String map, whereas drinkOperate takes an Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/sleep/operate/")
    Call<BaseModel> sleepOperate(
            @FieldMap Map<String, String> params
    );

    /**
     * Deletes one record by sleep_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/sleep/delete/")
    Call<BaseModel> sleepDelete(
            @Field("access_token") String accessToken,
            @Field("sleep_id") String sleepId
    );

    /**
     * Device management data for a time palace.
     */
    @GET("tm_api/v6/app/main/device/manage/")
    Call<BaseModel<DeviceManage>> deviceManage(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Device information from the manage/about/ path.
     */
    @GET("tm_api/v6/app/main/device/manage/about/")
    Call<BaseModel<AboutDevice>> about(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Same path as installedMiniAppPermissions but without installed_only, so that key is absent
     * from the query.
     */
    @GET("tm_api/v6/app/main/device/manage/mini_app/permission/")
    Call<BaseModel<List<MiniAppPermission>>> miniAppPermissions(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Differs from miniAppPermissions only by installed_only, a primitive int that is always
     * added, 0 included.
     */
    @GET("tm_api/v6/app/main/device/manage/mini_app/permission/")
    Call<BaseModel<List<MiniAppPermission>>> installedMiniAppPermissions(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("installed_only") int installedOnly
    );

    /**
     * since_ts is a String passed through unchanged; a null value drops it from the URL.
     */
    @GET("tm_api/v6/app/main/device/manage/mini_app/install/status/")
    Call<BaseModel<MiniAppInstallStatus>> miniAppInstallStatus(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("mini_app_id") String miniAppId,
            @Query("since_ts") String sinceTs
    );

    /**
     * Needs only the token, with no time palace.
     */
    @GET("tm_api/v6/app/main/device/manage/zone/get/")
    Call<BaseModel<List<TimerZone>>> zone(
            @Query("access_token") String accessToken
    );

    /**
     * Audio data for a time palace's device.
     */
    @GET("tm_api/v6/app/main/device/manage/audio/")
    Call<BaseModel<Audios>> audios(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Warranty records read as a list.
     */
    @GET("tm_api/v6/app/main/device/manage/warranty/")
    Call<BaseModel<List<Warranty>>> warranty(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Every field, token and time palace included, comes from the Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/set/")
    Call<BaseModel> manageSet(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts the reset fields from an Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/reset/")
    Call<BaseModel> reset(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts to wifi/enable/ from an Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/wifi/enable/")
    Call<BaseModel> wifiEnable(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads a list of WifiInfo for a time palace.
     */
    @GET("tm_api/v6/app/main/device/manage/wifi/")
    Call<BaseModel<List<WifiInfo>>> wifi(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Map-driven permission set for mini apps.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/mini_app/permission/set/")
    Call<BaseModel> miniAppPermissionSet(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads RadioCatalogPayload for a time palace.
     */
    @GET("tm_api/v6/app/main/device/manage/radio/catalog/")
    Call<BaseModel<RadioCatalogPayload>> radioCatalog(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Posts the radio config from an Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/radio/config/set/")
    Call<BaseModel> radioConfigSet(
            @FieldMap Map<String, Object> params
    );

    /**
     * Decodes the saved item as CustomTimerItem.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/custom_timer/save/")
    Call<BaseModel<CustomTimerItem>> customTimerSave(
            @FieldMap Map<String, Object> params
    );

    /**
     * Map-driven delete, with no typed data in the reply.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/device/manage/custom_timer/delete/")
    Call<BaseModel> customTimerDelete(
            @FieldMap Map<String, Object> params
    );

    /**
     * Custom timers of a time palace.
     */
    @GET("tm_api/v6/app/main/device/manage/custom_timer/list/")
    Call<BaseModel<List<CustomTimerItem>>> customTimerList(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * Adds a caller-built date String and returns the same item type as customTimerList.
     */
    @GET("tm_api/v6/app/main/device/manage/custom_timer/summary/")
    Call<BaseModel<List<CustomTimerItem>>> customTimerSummary(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("date") String date
    );

    /**
     * The data payload decodes as a plain String.
     */
    @GET("tm_api/v6/app/ali/token/")
    Call<BaseModel<String>> requestAliToken(
            @Query("access_token") String accessToken
    );

    /**
     * IM configuration for a time palace.
     */
    @GET("tm_api/v6/app/im/config/")
    Call<BaseModel<ImConfigResponse>> imConfig(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId
    );

    /**
     * last_message_seq is a long cursor and limit an int, and both are always in the URL.
     */
    @GET("tm_api/v6/app/im/history/")
    Call<BaseModel<ImHistoryPage>> imHistory(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("last_message_seq") long lastMessageSeq,
            @Query("limit") int limit
    );

    /**
     * Counts and the watermark are longs, and body_complete and media_complete are ints, so a
     * count of 0 still appears in the form. The data is typed Object, so whatever JSON comes back
     * decodes into generic maps, lists or primitives.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/im/history/archive_receipt/")
    Call<BaseModel<Object>> imHistoryArchiveReceipt(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId,
            @Field("installation_id") String installationId,
            @Field("client_platform") String clientPlatform,
            @Field("client_version") String clientVersion,
            @Field("message_watermark") long messageWatermark,
            @Field("stored_message_count") long storedMessageCount,
            @Field("message_digest") String messageDigest,
            @Field("body_complete") int bodyComplete,
            @Field("media_required_count") long mediaRequiredCount,
            @Field("media_stored_count") long mediaStoredCount,
            @Field("media_complete") int mediaComplete
    );

    /**
     * Sends only the access token; the reply data is typed Object.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/im/token/refresh/")
    Call<BaseModel<Object>> imTokenRefresh(
            @Field("access_token") String accessToken
    );

    /**
     * Every int and long, from manifest_version to verification_passed, is always posted, while
     * null Strings such as phase drop out.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/data_migration/receipt/")
    Call<BaseModel<Object>> terminalDataMigrationReceipt(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId,
            @Field("migration_id") String migrationId,
            @Field("dataset_scope") String datasetScope,
            @Field("terminal_role") String terminalRole,
            @Field("terminal_id") String terminalId,
            @Field("client_platform") String clientPlatform,
            @Field("client_version") String clientVersion,
            @Field("manifest_version") int manifestVersion,
            @Field("item_count") long itemCount,
            @Field("total_bytes") long totalBytes,
            @Field("manifest_digest") String manifestDigest,
            @Field("phase") String phase,
            @Field("verification_passed") int verificationPassed
    );

    /**
     * Each map value is converted to its string form and becomes one query parameter.
     */
    @GET("tm_api/v5/app/system_basic_data/")
    Call<BaseModel<BasicData>> getBasicData(@QueryMap Map<String, Object> params);

    /**
     * Paged with int page and page_size.
     */
    @GET("tm_api/v5/app/whale_list/")
    Call<BaseModel<WhaleCreditData>> getCreditList(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String timePalaceId,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Deletes one entry by award_punish_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/award_punish_del/")
    Call<BaseModel> delAwardPunish(
            @Field("access_token") String access_token,
            @Field("award_punish_id") String award_punish_id
    );

    /**
     * value is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/edit_award_punish/")
    Call<BaseModel> editAwardPunish(
            @Field("access_token") String access_token,
            @Field("name") String name,
            @Field("award_punish_id") String award_punish_id,
            @Field("content") String content,
            @Field("value") int value
    );

    /**
     * type and value are primitive ints and are always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/add_award_punish/")
    Call<BaseModel> addAwardPunish(
            @Field("access_token") String access_token,
            @Field("name") String name,
            @Field("time_palace_id") String time_palace_id,
            @Field("content") String content,
            @Field("value") int value,
            @Field("type") int type
    );

    /**
     * flag is an int and is always in the query.
     */
    @GET("tm_api/v5/app/get_award_punish/")
    Call<BaseModel<List<PunishData>>> getAwardPunish(
            @Query("access_token") String access_token,
            @Query("time_palace_id") String time_palace_id,
            @Query("flag") int flag
    );

    /**
     * Bill entries of one award punish item, read as a list.
     */
    @GET("tm_api/v5/app/get_award_punish_bill/")
    Call<BaseModel<List<AwardPunishBill>>> getAwardPunishBill(
            @Query("access_token") String accessToken,
            @Query("award_punish_id") String award_punish_id
    );

    /**
     * Posts only the token and the award_punish_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/add_award_punish_bill/")
    Call<BaseModel> addApBill(
            @Field("access_token") String access_token,
            @Field("award_punish_id") String award_punish_id
    );

    /**
     * v6 map-driven post to schedule_put_off/.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/schedule_put_off/")
    Call<BaseModel> schedulePutOff(
            @FieldMap Map<String, Object> params
    );

    /**
     * value_type and value are ints and are always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/store_set/")
    Call<BaseModel> store_set(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("value_type") int value_type,
            @Field("value") int value
    );

    /**
     * Pocket money data for a time palace.
     */
    @GET("tm_api/v5/app/get_pocket_money/")
    Call<BaseModel<PocketMoneyData>> getMyPocketMoney(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id
    );

    /**
     * Paged with int page and page_size; the payload is a List of DebrisData.
     */
    @GET("tm_api/v5/app/get_debris/")
    Call<BaseModel<List<DebrisData>>> getMyDebris(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * money and which are ints and are always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/buy_debris/")
    Call<BaseModel> buyDebris(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("card_id") String card_id,
            @Field("money") int money,
            @Field("which") int which
    );

    /**
     * Same parameters and type as getMyCard, on a different path.
     */
    @GET("tm_api/v5/app/get_set_card/")
    Call<BaseModel<List<CardData>>> getSetCard(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Same parameters and type as getSetCard, on get_card/.
     */
    @GET("tm_api/v5/app/get_card/")
    Call<BaseModel<List<CardData>>> getMyCard(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * flag comes before time_palace_id in the query; as an int it is always present.
     */
    @GET("tm_api/v5/app/getup_sleep_list/")
    Call<BaseModel<GetUpSleepModel>> getGetUpSleep(
            @Query("access_token") String accessToken,
            @Query("flag") int flag,
            @Query("time_palace_id") String time_palace_id
    );

    /**
     * type is an int, and the result decodes into GrabCardResult.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/grab_card/")
    Call<BaseModel<GrabCardResult>> grabCard(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("type") int type
    );

    /**
     * Posts a card_id for a time palace.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/compound_card/")
    Call<BaseModel> compoundCard(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("card_id") String card_id
    );

    /**
     * is_award is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/set_card_status/")
    Call<BaseModel> setCardStatus(
            @Field("access_token") String accessToken,
            @Field("card_id") String card_id,
            @Field("is_award") int is_award
    );

    /**
     * Needs the card and the time palace.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/use_card/")
    Call<BaseModel> useCard(
            @Field("access_token") String accessToken,
            @Field("card_id") String card_id,
            @Field("time_palace_id") String time_palace_id
    );

    /**
     * Same fields as useCard, on card_recycle/.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/card_recycle/")
    Call<BaseModel> cardRecycle(
            @Field("access_token") String accessToken,
            @Field("card_id") String card_id,
            @Field("time_palace_id") String time_palace_id
    );

    /**
     * Posts only the token and the card_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/set_card_new/")
    Call<BaseModel> setCardNew(
            @Field("access_token") String accessToken,
            @Field("card_id") String card_id
    );

    /**
     * Deletes by card_id alone.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/delete_card/")
    Call<BaseModel> deleteCard(
            @Field("access_token") String accessToken,
            @Field("card_id") String card_id
    );

    /**
     * Declared as HashMap, not Map, so callers must pass a HashMap instance.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/edit_card/")
    Call<BaseModel> editCard(
            @FieldMap HashMap<String, Object> params
    );

    /**
     * Also declared as HashMap, like editCard.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/create_card/")
    Call<BaseModel> createCard(
            @FieldMap HashMap<String, Object> params
    );

    /**
     * Stops pocket money by pocket_money_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/stop_pocket_money/")
    Call<BaseModel> stopPocketMoney(
            @Field("access_token") String accessToken,
            @Field("pocket_money_id") String pocket_money_id
    );

    /**
     * Loan data for a time palace.
     */
    @GET("tm_api/v5/app/my_loan/")
    Call<BaseModel<Loan>> myLoan(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id
    );

    /**
     * gll_to_back is a float posted in decimal form.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/pre_back_loan/")
    Call<BaseModel> preBackLoan(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("gll_to_back") float gll_to_back
    );

    /**
     * gll_to_return is a float posted in decimal form.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/stop_loan/")
    Call<BaseModel> stopLoan(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("gll_to_return") float gll_to_return
    );

    /**
     * v5 check keyed by device_code rather than group_id.
     */
    @GET("tm_api/v5/app/check_firmware_update/")
    Call<BaseModel<CheckFirmwareModel>> checkFirmware(
            @Query("access_token") String accessToken,
            @Query("device_code") String device_code
    );

    /**
     * v1 form post carrying group_id and file_id; the reply decodes into FirmwareUpdateResult.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/firmware_update_begin/")
    Call<BaseModel<FirmwareUpdateResult>> startUpdate(
            @Field("access_token") String accessToken,
            @Field("group_id") String groupId,
            @Field("file_id") String fileId
    );

    /**
     * Progress of the update started by startUpdate, keyed by the update_task_event_id it returned.
     */
    @GET("tm_api/v1/app/firmware_update_status/")
    Call<BaseModel<FirmwareUpdateStatus>> firmwareUpdateStatus(
            @Query("access_token") String accessToken,
            @Query("update_task_event_id") String updateTaskEventId
    );

    /**
     * sex is an int and is always sent, while the String fields drop out when null.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/init_info/")
    Call<BaseModel> initInfo(
            @Field("access_token") String accessToken,
            @Field("device_code") String device_code,
            @Field("name") String name,
            @Field("sex") int sex,
            @Field("grade") String grade,
            @Field("get_up") String get_up,
            @Field("sleep") String sleep
    );

    /**
     * Needs only the token.
     */
    @GET("tm_api/v5/app/time_palace_list/")
    Call<BaseModel<List<TimePalaceInfo>>> multi_time_palace_list(
            @Query("access_token") String accessToken
    );

    /**
     * Same path as app_update with channel, package_name and a long version_code added.
     */
    @FormUrlEncoded
    @POST("tm_api/v1/app/version/")
    Call<BaseModel<AppUpdateInfo>> appMarketUpdate(
            @Field("access_token") String accessToken,
            @Field("version") String version,
            @Field("device_type") int device_type,
            @Field("device_sys") String deviceSys,
            @Field("channel") String channel,
            @Field("version_code") long versionCode,
            @Field("package_name") String packageName
    );

    /**
     * Returns LabelModel, while the v1 label calls return TimerTag.
     */
    @GET("tm_api/v5/app/label_list/")
    Call<BaseModel<LabelModel>> labelList(
            @Query("access_token") String accessToken,
            @Query("type") String type
    );

    /**
     * Same paging shape and ImHistoryPage type as imHistory, but with no time palace.
     */
    @GET("tm_api/v6/app/customer_service/history/")
    Call<BaseModel<ImHistoryPage>> customerServiceHistory(
            @Query("access_token") String accessToken,
            @Query("last_message_seq") long lastMessageSeq,
            @Query("limit") int limit
    );

    /**
     * Returns CustomerServiceSessionResponse.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/customer_service/session/")
    Call<BaseModel<CustomerServiceSessionResponse>> customerServiceSession(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String timePalaceId
    );

    /**
     * Every field comes from the Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/kf/call/first/")
    Call<BaseModel> callFirst(
            @FieldMap Map<String, Object> params
    );

    /**
     * add_json, del_json and upd_json are caller-built JSON texts, and any of them passed as null
     * is omitted from the form.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/label_update/")
    Call<BaseModel> updateLabel(
            @Field("access_token") String accessToken,
            @Field("type") String type,
            @Field("add_json") String addJson,
            @Field("del_json") String delJson,
            @Field("upd_json") String updJson
    );

    /**
     * Finished habits of a group, paged with ints.
     */
    @GET("tm_api/v5/app/finish_habits/")
    Call<BaseModel<FinishHabits>> finishHabits(
            @Query("access_token") String accessToken,
            @Query("group_id") String group_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * flag, page and page_size are ints and are always sent.
     */
    @GET("tm_api/v5/app/video_list/")
    Call<BaseModel<List<Video>>> getVideoList(
            @Query("access_token") String accessToken,
            @Query("flag") int flag,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Map-driven post to main/service/maintain/.
     */
    @FormUrlEncoded
    @POST("tm_api/v6/app/main/service/maintain/")
    Call<BaseModel> maintain(
            @FieldMap Map<String, Object> params
    );

    /**
     * Edits a collection from a String map.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_collection_edit/")
    Call<BaseModel> scheduleCollectionEdit(
            @FieldMap Map<String, String> params
    );

    /**
     * type is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_collection_delete/")
    Call<BaseModel> scheduleCollectionDelete(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("collection_id") String collectionId,
            @Field("type") int type
    );


    /**
     * Every field comes from the Object map.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_add/")
    Call<BaseModel> scheduleAdd(
            @FieldMap Map<String, Object> params
    );

    /**
     * Sends the token, the time palace and the collection id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_collection_copy/")
    Call<BaseModel> copyCollection(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("collection_id") String collectionId
    );

    /**
     * The only method that decodes into BaseEmptyModel. enable is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_collection_enable/")
    Call<BaseEmptyModel> scheduleCollectionEnable(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id,
            @Field("enable") int enable,
            @Field("collection_id") String collectionId
    );

    /**
     * Returns CommonModel for a time palace.
     */
    @GET("tm_api/v5/app/habit_group_punch_check/")
    Call<BaseModel<CommonModel>> groupHabitCheck(
            @Query("access_token") String accessToken,
            @Query("time_palace_id") String time_palace_id
    );

    /**
     * Sends only the token and time_palace_id.
     */
    @FormUrlEncoded
    @POST("tm_api/v5/app/schedule_synchronous/")
    Call<BaseModel> synchronousSchedule(
            @Field("access_token") String accessToken,
            @Field("time_palace_id") String time_palace_id
    );
}
