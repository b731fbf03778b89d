/*
 * Plain holder for a stopwatch task's name, repeat type, creation time and scheduled datetime.
 * Every value is an unparsed String that may be null, and nothing is checked.
 */
package com.telnovex.timer.model;

public class StopwatchTaskInfo {



    private String create_time;
    private String datetime;
    private String name;
    private String repeat_type;

    public String getCreate_time() {
        return create_time;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getName() {
        return name;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }
}
