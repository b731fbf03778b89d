/*
 * Collects the terms of a pocket-money plan: a daily amount, and either no day limit or a day
 * count that is typed or picked from four presets. Confirming checks the required fields and
 * starts CreatePocketContractActivity with the amount, the day text and the device id received
 * under "key". When that screen reports RESULT_OK, this one finishes with RESULT_OK too, so both
 * close after a successful submission.
 */
package com.telnovex.timer.activities.store;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.views.GridSpacingItemDecoration;


import app.util.DensityUtil;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UnitAdapter2;

import app.binding.TimerEditorBinding;

public class CreatePocketMoneyActivity extends BaseActivity<TimerEditorBinding> implements View.OnClickListener {

    /**
     * Request code used only for the contract screen; onActivityResult reacts to nothing else.
     */
    public static final int REQUEST_CREATE_CONTRACT = 1000;

    /**
     * 1 means a day count is required and 0 means unlimited; it starts at 1, so a day count is
     * required until the unlimited option is tapped.
     */
    public int limitType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.N;
    }

    @Override
    public TimerEditorBinding createBinding() {
        return TimerEditorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed contract screen leaves this one open with its inputs.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_CONTRACT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        TimerEditorBinding viewBinding = binding;
        if (v == viewBinding.titleBar.back) {
            finish();
        } else if (v == binding.unlimitedOption) {
            // Choosing unlimited hides the day controls and clears the day text, so the contract
            // screen receives an empty param2 and uses 0 days.
            binding.unlimitedOption.setBackgroundResource(R.color.C2);
            binding.limitedOption.setBackgroundResource(R.drawable.Af);
            binding.dayInput.setVisibility(View.INVISIBLE);
            binding.dayOptionList.setVisibility(View.INVISIBLE);
            binding.dayLabel.setVisibility(View.INVISIBLE);
            binding.dayInput.setText("");
            limitType = 0;
        } else if (v == binding.limitedOption) {
            // Choosing limited shows the day controls again but keeps whatever text the day field
            // holds.
            binding.unlimitedOption.setBackgroundResource(R.drawable.Af);
            binding.limitedOption.setBackgroundResource(R.color.C2);
            binding.dayInput.setVisibility(View.VISIBLE);
            binding.dayOptionList.setVisibility(View.VISIBLE);
            binding.dayLabel.setVisibility(View.VISIBLE);
            limitType = 1;
        } else if (v == binding.bottomBar.confirm) {
            startCreateContract();
        }
    }

    /**
     * pos indexes the preset array, so it must be from 0 to 3, matching the four items from
     * buildUnitItems; pos 2, for example, writes "90" into the day field.
     */
    public final void selectDayOption(int pos) {
        int[] options = {7, 30, 90, 365};
        binding.dayInput.setText(options[pos] + "");
    }

    public final void startCreateContract() {
        // Only emptiness is checked here; the contract screen later parses the text with
        // Integer.parseInt.
        if (binding.moneyInput.getText().toString().equals("")) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Fe));
            return;
        }

        // A day count is required only in limited mode; in unlimited mode the field was cleared.
        if (limitType == 1 && binding.dayInput.getText().toString().equals("")) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Ce));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), CreatePocketContractActivity.class);
        // All three values travel as strings under param1 to param3, which
        // CreatePocketContractActivity reads in initViews.
        intent.putExtra("param1", binding.moneyInput.getText().toString());
        intent.putExtra("param2", binding.dayInput.getText().toString());
        // The device id this screen was started with is passed through unchanged.
        intent.putExtra("param3", getIntent().getStringExtra("key"));
        startActivityForResult(intent, REQUEST_CREATE_CONTRACT);
    }

    @Override
    public void initViews() {
        setStatusBarStyle(false, R.color.l);
        binding.titleBar.back.setBackgroundResource(R.drawable.Qb);
        binding.titleBar.title.setText(getString(R.string.Km));
        binding.titleBar.title.setTextColor(getResources().getColor(R.color.N2));
        findViewById(R.id.J8).setBackgroundResource(R.color.l);
        binding.bottomBar.confirm.setText(getString(R.string.Oi));

        List<UnitItem> items = buildUnitItems();
        UnitAdapter2 unitAdapter = new UnitAdapter2(this, items);
        // Four columns hold the four preset cells in one row; a tap calls selectDayOption with the
        // cell's position.
        binding.dayOptionList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.dayOptionList.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(this, 6)));
        unitAdapter.setListener(pos -> selectDayOption(pos));
        binding.dayOptionList.setAdapter(unitAdapter);
    }

    /**
     * The order here must match the preset array in selectDayOption, because both use the same
     * positions.
     */
    public final List<UnitItem> buildUnitItems() {
        List<UnitItem> items = new ArrayList<>();
        items.add(new UnitItem(getString(R.string.Lk), getString(R.string.Ts)));
        items.add(new UnitItem(getString(R.string.Ik), getString(R.string.Uu)));
        items.add(new UnitItem(getString(R.string.Jk), getString(R.string.gj)));
        items.add(new UnitItem(getString(R.string.Mk), getString(R.string.Nk)));

        return items;
    }

    @Override
    public void setListeners() {
        super.setListeners();

        // The day presets get their listener in initViews; these four views route to onClick.
        binding.titleBar.back.setOnClickListener(this);
        binding.unlimitedOption.setOnClickListener(this);
        binding.limitedOption.setOnClickListener(this);
        binding.bottomBar.confirm.setOnClickListener(this);
    }
}
