// Stand-in for AppsFlyer (com.appsflyer.AppsFlyerLib): keeps the events, user id and uninstall token it is given in memory; start reports the install as organic, with its install time.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private static final String PREFS = "appsflyer_stand_in";

    /** Every in-app event logged in this process, oldest first (for tests to read). */
    public final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    public volatile String customerUserId;
    public volatile String uninstallToken;
    public volatile boolean collectOaid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * The dev key and context are ignored here, and nothing is sent anywhere; the real SDK needs
     * the dev key to report to its servers.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    /** Reports the conversion data of this (organic) install to the listener given to init, on the main thread. */
    public void start(Context context) {
        // No server is asked for attribution, unlike the real SDK.
        SharedPreferences prefs = prefs(context);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installed = System.currentTimeMillis();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("install_time", format.format(new Date(installed)));
        data.put("is_first_launch", firstLaunch);
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            main.post(() -> listener.onConversionDataSuccess(data));
        }
    }

    public void setCollectOaid(boolean collect) {
        collectOaid = collect;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /** This install's id, made once and kept. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = prefs(context);
        synchronized (this) {
            String uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
                prefs.edit().putString("uid", uid).commit();
            }
            return uid;
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        loggedEvents.add(new LoggedEvent(eventName, eventValues == null ? null : new HashMap<>(eventValues), customerUserId));
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;
        public final String customerUserId;

        LoggedEvent(String name, Map<String, Object> values, String customerUserId) {
            this.name = name;
            this.values = values;
            this.customerUserId = customerUserId;
        }
    }
}
