/*
 * Loads the QR drawable for one component off the main thread and hands it to the view. The Single
 * reads the first stored QrItem matching componentId. It reuses the item's cached image string, or
 * generates a bitmap from its code and persists the encoded result, then emits a Drawable. With no
 * item it emits an error. Results are observed on the main thread, and the subscription is
 * registered through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.drawable.Drawable

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class QrPresenterImpl : BaseToolbarFragmentPresenterImpl<QrView>(), QrPresenter {

    override fun executeQr(eventId: Long, componentId: Long) {
        val getQr = Single.create<Drawable> { e ->

            Realm.getDefaultInstance().use { realm ->
                val qrItem = RealmInteractorImpl.copyObjectProperties(
                    realm,
                    realm.where(QrItem::class.java).equalTo("componentId", componentId)
                        .findFirst(),
                ) as QrItem?

                if (qrItem != null) {
                    // A non-empty cached string is decoded; otherwise the QR is generated from
                    // code and saved back on the item, so a later call for the same component
                    // takes the decode path.
                    val bitmap =
                        if (TextUtilsFrame.isNotEmpty(qrItem.qrImage)) EventHelper.stringToBitmap(
                            qrItem.qrImage
                        )
                        else {
                            val generatedBitmap = EventHelper.generateQr(qrItem.code)
                            qrItem.qrImage = EventHelper.bitmapToString(generatedBitmap)
                            RealmInteractorImpl.copyToRealmOrUpdateSync(qrItem)
                            generatedBitmap
                        }

                    // return@create skips the error emission below; if bitmapToDrawable returns
                    // null, the !! throws inside create and RxJava routes that to onError.
                    e.onSuccess(EventHelper.bitmapToDrawable(bitmap)!!)
                    return@create
                }
            }
            // reached only when no QR item exists for the component
            e.onError(RuntimeException("Qr Data couldn't get created"))
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(getQr.subscribeWith(object : WorkerDisposableSingleObserver<Drawable>(view, true) {
            override fun onSuccess(qrDrawable: Drawable) {
                super.onSuccess(qrDrawable)
                (view as QrView).fillQr(qrDrawable)
            }

            // Any failure, including a component with no QrItem, shows a retry toast and then
            // leaves the screen.
            override fun onError(e: Throwable) {
                super.onError(e)
                (view as QrView).showToast(R.string.please_try_again)
                (view as QrView).onNavigationClick()
            }
        })
        )
    }
}
