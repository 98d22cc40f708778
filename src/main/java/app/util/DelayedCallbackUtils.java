package app.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Helper class for scheduling a callback with a delayed time.
 */
public class DelayedCallbackUtils {

    /**
     * Same as {@link #scheduleDelayed(long, ResultListener)} without a delay.
     *
     * @param listener The listener that produces the result and receives the events.
     */
    public static <T> void runNow(final ResultListener listener) {
        // A delay of 0 still goes through the same chain.
        scheduleDelayed(0, listener);
    }

    /**
     * Emits the result of the listener's call(), or a new Object when it is null, delayed by the given
     * time, and forwards the events to the listener while the subscription is not disposed.
     *
     * @param delay    The delay in milliseconds
     * @param listener The listener that produces the result and receives the events.
     */
    public static <T> void scheduleDelayed(long delay, final ResultListener listener) {
      final ResultListener captured = listener;
        // The same listener both produces the value, through call(), and receives the events.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> e) {
                Object result = listener.call();
                // A null result is replaced with a bare Object. onNext2 then gets that Object
                // rather than null.
                e.onNext(result == null ? new Object() : result);
                e.onComplete();
            }
        }).delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override public void onNext(Object t) {
                // Events are forwarded only while the subscriber is not disposed. After disposal
                // they are silently ignored.
                if (!isDisposed()) {
                    captured.onNext2(t);
                }
            }

            @Override public void onError(Throwable e) {
                if (!isDisposed()) {
                    captured.onError2(e);
                }
            }

            @Override public void onComplete() {
                if (!isDisposed()) {
                    captured.onComplete2();
                }
            }
        });
    }

    private DelayedCallbackUtils() {
    }

    /**
     * Produces the value to emit and receives the events of the chain.
     *
     * @param <T>
     */
    public static abstract class ResultListener<T> {

        /**
         * All hooks are empty by default, so subclasses override only the ones they need.
         */
        public void onNext2(T t){

        }

        /**
         * Callback when chain finished.
         */
        public void onComplete2(){

        }

        /**
         * Callback when chain failed.
         */
        public void onError2(Throwable e){

        }

        /**
         * Produces the value to emit; the arguments are ignored.
         *
         * @param args Ignored.
         */
        public T call(Object... args) {
            // Ignores args and always delegates to getResult().
            return getResult();
        }

        /**
         * Returns the value to emit, null by default.
         *
         * @return The result of the listener.
         */
        public T getResult() {
            return null;
        }

    }

}
