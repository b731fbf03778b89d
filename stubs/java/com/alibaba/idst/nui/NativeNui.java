// Stand-in for the Alibaba idst NUI speech SDK (com.alibaba.idst.nui), which no Maven registry serves.
// A native speech engine and a cloud service: not rebuilt. It recognises nothing and reports the
// SDK's "no speech" error event to its callbacks, so the callers' nothing-recognised paths run.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

public class NativeNui {
    /** The SDK's error code for a recognition that found no speech. */
    public static final int ERROR_NO_SPEECH = 41010105;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private INativeNuiCallback dialogCallback;
    private INativeFileTransCallback fileTransCallback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.dialogCallback = callback;
        return 0;
    }

    public int initialize(INativeFileTransCallback callback, String parameters, Constants.LogLevel level) {
        this.fileTransCallback = callback;
        return 0;
    }

    public int setParams(String params) {
        return 0;
    }

    /** The dialog starts, and the engine at once reports that it recognised nothing. */
    public int startDialog(Constants.VadMode mode, String params) {
        INativeNuiCallback callback = dialogCallback;
        if (callback != null) {
            handler.post(() -> callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_NO_SPEECH, 0, null, null));
        }
        return 0;
    }

    public int stopDialog() {
        return 0;
    }

    /** The transcription starts, and the engine at once reports that it recognised nothing. */
    public int startFileTranscriber(String params, byte[] taskId) {
        INativeFileTransCallback callback = fileTransCallback;
        if (callback != null) {
            handler.post(() -> callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_NO_SPEECH, 0, null, null));
        }
        return 0;
    }

    public int release() {
        dialogCallback = null;
        fileTransCallback = null;
        return 0;
    }
}
