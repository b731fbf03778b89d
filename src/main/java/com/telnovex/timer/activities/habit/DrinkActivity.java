/*
 * Hosts a drink list screen whose list, pull-to-refresh and add logic all live in
 * DrinkListController. initViews builds the controller from the bound views, gives it the "key"
 * extra as its time palace id and binds its listeners. onResume reloads the list on each return to
 * the foreground. The toolbar's right icon opens the controller's add dialog.
 */
package com.telnovex.timer.activities.habit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import app.voice.DrinkListController;

import app.binding.RefreshListBinding5;

public class DrinkActivity extends BaseActivity<RefreshListBinding5> {

    public ImageView backButton, actionButton;
    public TextView titleText;
    public DrinkListController drinkListController;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageButton addButton;

    @Override
    public int getLayoutId() {
        return R.layout.V;
    }

    @Override
    public RefreshListBinding5 createBinding() {
        return RefreshListBinding5.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on other screens when this one comes back
        // into view.
        drinkListController.reloadDrinks();
    }

    @Override
    public void initViews() {
        backButton = binding.toolbar.button;
        titleText = binding.toolbar.titleText;
        actionButton = binding.toolbar.rightImage;
        recyclerView = binding.list;
        refreshLayout = binding.refreshLayout;
        // The binding's backButton view serves as the controller's add button.
        addButton = binding.backButton;
        actionButton.setBackgroundResource(R.drawable.k2);
        backButton.setImageResource(R.drawable.D6);
        backButton.setOnClickListener(this::onBackClicked);
        drinkListController = new DrinkListController(this,
                recyclerView,
                refreshLayout,
                addButton);
        // Same "key" extra that CongratulationActivity uses to find its cached device.
        drinkListController.setTimePalaceId(getIntent().getStringExtra("key"));
        drinkListController.bindListeners();
        actionButton.setOnClickListener(this::onActionClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onActionClicked(View view) {
        drinkListController.showAddDialog();
    }
}
