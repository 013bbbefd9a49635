/*
 * Collects event-related helpers in one singleton: Realm lookups and detached copies of events, QR
 * items and per-user board timestamps; SharedPreferences flags for the community setting and the
 * last time an event was opened; RxJava pipelines that filter, sort, merge and page event and item
 * lists; and URL, dialog, QR and bitmap builders used by screens. Most Realm accessors come in
 * pairs, where the overload without a Realm opens the default instance inside use so it is closed
 * afterwards, and the overload taking a Realm does the work. The "inside" event is the last Event
 * row with isInside set. The keep-screen-on and event-type checks read that row, while exitEvent
 * and makeEventsOutside clear the flag. Path templates carry positional placeholders, numbered in
 * order: event id, component id, then deeper ids.
 */
package com.zalviren.carbon.provider.helper

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.model.entity.jsonapi.LastUpdatedAtMeta
import com.zalviren.carbon.model.entity.realtime.UserBoard
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.model.response.CarbonArrayDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.helper.MoshiHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.realm.Realm
import io.realm.RealmResults
import moe.banana.jsonapi2.ResourceIdentifier
import java.io.ByteArrayOutputStream
import java.util.HashSet
import java.util.Hashtable
import java.util.LinkedHashMap

object EventHelper {

    /**
     * Tag passed to every Logger call in this object.
     */
    private val TAG: String = EventHelper::class.java.simpleName

    /**
     * Version prefix that most of the path templates below are built on.
     */
    private const val V1 = "v1"

    const val EVENT_OVERVIEW_ZOOM_LEVEL = 16f

    /**
     * Date patterns use SimpleDateFormat letters: EEE or EEEE is the short or full day name, MMM
     * or MMMM the short or full month name, h the 12-hour clock and aaa the AM/PM marker.
     */
    const val DATE_FORMAT = "EEE, MMM d, yyyy, h:mm aaa"

    const val DATE_FORMAT_SESSION_LINKED = "MMM d, yyyy"
    const val DATE_FORMAT_SESSION_DETAIL = "EEEE, MMMM d"
    const val DATE_FORMAT_SESSION_CONFLICT = "MMMM d"
    const val DATE_FORMAT_MEETING_DETAIL = "EEEE, MMM d"
    const val DATE_FORMAT_SESSION = "h:mm aaa"
    const val DATE_FORMAT_MEETING = "EEE, MMM d"
    const val DATE_FORMAT_MEETING_MESSAGE = "EEE, MM/dd/yy, h:mm aaa"
    const val DATE_FORMAT_SEARCH = "EEE, MMM d, h:mm aaa"
    const val DATE_FORMAT_ANNOUNCEMENT = "EEEE, h:mm aaa"
    const val DATE_FORMAT_GROUP_CHAT = "MMM d, h:mm aaa"
    const val DATE_FORMAT_YEAR = "yyyy"

    const val DELAY_LIST_SCROLL = 3

    const val LIST_DELAY = 750L
    const val CHAT_DELAY = 750L
    const val CONNECTION_DELAY = 500L
    const val SEARCH_UPDATE_DELAY = 750L
    const val SESSION_LIST_DELAY = 2000L
    const val DEBOUNCE_DELAY_SEARCH = 250L

    /**
     * Query keys that createUserForwardDataUrl adds to forwarded URLs; lang and external_id are
     * only added when a value is found.
     */
    private const val KEY_LANGUAGE = "lang"
    private const val KEY_EXTERNAL_ID = "external_id"

    /**
     * Query key getTimestampDifferenceUrl uses to ask the server only for changes after a stored
     * timestamp.
     */
    const val KEY_LAST_UPDATED_AT = "last_updated_at"

    const val KEY_IDENTIFIER = "identifier"
    const val KEY_ITEM_ID = "item_id"
    const val KEY_ITEM_NAME = "item_name"
    const val KEY_SESSION_ID = "session_id"
    const val KEY_SESSION_NAME = "session_name"

    private const val KEY_EMAIL = "email"

    private const val KEY_FIRST_NAME = "first_name"
    private const val KEY_LAST_NAME = "last_name"

    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_USER_EMAIL = "user_email"
    private const val KEY_USER_COMPANY = "user_company"

    /**
     * Query key that carries a comma-joined id list in getWholeUnknownChildListJsonApi.
     */
    private const val KEY_IDS = "ids"

    const val NO_TRACK_GROUP_ID = -1L

    /**
     * Separator prepareUnknownIds puts between ids; the set {3, 7} becomes "3" and "7" joined by
     * this comma, in the set's iteration order.
     */
    const val DELIMITER_IDS = ","

//    EVENT

    const val V1_EVENTS = "$V1/events"
    /**
     * Constants ending in _PATH are single path segments with a leading slash, while V1_ constants
     * are full relative templates with placeholders.
     */
    const val EVENTS_PATH = "/events"

    /**
     * One placeholder: the event id.
     */
    private const val V1_EVENTS_ID = "$V1/events/%1\$s"

    const val V1_ATTENDED_EVENTS = "$V1/events/attended"

    const val V1_EVENTS_SEARCH = "$V1/events/search"
    private const val SEARCH_PATH = "/search"

    private const val KEY_HAS_COMMUNITY = "has_community"

    /**
     * Threshold for isEventTimedOut, compared against a difference of ChatHelper.getNowForChat()
     * values, so it must share that clock's unit.
     */
    private const val EVENT_TIMEOUT_SECONDS = 2_592_000
    /**
     * Written by updateLastEventOpenTimestamp, removed by clearLastEventOpenTimestamp and read by
     * isEventTimedOut.
     */
    private const val PREF_KEY_LAST_EVENT_OPEN_TIMESTAMP = "last_event_open_timestamp"

    /**
     * Substring test in createUserForwardDataUrl; a URL containing it also gets user_name,
     * user_email and user_company.
     */
    private const val SLIDO_URL = "sli.do/"

    /**
     * Requested width and height, in pixels, of the QR matrix built by generateQr.
     */
    private const val QR_DIMENSION = 512

//   INVITE ONLY

    private const val KEY_REFERRER_UTM_SOURCE = "utm_source"
    /**
     * Referral query keys and fixed values, appended by getReferUrl after the profile's name and
     * email.
     */
    private const val KEY_REFERRER_UTM_CHANNEL = "utm_channel"
    private const val KEY_REFERRER_UTM_CAMPAIGN = "utm_campaign"
    private const val KEY_REFERRER_UTM_SOURCE_CUSTOMER = "Referral-Customer"
    private const val KEY_REFERRER_UTM_CHANNEL_ANDROID = "ExampleEventAppAndroid"
    private const val KEY_REFERRER_UTM_CAMPAIGN_PROGRAM = "ExampleReferralProgram"

    private const val KEY_REFERRER_FIRST_NAME = "firstname"
    /**
     * Public, unlike the other referrer keys.
     */
    const val KEY_REFERRER_LAST_NAME = "lastname"
    private const val KEY_REFERRER_EMAIL = "email"

//    COMPONENT

    private const val V1_COMPONENTS = "$V1/events/%1\$s/components"
    private const val COMPONENTS_PATH = "/components"

    /**
     * Placeholders: event id, component id, then the component's own id segment.
     */
    private const val V1_COMPONENTS_ID = "$V1/events/%1\$s/components/%2\$s"

//    ATTENDEE

    const val V1_ATTENDEES = "$V1/events/%1\$s/attendees"
    private const val ATTENDEES_PATH = "/attendees"

    private const val ATTENDEE_PROFILES_PATH = "/attendee_profiles"

    /**
     * Same leading "v1" as the V1 constant, but written as a literal.
     */
    const val V1_UNKNOWN_ATTENDEE_PROFILES = "v1/events/%1\$s/attendee_profiles"

//    USER

    const val USERS_PATH = "/users"

    const val V1_UNKNOWN_USERS = "v1/users"

//    ATTENDED event

    private const val ATTENDED_PATH = "/attended"

//    SESSION
    const val V1_SESSIONS = "$V1/events/%1\$s/components/%2\$s/sessions"
    const val SESSIONS_PATH = "/sessions"

    private const val V1_SESSIONS_ID = "$V1/events/%1\$s/components/%2\$s/sessions/%3\$s"

    const val V1_SESSION_PARTICIPANTS = "$V1/events/%1\$s/components/%2\$s/sessions/%3\$s/attendees"

    /**
     * Sessions addressed by event only, without a component segment.
     */
    const val V1_UNKNOWN_SESSIONS = "v1/events/%1\$s/sessions"

//    LOBBY

    const val V1_LOBBY_BLOCKS = "$V1/events/%1\$s/components/%2\$s/blocks"

    private const val LOBBY_BLOCKS_PATH = "/blocks"

    const val V1_LOBBY_BLOCKS_ID = "$V1/events/%1\$s/components/%2\$s/blocks/%3\$s"
    const val V1_LOBBY_AGENDA_SESSIONS = "$V1/events/%1\$s/components/%2\$s/blocks/%3\$s/sessions"

    const val V1_LOBBY_BLOCK_ITEMS = "$V1/events/%1\$s/components/%2\$s/blocks/%3\$s/items"

//    LIVE STREAMS

    const val V1_LOBBY_BLOCK_LIVE_STREAMS = "$V1/events/%1\$s/components/%2\$s/blocks/%3\$s/live_streams"

    const val LIVE_STREAMS_PATH = "/live_streams"

//    HAPPENING NOW

    const val V1_LOBBY_HAPPENING_NOW = "$V1/events/%1\$s/components/%2\$s/blocks/%3\$s/happening_now_sessions"

    private const val HAPPENING_NOW_PATH = "/happening_now_sessions"

//    ITEM

    const val V1_ITEMS = "$V1/events/%1\$s/components/%2\$s/items"
    private const val ITEMS_PATH = "/items"

    /**
     * Items addressed by event only.
     */
    const val V1_UNKNOWN_ITEMS = "v1/events/%1\$s/items"

//    POST

    const val V1_POSTS = "$V1/events/%1\$s/components/%2\$s/posts"
    private const val POSTS_PATH = "/posts"

    private const val V1_POSTS_ID = "$V1/events/%1\$s/components/%2\$s/posts/%3\$s"

//    Q&A

    private const val V1_COMPONENT_QA_ITEM = "$V1/events/%1\$s/components/%2\$s/qa_item"
    private const val Q_A_ITEM_PATH = "/qa_item"

    /**
     * %2$s and %3$s are adjacent with no slash, so the third argument must bring its own leading
     * slash, such as a _PATH constant. For example, 5, 9 and "/qa_item" give
     * "v1/events/5/components/9/qa_item".
     */
    private const val V1_CHILD_QA_ITEM = "$V1/events/%1\$s/components/%2\$s%3\$s"

    /**
     * Like V1_CHILD_QA_ITEM plus a slash and a fourth id segment.
     */
    private const val V1_CHILD_QA_ITEM_ID = "$V1/events/%1\$s/components/%2\$s%3\$s/%4\$s"

    private const val V1_COMPONENT_QUESTION_AND_ANSWER = "$V1/events/%1\$s/components/%2\$s/qa_item/question_and_answer"
    private const val QUESTION_AND_ANSWER_PATH = "/question_and_answer"

    /**
     * The child Q&A form, with the same slash rule for the third argument.
     */
    private const val V1_CHILD_QUESTION_AND_ANSWER = "$V1/events/%1\$s/components/%2\$s%3\$s/%4\$s/question_and_answer"

    /**
     * Questions list; the _WAITING variants below add a trailing "/waiting" segment.
     */
    const val V1_COMPONENT_QUESTIONS = "$V1/events/%1\$s/components/%2\$s/qa_item/question_and_answer/questions"
    const val V1_CHILD_QUESTIONS = "$V1/events/%1\$s/components/%2\$s%3\$s/%4\$s/question_and_answer/questions"

    const val V1_COMPONENT_WAITING_QUESTIONS = "$V1/events/%1\$s/components/%2\$s/qa_item/question_and_answer/questions/waiting"

    private const val QUESTIONS_PATH = "/questions"

    const val V1_CHILD_WAITING_QUESTIONS = "$V1/events/%1\$s/components/%2\$s%3\$s/%4\$s/question_and_answer/questions/waiting"

    private const val WAITING_PATH = "/waiting"

    /**
     * Likes and comments of one post, with placeholders event, component, post.
     */
    const val V1_LIKES = "$V1/events/%1\$s/components/%2\$s/posts/%3\$s/likes"
    private const val LIKES_PATH = "/likes"

    const val V1_COMMENTS = "$V1/events/%1\$s/components/%2\$s/posts/%3\$s/comments"
    private const val COMMENTS_PATH = "/comments"

    /**
     * Comparator body used by orderEventList. In upcoming order it compares start times ascending,
     * so start 100 sorts before start 200. In past order it compares end times with the arguments
     * swapped, so the latest-ending event comes first. Each time is turned into a date with its
     * own location's timezone. If either time fails NumberUtils.isValid, the result is 0 and the
     * pair keeps its existing relative order.
     */
    fun compareEventStartTimes(firstEventLocation: EventLocation, secondEventLocation: EventLocation,
                               isPastOrder: Boolean): Int {

        // In past order these hold end times, despite the names.
        val firstEventStartTime: Long?
        val secondEventStartTime: Long?

        if (isPastOrder) {
            firstEventStartTime = firstEventLocation.endTime
            secondEventStartTime = secondEventLocation.endTime
        } else {
            firstEventStartTime = firstEventLocation.startTime
            secondEventStartTime = secondEventLocation.startTime
        }

        if (NumberUtils.isValid(firstEventStartTime) &&
                NumberUtils.isValid(secondEventStartTime)) {

            val firstEventDate = DateHelper.getDate(firstEventStartTime!!, firstEventLocation.timezone)
            val secondEventDate = DateHelper.getDate(secondEventStartTime!!, secondEventLocation.timezone)

            return if (isPastOrder) {
                secondEventDate.compareTo(firstEventDate)
            } else {
                firstEventDate.compareTo(secondEventDate)
            }

        } else {
            return 0
        }
    }

    /**
     * Uses the live inside-event row while the Realm is still open, because the Realm is closed
     * when use returns.
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity) {
        Realm.getDefaultInstance().use {
            checkKeepScreenOn(activity, getInsideEventFromRealm(it))
        }
    }

    /**
     * Works from a detached copy; a missing id gives null, which turns keep-screen-on off.
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity, eventId: Long) {
        val event = getEvent(eventId)
        checkKeepScreenOn(activity, event)
    }

    /**
     * The screen stays on when eventType is non-empty and not "in_person"; failing that, when
     * gatheringType is non-empty and not "event". For example, "virtual" gives on; "in_person"
     * with "community" gives on; "in_person" with "event" gives off; a null event gives off.
     * WindowHelper is called in every case, so an earlier setting is always overwritten.
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity, event: Event?) {

        var controlKeepScreenOnValue = false

        if (event != null) {
            val eventType = event.eventType
            if (TextUtilsFrame.isNotEmpty(eventType)) {
                controlKeepScreenOnValue = "in_person" != eventType
            }

            if (!controlKeepScreenOnValue) {
                val gatheringType = event.gatheringType
                if (TextUtilsFrame.isNotEmpty(gatheringType)) {
                    controlKeepScreenOnValue = "event" != gatheringType
                }
            }
        }

        WindowHelper.controlKeepScreenOn(activity, controlKeepScreenOnValue)
    }

    /**
     * Deferred check, run at subscription time, of whether the event is in the events list of the
     * last RealmMyEvents row; contains depends on Event equality. It fails with
     * NullPointerException when the event is null, or when the results are empty or their last
     * entry is null. It succeeds with false when that list is empty. Because the RealmResults are
     * read inside the subscription, it must be subscribed on the thread that owns them, following
     * Realm's thread confinement.
     */
    @JvmStatic
    @Synchronized
    fun checkEventIsAttended(event: Event?,
                             realmMyEventsRealmResults: RealmResults<RealmMyEvents>): Single<Boolean> {
        Logger.d(TAG, "checkEventIsAttended() called with: event = [$event], realmMyEventsRealmResults = [$realmMyEventsRealmResults]")
        return Single.create { input ->
            if (event == null) {
                input.onError(NullPointerException("checkEventIsAttended: input event is null"))
                return@create
            }
            if (ListUtils.isListNotEmpty(realmMyEventsRealmResults)) {
                val myEvents = realmMyEventsRealmResults.last()
                if (myEvents != null) {
                    val events = myEvents.events
                    if (ListUtils.isListNotEmpty(events)) {
                        input.onSuccess(events.contains(event))
                        return@create
                    }
                    input.onSuccess(false)
                    return@create
                }
            }
            input.onError(NullPointerException("checkEventIsAttended: user couldn't be checked for the event"))
        }
    }

    /**
     * Resolves the event through the component within one open Realm; an unknown component turns
     * keep-screen-on off.
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOnWithComponent(activity: Activity, componentId: Long) {
        Realm.getDefaultInstance().use {
            val component = ComponentHelper.getComponent(it, componentId)
            if (component != null) {
                val event = component.getEvent(it)
                checkKeepScreenOn(activity, event)
            } else {
                WindowHelper.controlKeepScreenOn(activity, false)
            }
        }
    }

    /**
     * commit writes synchronously; afterwards isEventTimedOut falls back to the event's end time.
     */
    @JvmStatic
    fun clearLastEventOpenTimestamp() {
        getSharedPreferences().edit().remove(PREF_KEY_LAST_EVENT_OPEN_TIMESTAMP).commit()
    }

    /**
     * Appends profile, event and locale data to an external URL. The eventId wins over
     * componentId, and -1 marks an id as absent. When neither yields an event, external_id is
     * skipped. Keys go into a LinkedHashMap, so insertion order is kept: user_id, first_name,
     * last_name, email, the optional three extra user keys, external_id, lang. Empty or null
     * profile values are left out rather than sent blank.
     */
    @JvmStatic
    private fun createUserForwardDataUrl(url: String, eventId: Long,
                                         componentId: Long): String {
        Logger.d(TAG, "createUserForwardDataUrl() called with: url = [$url], eventId = [$eventId], componentId = [$componentId]")

        val queries = LinkedHashMap<String, String>()

        val currentProfile = SessionManager.getCurrentProfile()

        if (currentProfile != null) {

            queries[KEY_USER_ID] = currentProfile.userId.toString()

            var value = currentProfile.firstName
            if (value != null && TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_FIRST_NAME] = value
            }
            value = currentProfile.lastName
            if (value != null && TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_LAST_NAME] = value
            }
            value = currentProfile.userEmail
            if (TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_EMAIL] = value!!
            }

            // For such URLs the email appears twice, under email and user_email.
            if (TextUtilsFrame.isNotEmpty(url) && url.contains(SLIDO_URL)) {
                value = currentProfile.fullName
                if (TextUtilsFrame.isNotEmpty(value)) {
                    queries[KEY_USER_NAME] = value!!
                }
                value = currentProfile.userEmail
                if (TextUtilsFrame.isNotEmpty(value)) {
                    queries[KEY_USER_EMAIL] = value!!
                }
                value = currentProfile.company
                if (value != null && TextUtilsFrame.isNotEmpty(value)) {
                    queries[KEY_USER_COMPANY] = value
                }
            }
        }

        // The component route reads component.event from the copy returned by ComponentHelper, not
        // a fresh event lookup.
        var event: Event? = null

        if (eventId != -1L) {
            event = getEvent(eventId)
        } else if (componentId != -1L) {
            val component = ComponentHelper.getComponent(componentId)
            if (component != null) {
                event = component.event
            }
        }

        // external_id is the code of the first QrItem stored for this event.
        if (event != null) {
            val qrItem = getEventQrItem(event.id)
            if (qrItem != null) {
                val code = qrItem.code
                if (code != null && TextUtilsFrame.isNotEmpty(code)) {
                    queries[KEY_EXTERNAL_ID] = code
                }
            }
        }

        // Language comes from LocaleManager for the application context, not from the system
        // default.
        val displayLocale = LocaleManager.getLanguage(CarbonApp.getInstance())
        if (displayLocale != null && TextUtilsFrame.isNotEmpty(displayLocale)) {
            queries[KEY_LANGUAGE] = displayLocale
        }

        return OpenUriProvider.addQueriesToUrl(url, queries)
    }

    @JvmStatic
    fun createUserForwardDataUrlWithComponentId(url: String, componentId: Long): String {
        return createUserForwardDataUrl(url, -1L, componentId)
    }

    @JvmStatic
    fun createUserForwardDataUrlWithEventId(url: String, eventId: Long): String {
        return createUserForwardDataUrl(url, eventId, -1L)
    }

    /**
     * Deferred until subscription: it first finds the live Event in the given Realm and fails with
     * OnPurposeException if it is missing. It then merges three Completables: the telemetry leave
     * call, a local step that clears the open timestamp and sets isInside false in a transaction,
     * and the server unsubscribe. mergeWith subscribes to them together with no fixed order
     * between them. The result completes only after all three finish, and an error from any one
     * fails it. The transaction mutates a managed object, so it must run on the thread that owns
     * realm.
     */
    @JvmStatic
    fun exitEvent(realm: Realm,
                  eventId: Long,
                  telemetry: CarbonTelemetryListener,
                  eventInteractor: EventInteractor): Completable {
        return Single.create<Event> {
            val event = realm.where(Event::class.java).equalTo("id", eventId).findFirst()
            if (event != null) {
                it.onSuccess(event)
            } else {
                it.onError(OnPurposeException("Couldn't find event'"))
            }
        }.flatMap { Single.just(it) }.flatMapCompletable { event ->
            telemetry.trackEventLeaveAsync(event).mergeWith(
                    Completable.create { emitter ->
                        clearLastEventOpenTimestamp()

                        realm.executeTransaction {
                            event.isInside = false
                            emitter.onComplete()
                        }
                    }
            ).mergeWith(
                    eventInteractor.unsubscribeFromEvent(eventId)
            )
        }
    }

    /**
     * Encodes text as a QR code with UTF-8 and zero quiet zone. The bitmap size is taken from the
     * returned matrix rather than from QR_DIMENSION, and every module is copied pixel by pixel as
     * black or white into an opaque RGB_565 bitmap. A WriterException is logged and gives null.
     */
    @JvmStatic
    fun generateQr(input: String): Bitmap? {
        val writer = QRCodeWriter()

        return try {
            val hintsTable: MutableMap<EncodeHintType, Any> = Hashtable()
            hintsTable[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hintsTable[EncodeHintType.MARGIN] = 0

            val matrix = writer.encode(input, BarcodeFormat.QR_CODE, QR_DIMENSION, QR_DIMENSION,
                    hintsTable)
            val width = matrix.width
            val height = matrix.height
            val qr = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            for (i in 0 until width) {
                for (j in 0 until height) {
                    qr.setPixel(i, j, if (matrix[i, j]) Color.BLACK else Color.WHITE)
                }
            }
            qr
        } catch (ex: WriterException) {
            Logger.e(TAG, "generateQr: ", ex)
            null
        }
    }

    /**
     * Null when generateQr failed; otherwise wraps the bitmap with the app resources so density
     * scaling applies.
     */
    @JvmStatic
    fun generateQrDrawable(input: String): Drawable? {
        val qr = generateQr(input)
        return if (qr != null) BitmapDrawable(ResourceHelper.getResources(), qr) else null
    }

    /**
     * Renders a view into a new ARGB bitmap of its current size, so the view must already be laid
     * out with non-zero width and height, otherwise Bitmap.createBitmap throws. The view's layer
     * type is switched to software and left that way. A white fill stands in for a missing
     * background so transparent areas do not come out transparent.
     */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val backgroundDrawable: Drawable? = view.background
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    /**
     * Opens and closes the default Realm; the returned Event is a copy made before closing, so it
     * stays usable afterwards.
     */
    @JvmStatic
    fun getEvent(eventId: Long): Event? {
        return Realm.getDefaultInstance().use { getEvent(it, eventId) }
    }

    @JvmStatic
    fun getEvent(realm: Realm, eventId: Long): Event? {
        return RealmInteractorImpl.copyObjectProperties(realm, getEventFromRealm(realm, eventId))
    }

    /**
     * Returns the managed object itself, valid only while realm is open and on its thread.
     */
    @JvmStatic
    fun getEventFromRealm(realm: Realm, eventId: Long): Event? {
        return RealmInteractorImpl.getRealmObjectById(realm, Event::class.java, eventId)
    }

    /**
     * Filters a copy of the list against the current time, read as getNowMillis() divided by 1000.
     * Events with no location, no valid start time or an empty timezone are dropped from both the
     * past and the upcoming result. With isPast, an event is kept when now is after its start, so
     * events that have started but not ended count as past. Otherwise it is kept when now is not
     * after its start. Input order is preserved.
     */
    @JvmStatic
    fun getEventListDependsTime(isPast: Boolean, eventList: List<Event>): Single<ArrayList<Event>> {
        val date = DateHelper.getDate(DateHelper.getNowMillis() / 1000L)
        return Observable.just(ArrayList(eventList)).flatMapIterable { it }
                .filter {
                    val eventLocation = it.eventLocation
                    if (eventLocation != null) {
                        val startTime = eventLocation.startTime ?: 0L
                        val timezone = eventLocation.timezone
                        if (NumberUtils.isValid(startTime) && TextUtilsFrame.isNotEmpty(timezone)) {
                            val eventDate = DateHelper.getDate(startTime, timezone)
                            return@filter if (isPast) date.after(eventDate) else !date.after(eventDate)
                        }
                    }
                    return@filter false
                }.toList().map { ArrayList(it) }
    }

    @JvmStatic
    private fun getEventQrItem(eventId: Long): QrItem? {
        return Realm.getDefaultInstance().use { getEventQrItem(it, eventId) }
    }

    @JvmStatic
    private fun getEventQrItem(realm: Realm, eventId: Long): QrItem? {
        return RealmInteractorImpl.copyObjectProperties(realm, getEventQrItemFromRealm(realm, eventId))
    }

    /**
     * Takes the first QrItem matching the event id; further matches are ignored.
     */
    @JvmStatic
    private fun getEventQrItemFromRealm(realm: Realm,
                                        eventId: Long): QrItem? {
        return realm.where(QrItem::class.java).equalTo("eventId", eventId).findFirst()
    }

    @JvmStatic
    fun getEventTimezone(eventId: Long): String {
        return getEventTimezone(getEvent(eventId))
    }

    /**
     * Returns an empty string, not null, when there is no event or location, so callers must
     * handle an empty timezone.
     */
    @JvmStatic
    fun getEventTimezone(event: Event?): String {
        if (event != null) {
            val eventLocation = event.eventLocation
            if (eventLocation != null) {
                return eventLocation.timezone
            }
        }
        return ""
    }

    @JvmStatic
    @Synchronized
    fun getInsideEvent(): Event? {
        return Realm.getDefaultInstance().use { getInsideEvent(it) }
    }

    @JvmStatic
    @Synchronized
    fun getInsideEvent(instance: Realm): Event? {
        return RealmInteractorImpl.copyObjectProperties(instance, getInsideEventFromRealm(instance))
    }

    /**
     * If several rows are flagged inside, the last one in result order is treated as the current
     * event. The returned object is managed; getInsideEvent returns a detached copy instead.
     */
    @JvmStatic
    @Synchronized
    fun getInsideEventFromRealm(instance: Realm): Event? {
        val results = instance.where(Event::class.java).equalTo("isInside", true).findAll()
        return if (ListUtils.isListNotEmpty(results)) results.last() else null
    }

    @JvmStatic
    fun getInsideEventTimezone(): String {
        return getEventTimezone(getInsideEvent())
    }

    /**
     * Returns 1 for an item that can be followed and 2 for one that cannot. "no_target" always
     * gives 2. "external" gives 1 only with a non-empty url. Any other target type, including
     * null, gives 1 only when targetId is positive, so targetId 0 gives 2. A null item gives 2.
     */
    @JvmStatic
    fun <T : InternalLinkItem> getItemViewType(item: T?): Int {
        if (item != null) {
            val targetType = item.targetType
            if ("no_target" == targetType) {
                return 2
            } else if ("external" == targetType) {
                return if (TextUtilsFrame.isNotEmpty(item.url)) 1 else 2
            } else {
                return if (item.targetId > 0L) 1 else 2
            }
        }
        return 2
    }

    /**
     * Without a signed-in profile, returns the bare referral URL resource. Otherwise it adds
     * non-empty first name, last name and email, then the three fixed UTM pairs.
     */
    @JvmStatic
    fun getReferUrl(): String {
        val currentProfile = SessionManager.getCurrentProfile()
        if (currentProfile != null) {
            val queries = LinkedHashMap<String, String>()

            var value = currentProfile.firstName
            if (value != null && TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_REFERRER_FIRST_NAME] = value
            }
            value = currentProfile.lastName
            if (value != null && TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_REFERRER_LAST_NAME] = value
            }
            value = currentProfile.userEmail
            if (TextUtilsFrame.isNotEmpty(value)) {
                queries[KEY_REFERRER_EMAIL] = value!!
            }

            queries[KEY_REFERRER_UTM_SOURCE] = KEY_REFERRER_UTM_SOURCE_CUSTOMER

            queries[KEY_REFERRER_UTM_CHANNEL] = KEY_REFERRER_UTM_CHANNEL_ANDROID

            queries[KEY_REFERRER_UTM_CAMPAIGN] = KEY_REFERRER_UTM_CAMPAIGN_PROGRAM

            return OpenUriProvider.addQueriesToUrl(
                    ResourceHelper.getStringById(R.string.events_refer_socio_url), queries)
        } else {
            return ResourceHelper.getStringById(R.string.events_refer_socio_url)
        }
    }

    /**
     * Backing store for the community flag and the last-open timestamp.
     */
    private fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(CarbonApp.getInstance())
    }

    /**
     * Deferred; a positive timestamp adds the pair last_updated_at=12345 for diffTimestamp 12345.
     * Zero or a negative value passes the URL to addQueriesToUrl with no queries.
     */
    @JvmStatic
    fun getTimestampDifferenceUrl(initialUrl: String, diffTimestamp: Long): Single<String> {
        return Single.fromCallable {
            val queries = LinkedHashMap<String, String>()
            if (diffTimestamp > 0) {
                queries[KEY_LAST_UPDATED_AT] = diffTimestamp.toString()
            }
            return@fromCallable OpenUriProvider.addQueriesToUrl(initialUrl, queries)
        }
    }

    /**
     * Reads the stored UserBoard for this item type, event and component of the current user; null
     * when nothing was stored yet.
     */
    @JvmStatic
    @Synchronized
    fun getTimestampForComponent(itemType: String, eventId: Long,
                                 componentId: Long): UserBoard? {
        return Realm.getDefaultInstance().use {
            RealmInteractorImpl.getAndCopyFromRealmById(it, UserBoard::class.java,
                    getTimestampIdForComponent(itemType, eventId, componentId))
        }
    }

    @JvmStatic
    @Synchronized
    fun getTimestampForLobbyBlock(itemType: String,
                                  eventId: Long,
                                  componentId: Long,
                                  blockId: Long): UserBoard? {
        return Realm.getDefaultInstance().use {
            RealmInteractorImpl.getAndCopyFromRealmById(it, UserBoard::class.java,
                    getTimestampIdForLobbyBlock(itemType, eventId, componentId, blockId))
        }
    }

    /**
     * Key shared by the read and store methods: itemType, eventId, componentId, the literal
     * "board" and the current user's id, passed to concatFields with "/". Including the user id
     * keeps timestamps separate per signed-in user. SessionManager.getCurrentUser() is
     * dereferenced without a null check.
     */
    @JvmStatic
    @Synchronized
    private fun getTimestampIdForComponent(itemType: String, eventId: Long,
                                           componentId: Long): String {
        return TextUtilsFrame.concatFields("/", itemType, eventId.toString(), componentId.toString(),
                "board", SessionManager.getCurrentUser().id.toString())
    }

    /**
     * Same key layout as getTimestampIdForComponent, with blockId inserted before "board".
     */
    @JvmStatic
    @Synchronized
    private fun getTimestampIdForLobbyBlock(itemType: String, eventId: Long, componentId: Long,
                                            blockId: Long): String {
        return TextUtilsFrame.concatFields("/", itemType, eventId.toString(), componentId.toString(),
                blockId.toString(), "board", SessionManager.getCurrentUser().id.toString())
    }

    /**
     * Deferred: it always calls onUrlGetter for the base URL first, even when ids is empty. With
     * ids, it adds them as the ids query and hands paging to MoshiHelper's recursion. The
     * anonymous adapter forwards the pre-loop hook and each page URL to onSingleJsonApiPageGetter.
     * With empty ids, it yields an empty list without any request.
     */
    @JvmStatic
    fun <T : ResourceIdentifier> getWholeUnknownChildListJsonApi(
            ids: String, onUrlGetter: OnAsyncGetter<String, Void>,
            onSingleJsonApiPageGetter:
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String>): Single<List<T>> {
        return Single.fromCallable { onUrlGetter.onGet() }.flatMap {
            if (TextUtilsFrame.isNotEmpty(ids)) {
                val queries = LinkedHashMap<String, String>()
                queries[KEY_IDS] = ids
                return@flatMap MoshiHelper.getInstance().getResourceListRecursion(
                        OpenUriProvider.addQueriesToUrl(it, queries),
                        object : OnSingleJsonApiPageGetter<List<T>> {

                            override fun onPreparePageLoop() {
                                onSingleJsonApiPageGetter.onPreLoop()
                            }

                            override fun onGetSingleList(url: String): Single<List<T>> {
                                return onSingleJsonApiPageGetter.onGet(url).map { it }
                            }
                        }
                )
            } else {
                return@flatMap Single.just(ArrayList())
            }
        }
    }

    /**
     * Reads lastUpdatedAt from the response meta and stores it under the component key, so a later
     * getTimestampForComponent feeds getTimestampDifferenceUrl. The response is returned
     * unchanged. Missing meta stores nothing, and a non-positive value is ignored by
     * storeTimestampForComponent.
     */
    @JvmStatic
    fun <ResourceIdentifierType : ResourceIdentifier>
            handleResponseForDifference(listResponse: CarbonArrayDocument<ResourceIdentifierType>,
                                        itemType: String, eventId: Long,
                                        componentId: Long): Single<CarbonArrayDocument<ResourceIdentifierType>> {
        return Single.fromCallable {
            val objectFromJsonBuffer = MoshiHelper.getInstance().getObjectFromJsonBuffer(
                    listResponse.meta, LastUpdatedAtMeta::class.java)
            if (objectFromJsonBuffer != null) {
                storeTimestampForComponent(objectFromJsonBuffer.lastUpdatedAt, itemType,
                        eventId, componentId)
            }
            listResponse
        }
    }

    /**
     * Lobby-block counterpart of handleResponseForDifference, storing under the key that includes
     * blockId.
     */
    @JvmStatic
    fun <ResourceIdentifierType : ResourceIdentifier>
            handleResponseForLobbyBlockDifference(listResponse:
                                                  CarbonArrayDocument<ResourceIdentifierType>,
                                                  itemType: String,
                                                  eventId: Long,
                                                  componentId: Long,
                                                  blockId: Long):
            Single<CarbonArrayDocument<ResourceIdentifierType>> {
        return Single.fromCallable {
            val objectFromJsonBuffer = MoshiHelper.getInstance().getObjectFromJsonBuffer(
                    listResponse.meta, LastUpdatedAtMeta::class.java)
            if (objectFromJsonBuffer != null) {
                storeTimestampForLobbyBlock(objectFromJsonBuffer.lastUpdatedAt, itemType,
                        eventId, componentId, blockId)
            }
            listResponse
        }
    }

    /**
     * Defaults to true until setHasCommunity writes a value.
     */
    @JvmStatic
    fun hasCommunity(): Boolean {
        return getSharedPreferences().getBoolean(KEY_HAS_COMMUNITY, true)
    }

    @JvmStatic
    @Synchronized
    fun hasInsideEvent(): Boolean {
        return getInsideEvent() != null
    }

    /**
     * Casts the layout params, so the image view must sit in a ConstraintLayout. It changes that
     * params object in place. White-label builds get a fixed width from a dimension, FIT_XY and
     * the launcher icon. Other builds get width 0, which in ConstraintLayout means match
     * constraints, FIT_CENTER and a bundled logo. Both load with rounded corners through
     * GlideProvider.
     */
    @JvmStatic
    fun initAppLogoForWelcome(activity: Activity, inputImageView: ImageView) {
        val layoutParams = inputImageView.layoutParams as ConstraintLayout.LayoutParams
        if (CarbonAppInfoHelper.isWhiteLabel()) {
            inputImageView.scaleType = ImageView.ScaleType.FIT_XY

            layoutParams.width = ResourceHelper.getDimensionPixelSizeById(R.dimen.large_icon_dimen_size)

            GlideProvider.load(activity, R.mipmap.ic_launcher, inputImageView,
                    GlideProvider.getRoundedCornerFitCenterRequestOptions(R.dimen.simple_icon_radius))
        } else {
            inputImageView.scaleType = ImageView.ScaleType.FIT_CENTER

            layoutParams.width = 0

            GlideProvider.load(activity, R.drawable.ic_webex_events_welcome_logo, inputImageView,
                    GlideProvider.getRoundedCornerFitCenterRequestOptions(R.dimen.simple_icon_radius))
        }
    }

    /**
     * Only white-label builds show the app name; otherwise the text view is removed from layout
     * with GONE.
     */
    @JvmStatic
    fun initAppNameForWelcome(textView: TextView) {
        if (CarbonAppInfoHelper.isWhiteLabel()) {
            textView.text = ResourceHelper.getStringById(R.string.app_name)
            textView.setVisibility(View.VISIBLE)
        } else {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun isCurrentEventCommunity(): Boolean {
        return Realm.getDefaultInstance().use { isCurrentEventCommunity(it) }
    }

    @JvmStatic
    private fun isCurrentEventCommunity(realm: Realm): Boolean {
        return isEventCommunity(getInsideEvent(realm))
    }

    /**
     * True only when gatheringType equals "community"; null or empty gives false.
     */
    @JvmStatic
    fun isEventCommunity(event: Event?): Boolean {
        if (event != null) {
            val gatheringType = event.gatheringType
            if (TextUtilsFrame.isNotEmpty(gatheringType)) {
                return "community" == gatheringType
            }
        }
        return false
    }

    /**
     * Compares now with the stored last-open timestamp, or with a fallback when none is stored,
     * and reports a timeout when the gap exceeds EVENT_TIMEOUT_SECONDS. For non-community events
     * the fallback is the end time; for community events, null events or ones with no end time it
     * is now, giving a gap of 0 and never a timeout. For example, now 5,000,000 and end 2,000,000
     * with nothing stored give a gap of 3,000,000, so true. A stored timestamp always takes
     * precedence over the end time.
     */
    @JvmStatic
    fun isEventTimedOut(event: Event?): Boolean {
        val defaultValue = ChatHelper.getNowForChat()

        val endTime: Long
        if (!isEventCommunity(event)) {
            endTime = if (event != null) {
                val eventLocation = event.eventLocation
                if (eventLocation != null) {
                    eventLocation.endTime ?: defaultValue
                } else {
                    defaultValue
                }
            } else {
                defaultValue
            }
        } else {
            endTime = defaultValue
        }

        return defaultValue - getSharedPreferences().getLong(PREF_KEY_LAST_EVENT_OPEN_TIMESTAMP, endTime) > EVENT_TIMEOUT_SECONDS
    }

    @JvmStatic
    fun isCurrentEventHybridOrVirtual(): Boolean {
        return Realm.getDefaultInstance().use { isCurrentEventHybridOrVirtual(it) }
    }

    @JvmStatic
    fun isCurrentEventHybridOrVirtual(realm: Realm): Boolean {
        return isEventHybridOrVirtual(getInsideEvent(realm))
    }

    /**
     * Any non-empty eventType other than "in_person" counts, so "hybrid" and "virtual" both give
     * true.
     */
    @JvmStatic
    private fun isEventHybridOrVirtual(event: Event?): Boolean {
        if (event != null) {
            val eventType = event.eventType
            if (TextUtilsFrame.isNotEmpty(eventType)) {
                return "in_person" != eventType
            }
        }
        return false
    }

    /**
     * Stricter than isEventHybridOrVirtual: only the exact value "virtual" gives true.
     */
    @JvmStatic
    fun isEventVirtual(event: Event?): Boolean {
        if (event != null) {
            val eventType = event.eventType
            if (TextUtilsFrame.isNotEmpty(eventType)) {
                return "virtual" == eventType
            }
        }
        return false
    }

    /**
     * Exact matches against four server error codes; any other string, including one with extra
     * whitespace, gives false.
     */
    @JvmStatic
    fun isInviteOnlyDialogError(code: String): Boolean {

        return code == "v1/attendees#create#email_is_not_in_the_list_event" ||
                code == "v1/attendees#create#email_is_not_in_the_list_custom" ||
                code == "v1/attendees#create#email_is_not_in_the_list_community" ||
                code == "v1/attendees#create#duplicate"
    }

    /**
     * Must run inside a write transaction when event is managed, because it sets isInside on it.
     * Events already outside are skipped.
     */
    private fun makeEventOutside(event: Event?, realmExecutor: Realm) {
        if (event != null && event.isInside) {
            event.isInside = false
            RealmInteractorImpl.copyToRealmOrUpdateSync(realmExecutor, event)
        }
    }

    /**
     * A snapshot is iterated because clearing isInside removes rows from the live query results
     * and would shift indices mid-loop. Exceptions are caught inside the transaction block, so
     * changes made before a failure are still committed.
     */
    @JvmStatic
    @Synchronized
    fun makeEventsOutside() {
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                try {
                    val results = realm.where(Event::class.java).equalTo("isInside", true).findAll().createSnapshot()
                    if (ListUtils.isListNotEmpty(results)) {
                        val listSize = results.size
                        for (i in 0 until listSize) {
                            makeEventOutside(results[i], realm)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "makeEventsOutside: ", e)
                }
            }
        }
    }

    /**
     * The Int is a color value, not a resource id; null falls back to the resource color
     * defaultColor.
     */
    @JvmStatic
    @JvmOverloads
    fun makeGradientDrawableColored(drawable: GradientDrawable, integer: Int?, @ColorRes defaultColor: Int = R.color.dark_gray) {
        if (integer != null) {
            try {
                drawable.setColor(integer)
                return
            } catch (e: Exception) {
                Logger.e(TAG, "makeGradientDrawableColored: ", e)
            }
        }
        drawable.setColor(ResourceHelper.getColorIntById(defaultColor))
    }

    /**
     * Parses with Color.parseColor, so "#FF0000" and named colors work; an unparsable string is
     * logged and replaced by defaultColor, and so is an empty or null one.
     */
    @JvmStatic
    @JvmOverloads
    fun makeGradientDrawableColored(drawable: GradientDrawable, string: String?, @ColorRes defaultColor: Int = R.color.dark_gray) {
        if (TextUtilsFrame.isNotEmpty(string)) {
            try {
                drawable.setColor(Color.parseColor(string))
                return
            } catch (e: Exception) {
                Logger.e(TAG, "makeGradientDrawableColored: ", e)
            }
        }
        drawable.setColor(ResourceHelper.getColorIntById(defaultColor))
    }

    /**
     * Sorts a copy with EventLocationTimeComparator; the caller's list is not reordered.
     */
    @JvmStatic
    @Synchronized
    fun orderCommunityList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
        return Single.just(ArrayList(inputEventList)).map {
            it.sortWith(EventLocationTimeComparator(EventLocationTimeComparator.ASC_WITH_COMMUNITY))
            it
        }
    }

    /**
     * The split into communities and events happens at call time, not at subscription. The zipped
     * result lists every community before any event; isReverse applies only to the events part.
     */
    @JvmStatic
    @Synchronized
    fun orderEventAndCommunityList(inputEventList: ArrayList<Event>,
                                   isReverse: Boolean): Single<ArrayList<Event>> {
        val communityList = ArrayList<Event>()
        val eventList = ArrayList<Event>()

        for (event in inputEventList) {
            if (isEventCommunity(event)) {
                communityList.add(event)
            } else {
                eventList.add(event)
            }
        }

        return Single.zip(orderCommunityList(communityList), orderEventList(eventList, isReverse),
                BiFunction<ArrayList<Event>, ArrayList<Event>, ArrayList<Event>> { communities, events ->
                    ArrayList<Event>().apply {
                        addAll(communities)
                        addAll(events)
                    }
                })
    }

    @JvmStatic
    @Synchronized
    fun orderEventList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
        return orderEventList(inputEventList, false)
    }

    /**
     * Events lacking a location compare as equal to anything, keeping their relative place in the
     * stable sort.
     */
    @JvmStatic
    @Synchronized
    fun orderEventList(inputEventList: ArrayList<Event>, isPastOrder: Boolean): Single<ArrayList<Event>> {
        return Single.just(ArrayList(inputEventList)).map {
            it.sortWith { first, second ->
                val firstLocation = first.eventLocation
                val secondLocation = second.eventLocation
                if (firstLocation != null && secondLocation != null) {
                    compareEventStartTimes(firstLocation, secondLocation, isPastOrder)
                } else {
                    0
                }
            }
            it
        }
    }

    /**
     * Collects items for ids, skipping repeated ids. Found items are added in iteration order,
     * after ListUtils.safeSort is applied to the list, and items fetched for the missing ids are
     * appended after them. For example, ids [3, 5, 5, 8] with 3 and 8 found locally give [3, 8],
     * then a fetch for {5} gives [3, 8, 5]. An empty fetch leaves only local hits. Any error is
     * logged and becomes an empty list.
     */
    @JvmStatic
    fun <T> prepareItemList(inputItemIds: List<Long>, onItemGetter: OnAsyncGetter<T?, Long>,
                            onListFetcher: OnAsyncGetter<Single<List<T>>, Set<Long>>): Single<ArrayList<T>> {
        return Single.fromCallable {
            ListUtils.safeSort(inputItemIds)
            inputItemIds
        }
                .flatMap { itemIds ->
                    val resultItemList = ArrayList<T>()
                    val iteratedIds = HashSet<Long>()
                    val unknownIds = HashSet<Long>()
                    for (id in itemIds) {
                        if (!iteratedIds.contains(id)) {
                            iteratedIds.add(id)

                            val item = onItemGetter.onGet(id)
                            if (item != null) {
                                resultItemList.add(item)
                            } else {
                                unknownIds.add(id)
                            }
                        }
                    }

                    if (ListUtils.isListEmpty(unknownIds)) {
                        return@flatMap Single.just(resultItemList)
                    } else {
                        return@flatMap onListFetcher.onGet(unknownIds).flatMap { downloadedNewItems ->
                            if (ListUtils.isListNotEmpty(downloadedNewItems)) {
                                resultItemList.addAll(downloadedNewItems)
                            }
                            return@flatMap Single.just(resultItemList)
                        }
                    }
                }
                .onErrorResumeNext { throwable ->
                    Logger.e(TAG, "prepareItemList()", throwable)
                    return@onErrorResumeNext Single.just(ArrayList())
                }
    }

    /**
     * Turns ids into strings and joins them with DELIMITER_IDS through concatFields; the order
     * follows the set's iteration.
     */
    @JvmStatic
    fun prepareUnknownIds(unknownIds: Set<Long>): String {

        val unknownIdsList = ArrayList<String>()
        for (id in unknownIds) {
            unknownIdsList.add(id.toString())
        }

        return TextUtilsFrame.concatFields(DELIMITER_IDS, *unknownIdsList.toTypedArray())
    }

    /**
     * commit writes synchronously, so hasCommunity sees the value right after this returns.
     */
    @JvmStatic
    fun setHasCommunity(hasCommunity: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_HAS_COMMUNITY, hasCommunity).commit()
    }

    /**
     * Does nothing when dialogManager is null; the only button is a close button that dismisses
     * the dialog.
     */
    @JvmStatic
    fun showCodeError(dialogManager: DialogManager?, title: String?, message: String?) {
        if (dialogManager != null) {
            dialogManager.showDialog(AlertDialogBuilder()
                    .titleText(title)
                    .messageText(message)
                    .onNegativeText(R.string.close)
                    .onNegativeClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
        }
    }

    /**
     * Only the community flag is derived from the event; the event itself is not passed to the
     * dialog.
     */
    @JvmStatic
    fun showEventCodeDialog(event: Event,
                            listener: EventCodeDialogFragment.JoinButtonListener) {

        EventCodeDialogFragment.Builder()
                .isCommunity(isEventCommunity(event))
                .joinButtonListener(listener)
                .show()

    }

    /**
     * Returns whether a dialog was shown, false when dialogManager is null. Community events get
     * their own title and text. The second listener is attached as the negative button's listener.
     */
    @JvmStatic
    @Synchronized
    fun showExitEventDialog(dialogManager: DialogManager?, exitEvent: Event,
                            onPositiveClickListener:
                            DialogInterface.OnClickListener?,
                            onNeutralClickListener: DialogInterface.OnClickListener?): Boolean {
        if (dialogManager != null) {
            val title: Int
            val message: Int
            if (isEventCommunity(exitEvent)) {
                title = R.string.event_exit_dialog_title_with_community
                message = R.string.event_exit_dialog_text_with_community
            } else {
                title = R.string.event_exit_dialog_title
                message = R.string.event_exit_dialog_text
            }

            dialogManager.showDialog(AlertDialogBuilder()
                    .title(title)
                    .message(message)
                    .onPositiveClickListener(onPositiveClickListener)
                    .onNegativeClickListener(onNeutralClickListener))
            return true
        }
        return false
    }

    /**
     * Empty title or message is logged and replaced with generic error strings. Actions appear in
     * this order: update profile, request access, then cancel in red, where cancel only logs.
     */
    @JvmStatic
    fun showInviteOnlyDialog(dialogManager: DialogManager,
                             title: String?, message: String?,
                             onUpdateProfileClickListener: View.OnClickListener?,
                             onRequestAccessClickListener: View.OnClickListener?) {

        var resultMessage = message
        if (TextUtils.isEmpty(resultMessage)) {
            Logger.e(TAG, "showInviteOnlyDialog(): message is empty")
            resultMessage = ResourceHelper.getStringById(R.string.error_generic)
        }

        var resultTitle = title
        if (TextUtils.isEmpty(resultTitle)) {
            Logger.e(TAG, "showInviteOnlyDialog(): title is empty")
            resultTitle = ResourceHelper.getStringById(R.string.error)
        }

        dialogManager.showDialogFragment(AlertDialogFragment.Builder()
                .title(resultTitle)
                .message(resultMessage)
                .setActionItemTextResId(R.string.update_profile)
                .setActionOnClick(onUpdateProfileClickListener)
                .addActionItem()
                .setActionItemTextResId(R.string.request_access)
                .setActionOnClick(onRequestAccessClickListener)
                .addActionItem()
                .setActionItemTextResId(R.string.cancel)
                .setActionItemTextColorResId(android.R.color.holo_red_light)
                .setActionOnClick { v -> Logger.d(TAG, "onClick() cancel called with: v = [$v]") }
                .addActionItem())
    }

    /**
     * Shows a cancelable prompt with an email-typed text field and an empty-input check; the typed
     * text goes to the post listener, and the neutral click only logs.
     */
    @JvmStatic
    fun showRequestAccessDialog(dialogManager: DialogManager,
                                isCommunity: Boolean,
                                onRequestAccessInputPostListener:
                                ActionItem.OnEditTextInputPostListener?) {

        val message = if (isCommunity)
            R.string.request_access_message_with_community
        else
            R.string.request_access_message

        dialogManager.showDialog(AlertDialogBuilder()
                .title(R.string.request_access_title)
                .message(message)
                .hasEditText(true)
                .cancelable(true)
                .hasEmptyCheck(true)
                .onPositiveText(R.string.ok)
                .inputTypeEditText(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .onEditTextInputPostListener(onRequestAccessInputPostListener)
                .onNeutralClickListener { dialog, which ->
                    Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]")
                })
    }

    /**
     * Posts the address typed into the request access dialog, and shows the request's progress
     * on the screen that opened it.
     */
    interface ShowInviteOnlyListener : ActionItem.OnEditTextInputPostListener {
        fun showLoading()

        fun showError(errorText: String?)

        fun showMessage(message: String?)

        fun showDataAtPosition(position: Int)
    }

    /**
     * Non-positive timestamps are ignored; otherwise the UserBoard is upserted by its key, so a
     * later call overwrites the earlier value.
     */
    @JvmStatic
    @Synchronized
    fun storeTimestampForComponent(timestamp: Long, itemType: String, eventId: Long,
                                   componentId: Long) {
        if (timestamp > 0) {
            RealmInteractorImpl.copyToRealmOrUpdateSync(
                    UserBoard(getTimestampIdForComponent(itemType, eventId, componentId), timestamp))
        }
    }

    @JvmStatic
    @Synchronized
    fun storeTimestampForLobbyBlock(timestamp: Long, itemType: String, eventId: Long,
                                    componentId: Long, blockId: Long) {
        if (timestamp > 0) {
            RealmInteractorImpl.copyToRealmOrUpdateSync(
                    UserBoard(
                            getTimestampIdForLobbyBlock(itemType, eventId, componentId,
                                    blockId), timestamp))
        }
    }

    // Convert Bitmap to String
    @JvmStatic
    fun bitmapToString(bitmap: Bitmap?): String? {
        // PNG is lossless, so the quality argument has no effect. Base64.DEFAULT inserts line
        // breaks, which stringToBitmap decodes with the same flag.
        if (bitmap != null) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()

            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
        return null
    }

    // Convert String to Bitmap
    @JvmStatic
    fun stringToBitmap(encodedString: String?): Bitmap? {

        // Invalid Base64 throws and is logged, giving null; valid Base64 that is not an image also
        // gives null, from BitmapFactory.
        if (TextUtilsFrame.isNotEmpty(encodedString)) {
            try {
                val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
                return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
            } catch (e: Exception) {
                Logger.e(TAG, "stringToBitmap: ", e)
            }

        }
        return null
    }

    // Convert Bitmap to Drawable
    @JvmStatic
    fun bitmapToDrawable(bitmap: Bitmap?): Drawable? {
        // Wraps with the app resources; null in, null out.
        return if (bitmap != null) BitmapDrawable(ResourceHelper.getResources(), bitmap) else null
    }

    /**
     * Updates the given events in place with values from their stored copies and returns the same
     * list, not a new one.
     */
    @JvmStatic
    @Synchronized
    fun updateMiniEventListFromRealm(eventList: List<Event>): List<Event> {
        return Realm.getDefaultInstance().use { updateMiniEventListFromRealm(it, eventList) }
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventListFromRealm(realm: Realm, eventList: List<Event>): List<Event> {

        if (ListUtils.isListNotEmpty(eventList)) {
            for (event in eventList) {
                updateMiniEventFromRealm(realm, event)
            }
        }

        return eventList
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventFromRealm(inputEvent: Event?): Event? {
        return Realm.getDefaultInstance().use { updateMiniEventFromRealm(it, inputEvent) }
    }

    /**
     * The widest of three update levels: it applies the midi fields, which include the detail
     * fields, then eventType, eventApp, preferences, and the refer and pass values into their V3
     * fields. Events with no stored copy are returned untouched.
     */
    @JvmStatic
    @Synchronized
    fun updateMiniEventFromRealm(realm: Realm, inputEvent: Event?): Event? {
        var resultEvent: Event? = inputEvent

        if (resultEvent != null) {
            val realmEvent = getEvent(realm, resultEvent.id)
            if (realmEvent != null) {
                // Two-argument overload: the stored copy is already loaded, so there is no second
                // lookup.
                updateMidiEventFromRealm(resultEvent, realmEvent)
                resultEvent.eventType = realmEvent.eventType
                resultEvent.eventApp = realmEvent.eventApp
                resultEvent.isReferEnabledV3 = realmEvent.isReferEnabled
                resultEvent.passTypeV3 = realmEvent.passType
                resultEvent.preferencesV3 = realmEvent.preferencesV3
            }
        }

        return resultEvent
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventListFromRealm(eventList: List<Event>): List<Event> {
        return Realm.getDefaultInstance().use { updateMidiEventListFromRealm(it, eventList) }
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventListFromRealm(realm: Realm, eventList: List<Event>): List<Event> {

        if (ListUtils.isListNotEmpty(eventList)) {
            for (event in eventList) {
                updateMidiEventFromRealm(realm, event)
            }
        }

        return eventList
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(inputEvent: Event): Event? {
        return Realm.getDefaultInstance().use { updateMidiEventFromRealm(it, inputEvent) }
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(realm: Realm, inputEvent: Event): Event? {
        return updateMidiEventFromRealm(inputEvent, getEvent(realm, inputEvent.id))
    }

    /**
     * Middle level: detail fields plus groups, copied from localEvent onto inputEvent. Either
     * being null leaves inputEvent as it was.
     */
    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(inputEvent: Event?, localEvent: Event?): Event? {

        var resultEvent: Event? = inputEvent

        if (resultEvent != null && localEvent != null) {
            updateEventDetailFromRealm(resultEvent, localEvent)
            resultEvent.groups = localEvent.groups
        }

        return resultEvent
    }

    /**
     * Opens and closes a Realm once per event. The elvis fallback keeps the original event in the
     * list.
     */
    @JvmStatic
    fun updateEventListDetailFromRealmAsync(inputSingleList: Single<List<Event>>)
            : Single<List<Event>> {

        return inputSingleList.toObservable()
                .flatMapIterable { it }
                .map { updateEventDetailFromRealm(it) ?: it }
                .toList()
    }

    @JvmStatic
    fun updateEventDetailFromRealm(event: Event): Event? {
        return Realm.getDefaultInstance().use { updateEventDetailFromRealm(it, event) }
    }

    @JvmStatic
    private fun updateEventDetailFromRealm(realm: Realm, event: Event): Event? {
        return updateEventDetailFromRealm(event,
                RealmInteractorImpl.getAndCopyFromRealmById(realm, Event::class.java, event.id))
    }

    /**
     * Narrowest level: only isSuccessfullyLoaded and isInside are copied from source to
     * destination.
     */
    @JvmStatic
    private fun updateEventDetailFromRealm(destination: Event?, source: Event?): Event? {

        var result = destination

        if (result != null && source != null) {
            result.isSuccessfullyLoaded = source.isSuccessfullyLoaded
            result.isInside = source.isInside
        }
        return result
    }

    /**
     * Uses the same clock as isEventTimedOut, so the two values can be subtracted directly.
     */
    @JvmStatic
    fun updateLastEventOpenTimestamp() {
        getSharedPreferences().edit()
                .putLong(PREF_KEY_LAST_EVENT_OPEN_TIMESTAMP, ChatHelper.getNowForChat()).commit()
    }

    /**
     * Always returns true.
     */
    @JvmStatic
    fun willBypassSessionReminders(): Boolean {
        return true
    }

    /**
     * Exposes the private tag for callers outside this object.
     */
    fun getTAG(): String {
        return TAG
    }
}
