/*
 * Resolves a lobby block by id from Realm asynchronously, shows the block's name and passes the
 * block to executeBlockChildList so the subclass can load its children as a paginated list. Lookup
 * failures, whether the id is null, the block is missing or the Realm call fails, all end in
 * onBlockError. That method chooses by view type: a summary view marks itself loaded and removes
 * its block, while a full view may show a retry snackbar and then navigates back.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single

abstract class BaseLobbyChildListPresenterImpl<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>>(
    open val eventInteractor: EventInteractor
) : BasePaginatedListFragmentPresenterImpl<ChildType, ViewType>(),
    BaseLobbyChildListPresenter<ChildType, ViewType> {

    /**
     * The Realm lookup and the child-list load run in sequence, so executeBlockChildList is called
     * only after the block has been found and its name has been set.
     */
    override fun executeBlock(blockId: Long?) {
        if (blockId != null) {
            val single = RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm ->
                    val block = LobbyHelper.getBlock(realm, blockId)
                    if (block != null) {
                        Single.just(block)
                    } else {
                        // A missing block becomes an error signal rather than a null value, so it
                        // reaches onError below.
                        Single.error(RuntimeException("Could not find block with id $blockId"))
                    }
                }

            addDisposable(single.subscribeWith(object :
                WorkerDisposableSingleObserver<LobbyBlock>(view, false) {
                override fun onSuccess(block: LobbyBlock) {
                    super.onSuccess(block)
                    // A block with no name is shown with an empty title instead of failing.
                    view.setBlockName(block.name ?: "")
                    executeBlockChildList(block)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // This call passes no flag, so it differs from the null-id path below, which
                    // asks for the generic snackbar.
                    onBlockError()
                }
            }))
        } else {
            // A null id never reaches Realm and is handled as a failure right away.
            onBlockError(true)
        }
    }

    override fun onBlockError(showGenericError: Boolean) {
        if (view.isSummaryView()) {
            view.onBlockLoadedCompletely()
            view.removeBlockItself()
        } else {
            // The snackbar is shown only when the caller asks for it, before the screen is left.
            if (showGenericError) {
                view.showSnackbarError(R.string.please_try_again)
            }
            view.activityBackPress()
        }
    }

}
