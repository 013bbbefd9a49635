package com.zalviren.carbon.view.home.pages.events.agendadetail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** From a session's detail: its Q&A and its poll. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class SessionEngagementJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** The session's Q&A lists its questions; a question asked there is sent and listed. */
    @Test
    public void askAQuestionInTheSession() {
        d = openSession();
        d.tap("text_button_q_a");
        d.current(QANestActivity.class);
        d.waitForText("How do you critique without hurting feelings?");
        String question = "Can I share my screen remotely? " + System.nanoTime();
        d.type("messageInput", question);
        d.tap("messageSendButton");
        d.waitForText(question);
    }

    /** Q&A rule: the session's Q&A is moderated; my question awaiting approval stays listed for me when I come back. */
    @Test
    public void myQuestionAwaitingApprovalStaysListedForMe() {
        d = openSession();
        d.tap("text_button_q_a");
        String question = "Is there a recording? " + System.nanoTime();
        d.type("messageInput", question);
        d.tap("messageSendButton");
        d.waitForText(question);
        d.current().onBackPressed();
        d.waitFor(() -> !(d.current() instanceof QANestActivity), "back on the session");
        d.tap("text_button_q_a");
        d.current(QANestActivity.class);
        View approved = row(d.waitForView("How do you critique without hurting feelings?"));
        View mine = row(d.waitForView(question));
        assertNotNull(SessionDriver.find(mine, "text_waiting_for_review"));
        assertNull(SessionDriver.find(approved, "text_waiting_for_review"));
    }

    /** The list row holding {@code v}. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The session's poll is shown; a vote is sent and the shared results replace the choices. */
    @Test
    public void voteInTheSessionPoll() {
        d = openSession();
        d.tap("text_button_polling");
        d.current(PollingNestActivity.class);
        d.tapCompose("Yes");
        d.tapCompose("Send");
        d.waitFor(() -> d.texts().contains("100%"), "shared results after the vote");
        assertTrue(d.texts().contains("Should the panel review your screen next?"));
    }

    private static SessionDriver openSession() {
        SessionDriver x = SessionDriver.inEvent();
        x.settle(3000);
        x.tap("Agenda");
        x.tap("Live design critique");
        x.waitForText("Main stage and online");
        return x;
    }
}
