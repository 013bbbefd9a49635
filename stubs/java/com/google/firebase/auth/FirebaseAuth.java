// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: accounts and the signed-in user, kept in memory.
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Accounts live in memory for the life of the process, keyed by uid; emails match without regard
 * to case. How each sign-in finds its account:
 * <ul>
 * <li>email and password: the account made by createUserWithEmailAndPassword with that email;</li>
 * <li>custom token: the token is the uid (the app's backend hands out the uid of the user it
 * vouches for); the first sign-in makes the account;</li>
 * <li>Google credential: the ID token names the Google account, by its "sub" claim when it is a
 * JWT (else the whole token), and gives the email by its "email" claim; the first sign-in joins
 * the account with that email or makes one.</li>
 * </ul>
 * Tasks finish at once; auth-state listeners are told on the main thread when they are added and
 * whenever the signed-in user changes.
 */
public class FirebaseAuth {

    static final String PASSWORD_METHOD = "password";
    static final String GOOGLE_METHOD = "google.com";

    private static final String UID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();

    private final List<AuthStateListener> authStateListeners = new ArrayList<>();

    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void addAuthStateListener(@NonNull AuthStateListener listener) {
        authStateListeners.add(listener);
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (isListening(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public synchronized void removeAuthStateListener(@NonNull AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    private synchronized boolean isListening(AuthStateListener listener) {
        return authStateListeners.contains(listener);
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!isEmail(email)) {
            return Tasks.forException(badEmail());
        }
        if (findByEmail(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        // Any password is accepted here, even an empty one, while Firebase rejects passwords
        // shorter than six characters with FirebaseAuthWeakPasswordException.
        FirebaseUser user = newAccount(newUid());
        user.email = email;
        user.password = password;
        user.signInMethods.add(PASSWORD_METHOD);
        return signIn(user);
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!isEmail(email)) {
            return Tasks.forException(badEmail());
        }
        FirebaseUser user = findByEmail(email);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (user.password == null || !user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    /**
     * The token is the uid of the user to sign in.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        if (token.trim().isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        // Any non-blank string signs in with no signature check, and an unknown one makes a new
        // account, while Firebase accepts only a token signed for the project with a service
        // account key.
        FirebaseUser user = accounts.get(token);
        return signIn(user != null ? user : newAccount(token));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        // A credential that carries only an access token fails here, while Firebase can sign in
        // with a Google access token alone.
        if (!(credential instanceof GoogleAuthCredential) || ((GoogleAuthCredential) credential).idToken == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String idToken = ((GoogleAuthCredential) credential).idToken;
        // The claims are read without checking the token's signature, issuer or expiry, which
        // Firebase verifies before it signs anyone in.
        JSONObject claims = jwtClaims(idToken);
        String googleId = claims != null && claims.has("sub") ? claims.optString("sub") : idToken;
        String email = claims != null ? claims.optString("email", null) : null;
        FirebaseUser user = null;
        for (FirebaseUser account : accounts.values()) {
            if (googleId.equals(account.googleId)) {
                user = account;
            }
        }
        if (user == null && email != null) {
            user = findByEmail(email);
        }
        if (user == null) {
            user = newAccount(newUid());
            user.email = email;
        }
        user.googleId = googleId;
        if (!user.signInMethods.contains(GOOGLE_METHOD)) {
            user.signInMethods.add(GOOGLE_METHOD);
        }
        return signIn(user);
    }

    @NonNull
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
        if (!isEmail(email)) {
            return Tasks.forException(badEmail());
        }
        FirebaseUser user = findByEmail(email);
        List<String> methods = user != null ? new ArrayList<>(user.signInMethods) : new ArrayList<>();
        return Tasks.forResult(() -> methods);
    }

    /**
     * Checks that an account has the email; no mail leaves this process.
     */
    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!isEmail(email)) {
            return Tasks.forException(badEmail());
        }
        if (findByEmail(email) == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        setCurrentUser(null);
    }

    // ---- accounts ---------------------------------------------------------------------------

    private Task<AuthResult> signIn(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(() -> user);
    }

    private void setCurrentUser(FirebaseUser user) {
        if (currentUser == user) {
            return;
        }
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(authStateListeners)) {
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (isListening(listener)) {
                    listener.onAuthStateChanged(this);
                }
            });
        }
    }

    private FirebaseUser newAccount(String uid) {
        FirebaseUser user = new FirebaseUser(this, uid);
        accounts.put(uid, user);
        return user;
    }

    FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : accounts.values()) {
            if (user.email != null && user.email.toLowerCase(Locale.ROOT).equals(email.toLowerCase(Locale.ROOT))) {
                return user;
            }
        }
        return null;
    }

    synchronized boolean hasAccount(FirebaseUser user) {
        return accounts.get(user.uid) == user;
    }

    synchronized Task<Void> deleteAccount(FirebaseUser user) {
        // Deletion always succeeds here, while Firebase can refuse it with
        // FirebaseAuthRecentLoginRequiredException when the user last signed in too long ago.
        accounts.remove(user.uid);
        if (currentUser == user) {
            setCurrentUser(null);
        }
        return Tasks.forResult(null);
    }

    synchronized Task<Void> changeEmail(FirebaseUser user, String email) {
        if (!isEmail(email)) {
            return Tasks.forException(badEmail());
        }
        FirebaseUser owner = findByEmail(email);
        if (owner != null && owner != user) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        user.email = email;
        user.idToken = null;
        return Tasks.forResult(null);
    }

    /**
     * An ID token is an unsigned JWT ({"alg":"none"}) whose claims name the user: "sub" and
     * "user_id" hold the uid, "email", "name" and "picture" the profile, "iat"/"exp" its hour of
     * validity in seconds.
     */
    synchronized String idToken(FirebaseUser user, boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (user.idToken == null || forceRefresh || user.idTokenExpiry <= now) {
            try {
                JSONObject claims = new JSONObject()
                        .put("sub", user.uid)
                        .put("user_id", user.uid)
                        .put("iat", now)
                        .put("exp", now + 3600);
                if (user.email != null) {
                    claims.put("email", user.email);
                }
                if (user.displayName != null) {
                    claims.put("name", user.displayName);
                }
                if (user.photoUrl != null) {
                    claims.put("picture", user.photoUrl.toString());
                }
                // Firebase issues RS256-signed ID tokens, and a server that verifies ID tokens
                // with the Firebase Admin SDK rejects an unsigned one like this.
                user.idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(claims.toString()) + ".";
                user.idTokenExpiry = now + 3600;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return user.idToken;
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static JSONObject jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+");
    }

    private static FirebaseAuthInvalidCredentialsException badEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARACTERS.charAt(RANDOM.nextInt(UID_CHARACTERS.length())));
        }
        return uid.toString();
    }
}
