/*
 * Shows a list of shake results and turns taps into connection actions. Each tap goes to the
 * presenter's executeShakerUser, which reads the user's connection flags from Realm. The presenter
 * then calls back into checkUser, which opens connection details or a profile dialog, or into
 * checkAction, which asks the presenter to add or remove the connection or to open the own profile
 * for editing. The Builder stores the result list and an optional shake subcomponent on the
 * fragment, and initDagger injects the presenter from that subcomponent or from a new one made
 * from HomeActivity's component.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentShakerResultBinding
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.realm.Realm
import javax.inject.Inject

class ShakerResultFragment : BaseListFragment<FragmentShakerResultBinding, ShakerResultItem,
        RecyclerView, ShakeResultAdapter, ShakerResultView, ShakerResultPresenter>(),
    ShakerResultView {
    /**
     * Set by the Builder and may be null; getShakeSubComponent creates and caches one on first use
     * in that case.
     */
    private var shakeSubComponent: ShakeSubComponent? = null
    /**
     * The adapter gets whatever list this field holds when initRecyclerAdapter runs; the Builder
     * swaps the reference in through setShakerList.
     */
    private var shakerList = arrayListOf<ShakerResultItem>()

    /**
     * initPresenter reads this lateinit field, so calling it before initDagger has injected it
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenterShakerResult: ShakerResultPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    override fun initBaseView(): ShakerResultView = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ) = FragmentShakerResultBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): ShakerResultPresenter = presenterShakerResult

    /**
     * Both listeners call executeShakerUser: the first passes isDetail true, which leads back to
     * checkUser, and the second passes false, which leads to checkAction.
     */
    override fun initRecyclerAdapter() = ShakeResultAdapter(
        shakerList,
        object : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem> {
            override fun onItemClicked(searchResultItem: ShakerResultItem) {
                Logger.d(TAG, "onItemClicked() called with: searchResultItem = [$searchResultItem]")
                // Only items with itemType 2 are treated as ShakerUser, and the cast relies on
                // that check; any other item is logged and ignored.
                if ((searchResultItem.itemType == 2)) {
                    val shakerUser = searchResultItem as ShakerUser
                    presenterShakerResult.executeShakerUser(shakerUser, true)
                } else {
                    Logger.e(TAG, "onItemClicked: do nothing for header or unknown type")
                }
            }
        },
        object : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem> {
            override fun onItemClicked(item: ShakerResultItem) {
                Logger.d(TAG, "onItemClicked() add called with: item = [$item]")
                // Unlike the first listener, this one shows a retry error for any item that is not
                // type 2 instead of ignoring it silently.
                if ((item.itemType != 2)) {
                    showSnackbarError(R.string.please_try_again)
                } else {
                    presenterShakerResult.executeShakerUser(item as ShakerUser, false)
                }
            }
        })

    /**
     * Builds a fresh ConnectionsSubComponent on every call and does not cache it, unlike the shake
     * subcomponent.
     */
    private fun createConnectionsSubComponent(): ConnectionsSubComponent {
        return HomeActivity.getHomeControllerComponent()
            .createConnectionsSubComponent(ConnectionsModule())
    }

    /**
     * Reuses the subcomponent from the Builder when one was given, and otherwise creates it once
     * and keeps it for later calls.
     */
    private fun getShakeSubComponent(): ShakeSubComponent {
        if (shakeSubComponent == null) {
            shakeSubComponent =
                HomeActivity.getHomeControllerComponent().createShakeSubComponent(ShakeModule())
        }
        return shakeSubComponent!!
    }

    private fun setShakerList(shakerList: ArrayList<ShakerResultItem>) {
        this.shakerList = shakerList
    }

    /**
     * Decision order: own profile opens the Me page for editing; a friend is removed; a pending
     * request that this user sent is removed; any other case adds a connection. For example,
     * isFriend false, isPending true and isSourceMyself false leads to addConnection.
     */
    override fun checkAction(
        attendeeProfile: Profile,
        isFriend: Boolean,
        isPending: Boolean,
        isSourceMyself: Boolean
    ) {
        Logger.d(
            TAG,
            "checkAction() called with: attendeeProfile = [$attendeeProfile], isFriend = [$isFriend], " +
                    "isPending = [$isPending], isSourceMyself = [$isSourceMyself]"
        )
        // The keyboard is hidden before any of the branches below, so it is hidden even when the
        // own profile page opens.
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        if (attendeeProfile.isMyself) {
            presenterShakerResult.openMeWithEdit()
            return
        }
        if (isFriend) {
            presenterShakerResult.removeConnection(attendeeProfile.userId)
        } else {
            if (isPending && isSourceMyself) {
                //update to remove
                presenterShakerResult.removeConnection(attendeeProfile.userId)
            } else {
                presenterShakerResult.addConnection(attendeeProfile.userId)
            }
        }
    }

    /**
     * Friends open the connection detail screen; anyone else gets a profile dialog whose action
     * goes through checkAction.
     */
    override fun checkUser(
        shakerUser: ShakerUser,
        isFriend: Boolean,
        isPending: Boolean,
        isSourceMyself: Boolean
    ) {
        if (isFriend) {
            // Opens its own Realm instance just for this lookup, and use closes it afterwards;
            // this is separate from the presenter's instance.
            Realm.getDefaultInstance()
                .use { realm ->
                    val connection = ConnectionHelper.getConnectionByUserId(realm, shakerUser.id)
                    if (connection != null) {
                        addFragmentToParent(
                            parentBaseContainerId,
                            ConnectionDetailToolbarFragment
                                .Builder()
                                .parentBaseContainerId(parentBaseContainerId)
                                .connectionId(connection.id)
                                .connectionsSubComponent(createConnectionsSubComponent())
                                .build()
                        )
                    } else {
                        // The flags said friend, but no local connection row was found, so there
                        // is no connection id to open.
                        showSnackbarError(R.string.please_try_again)
                    }
                }
        } else {
            ProfileDialogFragment.Builder()
                .profile(Profile.fromShakerUser(shakerUser))
                .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked(inputProfile: Profile) {
                        // isFriend is passed as false because this dialog is only shown in the
                        // non-friend branch; the pending flags are kept from the original lookup.
                        checkAction(inputProfile, false, isPending, isSourceMyself)
                    }
                })
                .show()
        }
    }

    /**
     * Serialised on the fragment. Any exception thrown by the base fill is logged as a breadcrumb
     * and swallowed, so a failed list update does not propagate.
     */
    @Synchronized
    override fun fillItemList(baseItemList: ArrayList<ShakerResultItem>) {
        try {
            super.fillItemList(baseItemList)
        } catch (e: Exception) {
            BreadcrumbHelper.w(TAG, "fillItemList: ", e)
        }
    }

    /**
     * Restarts HomeActivity with the task cleared; the presenter's openMeWithEdit uses this when
     * the host activity is not HomeActivity.
     */
    override fun goToHome() {
        HomeActivity.Builder()
            .clearTask(true)
            .start(baseActivity)
    }

    override fun initDagger() {
        super.initDagger()
        getShakeSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutShakerList

    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerShakerList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentState()
    }

    /**
     * Called by the presenter when a RemoveChangeListenerEvent arrives; the adapter does the
     * unbinding.
     */
    override fun unbindRealm() {
        listadapter.unbindAdapter()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, ShakerResultFragment>() {
        private var shakeSubComponent: ShakeSubComponent? = null
        private var shakerList = arrayListOf<ShakerResultItem>()

        fun shakeSubComponent(shakeSubComponent: ShakeSubComponent?): Builder {
            this.shakeSubComponent = shakeSubComponent
            return this
        }

        fun shakerList(shakerList: ArrayList<ShakerResultItem>): Builder {
            this.shakerList = shakerList
            return this
        }

        /**
         * Both values are assigned on the instance that super.build() returns. The list reference
         * is shared with the caller, not copied.
         */
        override fun build(): ShakerResultFragment {
            val fragment = super.build()
            fragment.shakeSubComponent = shakeSubComponent
            fragment.setShakerList(shakerList)
            return fragment
        }

        override fun initClass(): Class<ShakerResultFragment> = ShakerResultFragment::class.java
    }
}
