/*
 * Runs sign-up and sign-in through the app's FirebaseAuthInteractor and the DataDriver helpers,
 * with the backend started in setUp before each test. One test signs up, signs out and signs back
 * in, then checks that the same user comes back and that the SessionManager holds that user and a
 * non-empty token. The other test checks that a wrong password is refused with an
 * OnPurposeException and leaves nobody signed in, and that a later sign-in with the right password
 * still returns a token.
 */
package com.zalviren.carbon.provider.manager.firebase;

import static com.zalviren.socio.testing.DataDriver.app;
import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.awaitError;
import static com.zalviren.socio.testing.DataDriver.signIn;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.socio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up and sign-in through FirebaseAuthInteractorImpl and the app's UserInteractor. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthInteractorTest {

    @Before
    public void setUp() {
        Backend.ensureRunning();
    }

    @Test
    public void signUpThenSignInWithTheRightPassword() {
        String email = unique("ada") + "@example.com";
        User created = signUp(email, "secret123", "Ada", "Lovelace");
        // Signing out first means the later signIn is a real sign-in and not a check on a session
        // that is already open; the assertNull confirms that the sign-out took effect.
        await(app().firebaseAuthInteractor().signOutFromFirebase());
        assertNull(app().firebaseAuthInteractor().getCurrentUser());

        User signedIn = signIn(email, "secret123");

        assertEquals(created.getId(), signedIn.getId());
        assertEquals("Ada", signedIn.getProfile().getFirstName());
        assertEquals(email, signedIn.getEmail());
        SessionManager session = app().sessionManager();
        assertEquals(created.getId(), session.getUser().getId());
        // The token has to be set and also non-empty; a null or empty string fails.
        assertTrue(session.getToken() != null && !session.getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        String email = unique("bob") + "@example.com";
        FirebaseAuthInteractor auth = app().firebaseAuthInteractor();
        // Only the Firebase account is created here, through signUpFirebase, and then it is signed
        // out so the next call is a fresh sign-in attempt.
        await(auth.signUpFirebase(email, "secret123"));
        await(auth.signOutFromFirebase());

        Throwable error = awaitError(auth.signInFirebase(email, "not-the-password"));

        // The error is used as the assertion message, so a failure shows what was actually thrown.
        assertTrue(String.valueOf(error), error instanceof OnPurposeException);
        assertNull(auth.getCurrentUser());
        // A sign-in with the right password after the refusal still yields a token, which shows
        // the failed attempt left the account usable.
        assertNotEquals(null, await(auth.signInFirebase(email, "secret123")).getToken());
    }
}
