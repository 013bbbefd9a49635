/*
 * Opens an event's landing screen from the shared-events list by posting
 * OpenEventLandingFromConnectionEvent on the shared event bus. When the view's activity is not
 * HomeActivity, it first asks the view to restart home, waits 750 ms on the main thread, then
 * posts. It also listens on the bus for RemoveChangeListenerEvent and calls view.unbindRealm in
 * response.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventLandingFromConnectionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.TimeUnit;

public class TogetherEventListPresenterImpl
        extends EventListPresenterImpl<TogetherEventListView> implements TogetherEventListPresenter {

    public TogetherEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent event) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + event + "]");
        view.unbindRealm();
    }

    @Override
    public void openEventLandingInHomeActivity(Event event) {
        // Inside HomeActivity the event is posted at once, with no navigation and no delay.
        if (view.getBaseActivity() instanceof HomeActivity) {
            BasePresenterImpl.eventBusManager.post(new OpenEventLandingFromConnectionEvent(event.getId()));
        } else {
            // go to home first, then open the event landing after a short delay
            Completable.create(emitter -> {
                view.goToHome();
                emitter.onComplete();
            })
                    .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        BasePresenterImpl.eventBusManager.post(new OpenEventLandingFromConnectionEvent(event.getId()));
                        emitter.onComplete();
                    }))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }

}
