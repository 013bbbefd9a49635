/*
 * Maps a social-network account from its JsonApi form into a Realm entity tied to a component by
 * componentId. The list form of fromJsonApi hands each entry to the single form and keeps only the
 * entries that come back non-null. getComponent resolves the owning component through
 * ComponentHelper on every call. Equality and hashing both go by id only, so a set or map keeps
 * one account per id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.List;

/**
 * An account of the event on a social network, listed by a follow-us component. Equality goes by
 * id.
 */
@RealmClass
public class SocialAccount implements RealmModel, GlobalSearchItem, ComponentChild {

    /**
     * Stays -1 until a constructor or setter gives a real id; since equals compares only id, two
     * accounts both still at -1 count as equal.
     */
    @PrimaryKey
    private long id = -1;

    @Index
    @SerializedName("component_id")
    private long componentId = -1;

    /**
     * The network: 1 facebook, 2 twitter, 3 instagram, ... as for profile accounts.
     */
    @SerializedName("type_id")
    private int typeId = -1;

    /**
     * The user name, address or url on that network.
     */
    private String detail = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    /**
     * The stored follow-us component, or null when it is not stored.
     */
    @Nullable
    @Override
    public Component getComponent() {
        // No component reference is held on the entity, so each call asks ComponentHelper again by
        // componentId.
        return ComponentHelper.getComponent(componentId);
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public SocialAccount() {
    }

    public SocialAccount(long id) {
        this.id = id;
    }

    @Override
    public int getSearchItemType() {
        return 5;
    }

    @Nullable
    public static SocialAccount fromJsonApi(@Nullable SocialAccountJsonApi socialAccountJsonApi) {
        if (socialAccountJsonApi != null) {
            String id = socialAccountJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                // Long.parseLong throws NumberFormatException on an id that is present but not
                // numeric, such as "12a"; only a null or empty id turns into null.
                SocialAccount socialAccount = new SocialAccount(Long.parseLong(id));
                socialAccount.setComponentId(socialAccountJsonApi.getComponentId());
                socialAccount.setTypeId(socialAccountJsonApi.getTypeId());
                String detail = socialAccountJsonApi.getDetail();
                // A missing detail becomes an empty string, so getDetail never gives null on a
                // converted account.
                socialAccount.setDetail(detail != null ? detail : "");
                return socialAccount;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<SocialAccount> fromJsonApi(@Nullable List<? extends SocialAccountJsonApi> inputJsonApiList) {
        // The result is a new list, empty rather than null when the input is null; entries keep
        // their input order and duplicates by id are not merged.
        List<SocialAccount> socialAccountList = new ArrayList<>();
        if (inputJsonApiList != null) {
            for (SocialAccountJsonApi socialAccountJsonApi : inputJsonApiList) {
                SocialAccount socialAccount = fromJsonApi(socialAccountJsonApi);
                if (socialAccount != null) {
                    socialAccountList.add(socialAccount);
                }
            }
        }
        return socialAccountList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SocialAccount && ((SocialAccount) o).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps the two consistent.
        return Long.hashCode(id);
    }
}
