// Stand-in for Facebook login (com.facebook.AccessToken): the access token of a Facebook login, issued by signin.SignInAuthority.
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {
    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(permissions);
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // As in logs: the token itself stays out.
        return "{AccessToken userId:" + userId + " permissions:" + permissions + "}";
    }
}
