/*
 * Runs one Retrofit call asynchronously for an Activity and turns its outcome into callbacks on an
 * APIHttpResponseHandler, always delivered on that Activity's UI thread. Both callbacks first
 * check a weak reference to the Activity. If the Activity is gone, finishing or destroyed, the
 * result is dropped silently and the handler is never called. A transport failure also shows a
 * toast and reports CODE_NET_ERROR.
 */
package com.telnovex.timer.net;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.telnovex.timer.R;

import app.util.LogUtil;
import app.util.ToastHelper;


import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIHttpClient<T> {
	private final Context context;
	private final Call<T> mCall;
	private final WeakReference<Activity> activityWeakReference;

	public APIHttpClient(Context context, Call call) {
		this.context = context;
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		this.activityWeakReference = new WeakReference<>((Activity) context);
		mCall = call;
	}

	private boolean isActivityFinishing() {
		Activity act = activityWeakReference.get();
		return (act == null || act.isFinishing() || act.isDestroyed());
	}

	public void doRequest(APIHttpResponseHandler handler) {
		LogUtil.logUrl(mCall.request().url().toString());
		mCall.enqueue(new Callback<T>() {
			@Override
			public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
				if (isActivityFinishing()) {
					return;
				}
				activityWeakReference.get()
						.runOnUiThread(() -> {
							ToastHelper.showTimed(context, context.getString(R.string.Ji));
							handler.onFailure(new ResultError(), ResultCode.CODE_NET_ERROR);
						});

			}

			@Override
			public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
				if (isActivityFinishing()) {
					return;
				}
				activityWeakReference.get().runOnUiThread(() -> {
					// Any 2xx other than 204 passes the body on, or calls onSuccessWithNull if the
					// body is null. A 204 always goes to onSuccessWithNull. Any other code, such
					// as 404, reaches onFailure with that HTTP code.
					if (response.code() >= 200 && response.code() < 300) {
						if (response.code()!=204){
							if (response.body() == null) {
								handler.onSuccessWithNull();
								return;
							}
							handler.onSYouSuccess(response.body());
							Gson gson = new Gson();
							LogUtil.logJson(gson.toJson(response.body()));
						}else {
							handler.onSuccessWithNull();
						}
					} else {
						handler.onFailure(new ResultError(), response.code());
					}
				});

			}
		});
	}
}
