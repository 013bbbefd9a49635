// Stand-in for Realm Java's io.realm.RealmAsyncTask (the real library can't be had here).
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
