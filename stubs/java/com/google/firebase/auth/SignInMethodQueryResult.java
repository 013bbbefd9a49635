// Stand-in for Firebase Auth's com.google.firebase.auth.SignInMethodQueryResult: how an email's account can sign in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public interface SignInMethodQueryResult {
    /**
     * "password" and/or "google.com"; empty when no account has the email.
     */
    @Nullable
    List<String> getSignInMethods();
}
