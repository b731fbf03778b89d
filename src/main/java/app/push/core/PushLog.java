/*
 * Logs at error level under a tag built from a calling class's simple name, prefixed with
 * HonorPush_. Messages longer than 4000 characters are split into consecutive entries.
 */
package app.push.core;

import android.util.Log;

public class PushLog {
    public static void logFromCaller(final String message) {
        Throwable throwable = new Throwable().fillInStackTrace();
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        // This stays empty when the stack has no frame at index 2, which gives the bare tag
        // HonorPush_.
        String callerClassName = "";
        int length = stackTraceElements.length;
        // frames 0 and 1 are this method and its direct caller
        for (int i = 2; i <= length - 1; i++) {
            StackTraceElement stack = stackTraceElements[i];
            // The comparison is on the StackTraceElement object's own class, which is never
            // PushLog, so the frame at index 2 is used whenever it exists.
            if (!stack.getClass().equals(PushLog.class)) {
                String namecaller = stack.getClassName();
                // Keeps only the simple name, so app.push.core.Foo becomes Foo.
                namecaller = namecaller.substring(namecaller.lastIndexOf('.') + 1);
                callerClassName = namecaller;
                break;
            }
        }
        logLong(
                new StringBuilder().append("HonorPush_").append(callerClassName).toString(),
                message, null);
    }

    public static void logLong(final String tag, final String msg, final Throwable tr) {
        int subLenth = 4000;
        // A message of up to 4000 characters is logged as one entry.
        if (msg.length() <= subLenth) {
            Log.e(tag, msg, tr);
        } else {
            int confirm = 0;
            // Each pass logs the next 4000 characters and the last pass takes the remainder, so
            // 9000 characters go out as 4000, 4000 and 1000; the throwable is attached to every
            // chunk.
            while (confirm < msg.length()) {
                if (msg.length() > subLenth + confirm) {
                    Log.e(tag, msg.substring(confirm, subLenth + confirm), tr);
                } else {
                    Log.e(tag, msg.substring(confirm), tr);
                }
                confirm += subLenth;
            }
        }
    }
}
