/*
 * Tracks whether the whole app process is in the foreground, and when it last resumed and paused,
 * using one observer on the process lifecycle. On pause it stamps the pause time, clears the
 * foreground flag and works out how long the app stayed resumed, then tells BlockStateNotifier
 * watchers true. On resume it stamps the resume time, sets the flag and tells them false. The
 * static fields are process-wide state read through the getters, and each call to
 * registerLifecycleObserver adds another observer.
 */
package space.garlario.x.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import space.garlario.x.utils.AccountUtilKt;

import app.session.SessionState;
import app.review.dialog.BlockStateNotifier;

public class AppLifecycleTrackUtils {


    /**
     * Stays 0 until the first process resume, so getResumeTime returns 0 before then.
     */
    public static long resumeTime;
    public static long pauseTime;
    public static boolean foreground;


    public static long getResumeTime() {
        return resumeTime;
    }

    /**
     * Each setter returns the value it just stored, so a caller can set and read in one
     * expression.
     */
    public static long setResumeTime(long time) {
        resumeTime = time;
        return resumeTime;
    }


    public static long getPauseTime() {
        return pauseTime;
    }

    public static long setPauseTime(long time) {
        pauseTime = time;
        return pauseTime;
    }


    public static boolean isForeground() {
        return foreground;
    }

    public static boolean setForeground(boolean foreground_tag) {
        foreground = foreground_tag;
        return foreground;
    }

    public static void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            /**
             * 进入后台
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
              //进入后台App保存当前时间
                setPauseTime(System.currentTimeMillis());
                setForeground(false);
                // Milliseconds since the last resume; e.g. resumed at 10000 and paused at 75500
                // gives 65500, stored below as "65" after the integer division by 1000.
                long duration = System.currentTimeMillis() - AppLifecycleTrackUtils.getResumeTime();
                String message = "onPause:" + duration;
                Map<String, String> map = new HashMap<>(3);
                // A logged-out user gets an empty UUID entry instead of a session lookup.
                if (AccountUtilKt.isLoggedIn()) {
                    map.put("UUID", SessionState.INSTANCE.getUserInfo().getUuid());
                } else {
                    map.put("UUID", "");
                }
                map.put("plat", "Android");
                map.put("duration", String.valueOf(duration/1000));
                // Watchers get true here and false in onResume, so true means the process has gone
                // to the background.
                BlockStateNotifier.INSTANCE.notifyWatchers(true);
            }

            /**
             *
             *进入前台,处于resume状态
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                //记录App进入前台的时间
                setResumeTime(System.currentTimeMillis());
                setForeground(true);
                // A pause time of 0 means the process has not paused since it started.
                if (getPauseTime() != 0) {
                    long frontTime = System.currentTimeMillis();
                    long backTime = getPauseTime();
                }
                BlockStateNotifier.INSTANCE.notifyWatchers(false);
            }

            /***
             *
             * 回到后台
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
            }
        });
    }


}
