package logging;

import android.util.Log;

/**
 * The app's logger facade over android.util.Log. Static calls log under the tag "AppLog";
 * tag(..) and warn(..) return a Tagged logger for a chained call; logger is the same facade as an
 * instance for callers that read it as a field.
 */
public final class AppLog {

    private static final String TAG = "AppLog";

    public static final Logger logger = new Logger();

    private AppLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Logs the message as a warning and returns a logger whose calls carry it as their tag. */
    public static Tagged warn(String message) {
        Log.w(TAG, String.valueOf(message));
        return new Tagged(message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /** A logger whose messages are prefixed with a tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.d(TAG, tag + " " + message);
        }

        public void info(String message) {
            Log.i(TAG, tag + " " + message);
        }

        public void error(String message) {
            Log.e(TAG, tag + " " + message);
        }

        public void error(Throwable throwable) {
            Log.e(TAG, tag + " " + throwable, throwable);
        }
    }

    /** The facade as an instance: AppLog.logger.debug(..) and the like. */
    public static final class Logger {
        Logger() {
        }

        public void debug(String format, Object... args) {
            Log.d(TAG, args.length == 0 ? String.valueOf(format) : String.format(format, args));
        }

        public void info(String message) {
            Log.i(TAG, String.valueOf(message));
        }

        public void error(String message) {
            Log.e(TAG, String.valueOf(message));
        }

        public Tagged tag(String tag) {
            return new Tagged(tag);
        }
    }
}
