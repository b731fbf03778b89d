/*
 * Form for creating or editing a card with a name, a content text, a level from 1 to 5, and an
 * optional numeric award value with a type. The "data" parcel decides the mode. When the parcel is
 * absent, submitCard creates a card under the "key" extra. When it is present, initData fills the
 * form and submitCard edits that card by its id. Each of the two selector buttons opens a popup
 * list through showPopupList; picking an item updates period or awardType and dismisses the popup,
 * whose dismiss listener restores the button's icon. setAwardType and awardTypeToIndex convert
 * between type indexes and the AwardType values sent as award_type.
 */
package com.telnovex.timer.activities.store;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringAdapter;
import app.binding.FormConstraintBinding;
import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.KeyboardUtil;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.ListDividerDecoration;

import adapter.BaseRecyclerAdapter;

import retrofit2.Call;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 创建时间卡片
 */
public class CreateCardActivity extends BaseActivity<FormConstraintBinding> implements View.OnClickListener {

    /**
     * Holds the most recently shown popup so that a selection handler can dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Level kept in the range 1 to 5 and sent as "period"; popup position 0 maps to level 1.
     */
    public int period = 1;



    /**
     * Used when no type has been chosen; it is sent only together with a value.
     */
    public AwardType awardType = AwardType.GLL;

    public CardData card;


    /**
     * levelNames and valueUnitNames are indexed by period - 1, and typeNames by the stored type
     * index. typeOptions feeds the type popup, whose positions onTypeSelected remaps.
     */
    public String[] levelNames;
    public String[] valueUnitNames;
    public String[] typeNames;
    public String[] typeOptions;


    /**
     * Maps a type index to AwardType: 0 gives MINUTE, 1 YUAN, 2 GLL and anything else NUM.
     * awardTypeToIndex reverses this for 0 to 3.
     */
    private void setAwardType(int position) {
        switch (position) {
            case 0:
                awardType = AwardType.MINUTE;
                break;
            case 1:
                awardType = AwardType.YUAN;
                break;
            case 2:
                awardType = AwardType.GLL;
                break;
            default:
                awardType = AwardType.NUM;
                break;
        }
    }


    public enum AwardType {
        MINUTE, NUM, GLL, YUAN
    }










    @Override
    public int getLayoutId() {
        return R.layout.H;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.headerBar.backButton) {
            finish();
        } else if (view == binding.headerBar.confirmButton) {
            submitCard();
        } else if (view == binding.firstButton) {
            // The icon changes while the popup is open, and resetLevelIcon restores it on dismiss.
            setButtonIcon(binding.firstButton, R.drawable.o3);
            showPopupList(binding.firstButton, Arrays.asList(valueUnitNames), (itemView, holder, position) -> onLevelSelected(itemView, holder, position), this::resetLevelIcon);
        } else if (view == binding.secondButton) {
            setButtonIcon(binding.secondButton, R.drawable.o3);
            showPopupList(binding.secondButton, Arrays.asList(typeOptions), (itemView, holder, position) -> onTypeSelected(itemView, holder, position), this::resetTypeIcon);
        } else if (view == binding.bottomLayout) {
            // Tapping the bottom area closes the soft keyboard.
            KeyboardUtil.hideKeyboard(this);
        }
    }

    @Override
    public void initData() {
        setStatusBarStyle(false, R.color.n);
        binding.headerBar.titleText.setTextColor(Color.WHITE);
        binding.headerBar.confirmButton.setText(getString(R.string.kp));
        binding.headerBar.confirmButton.setTextColor(Color.WHITE);
        binding.headerBar.backButton.setBackgroundResource(R.drawable.Qb);
        findViewById(R.id.J8).setBackgroundResource(R.color.Y);

        levelNames = getResources().getStringArray(R.array.o);
        valueUnitNames = getResources().getStringArray(R.array.n);
        typeNames = getResources().getStringArray(R.array.e);
        typeOptions = getResources().getStringArray(R.array.f);

        // Limits the length of the card name sent as "name"; the limit depends on the app language
        // setting.
        if (AppSettings.isChineseLanguage(this)) {
            // 如果是中文，设置最大字符数为3
            binding.noteInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else {
            // 如果不是中文，设置最大字符数为5
            binding.noteInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }


        card= getIntent().getParcelableExtra("data");
        if (card==null){
            binding.headerBar.titleText.setText(getString(R.string.v6));
        }else {
            binding.headerBar.titleText.setText(getString(R.string.X8));
            binding.noteInput.setText(card.getCard_name());
            binding.nameInput.setText(card.getContent());
            // Levels outside 1 to 5 fall back to 1 so that the array lookups below stay in bounds;
            // for example, level 3 shows levelNames[2] and valueUnitNames[2].
            period=card.getLevel();
            if (period<1||period>5){
                period=1;
            }
            binding.hintText.setText(levelNames[period-1]);
            binding.firstButton.setText(valueUnitNames[period-1]);
            binding.valueInput.setText(String.valueOf(card.getValue()));
            // The stored type is used directly as the typeNames index and the setAwardType
            // position, without the popup remapping.
            binding.secondButton.setText(typeNames[card.getType()]);
            setAwardType(card.getType());
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        binding.headerBar.backButton.setOnClickListener(this);
        binding.headerBar.confirmButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
    }

    @Override
    public FormConstraintBinding createBinding() {
        return FormConstraintBinding.inflate(getLayoutInflater());
    }

    /**
     * 设置按钮icon
     */
    public final void setButtonIcon(Button button, int id) {
        // Bounds must be set explicitly because setCompoundDrawables draws with the drawable's
        // current bounds, not its intrinsic size.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), id, null);
        // 调整 Drawable 的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 将 Drawable 添加到按钮的左侧
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 显示弹出列表
     */
    public final void showPopupList(View anchorView, List<String> list, BaseRecyclerAdapter.OnItemClickListener itemClickListener,
                               PopupWindow.OnDismissListener listener) {
        RecyclerView recyclerView = new RecyclerView(this);
        StringAdapter adapter = new StringAdapter(this, list);
        adapter.setOnItemClickListener(itemClickListener);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(this, DensityUtil.dpToPx(this, 0.5),
                DensityUtil.dpToPx(this, 10.0F), R.color.f1);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The last argument makes the popup focusable. Whenever it is dismissed, the passed
        // listener runs and resets the button icon.
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's own handling, so list item clicks
        // still reach the adapter.
        popupWindow.setTouchInterceptor((v, event) -> {
            // 不拦截触摸事件
            return false;
        });
        // The offset is worked out before showing by measuring the list while it is not yet
        // attached.
        int[] offset = calculatePopupOffset(anchorView, recyclerView);
        popupWindow.setOnDismissListener(listener);
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, offset[0], offset[1]);
    }

    /**
     * 处理选择事件
     */
    public final void onLevelSelected(View view, RecyclerView.ViewHolder holder, int position) {
        // Position p selects level p + 1, and the level label comes from the parallel levelNames
        // array.
        binding.hintText.setText(levelNames[position]);
        // Copies the tapped item's text, which requires the item view to be a TextView.
        binding.firstButton.setText(((TextView) view).getText());
        period=position+1;
        // Dismissing also triggers resetLevelIcon through the dismiss listener set in
        // showPopupList.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 重置图标
     */
    public final void resetLevelIcon() {
        setButtonIcon(binding.firstButton, R.drawable.n3);
    }

    /**
     * 处理选择事件
     */
    public final void onTypeSelected(View view, RecyclerView.ViewHolder holder, int position) {
        binding.secondButton.setText(((TextView) view).getText());
        // Popup positions skip index 1 (YUAN): position 0 stays 0 (MINUTE), 1 becomes 2 (GLL), and
        // 2 becomes 3 (NUM).
        if (position != 0) {
            position = position + 1;
        }
        setAwardType(position);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 重置
     */
    public final void resetTypeIcon() {
        setButtonIcon(binding.secondButton, R.drawable.n3);
    }

    /**
     * 提交数据
     */
    public final void submitCard() {
        // The name is the only required field.
        if (binding.noteInput.getText().toString().equals("")) {
            ToastHelper.showTimed(getActivity(), getString(R.string.we));
            return;
        }

        ClientService service = RetrofitUtil.createApi(ClientService.class, getActivity());

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("name", binding.noteInput.getText().toString());
        params.put("content", binding.nameInput.getText().toString());
        params.put("period", period);
        // Value and type travel together. An empty value sends neither, and a non-numeric value
        // aborts with a message before any request is made.
        if (!binding.valueInput.getText().toString().equals("")) {
            try {
                int value = Integer.parseInt(binding.valueInput.getText().toString());
                params.put("award_value", value);
            } catch (NumberFormatException e) {
                ToastHelper.showTimed(this, getString(R.string.ff));
                return;
            }
            params.put("award_type", awardTypeToIndex(awardType));
        }
        Call call;
        // Without a loaded card, the request creates one under the "key" extra; otherwise it edits
        // the card identified by card_id.
        if (card==null) {
            params.put("time_palace_id", getIntent().getStringExtra("key"));
            call=service.createCard(params);
        } else {
            params.put("card_id", card.getCard_id());
            call=service.editCard(params);
        }
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError result, int responseCode) {
                // Failures are handled only by the base handler; this screen shows no message of
                // its own.
                super.onFailure(result, responseCode);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel msgResult = (BaseModel) response;
                if (msgResult.getCode().equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showTimed(getActivity(), msgResult.getMsg());
                }
            }
        });
    }







    /**
     * Encodes the type for award_type; NUM, the only value left after the three checks, yields 3.
     */
    public final int awardTypeToIndex(AwardType awardType) {
        if (awardType == AwardType.MINUTE) {
            return 0;
        }
        if (awardType == AwardType.YUAN) {
            return 1;
        }
        if (awardType == AwardType.GLL) {
            return 2;
        }
        return 3;
    }

    /**
     * Places the popup centred horizontally on the anchor's left edge, with the popup's bottom 6
     * px below the anchor's top. Example: an anchor at (300, 1200) and a popup measured 200 by 400
     * give (300 - 100, 1200 - 400 + 6) = (200, 806).
     */
    public static int[] calculatePopupOffset(View anchorView, View popupView) {
        int[] offset = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the list's natural size before it is shown, which the
        // offset maths needs.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = popupView.getMeasuredWidth();
        int measuredHeight = popupView.getMeasuredHeight();
        // 以锚点左边缘为水平中心
        offset[0] = location[0] - measuredWidth / 2;
        // 显示在锚点上方
        offset[1] = location[1] - measuredHeight + 6;


        return offset;
    }
}
