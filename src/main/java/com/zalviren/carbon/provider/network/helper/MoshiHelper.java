/*
 * Hands out one shared helper whose Moshi reads the backend's JSON:API documents into the app's
 * resource classes, and adds page-by-page collection loading on top of FrameMoshiHelper.
 * getMoshiInstance reduces RESOURCE_CLASSES to one class per JSON:API type and registers them in a
 * ResourceAdapterFactory. getObjectFromJsonBuffer reads meta, link or error objects with adapters
 * from that same Moshi. Two getResourceListRecursion overloads wrap each page document for the
 * inherited page loop. The overload taking an OnSingleJsonApiPageGetter runs its own loop: it
 * fetches a page, appends its items to one list, follows the next link, and emits the list when no
 * link remains.
 */
package com.zalviren.carbon.provider.network.helper;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StorageTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomModeratorJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomParticipantJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VttContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.OnSingleJsonApiPageGetter;
import com.drarerex.frame.provider.network.helper.FrameMoshiHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.Resource;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * The app's JSON:API reading: one Moshi that knows every resource type of the backend, the meta
 * and link objects inside documents, and the loop over the pages of a collection.
 */
public class MoshiHelper extends FrameMoshiHelper {

    /**
     * Every resource type the backend answers with. A type missing here reads as a plain resource
     * and fails the cast to its class.
     */
    private static final Class<?>[] RESOURCE_CLASSES = {
            AccountJsonApi.class, AnnouncementJsonApi.class, AttendeeFilterJsonApi.class, AttendeeJsonApi.class,
            BannerJsonApi.class, CommentJsonApi.class, ComponentJsonApi.class, ConnectionJsonApi.class,
            ConsentActionButtonSettingsJsonApi.class, ContinueJsonApi.class, EventJsonApi.class, IdentifierJsonApi.class,
            ItemExchangeJsonApi.class, ItemExchangeRateJsonApi.class, ItemJsonApi.class, LiveStreamJsonApi.class,
            LobbyBlockContentJsonApi.class, LobbyBlockJsonApi.class, LoginMethodJsonApi.class, MapJsonApi.class,
            MeetingJsonApi.class, MidiEventJsonApi.class, MiniAttendeeJsonApi.class, PollAnswerJsonApi.class,
            PollJsonApi.class, PostJsonApi.class, ProfileJsonApi.class, QrItemJsonApi.class,
            QuestionAndAnswerJsonApi.class, QuestionJsonApi.class, RegionJsonApi.class, RoomJsonApi.class,
            SessionExchangeJoinJsonApi.class, SessionExchangeRateJsonApi.class, SessionJsonApi.class, SessionJoinJsonApi.class, BaseRateJsonApi.class,
            SocialAccountJsonApi.class, StorageTokenJsonApi.class, StreamInfoJsonApi.class, StreamSseTokenJsonApi.class,
            TosDetailsJsonApi.class, TosVersionsJsonApi.class, UserJsonApi.class, VersionCheckJsonApi.class,
            VideoChatJsonApi.class, VideoRoomJsonApi.class, VideoRoomModeratorJsonApi.class,
            VideoRoomParticipantJsonApi.class, VttContentJsonApi.class, WallAttendeeSpecificJsonApi.class,
            WatcherJsonApi.class, WebItemJsonApi.class
    };

    /**
     * Created lazily in getInstance and then shared by every caller.
     */
    private static MoshiHelper instance;

    /**
     * Protected, so other code obtains the shared instance through getInstance while subclasses
     * can still call it.
     */
    protected MoshiHelper() {
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and create
     * two helpers.
     */
    public static synchronized MoshiHelper getInstance() {
        if (instance == null) {
            instance = new MoshiHelper();
        }
        return instance;
    }

    /**
     * The unchecked cast below is guarded by the Resource isAssignableFrom test, so every stored
     * class really extends Resource.
     */
    @SuppressWarnings("unchecked")
    public synchronized Moshi getMoshiInstance() {
        // Keyed by JSON:API type name. The LinkedHashMap keeps each type at the position of its
        // first class in RESOURCE_CLASSES, so classes reach the factory in array order.
        Map<String, Class<? extends Resource>> classByType = new LinkedHashMap<>();
        for (Class<?> resourceClass : RESOURCE_CLASSES) {
            JsonApi jsonApi = resourceClass.getAnnotation(JsonApi.class);
            // A listed class without the JsonApi annotation, or one that is not a Resource, is
            // skipped without error and never gets an adapter.
            if (jsonApi == null || !Resource.class.isAssignableFrom(resourceClass)) {
                continue;
            }
            // A type read into a class and its subclass is read into the subclass, which serves
            // both.
            Class<? extends Resource> known = classByType.get(jsonApi.type());
            // Worked cases for one type name. If the base class comes first and the subclass
            // later, the base is assignable from the subclass, so the subclass replaces it. If the
            // subclass comes first, the later base fails the test and the subclass stays. Of two
            // unrelated classes, the first listed keeps the type, and a repeated class is simply
            // stored again.
            if (known == null || known.isAssignableFrom(resourceClass)) {
                classByType.put(jsonApi.type(), (Class<? extends Resource>) resourceClass);
            }
        }
        // Only the map's values are added, so the factory sees exactly one class per type name.
        ResourceAdapterFactory.Builder builder = ResourceAdapterFactory.builder();
        for (Class<? extends Resource> resourceClass : classByType.values()) {
            builder.add(resourceClass);
        }
        // The factory is only read the first time; later calls return the Moshi built then.
        return getMoshiInstance(builder.build());
    }

    /**
     * Reads a meta, link or error object out of a document. Null when the buffer is null or does
     * not read as the type.
     */
    @Nullable
    public <T> T getObjectFromJsonBuffer(@Nullable JsonBuffer<?> buffer, Class<T> type) {
        // Passes a getter that asks this class's Moshi for an adapter of the requested class, so
        // these objects are read by a Moshi that also knows every resource type.
        return getObjectFromJsonBuffer(buffer, type, new OnAsyncGetter<JsonAdapter<T>, Class<T>>() {
            @Override
            public JsonAdapter<T> onGet(Class<T> input) {
                return getMoshiInstance().adapter(input);
            }
        });
    }

    /**
     * Loads every page of the collection at url, following each page's next link, and gives all
     * resources in page order. An error fails the Single.
     */
    public <T extends ResourceIdentifier, AD extends CarbonArrayDocument<T>> Single<List<T>> getResourceListRecursion(
            String url,
            OnAsyncGetter<Single<AD>, String> getterServerResponse) {
        // Same as the next overload with ignoreError false.
        return getResourceListRecursion(url, getterServerResponse, false);
    }

    /**
     * With ignoreError set, a failing page ends the loop and the resources loaded so far are given
     * instead of the error.
     */
    public <T extends ResourceIdentifier, AD extends CarbonArrayDocument<T>> Single<List<T>> getResourceListRecursion(
            String url,
            OnAsyncGetter<Single<AD>, String> getterServerResponse,
            boolean ignoreError) {
        // Each fetched document is wrapped in a PaginationHolder of the document itself plus its
        // meta and link objects. The inherited four-argument overload then drives the loop and the
        // ignoreError handling.
        return getResourceListRecursion(url, getterServerResponse, new OnAsyncGetter<PaginationHolder<List<T>>, AD>() {
            @Override
            public PaginationHolder<List<T>> onGet(AD document) {
                return new PaginationHolder<List<T>>(document, document.getMetaJsonApi(), document.getLinkJsonApi());
            }
        }, ignoreError);
    }

    /**
     * The same loop over pages the getter reads into lists. A page that is a JSON:API document
     * leads on to its next link; any other list ends the loop.
     */
    public <T, L extends Collection<T>> Single<List<T>> getResourceListRecursion(
            String url,
            OnSingleJsonApiPageGetter<L> pageGetter) {
        // fromCallable defers onPreparePageLoop until subscription, so each subscription prepares
        // the getter once before its first page. An exception thrown there fails the Single before
        // any page is requested. The result list is created inside the flatMap lambda, so each
        // subscription starts from an empty list.
        return Single.fromCallable(() -> {
                    pageGetter.onPreparePageLoop();
                    return url;
                })
                .flatMap(firstUrl -> getPageListRecursion(firstUrl, firstUrl, pageGetter, new ArrayList<>()));
    }

    /**
     * baseUrl stays the first url for the whole loop while pageUrl advances. One list instance
     * collects every page and becomes the emitted result.
     */
    private <T, L extends Collection<T>> Single<List<T>> getPageListRecursion(
            String baseUrl,
            String pageUrl,
            OnSingleJsonApiPageGetter<L> pageGetter,
            List<T> accordances) {
        // Pages are requested one after another, each only after the previous Single has
        // succeeded. An error from any page fails the whole result, and the items gathered so far
        // are not emitted.
        return pageGetter.onGetSingleList(pageUrl)
                .flatMap(page -> {
                    // An empty page adds nothing but is still checked for a next link below, so a
                    // document without items can still lead to further pages.
                    if (ListUtils.isListNotEmpty(page)) {
                        accordances.addAll(page);
                    }
                    String nextUrl = null;
                    // Only a CarbonArrayDocument offers a link object here; any other collection
                    // ends the loop after its own items are added.
                    if (page instanceof CarbonArrayDocument) {
                        LinkJsonApi link = ((CarbonArrayDocument<?>) page).getLinkJsonApi();
                        // A missing link object or an empty next value ends the loop. Otherwise,
                        // with base url events/5/attendees?size=20 and next ?page=2, the part
                        // before the first question mark is kept, giving
                        // events/5/attendees?page=2. A base url with no question mark is used
                        // whole.
                        if (link != null && TextUtilsFrame.isNotEmpty(link.getNext())) {
                            // The next link brings its own query, so the base url's is dropped,
                            // as in FrameMoshiHelper.
                            nextUrl = baseUrl.split("\\?")[0] + link.getNext();
                        }
                    }
                    // Null here marks the last page, and the accumulated list is emitted as the
                    // final value.
                    if (nextUrl == null) {
                        return Single.just(accordances);
                    }
                    // Each further page nests one more flatMap, so the chain grows by one level
                    // per page.
                    return getPageListRecursion(baseUrl, nextUrl, pageGetter, accordances);
                });
    }
}
