/*
 * Realm model keeping one list of Event rows, keyed by the value CarbonAppInfoHelper.getAppId()
 * returns when the object is built. getEvents hands out the live RealmList, and setEvents refills
 * that same list instead of swapping in a new one. The realmGet$ and realmSet$ methods are the
 * field accessors that a Realm proxy subclass overrides.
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
import io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@RealmClass
public class RealmFeaturedEvents implements RealmModel,
        com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxyInterface {

    @PrimaryKey
    private int id;

    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> events;

    public RealmFeaturedEvents() {
        this(new RealmList<Event>());
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmFeaturedEvents(RealmList<Event> events) {
        // The context is injected before the realmSet$ calls below, so that on a proxy subclass
        // those overridden setters already have their object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(CarbonAppInfoHelper.getAppId());
        realmSet$events(events);
    }

    public List<Event> getEvents() {
        return realmGet$events();
    }

    public void setEvents(List<Event> events) {
        // The list is refilled in place: a null or empty argument leaves an empty list. Passing
        // back the list that getEvents returned also leaves it empty, since clear runs on that
        // same object before addAll.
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
