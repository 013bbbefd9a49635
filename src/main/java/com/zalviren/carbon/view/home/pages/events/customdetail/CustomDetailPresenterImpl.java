/*
 * Drives the item detail screen. It reads items from Realm, loads linked sessions and items,
 * groups video rooms by component, and sends bookmark, note and contact requests through
 * ItemInteractor, with results delivered to CustomDetailView. Every Rx chain is registered with
 * addDisposable or addUpdateItemDisposable. Bookmark and note results refresh the view through
 * updateItem and also post an UpdateListItemEvent. handleUpdateListItemEvent handles such events
 * for the shown item: it waits 750 ms, re-sorts the item and then refreshes the view.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.LinkedVideoRoomListHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<CustomDetailView>
        implements CustomDetailPresenter {

    private final EventInteractor eventInteractor;
    private final ItemInteractor itemInteractor;

    public CustomDetailPresenterImpl(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        this.eventInteractor = eventInteractor;
        this.itemInteractor = itemInteractor;
    }

    /**
     * Loads the items listed in item.getItemIds on a new thread and hands them to the view on the
     * main thread. The view call runs inside flatMapCompletable, so a failure there reaches the
     * caller's observer as an error.
     */
    private Completable prepareLinkedItemListTask(long eventId, Item item) {
        return ListItemHelper.getLinkedItemList(eventInteractor, eventId, item.getItemIds())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function<List<Item>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<Item> list) {
                        view.fillItemList(list);
                        return Completable.complete();
                    }
                });
    }

    /**
     * Follows the same pattern as the linked item task, but for item.getSessionIds and
     * fillSessionList.
     */
    private Completable prepareLinkedSessionListTask(long eventId, Item item) {
        return SessionHelper.getLinkedSessionList(eventInteractor, eventId, item.getSessionIds())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function<List<Session>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<Session> list) {
                        view.fillSessionList(list);
                        return Completable.complete();
                    }
                });
    }

    /**
     * Skips null items and items whose string form equals that of the currently shown item, so an
     * unchanged item is not redrawn. Exceptions are logged and not rethrown, so a failing view
     * update does not reach the observer that called this method.
     */
    private synchronized void updateItem(Item item) {
        try {
            if (item == null || ListUtils.equalsToString(item, view.getItem())) {
                return;
            }

            view.updateItem(item);
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
        }
    }

    @Override
    public void executeLinkedList(long eventId, Item item) {
        // andThen starts the item task only after the session task completes. setupRestOfViews
        // runs only after both tasks finish. An error in the session task skips the item task and
        // setupRestOfViews.
        addDisposable(prepareLinkedSessionListTask(eventId, item)
                .andThen(prepareLinkedItemListTask(eventId, item))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        CustomDetailPresenterImpl.this.view.setupRestOfViews(item);
                    }
                }));
    }

    @Override
    public void fetchItem(long itemId) {
        // Reads the item by id on a new thread and turns a missing row into a NullPointerException
        // error. On error, the chain waits 750 ms on the main thread and then re-emits the error.
        // The observer then calls onBackPressed, which leaves the screen.
        addDisposable(Single.create(new SingleOnSubscribe<Item>() {
            @Override
            public void subscribe(SingleEmitter<Item> emitter) throws Exception {
                // The Realm instance is opened on the subscribing thread and closed when the block
                // ends, after the emitter has been called.
                try (Realm realm = Realm.getDefaultInstance()) {
                    Item item = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item.class, itemId);

                    if (item != null) {
                        emitter.onSuccess(item);
                    } else {
                        emitter.onError(new NullPointerException("Could not fetch item with id: " + itemId));
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                // Delay the error before it reaches the observer
                .onErrorResumeNext(e -> Completable
                        .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(Single.error(e)))
                .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true) {
                    @Override
                    public void onSuccess(Item item) {
                        super.onSuccess(item);
                        CustomDetailPresenterImpl.this.view.updateItem(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomDetailPresenterImpl.this.view.onBackPressed();
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleUpdateListItemEvent(final UpdateListItemEvent updateListItemEvent) {
        Logger.d(TAG, "handleUpdateListItemEvent() called with: updateListItemEvent = [" + updateListItemEvent + "]");

        if (updateListItemEvent.isRemoved()) {
            return;
        }

        Item item = updateListItemEvent.getObject();

        if (item == null || !item.equals(view.getItem()) || updateListItemEvent.isRemoved()) {
            return;
        }

        clearUpdateItemDisposable();

        addUpdateItemDisposable(Completable
                .timer(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                .andThen(Single.fromCallable(() -> item))
                .flatMap((Function<Item, SingleSource<Item>>) on -> {
                    // The sort runs on the computation thread, because the timer emits there, and
                    // happens before observeOn moves the result to the main thread. The same item
                    // object is passed on after sorting.
                    ListItemHelper.prepareItemWithInternalSort(on);
                    return Single.just(on);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<Item>() {
                    @Override
                    public void onSuccess(Item item) {
                        super.onSuccess(item);
                        // The update goes through updateItem, so an item whose string form is
                        // unchanged does not trigger a redraw.
                        CustomDetailPresenterImpl.this.updateItem(item);
                    }
                }));
    }

    @Override
    public void itemContact(long eventId, long componentId, long itemId) {
        // On completion, the view is told that the email action succeeded.
        addDisposable(itemInteractor.itemContact(eventId, componentId, itemId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        CustomDetailPresenterImpl.this.view.setEmailActionSuccess();
                    }
                }));
    }

    @Override
    public void prepareAndFillVideoRoomList(final List<VideoRoom> videoRoomList) {
        // Does nothing when offline. A room whose component is not found is dropped before
        // grouping. For example, if ComponentHelper finds component 5 but not component 9, a room
        // in 9 never reaches the view. componentMap is keyed by component id so each group can be
        // matched back to its Component.
        if (!NetworkUtil.isOnline()) {
            return;
        }

        if (ListUtils.isListNotEmpty(videoRoomList)) {
            final ArrayList<VideoRoom> validVideoRoomList = new ArrayList<>();
            final HashMap<Long, Component> componentMap = new HashMap<>();

            for (VideoRoom videoRoom : videoRoomList) {
                Component component = ComponentHelper.getComponent(videoRoom.getComponentId());

                if (component != null) {
                    componentMap.put(component.getId(), component);
                    validVideoRoomList.add(videoRoom);
                }
            }

            LinkedHashMap<Long, List<VideoRoom>> videoRoomMap = LinkedVideoRoomListHelper.separateVideoRoomListByComponent(componentMap, validVideoRoomList);

            for (Long aLong : videoRoomMap.keySet()) {
                List<VideoRoom> videoRooms = videoRoomMap.get(aLong);

                if (ListUtils.isListNotEmpty(validVideoRoomList)) {
                    Component component = componentMap.get(aLong);

                    if (component != null && videoRooms != null) {
                        // Each group becomes one fragment, and that fragment receives its own
                        // ArrayList copy of the group's rooms.
                        view.addVideoRoomListFragment(component, new ArrayList<>(videoRooms));
                    }
                }
            }
        }
    }

    @Override
    public void updateBookmarkStatus(long eventId, long componentId, long itemId, boolean isStarred) {
        // Bookmark and note changes share ItemObserver, so both refresh the view and broadcast the
        // same event.
        addDisposable(itemInteractor.updateBookmarkStatus(eventId, componentId, itemId, isStarred)
                .subscribeWith(new ItemObserver()));
    }

    @Override
    public void updateNote(long eventId, long componentId, long itemId, String newNote) {
        addDisposable(itemInteractor.updateNote(eventId, componentId, itemId, newNote)
                .subscribeWith(new ItemObserver()));
    }

    /**
     * Handles a successful bookmark or note change. It first refreshes this screen through
     * updateItem, then posts an UpdateListItemEvent carrying the returned item on eventBusManager
     * for other subscribers.
     */
    private class ItemObserver extends WorkerDisposableSingleObserver<Item> {

        ItemObserver() {
            super(CustomDetailPresenterImpl.this.view, true);
        }

        @Override
        public void onSuccess(Item item) {
            super.onSuccess(item);
            CustomDetailPresenterImpl.this.updateItem(item);
            eventBusManager.post(new UpdateListItemEvent(item));
        }
    }

}
