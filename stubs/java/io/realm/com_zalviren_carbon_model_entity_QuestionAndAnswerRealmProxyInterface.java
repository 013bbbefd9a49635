// Stand-in for the accessor interface Realm's annotation processor generates for QuestionAndAnswer.
package io.realm;

public interface com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    Long realmGet$targetId();

    void realmSet$targetId(Long value);

    String realmGet$targetType();

    void realmSet$targetType(String value);

    boolean realmGet$isEnabled();

    void realmSet$isEnabled(boolean value);

    boolean realmGet$isModerationEnabled();

    void realmSet$isModerationEnabled(boolean value);

    boolean realmGet$isAnonymousEnabled();

    void realmSet$isAnonymousEnabled(boolean value);
}
