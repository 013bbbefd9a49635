/*
 * Decides how to open an event announced on the event bus. If the event is stored locally and is
 * found in the event list of the last stored RealmMyEvents, the presenter posts a request for the
 * home activity to show the event landing. Otherwise it asks the view to open the event overview.
 * The lookup reads the default Realm inside try-with-resources, so the instance is closed on every
 * path, including the early returns.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class EventsToolbarPresenterImpl
        extends BaseToolbarFragmentPresenterImpl<EventsToolbarView>
        implements EventsToolbarPresenter {

    @Subscribe
    protected synchronized void handleOpenEventInsideEventHome(OpenEventInsideEventsHomeEvent openEventInsideEventsHomeEvent) {
        Logger.d(TAG, "handleOpenEventInsideEventHome() called with: " +
                "openEventInsideEventsHomeEvent = [" + openEventInsideEventsHomeEvent + "]");

        Event event = openEventInsideEventsHomeEvent.getEvent();
        openEvent(event);
    }

    private void openEvent(Event event) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Event> theEventResults = RealmInteractorImpl.getRealmResultsById(realm, Event.class, event.getId());

            // No stored copy of the event means falling back to the overview.
            if (!ListUtils.isListNotEmpty(theEventResults)) {
                openEventOnFailure(event);
                return;
            }

            // If several stored rows share the id, the last one is used.
            Event theEvent = theEventResults.last();

            if (theEvent == null) {
                openEventOnFailure(event);
                return;
            }

            // The event list comes from the last stored RealmMyEvents; without one, the event
            // cannot be matched and the overview opens instead.
            RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);

            if (realmMyEvents == null) {
                openEventOnFailure(event);
                return;
            }

            List<Event> theMyEvents = realmMyEvents.getEvents();

            // Membership is checked with the stored copy theEvent, while the posted id comes from
            // the incoming event; both carry the same id.
            if (ListUtils.isListNotEmpty(theMyEvents) && theMyEvents.contains(theEvent)) {
                BasePresenterImpl.eventBusManager.post(new OpenEventLandingInHomeActivityEvent(event.getId()));
            } else {
                openEventOnFailure(event);
            }

        }
    }

    private void openEventOnFailure(Event event) {
        // The attached view is the events fragment, which starts EventOverviewActivity.
        view.openEventOverview(event);
    }
}
