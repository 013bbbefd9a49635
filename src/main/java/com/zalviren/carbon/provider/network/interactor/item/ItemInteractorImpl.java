/*
 * Sends item actions to the server through an item service that arrives as a Single, then merges
 * each reply into the item stored in Realm. The actions are recording a contact and updating a
 * bookmark, a note or a rating. Each update builds its request inside fromCallable and waits for
 * the service to emit. It sends the request and takes the first response as a Single. It then
 * decodes an ItemExchange and hands it to handleItemExchange, which loads the item by id from the
 * default Realm, attaches the exchange and saves it. The item must already be stored locally, or
 * the chain fails.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.ItemService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

public class ItemInteractorImpl implements ItemInteractor {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Every method flatMaps over this Single, so no request leaves until a service has been
     * emitted for that subscription.
     */
    private final Single<ItemService> itemServiceSingle;

    public ItemInteractorImpl(Single<ItemService> itemServiceSingle) {
        this.itemServiceSingle = itemServiceSingle;
    }

    @Override
    public Completable itemContact(long eventId, long componentId, long itemId) {
        // Only success or failure reaches the caller, because the response body is dropped. An
        // empty response stream becomes an error through singleOrError.
        return itemServiceSingle.flatMap(service ->
                service.itemContactJsonApi(eventId, componentId, itemId).singleOrError()
        ).ignoreElement();
    }

    @Override
    public Single<Item> updateBookmarkStatus(long eventId, long componentId, long itemId, boolean isBookmark) {
        // Because the request is built in fromCallable, nothing is created until subscription. The
        // cast assumes the payload is an ItemExchangeJsonApi; any other type surfaces as a
        // ClassCastException error in the stream.
        return Single.fromCallable(() -> new BaseBookmarkRequest(isBookmark)).flatMap(baseBookmarkRequest ->
                itemServiceSingle.flatMap(service ->
                        service.updateBookmarkStatusJsonApi(eventId, componentId, itemId, baseBookmarkRequest).singleOrError()
                )).flatMap(itemExchangeJsonApiCarbonDocument ->
                handleItemExchange(itemId, ItemExchange.fromJsonApi((ItemExchangeJsonApi) itemExchangeJsonApiCarbonDocument.get()))
        );
    }

    @Override
    public Single<Item> updateNote(long eventId, long componentId, long itemId, String note) {
        return Single.fromCallable(() -> new BaseNoteRequest(note)).flatMap(baseNoteRequest ->
                itemServiceSingle.flatMap(service ->
                        service.updateNoteJsonApi(eventId, componentId, itemId, baseNoteRequest).singleOrError()
                )).flatMap(itemExchangeJsonApiCarbonDocument ->
                handleItemExchange(itemId, ItemExchange.fromJsonApi((ItemExchangeJsonApi) itemExchangeJsonApiCarbonDocument.get()))
        );
    }

    @Override
    public Single<Item> updateRate(long eventId, long componentId, long itemId, RatingDetailItem ratingDetail) {
        return Single.fromCallable(() -> {
            BaseRateRequest baseRateRequest = new BaseRateRequest();
            // The cast drops any fractional part of the user rating, so a rating of 3.7 would be
            // sent as 3.
            baseRateRequest.setRating((int) ratingDetail.getUserRating());
            baseRateRequest.setRatingAnonymous(ratingDetail.isRateAnonymously());
            // Review text is sent only when reviews are enabled; otherwise the field is null.
            baseRateRequest.setReview(ratingDetail.isReviewEnabled() ? ratingDetail.getUserReview() : null);
            return baseRateRequest;
        }).flatMap(baseRateRequest ->
                itemServiceSingle.flatMap(service ->
                        service.updateRatingJsonApi(eventId, componentId, itemId, baseRateRequest).singleOrError()
                )).flatMap(baseSingleDocument -> {
                    ItemExchangeRateJsonApi itemExchangeRateJsonApi = (ItemExchangeRateJsonApi) baseSingleDocument.get();
                    return handleItemExchange(itemId,
                            ItemExchange.fromJsonApi(itemExchangeRateJsonApi)).flatMap(item -> {
                        // After the exchange is saved, the average rating and rating count from
                        // the reply are copied onto the item and saved again asynchronously. With
                        // no rate part, the item from handleItemExchange is returned unchanged.
                        BaseRateJsonApi baseRateJsonApi = itemExchangeRateJsonApi.getItemRateJsonApi();
                        if (baseRateJsonApi != null) {
                            item.setAverageRating(baseRateJsonApi.getAverageRating());
                            item.setRatingCount(baseRateJsonApi.getRatingCount());
                            return RealmInteractorImpl.copyToRealmOrUpdateAsync(item);
                        } else {
                            return Single.just(item);
                        }
                    });
                }
        );
    }

    private Single<Item> handleItemExchange(long itemId, @Nullable ItemExchange itemExchange) {
        return Single.create(emitter -> {
            // The Realm instance is opened and closed within this block, on whichever thread
            // subscribes. The emitted item is the one returned by getAndCopyFromRealmById.
            try (Realm realm = Realm.getDefaultInstance()) {
                Item item = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item.class, itemId);
                // A missing local item fails the chain with a NullPointerException, even though
                // the server call has already succeeded.
                if (item == null) {
                    emitter.onError(new NullPointerException("item is null with id: " + itemId));
                    return;
                }

                // A null exchange leaves the stored item untouched, but the item is still emitted.
                if (itemExchange != null) {
                    item.setItemExchange(itemExchange);
                    RealmInteractorImpl.copyToRealmOrUpdateSync(item);
                }

                emitter.onSuccess(item);
            }
        });
    }
}
