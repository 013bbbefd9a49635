package com.drarerex.frame.provider.network.helper;

import androidx.annotation.Nullable;

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel;
import com.drarerex.frame.model.entity.jsonapi.LinkJsonApiModel;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * Helper start/end method that could be implemented outside from ViewModel.
 * So just call method what you need.
 *
 * It could be for example: start getting data then end etc.
 * Or you can simply call single method.
 *
 * Moshi version.
 */
public class FrameMoshiHelper {

    /**
     * Main Moshi defines adapter to parse content only from response.
     */
    private static Moshi moshi;

    /**
     * Moshi without jsonapi resource adapters.
     */
    private static Moshi moshiCustom;

    private static FrameMoshiHelper instance;
    private final static String TAG = FrameMoshiHelper.class.getSimpleName();

    /**
     * Some api requires recursion to load page documents until url is empty.
     * Do it with default tags to collect.
     * Do not edit adapter, it maybe invoked more than 1 time !!!
     *
     * @param url - we need base loading url
     * @param getterServerResponse - define your API method to load model, use base loading URL plus current page url as param
     * @param holderGetter - define your accordance, which returns Document
     * @return {@link Single} {@link List}
     */
    public <T extends ResourceIdentifier, L extends Collection<T>, AD extends ArrayDocument<T>, PH extends FramePaginationHolderModel<L, ?, ?, ?>> Single<List<T>> getResourceListRecursion(
            String url,
            OnAsyncGetter<Single<AD>, String> getterServerResponse,
            OnAsyncGetter<PH, AD> holderGetter
    ) {
        return getResourceListRecursion(url, getterServerResponse, holderGetter, false);
    }

    /**
     * Some api requires recursion to load page documents until url is empty.
     * Do it with default tags to collect.
     * Do not edit adapter, it maybe invoked more than 1 time !!!
     *
     * @param url - we need base loading url
     * @param getterServerResponse - define your API method to load model, use base loading URL plus current page url as param
     * @param holderGetter - define your accordance, which returns Document
     * @param ignoreError - rx in combination with scheduler.
     * JavaRx does not handle exception in background thread(like default value etc.)
     * So set to true to get the items loaded so far instead of an error.
     * Else it will be handled by onError and will return Single error.
     * And the whole chain will be broken.
     * @return {@link Single} {@link List}
     */
    public <T extends ResourceIdentifier, L extends Collection<T>, AD extends ArrayDocument<T>, PH extends FramePaginationHolderModel<L, ?, ?, ?>> Single<List<T>> getResourceListRecursion(
            String url,
            OnAsyncGetter<Single<AD>, String> getterServerResponse,
            OnAsyncGetter<PH, AD> holderGetter,
            boolean ignoreError
    ) {
        return getResourceListRecursion(url, getterServerResponse, holderGetter, ignoreError, null, new ArrayList<>());
    }

    /**
     * Some api requires recursion to load page documents until url is empty.
     * Do it with default tags to collect.
     * Do not edit adapter, it maybe invoked more than 1 time !!!<b/>
     * Hm, if you faced with recursion and high memory allocation.
     * Try to change FOR statement to WHILE statement.
     *
     * @param url - we need base loading url
     * @param getterServerResponse - define your API method to load model, use base loading URL plus current page url as param
     * @param holderGetter - define your accordance, which returns Document
     * @param ignoreError - rx in combination with scheduler.
     * JavaRx does not handle exception in background thread(like default value etc.)
     * So set to true to get the items loaded so far instead of an error.
     * Else it will be handled by onError and will return Single error.
     * And the whole chain will be broken.
     * @return {@link Single} {@link List}
     */
    public <T extends ResourceIdentifier, L extends Collection<T>, AD extends ArrayDocument<T>, PH extends FramePaginationHolderModel<L, ?, ?, ?>> Single<List<T>> getResourceListRecursion(
            String url,
            OnAsyncGetter<Single<AD>, String> getterServerResponse,
            OnAsyncGetter<PH, AD> holderGetter,
            boolean ignoreError,
            @Nullable PH previousModel,
            List<T> accordances
    ) {
        return Single
                .create((SingleEmitter<String> e) -> {

                    if (previousModel == null) {

                        e.onSuccess(url);
                        return;
                    }

                    LinkJsonApiModel link = previousModel.getLinkJsonApi();
                    if (link != null) {
                        String nextLink = link.getNext();
                        if (TextUtilsFrame.isNotEmpty(nextLink)) {
                            // Drop the query of the base url, the next link brings its own.
                            String baseUrl = TextUtilsFrame.isNotEmpty(url) ? url.split("\\?")[0] : url;
                            e.onSuccess(baseUrl + nextLink);
                            return;
                        }
                    }

                    e.onSuccess("");
                })
                .flatMap(nextPageUrl -> {

                    if (!TextUtilsFrame.isNotEmpty(nextPageUrl)) {

                        return Single.just(accordances);
                    }

                    return getterServerResponse.onGet(nextPageUrl)
                            .flatMap(model -> {

                                PH currentModel = holderGetter.onGet(model);

                                if (ListUtils.isListNotEmpty(model)) {

                                    accordances.addAll(model);
                                }

                                return getResourceListRecursion(url, getterServerResponse, holderGetter, ignoreError, currentModel, accordances);
                            });
                })
                .onErrorResumeNext(t -> {

                    Logger.e(TAG, "getResourceListRecursion: ", t);

                    if (ignoreError) {

                        return Single.just(accordances);
                    }

                    return Single.error(t);
                });
    }

    protected FrameMoshiHelper() {
    }

    public synchronized static FrameMoshiHelper getInstance() {

        if (instance == null) {
            instance = new FrameMoshiHelper();
        }

        return instance;
    }

    @Nullable
    public <T extends ResourceIdentifier, AD extends ArrayDocument<T>> AD getArrayDocumentFromJsonBuffer(JsonBuffer<?> buffer, OnAsyncGetter<JsonAdapter<AD>, Void> adapterGetter) {

        if (buffer != null) {

            try {
                return buffer.get(adapterGetter.onGet());
            } catch (Exception e) {
                Logger.e(TAG, "getArrayDocumentFromJsonBuffer: ", e);
            }
        }

        return null;
    }

    @Nullable
    public <T extends ResourceIdentifier, OD extends ObjectDocument<T>> OD getObjectDocumentFromJsonBuffer(JsonBuffer<?> buffer, OnAsyncGetter<JsonAdapter<OD>, Void> adapterGetter) {

        if (buffer != null) {
            try {
                return buffer.get(adapterGetter.onGet());
            } catch (Exception e) {
                Logger.e(TAG, "getObjectDocumentFromJsonBuffer: ", e);
            }
        }

        return null;
    }

    @Nullable
    public <T> T getObjectFromJsonBuffer(JsonBuffer<?> buffer, Class<T> type, OnAsyncGetter<JsonAdapter<T>, Class<T>> adapterGetter) {

        if (buffer != null) {
            try {
                return buffer.get(adapterGetter.onGet(type));
            } catch (Exception e) {
                Logger.e(TAG, "getObjectFromJsonBuffer: ", e);
            }
        }

        return null;
    }

    public synchronized Moshi getMoshiCustomInstance() {

        if (moshiCustom == null) {
            moshiCustom = new Moshi.Builder()
                    .addLast(new KotlinJsonAdapterFactory())
                    .build();
        }

        return moshiCustom;
    }

    public synchronized Moshi getMoshiInstance(ResourceAdapterFactory apiAdapterFactory) {

        if (moshi == null) {
            moshi = new Moshi.Builder()
                    .add(apiAdapterFactory)
                    .addLast(new KotlinJsonAdapterFactory())
                    .build();
        }

        return moshi;
    }
}
