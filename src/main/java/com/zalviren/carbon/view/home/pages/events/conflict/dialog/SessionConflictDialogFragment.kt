/*
 * Shows a dialog that lists conflicting sessions under a title and a description, with a Done
 * button. Builder collects the list, time zone and texts, and copies them onto the fragment's
 * fields after super.build() returns the instance. onViewCreated then fills the views from those
 * fields, or closes the dialog when no list was set. The time zone goes to SessionConflictAdapter,
 * which formats every row. Done closes the dialog through a timer that is handed to addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogSessionConflictBinding
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.provider.widget.SessionConflictItemDecoration
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter.SessionConflictAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

/**
 * The framework's base dialog view and presenter types are used unchanged, so all behaviour here
 * lies in view setup and the builder.
 */
class SessionConflictDialogFragment : SimpleDialogFragment<FragmentDialogSessionConflictBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {

    /**
     * Only Builder.build() sets this field, and onViewCreated reads null as a reason to close the
     * dialog.
     */
    private var sessionList: ArrayList<ConflictedSession>? = null
    /**
     * The adapter uses this to format row times, and it stays empty when setTimezone is never
     * called on the builder.
     */
    private var timeZone: String = ""
    private var dialogTitle: String? = null
    private var dialogDescription: String? = null

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentDialogSessionConflictBinding {
        return FragmentDialogSessionConflictBinding.inflate(inflater, container, attachToParent)
    }

    // Dismisses the dialog after a short delay
    private fun executeDoneClick() {
        // The subscription goes to the base class's disposable tracking, and the timer fires on
        // the main thread because dismiss() works on the fragment's UI.
        addDisposable(
            Completable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameCompletableObserver() {
                    override fun onComplete() {
                        // The base observer's completion handling runs before the dialog closes.
                        super.onComplete()
                        dismiss()
                    }
                }))
    }

    private fun initSessionList(sessionList: ArrayList<ConflictedSession>) {
        // The zone is fixed when the adapter is created, so the same zone applies to every row.
        val adapter = SessionConflictAdapter(timeZone)
        adapter.swapItems(sessionList)

        val divider = ResourceHelper.getDrawable(R.drawable.bg_session_conflict_recycler_divider_item)
        // The divider drawable is wrapped in the project's item decoration, which is added to the
        // list before the adapter is set.
        val itemDecoration = SessionConflictItemDecoration(divider)

        with(viewBinding.recyclerSessionList) {
            addItemDecoration(itemDecoration)
            setAdapter(adapter)
        }
    }

    private fun initViews() {
        // Only called with a session list; without one onViewCreated closes the dialog instead.
        sessionList?.let {
            initSessionList(it)
        }

        viewBinding.apply {
            // A null title or description sets the text to null, which leaves that view empty.
            title.text = dialogTitle
            description.text = dialogDescription
        }

        viewBinding.btnDone.setOnClickListener {
            executeDoneClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The builder's values are not saved, so an instance the system recreates has no list,
        // title or description to show and closes.
        if (sessionList != null) {
            initViews()
        } else {
            dismiss()
        }
    }

    /**
     * Each setter returns the builder for chaining, and build() takes the fragment from
     * CoreBuilder's build() and then assigns the collected values to it.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, SessionConflictDialogFragment>() {

        private var sessionList: ArrayList<ConflictedSession>? = null
        private var timezone: String = ""
        private var title: String? = null
        private var description: String? = null

        fun setSessionList(sessionList: ArrayList<ConflictedSession>) = apply { this.sessionList = sessionList }
        fun setTimezone(timeZone: String) = apply { this.timezone = timeZone }
        fun setTitle(title: String) = apply { this.title = title }
        fun setDescription(description: String) = apply { this.description = description }

        override fun initClass(): Class<SessionConflictDialogFragment> {
            return SessionConflictDialogFragment::class.java
        }

        override fun build(): SessionConflictDialogFragment {
            val fragment = super.build()
            // Without setSessionList this stays null, so the dialog closes as soon as its view is
            // created.
            fragment.sessionList = sessionList
            fragment.timeZone = timezone
            fragment.dialogTitle = title
            fragment.dialogDescription = description
            return fragment
        }
    }
}
