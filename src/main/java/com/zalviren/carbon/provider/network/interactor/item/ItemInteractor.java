package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The user's own data on an event item: bookmark, note, rating, and contacting the item.
 */
public interface ItemInteractor {

    Completable itemContact(long eventId, long componentId, long itemId);

    Single<Item> updateBookmarkStatus(long eventId, long componentId, long itemId, boolean isBookmark);

    Single<Item> updateNote(long eventId, long componentId, long itemId, String note);

    Single<Item> updateRate(long eventId, long componentId, long itemId, RatingDetailItem ratingDetail);
}
