/*
 * Shows one debris entry passed in the intent and, when the button is tapped, asks the server to
 * combine it into a card. The request carries the stored user's token, the device id and the
 * entry's card id, and the button stays disabled until a reply or a failure arrives.
 */
package com.telnovex.timer.activities.store;

import android.view.View;

import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.DebrisData;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.DialogBinding3;
import app.prefs.AppSettings;
import app.util.ToastHelper;

import retrofit2.Call;

/**
 * One kind of card debris (the "item" extra, device id in "key"): its name and how many pieces
 * are owned; the button combines the pieces into the card (compound_card). On success the screen
 * closes and the debris list reloads.
 */
public class CardCompoundActivity extends BaseActivity<DialogBinding3> implements View.OnClickListener {

    public String timePalaceId;
    public DebrisData debris;

    @Override
    public DialogBinding3 createBinding() {
        return DialogBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        timePalaceId = getIntent().getStringExtra("key");
        // Without an entry the screen closes at once and returns before the button listener is
        // set, so onClick never sees a null debris.
        debris = getIntent().getParcelableExtra("item");
        if (debris == null) {
            finish();
            return;
        }
        binding.titleText.setText(debris.getName());
        // A count of 3 is shown as "x3".
        binding.messageText.setText("x" + debris.getHave_num());
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        User user = AppSettings.getUser(this);
        // With no stored user nothing is sent, because the call needs the user's access token.
        if (view != binding.actionButton || user == null) {
            return;
        }
        // Disabling the button first keeps a second tap from sending a duplicate compound request
        // while this one is in flight.
        binding.actionButton.setEnabled(false);
        Call<BaseModel> call = RetrofitUtil.createApi(ClientService.class, this)
                .compoundCard(user.getAccess_token(), timePalaceId, debris.getCard_id());
        new APIHttpClient<BaseModel>(this, call).doRequest(new APIHttpResponseHandler<BaseModel>() {
            @Override
            public void onSYouSuccess(BaseModel model) {
                binding.actionButton.setEnabled(true);
                ToastHelper.showTimed(CardCompoundActivity.this, model.getMsg());
                // The server's message is shown for any reply, but only code "200" closes the
                // screen with RESULT_OK. Comparing from the literal side also handles a null code.
                if ("200".equals(model.getCode())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(ResultError error, int code) {
                binding.actionButton.setEnabled(true);
            }
        });
    }
}
