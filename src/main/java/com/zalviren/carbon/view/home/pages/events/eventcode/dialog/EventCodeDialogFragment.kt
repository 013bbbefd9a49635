/*
 * Shows a dialog where the user types an access code and passes it to a JoinButtonListener. The
 * Builder sets the community flag and the listener directly on the built instance. onViewCreated
 * then wires the views only if a listener is present, and otherwise closes the dialog. The submit
 * button and the keyboard's done action both lead to join, which dismisses the dialog before
 * reporting the upper-cased code.
 */
package com.zalviren.carbon.view.home.pages.events.eventcode.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

class EventCodeDialogFragment : SimpleDialogFragment<FragmentDialogAccessCodeBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {
    /**
     * Picks which description string the dialog shows; false selects the plain access-code text.
     */
    private var isCommunity = false
    private var joinButtonListener: JoinButtonListener? = null

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDialogAccessCodeBinding {
        return FragmentDialogAccessCodeBinding.inflate(inflater, container, attachToParent)
    }

    private fun initViews() {
        (viewBinding as FragmentDialogAccessCodeBinding).textDescription.text = ResourceHelper.getStringById(
            if (this.isCommunity) R.string.access_code_description_with_community else R.string.access_code_description
        )
        (viewBinding as FragmentDialogAccessCodeBinding).btnSubmit.setOnClickListener(View.OnClickListener { v: View? -> join() })
        (viewBinding as FragmentDialogAccessCodeBinding).btnCancel.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        val textInputAccessCode: TextView = (viewBinding as FragmentDialogAccessCodeBinding).textInputAccessCode
        // Enables submit only while the trimmed input is non-empty, so three spaces keep it
        // disabled; until the first edit, the button keeps the state the layout gives it.
        textInputAccessCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                (viewBinding as FragmentDialogAccessCodeBinding).btnSubmit.setEnabled(TextUtilsFrame.isNotEmptyTrimmed(s))
            }
        })

        textInputAccessCode.imeOptions = EditorInfo.IME_ACTION_DONE
        textInputAccessCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_ACTION_UNSPECIFIED is accepted as well as done, which covers Enter from a
                // hardware keyboard; this keyboard path reaches join without the non-empty check
                // that gates the button.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    join()
                    return true
                }
                return false
            }
        })

        // AllCaps upper-cases typed and pasted characters, so entering abc12 hands ABC12 to the
        // listener.
        textInputAccessCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    private fun join() {
        // Dismissal comes first and allows state loss, so closing does not throw when the host has
        // already saved its state.
        dismissAllowingStateLoss()

        val accessCode: String = (viewBinding as FragmentDialogAccessCodeBinding).textInputAccessCode.text.toString()
        try {
            // Any exception from the listener is only logged and not propagated, since the dialog
            // is already dismissed by this point.
            if (joinButtonListener != null) {
                joinButtonListener!!.onJoinClicked(accessCode)
            }
        } catch (exception: Exception) {
            Logger.e(TAG, "join: ", exception)
        }
    }

    protected override fun initDialogStyle(): Int {
        return R.style.CarbonDialogFragmentStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag and the listener are not saved, so an instance the system recreates has no
        // listener to take the code and closes.
        if (joinButtonListener != null) {
            initViews()
        } else {
            dismiss()
        }
    }

    interface JoinButtonListener {
        /**
         * Called when the join button is clicked
         *
         * @param joinCode access code
         */
        fun onJoinClicked(joinCode: String)
    }

    /**
     * Holds the flag and listener until build copies them onto the new fragment's fields; the
     * listener stays null unless joinButtonListener is called, in which case onViewCreated closes
     * the dialog.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, EventCodeDialogFragment>() {
        private var isCommunity = false
        private var joinButtonListener: JoinButtonListener? = null

        /**
         * @param isCommunity flag indicate for public or community
         * @return builder
         */
        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity
            return this
        }

        /**
         * @param joinButtonListener listener to pass the access code to outsider.
         * @return builder
         */
        fun joinButtonListener(joinButtonListener: JoinButtonListener): Builder {
            this.joinButtonListener = joinButtonListener
            return this
        }

        protected override fun initClass(): Class<EventCodeDialogFragment> {
            return EventCodeDialogFragment::class.java
        }

        override fun build(): EventCodeDialogFragment {
            // The !! throws if the base builder returns null.
            val eventCodeDialogFragment: EventCodeDialogFragment = super.build()!!
            eventCodeDialogFragment.isCommunity = this.isCommunity
            eventCodeDialogFragment.joinButtonListener = this.joinButtonListener
            return eventCodeDialogFragment
        }
    }
}
