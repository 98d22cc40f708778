// Stand-in for Snap Kit login (com.snapchat.kit.sdk.SnapLogin): the login state, the token grant and the user-data query, answered from signin.SignInAuthority.
package com.snapchat.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.login.models.UserDataResponse;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;

import java.util.Map;

import signin.SignInAuthority;

public class SnapLogin {
    static final LoginStateController loginStateController = new LoginStateController();
    private static final Handler server = new Handler(Looper.getMainLooper());

    public static LoginStateController getLoginStateController(Context context) {
        return loginStateController;
    }

    public static AuthTokenManager getAuthTokenManager(Context context) {
        return new AuthTokenManager(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        return getAuthTokenManager(context).getAccessToken() != null;
    }

    /** Answers later on the main thread: the signed-in user's externalId, or 401 when the token is missing or unknown. */
    public static void fetchUserData(Context context, String query, Map<String, Object> variables, FetchUserDataCallback callback) {
        String token = getAuthTokenManager(context).getAccessToken();
        server.post(() -> {
            SignInAuthority.Account account = SignInAuthority.INSTANCE.verifyIdToken(token);
            if (account == null || !AuthTokenManager.PROVIDER.equals(account.getProvider())) {
                callback.onFailure(false, 401);
                return;
            }
            String externalId = query != null && query.contains("externalId") ? account.getAccountId() : null;
            callback.onSuccess(new UserDataResponse(new UserDataResponse.UserData(new UserDataResponse.MeData(externalId))));
        });
    }
}
