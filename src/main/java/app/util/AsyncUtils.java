package app.util;

import java.util.concurrent.Callable;

public final class AsyncUtils {

    /**
     * Nobody hears about the Runnable's outcome. Its exceptions go to a null error listener and
     * are dropped.
     */
    public static void runAsync(final Runnable r) {
        runAsyncWithCallback(new Callable<Object>() {
            @Override public Object call() {
                r.run();
                return null;
            }
        }, null);
    }

    public static <T> void runAsyncWithCallback(Callable<T> callable, final ResultCallback<T> listener) {
        runAsyncWithErrorCallback(callable, listener, null);
    }

    public static <T> void runAsyncWithErrorCallback(Callable<T> callable, final ResultCallback<T> listener, final ResultCallback<Throwable> errorListener) {
        // Failures reach only errorListener. When the task's j() is true, neither listener runs.
        // Either listener may be null.
        f.e_2.b(callable, f.e_2.i).e(task -> {
            if (task.l()) {
                if (errorListener != null) {
                    errorListener.onResult(task.g());
                }
            } else if (!task.j()) {
                if (listener != null) {
                    listener.onResult(task.h());
                }
            }
            return null;
        }, f.e_2.j);
    }

    public interface ResultCallback<TTaskResult> {
        void onResult(TTaskResult result);
    }
}
