/*
 * Presenter for an event component's attendee list. It opens a Realm instance in attachView and
 * closes it in detachView. executeAttendeeList, the event-bus handlers and removeConnection all
 * read from that instance, so they depend on attachView having run. Connection add/remove and
 * contact requests go out through the interactors, while tapped rows are resolved to an attendee
 * item and handed back to the view as a user dialog or an action check. UpdateAttendeeEvent posts
 * become a row update 500 ms later on the main thread, and UpdateConnectionEvent posts are passed
 * to AttendeeHelper together with the shared realm and event bus.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class BaseAttendeeListPresenterImpl<AttendeeType extends AttendeeItem, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseCarbonPaginatedListFragmentPresenterImpl<AttendeeType, AttendeeListViewType>
        implements BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType> {
    protected final EventInteractor eventInteractor;
    protected final AttendeeInteractor attendeeInteractor;
    protected final ConnectionInteractor connectionInteractor;
    protected Realm realm;
    /**
     * Saved by executeAttendeeList so that refresh can run it again for the same component; it
     * stays 0 until that first call.
     */
    protected long componentId;
    protected Component component;

    public BaseAttendeeListPresenterImpl(EventInteractor eventInteractor,
                                         AttendeeInteractor attendeeInteractor,
                                         ConnectionInteractor connectionInteractor) {
        this.eventInteractor = eventInteractor;
        this.attendeeInteractor = attendeeInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(AttendeeListViewType view, CompositeDisposable compositeDisposable) {
        // Each attach opens a new default instance and detachView closes it, so the two calls must
        // stay paired.
        realm = Realm.getDefaultInstance();

        super.attachView(view, compositeDisposable);
    }

    /**
     * Only the dialog path uses attendeeId; checkAction receives the item alone.
     */
    private synchronized void continueWithAttendeeItem(AttendeeItem attendeeItem, long attendeeId, boolean forceUserDialog) {
        if (forceUserDialog) {
            view.openUserDialog(attendeeItem, attendeeId);
        } else {
            view.checkAction(attendeeItem);
        }
    }

    @Override
    public void addConnection(long userId) {
        Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");

        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void contactAttendee(long eventId, long receiverId, String message) {
        addDisposable(attendeeInteractor.contact(eventId, receiverId, message)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Qualified with the outer class so the presenter's view is used, not any
                        // member of the same name that the observer type may have.
                        BaseAttendeeListPresenterImpl.this.view.showSnackbar(R.string.contact_success_message);
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closed before the base detach; from here until the next attachView the realm field
        // refers to a closed instance.
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    @Override
    public void executeAttendeeList(long componentId) {
        Logger.d(TAG, "executeAttendeeList() called with: componentId = [" + componentId + "]");

        view.onContentState();

        this.componentId = componentId;

        // Needs the realm set by attachView; the component is looked up again on every call,
        // including each refresh.
        component = ComponentHelper.getComponent(realm, componentId);
    }

    @Override
    public void findConnectionForDetail(AttendeeType attendeeItem) {
        Logger.d(TAG, "findConnectionForDetail() called with: item = [" + attendeeItem + "]");

        Connection itemConnection = attendeeItem.getProfile()
                .getConnection();
        // A missing connection and a connection without an id both end in the retry snackbar
        // instead of opening the detail.
        Long connectionId = itemConnection != null ? itemConnection.getId() : null;
        if (connectionId != null) {
            view.openConnectionDetail(connectionId);
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    @Override
    public void findItemForAction(AttendeeItem attendeeItem, long eventId, boolean forceUserDialog) {
        Logger.d(TAG, "findItemForAction() called with: item = [" + attendeeItem + "], eventId = [" + eventId + "], userDialog = [" + forceUserDialog + "]");

        // Attendee and MiniAttendee carry their own attendee id; any other item is matched to the
        // event's attendee by its profile id. For example, an item with profile id 42 in event 7
        // is looked up with getEventAttendee(7, 42). If an Attendee is found, it and its id are
        // passed on; otherwise the original item goes on with -1.
        if (attendeeItem instanceof Attendee || attendeeItem instanceof MiniAttendee) {
            long attendeeId = attendeeItem.getId();
            continueWithAttendeeItem(attendeeItem, attendeeId, forceUserDialog);
        } else {
            Attendee attendee = AttendeeHelper.getEventAttendee(eventId, attendeeItem.getProfile()
                    .getId());
            if (attendee != null) {
                continueWithAttendeeItem(attendee, attendee.getId(), forceUserDialog);
            } else {
                continueWithAttendeeItem(attendeeItem, -1, forceUserDialog);
            }
        }
    }

    @Subscribe
    protected synchronized void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
        Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");

        AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
        if (attendeeItem != null) {
            long attendeeId = attendeeItem.getId();
            // A new id is recorded and createNextUpdateItemDisposable is called; a repeat of the
            // last id calls clearUpdateItemDisposable instead. Either way a fresh 500 ms timer is
            // added, so the row update runs 500 ms after this event, on the main thread.
            if (attendeeId != lastUpdatedItemId) {
                lastUpdatedItemId = attendeeId;

                createNextUpdateItemDisposable();
            } else {
                clearUpdateItemDisposable();
            }

            addUpdateItemDisposable(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameCompletableObserver() {
                        @Override
                        public void onComplete() {
                            super.onComplete();

                            // Uses the item captured when the event arrived and the event's
                            // removed flag as it reads when the timer fires.
                            updateAttendee(attendeeItem, updateAttendeeEvent.isRemoved());
                        }
                    }));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.d(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");

        Connection connection = updateConnectionEvent.getObject();
        if (connection != null) {
            // Only the user id of the changed connection is passed on, and the helper's boolean
            // result is not used here.
            long userId = connection.getUser()
                    .getId();
            AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }
    }

    @Override
    public void openMeWithEdit() {
        // Outside HomeActivity the steps are chained with concatWith, so the event is posted only
        // after goToHome returns and a further 750 ms main-thread timer completes. Inside
        // HomeActivity the event is posted at once.
        if (!(view.getBaseActivity() instanceof HomeActivity)) {
            // go home first, then ask the home screen to open the me page in edit mode
            Completable.create(emitter -> {
                view.goToHome();
                emitter.onComplete();
            })
                    .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        eventBusManager.post(new OpenMePageWithEditEvent());
                        emitter.onComplete();
                    }))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        } else {
            eventBusManager.post(new OpenMePageWithEditEvent());
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        // Runs the component lookup again with the stored id after the base refresh.
        executeAttendeeList(componentId);
    }

    @Override
    public void removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");

        boolean success;
        // If a connection is stored, the removal is sent to the server and counts as success at
        // once, whatever the request later returns. Without one, the helper's result decides
        // whether the retry snackbar appears.
        Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (connection != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
            success = true;
        } else {
            success = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }
        if (!success) {
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    protected synchronized void updateAttendee(AttendeeItem attendeeItem, boolean removed) {
        if (attendeeItem != null) {
            try {
                // A banned attendee is sent as removed even when the event says otherwise. Any
                // exception the view throws here is logged and dropped, so it never reaches the
                // timer observer.
                view.updateAttendee(attendeeItem, removed || attendeeItem.isBanned());
            } catch (Exception e) {
                Logger.e(TAG, "updateAttendee: ", e);
            }
        }
    }
}
