/*
 * Lists the user's accounts, each with an edit action and a delete action. Delete goes straight to
 * the presenter. Edit opens a dialog with an edit text prefilled from the account's stored detail
 * and type. Input that passes AccountHelper's checks is converted and sent to the presenter as an
 * update. Input that fails shows a toast and reopens the dialog with what was typed. Injection
 * reads the MeSubComponent that the Builder sets, so build must supply one before initDagger runs.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter.AccountUpdateAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class AccountUpdateFragment : AccountListFragment() {

    @Inject
    internal lateinit var accountUpdatePresenter: AccountUpdatePresenter

    override fun initPresenter(): AccountUpdatePresenter {
        return accountUpdatePresenter
    }

    /**
     * The order of the constructor arguments matters: the first listener handles edit and the
     * second handles delete.
     */
    override fun initRecyclerAdapter(): AccountUpdateAdapter {
        return AccountUpdateAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked(item: Account) {
                Logger.d(TAG, "onItemClicked() edit called with: item = [$item]")
                // The dialog starts from AccountHelper's formatting of the saved detail for this
                // account type, not from the raw value.
                checkAlertDialog(item, AccountHelper.getPreFilledText(item.detail, item.typeId))
            }
        }, object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked(item: Account) {
                Logger.d(TAG, "onItemClicked() delete called with: item = [$item]")
                accountUpdatePresenter.deleteAccount(item)
            }
        })
    }

    /**
     * The message, hint and input type all depend on typeId, so each account type gets its own
     * prompt. This method calls itself to reopen the dialog after invalid input.
     */
    private fun checkAlertDialog(account: Account, prefilledText: String) {
        val typeId = account.typeId
        dialogManager.showDialog(AlertDialogBuilder()
            .title(AccountHelper.getDialogTitle())
            .message(AccountHelper.getDialogMessage(typeId))
            .hasEditText(true)
            .editTextHint(AccountHelper.getDialogHint(typeId))
            .editTextPreFilledText(prefilledText)
            .inputTypeEditText(AccountHelper.getInputType(typeId))
            .onEditTextInputPostListener({ input ->
                Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                // The keyboard is hidden before validation, so it closes whether the input is
                // accepted or rejected.
                KeyboardUtils.hideSoftKeyboard(baseActivity)
                // An update is sent only if the input is non-empty, valid for the type, and
                // convertible to a non-null real detail. If any check fails, control falls through
                // to the error path.
                if (TextUtilsFrame.isNotEmpty(input) && AccountHelper.isRealDetailValid(input, typeId)) {
                    val realDetail = AccountHelper.getRealDetail(input, typeId)
                    if (realDetail != null) {
                        accountUpdatePresenter.updateAccount(account, realDetail)
                        // Returning here skips the toast and the reopening, so a successful input
                        // closes the flow.
                        return@onEditTextInputPostListener
                    }
                }
                showToast(R.string.account_add_error)
                // The rejected input, not the original prefill, becomes the new prefill, so the
                // user can correct it instead of retyping.
                checkAlertDialog(account, input)
            })
            .onNeutralClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") }
        )
    }

    override fun initDagger() {
        super.initDagger()
        // Throws if the Builder was given a null component, because nothing here creates one
        // lazily.
        meSubComponent!!
            .createAccountSubComponent(AccountModule())
            .inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        // The cast requires the inherited layout to be FragmentAccountListBinding, which provides
        // the multi-state container.
        return (viewBinding as FragmentAccountListBinding).multiStateFrameLayoutAccountList.apply {
            // -1: no icon for the empty state
            setNoDataIcon(-1)
            setNoDataText(R.string.account_no_account_text)
            setNoDataTintColorResId(R.color.call_to_action)
        }
    }


    class Builder : BaseFragment.CoreBuilder<Builder, AccountUpdateFragment>() {

        private var meSubComponent: MeSubComponent? = null

        fun meSubComponent(meSubComponent: MeSubComponent?): Builder {
            this.meSubComponent = meSubComponent
            return this
        }

        override fun initClass(): Class<AccountUpdateFragment> {
            return AccountUpdateFragment::class.java
        }

        override fun build(): AccountUpdateFragment {
            // Besides passing the component, build turns animation off for this fragment.
            return super.build().apply {
                setMeSubComponent(this@Builder.meSubComponent)
                setAnimationActive(false)
            }
        }
    }
}
