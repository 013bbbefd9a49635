/*
 * Reads attendee data from the default Realm database and shapes it for display and ordering. Most
 * lookups come in pairs: one opens the default Realm in a `use` block, which closes it afterwards,
 * and delegates to an overload that takes an already open Realm. Results pass through
 * RealmInteractorImpl copy helpers, except in the `...FromRealm` methods, which return query
 * results directly. getAttendeeListWithHeader groups attendees by the first letter of a chosen
 * profile field, adds letter header rows and keeps the current user at the top. Other methods sort
 * by id or collator, store each component's order type as an AttendeeOrder, fetch attendees
 * through EventInteractor, and post update events on the event bus.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.AttendeeOrder
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateMiniAttendeeEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.event.EventBusManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import java.lang.reflect.InvocationTargetException
import java.text.Collator
import java.util.Locale

object AttendeeHelper {
    /**
     * Tag passed to every Logger call in this object.
     */
    internal val TAG = AttendeeHelper::class.java.simpleName

    /**
     * A null id returns null before any Realm is opened.
     */
    @JvmStatic
    @Synchronized
    fun getAttendee(attendeeId: Long?): Attendee? {
        if (attendeeId == null) return null
        return Realm.getDefaultInstance().use {
            getAttendee(it, attendeeId)
        }
    }

    /**
     * Looks the attendee up by its primary id through getAttendeeFromRealm; a missing row gives
     * null to copyObjectProperties.
     */
    @JvmStatic
    @Synchronized
    fun getAttendee(realm: Realm, attendeeId: Long): Attendee? {
        return RealmInteractorImpl.copyObjectProperties(realm, getAttendeeFromRealm(realm, attendeeId))
    }

    /**
     * Opens and closes its own default Realm around the lookup below.
     */
    @JvmStatic
    @Synchronized
    fun getAttendeeComponentOfEvent(eventId: Long): Component? {
        return Realm.getDefaultInstance().use {
            return@use getAttendeeComponentOfEvent(it, eventId)
        }
    }

    /**
     * Returns the first Component of the event whose typeId equals 3; the query sets no sort, so
     * with several matches it does not choose a particular one.
     */
    @JvmStatic
    @Synchronized
    fun getAttendeeComponentOfEvent(realm: Realm, eventId: Long): Component? {
        return RealmInteractorImpl.copyObjectProperties(realm, realm.where(Component::class.java)
                .equalTo("eventId", eventId)
                .equalTo("typeId", 3)
                .findFirst())
    }

    /**
     * Shorthand with all three flags on: filtering, the current user at the top, and header rows.
     */
    @JvmStatic
    @Synchronized
    fun getAttendeeListWithHeader(componentId: Long,
                                  inputList: List<Attendee>,
                                  orderType: Int): ArrayList<Attendee> {
        return getAttendeeListWithHeader(componentId, inputList, orderType,
                true, true, true)
    }

    /**
     * Builds the display list: the current user's entry goes first and every other attendee goes
     * into a bucket keyed by the lowercase first character of its order field. Buckets are emitted
     * in the order their initials first appear in inputList, so the groups come out alphabetical
     * only if the input was already sorted by the same field.
     */
    @JvmStatic
    @Synchronized
    fun getAttendeeListWithHeader(componentId: Long,
                                  inputList: List<Attendee>,
                                  orderType: Int,
                                  checkFilteredList: Boolean,
                                  shouldMyselfExist: Boolean,
                                  shouldAddHeader: Boolean): ArrayList<Attendee> {
        // LinkedHashMap keeps insertion order, which sets the order of the letter groups.
        val attendeeMap: MutableMap<Char, ArrayList<Attendee>> = LinkedHashMap()
        var returnList: ArrayList<Attendee> = ArrayList()
        var returnListWithoutHeader: ArrayList<Attendee> = ArrayList()
        var myselfAdded = false
        // Null or empty input returns an empty list without opening Realm or running the filter.
        if (ListUtils.isListNotEmpty(inputList)) {
            val currentProfile = SessionManager.getCurrentProfile()

            for (attendee in inputList) {
                val profile = attendee.profile
                // Matches the session profile by equality. When shouldMyselfExist is false, or the
                // entry is a header row (listItemType 1), the current user's entry is dropped
                // rather than grouped.
                if (currentProfile == profile) {
                    if (shouldMyselfExist && attendee.listItemType != 1) {
                        returnListWithoutHeader.add(0, attendee)
                        myselfAdded = true
                    }
                } else {
                    var orderValue: String
                    // Same field mapping as getOrderValue: 1 first name, 3 title, 4 company, any
                    // other value last name.
                    when (orderType) {
                        1 -> orderValue = profile.firstName ?: ""
                        3 -> orderValue = profile.title ?: ""
                        4 -> orderValue = profile.company ?: ""
                        else -> orderValue = profile.lastName ?: ""
                    }
                    // An empty or null field becomes a single space so substring(0, 1) cannot
                    // fail; such attendees share the ' ' key, which is emitted last. Example:
                    // orderType 4 with company "" puts that attendee in the ' ' group.
                    if (!TextUtilsFrame.isNotEmpty(orderValue)) {
                        orderValue = " "
                    }

                    // Example: "Zhang" and "zoe" both give 'z' and land in one bucket.
                    val cap = orderValue.substring(0, 1).lowercase(Locale.US).first()
                    var tempAttendeeList = attendeeMap[cap]
                    // A bucket's header is made only when the attendee that opens the bucket is
                    // not itself a header. The header uses id -1 and sets the initial into all
                    // four profile fields, so it shows the letter whatever the order type.
                    if (tempAttendeeList == null) {
                        tempAttendeeList = ArrayList()
                        // section header item for this initial
                        if (shouldAddHeader && attendee.listItemType != 1) {
                            val tempProfile = Profile()
                            tempProfile.id = -1L
                            tempProfile.firstName = cap.toString()
                            tempProfile.lastName = cap.toString()
                            tempProfile.title = cap.toString()
                            tempProfile.company = cap.toString()
                            val tempAttendee = Attendee()
                            tempAttendee.id = -1L
                            tempAttendee.listItemType = 1
                            tempAttendee.profile = tempProfile
                            tempAttendeeList.add(tempAttendee)
                        }
                        attendeeMap[cap] = tempAttendeeList
                    }
                    // Marks ordinary rows as type 2; this changes the attendee objects passed in,
                    // not copies.
                    if (attendee.listItemType != 1) {
                        attendee.listItemType = 2
                    }
                    tempAttendeeList.add(attendee)
                }
            }

            // entries without a usable initial go to the end of the list
            var tempEmojiAttendeeList: ArrayList<Attendee> = ArrayList()
            // Flattens the buckets after any current-user entry already at index 0, holding back
            // the ' ' bucket so it goes after all the letter groups.
            for (keyFlag in attendeeMap.keys) {
                // The key comes from the map's own key set, so this lookup always finds a list.
                val tempAttendeeList = attendeeMap[keyFlag]!!
                if (ListUtils.isListNotEmpty(tempAttendeeList)) {
                    if (keyFlag == ' ') {
                        tempEmojiAttendeeList.addAll(tempAttendeeList)
                    } else {
                        returnListWithoutHeader.addAll(tempAttendeeList)
                    }
                }
            }

            if (ListUtils.isListNotEmpty(tempEmojiAttendeeList)) {
                returnListWithoutHeader.addAll(tempEmojiAttendeeList)
            }
            // Both names now refer to the same list object.
            returnList = returnListWithoutHeader
            // When nothing was grouped and the current user was not added, the list stays empty
            // and no database lookup is made.
            if (ListUtils.isListNotEmpty(returnList)) {
                // The current user was not in the input. The user's attendee for the component's
                // event is read from Realm and put first. A missing component or attendee leaves
                // the list as it is.
                if (shouldMyselfExist && !myselfAdded) {
                    Realm.getDefaultInstance().use { realm ->
                        val component = ComponentHelper.getComponent(realm, componentId)
                        if (component != null) {
                            getEventAttendee(component.eventId, currentProfile.id)?.let {
                                returnList.add(0, it)
                                myselfAdded = true
                            }
                        }
                    }
                }
                // The "me" header goes in at index 0, above the current user's entry. Final order:
                // me header, me, letter groups, then the ' ' group.
                if (shouldAddHeader && myselfAdded) addMeHeader(currentProfile, returnList)
            }
            // Filtering runs on the final list, after all headers and the current user have been
            // inserted.
            if (checkFilteredList) ListItemHelper.checkFilteredList(returnList)
        }
        return returnList
    }

    /**
     * Opens and closes the default Realm around the overload below.
     */
    @JvmStatic
    @Synchronized
    fun getEventAttendee(eventId: Long, profileId: Long): Attendee? {
        return Realm.getDefaultInstance().use {
            return@use getEventAttendee(it, eventId, profileId)
        }
    }

    /**
     * Matches through the linked profile's id and takes the first hit for the event.
     */
    @JvmStatic
    @Synchronized
    fun getEventAttendee(realm: Realm, eventId: Long, profileId: Long): Attendee? {
        val attendeeFilter = realm.where(Attendee::class.java)
                .equalTo("eventId", eventId)
                .equalTo("profile.id", profileId)

        return RealmInteractorImpl.copyObjectProperties(realm, attendeeFilter.findFirst())
    }

    /**
     * Returns the [Attendee] or, if there is none, the [MiniAttendee] for the given event id and profile id
     */
    @JvmStatic
    @Synchronized
    fun getEventAttendeeItem(eventId: Long, profileId: Long): AttendeeItem? {
        return getEventAttendee(eventId, profileId) ?: getEventMiniAttendee(eventId, profileId)
    }

    /**
     * Same fallback as above, using the caller's Realm for both lookups.
     */
    @JvmStatic
    @Synchronized
    fun getEventAttendeeItem(realm: Realm, eventId: Long, profileId: Long): AttendeeItem? {
        return getEventAttendee(realm, eventId, profileId) ?: getEventMiniAttendee(realm, eventId, profileId)
    }

    @JvmStatic
    @Synchronized
    fun getEventMiniAttendee(eventId: Long, profileId: Long): MiniAttendee? {
        return Realm.getDefaultInstance().use {
            return@use getEventMiniAttendee(it, eventId, profileId)
        }
    }

    /**
     * Unlike Attendee, MiniAttendee stores the profile id as a plain field, so the query filters
     * on profileId directly.
     */
    @JvmStatic
    @Synchronized
    fun getEventMiniAttendee(realm: Realm, eventId: Long, profileId: Long): MiniAttendee? {
        val attendeeFilter = realm.where(MiniAttendee::class.java)
                .equalTo("eventId", eventId)
                .equalTo("profileId", profileId)

        return RealmInteractorImpl.copyObjectProperties(realm, attendeeFilter.findFirst())
    }

    /**
     * The event's entry (parentType "event") for an attendee, with the stored profile of the given
     * id; a profile id of -1, or one not stored, leaves the unknown profile.
     */
    @JvmStatic
    fun prepareEventMiniAttendee(eventId: Long, attendeeId: Long, profileId: Long): MiniAttendee {
        // The eventId field is also set explicitly inside apply, apart from the constructor
        // arguments.
        return MiniAttendee("event", eventId, attendeeId).apply {
            this.eventId = eventId
            this.profileId = profileId
            // A profile id of 0 is skipped just like -1, so no profile lookup is made for it.
            if (profileId > 0) {
                ProfileHelper.getProfile(profileId)?.let { setProfile(it) }
            }
        }
    }

    /**
     * The given profile's entry in a post's liker list, built from that profile's attendee of the
     * event; null when the event has no stored attendee for it.
     */
    @JvmStatic
    @Synchronized
    fun prepareLikerAttendee(eventId: Long, postId: Long, profileId: Long): MiniAttendee? {
        // A full Attendee is preferred, with a MiniAttendee as fallback. Its id becomes the
        // attendee id of the new post entry.
        val attendeeItem = getEventAttendeeItem(eventId, profileId) ?: return null
        return MiniAttendee("post", postId, attendeeItem.id).apply {
            this.eventId = eventId
            setProfile(attendeeItem.profile)
        }
    }

    /**
     * Opens and closes the default Realm around the overload below.
     */
    @JvmStatic
    @Synchronized
    fun getMiniAttendee(attendeeId: Long): MiniAttendee? {
        return Realm.getDefaultInstance().use {
            return@use getMiniAttendee(it, attendeeId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendee(realm: Realm, attendeeId: Long): MiniAttendee? {
        // Looks up by the attendeeId field, not by primary key.
        return RealmInteractorImpl.copyObjectProperties(realm, getMiniAttendeeFromRealm(realm, attendeeId))
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeList(parentType: String, parentId: Long, eventId: Long): ArrayList<MiniAttendee> {
        return Realm.getDefaultInstance().use {
            getMiniAttendeeList(it, parentType, parentId, eventId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeList(realm: Realm, parentType: String, parentId: Long, eventId: Long): ArrayList<MiniAttendee> {
        // Copies the query results through copyArrayListProperties.
        return RealmInteractorImpl.copyArrayListProperties(realm, getMiniAttendeeListFromRealm(realm, parentType, parentId, eventId))
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeFromRealm(realm: Realm, attendeeId: Long): MiniAttendee? {
        // Returns the first match with no copy made, so the object belongs to the caller's Realm.
        return realm.where(MiniAttendee::class.java)
                .equalTo("attendeeId", attendeeId).findFirst()
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeListFromRealm(realm: Realm, parentType: String, parentId: Long, eventId: Long): List<MiniAttendee> {
        // Wraps the single parent id into an array for the general query.
        return getMiniAttendeeListFromRealm(realm, parentType, arrayOf(parentId), eventId)
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeListFromRealm(realm: Realm, parentType: String, parentId: Array<Long>, eventId: Long): List<MiniAttendee> {
        // Wraps the single parent type into an array for the general query.
        return getMiniAttendeeListFromRealm(realm, arrayOf(parentType), parentId, eventId)
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeListFromRealm(realm: Realm, parentTypes: Array<String>, parentId: Array<Long>, eventId: Long): List<MiniAttendee> {
        // Matches any of the given parent types and any of the given parent ids within one event.
        // The RealmResults are returned uncopied and depend on the caller's Realm staying open.
        return realm.where(MiniAttendee::class.java)
                .`in`("parentType", parentTypes)
                .`in`("parentId", parentId)
                .equalTo("eventId", eventId)
                .findAll()
    }

    @JvmStatic
    @Synchronized
    fun getMyEventAttendee(eventId: Long): Attendee? {
        return Realm.getDefaultInstance().use {
            return@use getMyEventAttendee(it, eventId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getMyEventAttendee(realm: Realm, eventId: Long): Attendee? {
        // Uses the profile id of the current session.
        return getEventAttendee(realm, eventId, SessionManager.getCurrentProfile().id)
    }

    @JvmStatic
    @Synchronized
    fun getOrFetchAttendeeAsync(eventId: Long, attendeeId: Long): Single<Attendee> {
        // Gets the interactor from HomeActivity's controller component and delegates.
        val eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor()
        return getOrFetchAttendeeAsync(eventInteractor, eventId, attendeeId)
    }

    @JvmStatic
    @Synchronized
    fun getOrFetchAttendeeAsync(eventInteractor: EventInteractor, eventId: Long, attendeeId: Long): Single<Attendee> {
        // fromCallable defers the work until subscription. The local copy is tried first; the
        // network is asked only when that is missing and eventId > 0. Example: attendeeId 0 skips
        // both and fails with a NullPointerException, and so does eventId 0 when nothing is stored
        // locally.
        return Single.fromCallable { attendeeId }
                .flatMap {
                    if (it > 0) {
                        getAttendee(it)?.let { attendee -> return@flatMap Single.just(attendee) }
                        if (eventId > 0) {
                            return@flatMap eventInteractor.getAttendee(eventId, attendeeId)
                        }
                    }
                    Single.error(NullPointerException("couldn't fetch attendee with eventId: $eventId attendeeId: $it"))
                }
    }

    @JvmStatic
    fun updateAttendeeFromRealm(attendee: Attendee): Attendee {
        return Realm.getDefaultInstance().use {
            return@use updateAttendeeFromRealm(it, attendee)
        }
    }

    @JvmStatic
    fun updateAttendeeFromRealm(realm: Realm, attendee: Attendee): Attendee {
        // Refreshes the profile's connection details from local data through UserHelper and
        // returns the same attendee instance that was passed in.
        val profile = attendee.profile
        UserHelper.updateConnectionDetailFromLocal(realm, profile)
        return attendee
    }

    @JvmStatic
    fun updateAttendeeListFromRealm(inputList: List<Attendee>): List<Attendee> {
        return Realm.getDefaultInstance().use {
            return@use updateAttendeeListFromRealm(it, inputList)
        }
    }

    @JvmStatic
    fun updateAttendeeListFromRealm(realm: Realm, inputList: List<Attendee>): List<Attendee> {
        // Null or empty input is returned unchanged.
        if (ListUtils.isListNotEmpty(inputList)) {
            for (attendee in inputList) {
                updateAttendeeFromRealm(realm, attendee)
            }
        }
        return inputList
    }

    @JvmStatic
    @Synchronized
    fun <Type : AttendeeItem> orderList(inputAttendeeList: MutableList<Type>) {
        // Default ordering is by id, descending.
        orderList(inputAttendeeList, false)
    }

    /**
     * Sorts the list in place by id, ascending when [reverseOrder] is true, otherwise descending
     */
    @JvmStatic
    @Synchronized
    private fun <Type : AttendeeItem> orderList(inputAttendeeList: MutableList<Type>, reverseOrder: Boolean) {
        inputAttendeeList.sortWith(Comparator { o1, o2 ->
            if (reverseOrder) {
                o1.id.compareTo(o2.id)
            } else {
                o2.id.compareTo(o1.id)
            }
        })
    }

    @JvmStatic
    @Synchronized
    fun orderList(inputAttendeeList: MutableList<Attendee>, orderType: Int) {
        // Collator comparison follows US English rules for letters and accents, unlike a raw
        // string compare; a null field compares as "".
        val stepCollator = Collator.getInstance(Locale("en", "US"))
        inputAttendeeList.sortWith(Comparator { o1, o2 ->
            val orderValue1 = o1.getOrderValue(orderType)
            val orderValue2 = o2.getOrderValue(orderType)
            stepCollator.compare(orderValue1, orderValue2)
        })
    }

    /**
     * Returns the profile field the attendee is ordered by for the given order type
     */
    @Synchronized
    private fun Attendee.getOrderValue(orderType: Int): String {
        // Same order-type mapping as the grouping in getAttendeeListWithHeader.
        val profile = this.profile
        val orderValue: String?
        when (orderType) {
            1 -> orderValue = profile.firstName
            3 -> orderValue = profile.title
            4 -> orderValue = profile.company
            else -> orderValue = profile.lastName
        }
        return orderValue ?: ""
    }

    /**
     * Adds a header item for the current user at the top of the list
     */
    private fun addMeHeader(profile: Profile, returnList: ArrayList<Attendee>) {
        try {
            // Works on a copy of the session profile, then writes the localized "me" string into
            // all four display fields so the header reads the same under any order type.
            val tempProfile = ListUtils.copyObjectProperties(profile, Profile::class.java)
            if (tempProfile != null) {
                val me = ResourceHelper.getStringById(R.string.me)
                tempProfile.firstName = me
                tempProfile.lastName = me
                tempProfile.title = me
                tempProfile.company = me
                val tempAttendee = Attendee()
                tempAttendee.id = -1
                tempAttendee.listItemType = 1
                tempAttendee.profile = tempProfile
                // If the reflective copy throws one of the caught exceptions, it is logged and no
                // header is added; the list is otherwise untouched.
                returnList.add(0, tempAttendee)
            }
        } catch (e: InvocationTargetException) {
            Logger.e(TAG, "getAttendeeListWithHeader: ", e)
        } catch (e: IllegalAccessException) {
            Logger.e(TAG, "getAttendeeListWithHeader: ", e)
        } catch (e: InstantiationException) {
            Logger.e(TAG, "getAttendeeListWithHeader: ", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun fetchAttendee(attendee: Attendee) {
        // Logs a constructed NullPointerException carrying the attendee id; nothing is thrown.
        Logger.e(TAG, "fetchAttendee: ", NullPointerException("attendee user is null for this attendee : " + attendee.id))
        // Without a component there is no event id, so nothing is fetched.
        attendee.component?.let {
            HomeActivity.getHomeControllerComponent()
                    .eventInteractor()
                    .getAttendee(it.eventId, attendee.id)
                    .subscribe(object : FrameSingleObserver<Attendee>() {
                        override fun onSuccess(it: Attendee) {
                            super.onSuccess(it)
                            // A fetched attendee is announced on the event bus as an
                            // UpdateAttendeeEvent.
                            it.let { attendee -> BasePresenterImpl.getEventBusManager().post(UpdateAttendeeEvent(attendee)) }
                        }
                    })
        }
    }

    @JvmStatic
    @Synchronized
    fun getAttendeeFromRealm(realm: Realm, attendeeId: Long?): Attendee? {
        // A null id returns null without querying.
        return attendeeId?.let {
            RealmInteractorImpl.getRealmObjectById(realm, Attendee::class.java, attendeeId)
        }
    }

    /**
     * Returns the [Attendee] or, if there is none, the [MiniAttendee] for the given attendee id
     */
    @JvmStatic
    @Synchronized
    fun getAttendeeItem(attendeeId: Long): AttendeeItem? {
        // A full Attendee is preferred; the MiniAttendee with that attendeeId is the fallback.
        return getAttendee(attendeeId) ?: getMiniAttendee(attendeeId)
    }

    /**
     * Returns the profile of the [AttendeeItem] with the given attendee id, or an unknown profile
     */
    @JvmStatic
    @Synchronized
    fun getProfileFromAttendeeId(attendeeId: Long): Profile {
        // Falls back to the unknown profile when neither item exists or the item has no profile.
        return getAttendeeItem(attendeeId)?.profile ?: Profile.getUnknownProfile()
    }

    @JvmStatic
    fun getAttendeeListByProfileId(profileId: Long): List<Attendee> {
        // The copy is made inside use, before this Realm instance is closed.
        Realm.getDefaultInstance().use { realm ->
            return RealmInteractorImpl.copyArrayListProperties(realm, getAttendeeListByProfileIdFromRealm(realm, profileId))
        }
    }

    @JvmStatic
    fun getAttendeeListByProfileIdFromRealm(realm: Realm, profileId: Long): RealmResults<Attendee> {
        // Returns the RealmResults uncopied; they depend on the caller's Realm staying open.
        return realm.where(Attendee::class.java)
                .equalTo("profile.id", profileId)
                .findAll()
    }

    @JvmStatic
    @Synchronized
    fun getAttendees(attendeeIds: List<Long>): List<Attendee> {
        // Null or empty ids return a new empty list without opening Realm.
        if (ListUtils.isListNotEmpty(attendeeIds)) {
            Realm.getDefaultInstance().use { realm ->
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Attendee::class.java, attendeeIds)
            }
        }
        return ArrayList()
    }

    /**
     * @return order type for component, 2 by default if none was saved before
     */
    @JvmStatic
    @Synchronized
    fun getOrderType(componentId: Long): Int {
        Realm.getDefaultInstance().use { realm ->
            val attendeeOrder = RealmInteractorImpl.getAndCopyFromRealmById(realm, AttendeeOrder::class.java, componentId)
            // AttendeeOrder rows are keyed by component id. The default 2 falls into the else
            // branch of the order mapping, which means ordering by last name.
            return attendeeOrder?.orderType ?: 2
        }
    }

    @JvmStatic
    @Synchronized
    fun setOrderType(orderType: Int, componentId: Long) {
        // Writes a new AttendeeOrder with the component id as its id, replacing any earlier choice
        // for that component.
        val order = AttendeeOrder()
        order.id = componentId
        order.orderType = orderType
        RealmInteractorImpl.copyToRealmOrUpdateSync(order)
    }

    @JvmStatic
    @Synchronized
    fun updateConnectionInteract(realm: Realm, eventBusManager: EventBusManager, userId: Long): Boolean {
        Logger.d(TAG, "updateConnectionInteract() called with: " +
                "realm = [" + realm + "], eventBusManager = [" + eventBusManager +
                "], userId = [" + userId + "]")
        val attendeeIds: MutableSet<Long> = mutableSetOf()
        var updated = false
        // No stored profile for this userId means nothing is posted and false is returned.
        RealmInteractorImpl.copyObjectProperties(realm, realm.where(Profile::class.java).equalTo("userId", userId).findFirst())?.let {
            val profileId = it.id
            val attendeeList = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Attendee::class.java).equalTo("profile.id", profileId).findAll())
            if (ListUtils.isListNotEmpty(attendeeList)) {
                attendeeList.forEach { attendee ->
                    if (attendee != null) {
                        // Each posted attendee id is recorded so the MiniAttendee pass below can
                        // skip it.
                        attendeeIds.add(attendee.id)
                        eventBusManager.post(UpdateAttendeeEvent(attendee))
                    }
                }
                // The result is true only when at least one Attendee was found; MiniAttendee posts
                // do not change it.
                updated = true
            }
            RealmInteractorImpl.copyArrayListProperties(realm, realm.where(MiniAttendee::class.java).equalTo("profileId", profileId).findAll())
                    .forEach {
                        // A MiniAttendee whose attendeeId already received an UpdateAttendeeEvent
                        // gets no second event.
                        if (!attendeeIds.contains(it.attendeeId)) {
                            eventBusManager.post(UpdateMiniAttendeeEvent(it))
                        }
                    }
        }

        return updated
    }
}
