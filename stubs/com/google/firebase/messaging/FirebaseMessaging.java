// Stand-in for Firebase messaging (com.google.firebase.messaging.FirebaseMessaging): hands out this installation's registration token (one per process run here).
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Handler server = new Handler(Looper.getMainLooper());
    private String token;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Completes later, as the registration server would answer; the same token each time. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        server.post(() -> {
            synchronized (this) {
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "") + ":APA91b" + Long.toHexString(System.nanoTime());
                }
                source.setResult(token);
            }
        });
        return source.getTask();
    }
}
