package com.zalviren.carbon.model.realm;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A conversation whose notifications the user has muted: a row exists only for muted
 * conversations.
 */
@RealmClass
public class MutedConversation implements RealmModel {

    /**
     * The conversation's Firestore id.
     */
    @PrimaryKey
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
