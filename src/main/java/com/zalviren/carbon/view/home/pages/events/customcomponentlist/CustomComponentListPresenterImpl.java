/*
 * Presents the item list of one component. attachView opens the Realm used by every query here and
 * registers customListUpdateDisposable with the base disposables; detachView clears that set and
 * closes the Realm. executeCustomListComponent looks up the component, waits for the item
 * difference request to finish, then loads categories to set up the title and loads items to fill
 * the view. Item bus events schedule a reload 750 ms later in their own disposable set, and
 * executeOrder schedules a re-filter after one second.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CustomComponentListPresenterImpl extends BaseListFragmentPresenterImpl<Item, CustomComponentListView> implements CustomComponentListPresenter {
    /**
     * Holds only the delayed reload, kept apart from the list-operations disposables so clearing
     * one for executeOrder does not cancel the other.
     */
    private final CompositeDisposable customListUpdateDisposable = new CompositeDisposable();
    private final EventInteractor eventInteractor;
    private Realm realm;

    public CustomComponentListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(CustomComponentListView customComponentListView, CompositeDisposable modelCompositeDisposable) {
        realm = Realm.getDefaultInstance();

        super.attachView(customComponentListView, modelCompositeDisposable);

        addDisposable(customListUpdateDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Any pending reload is cleared before the Realm it queries is closed.
        clearCustomListDisposable();

        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    @Override
    public void executeCustomListComponent(long componentId) {
        // A missing component shows the no-data state and no network request is made.
        Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        if (component != null) {
            fetchCustomListComponent(component);
        } else {
            view.onNoDataStateInner();
        }
    }

    private void fetchCustomListComponent(Component component) {
        // The value from getItemsDifference is dropped and only its completion matters; if it
        // fails, the local load is skipped and onError shows the error state.
        addDisposable(eventInteractor.getItemsDifference(component.getEventId(), component.getId())
                .ignoreElement()
                .andThen(fetchCustomListComponentTask(component))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Item> list) {
                        super.onSuccess(list);

                        view.onContentStateInner();
                        view.fillItemList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        view.onErrorState();
                    }
                }));
    }

    private Single<ArrayList<Item>> fetchCustomListComponentTask(Component component) {
        return eventInteractor.getComponentCategories(realm, component.getId())
                .flatMap(componentCategories -> {
                    // True when at least one item of this component has itemExchange.bookmark set;
                    // for example 0 bookmarked items out of 12 gives false.
                    boolean isFavoriteEnabled = realm.where(Item.class).equalTo("componentId", component.getId()).equalTo("itemExchange.bookmark", true).count() > 0;
                    Logger.d(TAG, "fetchCustomListComponent: isFavoriteEnabled: " + isFavoriteEnabled);

                    // The title and categories are set before the items are fetched, so every
                    // reload also refreshes the title.
                    view.setupTitle(component.getName(), RealmInteractorImpl.copyArrayListProperties(realm, componentCategories), isFavoriteEnabled);

                    return eventInteractor.getComponentItems(realm, component.getId());
                })
                .flatMap(items -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, items)));
    }

    private void addCustomListDisposable(Disposable disposable) {
        customListUpdateDisposable.add(disposable);
    }

    private void clearCustomListDisposable() {
        customListUpdateDisposable.clear();
    }

    private synchronized void executeListTask(long componentId) {
        // Looks the component up through ComponentHelper rather than the presenter's Realm; when
        // it is null nothing is scheduled and any pending reload stays in place.
        Component component = ComponentHelper.getComponent(componentId);

        if (component != null) {
            // clear() on a CompositeDisposable disposes the pending timer, so two events 300 ms
            // apart give one reload about 750 ms after the second.
            clearCustomListDisposable();

            addCustomListDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(fetchCustomListComponentTask(component))
                    .subscribeWith(new FrameSingleObserver<ArrayList<Item>>() {
                        @Override
                        public void onSuccess(ArrayList<Item> list) {
                            super.onSuccess(list);

                            view.fillItemList(list);
                        }
                    }));
        }
    }

    @Override
    public synchronized void executeOrder() {
        // A new call clears the earlier timer first, so several calls in quick succession end in
        // one reFilter one second after the last call.
        clearListOperationsDisposable();

        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new FrameCompletableObserver() {

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        view.reFilter();
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleUpdate(UpdateItemListEvent updateItemListEvent) {
        Logger.d(TAG, "handleUpdate() called with: updateItemListEvent = [" + updateItemListEvent + "]");

        // Events whose parent id differs from the shown component are ignored.
        if (view.getComponentId() == updateItemListEvent.getParentId()) {
            executeListTask(view.getComponentId());
        }
    }

    @Subscribe
    protected synchronized void handleUpdateListItemEvent(UpdateListItemEvent updateListItemEvent) {
        Logger.d(TAG, "handleUpdateListItemEvent() called with: updateListItemEvent = [" + updateListItemEvent + "]");

        // The single item is updated in the view at once; a full reload follows only when it was
        // not removed.
        view.updateItem((Item) updateListItemEvent.getObject(), updateListItemEvent.isRemoved());

        if (!updateListItemEvent.isRemoved()) {
            executeListTask(view.getComponentId());
        }
    }
}
