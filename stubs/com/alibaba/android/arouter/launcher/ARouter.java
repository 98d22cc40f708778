// Stand-in for ARouter's entry point: builds Postcards and navigates them (activities started, fragments and other classes made).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one router that init ties to the Application, recording live activities through lifecycle
 * callbacks so that a start can come from the latest activity that is not finishing. navigation
 * resolves a Postcard through LogisticsCenter, then starts or instantiates its target.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Application application;
    /** Activities created and not yet destroyed, the one resumed last at the end. */
    private static final List<Activity> activities = new ArrayList<>();

    private ARouter() {
    }

    public static synchronized void init(Application app) {
        if (application == app) return;
        application = app;
        synchronized (activities) {
            activities.clear();
        }
        LogisticsCenter.init(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    private static void top(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    private static Activity currentActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (!activities.get(i).isFinishing()) return activities.get(i);
            }
        }
        return null;
    }

    public static ARouter getInstance() {
        // This stub throws IllegalStateException, where ARouter throws its InitException with this
        // message.
        if (application == null) throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        return new Postcard(path);
    }

    /**
     * Starts the activity that carries the path (from the given context, else the current
     * activity, else the application in a new task) and returns null; a fragment or any other
     * class is made and returned, a fragment with the extras as its arguments. An unknown path
     * returns null.
     */
    public Object navigation(Context context, Postcard postcard) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            Log.w(TAG, e.getMessage());
            return null;
        }
        Class<?> destination = postcard.getDestination();
        if (Activity.class.isAssignableFrom(destination)) {
            // Falls back to the current activity, whereas ARouter uses the application context
            // when no context is given.
            Context from = context != null ? context : currentActivity();
            if (from == null) from = application;
            startActivity(from, postcard);
            return null;
        }
        try {
            // Makes a new instance on every call, where ARouter keeps and returns one instance of
            // an IProvider.
            Object instance = destination.getConstructor().newInstance();
            if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(postcard.getExtras());
            } else if (instance instanceof android.app.Fragment) {
                ((android.app.Fragment) instance).setArguments(postcard.getExtras());
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "can't make " + destination.getName(), e);
            return null;
        }
    }

    private static void startActivity(final Context from, final Postcard postcard) {
        final Intent intent = new Intent(from, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Runnable start = () -> {
            from.startActivity(intent);
            if (from instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                ((Activity) from).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else new Handler(Looper.getMainLooper()).post(start);
    }
}
