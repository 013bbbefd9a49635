/*
 * Configures the main Carbon API client. Each request gets authorization, locale, version, app ID
 * and anonymous ID headers. The manager creates the Retrofit service interfaces and a GraphQL
 * announcement service on Apollo, and it parses both plain JSON and JSON:API bodies. Decoded
 * JSON:API documents are wrapped into the declared response class through its Document
 * constructor. A response that carries a token updates the session token. HTTP 403 is read as an
 * attendee ban and posts a quit event for the event in the URL or the current one. Calls made
 * through its call adapter retry once after an AuthException, after fetching a new access token
 * from FirebaseAuthInteractor and reloading the session.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseResponseModel;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.AccountService;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.AttendeeService;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.provider.network.service.FirestoreService;
import com.zalviren.carbon.provider.network.service.ItemService;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.zalviren.carbon.provider.network.service.StorageService;
import com.zalviren.carbon.provider.network.service.UserService;
import com.zalviren.carbon.provider.network.service.VideoChatService;
import com.zalviren.carbon.provider.network.service.VodService;
import com.zalviren.carbon.provider.network.service.WallService;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.network.converter.FrameConverterFactory;
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.JsonApiConverterFactory;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class CarbonNetworkManager extends BaseCarbonNetworkManager {

    /**
     * Header names written by initRequest. Each one is removed before it is added, so a request
     * carries at most one value for it.
     */
    protected static final String LANGUAGE_HEADER = "Locale";
    protected static final String AUTH_HEADER = "Authorization";
    protected static final String CURRENT_VERSION = "Current-Version";
    protected static final String APP_ID = "App-Id";
    protected static final String X_CLIENT_ANONYMOUS_ID = "X-Client-Anonymous-Id";

    /**
     * Required, since build() rejects a builder without it. It is used only by the call adapter's
     * retry to obtain a fresh access token.
     */
    private final FirebaseAuthInteractor firebaseAuthInteractor;

    /**
     * Service proxies returned by the getters below. They stay null until they are assigned in
     * initServices.
     */
    private AccountService accountService;
    private AnnouncementGraphQlService announcementGraphQlService;
    private AttendeeService attendeeService;
    private ConnectionService connectionService;
    private EventService eventService;
    private FirestoreService firestoreService;
    private ItemService itemService;
    private MeetingService meetingService;
    private SessionService sessionService;
    private StorageService storageService;
    private UserService userService;
    private VideoChatService videoChatService;
    private VodService vodService;
    private WallService wallService;

    @SuppressWarnings("unchecked")
    public static final class Builder extends BaseCarbonNetworkManager.Builder<CarbonNetworkManager> {

        private FirebaseAuthInteractor firebaseAuthInteractor;

        public Builder(Context context) {
            super(context);
        }

        public Builder firebaseAuthInteractor(FirebaseAuthInteractor firebaseAuthInteractor) {
            this.firebaseAuthInteractor = firebaseAuthInteractor;
            return this;
        }

        @Override
        public CarbonNetworkManager build() {
            // Fails at build time rather than later, when the retry path would dereference a
            // missing interactor.
            Preconditions.checkNotNull(firebaseAuthInteractor, "FirebaseAuthInteractor == null");
            return new CarbonNetworkManager(this);
        }
    }

    protected CarbonNetworkManager(Builder builder) {
        super(builder);

        firebaseAuthInteractor = builder.firebaseAuthInteractor;
    }

    /**
     * Called with a Retrofit instance; each create() builds a proxy for one service interface.
     */
    @Override
    protected void initServices(Retrofit retrofit) {
        super.initServices(retrofit);

        userService = retrofit.create(UserService.class);
        eventService = retrofit.create(EventService.class);
        accountService = retrofit.create(AccountService.class);
        wallService = retrofit.create(WallService.class);
        itemService = retrofit.create(ItemService.class);
        sessionService = retrofit.create(SessionService.class);
        attendeeService = retrofit.create(AttendeeService.class);
        connectionService = retrofit.create(ConnectionService.class);
        meetingService = retrofit.create(MeetingService.class);
        firestoreService = retrofit.create(FirestoreService.class);
        videoChatService = retrofit.create(VideoChatService.class);
        storageService = retrofit.create(StorageService.class);
        vodService = retrofit.create(VodService.class);
    }

    /**
     * Announcements go over GraphQL, so this service wraps the Apollo client rather than a
     * Retrofit proxy.
     */
    @Override
    protected void initServices(ApolloClient apolloClient) {
        super.initServices(apolloClient);

        announcementGraphQlService = new AnnouncementGraphQlService(apolloClient);
    }

    /**
     * Takes the event ID from the request URL. For a path such as /api/events/42/attendees,
     * splitting on "/events/" leaves "42/attendees", and the part before the next slash, "42", is
     * looked up as event 42. The event the user is currently inside is used instead in three
     * cases: the URL has no "/events/" segment, the ID doesn't parse, or the event lookup gives
     * null.
     */
    private synchronized void handleAttendeeBanned(Response handledResponse) {
        Logger.d(TAG, "handleAttendeeBanned() called with: handledResponse = [" + handledResponse + "]");
        String requestUrl = handledResponse.request().url().toString();
        Logger.d(TAG, "handleAttendeeBanned: url: " + requestUrl);
        String[] split = requestUrl.split("/events/");
        boolean handleFiringAttendeeBanEvent = false;
        if (split.length > 1) {
            String eventIdStr = split[1];
            String split1 = eventIdStr.split("/")[0];
            try {
                long eventId = Long.parseLong(split1);
                handleFiringAttendeeBanEvent = handleFiringAttendeeBanEvent(EventHelper.getEvent(eventId));
            } catch (Exception e) {
                Logger.e(TAG, "handleAttendeeBanned: ", e);
            }
        }
        if (!handleFiringAttendeeBanEvent) {
            handleFiringAttendeeBanEvent(EventHelper.getInsideEvent());
        }
    }

    /**
     * Returns true only when an event was given and a QuitBannedAttendeeFromEvent with its ID was
     * scheduled. A null event returns false so that the caller can fall back to another event.
     * Locking on this is reentrant with the synchronized caller.
     */
    private boolean handleFiringAttendeeBanEvent(Event event) {
        synchronized (this) {
            Logger.d(TAG, "handleFiringAttendeeBanEvent() called with: event = [" + event + "]");
            if (event != null) {
                long id = event.getId();
                // Posted on the main thread: the subscriber (HomeActivityPresenterImpl) builds a dialog.
                AndroidSchedulers.mainThread().scheduleDirect(() -> BasePresenterImpl.getEventBusManager().post(new QuitBannedAttendeeFromEvent(id)));
                return true;
            }
            return false;
        }
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public AnnouncementGraphQlService getAnnouncementGraphQlService() {
        return announcementGraphQlService;
    }

    public AttendeeService getAttendeeService() {
        return attendeeService;
    }

    public ConnectionService getConnectionService() {
        return connectionService;
    }

    public EventService getEventService() {
        return eventService;
    }

    public FirestoreService getFirestoreService() {
        return firestoreService;
    }

    public ItemService getItemService() {
        return itemService;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

    public StorageService getStorageService() {
        return storageService;
    }

    public UserService getUserService() {
        return userService;
    }

    public VideoChatService getVideoChatService() {
        return videoChatService;
    }

    public VodService getVodService() {
        return vodService;
    }

    public WallService getWallService() {
        return wallService;
    }


    /**
     * Keeps the stored session token in step with the server. A non-empty token in any model that
     * reached this hook replaces the stored one, and an equal token is not written again.
     */
    @Override
    protected void handleBaseResponseModel(BaseResponseModel baseResponse) {
        super.handleBaseResponseModel(baseResponse);
        String token = baseResponse.getToken();
        if (TextUtilsFrame.isNotEmpty(token)) {
            Logger.d(TAG, "handleBaseResponseModel token: [received]");

            SessionManager sessionManager = SessionManager.getInstance();
            String oldToken = sessionManager.getToken();
            if (!token.equals(oldToken)) {
                sessionManager.setToken(token);
            }
        }
    }

    @Override
    protected void handleHttpForbiddenResponse(Response response) {
        super.handleHttpForbiddenResponse(response);
        handleAttendeeBanned(response);
    }

    @Override
    @Nullable
    protected OnAsyncGetter<?, ResponseHolder> initAsyncResponseConverter() {
        // Wraps a JSON:API Document into the expected response type through its Document constructor
        return new OnAsyncGetter<Object, ResponseHolder>() {
            @Override
            public Object onGet(ResponseHolder responseHolder) {
                // A null response is returned as it is. Nothing is wrapped when the runtime class
                // already equals the declared type.
                Object response = responseHolder.getResponse();
                if (response != null) {
                    Type type = responseHolder.getType();
                    if (type != response.getClass()) {
                        // A generic declared type such as SomeResponse<Item> is reduced to its raw
                        // class SomeResponse before the constructor is looked up.
                        if (type instanceof ParameterizedType) {
                            type = ((ParameterizedType) type).getRawType();
                        }

                        if (type instanceof Class && response instanceof Document) {
                            try {
                                Class<?> handledResponseClass = (Class) type;
                                // getDeclaredConstructor matches parameter types exactly, so the
                                // target class needs a constructor declared with the document's
                                // exact runtime class. setAccessible lets a non-public one be
                                // used. On any failure the exception is logged and the unwrapped
                                // document is returned.
                                Constructor<?> constructor = handledResponseClass.getDeclaredConstructor(response.getClass());
                                constructor.setAccessible(true);
                                response = constructor.newInstance(response);
                            } catch (Exception e) {
                                Logger.e(TAG, "onGet: ", e);
                            }
                        }
                    }
                }
                return response;
            }
        };
    }

    @Override
    @NonNull
    protected CallAdapter.Factory initCallAdapterFactory() {
        // Runs the same error check as the base adapter, but it is built on
        // CarbonCallAdapterFactory so that calls also get the auth retry.
        return new CarbonCallAdapterFactory(new OnAsyncSetter<retrofit2.Response<?>>() {
            @Override
            public void onObjectResultWithException(retrofit2.Response<?> retrofitResponse) throws IOException {
                Object body = retrofitResponse.body();
                if (body instanceof BaseResponseModel) {
                    BaseResponseModel baseResponse = (BaseResponseModel) body;
                    okhttp3.Response response = retrofitResponse.raw();
                    String requestUrl = response.request().url().toString();
                    checkError(baseResponse, requestUrl);
                }
            }
        });
    }

    @Override
    @Nullable
    protected Converter.Factory[] initConverterFactoryArray() {
        // The JSON:API converter, wrapped by FrameConverterFactory together with the
        // Document-wrapping getter, comes first. The base list follows, with Gson at its head, so
        // JSON:API gets the first chance to convert a type.
        List<Converter.Factory> factories = new ArrayList<>();
        factories.add(FrameConverterFactory.create(JsonApiConverterFactory.create(MoshiHelper.getInstance().getMoshiInstance()), initAsyncResponseConverter()));

        Converter.Factory[] converterFactoryArray = super.initConverterFactoryArray();
        if (ListUtils.isListNotEmpty(converterFactoryArray)) {
            factories.addAll(Arrays.asList(converterFactoryArray));
        }
        return factories.toArray(new Converter.Factory[0]);
    }

    @Override
    protected Set<String> initHandledResponseTypes() {
        // Both types are parsed for errors. "application/vnd.api+json" does not contain
        // "application/json" as a substring, so each type is matched by its own entry.
        return new HashSet<>(Arrays.asList("application/json", "application/vnd.api+json"));
    }

    @Override
    protected Request initRequest(Request request) throws NoConnectionException {
        request = super.initRequest(request);
        Request.Builder requestBuilder = request.newBuilder();
        String auth = SessionManager.getInstance().getToken();
        Logger.d(TAG, "init request token: " + (TextUtilsFrame.isNotEmpty(auth) ? "[set]" : "[empty]"));

        // The token is sent exactly as stored, with no scheme prefix added.
        if (TextUtilsFrame.isNotEmpty(auth)) {
            requestBuilder.removeHeader(AUTH_HEADER).addHeader(AUTH_HEADER, auth);
        }
        String language = LocaleManager.getLanguage(CarbonApp.getInstance());
        if (TextUtilsFrame.isNotEmpty(language)) {
            requestBuilder.removeHeader(LANGUAGE_HEADER).addHeader(LANGUAGE_HEADER, language);
        }

        String appName = AppInfoHelper.getVersionName();
        if (TextUtilsFrame.isNotEmpty(appName)) {
            requestBuilder.removeHeader(CURRENT_VERSION).addHeader(CURRENT_VERSION, appName);
        }

        // The app ID is always sent, as its decimal string, with no emptiness check.
        int appId = CarbonAppInfoHelper.getAppId();
        requestBuilder.removeHeader(APP_ID).addHeader(APP_ID, String.valueOf(appId));

        // Removed before the lookup, so that an empty or failing lookup leaves no anonymous ID
        // header rather than one carried over from the incoming request.
        requestBuilder.removeHeader(X_CLIENT_ANONYMOUS_ID);
        try {
            String anonymousId = SessionManager.getAnonymousId();
            if (TextUtilsFrame.isNotEmpty(anonymousId)) {
                requestBuilder.addHeader(X_CLIENT_ANONYMOUS_ID, anonymousId);
            }
        } catch (Exception e) {
            Logger.e(TAG, "initRequest adding anonymousId: ", e);
        }

        return requestBuilder.build();
    }

    @Override
    protected BaseResponseModel parseInternalResponse(String responseBodyString, String responseContentType, Gson gson) throws IOException {
        if (responseContentType.contains("application/json")) {
            return gson.fromJson(responseBodyString, BaseResponse.class);
        } else if (responseContentType.contains("application/vnd.api+json")) {
            Document document = MoshiHelper.getInstance().getMoshiInstance().adapter(Document.class).fromJson(responseBodyString);
            return new CarbonBaseDocumentResponse(document);
        }

        return null;
    }

    /**
     * Adds an authentication retry on top of the base scheduling adapter. It is an inner class so
     * that it can reach firebaseAuthInteractor.
     */
    private class CarbonCallAdapterFactory extends RxOnSchedulerCallAdapterFactory {

        /**
         * TOTAL_COUNT caps the paired attempts. RETRY_DELAY is the delay unit in milliseconds,
         * multiplied by the attempt number.
         */
        private static final int TOTAL_COUNT = 2;
        private static final long RETRY_DELAY = 200;

        public CarbonCallAdapterFactory(OnAsyncSetter<retrofit2.Response<?>> onAsyncSetter) {
            super(onAsyncSetter);
        }

        @Override
        protected Observable<?> getCustomizedObservable(Call<?> call, Observable<?> observable, Annotation[] methodAnnotations) {
            // On AuthException, refreshes the access token and session, then retries after a growing delay
            return super.getCustomizedObservable(call, observable, methodAnnotations)
                    .retryWhen(attempts -> {
                        Logger.d(TAG, "getCustomizedObservable: attempts: " + attempts);
                        // Pairs each error with a count from range(1, TOTAL_COUNT). With
                        // TOTAL_COUNT 2, the first error gets 1 and the second gets 2. Only an
                        // AuthException with a count below 2 is retried, so there is at most one
                        // retry, after 1 * 200 = 200 ms. A second error, or any other exception,
                        // is re-emitted and ends the call with it.
                        return attempts.zipWith(Observable.range(1, TOTAL_COUNT), (BiFunction<Throwable, Integer, Pair<Throwable, Integer>>) Pair::new)
                                .flatMap(pair -> {
                                    Throwable exception = pair.getFirst();
                                    int tryCount = pair.getSecond();
                                    if (exception instanceof AuthException && tryCount < TOTAL_COUNT) {
                                        // On retry the new token is stored and the session
                                        // reloaded. The timer's single emission then makes
                                        // retryWhen resubscribe to the call, and initRequest sends
                                        // it again with the new token. An error from
                                        // getAccessToken or loadSession also ends the call.
                                        return firebaseAuthInteractor.getAccessToken(false)
                                                .flatMapObservable(deviceTokenModel -> {
                                                    String token = deviceTokenModel.getToken();
                                                    Logger.d(TAG, "getCustomizedObservable: "
                                                            + "flatMap: retrying token: [refreshed]");
                                                    SessionManager sessionManager = SessionManager.getInstance();
                                                    if (sessionManager != null) {
                                                        sessionManager.setToken(token);
                                                        return sessionManager.loadSession()
                                                                .andThen(Observable.timer(tryCount * RETRY_DELAY, TimeUnit.MILLISECONDS));
                                                    }

                                                    // Without a SessionManager the token can't be
                                                    // stored, so the call ends with the original
                                                    // AuthException.
                                                    return Observable.error(exception);
                                                });
                                    } else {
                                        return Observable.error(exception);
                                    }
                                });
                    });
        }
    }
}
