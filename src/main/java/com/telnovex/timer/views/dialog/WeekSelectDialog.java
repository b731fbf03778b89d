/*
 * A centered dialog shows the titles of the repeat_type_mine string array as a three-column grid
 * of checkable items. Titles that appear in a "、"-joined selectedDays string start out checked.
 * The chained setters only store values that onCreate reads, so they must be called before the
 * dialog is first shown. Pressing save joins the checked titles in array order with "、", hands the
 * result to the listener and dismisses the dialog. If nothing is checked, it shows a toast instead
 * and stays open.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovex.timer.R;
import app.adapter.StringCheckAdapter2;
import com.telnovex.timer.model.StringCheck;
import app.util.DensityUtil;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectDialog extends Dialog {
    private SelectListener listener;

    @BindView(R.id.btn_save)
    public TextView btnSave;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private StringCheckAdapter2 adapter;
    private boolean altFocusable = false;
    /**
     * When null, every title starts unchecked; otherwise it holds titles separated by "、", and
     * parts matching no array title are ignored.
     */
    private String selectedDays;
    private Context context;
    public WeekSelectDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    public WeekSelectDialog setAltFocusable(boolean altFocusable) {
        this.altFocusable = altFocusable;
        return this;
    }

    public WeekSelectDialog setSelectedDays(String selectedDays) {
        this.selectedDays = selectedDays;
        return this;
    }

    public WeekSelectDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectListener{
        void onSelected(String selectedTitles);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_week_select);
        ButterKnife.bind(this);

        Context c = this.getContext().getApplicationContext();
        DisplayMetrics dm = c.getResources().getDisplayMetrics();

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The input-method flag is added only when requested; otherwise the window's flags are
        // left as they are.
        if (altFocusable) {
            wl.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // Width and height get the same value, so the window is square, sized from the screen
        // width minus a 70dp margin.
        wl.width = wl.height = dm.widthPixels - DensityUtil.dp2px(context, 70);
        window.setAttributes(wl);

        // init ui

        setCanceledOnTouchOutside(true);

        recyclerView.setLayoutManager( new GridLayoutManager(context,3));

        String[] titles = context.getResources().getStringArray(R.array.repeat_type_mine);

        List<StringCheck> ss = new ArrayList<>();
        // With no preset selection, every title starts unchecked.
        if(selectedDays==null){
            for(int i=0;i< titles.length;i++){
                ss.add(new StringCheck(titles[i],false));
            }
        }else{
            // Example: "A、C" splits into ["A","C"], so only titles exactly equal to "A" or "C"
            // start checked; duplicates in the string change nothing.
            String[] selectedTitles = selectedDays.split("、");

            for(int i=0; i< titles.length;i++){
                boolean isClick = false;
                for(int j=0; j< selectedTitles.length;j++){
                    if(titles[i].equals(selectedTitles[j])){
                        isClick = true;
                        break;
                    }
                }
                if(isClick){
                    ss.add(new StringCheck(titles[i],true));
                }else{
                    ss.add(new StringCheck(titles[i],false));
                }
            }
        }



        // The adapter holds the StringCheck list, and saveSelection reads check state back through
        // adapter.getItems(), so whatever the user toggles in the grid is what gets saved.
        adapter = new StringCheckAdapter2(getContext(), ss);
        recyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_save:
                saveSelection();
                break;
        }
    }

    private void saveSelection(){

        // With nothing checked, the dialog stays open and the listener is not called.
        if(!adapter.hasChecked()){
            ToastHelper.showTimed(this.getContext(),"请设置重复");
            return;
        }

        // A null builder means no checked item has been seen yet, so "、" goes only between items.
        // Example: with A and C checked out of A, B, C, the result is "A、C".
        StringBuilder stringBuilder = null;

        for(int i=0;i<adapter.getItemCount();i++){
            if(adapter.getItems().get(i).isClick()){
                if(stringBuilder==null){
                    stringBuilder = new StringBuilder(adapter.getItems().get(i).getString());
                }else{
                    stringBuilder.append("、");
                    stringBuilder.append(adapter.getItems().get(i).getString());
                }
            }
        }

        // The listener is optional; the dialog is dismissed whether or not one is set.
        if(stringBuilder!=null){
            if(listener!=null){
                listener.onSelected(stringBuilder.toString());
            }
        }
        dismiss();

    }
}
