/*
 * Loads the state of one lobby image block from Realm and pushes it to the view. Blocks of type
 * cover_image read their URL, alt text and decorative flag from the event app of the block's
 * component. Other blocks read them from the data of their first content entry. Missing values
 * become an empty string or false. A missing block or any other error is logged and turned into
 * NO_IMAGE, so the view still receives a state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageView.ViewState
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

class LobbyImagePresenterImpl : BaseLobbyModulePresenterImpl<LobbyImageView>(), LobbyImagePresenter {

    override fun executeBlock(blockId: Long) {
        addDisposable(
            RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap {
                    // A block that is not found becomes an error, which the onErrorReturn step
                    // below turns into NO_IMAGE.
                    LobbyHelper.getBlock(it, blockId)?.let { block ->
                        val isCoverImage = block.type == "cover_image"

                        val url: String
                        val altText: String
                        val isDecorative: Boolean

                        // Handle for cover image
                        if (isCoverImage) {
                            // If the component, its event or its event app is missing, the cover
                            // falls back to an empty URL, empty alt text and not decorative.
                            val eventApp = ComponentHelper.getComponent(block.componentId)?.event?.eventApp
                            url = eventApp?.coverUrl.orEmpty()
                            altText = eventApp?.coverAltText.orEmpty()
                            isDecorative = eventApp?.coverIsDecorative ?: false
                        } else {
                            // Handle for other image
                            val lobbyImageData = LobbyHelper.getBlockContents(it, blockId)?.firstOrNull()?.data
                            url = lobbyImageData?.imageUrl.orEmpty()
                            altText = lobbyImageData?.imageAltText.orEmpty()
                            isDecorative = lobbyImageData?.imageIsDecorative ?: false
                        }

                        Single.just(
                            ViewState(url, altText, isDecorative, isCoverImage)
                        )
                    } ?: Single.error(RuntimeException("Couldn't find lobby block with id ${blockId}"))
                }
                .onErrorReturn {
                    // Every error in the chain ends here, including a failed Realm open, so the
                    // subscriber only ever sees onSuccess.
                    Logger.e(TAG, it.message)
                    ViewState.NO_IMAGE
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<ViewState>(view, true) {
                    override fun onSuccess(viewState: ViewState) {
                        super.onSuccess(viewState)
                        // The base onSuccess runs first, then the state goes to the view.
                        view.updateViewState(viewState)
                    }
                })
        )
    }
}
