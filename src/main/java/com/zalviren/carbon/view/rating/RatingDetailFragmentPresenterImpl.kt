/*
 * Sends a rating for a session or an item through the matching interactor and reacts to the
 * answer. Each updateRate reads eventId and id from the entity's component and subscribes to the
 * interactor's Single. On success it counts five-star ratings with the review manager, posts an
 * update event carrying the returned entity, and closes the screen with a success toast.
 * attachView opens a Realm instance, used to resolve a session's component, and registers its
 * closing in the composite disposable.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.rating.base.BaseRatingDetailPresenterImpl
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm

class RatingDetailFragmentPresenterImpl(
    private val sessionInteractor: SessionInteractor,
    private val itemInteractor: ItemInteractor,
    private val reviewManager: CarbonReviewManager
)
    : BaseRatingDetailPresenterImpl<RatingDetailFragmentView>(), RatingDetailFragmentPresenter {
    /**
     * Null until attachView; only the session overload reads it.
     */
    private var realm: Realm? = null

    override fun attachView(view: RatingDetailFragmentView, compositeDisposable: CompositeDisposable) {
        val instance = Realm.getDefaultInstance()
        realm = instance
        // Disposing or clearing the composite runs this action and closes the Realm; the isClosed
        // check skips an instance that is already closed.
        compositeDisposable.add(Disposable.fromAction {
            if (!instance.isClosed) instance.close()
        })

        super.attachView(view, compositeDisposable)
    }

    override fun updateRate(session: Session, ratingDetailItem: RatingDetailItem) {
        // The session's component is resolved through the presenter's Realm, while the item reads
        // its component directly; a null component sends no request and gives no feedback.
        session.getComponent(realm)?.run {
            addDisposable(sessionInteractor.updateRate(
                eventId, id, session.id, ratingDetailItem)
                    .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true) {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)

                            checkFullStarRatingCount(ratingDetailItem)

                            eventBusManager.post(UpdateSessionEvent(session))

                            successAction()
                        }
                    }))
        }
    }

    override fun updateRate(item: Item, ratingDetailItem: RatingDetailItem) {
        item.component?.run {
            addDisposable(itemInteractor.updateRate(
                eventId, id, item.id, ratingDetailItem)
                    .subscribeWith(object : WorkerDisposableSingleObserver<Item>(view, true) {
                        override fun onSuccess(item: Item) {
                            super.onSuccess(item)

                            checkFullStarRatingCount(ratingDetailItem)

                            eventBusManager.post(UpdateListItemEvent(item))

                            successAction()
                        }
                    }))
        }
    }

    private fun checkFullStarRatingCount(ratingDetailItem: RatingDetailItem) {
        // Only an exact 5f counts: a rating of 4.5 leaves the count unchanged.
        if (5f == ratingDetailItem.userRating) {
            reviewManager.increaseFullStarRatingCount()
        }
    }

    /**
     * The toast is shown before onBackClick leaves the screen.
     */
    private fun successAction() {
        view.showToast(R.string.rate_success_message)
        view.onBackClick()
    }
}
