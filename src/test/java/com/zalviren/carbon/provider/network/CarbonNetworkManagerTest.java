/*
 * Drives CarbonNetworkManager through the app's EventInteractor against a running backend, with an
 * empty store and a newly signed-up user before each test. One test covers a 401 caused by an
 * expired token, answered by refreshing the token and retrying. Another covers a 401 that persists
 * after the refresh because the account was deleted, which surfaces as an AuthException. A third
 * covers a 403 for an event the user never joined, which removes the event from the store, posts
 * QuitBannedAttendeeFromEvent on the event bus and shows a toast. The last calls handleResponse
 * directly on a 404 with an empty JSON body.
 */
package com.zalviren.carbon.provider.network;

import static com.zalviren.socio.testing.DataDriver.app;
import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.awaitError;
import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.openAppUntil;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static com.zalviren.socio.testing.DataDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.view.base.BasePresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import org.robolectric.shadows.ShadowToast;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.socio.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/**
 * CarbonNetworkManager's reactions to the backend's refusals, through the app's EventInteractor:
 * a 401 (an expired session token) is retried once after a token refresh; a 403 (the user is not
 * or no longer in the event) evicts the user from the event.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonNetworkManagerTest {

    /**
     * Taken from the home graph after the sign-up in setUp, so its requests carry that user's
     * session.
     */
    private EventInteractor events;

    @Before
    public void setUp() {
        Backend.ensureRunning();
        clearStore();
        signUp(unique("net") + "@example.com", "secret123", "Noor", "Net");
        events = home().eventInteractor();
    }

    @After
    public void tearDown() {
        clearStore();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() {
        SessionManager session = app().sessionManager();
        String uid = app().firebaseAuthInteractor().getCurrentUser().getUid();
        // Builds an unsigned JWT with alg none and an empty signature part. Its subject and
        // user_id are the signed-in uid, and its exp is 7200 seconds before the current time in
        // seconds, so the token is already expired.
        String expired = jwt("{\"alg\":\"none\"}") + "." + jwt("{\"sub\":\"" + uid + "\",\"user_id\":\"" + uid
                + "\",\"exp\":" + (System.currentTimeMillis() / 1000 - 7200) + "}") + ".";
        // Replacing the session token makes the next request carry the expired token.
        session.setToken(expired);

        Event event = await(events.getEventDetail(102));

        assertEquals("Northwind Design Week", event.getName());
        // After the retry the session holds a new token, equal to the one the Firebase interactor
        // returns when a refresh is not forced.
        assertNotEquals(expired, session.getToken());
        assertEquals(await(app().firebaseAuthInteractor().getAccessToken(false)).getToken(), session.getToken());
    }

    @Test
    public void aTokenStillRefusedAfterTheRefreshFailsTheRequest() {
        User me = app().sessionManager().getUser();
        // With the account deleted, the token is still refused after the refresh, so the retry
        // fails as well.
        await(home().userInteractor().deleteUser(me.getId())); // the account is gone on the backend

        Throwable error = awaitError(events.getEventDetail(102));

        // The failure reaches the caller typed as AuthException; the error text is used as the
        // assertion message.
        assertTrue(String.valueOf(error), error instanceof AuthException);
    }

    @Test
    public void aForbiddenEventIsEvicted() {
        openAppUntil(HomeActivity.class); // its presenter carries out the eviction
        await(events.getEvents()); // the event list holds 102, which this user never joined
        List<Long> quit = new CopyOnWriteArrayList<>();
        // An anonymous subscriber with a Guava @Subscribe method that records the event id of each
        // QuitBannedAttendeeFromEvent posted on the bus.
        Object subscriber = new Object() {
            @Subscribe
            public void on(QuitBannedAttendeeFromEvent e) {
                quit.add(e.getEventId());
            }
        };
        // Registered before the request and unregistered in the finally block, so the subscriber
        // does not stay on the shared bus after the test, whatever the outcome.
        BasePresenterImpl.getEventBusManager().register(subscriber);
        try {
            // Clears earlier toasts so the toast read below comes from this eviction.
            ShadowToast.reset();
            // The components request for event 102 is the call that is refused for this user.
            Throwable error = awaitError(events.getComponents(102));

            until("the eviction", () -> quit.contains(102L));
            // Besides the eviction, the refusal still reaches the caller as an error with a
            // message.
            assertTrue(String.valueOf(error), error.getMessage() != null);
            until("the user told", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(CarbonApp.getInstance().getString(R.string.event_banned_message), ShadowToast.getTextOfLatestToast());
            // Once evicted, the event is no longer in the store.
            assertNull(EventHelper.getEvent(102));
        } finally {
            BasePresenterImpl.getEventBusManager().unregister(subscriber);
        }
    }

    /** A refusal with a JSON type and an empty body keeps its body readable for the error that follows. */
    @Test
    public void anEmptyJsonErrorBodyStaysReadable() throws Exception {
        // The manager is obtained by awaiting the app's single.
        CarbonNetworkManager manager = await(app().carbonNetworkManagerSingle());
        // As the network delivers it: a body read from the connection's stream, closed once read.
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), 0,
                Okio.buffer(Okio.source(new ByteArrayInputStream(new byte[0]))));
        // A 404 response built by hand around the empty JSON body, so no network is involved.
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/v1/events/102").build())
                .protocol(Protocol.HTTP_1_1).code(404).message("Not Found").body(body).build();

        // handleResponse is given a plain Gson instance for reading error bodies.
        Response handled = manager.handleResponse(response, new Gson());

        // Reading the body after handleResponse returns an empty string instead of throwing.
        assertEquals("", handled.body().string());
    }

    /**
     * Encodes one JWT segment as base64url without padding.
     */
    private static String jwt(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
