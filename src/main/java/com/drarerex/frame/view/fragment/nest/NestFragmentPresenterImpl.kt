/*
 * Opens the nested child as soon as a view attaches, after the base presenter has taken the view
 * and the disposable container.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class NestFragmentPresenterImpl : BaseToolbarFragmentPresenterImpl<NestFragmentView>(), NestFragmentPresenter {
    override fun attachView(view: NestFragmentView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(view, compositeDisposable)
        view?.openFragment()
    }
}
