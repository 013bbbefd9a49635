package com.zalviren.carbon.provider.manager.sso

import com.zalviren.carbon.model.entity.SSOUser
import io.reactivex.rxjava3.core.Single

/**
 * Single sign-on through the browser: gives the user once the sign-on has come back.
 */
interface SingleSignOnInteractor {

    fun getSSOUser(): Single<SSOUser>
}
