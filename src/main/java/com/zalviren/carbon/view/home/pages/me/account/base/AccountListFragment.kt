/*
 * Shows the user's accounts as a list and opens an account's link when a row is tapped. The
 * framework base class asks this fragment for its view, binding, presenter, adapter, recycler and
 * multi-state layout. The presenter arrives through Dagger injection in initDagger, so initDagger
 * must run before initPresenter reads it. Injection goes through a MeSubComponent that is either
 * supplied by the Builder or created lazily from the home controller component.
 */
package com.zalviren.carbon.view.home.pages.me.account.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The type Account list fragment.
 */
open class AccountListFragment :
    BaseListFragment<FragmentAccountListBinding, Account, RecyclerView, AccountListAdapter, AccountListView, AccountListPresenter>(),
    AccountListView {

    /**
     * Null until the Builder sets it or getMeSubComponent creates it. It is protected so
     * subclasses use the same component.
     */
    @JvmField protected var meSubComponent: MeSubComponent? = null

    /**
     * Reading this before initDagger has injected it throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenterAccountList: AccountListPresenter

    /**
     * The fragment acts as its own list view.
     */
    override fun initBaseView(): AccountListView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAccountListBinding {
        return FragmentAccountListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): AccountListPresenter {
        return presenterAccountList
    }

    override fun initRecyclerAdapter(): AccountListAdapter {
        // On each tap, a URL is built from the item's typeId and detail and opened.
        return AccountListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked(item: Account) {
                Logger.d(TAG, "onItemClicked() called with: item = [$item]")

                // Open the account's link
                val fragment = baseActivity
                // The hosting activity, not the fragment, is passed to the opener.
                OpenUriProvider.openActionView(
                    fragment,
                    AccountHelper.getListItemOpenUrl(
                        item.typeId,
                        item.detail
                    )
                )
            }
        })
    }

    /**
     * Gets me sub component.
     *
     * @return the me sub component
     */
    protected fun getMeSubComponent(): MeSubComponent {
        // On the first call with no supplied component, a new one is built with a fresh MeModule
        // and cached. Later calls reuse it, so a component supplied by the Builder always wins.
        if (null == meSubComponent) {
            meSubComponent = HomeActivity.getHomeControllerComponent().createMeSubComponent(
                MeModule()
            )
        }
        // This cannot be null here, because the branch above assigns the field whenever it was
        // null.
        return meSubComponent!!
    }

    /**
     * Sets me sub component.
     *
     * @param meSubComponent the me sub component
     */
    protected fun setMeSubComponent(meSubComponent: MeSubComponent?) {
        // Passing null makes the next getMeSubComponent call create a new component.
        this.meSubComponent = meSubComponent
    }

    /**
     * Each call builds a new account sub-component from the shared MeSubComponent and uses it to
     * fill presenterAccountList.
     */
    override fun initDagger() {
        super.initDagger()
        getMeSubComponent()
            .createAccountSubComponent(AccountModule()).inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        // Both this view and the recycler view come from the inflated binding, so the binding must
        // already be inflated.
        return viewBinding.multiStateFrameLayoutAccountList
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerAccountList
    }

    /**
     * The type Builder.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AccountListFragment>() {
        /**
         * Defaults to null, so a fragment built without calling meSubComponent(...) creates its
         * own component.
         */
        private var meSubComponent: MeSubComponent? = null
        override fun initClass(): Class<AccountListFragment> {
            return AccountListFragment::class.java
        }

        override fun build(): AccountListFragment {
            // super.build creates the instance from the class given by initClass. The component
            // and the disabled animation are applied afterwards.
            val accountListFragment = super.build()
            accountListFragment.setMeSubComponent(meSubComponent)
            accountListFragment.isAnimationActive = false
            return accountListFragment
        }

        /**
         * Returns this so calls can be chained before build.
         */
        fun meSubComponent(meSubComponent: MeSubComponent?): Builder {
            this.meSubComponent = meSubComponent
            return this
        }
    }
}
