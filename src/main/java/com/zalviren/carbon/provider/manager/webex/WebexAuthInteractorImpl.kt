/*
 * Gets a Webex user by showing a WebexAuthFragment only when the Single is subscribed. It then
 * switches to that fragment's own Single for the given email.
 */
package com.zalviren.carbon.provider.manager.webex

import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.view.welcome.webex.WebexAuthFragment
import io.reactivex.rxjava3.core.Single

class WebexAuthInteractorImpl : WebexAuthInteractor {
    override fun getWebexUser(email: String?): Single<WebexUser> {
        return Single.fromCallable { WebexAuthFragment.Builder().show() }
            .flatMap { webexAuthFragment -> webexAuthFragment.getWebexUser(email) }
    }
}
