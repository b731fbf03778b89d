/*
 * Subclassing TypeToken keeps the generic type BaseModel<HabitAgentReply> available at runtime, so
 * Gson can parse replies into it.
 */
package com.telnovex.timer.im.habit;

import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.im.model.HabitAgentReply;
import com.telnovex.timer.model.BaseModel;

public class ReplyTypeToken extends TypeToken<BaseModel<HabitAgentReply>> {
    public ReplyTypeToken(HabitAgentActivity owner) {
        super();
    }
}
