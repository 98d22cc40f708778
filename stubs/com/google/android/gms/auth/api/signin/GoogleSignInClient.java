// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInClient): its sign-in intent opens the provider's screen stand-in (signin.ProviderSignInActivity).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import signin.ProviderSignInActivity;

public class GoogleSignInClient {
    static final String PROVIDER = "google";
    static final String EXTRA_SERVER_CLIENT_ID = "google.server_client_id";
    static final String EXTRA_REQUEST_EMAIL = "google.request_email";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** For startActivityForResult; the result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return ProviderSignInActivity.intent(context, PROVIDER)
                .putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId)
                .putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    /** No account stays signed in on the device here, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
