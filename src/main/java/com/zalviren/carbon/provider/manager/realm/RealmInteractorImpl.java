/*
 * Wraps the default Realm database in static helpers and in the RealmInteractor methods. The
 * helpers cover copy-or-update writes (sync and async), lookups by id or by class, detached
 * copies, change-listener handling and reflective cascading deletes. The constructor initialises
 * Realm and installs the default configuration, and every helper that calls
 * Realm.getDefaultInstance relies on that setup. Most helpers open a default instance, do their
 * work and close it in try-with-resources or finally. The Rx wrappers report commit or failure
 * through their emitters, and the interface methods delegate to copyToRealmOrUpdateAsync, a
 * transaction helper or an async transaction.
 */
package com.zalviren.carbon.provider.manager.realm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.RealmMigrations;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.error.ReOpenAppManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RealmInteractorImpl implements RealmInteractor {

    /**
     * Tag passed to every Logger, Log and BreadcrumbHelper call in the class; it is static and not
     * final, so a reassignment changes the tag for all callers.
     */
    protected static String TAG = "RealmInteractorImpl";

    /**
     * Deletes the object of the given class with the given id, together with the objects it references.
     *
     * @param inputClass : model
     * @param id         : id of the model
     * @param <T>        generic type of RealmModel
     */
    public static <T extends RealmModel> void deleteFromRealmById(Class<T> inputClass, long id) {
        Logger.d(TAG, "deleteFromRealmById() called with: inputClass = [" + inputClass + "], id = [" + id + "]");
        // The instance is closed when the try block ends. The nested deleteCascade(T) opens its
        // own default instance for the write.
        try (Realm instance = Realm.getDefaultInstance()) {
            deleteFromRealmById(instance, inputClass, id);
        }
    }

    /**
     * The passed realm is used only to find the object. The deletion goes through
     * deleteCascade(T), which opens a default instance and starts a transaction only if that
     * instance is not already in one.
     */
    public static <T extends RealmModel> void deleteFromRealmById(Realm realm, Class<T> inputClass, long id) {
        Logger.d(TAG, "deleteFromRealmById() called with: inputClass = [" + inputClass + "], id = [" + id + "]");
        // Matches on a field literally named "id" and takes the first hit. No match gives null,
        // and deleteCascade returns at once on null.
        T inputObject = realm.where(inputClass).equalTo("id", id).findFirst();
        deleteCascade(inputObject);
    }

    /**
     * Deletes every element of the list in one transaction when none is running, so a failure
     * part-way cancels the whole list. Inside a running transaction the elements join that
     * transaction instead.
     */
    public static <T extends RealmModel> void deleteCascade(List<T> inputList) {
        Realm instance = Realm.getDefaultInstance();
        try {
            // to be safety in case if realm class on transaction then we cannot fire another transaction while one is progress
            if (instance.isInTransaction()) {
                deleteCascade(instance, inputList);
            } else {
                instance.executeTransaction(realm -> deleteCascade(realm, inputList));
            }
        } finally {
            // Closing in finally balances getDefaultInstance even when a deletion throws.
            instance.close();
        }
    }

    /**
     * Expects the realm to be in a transaction already. A null or empty list deletes nothing, and
     * each element is cascaded in list order.
     */
    public static <T extends RealmModel> void deleteCascade(Realm realm, List<T> inputList) {
        if (ListUtils.isListNotEmpty(inputList)) {
            for (T inputObject : inputList) {
                deleteCascade(realm, inputObject);
            }
        }
    }

    /**
     * Single-object counterpart of the list method above: it reuses a running transaction or wraps
     * the cascade in a new one, then closes the instance.
     */
    public static <T extends RealmModel> void deleteCascade(T inputObject) {
        Realm instance = Realm.getDefaultInstance();
        try {
            // to be safety in case if realm class on transaction then we cannot fire another transaction while one is progress
            if (instance.isInTransaction()) {
                deleteCascade(instance, inputObject);
            } else {
                instance.executeTransaction(realm -> deleteCascade(realm, inputObject));
            }
        } finally {
            instance.close();
        }
    }

    /**
     * Deletes the object and, through reflection, every RealmModel and RealmList field it holds.
     *
     * @param realm       realm instance the deletion runs in
     * @param inputObject object to delete
     * @param <T>         generic type of RealmModel
     */
    public static <T extends RealmModel> void deleteCascade(Realm realm, T inputObject) {
        if (Objects.isNull(inputObject))
            return;

        // Recorded before anything is deleted, because the final step must know whether the
        // caller's own object is live (delete it directly) or detached (look it up by primary
        // key).
        boolean isManaged = RealmObject.isManaged(inputObject);

        T copyRealmModel;
        // copyFromRealm yields an unmanaged instance of the model class whose declared fields hold
        // the stored values, which the reflection below reads. Its nested objects are unmanaged
        // too, so each child later takes the primary-key path.
        if (isManaged && RealmObject.isValid(inputObject))
            // deleting complete Object using copied realmObject
            copyRealmModel = copyObjectProperties(realm, inputObject);
        else
            copyRealmModel = inputObject;

        // copyObjectProperties returns null when the copy fails, and then nothing at all is
        // deleted.
        if (Objects.isNull(copyRealmModel))
            return;

        // getDeclaredFields returns only the class's own fields. Fields inherited from a
        // superclass are neither cascaded nor checked for a primary key.
        Field[] fields = copyRealmModel.getClass().getDeclaredFields();
        RealmModel realmModel = null;
        Field primaryKeyField = null;
        for (Field field : fields) {
            try {

                // Checked before the skip test below, so a primitive key such as a long id is
                // still remembered for the final lookup.
                if (field.isAnnotationPresent(PrimaryKey.class))
                    primaryKeyField = field;

                Class<?> fieldType = field.getType();

                // no need to delete for primitive types
                // no need to delete for fields marked as SkipDelete
                // no need to delete for fields marked as Ignore
                if (fieldType.isPrimitive()
                        || field.isAnnotationPresent(SkipDelete.class)
                        || field.isAnnotationPresent(Ignore.class))
                    continue;

                // A nested model is deleted before its parent (depth first), so the parent's
                // reference is read while it still exists.
                if (RealmModel.class.isAssignableFrom(fieldType)) {

                    try {
                        field.setAccessible(true);
                        Object object = field.get(copyRealmModel);
                        // A null field fails the instanceof test and is skipped.
                        if (object instanceof RealmModel)
                            deleteCascade(realm, (RealmModel) object);
                    } catch (Exception e) {
                        Log.e(TAG, "delete: RealmObject " + fieldType.getSimpleName(), e);
                    }
                } else if (RealmList.class.isAssignableFrom(fieldType)) {

                    try {
                        field.setAccessible(true);
                        RealmList realmList = (RealmList) field.get(copyRealmModel);
                        // A null list is skipped.
                        if (Objects.nonNull(realmList))
                            for (Object object : realmList)
                                if (object instanceof RealmModel)
                                    deleteCascade(realm, (RealmModel) object);
                                else
                                    break;
                    } catch (Exception e) {
                        Log.e(TAG, "delete: RealmList " + fieldType.getSimpleName(), e);
                    }
                }

            } catch (Exception e) {
                // Failures are logged per field and the loop goes on, so fields after a failing
                // one are still cascaded.
                Log.e(TAG, "delete: Exception declared fields loop ", e);
            }
        }

        // Runs only after every child has been handled, so the parent row is removed last.
        try {
            if (isManaged) {
                // a managed input object can be deleted directly
                RealmObject.deleteFromRealm(inputObject);
            } else if (Objects.nonNull(primaryKeyField)) {
                // an unmanaged object is looked up by its primary key and the stored one is deleted
                primaryKeyField.setAccessible(true);

                // The key's declared type picks the matching equalTo overload. For example, a Long
                // key of 42 on field "id" becomes equalTo("id", (Long) 42). Key types not listed
                // below leave realmModel null.
                Class<?> fieldType = primaryKeyField.getType();

                String fieldName = primaryKeyField.getName();

                // Read from inputObject, which on this branch is the same unmanaged object the
                // fields were read from.
                Object object1 = primaryKeyField.get(inputObject);

                // A null key value skips the lookup, so nothing is deleted for this object.
                if (Objects.nonNull(object1)) {
                    if (Date.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Date) object1).findFirst();
                    else if (String.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (String) object1).findFirst();
                    else if (double.class.isAssignableFrom(fieldType) || Double.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Double) object1).findFirst();
                    else if (float.class.isAssignableFrom(fieldType) || Float.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Float) object1).findFirst();
                    else if (long.class.isAssignableFrom(fieldType) || Long.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Long) object1).findFirst();
                    else if (int.class.isAssignableFrom(fieldType) || Integer.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Integer) object1).findFirst();
                    else if (short.class.isAssignableFrom(fieldType) || Short.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Short) object1).findFirst();
                    else if (boolean.class.isAssignableFrom(fieldType) || Boolean.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Boolean) object1).findFirst();
                    else if (byte.class.isAssignableFrom(fieldType) || Byte.class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (Byte) object1).findFirst();
                    else if (byte[].class.isAssignableFrom(fieldType))
                        realmModel = realm.where(inputObject.getClass()).equalTo(fieldName, (byte[]) object1).findFirst();
                }

                // No stored row with that key means nothing to delete; this is not treated as an
                // error.
                if (Objects.nonNull(realmModel))
                    RealmObject.deleteFromRealm(realmModel);
            }
        } catch (Exception e) {
            // Errors in the final delete are logged and not rethrown, so the caller's transaction
            // goes on and commits whatever was deleted.
            Log.e(TAG, "delete: Exception end of operation isManaged: " + isManaged, e);
        }
    }

    /**
     * Writes the account through the async copy-or-update. It completes after the background
     * transaction commits, and the stored copy is discarded by ignoreElement.
     */
    @Override
    public Completable loadAccount(Account account) {
        return copyToRealmOrUpdateAsync(account).ignoreElement();
    }

    @Override
    public Completable saveUserAsync(final User user) {
        Logger.d(TAG, "saveUserAsync() called with: user = [" + user + "]");
        return copyToRealmOrUpdateAsync(user).ignoreElement();
    }

    @Override
    public Completable saveProfileAsync(Profile profile) {
        Logger.d(TAG, "saveProfileAsync() called with: profile = [" + profile + "]");
        return copyToRealmOrUpdateAsync(profile).ignoreElement();
    }

    @Override
    public Completable loadMyEvents(RealmMyEvents myEvents) {
        return copyToRealmOrUpdateAsync(myEvents).ignoreElement();
    }

    @Override
    public Completable loadFeaturedEvents(RealmFeaturedEvents featuredEvents) {
        return copyToRealmOrUpdateAsync(featuredEvents).ignoreElement();
    }

    /**
     * A RealmList is a List, so this binds to the list overload. An empty list completes at once
     * with nothing written, because that overload returns Single.just on empty input.
     */
    @Override
    public Completable loadAllEventList(RealmList<Event> realmList) {
        return copyToRealmOrUpdateAsync(realmList).ignoreElement();
    }

    /**
     * The session manager is passed to the generic RealmModel overload, so it is stored like any
     * model object.
     */
    @Override
    public Completable saveSessionAsync(final SessionManager sessionManager) {
        Logger.d(TAG, "saveSessionAsync() called with: sessionManager = [" + sessionManager + "]");
        return copyToRealmOrUpdateAsync(sessionManager).ignoreElement();
    }

    @Override
    public Completable deleteAccount(long accountId) {
        // Deletion runs in a background transaction. onComplete fires after commit, and a
        // transaction error reaches onError.
        return Completable.create(emitter -> {
            try (Realm instance = Realm.getDefaultInstance()) {

                instance.executeTransactionAsync(realm -> {
                    // findAll on "id" collects every matching account. None found leaves the
                    // transaction empty, and the Completable still completes.
                    RealmResults<Account> results = getRealmResultsById(realm, Account.class, accountId);
                    if (ListUtils.isListNotEmpty(results))
                        RealmInteractorImpl.deleteCascade(realm, results);
                }, emitter::onComplete, error -> emitter.onError(error));

            }
        });
    }

    /**
     * Deletes everything stored in the default realm.
     *
     * @return returns single completable for success or error
     */
    @Override
    public Completable deleteAll() {
        // Runs synchronously on the subscribing thread under the class lock of
        // executeRealmTransactionSync. Realm.deleteAll removes every object of every class in the
        // default realm.
        return continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm param) {
                param.deleteAll();
            }
        });
    }

    /**
     * Copies or updates the object in a synchronous transaction on the calling thread.
     */
    public static <T extends RealmModel> void copyToRealmOrUpdateSync(T inputObject) {
        // No error callback is passed, so a failed write is only logged and the caller is not
        // told.
        executeRealmTransactionSync(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm param) {
                RealmInteractorImpl.copyToRealmOrUpdateSync(param, inputObject);
            }
        });
    }

    /**
     * List form of the method above: the whole list is written in one synchronous transaction, and
     * failures are only logged.
     */
    public static <T extends RealmModel> void copyToRealmOrUpdateSync(List<T> inputList) {
        executeRealmTransactionSync(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm param) {
                RealmInteractorImpl.copyToRealmOrUpdateSync(param, inputList);
            }
        });
    }

    /**
     * Returns the managed copy, or null when the input fails RealmObject.isValid. Unmanaged
     * instances count as valid, so a detached object built in memory is written.
     */
    @Nullable
    public static <T extends RealmModel> T copyToRealmOrUpdateSync(Realm realm, T inputObject) {
        T output = null;

        if (RealmObject.isValid(inputObject))
            output = realm.copyToRealmOrUpdate(inputObject);
        else
            Logger.w(TAG, "copyToRealmOrUpdateSync: ", new NullPointerException("inputObject is not valid"));

        return output;
    }

    /**
     * A null or empty list returns null and logs a warning instead of writing.
     */
    @Nullable
    public static <T extends RealmModel> List<T> copyToRealmOrUpdateSync(Realm realm, List<T> inputList) {
        List<T> output = null;

        if (ListUtils.isListNotEmpty(inputList))
            output = realm.copyToRealmOrUpdate(inputList);
        else
            Logger.w(TAG, "copyToRealmOrUpdateSync: ", new NullPointerException("inputList is empty"));

        return output;
    }

    /**
     * Null input fails fast with an error Single and opens no Realm. On success the original
     * inputObject is emitted, not the managed copy.
     */
    public static <T extends RealmModel> Single<T> copyToRealmOrUpdateAsync(T inputObject) {
        if (inputObject == null) {
            final NullPointerException exception = new NullPointerException("inputObject is null");

            Logger.w(TAG, "copyToRealmOrUpdateAsync: ", exception);
            return Single.error(exception);
        }
        return Single.create((SingleOnSubscribe<T>) emitter -> {

            try (Realm instance = Realm.getDefaultInstance()) {

                instance.executeTransactionAsync(
                        realm -> {
                            // Rejects objects that are managed but no longer valid, for example
                            // deleted rows. Unmanaged inputs pass.
                            if (RealmObject.isValid(inputObject)) {
                                try {
                                    realm.copyToRealmOrUpdate(inputObject);
                                } catch (Exception e) {
                                    Logger.e(TAG, "copyToRealmOrUpdateAsync: ", e);

                                    emitter.onError(e);
                                }
                            } else {
                                emitter.onError(new RuntimeException("copyToRealmOrUpdateAsync: input object: " + inputObject + " is not valid"));
                            }
                        },
                        () -> emitter.onSuccess(inputObject),
                        emitter::onError
                );
            } catch (Exception e) {
                Logger.e(TAG, "copyToRealmOrUpdateAsync: ", e);

                emitter.onError(e);
            }
        });
    }

    /**
     * Null or empty input succeeds with a new empty ArrayList rather than an error. The exception
     * is only created for the warning log.
     */
    public static <T extends RealmModel> Single<List<T>> copyToRealmOrUpdateAsync(final List<T> inputObjects) {
        if (ListUtils.isListEmpty(inputObjects)) {
            final NullPointerException exception = new NullPointerException("inputObjects are empty");

            Logger.w(TAG, "copyToRealmOrUpdateAsync: ", exception);
            return Single.just(new ArrayList<>());
        }
        return Single.create((SingleOnSubscribe<List<T>>) emitter -> {

            try (Realm instance = Realm.getDefaultInstance()) {

                instance.executeTransactionAsync(
                        realm -> {
                            // Every element is checked before any write. The first invalid one
                            // emits an error and returns, so nothing from the list is copied.
                            for (T inputObject : inputObjects) {
                                if (!RealmObject.isValid(inputObject)) {
                                    emitter.onError(new RuntimeException("copyToRealmOrUpdateAsync: indexObject: "
                                            + inputObject + ", therefore inputObjects: " + inputObjects + "are not valid"));
                                    return;
                                }
                            }
                            try {
                                realm.copyToRealmOrUpdate(inputObjects);
                            } catch (Exception e) {
                                Logger.e(TAG, "copyToRealmOrUpdateAsync: ", e);

                                emitter.onError(e);
                            }
                        },
                        () -> emitter.onSuccess(inputObjects),
                        emitter::onError
                );
            } catch (Exception e) {
                Logger.e(TAG, "copyToRealmOrUpdateAsync: ", e);

                emitter.onError(e);
            }
        });
    }

    /**
     * Overloads fill missing callbacks with null. synchronized static takes the class lock, so
     * synchronous transactions from different threads run one after another.
     */
    public synchronized static void executeRealmTransactionSync(OnAsyncSetter<Realm> onAsyncSetter) {
        executeRealmTransactionSync(onAsyncSetter, null);
    }

    /**
     * Error-only variant: success is not reported, and the error callback may be null.
     */
    public synchronized static void executeRealmTransactionSync(OnAsyncSetter<Realm> onAsyncSetter, @Nullable OnAsyncSetter<Exception> onError) {
        executeRealmTransactionSync(onAsyncSetter, null, onError);
    }

    /**
     * This method executes the transaction synchronously on the calling thread
     *
     * @param onAsyncSetter work to run inside the transaction
     * @param onSuccess     called after the transaction finished
     * @param onError       called with the exception if the transaction failed
     */
    public synchronized static void executeRealmTransactionSync(OnAsyncSetter<Realm> onAsyncSetter,
                                                                @Nullable OnAsyncSetter<Void> onSuccess,
                                                                @Nullable OnAsyncSetter<Exception> onError) {
        // Uses its own default instance, which is closed after commit or failure.
        // executeTransaction cancels the transaction and rethrows if the work throws, so the catch
        // below sees every failure.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(
                    onAsyncSetter::onObjectResult
            );
            // Called only after a commit. A failure skips it and goes straight to the catch.
            if (onSuccess != null)
                onSuccess.onVoid();
        } catch (Exception e) {
            Logger.e(TAG, "executeRealmTransactionSync: exception: ", e);
            if (onError != null)
                onError.onObjectResult(e);
        }
    }

    /**
     * The query runs at subscription on the given realm, so it must be subscribed on that realm's
     * thread. Empty results still succeed, with a debug log.
     */
    public static <T extends RealmModel> Single<RealmResults<T>> fetchRealmResults(Realm realm, Class<T> inputClass) {

        return Single.create(emitter -> {
            RealmResults<T> realmResults = getLastResult(realm, inputClass);
            if (ListUtils.isListEmpty(realmResults))
                Logger.d(TAG, "fetchRealmResults: " + inputClass + " result is empty in database");

            emitter.onSuccess(realmResults);
        });
    }

    /**
     * The ids become a Long[] for the in() query. The results are detached with copyFromRealm, so
     * the returned list is still usable after the realm closes.
     */
    public static <T extends RealmModel> ArrayList<T> getAndCopyListFromRealmByIds(Realm realm, Class<T> inputClass, List<Long> ids) {
        RealmResults<T> results = getRealmResultsByIds(realm, inputClass, ids);
        return copyArrayListProperties(realm, results);
    }

    /**
     * Finds the object by numeric "id" and returns a detached copy. No match or a failed copy
     * gives null.
     */
    @Nullable
    public static <T extends RealmModel> T getAndCopyFromRealmById(Realm realm, Class<T> inputClass, long id) {
        T realmList = getRealmObjectById(realm, inputClass, id);

        return copyObjectProperties(realm, realmList);
    }

    /**
     * Same as the long version, but matches a String "id".
     */
    @Nullable
    public static <T extends RealmModel> T getAndCopyFromRealmById(Realm realm, Class<T> inputClass, String id) {
        T realmList = getRealmObjectById(realm, inputClass, id);

        return copyObjectProperties(realm, realmList);
    }

    /**
     * Any listeners already on the object are removed first, so the object keeps at most the one
     * listener added here. Invalid objects get none, and errors are only logged.
     */
    public synchronized static <T extends RealmModel> void addChangeListener(T realmModel, RealmObjectChangeListener<T> realmObjectChangeListener) {
        Logger.d(TAG, "addChangeListener() called with: realmModel = [" + realmModel + "], realmObjectChangeListener = [" + realmObjectChangeListener + "]");
        try {
            if (RealmObject.isValid(realmModel)) {
                removeAllChangeListeners(realmModel);
                RealmObject.addChangeListener(realmModel, realmObjectChangeListener);
            }
        } catch (Exception e) {
            Logger.e(TAG, "addChangeListener: ", e);
        }
    }

    /**
     * Null entries and invalid results are skipped. A failure on one entry is logged and the loop
     * goes on to the next.
     */
    @SafeVarargs
    public synchronized static <T extends RealmModel> void removeAllChangeListeners(RealmResults<T>... realmModelList) {
        Logger.d(TAG, "removeAllChangeListeners() called with: realmModelList = [" + Arrays.toString(realmModelList) + "]");
        if (ListUtils.isListNotEmpty(realmModelList))
            for (RealmResults<T> realmResults : realmModelList) {
                try {
                    if (realmResults != null && realmResults.isValid())
                        realmResults.removeAllChangeListeners();
                } catch (Exception e) {
                    Logger.e(TAG, "removeAllChangeListeners: ", e);
                }
            }
    }

    public synchronized static <T extends RealmModel> void removeAllChangeListeners(List<T> realmModelList) {
        Logger.d(TAG, "removeAllChangeListeners() called with: realmModelList = [" + realmModelList + "]");
        if (realmModelList instanceof RealmResults) {
            // A RealmResults is a List, so a single results argument binds here rather than to the
            // varargs overload: the listeners meant are the results' own.
            removeAllChangeListeners(new RealmResults[]{(RealmResults<T>) realmModelList});
            return;
        }
        // For a plain list, each element's listeners are removed one by one. A null or empty list
        // does nothing.
        if (ListUtils.isListNotEmpty(realmModelList)) {
            int size = realmModelList.size();
            for (int i = 0; i < size; i++) {
                T realmModel = realmModelList.get(i);
                removeAllChangeListeners(realmModel);
            }
        }
    }

    /**
     * Invalid or deleted objects are skipped, and failures are only logged.
     */
    public synchronized static <T extends RealmModel> void removeAllChangeListeners(T realmModel) {
        Logger.d(TAG, "removeAllChangeListeners() called with: realmModel = [" + realmModel + "]");
        try {
            if (RealmObject.isValid(realmModel)) {
                RealmObject.removeAllChangeListeners(realmModel);
            }
        } catch (Exception e) {
            Logger.e(TAG, "removeAllChangeListeners: ", e);
        }
    }

    /**
     * First object whose "id" equals the given number, or null when none matches.
     */
    @Nullable
    public static <T extends RealmModel> T getRealmObjectById(Realm realm, Class<T> inputClass, long id) {
        return realm.where(inputClass).equalTo("id", id).findFirst();
    }

    @Nullable
    public static <T extends RealmModel> T getRealmObjectById(Realm realm, Class<T> inputClass, String id) {
        return realm.where(inputClass).equalTo("id", id).findFirst();
    }

    /**
     * Returns all rows with that id, not only the first; the result may be empty.
     */
    public static <T extends RealmModel> RealmResults<T> getRealmResultsById(Realm realm, Class<T> inputClass, long id) {
        return realm.where(inputClass).equalTo("id", id).findAll();
    }

    public static <T extends RealmModel> RealmResults<T> getRealmResultsByIds(Realm realm, Class<T> inputClass, List<Long> ids) {
        return realm.where(inputClass).in("id", ids.toArray(new Long[0])).findAll();
    }

    /**
     * Every stored object of the class, with no filter or sort.
     */
    public static <T extends RealmModel> RealmResults<T> getLastResult(Realm realm, Class<T> inputClass) {
        return realm.where(inputClass).findAll();
    }

    /**
     * Takes the final element of the unfiltered findAll order. For example, with three stored
     * profiles it returns the one at index 2, and with none it returns null.
     */
    @Nullable
    public static <T extends RealmModel> T getLastObject(Realm realm, Class<T> clazz) {
        T object = null;
        RealmResults<T> realmResults = getLastResult(realm, clazz);
        if (ListUtils.isListNotEmpty(realmResults))
            object = realmResults.last();

        return object;
    }

    /**
     * Returns a detached deep copy. Invalid input or a failing copy returns null after logging.
     */
    @Nullable
    public static <T extends RealmModel> T copyObjectProperties(Realm realm, T realmObject) {
        try {
            if (RealmObject.isValid(realmObject)) {
                return realm.copyFromRealm(realmObject);
            }
        } catch (Exception e) {
            Logger.e(TAG, "copyObjectProperties: ", e);
        }
        return null;
    }

    /**
     * The detached copies are wrapped in a new ArrayList, so callers can add to or remove from the
     * result.
     */
    public static <T extends RealmModel> ArrayList<T> copyArrayListProperties(Realm realm, List<T> realmResult) {
        return new ArrayList<>(realm.copyFromRealm(realmResult));
    }

    public static Single<Realm> getRealmInstanceAsync() {
        return Single.create(emitter -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                emitter.onSuccess(realm);
            }
        });
    }

    /**
     * Runs the given work with a local realm instance that is closed afterwards.
     *
     * @param continueWith work to run with the realm instance
     * @apiNote don't use inside the UI thread
     */
    public static Completable continueWithRealm(OnAsyncSetter<Realm> continueWith) {
        // onComplete fires only after the work returns, and any exception from it becomes onError.
        // The realm is closed in both cases.
        return Completable.create(emitter -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                continueWith.onObjectResult(realm);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * don't use inside the UI thread
     */
    public static Completable continueWithRealmTransaction(OnAsyncSetter<Realm> continueWith) {
        // Runs on the subscribing thread and waits for the class lock shared by the other
        // synchronous transactions. It completes after commit, and failures reach onError instead
        // of only the log.
        return Completable.create(emitter ->
                executeRealmTransactionSync(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm param) {
                        continueWith.onObjectResult(param);
                    }
                }, new OnAsyncSetter<Void>() {
                    @Override
                    public void onVoid() {
                        emitter.onComplete();
                    }
                }, new OnAsyncSetter<Exception>() {
                    @Override
                    public void onObjectResult(Exception param) {
                        emitter.onError(param);
                    }
                })
        );
    }

    /**
     * The realm opened at subscription is handed to continueWith, whose Single must emit on that
     * thread. The managed result is copied, then the realm is closed. A null copy makes
     * requireNonNull throw, which doOnError also answers by closing the realm.
     */
    public static <T extends RealmModel> Single<T> getCopyOfRealmNeededObject(OnAsyncGetter<Single<T>, Realm> continueWith) {
        return Single.fromCallable(Realm::getDefaultInstance)
                .flatMap(realm -> continueWith
                        .onGet(realm)
                        .flatMap(t -> Single.just(Objects.requireNonNull(copyObjectProperties(realm, t))))
                        .flatMap(t -> {
                            RealmInteractorImpl.closeRealmInstance(realm);
                            return Single.just(t);
                        })
                        .doOnError(e -> RealmInteractorImpl.closeRealmInstance(realm))
                );
    }

    /**
     * List form of the method above: the RealmResults are detached into an ArrayList before the
     * realm is closed, and on error the realm is closed as well.
     */
    public static <T extends RealmModel> Single<ArrayList<T>> getCopyOfRealmNeededList(OnAsyncGetter<Single<RealmResults<T>>, Realm> continueWith) {
        return Single.fromCallable(Realm::getDefaultInstance)
                .flatMap(realm -> continueWith
                        .onGet(realm)
                        .flatMap(realmResults ->
                                Single.just(RealmInteractorImpl.copyArrayListProperties(realm, realmResults)))
                        .flatMap(tr -> {
                            RealmInteractorImpl.closeRealmInstance(realm);
                            return Single.just(tr);
                        })
                        .doOnError(e -> RealmInteractorImpl.closeRealmInstance(realm))
                );
    }

    /**
     * Realm-level listeners are removed before closing. Null or already-closed instances are
     * ignored, and errors are only logged.
     */
    public synchronized static void closeRealmInstance(Realm realm) {
        Logger.d(TAG, "closeRealmInstance() called with: instance = [" + realm + "]");
        try {
            if (realm != null && !realm.isClosed()) {
                realm.removeAllChangeListeners();
                if (!realm.isClosed())
                    realm.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "closeRealmInstance: ", e);
        }
    }

    @Inject
    public RealmInteractorImpl(Context context) {
        // Realm.init must come before any configuration or getDefaultInstance call.
        Realm.init(context);

        Realm.setDefaultConfiguration(getDefaultRealmConfiguration().build());

        boolean isSuccessful = true;
        // Realm init with deleting realm if the migration needed for Realm
        try (Realm realm = Realm.getDefaultInstance()) {
            Logger.d(TAG, "No deletion needed in migration of realm: " + realm);
        } catch (Exception e) {
            BreadcrumbHelper.e(TAG, "RealmInteractorImpl constructor", e);
            isSuccessful = false;
            // Any other opening failure also clears app data through ReOpenAppManager and
            // reinitialises error reporting. A migration failure only switches the configuration
            // below.
            if (!(e instanceof RealmMigrationNeededException)) {
                boolean isCleaned = ReOpenAppManager.cleanData(context);
                Logger.d(TAG, "RealmInteractorImpl constructor reOpen isCleaned: " + isCleaned);
                try {
                    CarbonApp.getInstance().initBugsnag(context);
                } catch (Exception ee) {
                    Logger.e(TAG, "RealmInteractorImpl: constructor initBugsnag", ee);
                }
            }
        } finally {
            Logger.d(TAG, "RealmInteractorImpl constructor isSuccessful: " + isSuccessful);
            // After any failure, the next open deletes the file on a schema mismatch instead of
            // throwing again. A successful probe keeps the plain configuration.
            if (!isSuccessful)
                Realm.setDefaultConfiguration(getDefaultRealmConfiguration().deleteRealmIfMigrationNeeded().build());
        }
    }

    /**
     * Shared by both configurations in the constructor. UI-thread queries and writes are allowed,
     * so the synchronous helpers also work on the main thread. RealmMigrations runs when the
     * stored schema version is older than the one from CarbonAppInfoHelper.
     */
    protected final RealmConfiguration.Builder getDefaultRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .name(initRealmDatabaseName())
                .schemaVersion(CarbonAppInfoHelper.getRealmSchemaVersion())
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .migration(new RealmMigrations());
    }

    /**
     * Overridable file name that the constructor reads through getDefaultRealmConfiguration.
     */
    protected String initRealmDatabaseName() {
        return "socioCarbon.realm";
    }

    /**
     * RealmModel field you wish not to delete with RealmModel
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface SkipDelete {
    }
}
