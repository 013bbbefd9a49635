package com.zalviren.carbon.provider.helper

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.Intents
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.ConnectionV2
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Exchange
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ConnectionHelper {

    internal val TAG = ConnectionHelper::class.java.simpleName

    /**
     * Get Connection by profile.
     *
     * @param profile Profile
     * @return Connection / null
     */
    @JvmStatic
    fun getConnectionByProfile(profile: Profile?): Connection? = Realm.getDefaultInstance().use {
        // The default Realm is opened and closed around each lookup.
        getConnectionByProfile(it, profile)
    }

    @JvmStatic
    fun getConnectionByProfileId(profileId: Long?): Connection? = Realm.getDefaultInstance().use {
        getConnectionByProfileId(it, profileId)
    }

    /**
     * Get Connection by userId
     *
     * @param userId Long
     * @return Connection or null
     */
    @JvmStatic
    fun getConnectionByUserId(userId: Long): Connection? = Realm.getDefaultInstance().use {
        getConnectionByUserId(it, userId)
    }

    /**
     * Create and load Connection object.
     *
     * @param connection                 Connection
     * @param updateUserDetailFromLocal  need to update UserDetail by Connection.Id
     * @param fillEventListFromLocal     need to fill UserMiniEvent list by Connection.Id
     * @param updateEventListFromLocal   need to update UserMiniEvent list
     * @param fillMeetingListFromLocal   need to fill Meeting list by Connection.Id
     * @return Connection
     */
    @JvmStatic
    @Synchronized
    fun loadConnection(connection: Connection,
                       updateUserDetailFromLocal: Boolean,
                       fillEventListFromLocal: Boolean,
                       updateEventListFromLocal: Boolean,
                       fillMeetingListFromLocal: Boolean): Connection {
        // The private overload expects an already open transaction. Calling it outside
        // executeTransaction would fail on the writes.
        Realm.getDefaultInstance().use {
            it.executeTransaction {
                loadConnection(it, connection,
                        updateUserDetailFromLocal,
                        fillEventListFromLocal,
                        updateEventListFromLocal,
                        fillMeetingListFromLocal)
            }
        }
        // This is the same instance that was passed in, mutated by the load steps.
        return connection
    }


    /**
     * Create Group object from Event object.
     *
     * @param event Event
     * @return Group
     */
    @JvmStatic
    @JvmOverloads
    fun createGroupFromEvent(event: Event, color: String = ResourceHelper.getStringById(R.color.dark_gray)): Group {
        // The group id is the negated event id, so event 42 gives group -42. eventId keeps the
        // positive value.
        val group = Group(-event.id)
        group.eventId = event.id
        group.name = event.name
        group.color = color
        return group
    }

    /**
     * Get Connection by profile.
     *
     * @param realm Realm
     * @param profile Profile
     * @return Connection / null
     */
    @JvmStatic
    fun getConnectionByProfile(realm: Realm, profile: Profile?): Connection? {
        // The lookup uses the profile's userId, not the profile's own id.
        return if (profile != null) getConnectionByUserId(realm, profile.userId) else null
    }

    /**
     * Get Connection by userId
     *
     * @param realm Realm
     * @param userId Long
     * @return Connection or null
     */
    @JvmStatic
    fun getConnectionByUserId(realm: Realm, userId: Long): Connection? {
        return getConnectionByUserIdAndStatus(realm, userId, null)
    }

    /**
     * Get Connection by profile.
     *
     * @param realm Realm
     * @param profileId Long - Profile Id
     * @return Connection / null
     */
    @JvmStatic
    fun getConnectionByProfileId(realm: Realm, profileId: Long?): Connection? {
        // A null id, or one with no stored profile, yields null.
        val profile: Profile? = if (profileId != null) ProfileHelper.getProfile(realm, profileId) else null
        return getConnectionByProfile(realm, profile)
    }

    /**
     * Create and load Connection object.
     *
     * @param realmTransaction           Realm
     * @param connection                 Connection
     * @param updateUserDetailFromLocal  need to update UserDetail by Connection.Id
     * @param fillEventListFromLocal     need to fill UserMiniEvent list by Connection.Id
     * @param updateEventListFromLocal   need to update UserMiniEvent list
     * @param fillMeetingListFromLocal   need to fill Meeting list by Connection.Id
     * @return Connection
     */
    @JvmStatic
    @Synchronized
    private fun loadConnection(realmTransaction: Realm, connection: Connection?,
                               // Flags to change default behavior
                               updateUserDetailFromLocal: Boolean,
                               fillEventListFromLocal: Boolean,
                               updateEventListFromLocal: Boolean,
                               fillMeetingListFromLocal: Boolean): Connection? {
        // A null connection is skipped entirely and null is returned.
        connection?.let {
            // First, update some properties

            if (updateUserDetailFromLocal) {
                UserHelper.updateConnectionDetailFromLocal(realmTransaction, it.user)
            }

            if (fillEventListFromLocal) {
                // The connection's id is passed as a user id here. This matches Connection objects
                // built from users in this file, whose id is set to the user's id.
                updateConnectionEventsTogetherFromRealm(realmTransaction, it)
            }

            // This runs after the fill step above. With both flags set, the list refreshed here is
            // the one just read from Realm, not the one passed in.
            if (updateEventListFromLocal) {
                val meetings = it.eventsTogether
                EventHelper.updateMiniEventListFromRealm(realmTransaction, meetings)
            }

            if (fillMeetingListFromLocal) {
                updateConnectionMeetingListFromRealm(realmTransaction, it)
            }

            // Attendees that reference this connection's profile are updated before the connection
            // itself is written. This runs whatever the flags are.
            updateAttendee(realmTransaction, it)

            // Second, copy or update Connection
            RealmInteractorImpl.copyToRealmOrUpdateSync(realmTransaction, it)

            // Third, notify any subscriber
            BasePresenterImpl.getEventBusManager().post(UpdateConnectionEvent(it))
        }
        return connection
    }

    /**
     * Check if Profile data contains in filter text
     *
     * @param indexItem  Connection item
     * @param filterText Filter text
     * @return True if profile data contains in filter text
     */
    @JvmStatic
    fun checkSearchCondition(indexItem: Connection, filterText: String): Boolean {
        val profile = indexItem.profile
        val exchanges: List<Exchange>? = indexItem.getExchanges()

        // Build exchange notes string
        val exchangeBuilder = StringBuilder("")
        val hasExchanges = ListUtils.isListNotEmpty(exchanges)
        if (hasExchanges) {
            // The non-null assertion relies on hasExchanges being false when exchanges is null.
            for (i in 0 until exchanges!!.size) {
                val exchangeNote = exchanges[i].note
                if (TextUtilsFrame.isNotEmpty(exchangeNote)) {
                    // Notes are joined with a trailing space, so a filter can match across two
                    // notes. For example, "met at booth" and "call back" become "met at booth call
                    // back ", which contains "booth call".
                    exchangeBuilder.append(exchangeNote).append(" ")
                }
            }
        }

        // Build condition & check filter condition
        return (TextUtilsFrame.safeContains(profile.firstName, filterText)
                || TextUtilsFrame.safeContains(profile.lastName, filterText)
                || TextUtilsFrame.safeContains(profile.fullName, filterText)
                || TextUtilsFrame.safeContains(profile.title, filterText)
                || TextUtilsFrame.safeContains(profile.company, filterText)
                || TextUtilsFrame.safeContains(profile.placeAddress, filterText)
                || TextUtilsFrame.safeContains(profile.bio, filterText)
                || TextUtilsFrame.safeContains(profile.userEmail, filterText)
                || TextUtilsFrame.safeContains(exchangeBuilder.toString(), filterText))
    }

    /**
     * Adapt API response to list of Connection objects.
     *
     * @param inputList   List<E>    - is List<ConnectionJsonApi> or List<ConnectionV2>
     * @param meetingList List<Meeting>
     * @return List<Connection>
     */
    @JvmStatic
    @Synchronized
    fun <E> convertConnectionList(inputList: List<E>?, meetingList: List<Meeting>?): ArrayList<Connection> {
        // A null inputList, or one with no convertible elements, yields an empty list, never null.
        val mergedList = ArrayList<Connection>()

        // First step: check input source and build success response.
        inputList?.let {
            // Convert inputList to connectionList
            val connectionMap = HashMap<Long, Connection>()
            for (i in 0 until it.size) {
                var connection: Connection? = null

                val `object` = it[i]

                if (`object` is ConnectionV2) {
                    connection = Connection.fromConnectionV2(`object`)
                } else if (`object` is ConnectionJsonApi) {
                    connection = Connection.fromConnectionJsonApi(`object`)
                }

                connection?.let {
                    // Elements with the same id collapse into one entry, and the later element
                    // wins. Elements that are neither ConnectionV2 nor ConnectionJsonApi are
                    // skipped.
                    connectionMap[it.id] = it
                }
            }

            // Map all Meeting objects to Connections
            val updatedList = mapConnectionMeetingList(connectionMap, meetingList)
            if (ListUtils.isListNotEmpty(updatedList)) {
                mergedList.addAll(updatedList)
            }
        }

        return mergedList
    }

    /**
     * Convert list of User model to Connection.
     *
     * @param inputList  List<User>
     * @param isIncoming boolean
     * @return ArrayList<Connection>
     */
    @JvmStatic
    @Synchronized
    fun convertUserList(inputList: List<User>, isIncoming: Boolean): ArrayList<Connection> {
        // The current user is read once for the whole list. Users for which fromUser returns null
        // are dropped.
        val result = ArrayList<Connection>()

        val currentUser = SessionManager.getCurrentUser()

        if (ListUtils.isListNotEmpty(inputList)) {
            for (i in inputList.indices) {
                val connection = Connection.fromUser(inputList[i], currentUser, isIncoming)
                connection?.let {
                    result.add(it)
                }
            }
        }

        return result
    }

    @JvmStatic
    fun exportConnection(activity: Activity, connectionProfile: Profile): Single<ConnectionContact> {
        return Single.create { emitter ->
            val operationList: MutableList<ContentProviderOperation> = ArrayList()

            val rawContactId = getRawContactIdByUser(activity, connectionProfile)
            // 0 means no contact was found for any email account. A non-zero value switches the
            // first operation from insert to update.
            val hasAccount = rawContactId != 0

            // add new or update existing connection
            operationList.add(initContentBuilder(hasAccount, rawContactId)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build())

            // add name data
            val name = connectionProfile.fullName
            if (TextUtilsFrame.isNotEmptyTrimmed(name)) {
                // For a new contact, every Data insert back-references operation 0 for its
                // RAW_CONTACT_ID, so the RawContacts operation must stay first in operationList.
                // Reordering would attach rows to the wrong raw contact.
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withRawContactId(rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                name)
                        .build())
            }

            // add title data
            val title = connectionProfile.title
            // The title and the company are written as two separate Organization rows.
            if (TextUtilsFrame.isNotEmptyTrimmed(title)) {
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withRawContactId(rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.TITLE,
                                title)
                        .build())
            }

            // add company data
            val company = connectionProfile.company
            if (TextUtilsFrame.isNotEmptyTrimmed(company)) {
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withRawContactId(rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY,
                                company)
                        .build())
            }

            // add account data
            if (ListUtils.isListNotEmpty(connectionProfile.accounts)) {
                for (account in connectionProfile.accounts) { // add account data
                    operationList.add(getContentProviderOperationBuilder(account, rawContactId).build())
                }
            }

            // operationList is created as an ArrayList, so this cast holds. applyBatch throws on
            // failure, and Single.create turns the throw into onError.
            val result = activity.contentResolver
                    .applyBatch(ContactsContract.AUTHORITY, operationList as ArrayList<ContentProviderOperation>)

            val successUri = if (hasAccount) {
                // For an existing contact, the returned URI is built from the id found by the
                // email lookup, not from the batch result.
                Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, rawContactId.toString())
            } else {
                // On insert, result[0] belongs to the RawContacts operation, and its uri is the
                // new raw contact's URI.
                result[0].uri
            }

            if (successUri != null) {
                emitter.onSuccess(ConnectionContact(successUri))
            } else {
                emitter.onError(NullPointerException("Could not prepare Uri."))
            }
        }
    }

    @JvmStatic
    fun exportToContact(activity: Activity, connectionProfile: Profile): Single<ConnectionContact> {
        Logger.d(TAG, "exportToContact() called with: activity = [$activity], connectionProfile = [$connectionProfile]")

        // Anything thrown while the contact data is built or inserted reaches subscribers as
        // onError through Single.create.
        return Single.create { emitter ->
            Logger.d(TAG, "subscribe() called with: emitter = [$emitter]")
            val rawContactId = getRawContactIdByUser(activity, connectionProfile)
            val hasAccount = rawContactId != 0
            // A new contact first gets its raw contact, which each data row below belongs to.
            val dataRawContactId = if (hasAccount) rawContactId.toLong() else ContentUris.parseId(activity
                    .getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)

            // prepare contact data.
            val contactData = ContentValues()

            // add the raw contact id of the existing or new contact
            contactData.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)

            // add name data
            contactData.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            contactData.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, connectionProfile.fullName)

            // add title data
            val organizationData = ContentValues()
            organizationData.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)
            organizationData.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
            organizationData.put(ContactsContract.CommonDataKinds.Organization.TITLE, connectionProfile.title)

            // add company data
            organizationData.put(ContactsContract.CommonDataKinds.Organization.COMPANY, connectionProfile.company)
            activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, organizationData)

            // add account data
            if (ListUtils.isListNotEmpty(connectionProfile.accounts)) {
                for (account in connectionProfile.accounts) {
                    val currentValue = ContentValues()

                    // add the raw contact id of the existing or new contact
                    currentValue.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)

                    // add account data
                    when (account.typeId) {
                        5 -> { // email
                            currentValue.put(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            currentValue.put(ContactsContract.Data.DATA2,
                                    ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                            currentValue.put(ContactsContract.Data.DATA3,
                                    AccountHelper.getVisibleName(account.typeId))
                            currentValue.put(ContactsContract.Data.DATA1, account.detail)
                        }
                        8 -> { // phone
                            currentValue.put(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            currentValue.put(ContactsContract.Data.DATA2,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            currentValue.put(ContactsContract.Data.DATA3,
                                    AccountHelper.getVisibleName(account.typeId))
                            currentValue.put(ContactsContract.Data.DATA1, account.detail)
                        }
                        10 -> { // website
                            currentValue.put(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            currentValue.put(ContactsContract.Data.DATA2,
                                    ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                            currentValue.put(ContactsContract.Data.DATA3,
                                    AccountHelper.getVisibleName(account.typeId))
                            currentValue.put(ContactsContract.Data.DATA1, account.detail)
                        }
                        else -> {
                            currentValue.put(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            currentValue.put(ContactsContract.Data.DATA2,
                                    ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                            currentValue.put(ContactsContract.Data.DATA3,
                                    AccountHelper.getVisibleName(account.typeId))
                            currentValue.put(ContactsContract.Data.DATA1,
                                    AccountHelper.getListItemOpenUrl(account.typeId, account.detail))
                        }
                    }

                    activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, currentValue)
                }
            }

            var successUri: Uri? = activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, contactData)

            // if True open existing Connection for edit
            if (hasAccount) {
                // For an existing contact, the insert's returned URI is replaced by the found raw
                // contact's URI. A null insert result therefore reaches onError only when no
                // contact was found.
                successUri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, rawContactId.toString())
            }

            if (successUri != null) {
                emitter.onSuccess(ConnectionContact(successUri))
            } else {
                emitter.onError(NullPointerException("Could not prepare Uri."))
            }
        }
    }

    /**
     * Fetch not found Users from Firestore.
     *
     * @param firestoreInteractor FirestoreInteractor
     * @param participantIds      List<String>
     * @return Single<ArrayList<Connection>>
     */
    @JvmStatic
    fun fetchUnknownUserListAsync(firestoreInteractor: FirestoreInteractor,
                                  participantIds: List<String>): Single<ArrayList<Connection>> {
        // The holder is built when the Single is subscribed, not when this method is called. The
        // Realm and Firestore lookups run on the subscribing thread.
        return Single.create<UnknownConnectionHolder> { emitter ->
            emitter.onSuccess(initUnknownConnectionHolder(firestoreInteractor, participantIds))
        }.flatMap { mergeUserLists(it) }
    }

    /**
     * Get all Exchange objects from Realm.
     *
     * @param realmTransaction is opened realm instance
     * @return RealmResults<Exchange>
     */
    @JvmStatic
    fun getAllConnectionExchangeList(realmTransaction: Realm)
            : RealmResults<Exchange> = realmTransaction.where<Exchange>(Exchange::class.java)
            .findAll()

    /**
     * Get all Meeting objects from Realm.
     *
     * @param realmTransaction is opened realm instance
     * @return RealmResults<Meeting>
     */
    @JvmStatic
    fun getAllConnectionMeetingList(realmTransaction: Realm)
            : RealmResults<Meeting> = realmTransaction.where<Meeting>(Meeting::class.java)
            .findAll()

    /**
     * Get Connection by user using userId
     *
     * @param realm Realm
     * @param user  User
     * @return Connection or null
     */
    @JvmStatic
    fun getConnectionByUser(realm: Realm, user: User?): Connection? {
        return if (user != null) getConnectionByUserId(realm, user.id) else null
    }

    /**
     * Get Connection by userId & status (optional)
     *
     * @param realm Realm
     * @param userId Long
     * @param status String
     * @return Connection or null
     */
    @JvmStatic
    fun getConnectionByUserIdAndStatus(realm: Realm, userId: Long, status: String?): Connection? {
        // Only the first match is returned. A null or empty status leaves the status filter off.
        val connection = realm.where<Connection>(Connection::class.java)
                .equalTo("user.id", userId)
                .apply {
                    if (TextUtilsFrame.isNotEmpty(status)) {
                        equalTo("status", status)
                    }
                }
                .findFirst()
        // The result is passed through copyObjectProperties before the caller's Realm instance can
        // be closed.
        return if (connection != null) RealmInteractorImpl.copyObjectProperties(realm, connection) else null
    }

    /**
     * Get copied Connection list from Realm.
     *
     * @param realm  Realm
     * @param userId Long
     * @return List<Connection>
     */
    @JvmStatic
    fun getConnectionList(realm: Realm, userId: Long): List<Connection> {
        return RealmInteractorImpl.copyArrayListProperties(realm, getConnectionListFromRealm(realm, userId))
    }

    /**
     * Get Connection list.
     *
     * @param realm  Realm
     * @param userId Long
     * @return List<Connection>
     */
    @JvmStatic
    fun getConnectionListFromRealm(realm: Realm, userId: Long): RealmResults<Connection> {
        // This matches connections where the user is either the target or the source.
        return realm.where<Connection>(Connection::class.java)
                .equalTo("targetId", userId)
                .or()
                .equalTo("sourceId", userId)
                .findAll()
    }

    /**
     * typeId 5, 8 and 10 map to the email, phone and website kinds. Any other type is stored as a
     * website row whose value comes from getListItemOpenUrl. Rows here use TYPE_OTHER with the
     * visible name as the custom label in DATA3.
     */
    private fun getContentProviderOperationBuilder(account: Account, rawContactId: Int): ContentProviderOperation.Builder {
        val labelName = AccountHelper.getVisibleName(account.typeId)
        // For a new contact, the back reference to index 0 means this builder is only valid in a
        // batch whose first operation creates the raw contact.
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withRawContactId(rawContactId)

        when (account.typeId) {
            5 -> builder.withValue(ContactsContract.Data.MIMETYPE, // email
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.Data.DATA2,
                            ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                    .withValue(ContactsContract.Data.DATA3, labelName)
                    .withValue(ContactsContract.Data.DATA1, account.detail)
            8 -> builder.withValue(ContactsContract.Data.MIMETYPE, // phone
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.Data.DATA2,
                            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .withValue(ContactsContract.Data.DATA3, labelName)
                    .withValue(ContactsContract.Data.DATA1, account.detail)
            10 -> builder.withValue(ContactsContract.Data.MIMETYPE, // website
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.Data.DATA2,
                            ContactsContract.CommonDataKinds.Website.TYPE_OTHER)
                    .withValue(ContactsContract.Data.DATA3, labelName)
                    .withValue(ContactsContract.Data.DATA1, account.detail)
            else -> builder.withValue(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.Data.DATA2,
                            ContactsContract.CommonDataKinds.Website.TYPE_OTHER)
                    .withValue(ContactsContract.Data.DATA3, labelName)
                    .withValue(ContactsContract.Data.DATA1,
                            AccountHelper.getListItemOpenUrl(account.typeId, account.detail))
        }

        return builder
    }

    /**
     * A found raw contact's id is set as is: the result of the update that heads its batch is only
     * a count. A new contact's rows take the id that the batch's first operation inserts.
     */
    private fun ContentProviderOperation.Builder.withRawContactId(rawContactId: Int): ContentProviderOperation.Builder =
            if (rawContactId != 0) withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
            else withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)

    private fun getRawContactIdByUser(activity: Activity, connectionProfile: Profile): Int {
        // With no accounts, no query is made and 0 is returned.
        return if (ListUtils.isListNotEmpty(connectionProfile.accounts)) {
            activity.contentResolver
                    .run {
                        getRawContactIdFromAccountList(connectionProfile.accounts, this)
                    }
        } else {
            0
        }
    }

    /**
     * Only accounts with typeId 5, marked as email, are queried. The first email that matches any
     * contact wins, and the RAW_CONTACT_ID of its row is returned. If no email matches, or the
     * column is absent, the result is 0.
     */
    private fun getRawContactIdFromAccountList(accountList: ArrayList<Account>,
                                               contentResolver: ContentResolver): Int {
        val projection = arrayOf(ContactsContract.Data.RAW_CONTACT_ID)

        // get rawContactId from account list.
        for (i in accountList.indices) {
            val account = accountList[i]
            // only email accounts are looked up
            if (account.typeId == 5) {
                val cursor = contentResolver.query(Email.CONTENT_URI,
                        projection,
                        Email.DATA + " = ? ",
                        arrayOf(account.detail),
                        null)
                if (cursor != null) {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()

                        val indexContactId = cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID)
                        val contactId = if (indexContactId >= 0) {
                            cursor.getInt(indexContactId)
                        } else {
                            0
                        }
                        // The cursor is closed on both the match and the no-match paths before the
                        // method moves on.
                        cursor.close()
                        return contactId
                    } else {
                        cursor.close()
                    }
                }
            }
        }

        return 0
    }

    /**
     * An existing contact gets an update operation on its RawContacts row, and a new one gets an
     * insert.
     */
    private fun initContentBuilder(isExisted: Boolean, rawContactId: Int): ContentProviderOperation.Builder {
        return if (isExisted) { // update existing connection
            ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(ContactsContract.RawContacts._ID + " = ?", arrayOf(rawContactId.toString()))
        } else { // add new contact
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
        }
    }

    private fun initUnknownConnectionHolder(firestoreInteractor: FirestoreInteractor,
                                            participantIds: List<String>): UnknownConnectionHolder {
        if (ListUtils.isListNotEmpty(participantIds)) {

            val currentUser = SessionManager.getCurrentUser()

            val fetchList = ArrayList<Single<User>>()
            val connections = ArrayList<Connection>()

            // Retrieve list of participants by given participant Ids
            for (i in participantIds.indices) {
                // A non-numeric id throws NumberFormatException. Because this runs inside
                // Single.create, subscribers receive that exception as onError.
                val userId = java.lang.Long.parseLong(participantIds[i])
                // The current user is never fetched. It gets a bare Connection whose id equals the
                // user id.
                if (currentUser.id == userId) {
                    // Set currentUser's user for an attendee without adding to fetchList.
                    val currentConnection = Connection()
                    currentConnection.id = currentUser.id
                    currentConnection.user = currentUser

                    connections.add(currentConnection)
                } else {
                    val connection = getConnectionByUserId(userId)

                    if (connection != null) { // If user exists in RealmDb client side, add it without databaseFetchList
                        connections.add(connection)
                    } else {
                        // Add participant user object to database fetchList
                        fetchList.add(firestoreInteractor.getUser(userId))
                    }
                }
            }

            val unknownConnectionHolder = UnknownConnectionHolder()
            unknownConnectionHolder.connections = connections
            unknownConnectionHolder.unknownUserFetchList = fetchList

            return unknownConnectionHolder
        } else {
            // An empty participant list yields a holder whose lists read as empty. The merge step
            // then emits an empty list.
            return UnknownConnectionHolder()
        }
    }

    /**
     * Create and load Connection object.
     *
     * @param connections                List<Connection>
     * @param updateUserDetailFromLocal  need to update UserDetail by Connection.Id
     * @param fillMiniEventListFromLocal need to fill UserMiniEvent list by Connection.Id
     * @param updateEventListFromLocal   need to update UserMiniEvent list
     * @param fillMeetingListFromLocal   need to fill Meeting list by Connection.Id
     * @return List<Connection>
     */
    @JvmStatic
    @Synchronized
    fun loadConnectionList(connections: List<Connection>,
                           // Flags to change default behavior
                           updateUserDetailFromLocal: Boolean,
                           fillMiniEventListFromLocal: Boolean,
                           updateEventListFromLocal: Boolean,
                           fillMeetingListFromLocal: Boolean): List<Connection> {
        // An empty or null list opens no Realm and is returned as is. The same list instance is
        // returned, with its elements mutated in place.
        if (ListUtils.isListNotEmpty(connections)) {
            Realm.getDefaultInstance().use {
                // All connections are loaded in one transaction. If any step throws,
                // executeTransaction cancels the whole transaction and rethrows, so none are
                // written.
                it.executeTransaction { realmTransaction ->
                    for (i in 0 until connections.size) {
                        val connection = connections[i]
                        connection?.let {
                            loadConnection(realmTransaction,
                                    it,
                                    updateUserDetailFromLocal,
                                    fillMiniEventListFromLocal,
                                    updateEventListFromLocal,
                                    fillMeetingListFromLocal)
                        }
                    }
                }
            }
        }

        return connections
    }

    /**
     * Map every connection to meeting item if source or target id of each meeting is connection id.
     *
     * @param connectionHashMap HashMap<Long, Connection>
     * @param meetingList       List<Meeting>
     * @return ArrayList<Connection> with meeting items
     */
    @JvmStatic
    @Synchronized
    private fun mapConnectionMeetingList(connectionHashMap: HashMap<Long, Connection>,
                                         meetingList: List<Meeting>?): ArrayList<Connection> {
        val result = ArrayList<Connection>()

        if (ListUtils.isMapNotEmpty(connectionHashMap)) {
            // Map meeting list to the same connection
            meetingList?.let {
                for (i in 0 until it.size) {
                    val meeting = it[i]
                    // A meeting is attached to every connection in the map whose id equals its
                    // target or its source. When both sides are present, both connections receive
                    // it.
                    connectionHashMap[meeting.targetId]?.addMeeting(meeting)
                    connectionHashMap[meeting.sourceId]?.addMeeting(meeting)
                }
            }

            // Put all Connections to one result list
            result.addAll(ArrayList<Connection>(connectionHashMap.values))
        }

        return result
    }

    /**
     * Combine connection list and fetch list.
     *
     * @param unknownConnectionHolder UnknownConnectionHolder
     * @return Single<ArrayList<Connection>>
     */
    private fun mergeUserLists(unknownConnectionHolder: UnknownConnectionHolder)
            : Single<ArrayList<Connection>> {

        // Initialize and return result list
        val connections = unknownConnectionHolder.connections

        if (connections != null) {

            // Get list of fetchList from database
            val databaseFetchList = unknownConnectionHolder.unknownUserFetchList

            // Define zip operator to start parallel fetch requests
            return if (databaseFetchList != null
                    && ListUtils.isListNotEmpty(databaseFetchList)) {
                // Single.zip subscribes to every fetch in parallel and fails as a whole if any
                // single fetch fails. The args arrive in fetchList order, and anything that is not
                // a User is dropped.
                Single.zip(databaseFetchList) { args ->
                    Logger.d(TAG, "subscribe: fetchUnknownUserList: args: ${args.contentToString()}")

                    // Convert array to List and add connection to connections
                    val tempList = ArrayList<Connection>()

                    args.forEach {
                        if (it is User) {
                            val connection = Connection()
                            connection.id = it.id
                            connection.user = it
                            tempList.add(connection)
                        }
                    }

                    // This mutates the holder's list. The result holds the known connections
                    // first, in participantIds order, and then the fetched users.
                    connections.addAll(tempList)

                    connections
                }
            } else {
                Single.just(connections)
            }
        } else {
            return Single.just(ArrayList<Connection>())
        }
    }

    @JvmStatic
    fun openExportConnection(activityResultLauncher: ActivityResultLauncher<Intent>,
                             connectionProfile: Profile) {
        Logger.d(TAG, "openExportConnection() called with: activityResultLauncher = $activityResultLauncher, connectionProfile = $connectionProfile")

        // prepare name data prepareInsert intent.
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
            // With ACTION_INSERT_OR_EDIT, the system lets the user add the data to an existing
            // contact or create a new one.
            type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
            // add name data
            putExtra(Intents.Insert.NAME, connectionProfile.fullName)
            // add title data
            putExtra(Intents.Insert.JOB_TITLE, connectionProfile.title)
            // add company data
            putExtra(Intents.Insert.COMPANY, connectionProfile.company)
        }

        // add account data
        if (ListUtils.isListNotEmpty(connectionProfile.accounts)) {
            // fill the data
            val contactData = ArrayList<ContentValues>()
            for (account in connectionProfile.accounts) {
                val currentValue = ContentValues()

                // add account data
                when (account.typeId) {
                    5 -> { // email
                        currentValue.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        currentValue.put(ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        currentValue.put(ContactsContract.Data.DATA3,
                                AccountHelper.getVisibleName(account.typeId))
                        currentValue.put(ContactsContract.Data.DATA1, account.detail)
                    }
                    8 -> { // phone
                        currentValue.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        currentValue.put(ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        currentValue.put(ContactsContract.Data.DATA3,
                                AccountHelper.getVisibleName(account.typeId))
                        currentValue.put(ContactsContract.Data.DATA1, account.detail)
                    }
                    10 -> { // website
                        currentValue.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        currentValue.put(ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        currentValue.put(ContactsContract.Data.DATA3,
                                AccountHelper.getVisibleName(account.typeId))
                        currentValue.put(ContactsContract.Data.DATA1, account.detail)
                    }
                    else -> {
                        currentValue.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        currentValue.put(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        currentValue.put(ContactsContract.Data.DATA3,
                                AccountHelper.getVisibleName(account.typeId))
                        currentValue.put(ContactsContract.Data.DATA1,
                                AccountHelper.getListItemOpenUrl(account.typeId, account.detail))
                    }
                }

                contactData.add(currentValue)
            }

            // Each ContentValues in Intents.Insert.DATA becomes one data row. Rows here use
            // TYPE_WORK.
            intent.putParcelableArrayListExtra(Intents.Insert.DATA, contactData)
        }

        // Show system Add contact screen
        activityResultLauncher.launch(intent)
    }

    /**
     * Show alert dialog to confirm blocking a connection.
     *
     * @param dialogManager          DialogManager
     * @param onBlockClickedListener DialogInterface.OnClickListener
     */
    @JvmStatic
    fun showBlockConfirmationPopup(dialogManager: DialogManager,
                                   onBlockClickedListener: DialogInterface.OnClickListener) {
        // The negative button only dismisses the dialog. Blocking happens only through
        // onBlockClickedListener.
        val builder = AlertDialogBuilder()
                .title(R.string.block_connection_title)
                .message(R.string.block_connection_message)
                .onPositiveText(R.string.alert_button_block)
                .onNegativeText(R.string.close)
                .onPositiveClickListener(onBlockClickedListener)
                .onNegativeClickListener { dialog, which ->
                    Logger.d(TAG, "showBlockConfirmationPopup: onNegativeClickListener() called")
                    dialog.dismiss()
                }

        dialogManager.showDialog(builder)
    }

    /**
     * Sort connection array list by connectedAt.
     *
     * @param connections List<Connection>
     * @return Single
     */
    @JvmStatic
    fun sortConnectionListAsync(connections: MutableList<Connection>)
            : Single<List<Connection>> = Single.create<List<Connection>> {
        // The list is sorted in place, newest connectedAt first, so the caller's list is
        // reordered. For example, connectedAt values 100, 300, 200 become 300, 200, 100.
        connections.sortWith { that, that2 ->
            that2.connectedAt.compareTo(that.connectedAt)
        }

        it.onSuccess(connections)
    }

    /**
     * Update Attendee property Connection.
     *
     * @param realmTransaction Realm
     * @param connection       Connection
     */
    @JvmStatic
    @Synchronized
    fun updateAttendee(realmTransaction: Realm, connection: Connection) {
        Logger.d(TAG, "updateAttendee() called with: realmTransaction = [$realmTransaction], connection = [$connection]")

        val connectionProfile = connection.profile

        // get attendee object
        val results = realmTransaction.where<Attendee>(Attendee::class.java)
                .equalTo("profile.id", connectionProfile.id)
                .findAll()

        // If there are any attendees stored on Realm.
        if (ListUtils.isListNotEmpty(results)) {
            // Add connection to attendee object.
            for (i in 0 until results.size) {
                // Get realm attendee model.
                var attendee = results[i]

                if (attendee != null) {
                    // Create new attendee object from realm object.
                    attendee = realmTransaction.copyFromRealm(attendee)

                    if (attendee != null) {
                        // Add connection to attendee object.
                        attendee.connection = connection

                        // Merge new attendee object to existing object on Realm.
                        RealmInteractorImpl.copyToRealmOrUpdateSync(realmTransaction, attendee)

                        val userId = connectionProfile.userId
                        // The interaction update runs inside the log message's string template, so
                        // it executes whenever this line runs, at any log level. Moving it behind
                        // a log-level check would skip the update. It runs once per matching
                        // attendee, always with the same userId.
                        Logger.d(TAG, "loadConnection: attendee is updated: ${AttendeeHelper.updateConnectionInteract(realmTransaction, BasePresenterImpl.getEventBusManager(), userId)}")
                    }
                }
            }
        }
    }

    /**
     * Update existing Connection events together list from the connection stored in realm.
     *
     * @param realm           Realm
     * @param inputConnection Connection
     */
    @Synchronized
    private fun updateConnectionEventsTogetherFromRealm(realm: Realm, inputConnection: Connection?) {
        if (inputConnection != null) {
            // Fill list of eventsTogether from realm
            val fetchedConnection = getConnectionByUserId(realm, inputConnection.id)
            if (fetchedConnection != null) {
                // When no stored connection is found, the input keeps its own eventsTogether list.
                inputConnection.eventsTogether = fetchedConnection.eventsTogether
            }
        }
    }

    /**
     * Fill meeting list for every connection item.
     *
     * @param realm           Realm
     * @param inputConnection Connection
     */
    @Synchronized
    private fun updateConnectionMeetingListFromRealm(realm: Realm, inputConnection: Connection?) {
        if (inputConnection != null) {
            val meetingList = ArrayList<Meeting>()

            // Fill meeting list of the connection from realm
            val currentConnectionMeetingList = MeetingHelper.getConnectionMeetingList(realm, inputConnection.id)
            if (ListUtils.isListNotEmpty(currentConnectionMeetingList)) {
                meetingList.addAll(currentConnectionMeetingList)
            }

            // The meetings list is always replaced. It becomes empty when Realm holds no meetings
            // for this connection.
            inputConnection.meetings = meetingList
        }
    }

    /**
     * Holder for known connections and the fetch list of unknown users.
     */
    private class UnknownConnectionHolder {

        /**
         * Both getters create an empty list on first read, so they never return null. That is why
         * the known and unknown lists can be filled without null checks.
         */
        var connections: ArrayList<Connection>? = null
            get() {
                if (field == null) {
                    field = ArrayList<Connection>()
                }
                return field
            }

        var unknownUserFetchList: ArrayList<Single<User>>? = null
            get() {
                if (field == null) {
                    field = ArrayList<Single<User>>()
                }
                return field
            }
    }

    data class ConnectionContact(val uri: Uri)
}
