/*
 * Shows a reminder picker dialog with fifteen, thirty and sixty minute buttons plus a no-reminder
 * button, and reports the chosen ReminderOption to a listener. The nested Builder copies the
 * offered options, the listener and the current option onto the fragment. onViewCreated then hides
 * the timed buttons that are not offered, checks the current option and routes every click through
 * executeClick. On Android 12 and later, a timed choice made without exact-alarm permission is
 * parked in selectedReminderOption while the system settings screen is opened, and the launcher
 * callback resumes or resets the choice. continueWithReminderOption locks the buttons and reports
 * the choice after a 500 ms delay.
 */
package com.zalviren.carbon.view.home.pages.events.reminder.dialog

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogReminderBinding
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.widget.ReminderButton
import com.drarerex.frame.extension.gone
import com.drarerex.frame.extension.visible
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

class SessionReminderDialogFragment : SimpleDialogFragment<FragmentDialogReminderBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {

    /**
     * Options to show. When this is null at view creation, a warning is logged and the dialog
     * dismisses itself. It is set by Builder.build and can be restored by willSaveVariables.
     */
    private var reminderOptions: List<ReminderOption>? = null
    private var reminderSelectionListener: ReminderSelectionListener? = null
    /**
     * The option checked when the dialog opens. If it is non-null the dialog is cancelable, and
     * picking it again dismisses immediately.
     */
    private var currentReminderOption: ReminderOption? = null
    /**
     * The timed option held while the user visits the exact-alarm settings screen. The launcher
     * callback reads it on return.
     */
    private var selectedReminderOption: ReminderOption? = null

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentDialogReminderBinding.inflate(inflater, container, attachToParent)

    /**
     * Runs when the user returns from settings. If an option is parked, it checks the permission
     * again and either proceeds with that option or unchecks every button. If no option is parked,
     * nothing happens.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    val launcherAlarmSettings: ActivityResultLauncher<Intent> =
        ActivityResultHelper.getActivityResultLauncher(this, null, {
            if (selectedReminderOption != null) {
                if (checkAlarmPermissions()) {
                    continueWithReminderOption(selectedReminderOption!!)
                } else {
                    clearAll()
                }
            }
        })

    /**
     * Available only on Android 12 and later; it asks AlarmManager whether exact alarms can be
     * scheduled.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun checkAlarmPermissions() =
        (requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .canScheduleExactAlarms()

    /**
     * Only unchecks the buttons. Their enabled state is untouched, so the user can pick again.
     */
    private fun clearAll() {
        viewBinding.btnFifteenMinutes.setChecked(false)
        viewBinding.btnThirtyMinutes.setChecked(false)
        viewBinding.btnSixtyMinutes.setChecked(false)
        viewBinding.btnNoReminder.setChecked(false)
    }

    private fun continueWithReminderOption(reminderOption: ReminderOption) {
        disableAll()

        // Dismisses at once when the same option is picked again. Execution continues, so the
        // timer below still delivers the option to the listener.
        if (currentReminderOption == reminderOption) {
            dismissAllowingStateLoss()
        }
        // Unchecks every button except the chosen one. For example, choosing THIRTY_MIN unchecks
        // the fifteen, sixty and no-reminder buttons and leaves the thirty button as it is.
        if (reminderOption != ReminderOption.FIFTEEN_MIN) {
            viewBinding.btnFifteenMinutes.setChecked(false)
        }
        if (reminderOption != ReminderOption.THIRTY_MIN) {
            viewBinding.btnThirtyMinutes.setChecked(false)
        }
        if (reminderOption != ReminderOption.SIXTY_MIN) {
            viewBinding.btnSixtyMinutes.setChecked(false)
        }
        if (reminderOption != ReminderOption.NO_REMINDER) {
            viewBinding.btnNoReminder.setChecked(false)
        }

        // Deliver the selection after a short delay
        addDisposable(
            Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameCompletableObserver() {
                    // Fires on the main thread 500 ms after the click, then dismisses and notifies
                    // the listener.
                    override fun onComplete() {
                        super.onComplete()
                        retrieveReminderOption(reminderOption)
                    }
                })
        )
    }

    /**
     * Disabling the buttons blocks further clicks during the 500 ms wait before delivery.
     */
    private fun disableAll() {
        viewBinding.btnFifteenMinutes.isEnabled = false
        viewBinding.btnThirtyMinutes.isEnabled = false
        viewBinding.btnSixtyMinutes.isEnabled = false
        viewBinding.btnNoReminder.isEnabled = false
    }

    /**
     * NO_REMINDER and devices below Android 12 skip the permission check. A timed option on
     * Android 12 or later without exact-alarm permission is parked and the prompt is shown instead
     * of proceeding.
     */
    private fun executeClick(reminderOption: ReminderOption) {
        if (reminderOption != ReminderOption.NO_REMINDER) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!checkAlarmPermissions()) {
                    selectedReminderOption = reminderOption
                    showAlarmPermissionRequestDialog()
                    return
                }
            }
        }
        continueWithReminderOption(reminderOption)
    }

    /**
     * A hidden button uses gone, so it takes no space in the layout.
     */
    private fun initButton(button: ReminderButton, exist: Boolean) {
        if (exist) button.visible()
        else button.gone()
    }

    private fun initViews(options: List<ReminderOption>, currentOption: ReminderOption?) {
        val btnFifteenMinutes = viewBinding.btnFifteenMinutes
        val btnThirtyMinutes = viewBinding.btnThirtyMinutes
        val btnSixtyMinutes = viewBinding.btnSixtyMinutes
        val btnNoReminder = viewBinding.btnNoReminder

        // Only the timed buttons depend on options. The no-reminder button is never hidden here.
        initButton(btnFifteenMinutes, options.contains(ReminderOption.FIFTEEN_MIN))
        initButton(btnThirtyMinutes, options.contains(ReminderOption.THIRTY_MIN))
        initButton(btnSixtyMinutes, options.contains(ReminderOption.SIXTY_MIN))

        btnFifteenMinutes.setOnClickListener {
            executeClick(ReminderOption.FIFTEEN_MIN)
        }
        btnThirtyMinutes.setOnClickListener {
            executeClick(ReminderOption.THIRTY_MIN)
        }
        btnSixtyMinutes.setOnClickListener {
            executeClick(ReminderOption.SIXTY_MIN)
        }
        btnNoReminder.setOnClickListener {
            executeClick(ReminderOption.NO_REMINDER)
        }

        // Back and outside-touch dismissal are allowed only when a current option exists.
        // Otherwise the user must pick one.
        if (currentOption != null) {
            when (currentOption) {
                ReminderOption.FIFTEEN_MIN -> btnFifteenMinutes.setChecked(true)
                ReminderOption.THIRTY_MIN -> btnThirtyMinutes.setChecked(true)
                ReminderOption.SIXTY_MIN -> btnSixtyMinutes.setChecked(true)
                ReminderOption.NO_REMINDER -> btnNoReminder.setChecked(true)
                else -> {}
            }
            isCancelable = true
        } else {
            isCancelable = false
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun showAlarmPermissionRequestDialog() {
        // The prompt is non-cancelable, so it can only be closed through its two buttons.
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        // The title and message are string resources formatted with the app name.
        builder.setTitle(ResourceHelper.getStringById(R.string.reminder_permission_title, ResourceHelper.getStringById(R.string.app_name)))
        builder.setMessage(ResourceHelper.getStringById(R.string.reminder_permission_message, ResourceHelper.getStringById(R.string.app_name)))
        // Opens the exact-alarm settings screen through launcherAlarmSettings. The result is
        // handled in that launcher's callback.
        builder.setPositiveButton(ResourceHelper.getStringById(com.drarerex.frame.R.string.go_to_settings)) { dialog, _ ->
            dialog.dismiss()
            val alarmIntent = Intent()
            alarmIntent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            launcherAlarmSettings.launch(alarmIntent)
        }
        // Cancel unchecks all buttons. selectedReminderOption keeps the parked value.
        builder.setNegativeButton(com.drarerex.frame.R.string.cancel) { _, _ ->
            clearAll()
        }

        builder.show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // reminderOptions comes from the Builder or from restored state. Without it there is
        // nothing to show.
        if (reminderOptions != null) {
            initViews(reminderOptions!!, currentReminderOption)
        } else {
            Logger.w(TAG, "onViewCreated: reminderOptions is null")
            dismiss()
        }
    }

    /**
     * Dismisses before notifying. Any exception thrown by the listener is logged rather than
     * rethrown.
     */
    fun retrieveReminderOption(reminderOption: ReminderOption) {
        dismissAllowingStateLoss()
        try {
            reminderSelectionListener?.onReminderSelect(reminderOption)
        } catch (e: Exception) {
            Logger.e(TAG, "retrieveReminderOption: ", e)
        }
    }

    /**
     * Adds reminderOptions to the saved variables. The setter below rebuilds the field from the
     * restored value.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val arr = super.willSaveVariables()
        arr.add(VariableHolder(reminderOptions, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                // Restore only when every saved item is a ReminderOption
                if (input is List<*>) {
                    // Copies only the items that are ReminderOption instances, so the count can be
                    // compared with the saved list.
                    val newResult = mutableListOf<ReminderOption>()
                    for(item in input) {
                        if (item is ReminderOption) {
                            newResult.add(item)
                        }
                    }
                    // For example, a restored list of 3 items where one is not a ReminderOption
                    // gives a size of 2, which differs from 3. The field becomes null, and
                    // onViewCreated then dismisses the dialog. A non-list input leaves the field
                    // unchanged.
                    this@SessionReminderDialogFragment.reminderOptions = if (newResult.size != input.size)
                        null
                    else
                        newResult
                }
            }
        }))
        return arr
    }

    /**
     * Receives the final choice after the dialog has been dismissed.
     */
    interface ReminderSelectionListener {
        fun onReminderSelect(reminderOption: ReminderOption)
    }

    /**
     * Collects the dialog arguments and applies them to the fragment that the base builder
     * creates.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, SessionReminderDialogFragment>() {
        override fun initClass(): Class<SessionReminderDialogFragment> = SessionReminderDialogFragment::class.java
        private var reminderOptions: List<ReminderOption>? = null
        private var reminderSelectionListener: ReminderSelectionListener? = null
        private var currentReminderOption: ReminderOption? = null

        /**
         * The timed buttons shown are exactly the FIFTEEN_MIN, THIRTY_MIN and SIXTY_MIN entries in
         * this list.
         */
        fun setReminderOptions(reminderOptions: List<ReminderOption>): Builder {
            this.reminderOptions = reminderOptions
            return this
        }

        fun reminderSelectionListener(reminderSelectionListener: ReminderSelectionListener): Builder {
            this.reminderSelectionListener = reminderSelectionListener
            return this
        }

        /**
         * Setting this marks the matching button as checked and makes the dialog cancelable.
         */
        fun currentReminderOption(reminderOption: ReminderOption): Builder {
            currentReminderOption = reminderOption
            return this
        }

        /**
         * Copies the three collected values onto the instance from super.build(). Any value that
         * was never set stays null on the fragment.
         */
        override fun build(): SessionReminderDialogFragment {
            val fragment = super.build()
            fragment.reminderOptions = reminderOptions
            fragment.reminderSelectionListener = reminderSelectionListener
            fragment.currentReminderOption = currentReminderOption
            return fragment
        }
    }
}
