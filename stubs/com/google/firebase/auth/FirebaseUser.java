// Stand-in for Firebase auth (com.google.firebase.auth.FirebaseUser): a Firebase account; its ID tokens come from signin.SignInAuthority, where the backend stand-in verifies them.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import signin.SignInAuthority;

public class FirebaseUser {
    /** The account that the ID tokens name: provider = the sign-in provider ("google.com", "facebook.com"), id = the Firebase uid. */
    final SignInAuthority.Account account;

    FirebaseUser(SignInAuthority.Account account) {
        this.account = account;
    }

    /** A new ID token for this account, issued asynchronously as the server would (forceRefresh or not). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        FirebaseAuth.server.post(() -> source.setResult(new GetTokenResult(SignInAuthority.INSTANCE.issueIdToken(account))));
        return source.getTask();
    }
}
