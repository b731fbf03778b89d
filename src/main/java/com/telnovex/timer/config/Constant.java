/*
 * Holds app-wide string keys for timer modes, tasks, withdraw/deposit actions and voice sources.
 * It also holds the file names of bundled fonts, mode and request codes, and enums that pair each
 * constant with a stored numeric or string code. Each enum's allValues returns a fresh array in
 * declaration order, and getCode or getValue returns the stored code.
 */
package com.telnovex.timer.config;

import java.io.Serializable;

public class Constant {

    public static final String TIMER_KEY = "timer";
    public static final String STOPWATCH_KEY = "stopwatch";
    public static final String TOMATOCLOCK_KEY = "tomatoclock";

    public static final String TASK_KEY = "task";
    public static final String SCHEDULE_KEY = "schedule";

    public static final String WITH_DRAW_KEY = "with_draw";
    public static final String DEPOSIT_KEY = "deposit";


    public static final String SYS_VOICE_KEY = "sys_voice";
    public static final String TAPE_VOICE_KEY = "tape_voice";
    public static final String SUMMARY_VOICE_KEY = "summary_voice";
    public static final String GETUP_VOICE_KEY = "getup_voice";
    public static final String SLEEP_VOICE_KEY = "sleep_voice";
    public static final String DEFINE_VOICE_KEY = "define_voice";

    public static final String FONT_YOUSHE_BIAOTI = "youshebiaotihei.ttf";
    //苹方粗体
    public static final String FONT_PINGFANG_BOLD = "pingfangscbold.ttf";
    //Noto
    public static final String FONT_NOTO_REGULAR = "NotoSansSC-Regular.otf";
    public static final String FONT_NOTO_MEDIUM = "NotoSansSC-Medium.otf";
    public static final String FONT_NOTO_BOLD = "NotoSansSC-Bold.otf";
    public static final String FONT_ROBOTO_REGULAR = "Roboto-Regular.ttf";

    /**
     * These are 1, 2 and 3 written in hex; MODE_THREE equals MODE_ONE | MODE_TWO in bits, so the
     * three cannot serve as independent flags.
     */
    public static final int MODE_ONE = 0x0001;
    public static final int MODE_TWO = 0x0002;
    public static final int MODE_THREE = 0x0003;

    public static final int REQUEST_CODE_A = 1001;
    public static final int REQUEST_CODE_B = 1002;

    public enum DEVICE_VERSION {
        /**
         * Codes follow declaration order, not the numbers in the names: T190 is 0, T2 is 1, T1 is
         * 2.
         */
        T190(0),
        T2(1),
        T1(2),
        ;
        public final int code;

        DEVICE_VERSION(int code) {
            this.code = code;
        }

        public static DEVICE_VERSION[] allValues() {
            return new DEVICE_VERSION[] { T190, T2, T1 };
        }

        public int getCode() {
            return code;
        }
    }

    public enum ORDER_TYPE {
        /**
         * Codes start at 1, so each code is its ordinal plus one; TIME is ordinal 0, code 1.
         */
        TIME(1),
        USE(2),
        ;
        public final int code;

        ORDER_TYPE(int code) {
            this.code = code;
        }

        public static ORDER_TYPE[] allValues() {
            return new ORDER_TYPE[] { TIME, USE };
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes 0 to 5 match declaration order, but code is a public non-final field, so getCode
     * returns whatever was last assigned.
     */
    public enum AUDIO_TYPE implements Serializable {
        AI(0),
        RECORD(1),
        SYSTEM_BELL(2),
        GET_UP(3),
        SLEEP(4),
        MY_BELL(5),
        ;
        public int code;

        AUDIO_TYPE(int code) {
            this.code = code;
        }

        public static AUDIO_TYPE[] allValues() {
            return new AUDIO_TYPE[] { AI, RECORD, SYSTEM_BELL, GET_UP, SLEEP, MY_BELL };
        }

        public int getCode() {
            return code;
        }
    }

    public enum PLAN_TYPE {
        /**
         * EDIT is 1 and PLAN is 2; no constant uses 0.
         */
        EDIT(1),
        PLAN(2),
        ;
        public final int code;

        PLAN_TYPE(int code) {
            this.code = code;
        }

        public static PLAN_TYPE[] allValues() {
            return new PLAN_TYPE[] { EDIT, PLAN };
        }

        public int getCode() {
            return code;
        }
    }
    public enum TASK_TYPE {
        /**
         * Each value equals the matching TIMER_KEY, STOPWATCH_KEY or TOMATOCLOCK_KEY string, but
         * the enum stores its own literal rather than referring to those constants.
         */
        TIMER("timer"),
        STOPWATCH("stopwatch"),
        TOMATOCLOCK("tomatoclock"),
        ;
        /**
         * Public and non-final, so the string can be reassigned at runtime.
         */
        public String value;

        TASK_TYPE(String value) {
            this.value = value;
        }

        public static TASK_TYPE[] allValues() {
            return new TASK_TYPE[] { TIMER, STOPWATCH, TOMATOCLOCK };
        }

        public String getValue() {
            return value;
        }
    }
}
