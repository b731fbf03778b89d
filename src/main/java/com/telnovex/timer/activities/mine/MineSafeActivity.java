/*
 * Shows the signed-in user's account and security screen: nickname, rounded avatar, masked phone
 * number and current cache size, with one row per action. onClick sends each row to a password or
 * phone change screen, an agreement web page, a cache-clearing dialog, an account deletion dialog
 * or logout. Logout and a confirmed deletion both run clearUserData before closing activities
 * through ActivityStack. Cache clearing runs on a worker thread, which reports back to the main
 * thread through mHandler with message 0.
 */
package com.telnovex.timer.activities.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.WebActivity;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.im.wukong.WukongSession;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.GlideRoundTransform;

import app.prefs.AppSettings;
import app.util.CacheUtil;
import app.util.ToastHelper;

import com.telnovex.timer.apps.ActivityStack;
import app.binding.MainPanelBinding2;

public class MineSafeActivity extends BaseActivity<MainPanelBinding2> implements View.OnClickListener {

  // Message 0 is sent by CacheClearTask once the cache has been emptied
  @SuppressLint("HandlerLeak")
  public Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        ToastHelper.showTimed(getActivity(),
            getString(R.string.l5));
        try {
          // If reading the size fails, the toast still shows but the previous label stays in
          // place.
          binding.timeText.setText(
              CacheUtil.getCacheSize(getActivity()));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

  /**
   * Clears the cache, waits one second on this worker thread, then signals only if the size string
   * now starts with "0". Otherwise, or if anything throws, it ends silently and the label stays
   * stale.
   */
  public class CacheClearTask implements Runnable {

    @Override
    public void run() {
      try {
        CacheUtil.clearCache(getActivity());
        Thread.sleep(1000);
        if (CacheUtil.getCacheSize(getActivity())
            .startsWith("0")) {
          mHandler.sendEmptyMessage(0);
        }
      } catch (Exception e) {
      }
    }
  }

  @Override
  public MainPanelBinding2 createBinding() {
    return MainPanelBinding2.inflate(getLayoutInflater());
  }

  @Override
  public int getLayoutId() {
    return R.layout.r0;
  }

  @Override
  public void onClick(View view) {
    if (view == binding.rowFour) {
      presenter.launch(ChangePasswordActivity.class);
    } else if (view == binding.rowOne) {
      presenter.launch(ChangePhoneOneStepActivity.class);
    } else if (view == binding.startButton) {
      // Session data is wiped before the stack is finished and the login screen launched, so the
      // new screen does not find the old login state.
      clearUserData();
      ActivityStack.finishAll(false);
      presenter.launch(InputPhoneActivity.class);
    } else if (view == binding.rowSix) {
      openAgreement(0);
    } else if (view == binding.rowFive) {
      openAgreement(3);
    } else if (view == binding.rowThree) {
      showClearCacheDialog();
    } else if (view == binding.rowTwo) {
      showDeleteAccountDialog();
    }
  }

  /**
   * Shared by logout and successful deletion: it ends the WukongSession and removes each stored
   * piece of session, device and chat state from AppSettings.
   */
  public final void clearUserData() {
    WukongSession.logout();
    AppSettings.clearUserSession(getActivity());
    AppSettings.setLoginState(getActivity(), false);
    AppSettings.clearMainDevices(getActivity());
    AppSettings.clearCurrentDevice(getActivity());
    AppSettings.clearChatId(getActivity());
    AppSettings.clearBefore(getActivity());
    AppSettings.clearBeforeText(getActivity());
    AppSettings.clearPathName(getActivity());
  }
  @Override
  public void onResume() {
    super.onResume();
    // Masking keeps the first three characters and everything from index 7, so "12345678901"
    // becomes "123****8901"; an empty phone gives "". Doing this in onResume refreshes the label
    // after returning from the phone change screen.
    String maskPhone = !TextUtils.isEmpty(
        AppSettings.getUser(getActivity()).getPhone()
    ) ? AppSettings.getUser(getActivity()).getPhone().substring(0, 3) + "****"
        + AppSettings.getUser(getActivity()).getPhone().substring(7) : "";

    binding.subtitleText.setText(getString(R.string.im,
        maskPhone));
  }

  @Override
  public void initViews() {
    binding.itemBinding.backButton.setImageResource(R.drawable.D6);
    binding.itemBinding.titleText.setText(getString(R.string.f));
    binding.itemBinding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Nickname and avatar are read once here, unlike the phone label, which is recomputed in
    // onResume.
    User user = AppSettings.getUser(getActivity());
    String nickName = user.getNick_name();
    binding.titleText.setText(nickName);
    BaseRequestOptions options = new RequestOptions();
    options.centerCrop()
        .placeholder(R.drawable.ic)
        .error(R.drawable.ic)
        .fallback(R.drawable.ic)
        .transform(
            new GlideRoundTransform(getActivity(), 6));

    // Loading through the application context ties the request to the app's lifecycle rather than
    // this activity's.
    Glide.with(getActivity().getApplicationContext())
        .load(user.getFavicon()).apply(options)
        .into(binding.previewImage);
    try {
      binding.timeText.setText(CacheUtil.getCacheSize(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setListeners() {
    super.setListeners();

    binding.rowFour.setOnClickListener(this);
    binding.rowOne.setOnClickListener(this);
    binding.startButton.setOnClickListener(this);
    binding.rowThree.setOnClickListener(this);
    binding.rowTwo.setOnClickListener(this);
    binding.rowSix.setOnClickListener(this);
    binding.rowFive.setOnClickListener(this);
  }
  public final void showDeleteAccountDialog() {
    MaterialDialog.Builder build;
    build = new MaterialDialog.Builder(MineSafeActivity.this);
    build.content(getString(R.string.Lo));
    build.positiveText(getString(R.string.B9));
    build.negativeText(getString(R.string.y4));
    // Only the positive button acts; the negative button just closes the dialog.
    build.callback(new MaterialDialog.ButtonCallback() {
      @Override
      public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The request is asynchronous, so the dialog is dismissed before the server answers.
        deleteAccount();
        dialog.dismiss();
      }
    });
    build.show();
  }

  public final void showClearCacheDialog() {
    MaterialDialog.Builder build;
    build = new MaterialDialog.Builder(MineSafeActivity.this);
    build.content(getString(R.string.K7));
    build.positiveText(getString(R.string.B9));
    build.callback(new MaterialDialog.ButtonCallback() {
      @Override
      public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // A new thread is started on every confirmation.
        new Thread(
            new MineSafeActivity.CacheClearTask()).start();
        dialog.dismiss();
      }
    });
    build.show();
  }

  // Type 0 opens the user agreement, any other type the privacy agreement
  public final void openAgreement(int type) {
    // The lan query value is 0 when AppSettings reports Chinese and 1 otherwise, and the title
    // extra is passed empty.
    Intent intent = new Intent();
    intent.setClass(getActivity(), WebActivity.class);
    intent.putExtra("title", "");
    intent.putExtra("url", "http://service.example:5010"
        + "/" + (type == 0 ? "tm_api/v1/app/user_agreement/" : "tm_api/v1/app/secret_agreement/") + "?lan="
        + (AppSettings.isChineseLanguage(
        this) ? 0 : 1));
    startActivity(intent);
  }

  public final void deleteAccount() {
    // The request is authorised with the access token of the stored user.
    retrofit2.Call call = RetrofitUtil.createApi(
        ClientService.class, getActivity()
    ).user_account_delete(AppSettings.getUser(this).getAccess_token());

    new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
      @Override
      public void onFailure(ResultError error, int code) {
        // Failures are left entirely to the base handler; no local state is touched.
        super.onFailure(error, code);
      }

      @Override
      public void onSYouSuccess(Object data) {
        super.onSYouSuccess(data);
        BaseModel baseModel = (BaseModel) data;
        // The code is compared as the string "200". Any other code shows the server's message and
        // keeps the account signed in locally.
        if (baseModel.getCode().equals("200")) {
          ToastHelper.showTimed(getActivity(),
              getString(R.string.W7));
          clearUserData();
          // Unlike logout, no login screen is launched after the activities are finished.
          ActivityStack.finishAll(true);
        } else {
          ToastHelper.showTimed(getActivity(),
              baseModel.getMsg());
        }
      }
    });
  }
}
