/*
 * Checks wall posting against a running backend. setUp empties the store, signs up a fresh user
 * and joins event 102, so each test posts as a member of that event. One test creates a post on
 * component 10207 and finds it again in that component's post list; the other sends a blank
 * caption and expects a refusal.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.awaitError;
import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.socio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A wall post created through WallInteractor and read back through the wall list. */
@RunWith(RobolectricTestRunner.class)
public class WallInteractorTest {

    private EventInteractor events;

    @Before
    public void setUp() {
        Backend.ensureRunning();
        clearStore();
        signUp(unique("wal") + "@example.com", "secret123", "Wren", "Wall");
        events = home().eventInteractor();
        // The inner await fetches event 102's detail and feeds it straight to joinEvent, so the
        // join has finished before any test starts.
        await(events.joinEvent(await(events.getEventDetail(102)), ""));
    }

    @Test
    public void aPostIsCreatedAndReadBack() {
        String caption = unique("Hello wall ");

        Post created = await(home().wallInteractor().createPost(102, 10207, caption, null, null));

        List<Post> page = await(events.getPostList("", 102, 10207)).getPaginatedData();
        // Matching by id rather than position still works when other posts share the first page;
        // orElse(null) turns a missing post into the assertNotNull failure below.
        Post read = page.stream().filter(p -> p.getId() == created.getId()).findFirst().orElse(null);
        assertNotNull(read);
        assertEquals(caption, read.getCaption());
        assertEquals("Wren", read.getProfile().getFirstName());
    }

    @Test
    public void anEmptyPostIsRefused() {
        // awaitError returns the error the create call fails with instead of a Post; a caption of
        // only spaces gets the same refusal as an empty post.
        Throwable error = awaitError(home().wallInteractor().createPost(102, 10207, "  ", null, null));

        assertTrue(String.valueOf(error), error instanceof OnPurposeException);
        assertEquals("Write something or add a picture.", error.getMessage());
    }
}
