/*
 * Describes one card pack in a time palace's list: name, level, new and system flags, pack type,
 * progress value, content, id, expiry and award flag. It also holds two display fields,
 * showOperate and probability. All twelve fields go through a Parcel in the same fixed order in
 * writeToParcel and the Parcel constructor, so the display state survives parcelling as well.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【获取时光宫内所有卡包】
 * 卡包信息list
 */

public class CardData implements Parcelable {
    private String card_name; //卡包名称
    private int level;//	卡级别  1 内容合理化卡包 2 入门卡包 3 进阶卡包 4 高级卡包 5 一次性特权卡
    private int is_new;//	卡包表示 0  1 New
    private int is_sys_card;//	否有开启卡包 0没有 1 是系统配送卡包，3是静默激活
    private int type;     //	卡包类型  1.已有卡包 2.即将到期的卡包 3.历史卡包
    private int value;    //卡包当前值 进度 范围 1-100
    private String content;//卡包内容
    private String card_id;//卡包id
    private String validate_time;//	卡包过期时间
    private int is_award;  //	卡包可奖励 0，无 1， 有
    // MyCardAdapter
    private int showOperate = 0; //0不显示卡包内容，1显示卡包内容，2显示卡包等级，3显示获取可能性
    /**
     * Written with writeFloat, so the fractional part survives a Parcel; it defaults to 0.
     */
    private float probability; //获取卡包的可能性

    public CardData(){

    }

    /**
     * Reads the twelve fields in the same order writeToParcel writes them. One read out of place
     * shifts every field that follows.
     */
    public CardData(Parcel in) {
        card_name = in.readString();
        level = in.readInt();
        is_new = in.readInt();
        is_sys_card = in.readInt();
        type = in.readInt();
        value = in.readInt();
        content = in.readString();
        card_id = in.readString();
        validate_time = in.readString();
        is_award = in.readInt();
        showOperate = in.readInt();
        probability = in.readFloat();
    }

    public static final Creator<CardData> CREATOR = new Creator<CardData>() {
        @Override
        public CardData createFromParcel(Parcel in) {
            return new CardData(in);
        }

        @Override
        public CardData[] newArray(int size) {
            return new CardData[size];
        }
    };

    public String getCard_id() {
        return card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getContent() {
        return content;
    }

    /**
     * getIsAward and getIs_award return the same field, and setIsAward and setIs_award set it, so
     * either name reads or changes one value.
     */
    public int getIsAward() {
        return is_award;
    }

    public int getIs_award() {
        return is_award;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_sys_card() {
        return is_sys_card;
    }

    public int getLevel() {
        return level;
    }

    public float getProbability() {
        return probability;
    }

    public int getShowOperate() {
        return showOperate;
    }

    public int getType() {
        return type;
    }

    public String getValidate_time() {
        return validate_time;
    }

    public int getValue() {
        return value;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsAward(int is_award) {
        this.is_award = is_award;
    }

    public void setIs_award(int is_award) {
        this.is_award = is_award;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_sys_card(int is_sys_card) {
        this.is_sys_card = is_sys_card;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public void setShowOperate(int showOperate) {
        this.showOperate = showOperate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidate_time(String validate_time) {
        this.validate_time = validate_time;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_name);
        dest.writeInt(level);
        dest.writeInt(is_new);
        dest.writeInt(is_sys_card);
        dest.writeInt(type);
        dest.writeInt(value);
        dest.writeString(content);
        dest.writeString(card_id);
        dest.writeString(validate_time);
        dest.writeInt(is_award);
        dest.writeInt(showOperate);
        dest.writeFloat(probability);
    }
}
