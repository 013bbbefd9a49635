/*
 * Holds one social link of a profile as a Realm object, filled from its JSON:API form by
 * fromJsonApi. The single form checks and converts the text id and copies the fields. The list
 * form calls it for each entry and keeps the non-null results, so the list it returns is never
 * null, even for a null input. Equality and hash code rest on id alone.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A social link of a profile: its type (facebook, twitter, email, ...) and the detail the user
 * entered (a user name, an address, a url).
 */
@RealmClass
open class Account() : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("profile_id")
    @Json(name = "profile_id")
    var profileId: Long = -1

    @SerializedName("type_id")
    @Json(name = "type_id")
    var typeId: Int = -1

    var detail: String = ""

    /**
     * Leaves id and profileId at -1, so two links made this way count as equal, with equal hash
     * codes, until an id is set.
     */
    constructor(typeId: Int, detail: String) : this() {
        this.typeId = typeId
        this.detail = detail
    }

    /**
     * Accounts are the same when their ids are.
     */
    override fun equals(other: Any?): Boolean {
        return other is Account && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(accountJsonApi: AccountJsonApi?): Account? {
            if (accountJsonApi != null) {
                val id = accountJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // A null detail becomes the empty string because detail is not nullable.
                    // toLong on the next line throws NumberFormatException for an id that is not a
                    // number.
                    val account = Account(accountJsonApi.typeId, accountJsonApi.detail ?: "")
                    account.id = id!!.toLong()
                    account.profileId = accountJsonApi.profileId
                    return account
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<AccountJsonApi?>?): List<Account> {
            val accountList = ArrayList<Account>()
            if (inputJsonApiList != null) {
                for (accountJsonApi in inputJsonApiList) {
                    fromJsonApi(accountJsonApi)?.let { accountList.add(it) }
                }
            }
            return accountList
        }
    }
}
