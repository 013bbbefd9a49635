// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthCredential: a Google sign-in's tokens.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class GoogleAuthCredential extends AuthCredential {

    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @NonNull
    @Override
    public String getProvider() {
        return "google.com";
    }
}
