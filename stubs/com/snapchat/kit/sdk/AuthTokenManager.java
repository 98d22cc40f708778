// Stand-in for Snap Kit login's token manager: the token grant opens the provider's screen stand-in (signin.ProviderSignInActivity), whose redirect comes back through SnapKitActivity.
package com.snapchat.kit.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import signin.ProviderSignInActivity;

public class AuthTokenManager {
    static final String PROVIDER = "snapchat";
    private static final String PREFS = "snap_kit_stand_in";
    private static final String EXTRA_STATE = "snapchat.state";

    private final Context context;
    private final SharedPreferences prefs;

    AuthTokenManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the sign-in screen; its redirect carries the token and this grant's state. */
    public void startTokenGrant() {
        String state = UUID.randomUUID().toString();
        prefs.edit().putString("pending_state", state).apply();
        Intent redirect = new Intent(context, SnapKitActivity.class).putExtra(EXTRA_STATE, state);
        Intent intent = ProviderSignInActivity.intent(context, PROVIDER)
                .putExtra(ProviderSignInActivity.EXTRA_REDIRECT, redirect)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    /** The redirect of a grant: its token is kept when it answers the grant that is pending. */
    void onRedirect(Intent redirect) {
        String state = redirect.getStringExtra(EXTRA_STATE);
        String token = redirect.getStringExtra(ProviderSignInActivity.EXTRA_TOKEN);
        boolean ok = state != null && state.equals(prefs.getString("pending_state", null)) && token != null;
        SharedPreferences.Editor editor = prefs.edit().remove("pending_state");
        if (ok) {
            editor.putString("access_token", token);
        }
        editor.apply();
        SnapLogin.loginStateController.onLoginResult(ok);
    }
}
