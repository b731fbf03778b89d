/*
 * Static logging front that passes each call to a single, replaceable LogSink. Until setSink is
 * given a non-null sink, every call is dropped without any output. The sink is held in a static
 * field, so setting it once sends the logging of all callers in the process there.
 */
package logging;

public class LogDelegate {
    public interface LogSink {
        void debug(String tag, String message);
        void error(String tag, String message);
        void errorWithCause(String tag, String message, Throwable tr);
        void info(String tag, String message);
        void verbose(String tag, String message);
        void warn(String tag, String message);
        void wtf(String tag, String message, Throwable tr);
    }

    public static LogSink sink;

    public static void debug(String tag, String message) {
        // The null check runs on every call, so setSink(null) turns logging off again.
        if (sink != null) {
            sink.debug(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (sink != null) {
            sink.error(tag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        if (sink != null) {
            sink.errorWithCause(tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        if (sink != null) {
            sink.info(tag, message);
        }
    }


    /**
     * Replaces any earlier sink.
     */
    public static void setSink(LogSink logSink) {
        sink = logSink;
    }

    public static void verbose(String tag, String message) {
        if (sink != null) {
            sink.verbose(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (sink != null) {
            sink.warn(tag, message);
        }
    }

    public static void wtf(String tag, String message, Throwable throwable) {
        if (sink != null) {
            sink.wtf(tag, message, throwable);
        }
    }
}
