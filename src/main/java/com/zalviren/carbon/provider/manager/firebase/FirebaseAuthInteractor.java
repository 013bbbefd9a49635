/*
 * Rx contract for Firebase and Google sign-in: nearly every call returns a Single or Completable,
 * so results and errors arrive through the stream. Only the auth state listener pair and the two
 * plain getters for the current user and the Google client act directly.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.content.Intent;
import com.zalviren.carbon.model.entity.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * Firebase Authentication: signing in with each provider and reading the current Firebase user.
 */
public interface FirebaseAuthInteractor {

    Single<AccessToken> getAccessToken();

    Completable updateAccessToken();

    /**
     * Same token read with an explicit forceRefresh flag; updateAccessToken comes in the same two
     * forms.
     */
    Single<AccessToken> getAccessToken(boolean forceRefresh);

    Completable updateAccessToken(boolean forceRefresh);

    /**
     * Pairs with removeAuthStateListener, which takes back the same listener instance.
     */
    void addAuthStateListener(FirebaseAuth.AuthStateListener authStateListener);

    Single<AuthResult> authWithCredential(AuthCredential authCredential);

    Single<List<String>> fetchSignInMethodsForEmail(String email);

    FirebaseUser getCurrentUser();

    /**
     * Single form of getCurrentUser for use inside Rx chains.
     */
    Single<FirebaseUser> getCurrentUserAsync();

    Single<GoogleSignInAccount> getGoogleSignInAccount(Task<GoogleSignInAccount> task);

    GoogleSignInClient getGoogleSignInClient();

    Single<Boolean> isEmailExistWithProvider(String email);

    Completable removeAccount();

    void removeAuthStateListener(FirebaseAuth.AuthStateListener authStateListener);

    Completable resetPassword(String email);

    Completable revokeAccessFromGooglePlus();

    Single<AccessToken> signInFirebase(String email, String password);

    Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount account);

    /**
     * Takes an Intent and ends at the Firebase user, while signInGoogleWithData takes an Intent
     * but stops at the Google account.
     */
    Single<FirebaseUser> signInFirebaseWithData(Intent data);

    Single<GoogleSignInAccount> signInGoogleWithData(Intent data);

    Single<FirebaseUser> signInWithCustomToken(String customToken);

    Completable signOutFromFirebase();

    Completable signOutFromGooglePlus();

    Single<AccessToken> signUpFirebase(String email, String password);

    Single<FirebaseUser> updateCurrentUserEmail(String email);
}
