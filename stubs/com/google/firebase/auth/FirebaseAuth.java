// Stand-in for Firebase auth (com.google.firebase.auth.FirebaseAuth): signs in with a provider's credential checked against signin.SignInAuthority, one Firebase uid per provider account.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import signin.SignInAuthority;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /** Firebase's side of a request: answers later on the main looper, as a network round trip would. */
    static final Handler server = new Handler(Looper.getMainLooper());
    /** Firebase's accounts: one uid for each provider account. */
    private static final Map<String, String> uids = new ConcurrentHashMap<>();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** The credential's token must be one that the provider issued (SignInAuthority); the user becomes current when the answer arrives. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        server.post(() -> {
            SignInAuthority.Account account = SignInAuthority.INSTANCE.verifyIdToken(credential.token);
            if (account == null || !account.getProvider().equals(credential.issuer)) {
                source.setException(new Exception("The supplied auth credential is malformed or has expired."));
                return;
            }
            String uid = uids.computeIfAbsent(credential.providerId + "/" + account.getAccountId(),
                    k -> UUID.randomUUID().toString().replace("-", "").substring(0, 28));
            currentUser = new FirebaseUser(new SignInAuthority.Account(credential.providerId, uid, account.getEmail(), account.getName()));
            Map<String, Object> profile = new HashMap<>();
            profile.put("id", account.getAccountId());
            profile.put("email", account.getEmail());
            profile.put("name", account.getName());
            source.setResult(new AuthResult(new AdditionalUserInfo(profile)));
        });
        return source.getTask();
    }
}
