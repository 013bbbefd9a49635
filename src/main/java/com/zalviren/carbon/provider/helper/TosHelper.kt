package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import kotlin.jvm.JvmStatic

@Suppress("unused")
object TosHelper {

    /**
     * 主要是將 realm object無法馬上回傳到外部, 因此需要先將物件copy出來在回傳
     * Get [TosDetail] object from realm
     *
     * @param realm realm instance
     * @param appId appId
     * @return [TosDetail] object
     */
    @JvmStatic
    fun getTosDetailFromRealm(realm: Realm, appId: Long): TosDetail? {
        // Null when no row has this appId; the copy is made only for a found row.
        var tosDetailCopied: TosDetail? = null
        val tosDetail: TosDetail? = realm.where(TosDetail::class.java)
            .equalTo("appId", appId)
            .findFirst()
        if (tosDetail != null) {
            tosDetailCopied = RealmInteractorImpl.copyObjectProperties(realm, tosDetail)
        }

        return tosDetailCopied
    }

    /**
     * 主要是將 realm object無法馬上回傳到外部, 因此需要先將物件copy出來在回傳
     * Get [TosDetail] object from realm
     *
     * @param realm realm instance
     *
     * @return pair of [TosDetail] objects
     */
    @JvmStatic
    fun getTosDetailsFromRealm(realm: Realm): Pair<TosDetail?, TosDetail?> {
        // The row with appId 0 fills the first element. The second is looked up only for
        // white-label builds and is null otherwise.
        val tosDetailCarbon = getTosDetailFromRealm(realm, 0L)
        val tosDetailPartner = if (CarbonAppInfoHelper.isWhiteLabel()) {
            getTosDetailFromRealm(realm, CarbonAppInfoHelper.getAppId().toLong())
        } else null

        return Pair(tosDetailCarbon, tosDetailPartner)
    }

    /**
     * Get [TosDetail] objects from realm asynchronously
     *
     * @return [Single] of pair of [TosDetail] objects
     */
    @JvmStatic
    fun getTosDetailsFromRealmAsync(): Single<Pair<TosDetail?, TosDetail?>> {
        // Either element of the emitted pair may be null when no matching row exists.
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { realm ->
                Single.just(getTosDetailsFromRealm(realm))
            }
    }
}
