/*
 * Shows the user's own profile page with a toolbar menu, an edit-mode toggle and an embedded
 * account list. The presenter is injected through a MeSubComponent that is built once and cached,
 * and that same component is passed to the settings, account-edit and account-list fragments. It
 * stays null until initDagger has run, so any of those builders used earlier would receive null.
 * updateProfileView fills the avatar and text fields and attaches or removes the account list
 * fragment depending on whether the profile has accounts. The edit menu item and openEditMode flip
 * a flag that swaps the menu icon and shows or hides the edit links.
 */
package com.zalviren.carbon.view.home.pages.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.databinding.FragmentMeBinding
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment
import com.zalviren.carbon.view.welcome.info.UserInfoFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class MeToolbarFragment : BaseToolbarFragment<FragmentMeBinding, MeToolbarView, MeToolbarPresenter>(), MeToolbarView {

    /**
     * Changed only in updateEditMode; openEditMode checks it so that it can turn edit mode on but
     * never off.
     */
    private var isEditMode: Boolean = false

    @Inject
    internal lateinit var presenterMe: MeToolbarPresenter
    private var meSubComponent: MeSubComponent? = null

    /**
     * Tag of the embedded AccountListFragment, kept so it can later be removed by tag; empty while
     * none is attached.
     */
    private var accountListFragmentTag = ""
    /**
     * Stops updateProfileView from replacing the account list on every update, and sets the
     * back-press limit.
     */
    private var isAccountListFragmentAdded: Boolean = false

    override fun initBaseView(): MeToolbarView = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * presenterMe is lateinit and set only by inject in initDagger, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    override fun initPresenter(): MeToolbarPresenter = presenterMe

    /**
     * The limit is 1 while the embedded account list fragment is attached and 0 otherwise, so it
     * tracks isAccountListFragmentAdded.
     */
    override fun initBackStackCountLimitOnBackPress(): Int = if (isAccountListFragmentAdded) 1 else 0

    override fun initDagger() {
        super.initDagger()

        // Builds or reuses the cached sub component and fills presenterMe.
        getMeSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutMe

    override fun initToolbarMenuResId(): Int = R.menu.menu_me

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.me_title)

    fun onAccountActionClick() {
        Logger.d(TAG, "onAccountActionClick() called")
        addFragment(R.id.frame_me_outer, EditAccountsFragment.Builder().meSubComponent(meSubComponent).build())
    }

    /**
     * Opens the same form, with the same formMode(2), as onSummaryActionClick; unlike the account
     * screens, no sub component is passed.
     */
    fun onInfoEditActionClicked() {
        addFragment(R.id.frame_me_outer, UserInfoFragment.Builder()
                .formMode(2)
                .build())
    }

    /**
     * Returns true for the two items handled here; any other id is passed to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                Logger.d(TAG, "onMenuItemClick: action_settings has been clicked")

                addFragment(R.id.frame_me_outer, SettingsFragment.Builder()
                        .parentBaseContainerId(R.id.frame_me_outer)
                        .meSubComponent(meSubComponent)
                        .build())
                return true
            }
            R.id.action_edit -> {
                Logger.d(TAG, "onMenuItemClick: action_edit has been clicked")

                updateEditMode(item)
                return true
            }
            else -> return super.onMenuItemClick(item)
        }
    }

    /**
     * The lock is on the fragment instance. From false it becomes true, shows ic_done and both
     * edit links; the next call restores ic_edit and hides them.
     */
    @Synchronized
    private fun updateEditMode(item: MenuItem) {
        Logger.d(TAG, "updateEditMode() called with: item = [$item]")
        isEditMode = !isEditMode
        item.setIcon(if (isEditMode) R.drawable.ic_done else R.drawable.ic_edit)
        viewBinding.textEditInfo.visibility = if (isEditMode) View.VISIBLE else View.GONE
        viewBinding.textEditAccountList.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    fun onSummaryActionClick() {
        addFragment(R.id.frame_me_outer, UserInfoFragment.Builder()
                .formMode(2)
                .build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info-edit and add-summary links open the same form, and both account links open the
        // account editor.
        viewBinding.textEditInfo.setOnClickListener { onInfoEditActionClicked() }
        viewBinding.textAddSummaryAction.setOnClickListener { onSummaryActionClick() }
        viewBinding.textEditAccountList.setOnClickListener { onAccountActionClick() }
        viewBinding.textAddAccountAction.setOnClickListener { onAccountActionClick() }
    }

    override fun openEditMode() {
        // If the toolbar, its menu or the item is missing, or edit mode is already on, nothing
        // changes.
        val menuItem = toolbar?.menu?.findItem(R.id.action_edit)
        if (menuItem != null && !isEditMode) {
            updateEditMode(menuItem)
        }
    }

    fun scrollToTop() {
        try {
            // post defers the scroll to the view's message queue; the outer catch covers the post
            // call, the inner catch covers the deferred scroll, and both only log.
            viewBinding.nestedScrollMe.post {
                try {
                    viewBinding.nestedScrollMe.scrollTo(0, 0)
                } catch (e: Exception) {
                    Logger.e(TAG, "scrollToTop: run: ", e)
                }
            }

        } catch (e: Exception) {
            Logger.e(TAG, "scrollToTop: ", e)
        }
    }

    override fun updateProfileView(profile: Profile) {
        Logger.d(TAG, "updateProfileView() called with: profile = [$profile]")

        // Crops the avatar to a circle and shows the placeholder avatar while the image loads.
        val requestOptions = arrayOf<RequestOptions>(RequestOptions.circleCropTransform()
                , RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar))
        GlideProvider.loadUrl(baseActivity, profile.pictureUrl, viewBinding.imageAvatar
                , *requestOptions)

        TextUtilsFrame.setTextByVisibility(profile.fullName, viewBinding.textFullName)
        TextUtilsFrame.setTextByVisibility(profile.title, viewBinding.textTitle)
        TextUtilsFrame.setTextByVisibility(profile.company, viewBinding.textCompany)
        TextUtilsFrame.setTextByVisibility(profile.placeAddress, viewBinding.textLocation)

        // Exactly one of the bio text and the add-summary action is visible; an empty bio also
        // clears the old text.
        val bio = profile.bio
        if (TextUtilsFrame.isNotEmpty(bio)) {
            viewBinding.textSummary.text = bio
            viewBinding.textSummary.visibility = View.VISIBLE
            viewBinding.textAddSummaryAction.visibility = View.GONE
        } else {
            viewBinding.textSummary.text = ""
            viewBinding.textSummary.visibility = View.GONE
            viewBinding.textAddSummaryAction.visibility = View.VISIBLE
        }

        // With 2 accounts on first load, the list fragment is attached and its tag kept; a later
        // update with accounts only resets visibility; a profile with 0 accounts removes it by
        // tag, resets the flag and shows the add-account action.
        if (ListUtils.isListNotEmpty(profile.accounts)) {
            viewBinding.frameAccountListFragment.visibility = View.VISIBLE
            viewBinding.textAddAccountAction.visibility = View.GONE
            if (!isAccountListFragmentAdded) {
                isAccountListFragmentAdded = true

                val fragment = AccountListFragment.Builder()
                        .isInsider(true)
                        .meSubComponent(meSubComponent)
                        .build()
                // The tag is taken from the same fragment instance being attached, so the later
                // removeFragmentByTag finds it.
                accountListFragmentTag = BaseActivity.getFragmentTag(fragment)
                replaceFragment(R.id.frame_account_list_fragment, fragment)
            }
        } else {
            if (isAccountListFragmentAdded) {
                isAccountListFragmentAdded = false
                // Removal goes through childFragmentManager using the tag stored when the fragment
                // was attached.
                FragmentHelper.removeFragmentByTag(childFragmentManager, accountListFragmentTag)
                accountListFragmentTag = ""
            }
            viewBinding.frameAccountListFragment.visibility = View.GONE
            viewBinding.textAddAccountAction.visibility = View.VISIBLE
        }
    }

    // Creates the sub component lazily and caches it
    private fun getMeSubComponent(): MeSubComponent {
        val current = meSubComponent
        if (current != null) {
            return current
        }

        // A new MeModule is built here, but caching means this runs only once while meSubComponent
        // stays non-null.
        val component = getHomeControllerComponent().createMeSubComponent(MeModule())
        meSubComponent = component
        // If the factory returns null, the null is stored first and then `!!` throws, so the next
        // call tries to build the component again.
        return component!!
    }

    private fun getHomeControllerComponent(): HomeControllerComponent {
        return HomeActivity.getHomeControllerComponent()
    }

    @Synchronized
    private fun updateSettingsBadge(enableBadge: Boolean) {
        Logger.d(TAG, "updateSettingsBadge() called with: enableBadge = [" + enableBadge + "]")
        toolbar?.menu?.findItem(R.id.action_settings)?.icon?.setTint(if (enableBadge) ResourceHelper.getColorIntById(R.color.call_to_action) else ResourceHelper.getColorIntById(R.color.color_accent))
    }

    /**
     * Supplies the fragment class to the shared CoreBuilder, which builds MeToolbarFragment
     * instances.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MeToolbarFragment>() {

        override fun initClass(): Class<MeToolbarFragment> {
            return MeToolbarFragment::class.java
        }
    }
}
