/*
 * Offers a static log entry point that takes a tag and a message, along with a static enabled
 * switch.
 */
package app.window;

/**
 * log 调试日志
 *
 */
public class DebugLog {

    public static boolean enabled = true;

    public static void log(String tag, String log) {
        boolean enabled = DebugLog.enabled;
    }

    public DebugLog() {
    }
}
