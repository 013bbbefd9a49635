/*
 * Forwards the password screen's submission to the shared event bus instead of handling sign-in
 * itself.
 */
package com.zalviren.carbon.view.welcome.password

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

@StabilityInferred(parameters = 1)
class PasswordFragmentPresenterImpl : BaseFragmentPresenterImpl<PasswordFragmentView>(), PasswordFragmentPresenter {
    /**
     * Posts one FirebaseEmailEvent carrying all three values; nothing is returned to the view.
     */
    override fun executeFirebase(email: String, password: String, isSignUp: Boolean) {
        BasePresenterImpl.eventBusManager.post(FirebaseEmailEvent(email, password, isSignUp))
    }
}
