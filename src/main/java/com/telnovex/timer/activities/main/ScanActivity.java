/*
 * Runs a camera QR scanner and routes each decoded string by its content. In result mode the raw
 * text goes back to the caller under "key". Otherwise the text is matched against a fixed download
 * link, a web-login URI, a share link, draw links and finally a device code. Device codes are
 * looked up in the cached main device list and then returned, sent to ClockDeviceFlow's connect
 * step, or passed to ClockDeviceFlow.bindDevice, which reports back through onFinished and retry.
 * Web-login and share links make server calls that confirm a login or open OcrResultActivity.
 */
package com.telnovex.timer.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.FrameBinding;
import app.prefs.AppSettings;
import app.util.ClockDeviceFlow;
import app.util.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.calendar.OcrResultActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.OcrResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends BaseActivity<FrameBinding> implements ClockDeviceFlow.FlowCallback {
    public static final String WEB_LOGIN_SCHEME = "habmentor";
    public static final String WEB_LOGIN_HOST = "web-login";
    /**
     * Decode callback given to the capture fragment in initData; it is built in the constructor,
     * so it exists before the fragment is attached.
     */
    public com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scannerCallback;
    /**
     * Taken from the "device_code" extra. When null, any scanned code is looked up fresh; when
     * set, a scan must equal it.
     */
    public String deviceCode;
    /**
     * Static, so the flash state is shared by all instances and outlives this screen within the
     * process.
     */
    public static boolean flashOn;
    /**
     * True when the "key" int extra is 1. The scan text is then returned unchanged and the manual
     * input row is hidden.
     */
    public boolean resultMode;
    /**
     * Set just before ClockDeviceFlow.bindDevice starts and cleared by onFinished or retry. While
     * it is true, further device-code scans are ignored, so a second decoded frame cannot start a
     * second bind.
     */
    public boolean scanPending;

    public ScanActivity() {
        this.scanPending = false;
        this.resultMode = false;
        this.scannerCallback = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeFailed() {
            }

            @Override
            public void onAnalyzeSuccess(final Bitmap bitmap, final String text) {
                // An empty decode closes the screen without setting any result.
                if (TextUtils.isEmpty(text)) {
                    ScanActivity.this.finish();
                } else if (ScanActivity.this.resultMode) {
                    ScanActivity.this.setResult(RESULT_OK, new Intent().putExtra("key", text));
                    ScanActivity.this.finish();
                } else {
                    // The tests run in order: the exact download link first, then the web-login
                    // URI, then text containing the share prefix, whose first 72 characters are
                    // the prefix so the rest is the share id, then the two draw links. Only text
                    // that matches none of these is treated as a device code.
                    final boolean isDownloadLink = text.equals("http://timer-api-host.app.example:5010/tm_api/v1/app/download/");
                    boolean offlineXct190 = false;
                    if (isDownloadLink) {
                        // The dialog's positive button only closes the scanner.
                        new MaterialDialog.Builder(ScanActivity.this.getActivity()).title(ScanActivity.this.getString(R.string.K2)).content(ScanActivity.this.getString(R.string.rp)).positiveText(ScanActivity.this.getString(R.string.B9)).onPositive((dialog, which) -> this.onDownloadDialogAction(dialog, which)).show();
                        return;
                    } else if (ScanActivity.this.isWebLoginUriValid(text)) {
                        ScanActivity.this.showWebLoginDialog(text);
                        return;
                    } else if (text.contains("http://timer-api-host.app.example:5010/tm_api/v1/app/download/?share_id=")) {
                        // the share id follows the fixed link prefix
                        ScanActivity.this.loadScheduleCollection(text.substring(72));
                        return;
                    } else if (!text.contains("http://timer-api-host.app.example:5010/tm_api/v1/app/download/?type=draw") && !text.contains("http://timer-api-host.app.example:5010/draw")) {
                        if (!ScanActivity.this.scanPending) {
                            if (ScanActivity.this.deviceCode == null) {
                                final Device device = ScanActivity.this.findDeviceInList(text);
                                if (device != null) {
                                    // Example: a cached XCT190 device with online 0 goes to the
                                    // connect step with the scanned code. Any other cached device
                                    // ends the scan with the "scan" extra.
                                    if (device.isXct190() && device.getOnline() == 0) {
                                        offlineXct190 = true;
                                    }
                                    if (offlineXct190) {
                                        ScanActivity.this.bindDeviceCode(text);
                                    } else {
                                        ScanActivity.this.finishWithResult();
                                    }
                                } else {
                                    // An unknown code starts the bind flow, and the flag stays set
                                    // until the flow calls onFinished or retry.
                                    ScanActivity.this.scanPending = true;
                                    ClockDeviceFlow.bindDevice(ScanActivity.this.getActivity(), text, ScanActivity.this);
                                }
                            } else if (ScanActivity.this.deviceCode.equals(text)) {
                                final Device device = ScanActivity.this.findDeviceInList(text);
                                if (device != null && device.isXct190() && device.getOnline() == 0) {
                                    ClockDeviceFlow.openConnectStep2(ScanActivity.this.getActivity(), ScanActivity.this.deviceCode);
                                } else {
                                    ScanActivity.this.showRescanDialog();
                                }
                            } else {
                                ScanActivity.this.showCloseDialog();
                            }
                        }
                    } else {
                        ScanActivity.this.setResult(RESULT_OK);
                        ScanActivity.this.finish();
                    }
                }
            }

            public final void onDownloadDialogAction(final MaterialDialog dialog, final DialogAction which) {
                ScanActivity.this.finish();
            }
        };
    }

    public final void bindDeviceCode(final String code) {
        ClockDeviceFlow.openConnectStep2(this.getActivity(), code);
    }

    /**
     * Needs a stored user with a non-empty access token; without one it toasts and closes. A
     * server reply with code "200" toasts and closes the screen. Any other code shows the server
     * message and leaves the screen open, and a request failure only toasts.
     */
    public final void confirmWebLogin(final String token) {
        if (AppSettings.getUser(this.getActivity()) != null && !TextUtils.isEmpty(AppSettings.getUser(this.getActivity()).getAccess_token())) {
            new APIHttpClient(this.getActivity(), RetrofitUtil.createApi(ClientService.class, this.getActivity()).web_login_confirm(AppSettings.getUser(this.getActivity()).getAccess_token(), token)).doRequest(new APIHttpResponseHandler() {
                @Override
                public void onFailure(final ResultError resultError, final int code) {
                    super.onFailure(resultError, code);
                    ToastHelper.showTimed(ScanActivity.this.getActivity(), ScanActivity.this.getString(R.string.Ji));
                }

                @Override
                public void onSYouSuccess(final Object response) {
                    super.onSYouSuccess(response);
                    final BaseModel baseModel = (BaseModel) response;
                    if (baseModel.getCode().equals("200")) {
                        ToastHelper.showTimed(ScanActivity.this.getActivity(), ScanActivity.this.getString(R.string.Iw));
                        ScanActivity.this.finish();
                    } else {
                        ToastHelper.showTimed(ScanActivity.this.getActivity(), "" + baseModel.getMsg());
                    }
                }
            });
        } else {
            ToastHelper.showTimed(this.getActivity(), this.getString(R.string.Ji));
            this.finish();
        }
    }

    public final String extractToken(final String text) {
        try {
            return Uri.parse(text).getQueryParameter("token");
        } catch (final Exception ex) {
            return "";
        }
    }

    /**
     * Searches the device list cached by AppSettings in order and returns the first entry whose
     * device_code equals code. Returns null when the cache or list is missing or empty, or when
     * code is null.
     */
    public final Device findDeviceInList(final String code) {
        final MainListNews mainDevices = AppSettings.getMainDevices(this);
        if (mainDevices != null) {
            final List<Device> devices = mainDevices.getDevices();
            if (devices != null && devices.size() > 0) {
                for (final Device device : devices) {
                    if (device != null && code != null && code.equals(device.getDevice_code())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tells the caller that a device scan ended, by setting the "scan" extra to true.
     */
    public final void finishWithResult() {
        final Intent intent = new Intent();
        intent.putExtra("scan", true);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Reads resultMode, so it must run only after initData has loaded the extras.
     */
    public final void setupViews() {
        final LinearLayout inputRow = this.findViewById(R.id.la);
        if (this.resultMode) {
            // Manual input is hidden while only a raw result is wanted.
            inputRow.setVisibility(View.GONE);
        }
        final ImageView backButton = this.findViewById(R.id.H7);
        backButton.setImageResource(R.drawable.ea);
        backButton.setOnClickListener(v -> this.onBackClick(v));
        final ImageView flashButton = this.findViewById(R.id.u7);
        flashButton.setOnClickListener(v -> toggleFlashlight(flashButton, v));
        inputRow.setOnClickListener(v -> this.onInputClick(v));
    }

    /**
     * Compares scheme and host, ignoring case, with the same values as the WEB_LOGIN constants.
     * Any exception counts as no match.
     */
    public final boolean isWebLoginUriValid(final String text) {
        try {
            final Uri uri = Uri.parse(text);
            return "habmentor".equalsIgnoreCase(uri.getScheme()) && "web-login".equalsIgnoreCase(uri.getHost());
        } catch (final Exception ex) {
            return false;
        }
    }

    /**
     * Fetches the schedule collection for a share id with the stored user's token. On code "200",
     * a null data list becomes an empty list before OcrResultActivity opens, so that screen always
     * receives a list. Other codes show the server message and keep the scanner open.
     */
    public final void loadScheduleCollection(final String shareId) {
        final Call scheduleCollectionScanList = RetrofitUtil.createApi(ClientService.class, this.getActivity())
                .getScheduleCollectionScanList(AppSettings.getUser(this.getActivity()).getAccess_token(), shareId);
        new APIHttpClient(this.getActivity(), scheduleCollectionScanList).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(final ResultError resultError, final int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(final Object response) {
                super.onSYouSuccess(response);
                final BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    List data = (List) baseModel.getData();
                    if (data == null) {
                        data = new ArrayList();
                    }
                    ScanActivity.this.showOcrResults(data, shareId);
                } else {
                    ToastHelper.showTimed(ScanActivity.this.getActivity(), "" + baseModel.getMsg());
                }
            }
        });
    }

    public final void onBackClick(final View view) {
        this.finish();
    }

    public final void onCancelClose(final MaterialDialog dialog, final DialogAction dialogAction) {
        this.finish();
    }

    public final void onCloseConfirm(final MaterialDialog dialog, final DialogAction dialogAction) {
        this.finish();
    }

    /**
     * Opens manual device entry and carries the expected device code when one was given; the
     * scanner stays open.
     */
    public final void onInputClick(final View view) {
        if (this.deviceCode == null) {
            this.presenter.launch(InputDeviceActivity.class);
        } else {
            this.startActivity(new Intent(this.getActivity(), InputDeviceActivity.class).putExtra("device_code", this.deviceCode));
        }
    }

    public final void onLoginConfirm(final String token, final MaterialDialog dialog, final DialogAction dialogAction) {
        this.confirmWebLogin(token);
    }

    public final void onRescanConfirm(final MaterialDialog dialog, final DialogAction dialogAction) {
        this.finishWithResult();
    }

    public final void showCloseDialog() {
        new MaterialDialog.Builder(this.getActivity()).content(this.getString(R.string.P5)).positiveText(this.getString(R.string.B9)).onPositive((dialog, which) -> onCloseConfirm(dialog, which)).show();
    }

    /**
     * Passes the list and share id as extras, then finishes so that back navigation skips the
     * scanner.
     */
    public final void showOcrResults(final List<OcrResult> list, final String shareId) {
        final Intent intent = new Intent();
        intent.setClass(this.getActivity(), OcrResultActivity.class);
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("share_id", shareId);
        this.startActivity(intent);
        this.finish();
    }

    public final void showRescanDialog() {
        new MaterialDialog.Builder(this.getActivity()).content(this.getString(R.string.b4)).positiveText(this.getString(R.string.B9)).onPositive((dialog, which) -> onRescanConfirm(dialog, which)).show();
    }

    /**
     * Stops with a toast when the URI has no token. Otherwise it asks for confirmation: the
     * negative button closes the screen and the positive button calls confirmWebLogin.
     */
    public final void showWebLoginDialog(final String text) {
        final String token = this.extractToken(text);
        if (TextUtils.isEmpty(token)) {
            ToastHelper.showTimed(this.getActivity(), this.getString(R.string.Kw));
            return;
        }
        new MaterialDialog.Builder(this.getActivity()).title(this.getString(R.string.Jw)).content(this.getString(R.string.Hw)).negativeText(this.getString(R.string.y4)).positiveText(this.getString(R.string.B9)).onNegative((dialog, which) -> this.onCancelClose(dialog, which)).onPositive((dialog, which) -> this.onLoginConfirm(token, dialog, which)).show();
    }

    /**
     * Switches the flash through the scanner library and changes the button icon to match the new
     * state.
     */
    public static void toggleFlashlight(final ImageView imageView, final View view) {
        if (!ScanActivity.flashOn) {
            com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(true);
            ScanActivity.flashOn = true;
            imageView.setImageResource(R.drawable.f6);
        } else {
            com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(false);
            ScanActivity.flashOn = false;
            imageView.setImageResource(R.drawable.g6);
        }
    }

    @Override
    public FrameBinding createBinding() {
        return FrameBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return R.layout.E0;
    }

    @Override
    public void initData() {
        // The capture fragment uses a custom layout, reports decodes to scannerCallback and
        // replaces whatever is in the container.
        final com.uuzuche.lib_zxing.activity.CaptureFragment captureFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
        com.uuzuche.lib_zxing.activity.CodeUtils.setFragmentArgs(captureFragment, R.layout.r5);
        captureFragment.setAnalyzeCallback(this.scannerCallback);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.i4, captureFragment).commit();
        // These extras must be read before setupViews(), which hides the input row in resultMode.
        this.deviceCode = this.getIntent().getStringExtra("device_code");
        this.resultMode = (this.getIntent().getIntExtra("key", 0) == 1);
        this.setupViews();
    }

    @Override
    public boolean isImproveRequired() {
        return true;
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }

    @Override
    public boolean needsConfirm() {
        return true;
    }

    @Override
    public void onFinished() {
        this.scanPending = false;
    }

    @Override
    public void retry() {
        this.scanPending = false;
        this.finishWithResult();
    }
}
