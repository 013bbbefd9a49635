// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser: one account of the in-memory auth.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class with a package-private constructor, while in Firebase Auth FirebaseUser is
 * abstract and the SDK makes every user.
 */
public class FirebaseUser {

    private final FirebaseAuth auth;
    final String uid;
    String email;
    String password;
    String googleId;
    String displayName;
    Uri photoUrl;
    final List<String> signInMethods = new ArrayList<>();
    String idToken;
    long idTokenExpiry;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    /**
     * The token is minted anew when forced or older than an hour (see FirebaseAuth.idToken).
     */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!auth.hasAccount(this)) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(new GetTokenResult(auth.idToken(this, forceRefresh)));
    }

    @NonNull
    public Task<Void> delete() {
        return auth.deleteAccount(this);
    }

    @NonNull
    public Task<Void> updateEmail(@NonNull String email) {
        return auth.changeEmail(this, email);
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        synchronized (auth) {
            if (request.displayNameSet) {
                displayName = request.displayName;
            }
            if (request.photoUriSet) {
                photoUrl = request.photoUri;
            }
            idToken = null;
        }
        return Tasks.forResult(null);
    }

    @NonNull
    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + "}";
    }
}
