package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The user's own data on an event item: bookmark, note, rating, and contacting the item.
 */
public interface ItemInteractor {

    Completable itemContact(long orgId, long eventId, long itemId);

    Single<Item> updateBookmarkStatus(long orgId, long eventId, long itemId, boolean isBookmark);

    Single<Item> updateNote(long orgId, long eventId, long itemId, String note);

    Single<Item> updateRate(long orgId, long eventId, long itemId, RatingDetailItem ratingDetail);
}
