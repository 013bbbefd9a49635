/*
 * Loads the friend connections from Realm and shows them, along with incoming requests and the
 * attended events for the toolbar. Live Realm results and the user's events object carry change
 * listeners, and event-bus messages also trigger reloads. Both feed a debounced reload that shows
 * no progress. attachView opens a Realm instance that every query uses. detachView removes the
 * listeners and then closes that instance, so the queries only work between those two calls. The
 * two listener fields also record whether a listener is registered; clearing them lets the next
 * load register again.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenConnectionRequestListEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionsPresenterImpl extends BaseListFragmentPresenterImpl<Connection, ConnectionsView> implements ConnectionsPresenter
{

    private final ConnectionInteractor connectionInteractor;
    private final MeetingInteractor   meetingInteractor;
    private final EventInteractor     eventInteractor;

    /**
     * Opened in attachView and closed in detachView; every query and helper call here runs against
     * it.
     */
    private Realm           realm;
    /**
     * Non-null means the connections listener is registered on these results; reset to null by
     * removeChangeListeners.
     */
    private RealmResults<Connection> connectionRealmResults;
    private RealmMyEvents        realmMyEvents;

    /**
     * Both listeners ignore their argument and schedule the same debounced reload, because the
     * list is rebuilt from fresh queries anyway.
     */
    private final RealmChangeListener<RealmResults<Connection>> connectionsRealmChangeListener = connections -> {
        Logger.d(TAG, "onChange() called with: connections = [" + connections + "]");
        executeListUpdate();
    };
    private final RealmChangeListener<RealmMyEvents> realmMyEventsChangeListener = realmEventsMy -> {
        Logger.d(TAG, "onChange() called with: realmEventsMy = [" + realmEventsMy + "]");
        executeListUpdate();
    };

    /**
     * Used by Realm listeners and bus events, so those reloads never show the progress indicator.
     */
    private synchronized void executeListUpdate()
    {
        executeListUpdate(false);
    }

    private synchronized void executeListUpdate(boolean showProgress)
    {
        // Clearing pending list operations restarts the 750 ms wait. For example, three changes
        // 200 ms apart cause one reload, about 750 ms after the last change.
        clearListOperationsDisposable();
        // Debounce bursts of change notifications before reloading the list
        addListOperationsDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(initConnectionListTask())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true)
                {
                    @Override
                    protected void onStart()
                    {
                        // Skipping super.onStart keeps the progress indicator hidden for
                        // background reloads; only refresh passes true.
                        if (showProgress)
                        {
                            super.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<Connection> connections)
                    {
                        super.onSuccess(connections);

                        view.fillItemList(connections);
                    }
                }));
    }

    @Override
    public void attachView(ConnectionsView view, CompositeDisposable compositeDisposable)
    {
        // Opened before super.attachView so the Realm exists before any list query runs.
        realm = Realm.getDefaultInstance();

        super.attachView(view, compositeDisposable);
    }

    public ConnectionsPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor eventInteractor, MeetingInteractor meetingInteractor)
    {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
        this.meetingInteractor = meetingInteractor;
    }

    private synchronized void addConnectionListChangeListener(RealmResults<Connection> realmResults)
    {
        // Registers only for the first results seen. Later reloads return new results objects but
        // keep listening on the original until removeChangeListeners nulls the field.
        if (connectionRealmResults == null)
        {
            connectionRealmResults = realmResults;
            realmResults.addChangeListener(connectionsRealmChangeListener);
        }
    }

    private synchronized void addEventListChangeListener(RealmMyEvents realmResults)
    {
        if (realmMyEvents == null)
        {
            realmMyEvents = realmResults;
            RealmObject.addChangeListener(realmResults, realmMyEventsChangeListener);
        }
    }

    /**
     * Chain order: load incoming connections and send copies to the view. Then load all
     * connections, listen on the live results, copy them and keep only friends. If any friends
     * remain, load the user's events to build the toolbar. Finally switch to the main thread for
     * the subscriber.
     */
    private Single<ArrayList<Connection>> initConnectionListTask()
    {
        return connectionInteractor.getIncomingConnections(realm)
                .flatMap(connections -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connections)))
                .flatMap(connections -> {
                    view.fillIncomingConnections(connections);

                    return connectionInteractor.getConnections(realm);
                })
                .flatMap(connections -> {
                    // The listener goes on the live results the interactor returned, while the
                    // list passed downstream is the copy.
                    addConnectionListChangeListener(connections);

                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connections));
                })
                .toObservable().flatMapIterable(connections -> connections)
                .filter(Connection::isFriend)
                .toList()
                .map(ArrayList::new)
                .flatMap(connections -> {
                    // With no friends the events query is skipped and the toolbar gets an empty
                    // list; the empty friend list still reaches the subscriber.
                    if (ListUtils.isListNotEmpty(connections))
                    {
                        return eventInteractor.getMyEvents(realm)
                                .flatMap(realmMyEvents -> {

                                    final ArrayList<Event> attendedEvents = new ArrayList<>();
                                    if (ListUtils.isListNotEmpty(realmMyEvents))
                                    {
                                        // Only the first RealmMyEvents element is read; any
                                        // further elements are ignored.
                                        RealmMyEvents o = realmMyEvents.get(0);
                                        if (o != null)
                                        {
                                            addEventListChangeListener(o);
                                            List<Event> copyArrayList = RealmInteractorImpl.copyArrayListProperties(realm, o.getEvents());
                                            if (ListUtils.isListNotEmpty(copyArrayList)) {
                                                for (Event event : copyArrayList) {
                                                    // Filters by load state. For example, if 3 events
                                                    // are copied and one is not successfully loaded, the
                                                    // toolbar receives 2.
                                                    if (event.isSuccessfullyLoaded()) {
                                                        attendedEvents.add(event);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Friends exist but no events were found, so the toolbar also
                                    // gets an empty list here.
                                    view.setupToolbar(attendedEvents);

                                    return Single.just(connections);
                                });
                    }
                    else
                    {
                        view.setupToolbar(new ArrayList<>());
                    }

                    return Single.just(connections);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private synchronized void removeChangeListeners()
    {
        // Nulling each field after removal lets addConnectionListChangeListener and
        // addEventListChangeListener register again on the next load.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        connectionRealmResults = null;

        RealmInteractorImpl.removeAllChangeListeners(realmMyEvents);
        realmMyEvents = null;
    }

    @Override
    public void detachView(boolean retainInstance)
    {
        // Listeners are removed before the Realm they belong to is closed.
        removeChangeListeners();

        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    @Override
    public void exportConnections(String email)
    {
        addDisposable(connectionInteractor.exportConnections(email)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)
                {
                    @Override
                    public void onComplete()
                    {
                        super.onComplete();
                        // The success snackbar appears only after the export Completable
                        // completes.
                        view.showSnackbar(R.string.export_connections_success);
                    }
                }));
    }


    @Subscribe
    public synchronized void handle(UpdateConnectionListEvent updateConnectionListEvent)
    {
        Logger.d(TAG, "handle() called with: updateConnectionListEvent = [" + updateConnectionListEvent + "]");

        // Debounced like Realm changes, so a burst of bus events gives one reload.
        executeListUpdate();
    }

    @Subscribe
    protected synchronized void handleOpenConnectionRequestListEvent(OpenConnectionRequestListEvent openConnectionRequestListEvent)
    {
        Logger.d(TAG, "handleOpenConnectionRequestListEvent() called with: openConnectionRequestListEvent = [" + openConnectionRequestListEvent + "]");

        view.openRequestListPage();
    }

    @Subscribe
    public synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent)
    {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Detaches the Realm listeners but keeps the Realm open. The next list load re-registers
        // them because the fields are now null.
        removeChangeListeners();
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent)
    {
        Logger.d(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");

        final Connection object = updateConnectionEvent.getObject();
        // A null connection is ignored. Otherwise only the user id is passed on, with the
        // presenter's Realm and event bus.
        if (object != null)
        {
            final long id = object.getUser().getId();
            AttendeeHelper.updateConnectionInteract(realm, eventBusManager, id);
        }
    }

    @Override
    public void initItemList()
    {
        super.initItemList();

        // Runs immediately with no debounce timer. It is held by addDisposable rather than the
        // list-operations disposable, so clearListOperationsDisposable does not cancel it.
        addDisposable(initConnectionListTask()
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true)
                {
                    @Override
                    public void onSuccess(ArrayList<Connection> connections)
                    {
                        super.onSuccess(connections);
                        view.fillItemList(connections);
                    }
                }));
    }

    @Override
    public void refresh()
    {
        super.refresh();

        // Three requests run in sequence. The outgoing list's value is discarded, the incoming
        // list fills the requests view, and the accepted list's value is discarded too. When all
        // three complete, the list reload runs with progress shown.
        addDisposable(connectionInteractor.getWholeOutgoingConnectionList().ignoreElement()
                .andThen(connectionInteractor.getWholeIncomingConnectionList())
                .flatMapCompletable(resource -> {
                    view.fillIncomingConnections(new ArrayList<>(resource));
                    return connectionInteractor.getWholeAcceptedConnectionList().ignoreElement();
                })
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)
                {
                    @Override
                    public void onComplete()
                    {
                        super.onComplete();

                        executeListUpdate(true);
                    }
                }));
    }

    @Override
    public void removeConnection(long userId)
    {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");

        boolean result = false;

        // If a local connection exists, removal goes to the server and counts as success at once.
        // Otherwise the helper's boolean decides, and false shows the retry snackbar.
        final Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (connection != null)
        {
            result = true;
            addDisposable(connectionInteractor.removeConnection(userId).subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        }
        else
        {
            result = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }

        if (!result)
        {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
}
