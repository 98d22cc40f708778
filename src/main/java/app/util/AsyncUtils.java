/*
 * Runs work on the Bolts background executor and delivers its result or error on the UI thread
 * through optional callbacks. runAsync and runAsyncWithCallback both funnel into
 * runAsyncWithErrorCallback, passing null for the callbacks they lack, so their failures go
 * unreported.
 */
package app.util;

import java.util.concurrent.Callable;

import bolts.Task;

public final class AsyncUtils {

    /**
     * The Runnable is wrapped in a Callable that returns null so it can share the task path.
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
        // Failures reach only errorListener. When the task's isCancelled() is true, neither listener runs.
        // Either listener may be null.
        Task.call(callable, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            if (task.isFaulted()) {
                if (errorListener != null) {
                    errorListener.onResult(task.getError());
                }
            } else if (!task.isCancelled()) {
                if (listener != null) {
                    listener.onResult(task.getResult());
                }
            }
            // The continuation's own value is not used by any caller.
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public interface ResultCallback<TTaskResult> {
        void onResult(TTaskResult result);
    }
}
