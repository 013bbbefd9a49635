/*
 * Stores one attendee's bookmark, note, rating and review for a single item as a Realm row. The
 * row is keyed by its own id and linked to the item through the indexed itemId. fromJsonApi turns
 * a JSON:API resource into an unmanaged instance, and the list version applies it to each entry.
 * toString lists every field, and Item.toString embeds it, so any change here also changes how the
 * owning item prints.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.List;

/**
 * The current attendee's state for one item: bookmarked or not, the note and the rating.
 */
@RealmClass
public class ItemExchange implements RealmModel {

    /**
     * Own primary key, separate from itemId; -1 while no id is set.
     */
    @PrimaryKey
    private long id = -1;

    /**
     * Id of the Item this state belongs to; indexed for lookups by item.
     */
    @Index
    @SerializedName("item_id")
    private long itemId = -1;

    private boolean bookmark;

    private String note;

    private float rating;

    private String review;

    @SerializedName("is_rating_anonymous")
    private boolean isRatingAnonymous;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public boolean isRatingAnonymous() {
        return isRatingAnonymous;
    }

    public void setRatingAnonymous(boolean isRatingAnonymous) {
        this.isRatingAnonymous = isRatingAnonymous;
    }

    /**
     * Returns null for a null resource or an id that fails TextUtilsFrame.isNotEmpty. A
     * non-numeric id such as "x1" makes Long.parseLong throw NumberFormatException, which reaches
     * the caller.
     */
    @Nullable
    public static ItemExchange fromJsonApi(@Nullable ItemExchangeJsonApi itemExchangeJsonApi) {
        if (itemExchangeJsonApi != null) {
            String id = itemExchangeJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                ItemExchange itemExchange = new ItemExchange();
                itemExchange.setId(Long.parseLong(id));
                itemExchange.setItemId(itemExchangeJsonApi.getItemId());
                itemExchange.setBookmark(itemExchangeJsonApi.isBookmark());
                itemExchange.setNote(itemExchangeJsonApi.getNote());
                itemExchange.setRating(itemExchangeJsonApi.getRating());
                itemExchange.setReview(itemExchangeJsonApi.getReview());
                itemExchange.setRatingAnonymous(itemExchangeJsonApi.isRatingAnonymous());
                return itemExchange;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<ItemExchange> fromJsonApi(@Nullable List<? extends ItemExchangeJsonApi> inputJsonApiList) {
        List<ItemExchange> itemExchangeList = new ArrayList<>();
        // Only null is checked here. An empty list simply gives an empty result, and null elements
        // are dropped because the single converter returns null for them.
        if (inputJsonApiList != null) {
            for (ItemExchangeJsonApi itemExchangeJsonApi : inputJsonApiList) {
                ItemExchange itemExchange = fromJsonApi(itemExchangeJsonApi);
                if (itemExchange != null) {
                    itemExchangeList.add(itemExchange);
                }
            }
        }
        // Never null, and in input order.
        return itemExchangeList;
    }

    @Override
    public String toString() {
        return "ItemExchange{id=" + id + ", itemId=" + itemId + ", bookmark=" + bookmark + ", note=" + note
                + ", rating=" + rating + ", review=" + review + ", isRatingAnonymous=" + isRatingAnonymous + "}";
    }
}
