/*
 * Base for a video chat screen whose subclasses supply the join logic, the grid fragment and the
 * internal pages. After the view is created it joins, clears the camera and microphone button
 * states and wires leave and messages. The camera and microphone toggles are wired only once
 * onSessionConnected arrives. The grid built by buildGridFragment sits in initGridContainerId and
 * receives the toggle taps. Pages opened through openFragment go into frame_video_chat_outer and
 * are tracked so back presses reach them first, while the presenter drives the chat badge.
 */
package com.zalviren.carbon.view.videochat.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatBinding
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

abstract class BaseVideoChatFragment<VIEW_TYPE : BaseVideoChatFragmentView, PRESENTER_TYPE : BaseVideoChatPresenter<VIEW_TYPE>> :
    BaseFragment<FragmentVideoChatBinding, VIEW_TYPE, PRESENTER_TYPE>(), BaseVideoChatFragmentView, VideoChatGridOwner {

    /**
     * This holds the page shown in the outer frame. It is cleared once that page stops consuming
     * back presses.
     */
    private var addedFragment: BaseFragment<*, *, *>? = null
    private var addedGridFragment: BaseVideoChatGridFragment<*>? = null

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentVideoChatBinding {
        return FragmentVideoChatBinding.inflate(inflater, container, attachToParent)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.msflVideoChat
    }

    /**
     * This returns an empty list until a grid fragment has been added.
     */
    protected fun getParticipants(): List<VideoChatParticipant> = addedGridFragment?.getParticipants().orEmpty()

    /**
     * HashSet.add returns false for a user already seen, so the first participant per user is
     * kept. For example, [A(u1), B(u1), C(u2)] gives [A, C], and all entries with a null user
     * collapse to the first.
     */
    protected fun getUniqueParticipants(): List<VideoChatParticipant> {
        val all = getParticipants()
        val set = HashSet<Any?>()
        return all.filter { item -> set.add(item.user) }
    }

    /**
     * Each call builds a new grid that replaces the previous one in the container and in
     * addedGridFragment.
     */
    @Synchronized
    override fun addGridFragment(meetingConfiguration: MeetingSessionConfiguration) {
        addedGridFragment = buildGridFragment(meetingConfiguration)
        replaceFragment(initGridContainerId(), addedGridFragment)
    }

    abstract fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        joinVideoChat()
        initViewStates()
        initButtonClicks()
    }

    /**
     * Until this point the camera and microphone buttons have no click listeners set by this
     * class.
     */
    override fun onSessionConnected() {
        initToggleClicks()
    }

    protected abstract fun joinVideoChat()

    /**
     * Both buttons start unselected, and the video and microphone callbacks below flip them later.
     */
    private fun initViewStates() {
        viewBinding.imageVideoChatCameraButton.isSelected = false
        viewBinding.imageVideoChatMicrophoneButton.isSelected = false
    }

    protected open fun initButtonClicks() {
        viewBinding.buttonVideoChatLeave.setOnClickListener { showLeaveDialog() }
        viewBinding.imageVideoChatMessagesButton.setOnClickListener { presenter.executeInternalPageOpening("chat") }
    }

    protected open fun initToggleClicks() {
        viewBinding.imageVideoChatCameraButton.setOnClickListener { addedGridFragment?.toggleVideoSending() }
        viewBinding.imageVideoChatCameraToggle.setOnClickListener { addedGridFragment?.toggleCamera() }
        viewBinding.imageVideoChatMicrophoneButton.setOnClickListener { addedGridFragment?.toggleMicrophone() }
    }

    override fun onVideoStopped() {
        viewBinding.imageVideoChatCameraToggle.visibility = View.INVISIBLE
        viewBinding.imageVideoChatCameraButton.isSelected = false
    }

    override fun onVideoStarted() {
        viewBinding.imageVideoChatCameraToggle.visibility = View.VISIBLE
        viewBinding.imageVideoChatCameraButton.isSelected = true
    }

    override fun onMicrophoneEnabled() {
        viewBinding.imageVideoChatMicrophoneButton.isSelected = true
    }

    override fun onMicrophoneDisabled() {
        viewBinding.imageVideoChatMicrophoneButton.isSelected = false
    }

    override fun onParticipantListUpdated() {}

    override fun initBackStackCountLimitOnBackPress(): Int = 1

    /**
     * The open page gets the press first and keeps it if it consumes it. Otherwise the page is
     * forgotten, and chat pages restart the badge observation that openInternalPage removed. If
     * the base class does not handle the press, the leave dialog is shown. Every path returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        Logger.d(TAG, "onBackPressed() called")

        val safeAddedFragment = addedFragment
        if (safeAddedFragment != null) {
            if (FragmentHelper.checkBackPressed(safeAddedFragment)) {
                return true
            } else {
                addedFragment = null
            }
            if (safeAddedFragment is MessageListToolbarFragment || safeAddedFragment is GroupChatToolbarFragment) {
                presenter.startBadgeUpdateObservation("chat")
            }
        }

        if (!super.onBackPressed()) {
            showLeaveDialog()
        }
        return true
    }

    private fun showLeaveDialog() {
        dialogManager.showDialog(
            AlertDialogBuilder()
                .title(R.string.video_chat_leave_dialog_title)
                .message(R.string.video_chat_leave_dialog_message)
                .onPositiveText(R.string.video_chat_leave)
                .onNegativeText(R.string.video_chat_leave_dialog_cancel)
                .onPositiveClickListener { di, _ ->
                    di.dismiss()
                    // Confirming closes the whole host activity, not just this fragment.
                    baseActivity.finishActivity()
                }
                .onNegativeClickListener { di, _ ->
                    di.dismiss()
                }
        )
    }

    @Synchronized
    protected fun openFragment(inputFragment: BaseFragment<*, *, *>?) {
        // A null argument changes nothing, and the previously tracked page stays.
        if (inputFragment != null) {
            addedFragment = inputFragment
            replaceFragment(R.id.frame_video_chat_outer, inputFragment)
        }
    }

    @Synchronized
    override fun openInternalPage(videoChatObserverType: String) {
        // Badge updates for this type stop and the badge is hidden before the subclass opens the
        // page. onBackPressed restarts the observation when a chat page closes.
        presenter.removeListenerRegistration(videoChatObserverType)
        updateButtonBadge(videoChatObserverType, false)

        initInternalPageForOpening(videoChatObserverType)
    }

    abstract fun initInternalPageForOpening(videoChatObserverType: String)

    @Synchronized
    override fun updateButtonBadge(videoChatObserverType: String, show: Boolean) {
        // Only "chat" maps to a view. For any other type the safe call leaves everything
        // unchanged.
        when (videoChatObserverType) {
            "chat" -> viewBinding.textNotificationBadgeChat
            else -> null
        }?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Subclasses can override this to place the grid in another container.
     */
    open fun initGridContainerId() = R.id.frame_video_chat_container


    /*
        Builder
     */
    abstract class Builder<T : BaseVideoChatFragment<*, *>> : BaseFragment.CoreBuilder<Builder<T>, T>()
}
