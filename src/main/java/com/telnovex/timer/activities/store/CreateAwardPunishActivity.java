/*
 * Lets the user create or edit one award or punishment entry: a name, a content text and a value
 * picked from a four-cell grid of 10, 50, 100 or a custom number. The "key" intent extra chooses
 * the path. When "key" is present, initData leaves every cell unselected and the footer button
 * calls addAwardPunish with the "flag" mode. When it is absent, initData fills the form from the
 * "item" parcel and the footer calls editAwardPunish. The grid listener and the custom-value
 * dialog both write selectedValue, which both request methods read when building their calls. Each
 * request finishes with RESULT_OK only when the response code is "200".
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.UnitGridAdapter;
import app.binding.SearchBinding;
import app.util.DensityUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CommonGridParameter;
import com.telnovex.timer.model.PunishData;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GridSpacingItemDecoration;

import app.util.ToastHelper;
import app.prefs.AppSettings;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建惩罚或奖励
 */
public class CreateAwardPunishActivity extends BaseActivity<SearchBinding> implements View.OnClickListener {

    /**
     * Read from the "flag" extra, defaulting to 0. A value of 0 selects the first set of title,
     * subtitle, status, hint and input-hint strings, and any other value selects the second. When
     * creating, it is also sent as the last request argument and returned in the result.
     */
    public int mode;
    /**
     * Non-null means create mode; null means edit mode, which reads punishData instead.
     */
    public String key;

    /**
     * Set only in edit mode; supplies the initial name, content and value, and the award_punish_id
     * that editAwardPunish sends.
     */
    public PunishData punishData;

    /**
     * -1 marks that no value has been chosen; addAwardPunish refuses to send while it is still -1.
     */
    public int selectedValue = -1;

    @Override
    public int getLayoutId() {
        return R.layout.G;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.icon) {
            finish();
        } else if (view == binding.footer) {
            if (key != null) {
                addAwardPunish(mode);
            } else {
                editAwardPunish();
            }
        }
    }

    @Override
    public void initData() {
        setStatusBarStyle(false, R.color.n);
        mode = getIntent().getIntExtra("flag", 0);
        key = getIntent().getStringExtra("key");
        if (key != null) {
            if (mode == 0) {
                binding.hint.setText(getString(R.string.u6));
            } else {
                binding.hint.setText(getString(R.string.E6));
            }

        } else {
            // The field texts and selectedValue below come from this parcel, so the caller must
            // pass "item" whenever "key" is absent.
            punishData = (PunishData) getIntent().getParcelableExtra("item");
            if (mode == 0) {
                binding.hint.setText(getString(R.string.V8));
            } else {
                binding.hint.setText(getString(R.string.d9));
            }
            binding.replyInput.setText(punishData.getName());
            binding.searchInput.setText(punishData.getContent());
            selectedValue = punishData.getValue();
        }
        if (mode == 0) {
            binding.title.setText(getString(R.string.m3));
            binding.subtitle.setText(getString(R.string.t3));
            binding.status.setText(getString(R.string.l3));
            binding.searchInput.setHint(getResources().getString(R.string.s3));
        } else {
            binding.title.setText(getString(R.string.jn));
            binding.subtitle.setText(getString(R.string.ln));
            binding.status.setText(getString(R.string.in));
            binding.searchInput.setHint(getResources().getString(R.string.kn));
        }

        binding.icon.setBackgroundResource(R.drawable.Qb);

        // The last cell's label is a string resource rather than a number; it stands for the
        // custom value entered through a dialog.
        String[] stringArray = new String[]{"10", "50", "100", getString(R.string.pl)};
        List<UnitItem> list = new ArrayList<>();
        boolean isSelected = false;
        for (int i = 0; i < stringArray.length; i++) {
            UnitItem item = new UnitItem(stringArray[i]);
            // In edit mode the stored value is matched against the preset labels as text: a stored
            // 50 becomes "50" and selects the second cell.
            if (key == null && stringArray[i].equals(selectedValue + "")) {
                item.setSelect(true);
                isSelected = true;
            }
            list.add(item);
        }
        // In edit mode a value matching no preset, for example 30, is shown by selecting the
        // custom cell instead; create mode leaves every cell unselected.
        if (!isSelected && key == null) {
            list.get(list.size() - 1).setSelect(true);
        }

        CommonGridParameter parameterBean = new CommonGridParameter();
        parameterBean.setBigTextBold(false);
        parameterBean.setBigTextSize(14);
        parameterBean.setHasLittleText(false);


        parameterBean.setNoSelectBigTextResId(R.color.N2);
        parameterBean.setSelectBigTextResId(R.color.grid_text_selected);

        // The 8dp spacing is converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(this, 8.0F)));
        UnitGridAdapter adapter = new UnitGridAdapter(this, list, parameterBean);
        // Four columns place all four cells in a single row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(adapter);
        // isChecked is ignored. Tapping a preset sets selectedValue immediately, while tapping the
        // custom cell defers the value to the dialog callback.
        adapter.setListener((position, isChecked) -> {
            // 最后一项为自定义数值
            if (position == list.size() - 1) {
                // Input is limited to digits and 1 to 4 characters, so a custom value is at most
                // 9999; onCustomValueInput receives the text through the input callback.
                new MaterialDialog.Builder(getActivity()).inputRangeRes(1, 4, R.color.N)
                        .inputType(InputType.TYPE_CLASS_NUMBER).input(getString(R.string.Bd), null, this::onCustomValueInput)
                        .positiveText(getString(R.string.B9)).show();
            } else {
                selectedValue = Integer.parseInt(stringArray[position]);
            }
        });


    }

    @Override
    public void initListener() {
        super.initListener();
        binding.icon.setOnClickListener(this);
        binding.footer.setOnClickListener(this);
    }


    /**
     * 添加惩罚或奖励
     */
    public final void addAwardPunish(int which) {
        // This guard matters in create mode, where nothing is preselected and selectedValue stays
        // -1 until a cell is tapped.
        if (selectedValue == -1) {
            ToastHelper.showTimed(getActivity(), getString(R.string.pv));
            return;
        }
        // Sends the token, the name from replyInput, the key, the content from searchInput, the
        // chosen value and the mode passed in.
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity()).addAwardPunish(AppSettings.getUser(this).getAccess_token(),
                binding.replyInput.getText().toString(), key,
                binding.searchInput.getText().toString(),
                selectedValue, which);

        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError result, int responseCode) {
                super.onFailure(result, responseCode);
                ToastHelper.showTimed(getActivity(), result.getMsg());
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel msgResult = (BaseModel) response;
                // Only code "200" counts as success; any other code shows the server message and
                // keeps the screen open.
                if (msgResult.getCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", which);
                    // The caller gets back RESULT_OK and the mode that was created.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), msgResult.getMsg());
                }
            }
        });

    }

    @Override
    public SearchBinding createBinding() {
        return SearchBinding.inflate(getLayoutInflater());
    }

    /**
     * 修改惩罚或奖励
     */
    public final void editAwardPunish() {


        // There is no -1 check on this path; in edit mode selectedValue starts from the loaded
        // entry's value. The entry's award_punish_id identifies which record to update.
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .editAwardPunish(AppSettings.getUser(this).getAccess_token(),
                        binding.replyInput.getText().toString(), punishData.getAward_punish_id(),
                        binding.searchInput.getText().toString(),
                        selectedValue);

        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError result, int responseCode) {
                super.onFailure(result, responseCode);
                ToastHelper.showTimed(getActivity(), result.getMsg());
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel msgResult = (BaseModel) response;
                if (msgResult.getCode().equals("200")) {
                    // Unlike the create path, which returns only "flag", the edit result carries
                    // the edited name, content and value.
                    Intent intent = new Intent();
                    intent.putExtra("name", binding.replyInput.getText().toString());
                    intent.putExtra("content", binding.searchInput.getText().toString());
                    intent.putExtra("value", selectedValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), msgResult.getMsg());
                }

            }
        });
    }

    public final void onCustomValueInput(MaterialDialog dialog, CharSequence input) {
        // The dialog allows only 1 to 4 digits, so the text parses as an int; it replaces any
        // preset chosen earlier.
        selectedValue = Integer.parseInt(input.toString());
    }
}
