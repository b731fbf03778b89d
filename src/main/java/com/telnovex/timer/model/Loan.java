/*
 * Carries one loan record's amounts, a counter, time strings, a party name, an identifier and a
 * contract URL, and can be passed between Android components as a Parcelable. writeToParcel writes
 * the twelve fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, which differs from the order the fields are declared in.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Loan implements Parcelable {
    private float back_for_day;
    private String end_time;
    private float have_back_loan;
    private float have_interest;
    private String loan_id;
    private int overdue_num;
    private String party_name;
    private float rate_of_interest;
    private String start_time;
    private float total_interest;
    private float total_loan;
    private String contract_url;



    /**
     * CREATOR is the static field Android looks up to rebuild Loan instances from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<Loan> CREATOR = new Creator<Loan>() {
        @Override
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        @Override
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    /**
     * Reads fields by position: party_name comes right after end_time and contract_url comes last,
     * mirroring writeToParcel. Adding, removing or reordering a field on one side but not the
     * other shifts every later read onto the wrong value or type.
     */
    public Loan(Parcel in) {
        back_for_day = in.readFloat();
        // Null strings come back as null, since writeString and readString both carry null
        // through.
        end_time = in.readString();
        party_name = in.readString();
        have_back_loan = in.readFloat();
        have_interest = in.readFloat();
        loan_id = in.readString();
        overdue_num = in.readInt();
        rate_of_interest = in.readFloat();
        start_time = in.readString();
        total_interest = in.readFloat();
        total_loan = in.readFloat();
        contract_url = in.readString();
    }

    public float getBack_for_day() {
        return back_for_day;
    }

    public String getContract_url() {
        return contract_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public float getHave_back_loan() {
        return have_back_loan;
    }

    public float getHave_interest() {
        return have_interest;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public int getOverdue_num() {
        return overdue_num;
    }

    public String getParty_name() {
        return party_name;
    }

    public float getRate_of_interest() {
        return rate_of_interest;
    }

    public String getStart_time() {
        return start_time;
    }

    public float getTotal_interest() {
        return total_interest;
    }

    public float getTotal_loan() {
        return total_loan;
    }

    public void setBack_for_day(float back_for_day) {
        this.back_for_day = back_for_day;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHave_back_loan(float have_back_loan) {
        this.have_back_loan = have_back_loan;
    }

    public void setHave_interest(float have_interest) {
        this.have_interest = have_interest;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public void setOverdue_num(int overdue_num) {
        this.overdue_num = overdue_num;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public void setRate_of_interest(float rate_of_interest) {
        this.rate_of_interest = rate_of_interest;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTotal_interest(float total_interest) {
        this.total_interest = total_interest;
    }

    public void setTotal_loan(float total_loan) {
        this.total_loan = total_loan;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; for example, writing total_loan
        // before total_interest would swap the two floats on read, and nothing detects the
        // mismatch because both are plain floats.
        dest.writeFloat(back_for_day);
        dest.writeString(end_time);
        dest.writeString(party_name);
        dest.writeFloat(have_back_loan);
        dest.writeFloat(have_interest);
        dest.writeString(loan_id);
        dest.writeInt(overdue_num);
        dest.writeFloat(rate_of_interest);
        dest.writeString(start_time);
        dest.writeFloat(total_interest);
        dest.writeFloat(total_loan);
        dest.writeString(contract_url);
    }
}
