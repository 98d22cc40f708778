// Stand-in for Snap Kit login (com.snapchat.kit.sdk.core.controller.LoginStateController): tells the registered listeners how a login ended, on the main thread.
package com.snapchat.kit.sdk.core.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginStateController {

    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();

        void onLogout();
    }

    private final List<OnLoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    /** Called by the SDK stand-in when a token grant has ended. */
    public void onLoginResult(boolean succeeded) {
        main.post(() -> {
            for (OnLoginStateChangedListener listener : listeners) {
                if (succeeded) {
                    listener.onLoginSucceeded();
                } else {
                    listener.onLoginFailed();
                }
            }
        });
    }
}
