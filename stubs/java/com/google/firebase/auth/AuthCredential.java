// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential: proof of an identity from a sign-in provider.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {

    AuthCredential() {
    }

    @NonNull
    public abstract String getProvider();
}
