/*
 * Base for file loggers: when enabled, it opens a FileLogWriter named by the subclass's prefix,
 * writes an init line, and one minute later prunes old log files with that prefix. Disabled
 * instances create no writer, so log() does nothing.
 */
package app.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Calendar;

public abstract class AbstractLogManager {

    public final boolean enabled;
    public final Context context;
    public FileLogWriter writer;

    public AbstractLogManager(boolean enabled, Context context) {
        this.enabled = enabled;
        this.context = context;
        if (enabled) {
            // getFilePrefix() runs here inside the superclass constructor, before subclass fields
            // are initialized, so subclasses must return the prefix without depending on their own
            // fields.
            this.writer = new FileLogWriter(getFilePrefix(), context);
            log("init");
            // Pruning is posted to the main thread and runs 60 000 ms after construction, not at
            // once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override public void run() {
                    deleteOldLogs();
                }
            }, 60 * 1000);
        }
    }

    public final void deleteOldLogs() {
        if (this.context == null) {
            return;
        }
        String pathDir = FileLogWriter.getLogDir(this.context);
        FilenameFilter filter = new FilenameFilter() {
            @Override public boolean accept(File dir, String name) {
                return name.startsWith(getFilePrefix()) && name.endsWith(".txt");
            }
        };
        File[] files = new File(pathDir).listFiles(filter);
        if (files == null || files.length == 0) {
            return;
        }

        // Files modified more than one calendar month before now are deleted; newer files and
        // files with other names are kept.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        long time = calendar.getTime().getTime();
        for (File file : files) {
            if (file.lastModified() < time) {
                file.delete();
            }
        }
    }

    public void log(String message) {
        if (!enabled) {
            return;
        }
        if (this.writer != null) {
            this.writer.log(message);
            getFilePrefix();
        }
    }

    public abstract String getFilePrefix();
}
