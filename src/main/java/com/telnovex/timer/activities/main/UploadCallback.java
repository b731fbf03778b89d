/*
 * Receives the result of the report upload and updates the TipOffActivity on its UI thread. A
 * network failure shows a toast. A 2xx reply opens a confirmation dialog whose positive button
 * finishes the activity. Any other status shows the HTTP reason phrase.
 */
package com.telnovex.timer.activities.main;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.views.LoadDialog;

import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadCallback implements Callback {

    public final TipOffActivity activity;

    public UploadCallback(TipOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls back on a worker thread, so the dialog and toast work is posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            dismissLoadingOnFailure();
            ToastHelper.showTimed(TipOffActivity.hostActivity(activity), activity.getString(R.string.Ji));
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is never read. isSuccessful and message, used later, come from the status line,
        // which remains available after close.
        response.close();
        activity.runOnUiThread(() -> handleResponse(response));
    }

    private void dismissLoadingOnFailure() {
        LoadDialog.dismiss(TipOffActivity.hostActivity(activity));
    }

    private void handleResponse(Response response) {
        LoadDialog.dismiss(TipOffActivity.hostActivity(activity));
        if (response.isSuccessful()) {
            LoadDialog.dismiss(TipOffActivity.hostActivity(activity));

            MaterialDialog.Builder builder = new MaterialDialog.Builder(TipOffActivity.hostActivity(activity));
            builder.content(this.activity.getString(R.string.Jo));
            builder.positiveText(this.activity.getString(R.string.B9));
            builder.callback(new SuccessDialogCallback(this));
            builder.show();

        } else {
            ToastHelper.showTimed(TipOffActivity.hostActivity(activity),response.message());
        }
    }
}
