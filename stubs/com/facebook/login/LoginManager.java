// Stand-in for Facebook login (com.facebook.login.LoginManager): opens the provider's screen stand-in (signin.ProviderSignInActivity) for result; the result reaches the callback through the app's CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import signin.ProviderSignInActivity;

public class LoginManager {
    /** The request code of the login screen; the app must hand its result to the CallbackManager. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final String EXTRA_PERMISSIONS = "facebook.permissions";
    private static final LoginManager instance = new LoginManager();

    private AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = ProviderSignInActivity.intent(activity, "facebook")
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    /**
     * Only the token kept in this object is cleared; the real SDK also clears the app-wide current
     * access token and profile.
     */
    public void logOut() {
        currentAccessToken = null;
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(ProviderSignInActivity.EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(new FacebookException("Login failed: no access token in the result"));
            return true;
        }
        List<String> granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
        LinkedHashSet<String> permissions = new LinkedHashSet<>(granted == null ? new ArrayList<>() : granted);
        // The token lives only in this object; the real SDK also makes it the app-wide current
        // AccessToken.
        currentAccessToken = new AccessToken(token, data.getStringExtra(ProviderSignInActivity.EXTRA_ACCOUNT_ID), permissions);
        callback.onSuccess(new LoginResult(currentAccessToken, permissions));
        return true;
    }
}
