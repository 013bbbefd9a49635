/*
 * Shared presenter logic for event lists. It holds a default Realm instance for the time a view is
 * attached, opening it before the base attach and closing it before the base detach.
 * FillEventListSingleObserver routes a fetched list of events to the view, or switches the view to
 * its error state on failure. initItemList only puts the view into its load-more state. Opening an
 * event posts an OpenEventInsideEventsHomeEvent on the shared event bus, or shows a retry snackbar
 * when the event is null.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

public abstract class EventListPresenterImpl<EventListViewT extends EventListView>
        extends BasePaginatedListFragmentPresenterImpl<Event, EventListViewT>
        implements EventListPresenter<EventListViewT> {

    protected Realm realm;

    protected EventInteractor eventInteractor;

    public EventListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(EventListViewT view, CompositeDisposable disposable) {
        // The Realm is opened before super.attachView, so anything the base attach triggers
        // already finds realm set.
        realm = Realm.getDefaultInstance();
        super.attachView(view, disposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closed before the base detach while the view reference is still in place, pairing each
        // attach with one close.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    //
    // BASIC API METHODS
    //

    public class FillEventListSingleObserver extends WorkerDisposableSingleObserver<ArrayList<Event>> {

        public FillEventListSingleObserver() {
            // Captures the presenter's view at construction, so an observer must be created after
            // attachView.
            super(EventListPresenterImpl.this.view, false, false);
        }

        @Override
        public void onSuccess(ArrayList<Event> events) {
            super.onSuccess(events);
            // Calls the base onSuccess first, then passes the list to the view.
            EventListPresenterImpl.this.view.fillItemList(events);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            EventListPresenterImpl.this.view.onErrorState();
        }
    }

    //
    // USER ACTION LISTENERS
    //

    @Override
    public void initItemList() {
        // No fetch starts here. It only moves the view into its load-more state.
        view.onLoadMoreState();
    }

    @Override
    public void executeEventDetailOpening(Event event) {
        // A null event gets a snackbar asking the user to retry instead of a bus post.
        if (event != null) {
            BasePresenterImpl.eventBusManager.post(new OpenEventInsideEventsHomeEvent(event));
        } else {
            view.showSnackbar(R.string.please_try_again);
        }
    }
}
