/*
 * Static helpers that log each message through TXCLog at error, info or warn level and then pass
 * the same tag and message to writeLog.
 */
package lantaren.log;

import com.tencent.liteav.basic.log.TXCLog;

public class LantaRenLog {

    public static void logError (String tag, String msg) {
        TXCLog.e(tag, msg);
        writeLog("", tag, msg);
    }

    public static void logInfo (String tag, String msg) {
        TXCLog.i(tag, msg);
        writeLog("", tag, msg);
    }

    public static void logWarn (String tag, String msg) {
        TXCLog.w(tag, msg);
        writeLog("", tag, msg);
    }

    // 空实现，不额外写日志
    public static void writeLog(String level, String tag, String msg) {
    }

}
