// Stand-in for Firebase auth (com.google.firebase.auth.FacebookAuthProvider): a credential from a Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", "facebook", accessToken);
    }
}
