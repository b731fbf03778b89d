/*
 * Carries one pocket-money record and passes it between Android components as a Parcelable. The
 * record holds two party names, start, end and creation times, a per-day amount, the amount
 * already received, rules text, a contract link and an id. The Parcel constructor and
 * writeToParcel handle all ten fields in one fixed order, which differs from the declaration
 * order. A Parcel carries no field names, so the two sides must stay in step. CREATOR rebuilds
 * instances through that constructor.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PocketMoneyData implements Parcelable {

    private String end_time;
    private String contract_url;
    private String create_time;
    /**
     * Amount already received; an int that stays 0 unless set.
     */
    private int have_get_money;
    private int money_for_day;
    private String party_a_name;
    private String party_b_name;
    private String pocket_money_id;
    private String rules;
    private String start_time;

    /**
     * The only declared constructor reads from a Parcel, in writeToParcel's order: one string, two
     * ints, then seven strings. Reordering one side without the other shifts every later value.
     */
    public PocketMoneyData(Parcel in) {
        end_time = in.readString();
        have_get_money = in.readInt();
        money_for_day = in.readInt();
        party_a_name = in.readString();
        party_b_name = in.readString();
        pocket_money_id = in.readString();
        start_time = in.readString();
        rules = in.readString();
        create_time = in.readString();
        contract_url = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel calls the Parcel constructor, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<PocketMoneyData> CREATOR = new Creator<PocketMoneyData>() {
        @Override
        public PocketMoneyData createFromParcel(Parcel in) {
            return new PocketMoneyData(in);
        }

        @Override
        public PocketMoneyData[] newArray(int size) {
            return new PocketMoneyData[size];
        }
    };
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getHave_get_money() {
        return have_get_money;
    }

    public void setHave_get_money(int have_get_money) {
        this.have_get_money = have_get_money;
    }

    public int getMoney_for_day() {
        return money_for_day;
    }

    public void setMoney_for_day(int money_for_day) {
        this.money_for_day = money_for_day;
    }

    public String getParty_a_name() {
        return party_a_name;
    }

    public void setParty_a_name(String party_a_name) {
        this.party_a_name = party_a_name;
    }

    public String getParty_b_name() {
        return party_b_name;
    }

    public void setParty_b_name(String party_b_name) {
        this.party_b_name = party_b_name;
    }

    public String getPocket_money_id() {
        return pocket_money_id;
    }

    public void setPocket_money_id(String pocket_money_id) {
        this.pocket_money_id = pocket_money_id;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: end_time, have_get_money, money_for_day, party_a_name, party_b_name,
        // pocket_money_id, start_time, rules, create_time, contract_url. Add a new field at the
        // same position here and in the constructor.
        dest.writeString(end_time);
        dest.writeInt(have_get_money);
        dest.writeInt(money_for_day);
        dest.writeString(party_a_name);
        dest.writeString(party_b_name);
        dest.writeString(pocket_money_id);
        dest.writeString(start_time);
        dest.writeString(rules);
        dest.writeString(create_time);
        dest.writeString(contract_url);
    }
}
