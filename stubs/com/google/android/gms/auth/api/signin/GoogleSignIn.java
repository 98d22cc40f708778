// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn): the client, and the account read back from the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import signin.ProviderSignInActivity;

public final class GoogleSignIn {
    /** The status of a sign-in that the user left without picking an account. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** A completed task: the account, or an ApiException when the result holds none (cancelled). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !GoogleSignInClient.PROVIDER.equals(data.getStringExtra(ProviderSignInActivity.EXTRA_PROVIDER))
                || data.getStringExtra(ProviderSignInActivity.EXTRA_ACCOUNT_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String email = data.getBooleanExtra(GoogleSignInClient.EXTRA_REQUEST_EMAIL, false)
                ? data.getStringExtra(ProviderSignInActivity.EXTRA_EMAIL) : null;
        String idToken = data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_CLIENT_ID) != null
                ? data.getStringExtra(ProviderSignInActivity.EXTRA_TOKEN) : null;
        return Tasks.forResult(new GoogleSignInAccount(email, idToken));
    }
}
