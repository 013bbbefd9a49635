/*
 * Adapts Firebase Auth and Google Sign-In, whose calls report through callback Tasks, into RxJava
 * Single and Completable streams that subscribers can chain. Google sign-in runs from a result
 * Intent to a Google account, then to a Firebase credential, then to a signed-in Firebase user.
 * Email sign-in and sign-up finish by fetching an access token, which in turn needs a current
 * user, and updateAccessToken pushes that token into the SessionManager and loads the session.
 * Shared state is the default FirebaseAuth instance, looked up on each call, and one
 * GoogleSignInClient built in the constructor and reused for sign-out and access revocation.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.AccessToken;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

public class FirebaseAuthInteractorImpl implements FirebaseAuthInteractor {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name rather than this
     * one.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Static so a client can be built without an instance; the Activity overload below uses the
     * same options.
     */
    public static GoogleSignInClient createGoogleSignInClient(Context context) {
        return GoogleSignIn.getClient(context, getGoogleSignInOptions());
    }

    /**
     * The no-argument form always forces a refresh, so it never returns a cached token.
     */
    @Override
    public Single<AccessToken> getAccessToken() {
        return getAccessToken(true);
    }

    /**
     * Like getAccessToken(), this forces a token refresh before updating the session.
     */
    @Override
    public Completable updateAccessToken() {
        return updateAccessToken(true);
    }

    public static GoogleSignInClient createGoogleSignInClient(Activity activity) {
        return GoogleSignIn.getClient(activity, getGoogleSignInOptions());
    }

    /**
     * getCurrentUserAsync errors when nobody is signed in, so the token request only runs for a
     * real user; with forceRefresh false Firebase may return a cached, still-valid token.
     */
    @Override
    public Single<AccessToken> getAccessToken(boolean forceRefresh) {
        return getCurrentUserAsync()
                .flatMap(firebaseUser -> Single.<AccessToken>create(emitter -> {
                    firebaseUser.getIdToken(forceRefresh)
                            .addOnSuccessListener(result -> {
                                Logger.d(TAG, "getAccessToken onSuccess() called with: tokenResult = [" + result + "]");
                                try {
                                    // The uid comes from FirebaseAuth at callback time, not from
                                    // the captured firebaseUser; if the user signed out meanwhile,
                                    // getCurrentUser returns null, getUid throws, and the catch
                                    // below turns that into a stream error.
                                    final String uid = FirebaseAuthInteractorImpl.this.getCurrentUser().getUid();
                                    final String token = result.getToken();
                                    emitter.onSuccess(new AccessToken(uid, token));
                                } catch (Exception e) {
                                    Logger.e(TAG, "getAccessToken: catch: ", e);
                                    emitter.onError(e);
                                }
                            })
                            .addOnFailureListener(e -> {
                                BreadcrumbHelper.w(TAG, "getAccessToken onFailure: ", e);
                                emitter.onError(e);
                            });
                }));
    }

    @Override
    public Completable updateAccessToken(boolean forceRefresh) {
        Logger.d(TAG, "updateAccessToken() called with: forceRefresh = [" + forceRefresh + "]");
        // The flatMap runs only after a token arrives, so a token failure skips the session update
        // entirely.
        return getAccessToken(forceRefresh).flatMapCompletable(accessToken -> {
            final String token = accessToken.getToken();
            Logger.d(TAG, "updateAccessToken token received");
            // getInstance can return null here; that case becomes an error Completable instead of
            // a crash.
            SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager != null) {
                sessionManager.setToken(token);
                // The returned Completable finishes only when the session load finishes, so
                // callers wait for both steps.
                return sessionManager.loadSession();
            }
            return Completable.error(new RuntimeException("updateAccessToken sessionManager is null"));
        });
    }

    /**
     * Created once per instance and shared by revokeAccessFromGooglePlus and
     * signOutFromGooglePlus, so both act on the same client configuration.
     */
    private final GoogleSignInClient googleSignInClient;

    public FirebaseAuthInteractorImpl(Context context) {
        googleSignInClient = createGoogleSignInClient(context);
    }

    /**
     * Takes a raw SingleEmitter so any Single's emitter can be passed. When the subscriber is
     * already gone nothing is emitted or logged. Invalid-credential, user-collision and
     * invalid-user errors are rewrapped as OnPurposeException carrying only the localized message;
     * every other exception passes through unchanged.
     */
    private void executeError(Exception e, SingleEmitter emitter) {
        if (!emitter.isDisposed()) {
            BreadcrumbHelper.w(TAG, "onFailure: ", e);
            // Expected auth failures are wrapped so they are treated as intentional errors
            if (e instanceof FirebaseAuthInvalidCredentialsException ||
                    e instanceof FirebaseAuthUserCollisionException ||
                    e instanceof FirebaseAuthInvalidUserException) {
                emitter.onError(new OnPurposeException(e.getLocalizedMessage()));
            } else
                emitter.onError(e);
        }
    }

    /**
     * Looked up on every call, so all methods act on the default app's single FirebaseAuth
     * instance.
     */
    private FirebaseAuth getCurrentFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    /**
     * The same web client id is used for both the ID token and the server auth code. Requesting
     * the ID token is what lets signInFirebaseWithAccount build a Firebase credential from the
     * account. An extra OAuth scope is also requested.
     */
    private static GoogleSignInOptions getGoogleSignInOptions() {
        final String clientId = ResourceHelper.getStringById(R.string.default_web_client_id);
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .requestEmail().requestProfile()
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .build();
    }

    /**
     * Reading the result Intent waits until subscription; the Task is emitted as-is, possibly
     * already failed, and its outcome is unwrapped later by getGoogleSignInAccount.
     */
    private Single<Task<GoogleSignInAccount>> getGoogleSignInTask(Intent data) {
        return Single.<Task<GoogleSignInAccount>>create(new SingleOnSubscribe<Task<GoogleSignInAccount>>() {
            @Override
            public void subscribe(final SingleEmitter<Task<GoogleSignInAccount>> emitter) throws Exception {
                emitter.onSuccess(GoogleSignIn.getSignedInAccountFromIntent(data));
            }
        });
    }

    /**
     * A null listener is ignored rather than passed to Firebase.
     */
    @Override
    public void addAuthStateListener(FirebaseAuth.AuthStateListener authStateListener) {
        if (authStateListener != null)
            getCurrentFirebaseAuth().addAuthStateListener(authStateListener);
    }

    /**
     * Each subscription starts a new Firebase sign-in. Failures go through executeError, so
     * expected credential errors reach subscribers as OnPurposeException.
     */
    @Override
    public Single<AuthResult> authWithCredential(AuthCredential authCredential) {
        return Single.create(emitter -> getCurrentFirebaseAuth().signInWithCredential(authCredential)
                .addOnSuccessListener(result -> {
                    Logger.d(TAG, "authWithCredential() called with: authCredential = [" + authCredential + "]");
                    emitter.onSuccess(result);
                })
                .addOnFailureListener(e -> executeError(e, emitter)));
    }

    @Override
    public Single<List<String>> fetchSignInMethodsForEmail(String email) {
        // This log runs when the Single is built, not when it is subscribed.
        Logger.d(TAG, "fetchSignInMethodsForEmail() called with: email = [" + email + "]");
        return Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(SingleEmitter<List<String>> emitter) throws Exception {
                getCurrentFirebaseAuth().fetchSignInMethodsForEmail(email).addOnSuccessListener(new OnSuccessListener<SignInMethodQueryResult>() {
                    @Override
                    public void onSuccess(SignInMethodQueryResult signInMethodQueryResult) {
                        Logger.d(TAG, "onSuccess() called with: signInMethodQueryResult = [" + signInMethodQueryResult + "]");
                        // The emitted list is whatever Firebase returns; isEmailExistWithProvider
                        // reduces it to a boolean.
                        emitter.onSuccess(signInMethodQueryResult.getSignInMethods());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Errors are delivered only while the subscriber is still attached, which
                        // keeps late failures out of a disposed stream.
                        if (!emitter.isDisposed()) {
                            BreadcrumbHelper.w(TAG, "onFailure: ", e);
                            emitter.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Synchronous and nullable: null when no user is signed in.
     */
    @Override
    public FirebaseUser getCurrentUser() {
        return getCurrentFirebaseAuth().getCurrentUser();
    }

    /**
     * Converts the nullable current user into a Single, so a missing user becomes a
     * NullPointerException error instead of a null value downstream.
     */
    @Override
    public Single<FirebaseUser> getCurrentUserAsync() {
        return Single.create(emitter -> {
            FirebaseUser firebaseUser = getCurrentUser();
            if (firebaseUser != null)
                emitter.onSuccess(firebaseUser);
            else
                emitter.onError(new NullPointerException("Current Firebase User is null"));
        });
    }

    /**
     * The Task may already be complete; Task listeners still fire in that case, so the Single
     * resolves either way. Both listeners check disposal before emitting.
     */
    @Override
    public Single<GoogleSignInAccount> getGoogleSignInAccount(Task<GoogleSignInAccount> task) {
        Logger.d(TAG, "getGoogleSignInAccount() called with: task = [" + task + "]");
        return Single.create(emitter -> {
            task
                    .addOnSuccessListener(googleSignInAccount -> {
                        if (!emitter.isDisposed())
                            emitter.onSuccess(googleSignInAccount);
                    })
                    .addOnFailureListener(e -> {
                        if (!emitter.isDisposed()) {
                            BreadcrumbHelper.w(TAG, "Google sign in failed", e);
                            emitter.onError(e);
                        }
                    });
        });
    }

    @Override
    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    /**
     * Emits true when Firebase reports at least one sign-in method for the email, as judged by
     * ListUtils.isListNotEmpty on the returned list.
     */
    @Override
    public Single<Boolean> isEmailExistWithProvider(final String email) {
        return fetchSignInMethodsForEmail(email)
                .flatMap(signInProviders -> Single.just(ListUtils.isListNotEmpty(signInProviders)));
    }

    /**
     * Deletes the signed-in Firebase account and errors first if there is none.
     */
    @Override
    public Completable removeAccount() {
        return getCurrentUserAsync()
                .flatMapCompletable(firebaseUser -> Completable.create(emitter -> {
                    firebaseUser.delete()
                            .addOnSuccessListener(aVoid -> {
                                emitter.onComplete();
                            })
                            .addOnFailureListener(e -> {
                                BreadcrumbHelper.w(TAG, "onFailure: ", e);
                                // The failure is reported to Bugsnag at INFO severity; the
                                // callback's boolean result, taken from the app, decides whether
                                // Bugsnag actually sends the event.
                                Bugsnag.notify(e, event -> {
                                    event.setSeverity(Severity.INFO);
                                    return CarbonApp.getInstance().notifyBugsnagOnException();
                                });
                                emitter.onError(e);
                            });
                }));
    }

    /**
     * Mirrors addAuthStateListener; a null listener is ignored.
     */
    @Override
    public void removeAuthStateListener(FirebaseAuth.AuthStateListener authStateListener) {
        if (authStateListener != null)
            getCurrentFirebaseAuth().removeAuthStateListener(authStateListener);
    }

    /**
     * Each subscription sends a new reset email; failures are logged and emitted only while the
     * subscriber is attached.
     */
    @Override
    public Completable resetPassword(final String email) {
        return Completable.create(emitter -> getCurrentFirebaseAuth().sendPasswordResetEmail(email)
                .addOnSuccessListener(aVoid -> emitter.onComplete())
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (!emitter.isDisposed()) {
                            BreadcrumbHelper.w(TAG, "onFailure: ", e);
                            emitter.onError(e);
                        }
                    }
                }));
    }

    /**
     * Firebase sign-out runs synchronously before the revoke request, so the Firebase session ends
     * even when revoking Google access fails.
     */
    @Override
    public Completable revokeAccessFromGooglePlus() {
        return Completable.create(emitter -> {
            getCurrentFirebaseAuth().signOut();
            googleSignInClient.revokeAccess()
                    .addOnSuccessListener(aVoid -> emitter.onComplete())
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (!emitter.isDisposed()) {
                                BreadcrumbHelper.w(TAG, "onFailure: ", e);
                                emitter.onError(e);
                            }
                        }
                    });
        });
    }

    /**
     * The AuthResult is discarded; once sign-in succeeds, flatMap fetches a force-refreshed token
     * for the newly signed-in user, and that token is what subscribers receive.
     */
    @Override
    public Single<AccessToken> signInFirebase(final String email, final String password) {
        return Single.create(emitter -> getCurrentFirebaseAuth().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(result -> {
                    Logger.d(TAG, "onSuccess() called with: authResult = [" + result + "]");
                    emitter.onSuccess(result);
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Routed through executeError, so a wrong password or unknown user arrives
                        // as OnPurposeException.
                        executeError(e, emitter);
                    }
                })).flatMap(o -> getAccessToken());
    }

    @Override
    public Single<FirebaseUser> signInFirebaseWithAccount(final GoogleSignInAccount account) {
        // account.getId() runs when this method is called, so a null account throws here rather
        // than inside the stream.
        Logger.d(TAG, "signInFirebaseWithAccount:" + account.getId());
        return Single.<AuthCredential>create(new SingleOnSubscribe<AuthCredential>() {
            @Override
            public void subscribe(SingleEmitter<AuthCredential> e) throws Exception {
                // Builds the credential from the Google ID token alone, with a null access token;
                // the token exists only because the sign-in options request it.
                e.onSuccess(GoogleAuthProvider.getCredential(account.getIdToken(), null));
            }
        }).flatMap(authCredential -> authWithCredential(authCredential).map(AuthResult::getUser));
    }

    /**
     * Composes the two steps: Intent to Google account, then Google account to Firebase user.
     */
    @Override
    public Single<FirebaseUser> signInFirebaseWithData(Intent data) {
        Logger.d(TAG, "signInFirebaseWithData() called with: data = [" + data + "]");
        return signInGoogleWithData(data).flatMap(this::signInFirebaseWithAccount);
    }

    @Override
    public Single<GoogleSignInAccount> signInGoogleWithData(Intent data) {
        // The Task is extracted first and then unwrapped, so Google sign-in failures surface from
        // getGoogleSignInAccount.
        return getGoogleSignInTask(data).flatMap(this::getGoogleSignInAccount);
    }

    /**
     * Each subscription signs in again with the given token and emits the user from the
     * AuthResult.
     */
    @Override
    public Single<FirebaseUser> signInWithCustomToken(final String customToken) {
        Logger.d(TAG, "signInWithCustomToken() called");
        return Single.create(new SingleOnSubscribe<FirebaseUser>() {
            @Override
            public void subscribe(final SingleEmitter<FirebaseUser> emitter) throws Exception {
                Logger.d(TAG, "subscribe() called with: emitter = [" + emitter + "]");
                getCurrentFirebaseAuth().signInWithCustomToken(customToken).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        Logger.d(TAG, "onSuccess() called with: authResult = [" + authResult + "]");
                        emitter.onSuccess(authResult.getUser());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (!emitter.isDisposed()) {
                            BreadcrumbHelper.w(TAG, "onFailure: ", e);
                            emitter.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Completable signOutFromFirebase() {
        // Exceptions from signOut are logged and swallowed, so this Completable always completes
        // and a sign-out chain cannot fail here.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                try {
                    getCurrentFirebaseAuth().signOut();
                } catch (Exception e) {
                    Logger.e(TAG, "subscribe: signOutFromFirebase", e);
                }
                completableEmitter.onComplete();
            }
        });
    }

    @Override
    public Completable signOutFromGooglePlus() {
        // Same order as revokeAccessFromGooglePlus: Firebase signs out first, then the Google
        // client signs out without revoking granted access.
        return Completable.create(emitter -> {
            getCurrentFirebaseAuth().signOut();
            googleSignInClient.signOut()
                    .addOnSuccessListener(aVoid -> emitter.onComplete())
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (!emitter.isDisposed()) {
                                BreadcrumbHelper.w(TAG, "onFailure: ", e);
                                emitter.onError(e);
                            }
                        }
                    });
        });
    }

    /**
     * Creates the account and then, through getAccessToken, emits a fresh token for the new user;
     * collision and bad-credential failures come out as OnPurposeException.
     */
    @Override
    public Single<AccessToken> signUpFirebase(final String email, final String password) {
        return Single.create(emitter -> getCurrentFirebaseAuth()
                .createUserWithEmailAndPassword(email, password)
                .addOnSuccessListener(result -> {
                    Logger.d(TAG, "onSuccessCalled() called with: authResult = [" + result + "]");
                    // Only emits while the subscriber is attached, so a sign-up finishing after
                    // disposal does not trigger the token fetch.
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(result);
                    }
                })
                .addOnFailureListener((Exception e) -> executeError(e, emitter)))
                .flatMap(o -> getAccessToken());
    }

    /**
     * Errors early when no user is signed in; on success it emits the user re-read from
     * FirebaseAuth rather than the captured instance.
     */
    @Override
    public Single<FirebaseUser> updateCurrentUserEmail(final String email) {
        return getCurrentUserAsync()
                .flatMap(firebaseUser -> Single.create(emitter -> {
                    firebaseUser.updateEmail(email).addOnSuccessListener(aVoid -> {
                        Logger.d(TAG, "onSuccess() called with: aVoid = [" + aVoid + "]");
                        emitter.onSuccess(FirebaseAuthInteractorImpl.this.getCurrentUser());
                    })
                            .addOnFailureListener(e -> {
                                BreadcrumbHelper.w(TAG, "onFailure: ", e);
                                emitter.onError(e);
                            });
                }));
    }

    /**
     * The display name comes from a formatted string resource taking first and last name. The
     * request is built inside the create lambda, so an exception while building it becomes a
     * stream error instead of a throw at call time. On success the current user is re-read so the
     * new profile fields are visible.
     */
    public Single<FirebaseUser> updateFirebaseUserWithLinkedIn(LinkedInUser linkedInUser) {
        return getCurrentUserAsync().flatMap(firebaseUser -> Single.create(emitter -> {
            UserProfileChangeRequest request = new UserProfileChangeRequest.Builder()
                    .setDisplayName(ResourceHelper.getStringById(R.string.name_surname_holder, linkedInUser.getFirstName(), linkedInUser.getLastName()))
                    .setPhotoUri(Uri.parse(linkedInUser.getPictureUrl()))
                    .build();

            firebaseUser.updateProfile(request).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.d(TAG, "onSuccess() called with: aVoid = [" + aVoid + "]");
                    emitter.onSuccess(getCurrentUser());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (!emitter.isDisposed()) {
                        BreadcrumbHelper.w(TAG, "onFailure: ", e);
                        emitter.onError(e);
                    }
                }
            });
        }));
    }
}
