/*
 * Fetches the SSO user. Each subscription shows a SingleSignOnFragment, then continues into the
 * Single that the shown fragment's getSSOUser returns.
 */
package com.zalviren.carbon.provider.manager.sso

import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.view.welcome.sso.SingleSignOnFragment

import io.reactivex.rxjava3.core.Single

class SingleSignOnInteractorImpl : SingleSignOnInteractor {

    override fun getSSOUser(): Single<SSOUser> = Single.fromCallable {
        SingleSignOnFragment.Builder().show()
    }.flatMap {
        it.getSSOUser()
    }
}
