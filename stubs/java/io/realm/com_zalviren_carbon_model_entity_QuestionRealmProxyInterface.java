// Stand-in for the accessor interface Realm's annotation processor generates for Question.
package io.realm;

public interface com_zalviren_carbon_model_entity_QuestionRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$body();

    void realmSet$body(String value);

    String realmGet$status();

    void realmSet$status(String value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    com.zalviren.carbon.model.entity.Profile realmGet$profile();

    void realmSet$profile(com.zalviren.carbon.model.entity.Profile value);
}
