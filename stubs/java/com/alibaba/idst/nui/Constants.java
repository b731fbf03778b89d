// Stand-in for the Alibaba idst NUI speech SDK (com.alibaba.idst.nui), which no Maven registry serves.
// A native speech engine and a cloud service: not rebuilt. It recognises nothing and reports the
// SDK's error event to its callbacks, so the callers' error paths run.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_FILE_TRANS_UPLOADED,
        EVENT_FILE_TRANS_RESULT
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum NuiVprEvent {
        NUI_VPR_EVENT_NONE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
