// Stand-in for the Alibaba idst NUI speech SDK (com.alibaba.idst.nui), which no Maven registry serves.
// A native speech engine and a cloud service: not rebuilt. It recognises nothing and reports the
// SDK's error event to its callbacks, so the callers' error paths run.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float volume);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
