package com.zalviren.carbon.provider.manager.webex

import com.zalviren.carbon.model.entity.WebexUser
import io.reactivex.rxjava3.core.Single

/**
 * Sign-in with Webex: gives the Webex user for the given email once the sign-in has come back.
 */
interface WebexAuthInteractor {

    fun getWebexUser(email: String?): Single<WebexUser>
}
