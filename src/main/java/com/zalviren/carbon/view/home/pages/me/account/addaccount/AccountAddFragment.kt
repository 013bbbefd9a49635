/*
 * Lists account types and adds an account of the chosen type from text the user enters in a
 * dialog. A tap on a type opens showAddDialog with an empty field. Accepted input goes to the
 * presenter's addAccount, while rejected input shows an error toast and reopens the dialog with
 * the same text. Dagger injection goes through an account subcomponent made from a MeSubComponent,
 * which either the Builder supplies or HomeActivity's controller component creates.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper.getDialogHint
import com.zalviren.carbon.provider.helper.AccountHelper.getDialogMessage
import com.zalviren.carbon.provider.helper.AccountHelper.getDialogTitle
import com.zalviren.carbon.provider.helper.AccountHelper.getInputType
import com.zalviren.carbon.provider.helper.AccountHelper.getRealDetail
import com.zalviren.carbon.provider.helper.AccountHelper.isRealDetailValid
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter.AccountAddAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The account types the user can add. A tap asks for the account's detail in a text-input dialog
 * and adds it; the user's own list shows it once stored.
 */
class AccountAddFragment :
    BaseListFragment<FragmentAccountListBinding, Account, RecyclerView, AccountAddAdapter, AccountAddView, AccountAddPresenter>(),
    AccountAddView {

    /**
     * initPresenter returns this field, so it needs initDagger to have run first, or the lateinit
     * read throws.
     */
    @Inject
    internal lateinit var presenterAccountAdd: AccountAddPresenter

    /**
     * Null until supplied by Builder or lazily created in getMeSubComponent.
     */
    private var meSubComponent: MeSubComponent? = null

    override fun initBaseView(): AccountAddView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAccountListBinding {
        return FragmentAccountListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): AccountAddPresenter {
        return presenterAccountAdd
    }

    override fun initRecyclerAdapter(): AccountAddAdapter {
        return AccountAddAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked(item: Account) {
                Logger.d(TAG, "onItemClicked() called with: item = [$item]")
                // Every first dialog for a type starts empty; only the retry path in showAddDialog
                // prefills it.
                showAddDialog(item.typeId, "")
            }
        })
    }

    /**
     * Shows the input dialog for one account type. Invalid input reopens the dialog with what was
     * typed, so the user stays in this loop until the input is accepted or the dialog is
     * dismissed.
     */
    private fun showAddDialog(typeId: Int, prefilledText: String) {
        // The title is the same for every type, while the message, hint and keyboard input type
        // follow typeId.
        dialogManager.showDialog(AlertDialogBuilder()
            .title(getDialogTitle())
            .message(getDialogMessage(typeId))
            .hasEditText(true)
            .editTextHint(getDialogHint(typeId))
            .editTextPreFilledText(prefilledText)
            .inputTypeEditText(getInputType(typeId))
            .onEditTextInputPostListener({ input ->
                Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                // The keyboard is hidden before either outcome, so it is already down for the
                // toast and for a reopened dialog.
                KeyboardUtils.hideSoftKeyboard(baseActivity)
                // Input is accepted only when it is non-empty, passes isRealDetailValid for the
                // type, and getRealDetail turns it into a non-null value; failing any one of these
                // steps falls through to the error.
                if (TextUtilsFrame.isNotEmpty(input) && isRealDetailValid(input, typeId)) {
                    val realDetail = getRealDetail(input, typeId)
                    if (realDetail != null) {
                        // The return skips the toast and the reopen below, so a success ends the
                        // loop.
                        presenterAccountAdd.addAccount(typeId, realDetail)
                        return@onEditTextInputPostListener
                    }
                }
                showToast(R.string.account_add_error)
                // Reopening with the typed input lets the user correct it instead of retyping it;
                // each round shows a new dialog through dialogManager.
                showAddDialog(typeId, input)
            })
            .onNeutralClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") }
        )
    }

    /**
     * Returns the cached subcomponent, or creates one from HomeActivity's controller component and
     * keeps it, so repeated calls share one instance.
     */
    private fun getMeSubComponent(): MeSubComponent {
        return meSubComponent ?: HomeActivity.getHomeControllerComponent()
            .createMeSubComponent(MeModule())
            .also { meSubComponent = it }
    }

    /**
     * After the base setup, each call makes a new account subcomponent from the me subcomponent,
     * and that subcomponent injects this fragment.
     */
    override fun initDagger() {
        super.initDagger()
        getMeSubComponent()
            .createAccountSubComponent(AccountModule())
            .inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutAccountList
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerAccountList
    }

    /**
     * The class keeps no saved variables, so a recreated fragment starts with meSubComponent null
     * and builds its own through getMeSubComponent.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AccountAddFragment>() {
        private var meSubComponent: MeSubComponent? = null

        /**
         * Null is allowed and leaves the fragment to create its own component.
         */
        fun meSubComponent(meSubComponent: MeSubComponent?): Builder {
            this.meSubComponent = meSubComponent
            return this
        }

        override fun initClass(): Class<AccountAddFragment> {
            return AccountAddFragment::class.java
        }

        /**
         * The base build runs first; the held subcomponent is then set on the instance it returns.
         */
        override fun build(): AccountAddFragment {
            return super.build().apply {
                this.meSubComponent = this@Builder.meSubComponent
            }
        }
    }
}
