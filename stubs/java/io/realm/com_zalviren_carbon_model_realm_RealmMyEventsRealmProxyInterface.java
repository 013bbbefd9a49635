// Stand-in for the accessor interface Realm's annotation processor generates for RealmMyEvents.
package io.realm;

public interface com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface {
    RealmList realmGet$events();

    void realmSet$events(RealmList value);

    int realmGet$id();

    void realmSet$id(int value);
}
