/*
 * Appends timestamped lines to a per-instance text file in the api_logger directory, flushing
 * after each line. Each instance creates a new file named from the prefix and its creation time in
 * milliseconds, and the file is closed on finalization.
 */
package app.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.util.PathUtils;

public class FileLogWriter {
    public FileWriter writer;

    public FileLogWriter(String filePrefix, Context context) {
        String pathDir = getLogDir(context);
        // For prefix net and time 12345 the path is <dir>/net_12345.txt; Locale.CHINA only fixes
        // how the number is formatted.
        String pathFile = String.format(Locale.CHINA, "%s/%s_%d.txt", pathDir, filePrefix, System.currentTimeMillis());
        File file = new File(pathFile);
        try {
            // If the file cannot be created, writer stays null and later writeLine calls end in a
            // caught, printed exception.
            if (file.exists() || file.createNewFile()) {
                this.writer = new FileWriter(file, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getLogDir(Context context) {
        return PathUtils.getDirPath(context, "api_logger");
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    public ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override public SimpleDateFormat initialValue() {
            // Milliseconds are not formatted; the pattern always writes the literal .000Z suffix
            // after the seconds.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault());
        }
    };

    public final void writeLine(String line) {
        try {
            this.writer.append(line);
            this.writer.append("\n");
            this.writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(String message) {
        writeLine(timestamp() + " " + message);
    }

    public final void close() {
        try {
            this.writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String timestamp() {
        Date date = new Date(System.currentTimeMillis());
        dateFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.get().format(date);
    }

    @Override public void finalize() throws Throwable {
        super.finalize();
        if (this.writer != null) {
            this.close();
        }
    }
}
