/*
 * Shows the account editing screen: a toolbar with a back arrow above two child fragments, the
 * account list with edit and delete in frame_my_accounts and the add-account form in
 * frame_add_accounts. One MeSubComponent is shared by this fragment's own injection and both
 * children. The Builder may supply it; otherwise the property getter creates it once from the home
 * activity's controller component and caches it.
 */
package com.zalviren.carbon.view.home.pages.me.account.editaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentEditAccountsBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class EditAccountsFragment : SimpleToolbarFragment<FragmentEditAccountsBinding>() {

    // Created from the home controller component on first access when not supplied by the builder
    private var meSubComponent: MeSubComponent? = null
        get() {
            field?.let { return it }
            // The !! throws if the home controller component is not available yet. Storing the
            // result in the field means initDagger and onViewCreated get the same instance instead
            // of two separate graphs.
            return HomeActivity.getHomeControllerComponent()!!
                .createMeSubComponent(MeModule())
                .also { field = it }
        }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentEditAccountsBinding {
        return FragmentEditAccountsBinding.inflate(inflater, container, attachToParent)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 2
    }

    /**
     * The getter never yields null, so this !! cannot fail here; super runs first so the base
     * setup is in place before this fragment is injected.
     */
    override fun initDagger() {
        super.initDagger()
        this.meSubComponent!!
            .createAccountSubComponent(AccountModule())
            .inject(this)
    }

    override fun initNavigationIconRes(): Int {
        // Sets the accessibility label as a side effect, so the back icon and its description are
        // configured together.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.account_edit_accounts)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both children get the same component instance, which this fragment was injected from, so
        // all three share one dependency graph; isInsider(true) marks them as embedded in this
        // screen.
        replaceFragment(R.id.frame_my_accounts, AccountUpdateFragment.Builder()
            .isInsider(true)
            .meSubComponent(meSubComponent)
            .build())

        replaceFragment(R.id.frame_add_accounts, AccountAddFragment.Builder()
            .isInsider(true)
            .meSubComponent(meSubComponent!!)
            .build())
    }

    class Builder : BaseFragment.CoreBuilder<Builder, EditAccountsFragment>() {

        private var meSubComponent: MeSubComponent? = null

        fun meSubComponent(meSubComponent: MeSubComponent?): Builder {
            this.meSubComponent = meSubComponent
            return this
        }

        override fun initClass(): Class<EditAccountsFragment> {
            return EditAccountsFragment::class.java
        }

        /**
         * The field is assigned after the base build; a null from the builder leaves the lazy
         * getter to create the component later.
         */
        override fun build(): EditAccountsFragment {
            return super.build().apply {
                this.meSubComponent = this@Builder.meSubComponent
            }
        }
    }
}
