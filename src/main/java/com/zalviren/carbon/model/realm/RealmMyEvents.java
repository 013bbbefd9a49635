/*
 * Realm model for a single list of Event rows, whose primary key is set from
 * CarbonAppInfoHelper.getAppId() in the constructor and can later be changed through setId.
 * getEvents returns the live RealmList, and setEvents clears and refills it. The realmGet$ and
 * realmSet$ pairs are what a Realm proxy subclass overrides to reach stored data.
 */
package com.zalviren.carbon.model.realm;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@RealmClass
public class RealmMyEvents implements RealmModel, com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface {

    @PrimaryKey
    private int id;

    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> events;

    public RealmMyEvents() {
        this(new RealmList<Event>());
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmMyEvents(RealmList<Event> events) {
        // This must come before the realmSet$ calls, which a proxy subclass overrides and which
        // need its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(CarbonAppInfoHelper.getAppId());
        realmSet$events(events);
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * This replaces the key that the constructor took from getAppId.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public List<Event> getEvents() {
        return realmGet$events();
    }

    public void setEvents(List<Event> events) {
        // The existing RealmList is reused, and one is created only if the field is null. For
        // example, setEvents(null) ends with an empty list, and passing in the list that getEvents
        // returned empties it, because clear runs before addAll.
        if (realmGet$events() == null) {
            realmSet$events(new RealmList<>());
        }
        realmGet$events().clear();
        if (ListUtils.isListNotEmpty(events)) {
            realmGet$events().addAll(events);
        }
    }

    @Override
    public RealmList realmGet$events() {
        return events;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$events(RealmList events) {
        this.events = events;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
