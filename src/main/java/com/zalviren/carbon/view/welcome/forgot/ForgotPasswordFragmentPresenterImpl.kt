/*
 * Requests a password reset through UserInteractor and, when the single succeeds, shows the
 * emitted message in a snackbar and backs out of the screen.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class ForgotPasswordFragmentPresenterImpl(
        private val userInteractor: UserInteractor
) : BaseFragmentPresenterImpl<ForgotPasswordFragmentView>(), ForgotPasswordFragmentPresenter {

    override fun executeResetPassword(email: String) {
        addDisposable(
                userInteractor.sendResetPassword(email)
                        .subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true) {
                            override fun onSuccess(message: String) {
                                // super.onSuccess runs before the UI calls so the base worker
                                // observer's own success handling still happens; errors are left
                                // to that base observer, since none is overridden here.
                                super.onSuccess(message)
                                view.showSnackbar(message)
                                view.activityBackPress()
                            }
                        })
        )
    }
}
