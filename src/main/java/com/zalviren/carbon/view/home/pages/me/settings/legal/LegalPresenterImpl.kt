package com.zalviren.carbon.view.home.pages.me.settings.legal

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.TosHelper
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class LegalPresenterImpl(private val userInteractor: UserInteractor) : BaseToolbarFragmentPresenterImpl<LegalView>(), LegalPresenter {

    /**
     * Fetches and saves the ToS details first, then reads them back from Realm. If the fetch
     * fails, the details already saved in Realm are still read and passed to initView.
     */
    override fun attachView(view: LegalView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(view, compositeDisposable)
        addDisposable(userInteractor.fetchAndSaveTosDetails()
            .onErrorComplete()
            .andThen(TosHelper.getTosDetailsFromRealmAsync())
            .subscribeWith(object : WorkerDisposableSingleObserver<Pair<TosDetail?, TosDetail?>>(view, true) {
                override fun onSuccess(tosDetails: Pair<TosDetail?, TosDetail?>) {
                    super.onSuccess(tosDetails)
                    // first is the main detail and second is the branded-app detail. The view may
                    // be null.
                    view?.initView(tosDetails.first, tosDetails.second)
                }
            }))
    }
}
