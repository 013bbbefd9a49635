/*
 * Keeps one link of a property group in Realm and exposes it through CommonItemCallback and
 * OpenUrlItem. Gson and Moshi both map the snake_case keys onto the fields. The picture flag is
 * stored as a boxed Boolean, while the interface getter returns a primitive, with null read as
 * false.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;
import com.zalviren.carbon.model.base.CommonItemCallback;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One link of a property group of a session or an item. Equality goes by id.
 */
@RealmClass
public class Property implements RealmModel, CommonItemCallback, OpenUrlItem {

    /**
     * Stays -1 until it is set.
     */
    @PrimaryKey
    private long id = -1;

    private String name;

    private String url;

    @SerializedName("web_platform")
    @Json(name = "web_platform")
    private String webPlatform;

    @SerializedName("picture_url")
    @Json(name = "picture_url")
    private String pictureUrl;

    @SerializedName("picture_alt_text")
    @Json(name = "picture_alt_text")
    private String pictureAltText;

    /**
     * Boxed, so it holds null if setPictureIsDecorative(null) is called; the getter below turns
     * that into false.
     */
    @SerializedName("picture_is_decorative")
    @Json(name = "picture_is_decorative")
    private Boolean pictureIsDecorative = false;

    /**
     * Stored as is; nothing here sorts by it.
     */
    @SerializedName("order_value")
    @Json(name = "order_value")
    private int orderValue;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    @Override
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String getPictureAltText() {
        return pictureAltText;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    /**
     * Accepts null, unlike what the primitive getter returns.
     */
    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * Boolean.TRUE.equals gives true only for TRUE, so both null and FALSE give false.
     */
    @Override
    public boolean getPictureIsDecorative() {
        return Boolean.TRUE.equals(pictureIsDecorative);
    }

    /**
     * Only the id counts; hashCode hashes the same id to match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Property && ((Property) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
