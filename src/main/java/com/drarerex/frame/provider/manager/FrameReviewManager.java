/*
 * Base class for review-prompt state, kept as one JSON string under the key reviewHolder in the
 * default SharedPreferences. Subclasses decide whether to prompt and what to do after a reset.
 * Reading goes through getReviewManagerInstance, which rebuilds the stored object with the app's
 * Gson or makes a fresh one, and setAlreadyShown writes the whole object back. Clearing stores an
 * empty string, so the next read starts from a new instance.
 */
package com.drarerex.frame.provider.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class FrameReviewManager {

    private static final String TAG = "FrameReviewManager";
    private static final String KEY_REVIEW_HOLDER = "reviewHolder";
    private boolean alreadyShown;

    private static SharedPreferences getSharedPreferencesInstance() {
        return PreferenceManager.getDefaultSharedPreferences(FrameApp.getInstance());
    }


    /**
     * Starts the activity from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * needed. If no activity handles the store URI, the web link built from the same package name
     * is opened instead.
     */
    public static void openGooglePlayStore() {
        Context applicationContext = FrameApp.getInstance();
        String packageName = ResourceHelper.getPackageName();

        try {
            Uri uri = Uri.parse(ResourceHelper.getStringById(R.string.play_store_details_uri, packageName));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

            applicationContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "openGooglePlayStore: ", e);

            OpenUriProvider.openActionView(applicationContext, ResourceHelper.getStringById(R.string.play_store_details_url_link, packageName));
        }
    }

    public abstract boolean willShowPromptSync();

    public Single<Boolean> willShowPromptAsync() {
        // fromCallable defers willShowPromptSync until subscription.
        // subscribeOn runs it on the new thread.
        return Single
                .fromCallable(this::willShowPromptSync)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No scheduler is applied, so clearReviewInstanceSync runs on whichever thread subscribes.
     */
    public Completable clearReviewInstanceAsync() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {

                clearReviewInstanceSync();
                emitter.onComplete();
            }
        });
    }

    public void clearReviewInstanceSync() {
        // commit writes synchronously on the calling thread, and only then does the subclass hook
        // run.
        getSharedPreferencesInstance().edit().putString(KEY_REVIEW_HOLDER, "").commit();
        doAfterClearInstance();
    }

    protected abstract void doAfterClearInstance();

    /**
     * Reads the stored JSON as klass. When nothing was stored or the state was cleared, fromJson
     * yields null and a new instance is made with klass's no-argument constructor. If that
     * constructor is missing or throws, the error is logged and null is returned.
     */
    @Nullable
    protected static <T extends FrameReviewManager> T getReviewManagerInstance(Class<T> klass) {
        SharedPreferences sharedPreferencesInstance = getSharedPreferencesInstance();
        FrameApp frameApp = FrameApp.getInstance();
        Gson gsonInstance = frameApp.getGsonInstance();
        String json = sharedPreferencesInstance.getString(KEY_REVIEW_HOLDER, "");

        T instance = gsonInstance.fromJson(json, klass);

        if (instance == null) {
            try {
                instance = klass.newInstance();
            } catch (Throwable e) {
                Logger.e(TAG, "getReviewManagerInstance: ", e);
            }
        }

        return instance;
    }

    public boolean isAlreadyShown() {
        return alreadyShown;
    }

    /**
     * Each change is saved immediately by serializing the whole object, this flag included.
     */
    public void setAlreadyShown(boolean alreadyShown) {
        this.alreadyShown = alreadyShown;

        storeReviewHolderInstance(this);
    }

    protected final synchronized <T extends FrameReviewManager> void storeReviewHolderInstance(T instance) {

        // A null instance clears the stored state instead of writing anything.
        if (instance == null) {
            clearReviewInstanceSync();
            return;
        }

        SharedPreferences sharedPreferencesInstance = getSharedPreferencesInstance();

        FrameApp frameApp = FrameApp.getInstance();
        Gson gsonInstance = frameApp.getGsonInstance();
        // Serializes with the runtime class, so subclass fields are stored as well; they are read
        // back with the class passed to getReviewManagerInstance.
        String holderInformationJson = gsonInstance.toJson(instance, instance.getClass());
        sharedPreferencesInstance.edit().putString(KEY_REVIEW_HOLDER, holderInformationJson).commit();
    }
}
