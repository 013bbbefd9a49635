/*
 * Turns app actions into analytics calls on the Segment SDK. Most trackXAsync methods build a
 * SegmentEvent inside a Single and fill its property map from locally stored events, components,
 * sessions and items found through the helper classes. They then check that the required
 * identifiers are present and hand the event to the inherited logAsync; the matching trackX method
 * usually wraps that Completable with executeTask and returns its Disposable. sendEvent and
 * sendScreen are where a SegmentEvent is copied into Segment Properties and passed to track or
 * screen. The only shared state is the process-wide Analytics instance that initialize installs
 * and getAnalytics looks up, so initialize has to run before any event, identify or reset call.
 * Missing data surfaces as an OnPurposeException or NullPointerException from the Single, which
 * some chains swallow through their error handlers and others pass on to the subscriber.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.response.BaseResponseModel
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.segment.analytics.android.integrations.intercom.IntercomIntegration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm
import java.util.concurrent.TimeUnit
import retrofit2.Response

/**
 * Holds no fields of its own: all state lives in the Analytics singleton and in the helpers it
 * queries, so every method can be called on the shared instance from any chain. It implements both
 * the generic Telemetry contract, typed to SegmentEvent, and the app-specific tracking listener.
 */
class SegmentManager : Telemetry<SegmentEvent>, CarbonTelemetryListener {

    companion object {
        /**
         * JvmField exposes the single shared manager to Java callers as a plain static field
         * instead of a Companion getter.
         */
        @JvmField
        val instance = SegmentManager()
    }

    /**
     * Must run once, early in the app's life, because getAnalytics below only fetches the
     * singleton this method registers; the write key comes from a string resource rather than from
     * code.
     */
    override fun initialize() {

        // Lifecycle tracking makes the SDK record application events on its own; the Intercom and
        // Amplitude factories let the same track and identify calls be forwarded to those
        // destinations as well.
        val builder: Analytics.Builder =
            Analytics.Builder(
                CarbonApp.getInstance(),
                ResourceHelper.getStringById(R.string.analytics_write_key)
            )
                .trackApplicationLifecycleEvents() // Enable this to record certain application events
                .use(IntercomIntegration.FACTORY)
                .use(AmplitudeIntegration.FACTORY)

        // In development builds the queue is flushed every second and whenever one event is
        // waiting, so each event leaves the device almost at once instead of being batched with
        // others.
        if (ResourceHelper.getBooleanById(R.bool.is_developing)) {
            builder.flushInterval(1, TimeUnit.SECONDS)
            builder.flushQueueSize(1)
        }

        // Set the initialized instance as a globally accessible instance.
        Analytics.setSingletonInstance(builder.build())
    }

    /**
     * Every send, identify and reset in this class goes through here, so they all act on the
     * instance installed by initialize.
     */
    private fun getAnalytics(): Analytics {
        return Analytics.with(CarbonApp.getInstance())
    }

    /**
     * Reports a failed Retrofit response: the HTTP status is sent as a string, for example 404
     * becomes "404", and error_type is fixed at "1" to tell this source apart from the raw OkHttp
     * one.
     */
    override fun logBackendError(response: Response<Any>) {
        SegmentEvent(getErrorActionKey("backend"), "Backend Error").apply {
            properties = mutableMapOf(
                "error_code" to response.code().toString(),
                "error_message" to response.message(),
                "error_type" to "1"
            )
            log(this)
        }
    }

    /**
     * Unlike the Retrofit overload, error_code stays an Int here and the message embeds the
     * request URL, so the failing endpoint shows up in the report; error_type is "0".
     */
    override fun logBackendError(response: okhttp3.Response) {
        SegmentEvent(getErrorActionKey("backend"), "Backend Error").apply {
            properties = mutableMapOf(
                "error_code" to response.code,
                "error_message" to "requestUrl: ${response.request.url} message: ${response.message}",
                "error_type" to "0"
            )
            log(this)
        }
    }

    /**
     * Used when the server replied but its body carries an error: the code comes from the
     * response's retCode and the type from the error entity itself, both turned into strings.
     */
    override fun logBackendError(error: com.zalviren.carbon.model.entity.Error, baseResponse: BaseResponseModel) {
        SegmentEvent(getErrorActionKey("backend"), "Backend Error").apply {
            properties = mutableMapOf(
                "error_code" to baseResponse.retCode.toString(),
                "error_message" to error.errorMessage,
                "error_type" to error.type.toString()
            )
            log(this)
        }
    }

    /**
     * A null message is kept as a null "reason" value rather than dropped, so the event is still
     * sent.
     */
    override fun logFrontendError(message: String?) {
        SegmentEvent(getErrorActionKey("frontend"), "Frontend Error").apply {
            properties = mutableMapOf(
                "reason" to message
            )

            log(this)
        }
    }

    /**
     * Adds nothing to the inherited behaviour; the event goes through Telemetry's own log path,
     * which ends in sendEvent or sendScreen.
     */
    override fun log(event: SegmentEvent) {
        super.log(event)
    }

    /**
     * Converts a SegmentEvent into a Segment track call, with eventName as the event name and the
     * property map plus the action key as its properties.
     */
    override fun sendEvent(event: SegmentEvent) {
        Logger.d("Telemetry", "sendEvent() called with event:$event")

        val segmentProperties = Properties()
        // A null property map is allowed; the event is then sent with only the action key.
        event.properties?.let { properties ->
            segmentProperties.putAll(properties)
        }
        // Put after the copy so that a property also named "action_key" is overwritten by the
        // event's real key.
        segmentProperties.put("action_key", event.actionKey)

        // Options are built only when both maps are present; if either is null the call passes
        // null and the SDK applies its default integrations and context.
        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations, event.contexts)
        } else {
            null
        }
        getAnalytics()
            .track(
                event.eventName,
                segmentProperties,
                options
            )
    }

    /**
     * Same conversion as sendEvent, but sent as a screen call whose category and name both come
     * from the event.
     */
    override fun sendScreen(event: SegmentEvent) {
        Logger.d("Telemetry", "sendScreen() called with event:$event")

        val segmentProperties = Properties()
        event.properties?.let { properties ->
            segmentProperties.putAll(properties)
        }
        segmentProperties.put("action_key", event.actionKey)

        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations, event.contexts)
        } else {
            null
        }
        getAnalytics()
            .screen(
                event.category,
                event.eventName,
                segmentProperties,
                options
            )
    }

    /**
     * Merges the given entries into the SDK's shared context map instead of a single event, so
     * later calls made through the same instance carry them too.
     */
    override fun addGlobalAttributes(attributes: Map<String, Any?>) {
        getAnalytics().analyticsContext.putAll(attributes)
    }

    // region identify & unIdentify
    override fun addUserAttributes(attributes: Map<String, Any?>) {
        // No user id is passed, so the traits are attached to whatever identity the SDK currently
        // holds, for example one set earlier by identifyAsync.
        val traits = Traits()
        traits.putAll(attributes)
        getAnalytics().identify(traits)
    }

    override fun displayMessenger() {
        // Any exception thrown while opening the Intercom messenger is logged and dropped, so the
        // caller's screen keeps working.
        try {
            Intercom.client().displayMessenger()
        } catch (e: Exception) {
            Logger.e("Telemetry", "Intercom.client().displayMessenger() failed", e)
        }
    }

    /**
     * Subscribes the identify chain through executeTask and returns its Disposable so the caller
     * can cancel it.
     */
    override fun identify(profile: Profile): Disposable {
        return executeTask(identifyAsync(profile))
    }

    /**
     * Nothing happens until the Completable is subscribed; the push token lookup in getUserTraits
     * runs first, then identify is called with the profile's userId as the Segment user id.
     */
    override fun identifyAsync(profile: Profile): Completable {
        Logger.d("Telemetry", "identify() called with profile:$profile")

        return getUserTraits(profile)
            .flatMapCompletable { traits ->
                getAnalytics().identify(
                    profile.userId.toString(),
                    traits,
                    null
                )
                // identify returns nothing to wait for, so the chain completes as soon as the call
                // has been made.
                Completable.complete()
            }
    }

    override fun identifyAnonymousUser(): Disposable {
        // Fire-and-forget form of identifyAnonymousUserAsync, returning the Disposable from
        // executeTask.
        return executeTask(identifyAnonymousUserAsync())
    }

    override fun identifyAnonymousUserAsync(): Completable {
        // Same traits as a signed-in identify except for the name, and the user id argument is
        // null, so only traits are attached to the current, possibly anonymous, identity.
        return getAnonymousTraits().flatMapCompletable {
            getAnalytics().identify(
                null,
                it,
                null
            )
            Completable.complete()
        }
    }

    override fun unIdentify(): Completable {
        Logger.d("Telemetry", "unIdentify() called")
        // fromCallable defers reset until subscription, so building this Completable alone leaves
        // the stored identity untouched.
        return Completable.fromCallable {
            getAnalytics().reset()
        }
    }
    // endregion identify & unIdentify

    // region Mappers

    private fun anonymousTraitsMapper(): io.reactivex.rxjava3.functions.Function<String, Single<Traits>> {
        // Maps the push token to traits: "id" is the current profile's id, or 0 when no profile is
        // signed in, and the token is nested under "Custom Fields".
        return io.reactivex.rxjava3.functions.Function { notificationToken ->
            var userId: Long = 0
            // Read when the mapper runs, not when getAnonymousTraits is built, so the id reflects
            // the profile at subscription time.
            SessionManager.getCurrentProfile()
                ?.id
                ?.let {
                    userId = it
                }
            Single.create<Traits> { emitter ->
                val traits = Traits().putValue(
                    "id",
                    userId.toString()
                )

                // The token goes into its own Properties map, so the traits hold a nested object
                // rather than a flat key.
                val customFields = Properties()
                customFields.putValue(
                    "push_notification_token",
                    notificationToken
                )
                traits.putValue(
                    "Custom Fields",
                    customFields
                )

                emitter.onSuccess(traits)
            }
        }
    }

    /**
     * Lets trackAttendeeClickAsync pass each built event to logAsync on the given manager through
     * flatMapCompletable.
     */
    private fun attendeeClickMapper(segmentManager: SegmentManager): io.reactivex.rxjava3.functions.Function<SegmentEvent, Completable> {
        return io.reactivex.rxjava3.functions.Function { segmentEvent ->
            segmentManager.logAsync(segmentEvent)
        }
    }

    /**
     * Passes the attendee list through unchanged as a Single, keeping the zero-or-one element list
     * that trackAttendeeClickAsync uses to carry a possibly missing attendee.
     */
    private fun attendeeFetchMapper(): io.reactivex.rxjava3.functions.Function<MutableList<Attendee>, SingleSource<MutableList<Attendee>>> {
        return io.reactivex.rxjava3.functions.Function { attendees ->
            Single.just(attendees)
        }
    }

    /**
     * Turns any error in the banner chain, including the "Banner is null" and missing-property
     * errors, into a normal completion, so subscribers never see banner tracking failures.
     */
    private fun bannerErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Used by trackCaptionClickedAsync so that a stream item with no usable parent ends quietly
     * instead of reaching the subscriber as an error.
     */
    private fun captionClickedErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Swallows the errors of trackCaptionFullScreenEnabledAsync in the same way, completing
     * normally.
     */
    private fun captionFullScreenEnabledErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Also swallows the error emitted when the previous and new caption languages are the same, so
     * that case simply sends nothing.
     */
    private fun captionLanguageUpdatedErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Lets trackEventLeaveAsync log the built "Event Left" event through the manager passed in.
     */
    private fun eventLeaveMapper(segmentManager: SegmentManager): io.reactivex.rxjava3.functions.Function<SegmentEvent, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function { segmentEvent ->
            segmentManager.logAsync(segmentEvent)
        }
    }

    /**
     * Completes normally on any error of executeItemRelatedEvent, such as missing event or
     * component fields.
     */
    private fun itemErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Completes normally on any error of executeLiveStreamRelatedEvent.
     */
    private fun liveStreamErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Lets trackProfileViewAsync log the built "Profile Viewed" event through the given manager.
     */
    private fun profileViewMapper(segmentManager: SegmentManager): io.reactivex.rxjava3.functions.Function<SegmentEvent, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function { segmentEvent ->
            segmentManager.logAsync(segmentEvent)
        }
    }

    /**
     * Completes normally on any error of executeAnnouncementRelatedEvent.
     */
    private fun announcementErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    private fun qrShareMapper(
        componentId: Long?,
        segmentManager: SegmentManager
    ): io.reactivex.rxjava3.functions.Function<MutableList<Attendee?>, CompletableSource> {
        // Receives a list of at most one attendee, possibly null, because a null cannot travel
        // through an RxJava Single on its own; an empty list or a list holding null both leave
        // attendee null.
        return io.reactivex.rxjava3.functions.Function { attendees ->
            var attendee: Attendee? = null
            if (attendees.isNotEmpty()) {
                attendee = attendees.firstOrNull()
            }

            // The event is still sent when no attendee was found, with null id and name, since no
            // required-property check runs here.
            Single.create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getQrActionKey("share"),
                    "QR Shared"
                ).apply {
                    val properties: MutableMap<String, Any?> = mutableMapOf()
                    properties["id"] = attendee?.id
                    properties["name"] = attendee?.profile?.fullName
                    properties["type"] = "Attendee"
                    // Added after id, name and type: the component helper only writes "id" when it
                    // is non-null, so a missing attendee keeps the earlier null id, and with no
                    // referrer given it records the component id as referrer_id and "FEATURE" as
                    // referrer.
                    properties.putAll(getComponentChildClickProperties(attendee?.id, componentId, true, null))

                    this.properties = properties
                    emitter.onSuccess(this)
                }
            }
                .flatMapCompletable { segmentEvent ->
                    segmentManager.logAsync(segmentEvent)
                }
        }
    }

    /**
     * Completes normally on any error of executeSessionRelatedEvent.
     */
    private fun sessionErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Swallows the missing-property error of the item form of trackInternalLinkClickAsync.
     */
    private fun trackInternalLinkClickErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Swallows the missing-property error of the session form of trackInternalLinkClickAsync.
     */
    private fun trackInternalLinkClickSessionErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    /**
     * Swallows the missing-property error of the video room form of trackInternalLinkClickAsync.
     */
    private fun trackInternalLinkClickVideoRoomErrorHandler(): io.reactivex.rxjava3.functions.Function<in Throwable, CompletableSource> {
        return io.reactivex.rxjava3.functions.Function {
            Completable.complete()
        }
    }

    private fun userTraitsMapper(myProfile: Profile): io.reactivex.rxjava3.functions.Function<Traits, SingleSource<Traits>> {
        // Adds the profile's full name to the traits built by anonymousTraitsMapper; it changes
        // the incoming Traits object in place before emitting it.
        return io.reactivex.rxjava3.functions.Function { traits ->
            Single.create<Traits> { emitter ->
                traits.putValue(
                    "name",
                    myProfile.fullName
                )
                emitter.onSuccess(traits)
            }
        }
    }

    //endregion Mappers

    private fun getAgendaCalendarViewKey(actionPart: String): String {
        // Builds the key for agenda calendar actions from the parts event, agenda, calendar_view
        // and the given action, for example "navigation" or "click".
        return ActionKeyBuilder()
            .addPart("event")
            .addPart("agenda")
            .addPart("calendar_view")
            .addPart(actionPart)
            .build()
    }

    private fun getAnonymousTraits(): Single<Traits> {
        // The notification token is fetched first and then turned into traits, so identify calls
        // wait for that lookup to finish.
        return CarbonAppInfoHelper.getNotificationFcmToken()
            .flatMap(anonymousTraitsMapper())
    }

    private fun getAppActionKey(action: String): String {
        // App-level keys have only two parts, "app" and the action, for example install, rate or
        // refer.
        return ActionKeyBuilder()
            .addPart("app")
            .addPart(action)
            .build()
    }

    private fun getChatMessageSendKey(parent: String): String {
        // The parent names where the chat happened, for example item, session, live_stream or
        // video_room, placed between "event" and the chat_message and send parts.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(parent)
            .addPart("chat_message")
            .addPart("send")
            .build()
    }

    private fun getConversationProperties(
        conversation: Conversation,
        addedUserIds: Array<String>? = null
    ): MutableMap<String, Any?> {
        // Starts from the inside-event id, then lists the other participants: either the ids just
        // added, when given, or all conversation members; the current user is always filtered out.
        val properties = getInsideEventProperties()

        val conversationUsersProperties = mutableListOf<Any?>()

        /* The current user is left out of the reported users. */

        val myUserId = getMyProfile().userId

        (addedUserIds?.map { it.toLongOrNull() } ?: conversation.memberIds)
            .filter { it != myUserId }
            .forEach { it ->
                it?.let {
                    // Added user ids arrive as strings; any that do not parse as a Long become
                    // null and are skipped here, so "12" is reported and "abc" is not.
                    val user = Properties()
                        .also { properties ->
                            properties["id"] = it
                        }
                    // A user missing from local storage is still listed, with a null name.
                    val profile = UserHelper.getUser(it)?.profile
                    user["name"] = profile?.fullName
                    conversationUsersProperties.add(user)
                }
            }
        // The list holds one Properties map per reported user, each with an id and a name.
        properties["users"] = conversationUsersProperties
        properties["conversation_id"] = conversation.id

        return properties
    }

    private fun getErrorActionKey(type: String): String {
        // Error keys share the app and error parts and end with the source, "backend" or
        // "frontend", as used by the log methods above.
        return ActionKeyBuilder()
            .addPart("app")
            .addPart("error")
            .addPart(type)
            .build()
    }

    private fun getEventActionKey(action: String): String {
        // Two-part event keys such as join, leave, hard_refresh and uptime.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(action)
            .build()
    }

    private fun getEventClickKey(itemType: String): String {
        // Click keys place the clicked thing between "event" and "click", for example banner,
        // item, session or component.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("click")
            .build()
    }

    private fun getEventContentViewKey(itemType: String): String {
        // First builds a key from the item type and "content", then uses that whole key as the
        // middle part of a view key, so "item" gives the parts event, the item-content key and
        // view.
        return getEventViewKey(
            ActionKeyBuilder()
                .addPart(itemType)
                .addPart("content")
                .build()
        )
    }

    private fun getEventItemClickKey(child: String): String {
        // Used for clicks inside an item's detail screen, such as attachments, external and
        // internal links or the schedule meeting button.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart("item")
            .addPart(child)
            .addPart("click")
            .build()
    }

    private fun getEventLiveStreamClickKey(itemType: String): String {
        // Like the item and session child keys, but for clicks inside a live stream screen, for
        // example a custom tab.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart("live_stream")
            .addPart(itemType)
            .addPart("click")
            .build()
    }

    private fun getEventRequestKey(itemType: String): String {
        // Request keys, such as the global search request.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("request")
            .build()
    }

    private fun getEventSessionClickKey(child: String): String {
        // Session counterpart of getEventItemClickKey, chosen when a click happens inside a
        // session's detail screen.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart("session")
            .addPart(child)
            .addPart("click")
            .build()
    }

    private fun getEventStreamCaptionClickKey(itemType: String): String {
        // Used for caption toggles; the item type is live_stream, session or item, as picked from
        // the stream's parent.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("closed_caption")
            .addPart("click")
            .build()
    }

    private fun getEventStreamCaptionFullScreenEnableKey(itemType: String): String {
        // The full-screen caption key adds the full_screen and enable parts after closed_caption.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("closed_caption")
            .addPart("full_screen")
            .addPart("enable")
            .build()
    }

    private fun getEventStreamCaptionLanguageUpdateKey(itemType: String): String {
        // Same shape as the other caption keys, ending with language and update.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("closed_caption")
            .addPart("language")
            .addPart("update")
            .build()
    }

    private fun getEventStreamWatchingKey(itemType: String): String {
        // Periodic watch keys end with watch and ping after the stream's parent type.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("watch")
            .addPart("ping")
            .build()
    }

    private fun getEventViewKey(itemType: String): String {
        // Generic view key, also reused by getEventContentViewKey with a composite middle part.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(itemType)
            .addPart("view")
            .build()
    }

    private fun getExternalLinkClickProperties(
        parentSessionId: Long?,
        parentItemId: Long?,
        property: Property
    ): MutableMap<String, Any?> {
        // Starts from the parent session or item properties and adds the clicked property as the
        // target; a missing parent leaves the map with only target fields, which then fails the
        // component check in the caller.
        val properties = getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_id"] = property.id
        properties["target_name"] = property.name
        properties["target_type"] = "Property"
        return properties
    }

    /**
     * The type passed in is happening_now_meeting or happening_now_session, chosen by
     * trackHappeningNowChildClickAsync.
     */
    private fun getHappeningNowClickKey(happeningNowType: String): String {
        return ActionKeyBuilder()
            .addPart("event")
            .addPart(happeningNowType)
            .addPart("click")
            .build()
    }

    private fun getInsideEventProperties(): MutableMap<String, Any?> {
        // A null inside event still yields a map with an event_id key whose value is null.
        val eventId = EventHelper.getInsideEvent()?.id
        return mutableMapOf("event_id" to eventId)
    }

    private fun getInternalLinkClickItemProperties(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): MutableMap<String, Any?> {
        // The parent's fields go first and the clicked item's fields are added as target_* keys,
        // so parent and target never overwrite each other.
        val properties = getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_component_id"] = item.componentId
        properties["target_component_name"] = item.component?.name
        properties["target_id"] = item.id
        properties["target_name"] = item.name
        // Items whose component has type id 2 are reported as "Session"; any other type id, or a
        // missing component, gives "Item".
        properties["target_type"] =
            if (item.component?.typeId != null && item.component!!.typeId == 2) "Session" else "Item"
        return properties
    }

    private fun getInternalLinkClickSessionProperties(
        parentSessionId: Long?,
        parentItemId: Long?,
        session: Session
    ): MutableMap<String, Any?> {
        // Same as the item form, but the target type is always "Session".
        val properties = getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_component_id"] = session.componentId
        properties["target_component_name"] = session.component?.name
        properties["target_id"] = session.id
        properties["target_name"] = session.name
        properties["target_type"] = "Session"
        return properties
    }

    private fun getInternalLinkClickVideoRoomProperties(
        parentSessionId: Long?,
        parentItemId: Long?,
        videoRoom: VideoRoom
    ): MutableMap<String, Any?> {
        val properties = getInternalLinkParentProperties(parentSessionId, parentItemId)
        // A video room carries only its component id, so the component is looked up here to get
        // its name.
        val component = ComponentHelper.getComponent(videoRoom.componentId)
        properties["target_component_id"] = videoRoom.componentId
        properties["target_component_name"] = component?.name
        properties["target_id"] = videoRoom.id
        properties["target_name"] = videoRoom.name
        properties["target_type"] = "VideoRoom"
        return properties
    }

    private fun getInternalLinkParentProperties(
        parentSessionId: Long?,
        parentItemId: Long?
    ): MutableMap<String, Any?> {
        // Returns an empty map when no usable parent id is given or the lookup fails, so callers'
        // required-property checks reject it.
        var properties: MutableMap<String, Any?> = mutableMapOf()
        // A session parent wins over an item parent; ids of 0 or below are treated as absent, so
        // (0, 7) uses item 7.
        if (parentSessionId != null && parentSessionId > 0) {
            SessionHelper.getSession(parentSessionId)?.let { session ->
                properties = getComponentChildClickProperties(
                    session.id,
                    session.componentId
                )
                properties["name"] = session.name
                properties["type"] = "Session"
            }
        } else if (parentItemId != null && parentItemId > 0) {
            ListItemHelper.getItem(parentItemId)?.let { item ->
                properties = getComponentChildClickProperties(
                    item.id,
                    item.componentId
                )
                properties["name"] = item.name
                properties["type"] = "Item"
            }
        }

        return properties
    }

    private fun getMyProfile(): Profile {
        // Requires a signed-in profile: with none, the !! throws a NullPointerException, which
        // fails the Single or callable that called it.
        return SessionManager.getCurrentProfile()!!
    }

    internal fun getQrActionKey(type: String): String {
        // Internal rather than private, so other code in the same module can build QR keys such as
        // the "share" one used by qrShareMapper.
        return ActionKeyBuilder()
            .addPart("event")
            .addPart("attendee")
            .addPart("qr")
            .addPart(type)
            .build()
    }

    private fun getSegmentCalendarViewText(calendarViewState: Int): String {
        // Maps the calendar view state to a label: 1 is "Month", 2 is "Year", and any other value,
        // including 0, is "Day".
        return when (calendarViewState) {
            1 -> "Month"
            2 -> "Year"
            else -> "Day"
        }
    }

    private fun getSegmentGatheringType(gatheringType: String?): Int {
        // Maps the event's gathering type to a number: "event" is 1, "community" is 2, and null or
        // anything else is 0.
        return when (gatheringType) {
            "event" -> 1
            "community" -> 2
            else -> 0
        }
    }

    private fun getSegmentLoginProviderType(providerType: String): String {
        // Maps sign-in provider ids to the names sent with login and signup events, for example
        // "google.com" becomes "google"; an unknown provider yields an empty string.
        return when (providerType) {
            "password" -> "email"
            "google.com" -> "google"
            "linkedin.com" -> "linkedin"
            "sso" -> "sso"
            "webex" -> "webex"
            else -> ""
        }
    }

    private fun getUserActionKey(action: String): String {
        // User keys for log_in, log_out, sign_up and delete.
        return ActionKeyBuilder()
            .addPart("user")
            .addPart(action)
            .build()
    }

    private fun getUserTraits(myProfile: Profile): Single<Traits> {
        // Builds the anonymous traits first and then adds the name, so a signed-in identify
        // carries the same id and push token fields plus the name.
        return getAnonymousTraits()
            .flatMap(userTraitsMapper(myProfile))
    }

    private fun getWhatsUpClickProperties(whatsUpItem: WhatsUpItem): MutableMap<String, Any?> {
        // Event id and name come from the inside event rather than from the item, and they are the
        // only fields checked by the caller.
        val properties = mutableMapOf<String, Any?>()
        val event = EventHelper.getInsideEvent()
        properties["event_id"] = event?.id
        properties["event_name"] = event?.name

        // Type 1 is reported as a Session, 2 as an Attendee, 3 as an Announcement and 4 as an
        // Item; any other value leaves only the event fields. The safe casts mean a mismatched
        // type gives null target fields instead of an exception.
        when (whatsUpItem.whatsUpType) {
            4 -> {
                val item = (whatsUpItem as? Item)
                properties["target_component_id"] = item?.component?.id
                properties["target_component_name"] = item?.component?.name
                properties["target_id"] = item?.id
                properties["target_name"] = item?.name
                properties["target_type"] = "Item"
            }
            2 -> {
                val attendee = (whatsUpItem as? Attendee)
                properties["target_component_id"] = attendee?.component?.id
                properties["target_component_name"] = attendee?.component?.name
                properties["target_id"] = attendee?.id
                properties["target_name"] = attendee?.profile?.fullName
                properties["target_type"] = "Attendee"
            }
            1 -> {
                val session = (whatsUpItem as? Session)
                properties["target_component_id"] =
                    session?.component?.id
                properties["target_component_name"] =
                    session?.component?.name
                properties["target_id"] = session?.id
                properties["target_name"] = session?.name
                properties["target_type"] = "Session"
            }
            3 -> {
                val announcement = (whatsUpItem as? Announcement)
                properties["target_component_id"] =
                    announcement?.component?.id
                properties["target_component_name"] =
                    announcement?.component?.name
                properties["target_id"] = announcement?.id
                properties["target_name"] = announcement?.title
                properties["target_type"] = "Announcement"
            }
        }

        return properties
    }

    private fun innerTrackComponentClick(singleComponent: Single<Component>): Completable {
        // Shared by both component click overloads; the Single supplies the component, either
        // loaded by id or wrapped from the caller.
        return singleComponent.flatMapCompletable { component ->
            val segmentEvent = SegmentEvent(
                getEventClickKey("component"),
                "Feature Clicked"
            )
            // Properties are set only when the component's event is found; otherwise the event is
            // logged without the fields set here.
            EventHelper.getEvent(component.eventId)?.let { event ->
                segmentEvent.properties = mutableMapOf<String, Any?>().also {
                    it["type"] = "Component"
                    it["event_id"] = event.id
                    it["event_name"] = event.name
                    it["component_id"] = component.id
                    it["component_name"] = component.name
                    it["feature_type_id"] = component.featureTypeId
                }
            }
            logAsync(segmentEvent)
        }
    }

    // region Track

    override fun trackAddContact(profile: Profile): Disposable {
        // Fire-and-forget form of trackAddContactAsync.
        return executeTask(trackAddContactAsync(profile))
    }

    override fun trackAddContactAsync(profile: Profile): Completable {
        // The added contact is reported as type "User" with its userId, together with the inside
        // event id.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder().addPart("connection").addPart("contact").addPart("add").build(),
                "Contact Added"
            )
                .apply {
                    properties = getInsideEventProperties().also {
                        it["name"] = profile.fullName
                        it["type"] = "User"
                        it["id"] = profile.userId
                    }

                    emitter.onSuccess(this)
                }

        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackAnnouncementClick(announcement: Announcement): Disposable {
        // Fire-and-forget form of trackAnnouncementClickAsync.
        return executeTask(trackAnnouncementClickAsync(announcement))
    }

    override fun trackAnnouncementClickAsync(announcement: Announcement): Completable {
        // Only the key and name differ from the view form; the shared helper fills properties and
        // swallows errors.
        return executeAnnouncementRelatedEvent(
            announcement,
            SegmentEvent(
                getEventClickKey("announcement"),
                "Announcement Clicked"
            )
        )
    }

    override fun trackAnnouncementView(announcement: Announcement): Disposable {
        // Fire-and-forget form of trackAnnouncementViewAsync.
        return executeTask(trackAnnouncementViewAsync(announcement))
    }

    override fun trackAnnouncementViewAsync(announcement: Announcement): Completable {
        // Same helper as the click form, with the announcement view key.
        return executeAnnouncementRelatedEvent(
            announcement,
            SegmentEvent(
                getEventViewKey("announcement"),
                "Announcement Viewed"
            )
        )
    }

    override fun trackAppInstall(): Disposable {
        // Fire-and-forget form of trackAppInstallAsync.
        return executeTask(trackAppInstallAsync())
    }

    override fun trackAppInstallAsync(): Completable {
        // Carries no properties at all, only the install action key and name.
        return Single
            .create<SegmentEvent> { emitter ->
                emitter.onSuccess(
                    SegmentEvent(
                        getAppActionKey("install"),
                        "App Installed"
                    )
                )
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackAppRate(
        eventId: Long?,
        response: Boolean?,
        feedback: String
    ): Disposable {
        // Fire-and-forget form of trackAppRateAsync.
        return executeTask(trackAppRateAsync(eventId, response, feedback))
    }

    override fun trackAppRateAsync(
        eventId: Long?,
        response: Boolean?,
        feedback: String
    ): Completable {
        // Records whether the user is enjoying the app, which may be null, together with the
        // free-text feedback.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getAppActionKey("rate"),
                    "App Rated"
                )
                    .apply {
                        properties = mutableMapOf<String, Any?>().also {
                            // A positive event id is used as given; null, 0 or a negative id falls
                            // back to the inside event's id, which may itself be null.
                            if (eventId != null && eventId > 0) it["event_id"] = eventId else it["event_id"] =
                                EventHelper.getInsideEvent()?.id
                            it["is_enjoying"] = response
                            it["feedback"] = feedback
                        }

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackAppRefer(): Disposable {
        // Fire-and-forget form of trackAppReferAsync.
        return executeTask(trackAppReferAsync())
    }

    override fun trackAppReferAsync(): Completable {
        // Carries only the inside event id besides the action key.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getAppActionKey("refer"),
                    "App Referred"
                )
                    .apply {
                        properties = getInsideEventProperties()
                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackAttachmentClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Disposable {
        // Fire-and-forget form of trackAttachmentClickAsync.
        return executeTask(trackAttachmentClickAsync(parentSessionId, parentItemId, item))
    }

    override fun trackAttachmentClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Completable {
        // Has no error handler, so a missing-property error reaches the subscriber.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    when {
                        // Any non-null, non-zero parent session id selects the session key;
                        // otherwise the item key is used.
                        parentSessionId != null && parentSessionId != 0L -> getEventSessionClickKey("attachment")
                        else -> getEventItemClickKey("attachment")
                    },
                    "Attachment Clicked"
                )
                    .apply {
                        val linkProperties = getInternalLinkClickItemProperties(
                            parentSessionId,
                            parentItemId,
                            item
                        )

                        // Requires event and component fields in the map; on failure the helper
                        // has already signalled onError, so returning here keeps onSuccess from
                        // also being called.
                        if (checkFailureComponentRelatedRequiredProperties(
                                linkProperties,
                                emitter
                            )
                        )
                            return@create

                        properties = linkProperties

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackAttendeeClick(
        eventId: Long,
        attendeeId: Long
    ): Disposable {
        // Fire-and-forget form of trackAttendeeClickAsync.
        return executeTask(trackAttendeeClickAsync(eventId, attendeeId))
    }

    override fun trackAttendeeClickAsync(
        eventId: Long,
        attendeeId: Long
    ): Completable {
        // Wraps the attendee in a list because a Single cannot carry null; a missing attendee
        // becomes an empty list.
        return Single.fromCallable {
            var attendee = AttendeeHelper.getAttendee(attendeeId)

            // When the full attendee is missing, a minimal one is built from the mini attendee's
            // profile with the given ids, so clicks on partly loaded attendees are still reported.
            if (attendee == null) {
                val miniAttendee = AttendeeHelper.getMiniAttendee(attendeeId)
                if (miniAttendee != null) {
                    attendee = Attendee(attendeeId)
                    attendee.eventId = eventId
                    attendee.profile = miniAttendee.profile
                }
            }

            if (attendee != null) {
                mutableListOf(attendee)
            } else {
                mutableListOf<Attendee>()
            }
        }.flatMap(attendeeFetchMapper())
            .flatMapCompletable { attendees ->
                val attendee = attendees.firstOrNull()

                // Clicks on the signed-in user's own attendee entry are not reported, and the
                // comparison calls getMyProfile, so it needs a signed-in profile.
                if (attendee != null && attendee.profile.userId != getMyProfile().userId) {
                    Single.create<SegmentEvent> { emitter ->
                        SegmentEvent(
                            getEventClickKey("attendee"),
                            "Attendee Clicked"
                        )
                            .apply {
                                // The component is the event's attendee component, not one passed
                                // by the caller, so the attendee list of that event supplies
                                // component_id and component_name.
                                properties = getComponentChildClickProperties(
                                    attendee.id,
                                    AttendeeHelper.getAttendeeComponentOfEvent(eventId)?.id
                                )
                                    .also {
                                        it["type"] = "Attendee"
                                        it["name"] = attendee.profile.fullName
                                    }

                                emitter.onSuccess(this)
                            }
                    }
                        .flatMapCompletable(attendeeClickMapper(this))
                } else {
                    Completable.complete()
                }
            }
    }

    override fun trackBannerClick(banner: Banner?): Disposable {
        // Fire-and-forget form of trackBannerClickAsync.
        return executeTask(trackBannerClickAsync(banner))
    }

    override fun trackBannerClickAsync(banner: Banner?): Completable {
        // A null banner is accepted here and rejected inside the shared helper, whose error is
        // swallowed.
        return executeBannerRelatedEvent(
            banner,
            SegmentEvent(
                getEventClickKey("banner"),
                "Banner Clicked"
            )
        )
    }

    override fun trackBannerView(banner: Banner?): Disposable {
        // Fire-and-forget form of trackBannerViewAsync.
        return executeTask(trackBannerViewAsync(banner))
    }

    override fun trackBannerViewAsync(banner: Banner?): Completable {
        // Uses the banner view key with the same shared helper.
        return executeBannerRelatedEvent(
            banner,
            SegmentEvent(
                getEventViewKey("banner"),
                "Banner Viewed"
            )
        )
    }

    override fun trackCalendarViewNavigation(
        componentId: Long,
        calendarViewState: Int,
    ): Disposable {
        // Fire-and-forget form of trackCalendarViewNavigationAsync.
        return executeTask(trackCalendarViewNavigationAsync(componentId, calendarViewState))
    }

    override fun trackCalendarViewNavigationAsync(
        componentId: Long,
        calendarViewState: Int,
    ): Completable {
        // Has no required-property check, so the event is sent even when the component or event
        // cannot be found.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getAgendaCalendarViewKey("navigation"),
                "Calendar Navigated"
            )
                .apply {
                    // Passing a null id leaves "id" out of the map; only event and component
                    // fields are filled.
                    properties = getComponentChildClickProperties(
                        null,
                        componentId
                    )
                        .also { calendarProperties ->
                            ComponentHelper.getComponent(componentId)?.let { component ->
                                EventHelper.getEvent(component.eventId)?.let { event ->
                                    calendarProperties["gathering_type"] =
                                        getSegmentGatheringType(event.gatheringType)
                                }
                                // Set whenever the component is found, even when its event is
                                // missing and gathering_type is absent.
                                calendarProperties["default_calendar_view"] = component.defaultCalendarView
                            }

                            // The target view is turned into its preset value by CalendarHelper
                            // before it is stored.
                            calendarProperties["navigated_to"] =
                                CalendarHelper.getPresetAgendaViewState(calendarViewState)
                        }

                    emitter.onSuccess(this)
                }
        }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackCalendarViewTabClick(
        componentId: Long,
        calendarViewState: Int,
    ): Disposable {
        // Fire-and-forget form of trackCalendarViewTabClickAsync.
        return executeTask(trackCalendarViewTabClickAsync(componentId, calendarViewState))
    }

    override fun trackCalendarViewTabClickAsync(
        componentId: Long,
        calendarViewState: Int,
    ): Completable {
        // Same build as the navigation event, but the key ends in "click" and the chosen view is
        // stored as clicked_view.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getAgendaCalendarViewKey("click"),
                "Calendar View Clicked"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        null,
                        componentId
                    )
                        .also { calendarProperties ->
                            ComponentHelper.getComponent(componentId)?.let { component ->
                                EventHelper.getEvent(component.eventId)?.let { event ->
                                    calendarProperties["gathering_type"] =
                                        getSegmentGatheringType(event.gatheringType)
                                }
                                calendarProperties["default_calendar_view"] = component.defaultCalendarView
                            }

                            calendarProperties["clicked_view"] =
                                CalendarHelper.getPresetAgendaViewState(calendarViewState)
                        }

                    emitter.onSuccess(this)
                }
        }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackCaptionClicked(
        streamItem: StreamItem?,
        isEnabled: Boolean,
        languageKey: String,
        isPortrait: Boolean,
        isButton: Boolean
    ): Disposable {
        // Fire-and-forget form of trackCaptionClickedAsync.
        return executeTask(trackCaptionClickedAsync(streamItem, isEnabled, languageKey, isPortrait, isButton))
    }

    override fun trackCaptionClickedAsync(
        streamItem: StreamItem?,
        isEnabled: Boolean,
        languageKey: String,
        isPortrait: Boolean,
        isButton: Boolean
    ): Completable {
        // A null stream item or one with no parent leads to a NullPointerException error, which
        // the handler at the end of the chain turns into a silent completion.
        return Single.create<SegmentEvent> { emitter ->
            val captionClickedEvent: SegmentEvent? = if (streamItem != null) {
                val parentLiveStream = streamItem.parentLiveStream
                val parentSession = streamItem.parentSession
                val parentItem = streamItem.parentItem

                var actionKeyParent: String? = null
                var eventName: String? = null
                var id: Long? = null
                var componentId: Long? = null
                var segmentType: String? = null
                var segmentName: String? = null

                // The parent is picked in a fixed order: live stream first, then session, then
                // item; the first non-null one decides the key, name and ids.
                if (parentLiveStream != null) {
                    actionKeyParent = "live_stream"
                    eventName = "Live Stream"
                    id = parentLiveStream.id
                    componentId = parentLiveStream.componentId
                    segmentType = "LiveStream"
                    // A live stream has no name of its own here, so its component name is used,
                    // and an empty string when the component is missing.
                    segmentName = parentLiveStream.component?.name.orEmpty()
                } else if (parentSession != null) {
                    actionKeyParent = "session"
                    eventName = "Session"
                    id = parentSession.id
                    componentId = parentSession.componentId
                    segmentType = "Session"
                    segmentName = parentSession.name
                } else if (parentItem != null) {
                    actionKeyParent = "item"
                    eventName = "Item"
                    id = parentItem.id
                    componentId = parentItem.componentId
                    segmentType = "Item"
                    segmentName = parentItem.name
                }

                // Guards against parents whose id or component id is null; with all fields set, a
                // session gives the name "Session Closed Captions Clicked".
                if (actionKeyParent != null && id != null && componentId != null &&
                    segmentName != null && segmentType != null
                ) {
                    val actionKey = getEventStreamCaptionClickKey(actionKeyParent)
                    val eventNameString = "$eventName Closed Captions Clicked"

                    SegmentEvent(actionKey, eventNameString).apply {
                        properties = getComponentChildClickProperties(id, componentId).apply {
                            put("type", segmentType)
                            put("name", segmentName)
                            put("provider_type", streamItem.providerTypeOfStream)
                            // The booleans become readable labels: enabled or disabled, portrait
                            // or landscape, and button or toggle for where the user switched
                            // captions.
                            put("state", if (isEnabled) "enabled" else "disabled")
                            put("language", languageKey)
                            put("view_mode", if (isPortrait) "portrait" else "landscape")
                            put("source", if (isButton) "button" else "toggle")
                        }
                    }
                } else null
            } else null

            // Exactly one of onSuccess or onError is called, depending on whether an event could
            // be built.
            if (captionClickedEvent != null) emitter.onSuccess(captionClickedEvent) else
                emitter.onError(NullPointerException("Couldn't create Segment Event for track captions button click"))

        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(captionClickedErrorHandler())
    }

    override fun trackCaptionFullScreenEnabled(
        streamItem: StreamItem?,
        languageKey: String
    ): Disposable {
        // Fire-and-forget form of trackCaptionFullScreenEnabledAsync.
        return executeTask(trackCaptionFullScreenEnabledAsync(streamItem, languageKey))
    }

    override fun trackCaptionFullScreenEnabledAsync(
        streamItem: StreamItem?,
        languageKey: String
    ): Completable {
        // Follows the same parent order as trackCaptionClickedAsync; errors are likewise swallowed
        // by its handler.
        return Single.create<SegmentEvent> { emitter ->
            val captionClickedEvent: SegmentEvent? = if (streamItem != null) {
                val parentLiveStream = streamItem.parentLiveStream
                val parentSession = streamItem.parentSession
                val parentItem = streamItem.parentItem

                var actionKeyParent: String? = null
                var captionType: String? = null
                var streamType: String? = null
                var id: Long? = null
                var componentId: Long? = null
                var segmentType: String? = null
                var segmentName: String? = null

                if (parentLiveStream != null) {
                    actionKeyParent = "live_stream"
                    captionType = "Live Stream"
                    streamType = "LiveStream"
                    id = parentLiveStream.id
                    componentId = parentLiveStream.componentId
                    // Here the segment type always equals the stream type, "LiveStream", "Session"
                    // or "Item", while captionType holds the spaced form used in the event name.
                    segmentType = streamType
                    segmentName = parentLiveStream.component?.name.orEmpty()
                } else if (parentSession != null) {
                    actionKeyParent = "session"
                    captionType = "Session"
                    streamType = "Session"
                    id = parentSession.id
                    componentId = parentSession.componentId
                    segmentType = streamType
                    segmentName = parentSession.name
                } else if (parentItem != null) {
                    actionKeyParent = "item"
                    captionType = "Item"
                    streamType = "Item"
                    id = parentItem.id
                    componentId = parentItem.componentId
                    segmentType = streamType
                    segmentName = parentItem.name
                }

                if (actionKeyParent != null && id != null && componentId != null &&
                    segmentName != null && segmentType != null && streamType != null
                ) {
                    val actionKey = getEventStreamCaptionFullScreenEnableKey(actionKeyParent)
                    // Note the singular "Caption" in this name, for example "Item Closed Caption
                    // Full Screen Enabled".
                    val eventNameString = "$captionType Closed Caption Full Screen Enabled"

                    SegmentEvent(actionKey, eventNameString).apply {
                        properties = getComponentChildClickProperties(id, componentId).apply {
                            put("type", streamType)
                            put("name", segmentName)
                            put("provider_type", streamItem.providerTypeOfStream)
                            put("language", languageKey)
                        }
                    }
                } else null
            } else null

            if (captionClickedEvent != null) emitter.onSuccess(captionClickedEvent) else
                emitter.onError(NullPointerException("Couldn't create Segment Event for track caption full screen enable"))

        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(captionFullScreenEnabledErrorHandler())
    }

    override fun trackCaptionLanguageUpdated(
        streamItem: StreamItem?,
        isEnabled: Boolean,
        previousLanguageKey: String,
        newLanguageKey: String,
        isPortrait: Boolean
    ): Disposable {
        return executeTask(
            trackCaptionLanguageUpdatedAsync(streamItem, isEnabled, previousLanguageKey, newLanguageKey, isPortrait)
        )
    }

    override fun trackCaptionLanguageUpdatedAsync(
        streamItem: StreamItem?,
        isEnabled: Boolean,
        previousLanguageKey: String,
        newLanguageKey: String,
        isPortrait: Boolean
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->

            // Check if languageKeys are same, then do not fire this particular event
            if (previousLanguageKey == newLanguageKey) {
                // Emitted as an error so the chain ends early; the handler at the end of the chain
                // turns it into a normal completion, so nothing is sent.
                emitter.onError(NullPointerException("Language keys are same, therefore we will not fire caption language update event"))
                return@create
            }

            val captionClickedEvent: SegmentEvent? = if (streamItem != null) {
                val parentLiveStream = streamItem.parentLiveStream
                val parentSession = streamItem.parentSession
                val parentItem = streamItem.parentItem

                var actionKeyParent: String? = null
                var eventName: String? = null
                var id: Long? = null
                var componentId: Long? = null
                var segmentType: String? = null
                var segmentName: String? = null

                if (parentLiveStream != null) {
                    actionKeyParent = "live_stream"
                    eventName = "Live Stream"
                    id = parentLiveStream.id
                    componentId = parentLiveStream.componentId
                    segmentType = "LiveStream"
                    segmentName = parentLiveStream.component?.name.orEmpty()
                } else if (parentSession != null) {
                    actionKeyParent = "session"
                    eventName = "Session"
                    id = parentSession.id
                    componentId = parentSession.componentId
                    segmentType = "Session"
                    segmentName = parentSession.name
                } else if (parentItem != null) {
                    actionKeyParent = "item"
                    eventName = "Item"
                    id = parentItem.id
                    componentId = parentItem.componentId
                    segmentType = "Item"
                    segmentName = parentItem.name
                }

                if (actionKeyParent != null && id != null && componentId != null &&
                    segmentName != null && segmentType != null
                ) {
                    // Reached only when the keys differ and a parent exists; both the previous and
                    // new language keys are sent along with the caption state and view mode.
                    val actionKey = getEventStreamCaptionLanguageUpdateKey(actionKeyParent)
                    val eventNameString = "$eventName Closed Captions Language Updated"

                    SegmentEvent(actionKey, eventNameString).apply {
                        properties = getComponentChildClickProperties(id, componentId).apply {
                            put("type", segmentType)
                            put("name", segmentName)
                            put("provider_type", streamItem.providerTypeOfStream)
                            put("state", if (isEnabled) "enabled" else "disabled")
                            put("prev_language", previousLanguageKey)
                            put("new_language", newLanguageKey)
                            put("view_mode", if (isPortrait) "portrait" else "landscape")
                        }
                    }
                } else null
            } else null

            if (captionClickedEvent != null) emitter.onSuccess(captionClickedEvent) else
                emitter.onError(NullPointerException("Couldn't create Segment Event for track captions language update"))

        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(captionLanguageUpdatedErrorHandler())
    }

    override fun trackComponentClick(componentId: Long): Disposable {
        // Fire-and-forget form of the component id overload.
        return executeTask(trackComponentClickAsync(componentId))
    }

    override fun trackComponentClickAsync(componentId: Long): Completable {
        // The component is loaded asynchronously by id, so a failed lookup fails the returned
        // Completable.
        return innerTrackComponentClick(
            ComponentHelper.getComponentAsync(
                componentId
            )
        )
    }

    override fun trackComponentClick(component: Component): Disposable {
        // Fire-and-forget form of the Component overload.
        return executeTask(trackComponentClickAsync(component))
    }

    override fun trackComponentClickAsync(component: Component): Completable {
        // The given component is wrapped so it can share the same flow as the id-based overload.
        return innerTrackComponentClick(Single.fromCallable { component })
    }

    override fun trackConversationDelete(conversation: Conversation): Disposable {
        // Fire-and-forget form of trackConversationDeleteAsync.
        return executeTask(trackConversationDeleteAsync(conversation))
    }

    override fun trackConversationDeleteAsync(conversation: Conversation): Completable {
        // Reports every other member of the conversation, since no added ids are passed.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("conversation")
                        .addPart("delete")
                        .build(),
                    "Conversation Deleted"
                )
                    .apply {
                        properties = getConversationProperties(
                            conversation,
                            null
                        )

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackConversationReportClick(conversation: Conversation): Disposable {
        // Fire-and-forget form of trackConversationReportClickAsync.
        return executeTask(trackConversationReportClickAsync(conversation))
    }

    override fun trackConversationReportClickAsync(conversation: Conversation): Completable {
        // Same properties as the delete event, with a report click key.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("conversation")
                        .addPart("report")
                        .addPart("click")
                        .build(),
                    "Conversation Reported"
                )
                    .apply {
                        properties = getConversationProperties(
                            conversation,
                            null
                        )

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackConversationStart(conversation: Conversation): Disposable {
        // Fire-and-forget form of trackConversationStartAsync.
        return executeTask(trackConversationStartAsync(conversation))
    }

    override fun trackConversationStartAsync(conversation: Conversation): Completable {
        // Same properties as the delete event, with a start key.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("conversation")
                        .addPart("start")
                        .build(),
                    "Conversation Started"
                )
                    .apply {
                        properties = getConversationProperties(
                            conversation,
                            null
                        )

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackConversationUserAdd(
        conversation: Conversation,
        addedUserIds: Array<String>
    ): Disposable {
        // Fire-and-forget form of trackConversationUserAddAsync.
        return executeTask(trackConversationUserAddAsync(conversation, addedUserIds))
    }

    override fun trackConversationUserAddAsync(
        conversation: Conversation,
        addedUserIds: Array<String>
    ): Completable {
        // Passes the added ids, so only the newly added users, minus the current user, are listed
        // instead of all members.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("conversation")
                        .addPart("user")
                        .addPart("add")
                        .build(),
                    "Conversation User Added"
                )
                    .apply {
                        properties = getConversationProperties(
                            conversation,
                            addedUserIds
                        )

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackCustomTabClick(
        parentSessionId: Long?,
        parentLiveStreamId: Long?,
        customTab: CustomTab
    ): Disposable {
        // Fire-and-forget form of trackCustomTabClickAsync.
        return executeTask(trackCustomTabClickAsync(parentSessionId, parentLiveStreamId, customTab))
    }

    override fun trackCustomTabClickAsync(
        parentSessionId: Long?,
        parentLiveStreamId: Long?,
        customTab: CustomTab
    ): Completable {
        // Declared outside Single.create, so it is held by the returned Completable across
        // subscriptions; in the live-stream branch it is replaced only when the stream is found.
        var properties: MutableMap<String, Any?> = mutableMapOf()
        return Single.create<SegmentEvent> { emitter ->
            val event = if (parentSessionId != null && parentSessionId != 0.toLong()) {
                // A session parent is used when its id is non-null and non-zero; a missing session
                // still yields a map, with null fields.
                val session = SessionHelper.getSession(parentSessionId)
                properties = getComponentChildClickProperties(session?.id, session?.componentId)
                properties["name"] = session?.name
                properties["type"] = "Session"
                SegmentEvent(getEventSessionClickKey("custom_tab"), "Custom Tab Clicked")
            } else {
                // In this branch parentLiveStreamId must be non-null, or the !! throws and fails
                // the chain. The use block closes the Realm instance once the lookup is done.
                Realm.getDefaultInstance().use { realm ->
                    val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(
                        realm,
                        LiveStream::class.java,
                        parentLiveStreamId!!
                    )
                    liveStream?.let {
                        properties = getComponentChildClickProperties(it.id, it.componentId)
                    }
                }
                properties["type"] = "LiveStream"
                // Live streams are named after their component, so the name is copied from
                // component_name, or null when the stream was not found.
                properties["name"] = properties["component_name"]
                SegmentEvent(getEventLiveStreamClickKey("custom_tab"), "Custom Tab Clicked")
            }
            event.properties = properties.apply {
                // Tab name and URL are sent as one nested map under "custom_tab".
                put("custom_tab", hashMapOf<String, String>("name" to customTab.name, "url" to customTab.url))
            }
            emitter.onSuccess(event)
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackEventJoin(eventId: Long?): Disposable {
        // Fire-and-forget form of trackEventJoinAsync.
        return executeTask(trackEventJoinAsync(eventId))
    }

    override fun trackEventJoinAsync(eventId: Long?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventActionKey("join"),
                "Event Joined"
            )
                .apply {
                    // A null id skips the lookup, and the event is still sent with null event
                    // fields.
                    val event = if (eventId != null) EventHelper.getEvent(eventId) else null
                    properties = getEventProperties(event).also {
                        it["type"] = "Event"
                        // gathering_type is 0 when the event is missing, since
                        // getSegmentGatheringType maps null to 0.
                        it["gathering_type"] = getSegmentGatheringType(event?.gatheringType)
                    }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackEventLeave(): Disposable {
        // Delegates to the inherited default for this overload.
        return super.trackEventLeave()
    }

    override fun trackEventLeave(event: Event?): Disposable {
        // Fire-and-forget form of trackEventLeaveAsync with an explicit event.
        return executeTask(trackEventLeaveAsync(event))
    }

    override fun trackEventLeaveAsync(): Completable {
        // Delegates to the inherited default for the no-argument overload.
        return super.trackEventLeaveAsync()
    }

    override fun trackEventLeaveAsync(event: Event?): Completable {
        return Single.fromCallable {
            // Falls back to the inside event when none is given; the one-element list lets a null
            // event pass through fromCallable, which does not accept null results.
            mutableListOf(event ?: EventHelper.getInsideEvent())
        }
            .flatMapCompletable { events ->
            val leftEvent = events.firstOrNull() ?: return@flatMapCompletable Completable.complete()
            Single.create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getEventActionKey("leave"),
                    "Event Left"
                )
                    .apply {
                        properties = getEventProperties(leftEvent).also {
                            it["type"] = "Event"
                        }

                        emitter.onSuccess(this)
                    }
            }
                .flatMapCompletable(eventLeaveMapper(this))
        }
    }

    override fun trackEventRefresh(event: Event?): Disposable {
        // Fire-and-forget form of trackEventRefreshAsync.
        return executeTask(trackEventRefreshAsync(event))
    }

    override fun trackEventRefreshAsync(event: Event?): Completable {
        // A null event is accepted and sent with null event fields, since no check runs here.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventActionKey("hard_refresh"),
                "Event Refreshed"
            )
                .apply {
                    properties = getEventProperties(event).also {
                        it["type"] = "Event"
                    }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackEventUptime(eventId: Long): Disposable {
        // Fire-and-forget form of trackEventUptimeAsync.
        return executeTask(trackEventUptimeAsync(eventId))
    }

    override fun trackEventUptimeAsync(eventId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventActionKey("uptime"),
                "Event Uptime"
            )
                .apply {
                    // Uses the id overload, which loads the event itself; an id with no stored
                    // event gives null fields.
                    properties = getEventProperties(eventId).also {
                        it["type"] = "Event"
                    }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackExternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        property: Property
    ): Disposable {
        // Fire-and-forget form of trackExternalLinkClickAsync.
        return executeTask(trackExternalLinkClickAsync(parentSessionId, parentItemId, property))
    }

    override fun trackExternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        property: Property
    ): Completable {
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    when {
                        // Same key choice as the attachment event: a non-null, non-zero session
                        // parent selects the session key.
                        parentSessionId != null && parentSessionId != 0L -> getEventSessionClickKey("external_link")
                        else -> getEventItemClickKey("external_link")
                    },
                    "External Link Clicked"
                )
                    .apply {
                        val linkProperties = getExternalLinkClickProperties(
                            parentSessionId,
                            parentItemId,
                            property
                        )
                        // Requires the parent's event and component fields; the target property
                        // fields are not checked.
                        if (checkFailureComponentRelatedRequiredProperties(
                                linkProperties,
                                emitter
                            )
                        )
                            return@create

                        properties = linkProperties

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackGlobalSearchRequest(query: String): Disposable {
        // Fire-and-forget form of trackGlobalSearchRequestAsync.
        return executeTask(trackGlobalSearchRequestAsync(query))
    }

    override fun trackGlobalSearchRequestAsync(query: String): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventRequestKey("global_search"),
                "Global Search Requested"
            )
                .apply {
                    val eventProperties = getEventProperties(
                        EventHelper.getInsideEvent()
                    )

                    // Searches outside an event are not reported: with no inside event, this fails
                    // the Single and the error reaches the subscriber.
                    if (checkFailureEventRelatedRequiredProperties(
                            eventProperties,
                            emitter
                        )
                    )
                        return@create


                    // Only the first 1024 characters of the query are kept, so a 1500-character
                    // search is cut to 1024; shorter queries are sent whole.
                    eventProperties["search_key"] = query.take(1024)

                    properties = eventProperties

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackHappeningNowChildClick(
        inputObject: Session,
        componentId: Long
    ): Disposable {
        // Delegates with no referrer, which the async form treats as a feature-originated click.
        return trackHappeningNowChildClick(inputObject, componentId, null)
    }

    override fun trackHappeningNowChildClickAsync(
        inputObject: Session,
        componentId: Long
    ): Completable {
        // Same delegation for the async form.
        return trackHappeningNowChildClickAsync(inputObject, componentId, null)
    }

    override fun trackHappeningNowChildClick(
        inputObject: Session,
        componentId: Long,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        // Fire-and-forget form of the referrer overload.
        return executeTask(trackHappeningNowChildClickAsync(inputObject, componentId, referrer))
    }

    override fun trackHappeningNowChildClickAsync(
        inputObject: Session,
        componentId: Long,
        referrer: TelemetryEventReferrer?
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            var objId = inputObject.id
            var actionPart: String
            var happeningNowType: String

            // The meeting flag decides both the key part and the event name, for example
            // "Happening Now Clicked - Meeting".
            if (inputObject.isMeeting) {
                objId =
                    MeetingHelper.convertId(
                        inputObject.id
                    )

                actionPart = "happening_now_meeting"
                happeningNowType = "Happening Now Clicked - Meeting"
            } else {
                actionPart = "happening_now_session"
                happeningNowType = "Happening Now Clicked - Session"
            }

            SegmentEvent(
                getHappeningNowClickKey(actionPart),
                happeningNowType
            )
                .apply {
                    val properties: MutableMap<String, Any?> = mutableMapOf()

                    // All fields depend on finding the component; if it is missing the map stays
                    // empty and the checks below fail the Single.
                    ComponentHelper.getComponent(componentId)?.let { component ->
                        EventHelper.getEvent(component.eventId)?.let { event ->
                            if (inputObject.isMeeting) {
                                // Meetings are reported with event-level fields only; when no
                                // referrer is given, the component id and "FEATURE" are used, so
                                // referrer fields are always present.
                                properties.putAll(
                                    getEventChildClickProperties(
                                        objId,
                                        event,
                                        true,
                                        referrer ?: TelemetryEventReferrer(componentId, "FEATURE")
                                    )
                                )
                            } else {
                                // Sessions get full component fields; the helper supplies the
                                // referrer itself when none is given.
                                properties.putAll(
                                    getComponentChildClickProperties(objId, component, event, true, referrer)
                                )
                            }

                            properties["gathering_type"] = getSegmentGatheringType(event.gatheringType)

                        }

                        // The component's default calendar view is sent only when no referrer was
                        // given; any explicit referrer gives "other".
                        properties["default_calendar_view"] = if(referrer == null) {
                            component.defaultCalendarView
                        } else {
                            "other"
                        }
                    }

                    // Meetings only need event fields, while sessions also need component id and
                    // name, matching the properties each branch builds.
                    if (inputObject.isMeeting) {
                        if (checkFailureEventRelatedRequiredProperties(
                                properties,
                                emitter
                            )
                        )
                            return@create
                    } else {
                        if (checkFailureComponentRelatedRequiredProperties(
                                properties,
                                emitter
                            )
                        )
                            return@create
                    }

                    // Set after the checks so a failed check never depends on the name.
                    properties["name"] = inputObject.name

                    this.properties = properties

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Disposable {
        // Fire-and-forget form of the item overload.
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, item))
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Completable {
        // The key depends only on whether a non-zero parent session id was given; the event name
        // is the same either way.
        return Single.create<SegmentEvent> { emitter ->
            val event = if (parentSessionId != null && parentSessionId != 0L) SegmentEvent(
                getEventSessionClickKey("internal_link"),
                "Internal Link Clicked"
            ) else SegmentEvent(
                getEventItemClickKey("internal_link"),
                "Internal Link Clicked"
            )

            event.apply {
                val linkProperties = getInternalLinkClickItemProperties(
                    parentSessionId,
                    parentItemId,
                    item
                )

                // Requires the parent's event and component fields and the target component id and
                // name; failures end in the handler and are not seen by the subscriber.
                if (checkFailureInternalClickRelatedRequiredProperties(
                        linkProperties,
                        emitter
                    )
                )
                    return@create

                properties = linkProperties

                emitter.onSuccess(this)
            }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(trackInternalLinkClickErrorHandler())
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        session: Session
    ): Disposable {
        // Fire-and-forget form of the session overload.
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, session))
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        session: Session
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = if (parentSessionId != null && parentSessionId != 0L) SegmentEvent(
                getEventSessionClickKey("internal_link"),
                "Internal Link Clicked"
            ) else SegmentEvent(
                getEventItemClickKey("internal_link"),
                "Internal Link Clicked"
            )
            event.apply {
                // Same flow as the item overload, with the target always typed "Session".
                val linkProperties = getInternalLinkClickSessionProperties(
                    parentSessionId,
                    parentItemId,
                    session
                )

                if (checkFailureInternalClickRelatedRequiredProperties(
                        linkProperties,
                        emitter
                    )
                )
                    return@create

                properties = linkProperties

                emitter.onSuccess(this)
            }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(trackInternalLinkClickSessionErrorHandler())
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        videoRoom: VideoRoom
    ): Disposable {
        // Fire-and-forget form of the video room overload.
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, videoRoom))
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        videoRoom: VideoRoom
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = if (parentSessionId != null && parentSessionId > 0) SegmentEvent(
                getEventSessionClickKey("internal_link"),
                "Internal Link Clicked"
            ) else SegmentEvent(
                getEventItemClickKey("internal_link"),
                "Internal Link Clicked"
            )
            event.apply {
                val linkProperties = getInternalLinkClickVideoRoomProperties(
                    parentSessionId,
                    parentItemId,
                    videoRoom
                )

                if (checkFailureInternalClickRelatedRequiredProperties(
                        linkProperties,
                        emitter
                    )
                )
                    return@create

                properties = linkProperties

                emitter.onSuccess(this)
            }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(trackInternalLinkClickVideoRoomErrorHandler())
    }

    override fun trackItemChatMessage(itemId: Long): Disposable {
        // Fire-and-forget form of trackItemChatMessageAsync.
        return executeTask(trackItemChatMessageAsync(itemId))
    }

    override fun trackItemChatMessageAsync(itemId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val item = ListItemHelper.getItem(itemId)

            SegmentEvent(
                getChatMessageSendKey("item"),
                "Message Sent"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        item?.id,
                        item?.componentId
                    )
                        .also {
                            it["type"] = "Item"
                            it["name"] = item?.name
                        }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackItemClick(item: Item): Disposable {
        // Delegates with a null referrer, which makes the component count as the referrer.
        return trackItemClick(item, null)
    }

    override fun trackItemClickAsync(item: Item): Completable {
        // Same delegation for the async form.
        return trackItemClickAsync(item, null)
    }

    override fun trackItemClick(
        item: Item,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        // Fire-and-forget form of the referrer overload.
        return executeTask(trackItemClickAsync(item, referrer))
    }

    override fun trackItemClickAsync(
        item: Item,
        referrer: TelemetryEventReferrer?
    ): Completable {
        // Passes true so referrer fields are added; without an explicit referrer, the component id
        // and "FEATURE" are sent.
        return executeItemRelatedEvent(
            item,
            SegmentEvent(
                getEventClickKey("item"),
                "Item Clicked"
            ),
            true,
            referrer
        )
    }

    override fun trackItemContentView(item: Item): Disposable {
        // Fire-and-forget form of trackItemContentViewAsync.
        return executeTask(trackItemContentViewAsync(item))
    }

    override fun trackItemContentViewAsync(item: Item): Completable {
        // Sends component-based fields with no required-property check, so missing component data
        // still produces an event.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventContentViewKey("item"),

                "Item Content Viewed"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        item.id,
                        item.componentId
                    ).also {
                        it["type"] = "Item"
                        it["name"] = item.name
                    }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackItemScheduleMeetingClick(item: Item): Disposable {
        // Fire-and-forget form of trackItemScheduleMeetingClickAsync.
        return executeTask(trackItemScheduleMeetingClickAsync(item))
    }

    override fun trackItemScheduleMeetingClickAsync(item: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventItemClickKey("schedule_meeting"),
                "Meeting Scheduled"
            )
                .apply {
                    // Uses the item child click key, so the event is tied to the item's detail
                    // screen.
                    properties = getComponentChildClickProperties(item.id, item.componentId)
                        .also {
                            it["type"] = "Item"
                            it["name"] = item.name
                        }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackItemView(item: Item): Disposable {
        // Fire-and-forget form of trackItemViewAsync.
        return executeTask(trackItemViewAsync(item))
    }

    override fun trackItemViewAsync(item: Item): Completable {
        // No referrer fields are added to views, since the helper's sendReferrerInfo defaults to
        // false.
        return executeItemRelatedEvent(
            item,
            SegmentEvent(
                getEventViewKey("item"),
                "Item Viewed"
            )
        )
    }

    override fun trackLanguageChange(): Disposable {
        // Fire-and-forget form of trackLanguageChangeAsync.
        return executeTask(trackLanguageChangeAsync())
    }

    override fun trackLanguageChangeAsync(): Completable {
        // Only the inside event id is sent; the chosen language is not part of the event.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("app")
                    .addPart("language")
                    .addPart("change")
                    .build(),
                "App Language Changed"
            )
                .apply {
                    properties = getInsideEventProperties()
                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackLiveStreamChatMessage(liveStreamId: Long): Disposable {
        // Fire-and-forget form of trackLiveStreamChatMessageAsync.
        return executeTask(trackLiveStreamChatMessageAsync(liveStreamId))
    }

    override fun trackLiveStreamChatMessageAsync(liveStreamId: Long): Completable {
        // A stream that cannot be found fails the Single with OnPurposeException, and the
        // subscriber sees it as no handler is attached.
        return Single.create<SegmentEvent> { emitter ->
            Realm.getDefaultInstance().use { realm ->
                RealmInteractorImpl.getAndCopyFromRealmById(
                    realm,
                    LiveStream::class.java,
                    liveStreamId
                )
                    ?.let { liveStream ->
                        SegmentEvent(
                            getChatMessageSendKey("live_stream"),
                            "Message Sent"
                        )
                            .apply {
                                properties = getComponentChildClickProperties(
                                    liveStream.id,
                                    liveStream.componentId
                                ).also {
                                    it["type"] = "LiveStream"
                                    it["name"] = liveStream.component?.name
                                }

                                emitter.onSuccess(this)
                            }
                    } ?: emitter.onError(OnPurposeException("Live stream not found, not sending Segment event."))
            }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackLiveStreamClick(liveStream: LiveStream): Disposable {
        // Delegates with no referrer.
        return trackLiveStreamClick(liveStream, null)
    }

    override fun trackLiveStreamClickAsync(liveStream: LiveStream): Completable {
        // Same delegation for the async form.
        return trackLiveStreamClickAsync(liveStream, null)
    }

    override fun trackLiveStreamClick(
        liveStream: LiveStream,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        // Fire-and-forget form of the referrer overload.
        return executeTask(trackLiveStreamClickAsync(liveStream, referrer))
    }

    override fun trackLiveStreamClickAsync(
        liveStream: LiveStream,
        referrer: TelemetryEventReferrer?
    ): Completable {
        // Passes true so referrer fields are sent, defaulting to the component and "FEATURE".
        return executeLiveStreamRelatedEvent(
            liveStream,
            SegmentEvent(
                getEventClickKey("live_stream"),
                "LiveStream Clicked"
            ),
            true,
            referrer
        )
    }

    override fun trackLiveStreamView(liveStream: LiveStream): Disposable {
        // Fire-and-forget form of trackLiveStreamViewAsync.
        return executeTask(trackLiveStreamViewAsync(liveStream))
    }

    override fun trackLiveStreamViewAsync(liveStream: LiveStream): Completable {
        // Same helper as the click form, but without referrer fields.
        return executeLiveStreamRelatedEvent(
            liveStream,
            SegmentEvent(
                getEventViewKey("live_stream"),
                "LiveStream Viewed"
            )
        )
    }

    override fun trackLogin(providerType: String): Completable {
        // Identifies the signed-in user first and only then logs "Logged In", so the login event
        // is attributed to that user; no profile makes getMyProfile throw and fails the chain.
        return Single
            .fromCallable { getMyProfile() }
            .flatMapCompletable { myProfile ->
                identifyAsync(
                    myProfile
                )
            }
            .andThen(Single
                .create<SegmentEvent> { emitter ->
                    SegmentEvent(
                        getUserActionKey("log_in"),
                        "Logged In"
                    )
                        .apply {
                            // Only the mapped provider name is sent, for example "password"
                            // becomes "email".
                            properties = mutableMapOf(
                                "provider" to getSegmentLoginProviderType(
                                    providerType
                                )
                            )

                            emitter.onSuccess(this)
                        }
                })
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackLogout(): Completable {
        // Has no fire-and-forget form here; the caller subscribes to the Completable itself.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getUserActionKey("log_out"),
                "Logged Out"
            )
                .apply {
                    properties = getInsideEventProperties()

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackMapView(map: com.zalviren.carbon.model.entity.Map): Disposable {
        return executeTask(trackMapViewAsync(map))
    }

    override fun trackMapViewAsync(map: com.zalviren.carbon.model.entity.Map): Completable {
        // Fire-and-forget form is trackMapView; this builds component-based fields with the map's
        // own name.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getEventViewKey("map"),
                    "Map Viewed"
                )
                    .apply {
                        properties = getComponentChildClickProperties(
                            map.id,
                            map.componentId
                        )
                            .also {
                                it["type"] = "Map"
                                it["name"] = map.name
                            }

                        emitter.onSuccess(this)
                    }
            }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackPostClick(post: Post): Disposable {
        // Fire-and-forget form of trackPostClickAsync.
        return executeTask(trackPostClickAsync(post))
    }

    override fun trackPostClickAsync(post: Post): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventClickKey("post"),
                "Post Clicked"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        post.id,
                        post.componentId
                    )
                        .also { it ->
                            it["type"] = "Post"
                            // Posts are named after their component, so the name is the component
                            // name, or null when the component is missing.
                            it["name"] = it["component_name"]
                        }

                    emitter.onSuccess(this)
                }
        }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackPostView(post: Post): Disposable {
        // Fire-and-forget form of trackPostViewAsync.
        return executeTask(trackPostViewAsync(post))
    }

    override fun trackPostViewAsync(post: Post): Completable {
        // Same fields as the post click, with a view key.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventViewKey("post"),
                "Post Viewed"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        post.id,
                        post.componentId
                    )
                        .also { it ->
                            it["type"] = "Post"
                            it["name"] = it["component_name"]
                        }

                    emitter.onSuccess(this)
                }
        }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackProfileView(profile: Profile?): Disposable {
        // Fire-and-forget form of trackProfileViewAsync.
        return executeTask(trackProfileViewAsync(profile))
    }

    override fun trackProfileViewAsync(profile: Profile?): Completable {
        return Single.fromCallable {
            // Viewing one's own profile, or passing null, puts null in the list so the chain
            // completes without sending; comparing user ids calls getMyProfile, so a signed-in
            // profile is needed.
            val apply = mutableListOf(
                if (profile != null && profile.userId == getMyProfile().userId) {
                    null
                } else {
                    profile
                }
            )
            apply
        }
            .flatMapCompletable { profiles ->
                val profile = profiles.firstOrNull() ?: return@flatMapCompletable Completable.complete()
                Single.create<SegmentEvent> { emitter ->
                    SegmentEvent(
                        ActionKeyBuilder()
                            .addPart("profile")
                            .addPart("view")
                            .build(),
                        "Profile Viewed"
                    )
                        .apply {
                            properties = getInsideEventProperties()
                                .also {
                                    it["id"] = profile.userId
                                    it["name"] = profile.fullName
                                    it["type"] = "User"
                                }

                            emitter.onSuccess(this)
                        }
                }.flatMapCompletable(profileViewMapper(this))
            }
    }

    override fun trackPushNotificationClick(
        event: Event?,
        title: String?,
        body: String?,
        type: Int?
    ): Disposable {
        // Fire-and-forget form of trackPushNotificationClickAsync.
        return executeTask(trackPushNotificationClickAsync(event, title, body, type))
    }

    override fun trackPushNotificationClickAsync(
        event: Event?,
        title: String?,
        body: String?,
        type: Int?
    ): Completable {
        // The notification's title, body and type are sent as given, including nulls, next to the
        // event's id and name.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("push_notification")
                        .addPart("click")
                        .build(),
                    "Push Notification Clicked"
                )
                    .apply {
                        properties = getEventProperties(
                            event
                        )
                            .also {
                                it["notification_title"] = title
                                it["notification_body"] = body
                                it["notification_type"] = type
                            }

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackQrShare(
        eventId: Long?,
        componentId: Long?
    ): Disposable {
        // Fire-and-forget form of trackQrShareAsync.
        return executeTask(trackQrShareAsync(eventId, componentId))
    }

    override fun trackQrShareAsync(
        eventId: Long?,
        componentId: Long?
    ): Completable {
        return Single
            .fromCallable {
                // Looks up the signed-in user's attendee in the given event; with a null event id
                // the list holds null and qrShareMapper reports a share with no attendee.
                mutableListOf(
                    if (eventId != null) {
                        AttendeeHelper.getEventAttendee(
                            eventId,
                            getMyProfile().id
                        )
                    } else {
                        null
                    }
                )
            }
            .flatMapCompletable(
                qrShareMapper(
                    componentId,
                    this
                )
            )
    }

    override fun trackSessionChatMessage(sessionId: Long): Disposable {
        // Fire-and-forget form of trackSessionChatMessageAsync.
        return executeTask(trackSessionChatMessageAsync(sessionId))
    }

    override fun trackSessionChatMessageAsync(sessionId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val session = SessionHelper.getSession(sessionId)

            SegmentEvent(
                getChatMessageSendKey("session"),
                "Message Sent"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        session?.id,
                        session?.componentId
                    )
                        .also {
                            it["type"] = "Session"
                            it["name"] = session?.name
                        }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSessionClick(session: Session): Disposable {
        // Delegates with no referrer.
        return trackSessionClick(session, null)
    }

    override fun trackSessionClickAsync(session: Session): Completable {
        // Same delegation for the async form.
        return trackSessionClickAsync(session, null)
    }

    override fun trackSessionClick(
        session: Session,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        // Fire-and-forget form of the referrer overload.
        return executeTask(trackSessionClickAsync(session, referrer))
    }

    override fun trackSessionClickAsync(
        session: Session,
        referrer: TelemetryEventReferrer?
    ): Completable {
        // Passes true so referrer fields are sent; errors are swallowed by the session handler.
        return executeSessionRelatedEvent(
            session,
            SegmentEvent(
                getEventClickKey("session"),
                "Session Clicked"
            ),
            true,
            referrer
        )
    }

    override fun trackSessionView(session: Session): Disposable {
        // Fire-and-forget form of trackSessionViewAsync.
        return executeTask(trackSessionViewAsync(session))
    }

    override fun trackSessionViewAsync(session: Session): Completable {
        // Same helper without referrer fields.
        return executeSessionRelatedEvent(
            session,
            SegmentEvent(
                getEventViewKey("session"),
                "Session Viewed"
            )
        )
    }

    override fun trackSessionWatchLiveClick(session: Session): Disposable {
        // Fire-and-forget form of trackSessionWatchLiveClickAsync.
        return executeTask(trackSessionWatchLiveClickAsync(session))
    }

    override fun trackSessionWatchLiveClickAsync(session: Session): Completable {
        // Sends component-based session fields without a required-property check.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("event")
                        .addPart("session")
                        .addPart("watch_live")
                        .addPart("click")
                        .build(),
                    "Live Stream Joined"
                )
                    .apply {
                        properties = getComponentChildClickProperties(
                            session.id,
                            session.componentId
                        )
                            .also {
                                it["type"] = "Session"
                                it["name"] = session.name
                            }

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSessionWatchOnDesktopClick(session: Session): Disposable {
        // Fire-and-forget form of trackSessionWatchOnDesktopClickAsync.
        return executeTask(trackSessionWatchOnDesktopClickAsync(session))
    }

    override fun trackSessionWatchOnDesktopClickAsync(session: Session): Completable {
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("event")
                        .addPart("session")
                        .addPart("watch_on_desktop")
                        .addPart("click")
                        .build(),
                    "Watch on Desktop Clicked"
                )
                    .apply {
                        val clickProperties = getComponentChildClickProperties(
                            session.id,
                            session.componentId
                        )

                        // The only watch button event that requires event and component fields; a
                        // failure reaches the subscriber as an error.
                        if (checkFailureComponentRelatedRequiredProperties(
                                clickProperties,
                                emitter
                            )
                        )
                            return@create

                        properties = clickProperties.also {
                            it["type"] = "Session"
                            it["name"] = session.name
                        }

                        emitter.onSuccess(this)
                    }
            }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSessionWatchReplayClick(session: Session): Disposable {
        // Fire-and-forget form of trackSessionWatchReplayClickAsync.
        return executeTask(trackSessionWatchReplayClickAsync(session))
    }

    override fun trackSessionWatchReplayClickAsync(session: Session): Completable {
        // Same fields as the watch live event, with a replay key and name.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    ActionKeyBuilder()
                        .addPart("event")
                        .addPart("session")
                        .addPart("watch_replay")
                        .addPart("click")
                        .build(),
                    "Video Replay Watched"
                )
                    .apply {
                        properties = getComponentChildClickProperties(
                            session.id,
                            session.componentId
                        )
                            .also {
                                it["type"] = "Session"
                                it["name"] = session.name
                            }

                        emitter.onSuccess(this)
                    }
            }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSignup(providerType: String): Disposable {
        // Fire-and-forget form of trackSignupAsync.
        return executeTask(trackSignupAsync(providerType))
    }

    override fun trackSignupAsync(providerType: String): Completable {
        // Same order as trackLogin: identify the new user first, then log "Signed Up" with the
        // mapped provider name.
        return Single
            .fromCallable { getMyProfile() }
            .flatMapCompletable { myProfile ->
                identifyAsync(
                    myProfile
                )
            }
            .andThen(Single
                .create<SegmentEvent> { emitter ->
                    SegmentEvent(
                        getUserActionKey("sign_up"),
                        "Signed Up"
                    )
                        .apply {
                            properties = mutableMapOf(
                                "provider" to getSegmentLoginProviderType(
                                    providerType
                                )
                            )

                            emitter.onSuccess(this)
                        }
                })
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSocialAccountClick(socialAccount: SocialAccount): Disposable {
        // Fire-and-forget form of trackSocialAccountClickAsync.
        return executeTask(trackSocialAccountClickAsync(socialAccount))
    }

    override fun trackSocialAccountClickAsync(socialAccount: SocialAccount): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventClickKey("social_account"),
                "Social Account Clicked"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        socialAccount.id,
                        socialAccount.componentId
                    )
                        .also {
                            it["type"] = "SocialAccount"
                            // The account's type id is sent as the name, for example 3 becomes
                            // "3".
                            it["name"] = socialAccount.typeId.toString()
                        }

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackStreamItemWatching(streamItem: StreamItem?): Disposable {
        // Fire-and-forget form of trackStreamItemWatchingAsync.
        return executeTask(trackStreamItemWatchingAsync(streamItem))
    }

    override fun trackStreamItemWatchingAsync(inputStreamItem: StreamItem?): Completable {
        // Uses the same parent order as the caption events, but has no error handler, so a null or
        // parentless stream item fails the subscriber.
        return Single.create<SegmentEvent> { emitter ->

            var segmentEvent: SegmentEvent? = null

            if (inputStreamItem != null) {
                val parentLiveStream = inputStreamItem.parentLiveStream
                val parentSession = inputStreamItem.parentSession
                val parentItem = inputStreamItem.parentItem

                var actionKeyParent: String? = null
                var eventName: String? = null
                var id: Long? = null
                var componentId: Long? = null
                var segmentType: String? = null
                var segmentName: String? = null

                if (parentLiveStream != null) {
                    actionKeyParent = "live_stream"
                    id = parentLiveStream.id
                    componentId = parentLiveStream.componentId
                    eventName = "LiveStream"
                    segmentName = parentLiveStream.component?.name.orEmpty()
                } else if (parentSession != null) {
                    actionKeyParent = "session"
                    id = parentSession.id
                    componentId = parentSession.componentId
                    eventName = "Session"
                    segmentName = parentSession.name
                } else if (parentItem != null) {
                    actionKeyParent = "item"
                    id = parentItem.id
                    componentId = parentItem.componentId
                    eventName = "Item"
                    segmentName = parentItem.name
                }
                // The type reuses the name label, so it is "LiveStream", "Session" or "Item", or
                // null when no parent exists.
                segmentType = eventName

                if (actionKeyParent != null && id != null && componentId != null &&
                    segmentType != null && segmentName != null
                ) {
                    segmentEvent = SegmentEvent(
                        getEventStreamWatchingKey(actionKeyParent),
                        "Stream Watching"
                    ).apply {
                        properties = getComponentChildClickProperties(id, componentId).also {
                            it["type"] = segmentType
                            it["name"] = segmentName
                        }
                    }
                }
            }

            // Emits the built event, or an error when no parent supplied the needed fields.
            segmentEvent?.let { emitter.onSuccess(it) } ?: emitter.onError(
                NullPointerException("Couldn't create Segment Event for track stream watching")
            )
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackUserDelete(): Completable {
        // Only the inside event id is sent with the account deletion.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getUserActionKey("delete"),
                "Account Deleted"
            )
                .apply {
                    properties = getInsideEventProperties()
                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackVideoRoomChatMessage(
        componentId: Long,
        videoRoomId: Long,
        videoRoomName: String
    ): Disposable {
        // Fire-and-forget form of trackVideoRoomChatMessageAsync.
        return executeTask(trackVideoRoomChatMessageAsync(componentId, videoRoomId, videoRoomName))
    }

    override fun trackVideoRoomChatMessageAsync(
        componentId: Long,
        videoRoomId: Long,
        videoRoomName: String
    ): Completable {
        // The room's name comes from the caller, since the room itself is not looked up here.
        return Single
            .create<SegmentEvent> { emitter ->
                SegmentEvent(
                    getChatMessageSendKey("video_room"),
                    "Message Sent"
                )
                    .apply {
                        properties = getComponentChildClickProperties(
                            videoRoomId,
                            componentId
                        )
                            .also {
                                it["type"] = "VideoRoom"
                                it["name"] = videoRoomName
                            }

                        emitter.onSuccess(this)
                    }
            }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackWebItemView(item: WebItem): Disposable {
        // Fire-and-forget form of trackWebItemViewAsync.
        return executeTask(trackWebItemViewAsync(item))
    }

    override fun trackWebItemViewAsync(item: WebItem): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(getEventViewKey("web_item"), "Web Item Viewed"
            )
                .apply {
                    properties = getComponentChildClickProperties(
                        item.id,
                        item.componentId
                    )
                        .also {
                            it["type"] = "WebItem"
                            // Web items are named after their component, as posts are.
                            it["name"] = it["component_name"]
                        }

                    emitter.onSuccess(this)
                }
        }

            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackWhatsUpClick(whatsUpItem: WhatsUpItem): Disposable {
        // Fire-and-forget form of trackWhatsUpClickAsync.
        return executeTask(trackWhatsUpClickAsync(whatsUpItem))
    }

    override fun trackWhatsUpClickAsync(whatsUpItem: WhatsUpItem): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                getEventClickKey("whats_up"),
                "Whats Up Clicked"
            )
                .apply {

                    val whatsUpProperties = getWhatsUpClickProperties(whatsUpItem)

                    // Only the inside event fields are required; target fields may be null, for
                    // example for an unknown type code.
                    if (checkFailureEventRelatedRequiredProperties(whatsUpProperties, emitter)) {
                        return@create
                    }

                    properties = whatsUpProperties

                    emitter.onSuccess(this)
                }
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }
    // endregion Track

    private fun executeAnnouncementRelatedEvent(
        announcement: Announcement,
        inputSegmentEvent: SegmentEvent
    ): Completable {
        // Shared by the announcement click and view events: requires event and component fields,
        // names the event after the announcement's title, and swallows any error.
        return Single.create<SegmentEvent> { emitter ->

            val properties = getComponentChildClickProperties(
                announcement.id,
                announcement.componentId
            )

            if (checkFailureComponentRelatedRequiredProperties(
                    properties,
                    emitter
                )
            )
                return@create

            // Set after the check passes, so a rejected map is never written to the event.
            properties["type"] = "Announcement"
            properties["name"] = announcement.title

            inputSegmentEvent.apply {
                // The caller's event object is filled in and emitted, so each call needs its own
                // SegmentEvent.
                this.properties = properties
            }

            emitter.onSuccess(inputSegmentEvent)
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(announcementErrorHandler())
    }

    /**
     * Shared by the banner click and view events; banners carry an event id but no component, so
     * only event fields are required.
     */
    private fun executeBannerRelatedEvent(
        banner: Banner?,
        inputSegmentEvent: SegmentEvent
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            if (banner != null) {
                val properties = getEventProperties(banner.eventId)

                if (checkFailureEventRelatedRequiredProperties(
                        properties,
                        emitter
                    )
                )
                    return@create

                properties["id"] = banner.id
                properties["name"] = banner.name
                properties["type"] = "Banner"

                inputSegmentEvent.apply {
                    this.properties = properties
                }

                emitter.onSuccess(inputSegmentEvent)
            } else {
                // Emitted as an error and then swallowed by bannerErrorHandler, so a null banner
                // sends nothing.
                emitter.onError(NullPointerException("Banner is null"))
            }
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(bannerErrorHandler())
    }

    /**
     * Shared by the item click and view events; sendReferrerInfo controls whether referrer fields
     * are added, and any error ends in a normal completion.
     */
    private fun executeItemRelatedEvent(
        item: Item,
        inputSegmentEvent: SegmentEvent,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->

            val properties = getComponentChildClickProperties(
                item.id,
                item.componentId,
                sendReferrerInfo,
                referrer
            )

            if (checkFailureComponentRelatedRequiredProperties(
                    properties,
                    emitter
                )
            )
                return@create

            properties["type"] = "Item"
            properties["name"] = item.name

            inputSegmentEvent.apply {
                this.properties = properties
            }

            emitter.onSuccess(inputSegmentEvent)
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(itemErrorHandler())
    }

    /**
     * Shared by the live stream click and view events, with the stream named after its component.
     */
    private fun executeLiveStreamRelatedEvent(
        liveStream: LiveStream,
        inputSegmentEvent: SegmentEvent,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->

            val properties = getComponentChildClickProperties(
                liveStream.id,
                liveStream.componentId,
                sendReferrerInfo,
                referrer
            )

            if (checkFailureComponentRelatedRequiredProperties(
                    properties,
                    emitter
                )
            )
                return@create

            properties["type"] = "LiveStream"
            // Copied from component_name, which the check above has already ensured is non-null.
            properties["name"] = properties["component_name"]

            inputSegmentEvent.apply {
                this.properties = properties
            }

            emitter.onSuccess(inputSegmentEvent)
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(liveStreamErrorHandler())
    }

    /**
     * Shared by the session click and view events, with the same check and error handling as the
     * item form.
     */
    private fun executeSessionRelatedEvent(
        session: Session,
        inputSegmentEvent: SegmentEvent,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val properties = getComponentChildClickProperties(
                session.id,
                session.componentId
            ,
                sendReferrerInfo,
                referrer
            )
            if (checkFailureComponentRelatedRequiredProperties(
                    properties,
                    emitter
                )
            )
                return@create


            properties["type"] = "Session"
            properties["name"] = session.name

            inputSegmentEvent.apply {
                this.properties = properties
            }

            emitter.onSuccess(inputSegmentEvent)
        }
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            .onErrorResumeNext(sessionErrorHandler())
    }

    private fun getComponentChildClickProperties(
        id: Long? = null,
        componentId: Long? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        // Resolves the component by id and then its event through the component's eventId; a null
        // or unknown component id leaves every component and event field null.
        val component = componentId?.let { ComponentHelper.getComponent(it) }
        return getComponentChildClickProperties(
            id,
            component,
            component?.let { EventHelper.getEvent(it.eventId) },
            sendReferrerInfo,
            referrer
        )
    }

    /**
     * Builds the common fields used by most events: optional id, event id and name, component id,
     * name and feature type, and optionally referrer fields.
     */
    private fun getComponentChildClickProperties(
        id: Long? = null,
        component: Component? = null,
        event: Event? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        // "id" is only added when non-null, so a null id leaves the key out instead of storing
        // null.
        id?.let { properties["id"] = it }
        properties["event_id"] = event?.id
        properties["event_name"] = event?.name
        properties["component_id"] = component?.id
        properties["component_name"] = component?.name
        properties["feature_type_id"] = component?.featureTypeId
        // With sendReferrerInfo false no referrer keys are added at all.
        if (sendReferrerInfo) {
            if (referrer != null) {
                properties["referrer_id"] = referrer.id
                properties["referrer"] = referrer.type
            } else {
                // Without an explicit referrer the component itself is the referrer
                properties["referrer_id"] = component?.id
                properties["referrer"] = "FEATURE"
            }
        }
        return properties
    }

    private fun getEventChildClickProperties(
        id: Long? = null,
        eventId: Long? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        // A null event id skips the lookup and gives null event fields.
        val event = eventId?.let { EventHelper.getEvent(it) }
        return getEventChildClickProperties(
            id,
            event,
            sendReferrerInfo,
            referrer
        )
    }

    /**
     * Event-level form used for meetings: no component fields, and referrer fields only when both
     * requested and given, with no fallback to a component.
     */
    private fun getEventChildClickProperties(
        id: Long? = null,
        event: Event? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        id?.let { properties["id"] = it }
        properties["event_id"] = event?.id
        properties["event_name"] = event?.name
        if (sendReferrerInfo && referrer != null) {
            properties["referrer_id"] = referrer.id
            properties["referrer"] = referrer.type
        }
        return properties
    }

    private fun getEventProperties(eventId: Long?): MutableMap<String, Any?> {
        // Resolves the event by id; null or unknown ids give null fields.
        val event = eventId?.let { EventHelper.getEvent(it) }
        return getEventProperties(event)
    }

    /**
     * Internal so other code in the module can build the same two event fields; keys are always
     * present, even when their values are null.
     */
    internal fun getEventProperties(event: Event?): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        properties["event_id"] = event?.id
        properties["event_name"] = event?.name
        return properties
    }

    /**
     * Returns true when the event or component fields are missing. The inner event check gets no
     * emitter, so at most one error is signalled, here.
     */
    private fun checkFailureComponentRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        return (checkFailureEventRelatedRequiredProperties(properties, null)
                || properties["component_id"] == null
                || properties["component_name"] == null)
            .also {
                if (it) emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
    }

    private fun checkFailureEventRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // A key with a null value counts as missing, the same as an absent key.
        return (properties["event_id"] == null
                || properties["event_name"] == null)
            .also {
                if (it) emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
    }

    /**
     * Builds on the component check and also requires target component id and name; passing null
     * inward again keeps it to one error signal.
     */
    private fun checkFailureInternalClickRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        return (checkFailureComponentRelatedRequiredProperties(properties, null)
                || properties["target_component_id"] == null
                || properties["target_component_name"] == null)
            .also {
                if (it) emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
    }
}
