/*
 * Declares the telemetry surface the app calls to report user, event, lobby, content,
 * conversation, caption and item activity, plus backend errors and extra attributes. Most actions
 * come as a pair: an ...Async method returns an RxJava Completable for the caller to compose or
 * subscribe to, and a same-named method returns a Disposable the caller can hold. Overloads of one
 * action differ in how the subject is given (an id or the entity) or in an optional
 * TelemetryEventReferrer. Only the no-argument event leave methods have default bodies.
 */
package com.zalviren.carbon.provider.manager.telemetry

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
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
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.Response

/**
 * Extends FrameTelemetryListener, so an implementer must also provide that interface's members
 * along with the ones declared here.
 */
interface CarbonTelemetryListener : FrameTelemetryListener {

    fun initialize()

    // User
    fun identify(profile: Profile): Disposable
    fun identifyAsync(profile: Profile): Completable
    fun identifyAnonymousUser(): Disposable
    fun identifyAnonymousUserAsync(): Completable
    /**
     * unIdentify has no Disposable-returning counterpart, so callers only get the Completable to
     * compose or subscribe to.
     */
    fun unIdentify(): Completable

    // User Type
    fun trackSignupAsync(providerType: String): Completable
    fun trackSignup(providerType: String): Disposable
    /**
     * Like unIdentify, trackUserDelete, trackLogin and trackLogout are offered only in Completable
     * form.
     */
    fun trackUserDelete(): Completable
    fun trackLogin(providerType: String): Completable
    fun trackLogout(): Completable
    fun trackLanguageChange(): Disposable
    fun trackLanguageChangeAsync(): Completable

    // User Traits
    fun trackAddContactAsync(profile: Profile): Completable
    fun trackAddContact(profile: Profile): Disposable

    // App Actions
    fun trackAppInstallAsync(): Completable
    fun trackAppInstall(): Disposable
    fun trackAppReferAsync(): Completable
    fun trackAppRefer(): Disposable
    /**
     * eventId and response are nullable but feedback is not, so a rating can be reported without
     * an event or an answer, but it always carries a feedback argument.
     */
    fun trackAppRateAsync(eventId: Long?, response: Boolean?, feedback: String): Completable
    fun trackAppRate(eventId: Long?, response: Boolean?, feedback: String): Disposable

    // Search
    fun trackGlobalSearchRequestAsync(query: String): Completable
    fun trackGlobalSearchRequest(query: String): Disposable

    // Events
    fun trackEventJoinAsync(eventId: Long?): Completable
    fun trackEventJoin(eventId: Long?): Disposable
    /**
     * This default forwards to the Event? overload with null. Implementers then only need to
     * override the overload that takes an event, but overriding this form would skip that
     * forwarding.
     */
    fun trackEventLeaveAsync(): Completable = trackEventLeaveAsync(null)
    /**
     * This is the Disposable counterpart of the default above. It calls trackEventLeave(null), not
     * the Async form.
     */
    fun trackEventLeave(): Disposable = trackEventLeave(null)
    fun trackEventLeaveAsync(event: Event?): Completable
    fun trackEventLeave(event: Event?): Disposable
    fun trackEventRefreshAsync(event: Event?): Completable
    fun trackEventRefresh(event: Event?): Disposable
    /**
     * Uptime requires a non-null eventId, unlike trackEventJoin, so a caller with no event id
     * cannot report uptime.
     */
    fun trackEventUptimeAsync(eventId: Long): Completable
    fun trackEventUptime(eventId: Long): Disposable

    // Live Stream Events
    fun trackLiveStreamChatMessageAsync(liveStreamId: Long): Completable
    fun trackLiveStreamChatMessage(liveStreamId: Long): Disposable

    // Video Room Events
    fun trackVideoRoomChatMessageAsync(componentId: Long, videoRoomId: Long, videoRoomName: String): Completable
    fun trackVideoRoomChatMessage(componentId: Long, videoRoomId: Long, videoRoomName: String): Disposable

    // Lobby Components
    fun trackComponentClickAsync(componentId: Long): Completable
    /**
     * A component click can be reported from just an id or from the full Component. Both overloads
     * are abstract, so each implementer decides how the two relate.
     */
    fun trackComponentClick(componentId: Long): Disposable
    fun trackComponentClickAsync(component: Component): Completable
    fun trackComponentClick(component: Component): Disposable
    fun trackAnnouncementViewAsync(announcement: Announcement): Completable
    fun trackAnnouncementView(announcement: Announcement): Disposable
    fun trackAnnouncementClickAsync(announcement: Announcement): Completable
    fun trackAnnouncementClick(announcement: Announcement): Disposable
    fun trackPushNotificationClickAsync(event: Event?, title: String?, body: String?, type: Int?): Completable
    fun trackPushNotificationClick(event: Event?, title: String?, body: String?, type: Int?): Disposable
    fun trackHappeningNowChildClickAsync(inputObject: Session, componentId: Long): Completable
    fun trackHappeningNowChildClick(inputObject: Session, componentId: Long): Disposable
    /**
     * The referrer here may itself be null, so a click without a referrer can be sent through
     * either the two-argument or the three-argument form.
     */
    fun trackHappeningNowChildClickAsync(inputObject: Session, componentId: Long, referrer: TelemetryEventReferrer?): Completable
    fun trackHappeningNowChildClick(inputObject: Session, componentId: Long, referrer: TelemetryEventReferrer?): Disposable
    fun trackProfileViewAsync(profile: Profile?): Completable
    fun trackProfileView(profile: Profile?): Disposable
    fun trackAttendeeClickAsync(eventId: Long, attendeeId: Long): Completable
    fun trackAttendeeClick(eventId: Long, attendeeId: Long): Disposable
    fun trackWhatsUpClickAsync(whatsUpItem: WhatsUpItem): Completable
    fun trackWhatsUpClick(whatsUpItem: WhatsUpItem): Disposable
    fun trackSocialAccountClickAsync(socialAccount: SocialAccount): Completable
    fun trackSocialAccountClick(socialAccount: SocialAccount): Disposable
    /**
     * Both ids are nullable. QrShareSegmentMapper also accepts a null componentId and then writes
     * null component fields.
     */
    fun trackQrShareAsync(eventId: Long?, componentId: Long?): Completable
    fun trackQrShare(eventId: Long?, componentId: Long?): Disposable
    fun trackBannerViewAsync(banner: Banner?): Completable
    fun trackBannerView(banner: Banner?): Disposable
    fun trackBannerClickAsync(banner: Banner?): Completable
    fun trackBannerClick(banner: Banner?): Disposable
    /**
     * parentSessionId and parentLiveStreamId are both nullable, so a custom tab click does not
     * have to name a parent.
     */
    fun trackCustomTabClickAsync(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Completable
    fun trackCustomTabClick(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Disposable

    // Lobby Components (Unrelated to Sessions)
    fun trackMapViewAsync(map: com.zalviren.carbon.model.entity.Map): Completable
    /**
     * The entity Map is fully qualified because addUserAttributes and addGlobalAttributes use
     * kotlin.collections.Map. Importing the entity Map would shadow the default import and change
     * which Map those signatures mean.
     */
    fun trackMapView(map: com.zalviren.carbon.model.entity.Map): Disposable
    fun trackCalendarViewNavigationAsync(componentId: Long, calendarViewState: Int): Completable
    fun trackCalendarViewNavigation(componentId: Long, calendarViewState: Int): Disposable
    fun trackCalendarViewTabClickAsync(componentId: Long, calendarViewState: Int): Completable
    fun trackCalendarViewTabClick(componentId: Long, calendarViewState: Int): Disposable

    // Live Streams
    fun trackLiveStreamClickAsync(liveStream: LiveStream): Completable
    fun trackLiveStreamClick(liveStream: LiveStream): Disposable
    /**
     * Referrer overloads exist for live streams, sessions, items and happening-now children. Each
     * takes a TelemetryEventReferrer that holds the referring id and a type string.
     */
    fun trackLiveStreamClickAsync(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Completable
    fun trackLiveStreamClick(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Disposable
    fun trackLiveStreamViewAsync(liveStream: LiveStream): Completable
    fun trackLiveStreamView(liveStream: LiveStream): Disposable

    // Posts
    fun trackPostClickAsync(post: Post): Completable
    fun trackPostClick(post: Post): Disposable
    fun trackPostViewAsync(post: Post): Completable
    fun trackPostView(post: Post): Disposable

    // Sessions
    fun trackSessionClickAsync(session: Session): Completable
    fun trackSessionClick(session: Session): Disposable
    fun trackSessionClickAsync(session: Session, referrer: TelemetryEventReferrer?): Completable
    fun trackSessionClick(session: Session, referrer: TelemetryEventReferrer?): Disposable
    fun trackSessionViewAsync(session: Session): Completable
    fun trackSessionView(session: Session): Disposable
    fun trackSessionChatMessageAsync(sessionId: Long): Completable
    fun trackSessionChatMessage(sessionId: Long): Disposable
    fun trackSessionWatchLiveClickAsync(session: Session): Completable
    fun trackSessionWatchLiveClick(session: Session): Disposable
    fun trackSessionWatchOnDesktopClickAsync(session: Session): Completable
    fun trackSessionWatchOnDesktopClick(session: Session): Disposable
    fun trackSessionWatchReplayClickAsync(session: Session): Completable
    fun trackSessionWatchReplayClick(session: Session): Disposable

    // Conversations
    fun trackConversationStartAsync(conversation: Conversation): Completable
    fun trackConversationStart(conversation: Conversation): Disposable
    fun trackConversationDeleteAsync(conversation: Conversation): Completable
    fun trackConversationDelete(conversation: Conversation): Disposable
    /**
     * addedUserIds are Strings, unlike the Long ids used everywhere else in this interface.
     */
    fun trackConversationUserAddAsync(conversation: Conversation, addedUserIds: Array<String>): Completable
    fun trackConversationUserAdd(conversation: Conversation, addedUserIds: Array<String>): Disposable
    fun trackConversationReportClickAsync(conversation: Conversation): Completable
    fun trackConversationReportClick(conversation: Conversation): Disposable

    // Captions
    fun trackCaptionFullScreenEnabledAsync(streamItem: StreamItem?, languageKey: String): Completable
    fun trackCaptionFullScreenEnabled(streamItem: StreamItem?, languageKey: String): Disposable

    // Captions - General
    fun trackCaptionClickedAsync(streamItem: StreamItem?, isEnabled: Boolean, languageKey: String, isPortrait: Boolean,
            isButton: Boolean): Completable
    fun trackCaptionClicked(streamItem: StreamItem?, isEnabled: Boolean, languageKey: String, isPortrait: Boolean,
            isButton: Boolean): Disposable
    /**
     * Both the previous and the new language key are passed, so both sides of the change reach the
     * implementer in one call.
     */
    fun trackCaptionLanguageUpdatedAsync(streamItem: StreamItem?, isEnabled: Boolean, previousLanguageKey: String,
            newLanguageKey: String, isPortrait: Boolean): Completable
    fun trackCaptionLanguageUpdated(streamItem: StreamItem?, isEnabled: Boolean, previousLanguageKey: String,
            newLanguageKey: String, isPortrait: Boolean): Disposable

    // Items
    fun trackItemClickAsync(item: Item): Completable
    fun trackItemClick(item: Item): Disposable
    fun trackItemClickAsync(item: Item, referrer: TelemetryEventReferrer?): Completable
    fun trackItemClick(item: Item, referrer: TelemetryEventReferrer?): Disposable
    fun trackItemViewAsync(item: Item): Completable
    fun trackItemView(item: Item): Disposable
    fun trackItemContentViewAsync(item: Item): Completable
    fun trackItemContentView(item: Item): Disposable
    fun trackWebItemViewAsync(item: WebItem): Completable
    fun trackWebItemView(item: WebItem): Disposable
    fun trackItemScheduleMeetingClickAsync(item: Item): Completable
    fun trackItemScheduleMeetingClick(item: Item): Disposable
    fun trackItemChatMessageAsync(itemId: Long): Completable
    fun trackItemChatMessage(itemId: Long): Disposable
    fun trackAttachmentClickAsync(parentSessionId: Long?, parentItemId: Long?, item: Item): Completable
    fun trackAttachmentClick(parentSessionId: Long?, parentItemId: Long?, item: Item): Disposable
    /**
     * Internal link clicks are overloaded on the target's type: Item, Session or VideoRoom. Kotlin
     * chooses the overload from the argument's static type at compile time, so a caller holding
     * only a common supertype must cast first.
     */
    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, item: Item): Completable
    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, item: Item): Disposable
    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, session: Session): Completable
    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, session: Session): Disposable
    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, videoRoom: VideoRoom): Completable
    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, videoRoom: VideoRoom): Disposable
    /**
     * External links take a Property instead of an Item, unlike the internal-link overloads above.
     */
    fun trackExternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, property: Property): Completable
    fun trackExternalLinkClick(parentSessionId: Long?, parentItemId: Long?, property: Property): Disposable

    // Content
    fun trackStreamItemWatchingAsync(streamItem: StreamItem?): Completable
    fun trackStreamItemWatching(streamItem: StreamItem?): Disposable

    // Backend Errors
    fun logBackendError(response: Response)
    /**
     * Error is fully qualified because an unqualified Error would mean kotlin.Error, the
     * default-imported alias for java.lang.Error. Unlike most methods here, both backend error
     * overloads return Unit rather than an Rx type.
     */
    fun logBackendError(error: com.zalviren.carbon.model.entity.Error, baseResponse: BaseResponseModel)

    // Attributes
    fun addUserAttributes(attributes: Map<String, Any?>)
    /**
     * Attribute values are typed Any?, so maps may contain null values. Both attribute methods
     * return Unit.
     */
    fun addGlobalAttributes(attributes: Map<String, Any?>)
}
