/*
 * Lets the user pick training days from a three-column grid and returns the choice as the "day"
 * extra. Two string arrays become unchecked StringCheck items for StringCheckAdapter. Its listener
 * reports a selection string, a clear, or a click on the last item, which opens HabitDayDialog for
 * typed input. Each of these writes the selectedDays field and shows it in the text below the
 * list, and confirmSelection won't finish while that field is null or empty.
 */
package com.telnovex.timer.activities.habit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.StringCheck;
import com.telnovex.timer.views.dialog.HabitDayDialog;

import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StringCheckAdapter;

import app.binding.ListPanelBinding;

public class SelectDayToTrainActivity extends BaseActivity<ListPanelBinding> {
    public ImageView backButton;
    public TextView titleText;
    public TextView confirmButton, selectedDaysText;
    public RecyclerView dayList;
    /**
     * Null until a selection arrives and set back to null by onClear; the confirm button checks
     * it.
     */
    public String selectedDays;
    public StringCheckAdapter dayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.P;
    }

    @Override
    public void initViews() {
        backButton=binding.headerPanel.backButton;
        titleText=binding.headerPanel.titleText;
        confirmButton=binding.headerPanel.rightText;
        dayList=binding.recyclerView;
        selectedDaysText = binding.emptyText;
        backButton.setOnClickListener(this::onBackClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        backButton.setImageResource(R.drawable.D6);
        titleText.setText(R.string.Pc);
        confirmButton.setText(R.string.kp);
        GridLayoutManager glm= new GridLayoutManager(getActivity(),3);
        dayList.setLayoutManager(glm);
        dayList.setNestedScrollingEnabled(false);
        String[] days=getResources().getStringArray(R.array.l);
        List<StringCheck> dayItems=new ArrayList<>();
        for (int i=0;i<days.length;i++){
            dayItems.add(new StringCheck(days[i],false));
        }
        String[] periods=getResources().getStringArray(R.array.m);
        List<StringCheck> periodItems=new ArrayList<>();
        for (int i=0;i<periods.length;i++){
            periodItems.add(new StringCheck(periods[i],false));
        }
        dayAdapter = new StringCheckAdapter(getActivity(), dayItems, periodItems);
        dayAdapter.setSelectionListener(new StringCheckAdapter.SelectionListener() {
            @Override
            public void onLastItemClick(int position) {
                // The dialog's typed value is stored as is, without the last-character trim that
                // onSelect applies.
                new HabitDayDialog(getActivity()).setInputListener(selectedDays -> {
                    // Inside the lambda, this is the anonymous listener, since a lambda keeps the
                    // enclosing this.
                    this.applySelection(position, selectedDays);
                }).show();
            }

            public final void applySelection(int position, String selectedDays) {
                dayAdapter.selectItem(position);
                // The parameter shadows the field, hence the qualified outer this.
                SelectDayToTrainActivity.this.selectedDays=selectedDays;
                selectedDaysText.setText(getString(R.string.fs, selectedDays));
            }

            @Override
            public void onSelect(String selectedDays) {
                // Drops the last character of the adapter's string, so "ab," is stored and shown
                // as "ab".
                SelectDayToTrainActivity.this.selectedDays=selectedDays.substring(0,selectedDays.length()-1);
                selectedDaysText.setText(getString(R.string.fs, SelectDayToTrainActivity.this.selectedDays));
            }

            @Override
            public void onClear() {
                selectedDaysText.setText("");
                selectedDays=null;
            }
        });
        dayList.setAdapter(dayAdapter);
    }
    private void onConfirmClicked(View v) {
       confirmSelection();
    }
    private void onBackClicked(View v) {
       finish();
    }

    @Override
    public ListPanelBinding createBinding() {
        return ListPanelBinding.inflate(getLayoutInflater());
    }
    public final void confirmSelection() {
        // TextUtils.isEmpty covers both null after onClear and an empty string; either shows a
        // toast and keeps the screen open.
        if (TextUtils.isEmpty(this.selectedDays)) {
            ToastHelper.showTimed(this,getString(R.string.Lr));
            return;
        }
       Intent in=new Intent();
        in.putExtra("day", this.selectedDays);
        setResult(RESULT_OK,in);
        finish();
    }

}
