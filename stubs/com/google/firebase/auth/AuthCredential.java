// Stand-in for Firebase auth (com.google.firebase.auth.AuthCredential): a provider's token to sign in to Firebase with.
package com.google.firebase.auth;

public class AuthCredential {
    final String providerId;
    /** The provider's name at signin.SignInAuthority, which issued the token. */
    final String issuer;
    final String token;

    AuthCredential(String providerId, String issuer, String token) {
        this.providerId = providerId;
        this.issuer = issuer;
        this.token = token;
    }
}
