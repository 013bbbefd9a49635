/*
 * Shows the participants of a Chime video meeting as a horizontally paged grid of tiles, two
 * columns by two rows per page, and links the presenter to the owning screen. Once the view exists
 * and a meeting configuration is set, it asks the presenter to join. Presenter events then either
 * go straight to the VideoChatGridOwner or rebuild the tile list through onAdapterUpdated and
 * applyList. Each tile hosts a child fragment that is swapped into its container through the
 * TileFragmentCallback methods. Microphone and camera access are requested with Dexter before the
 * presenter continues, and the nested Builder sets the configuration and owner on each instance it
 * builds.
 */
package com.zalviren.carbon.view.videochat.base.grid

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatGridBinding
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.adapter.VideoChatDataTransform
import com.zalviren.carbon.view.videochat.base.grid.adapter.VideoChatGridAdapter
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper
import com.hhl.gridpagersnaphelper.GridPagerUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.layoutmanager.spannedgrid.FrameSpannedGridLayoutManager
import com.drarerex.frame.provider.widget.layoutmanager.spannedgrid.SpanSize
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

/**
 * This fragment does the core thing:
 *  join a meeting and send/receive video
 */
abstract class BaseVideoChatGridFragment<T : EglVideoRenderView> :
    BaseListFragment<FragmentVideoChatGridBinding, VideoChatParticipant, RecyclerView, VideoChatGridAdapter<T>, BaseVideoChatGridFragmentView<T>, BaseVideoChatGridPresenter<T>>(),
    BaseVideoChatGridFragmentView<T>, VideoChatGridAdapter.TileFragmentCallback<T> {

    /**
     * The configuration for the meeting. Only join a meeting when we have a valid configuration
     */
    protected lateinit var meetingConfiguration: MeetingSessionConfiguration
    /**
     * Receives the session, video, microphone and participant-list events this fragment forwards.
     * Being lateinit, any of those calls throws if it was never assigned; Builder.build assigns
     * it.
     */
    protected lateinit var videoChatGridOwner: VideoChatGridOwner

    private val spanCount = 2 // rows per page
    private val itemsPerRow = 2 // columns per page
    /**
     * The transform shares the page shape with the snap helper, the layout manager and the
     * adapter, so all of them agree that a page holds spanCount times itemsPerRow tiles. Changing
     * either value here changes every one of them.
     */
    private val videoChatDataTransform: VideoChatDataTransform = VideoChatDataTransform(spanCount, itemsPerRow)
    /**
     * Turns adapter selection into the tile's active-speaker state. The safe call skips a
     * participant whose callback was cleared in onReadyForRemoval.
     */
    private val highlightSelectionCallback: BaseSelectionRecyclerAdapter.SelectionListener<VideoChatParticipant> = object : BaseSelectionRecyclerAdapter.SelectionListener<VideoChatParticipant> {
        override fun onSelectedItem(baseItemType: VideoChatParticipant) {
            baseItemType.videoChatCallback?.onActiveSpeakerStatusChanged(true)
        }

        override fun onUnSelectedItem(baseItemType: VideoChatParticipant) {
            baseItemType.videoChatCallback?.onActiveSpeakerStatusChanged(false)
        }
    }

    /**
     * Passed to the settings dialog when the microphone is denied. Subclasses supply it, and
     * createSettingsActivityResultLauncher returns a launcher of this type.
     */
    abstract val audioPermissionActivityResultCaller: ActivityResultLauncher<Intent>

    /**
     * Camera counterpart of audioPermissionActivityResultCaller, used only when the camera is
     * denied.
     */
    abstract val videoPermissionActivityResultCaller: ActivityResultLauncher<Intent>

    /**
     * Copies the map values while holding the map's monitor, so the caller gets a snapshot it can
     * change freely. The lock only excludes writers that synchronize on the same map.
     */
    override fun getParticipants(): MutableList<VideoChatParticipant> {
        val list = mutableListOf<VideoChatParticipant>()
        synchronized(presenter.participantMap) { presenter.participantMap.values.forEach { list.add(it) } }
        return list
    }

    override fun initRecyclerAdapter(): VideoChatGridAdapter<T> {
        // The adapter gets the page shape and this fragment as its TileFragmentCallback. That is
        // how tile fragments reach onReadyForTransaction and onReadyForRemoval.
        val adapter = VideoChatGridAdapter<T>(viewBinding.recyclerTiles, this, spanCount, itemsPerRow)
        adapter.setSelectionListener(highlightSelectionCallback)
        return adapter
    }

    override fun initBackStackCountLimitOnBackPress(): Int = listadapter.getRealItemCount()

    override fun initBaseView(): BaseVideoChatGridFragmentView<T> = this

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): FragmentVideoChatGridBinding = FragmentVideoChatGridBinding.inflate(inflater, container, attachToParent)

    override fun initItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun initItemAnimator(): RecyclerView.ItemAnimator? = null

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.msflVideoChatNest

    override fun initRecyclerView(): RecyclerView {
        viewBinding.recyclerTiles.run {
            // set snapping support
            GridPagerSnapHelper()
                .setRow(spanCount)
                .setColumn(itemsPerRow)
                .attachToRecyclerView(this)
            // Keeps one page of off-screen tile views (2 × 2 = 4) before RecyclerView recycles
            // them.
            setItemViewCacheSize(getItemPerPage())
            return this
        }
    }

    /**
     * Returning 0 makes initLayoutManager choose horizontal paging, since only 1 selects vertical.
     */
    override fun initLayoutManagerOrientation(): Int = 0

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        val spannedLayoutManager = FrameSpannedGridLayoutManager(
            if (1 == initLayoutManagerOrientation()) FrameSpannedGridLayoutManager.Orientation.VERTICAL else FrameSpannedGridLayoutManager.Orientation.HORIZONTAL,
            spanCount, itemsPerRow
        )

        // Sizes each position by its view type for a page of 2 columns by 2 rows. Type 1 gets 0 by
        // 0 and type 2 gets itemsPerRow by spanCount (2 by 2, a whole page). Type 3 gets
        // itemsPerRow / 2 by spanCount (1 by 2), type 5 gets itemsPerRow by spanCount / 2 (2 by
        // 1), and every other type gets one cell.
        spannedLayoutManager.setSpanSizeLookup(FrameSpannedGridLayoutManager.SpanSizeLookup { position ->
            when (listadapter.getItemViewType(position)) {
                1 -> SpanSize(0, 0)
                2 -> SpanSize(itemsPerRow, spanCount)
                3 -> SpanSize(itemsPerRow / 2, spanCount)
                5 -> SpanSize(itemsPerRow, spanCount / 2)
                else -> SpanSize(1, 1)
            }
        })

        return spannedLayoutManager
    }

    // audio permission check for audio
    override fun checkAudioPermission() {
        // A grant continues the presenter's audio path, and a denial opens the settings dialog
        // with a message naming the app. A rationale request just continues the system prompt
        // without extra UI.
        val audioPermissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                presenter.continueWithAudioPermission()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                val message = ResourceHelper.getStringById(
                    R.string.video_chat_audio_permission_settings_message,
                    ResourceHelper.getStringById(R.string.app_name)
                )
                // The click handler here also ends the activity, so unlike the camera case the
                // call cannot go on without microphone access.
                PermissionHelper.showSettingsDialog(
                    baseActivity,
                    audioPermissionActivityResultCaller,
                    null,
                    message
                ) { dialog, _ ->
                    dialog.dismiss()

                    // finish activity if user doesn't want open permission setting
                    baseActivity.finishActivity()
                }
            }

            override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }

        // With onSameThread, Dexter delivers the listener callbacks on the thread that called
        // check. A Dexter error shows a retry snackbar instead of reaching the listener.
        Dexter.withContext(baseActivity)
            .withPermission(Manifest.permission.RECORD_AUDIO)
            .withListener(audioPermissionListener)
            .withErrorListener {
                showSnackbarError(R.string.please_try_again)
            }
            .onSameThread()
            .check()
    }

    // video permission check for video sending
    override fun checkVideoPermission() {
        // Follows the same flow as checkAudioPermission but for CAMERA. A grant continues the
        // presenter's video path, and the settings dialog's handler only dismisses it, leaving the
        // meeting running.
        val audioPermissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                presenter.continueWithVideoPermission()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                val message = ResourceHelper.getStringById(
                    R.string.video_chat_video_permission_settings_message,
                    ResourceHelper.getStringById(R.string.app_name)
                )
                PermissionHelper.showSettingsDialog(
                    baseActivity,
                    videoPermissionActivityResultCaller,
                    null,
                    message
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            }

            override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }

        Dexter.withContext(baseActivity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(audioPermissionListener)
            .withErrorListener {
                showSnackbarError(R.string.please_try_again)
            }
            .onSameThread()
            .check()
    }

    /**
     * Both result callbacks given to the helper run doOnResult, so it fires whichever one the
     * helper reports. The caller defaults to this fragment.
     */
    fun createSettingsActivityResultLauncher(
        caller: ActivityResultCaller = this, doOnResult: () -> Unit
    ): ActivityResultLauncher<Intent> {
        return ActivityResultHelper.getActivityResultLauncher(caller, object : OnAsyncSetter<ActivityResult>() {
            override fun onObjectResult(input: ActivityResult) {
                doOnResult()
            }
        }, object : OnAsyncSetter<ActivityResult>() {
            override fun onObjectResult(result: ActivityResult) {
                doOnResult()
            }
        })
    }

    override fun toggleVideoSending() = presenter.toggleVideoSending()

    override fun toggleCamera() = presenter.toggleCamera()

    override fun toggleMicrophone() = presenter.toggleMicrophone()

    @Synchronized
    protected fun getIndicatorSize(itemCount: Int): Int {
        val itemPerPage = getItemPerPage()
        var size = itemCount / itemPerPage
        if (itemCount % itemPerPage != 0) size++
        return size
    }

    // size of item per page
    @Synchronized
    protected fun getItemPerPage(): Int = itemsPerRow * spanCount

    // shows the page indicator only when there is more than one page
    @Synchronized
    protected fun checkIndicator(itemCount: Int): Boolean {
        Logger.d(TAG, "checkIndicator() called with: itemCount = $itemCount")
        // Returns true only when the indicator's visibility actually flips, for example going from
        // 4 items (one page, GONE) to 5 (two pages, VISIBLE). The indicator is rebound to the grid
        // and its column count on every multi-page call, and any exception is logged and reported
        // as no change.
        val indicator = viewBinding.circlePageIndicator
        try {
            val currentVisibility = indicator.visibility
            val newVisibility: Int = if (getIndicatorSize(itemCount) > 1) {
                indicator.run {
                    setRecyclerView(viewBinding.recyclerTiles)
                    setPageColumn(itemsPerRow)
                    notifyDataSetChanged()
                }
                View.VISIBLE
            } else View.GONE
            val shouldVisible = newVisibility != currentVisibility
            if (shouldVisible) indicator.visibility = newVisibility
            return shouldVisible
        } catch (e: Exception) {
            Logger.e(TAG, "checkIndicator: ", e)
        }
        return false
    }

    override fun onStart() {
        // Paired with onDestroyView, which turns keep-screen-on off again.
        super.onStart()
        // controls keep screen on which helps to keep screen on if user inside the video conference otherwise turns to false
        WindowHelper.enableKeepScreenOn(baseActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The isInitialized check avoids UninitializedPropertyAccessException on an instance whose
        // configuration was never set; in that case no join happens.
        super.onViewCreated(view, savedInstanceState)
        // Make sure we are ready to join a Chime meeting
        if (::meetingConfiguration.isInitialized) presenter.joinVideoChat(meetingConfiguration)
    }

    override fun initVideoChat(audioVideo: AudioVideoFacade) {
        // The facade is not used here; the call only switches the layout to its content state.
        onContentState()
    }

    /**
     * A function's purpose is that after meeting we are destroying and we need to control keep screen on
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WindowHelper.controlKeepScreenOn(baseActivity, false)
    }

    override fun onBackPressed(): Boolean {
        // The load state is shown whatever super returned.
        val onBackPressed = super.onBackPressed()
        onLoadState()
        return onBackPressed
    }

    /**
     * A function's purpose is to scroll to top and reset circle indicator
     */
    override fun scrollToTop() {
        super.scrollToTop()
        viewBinding.circlePageIndicator.setCurrentItem(0)
    }

    /**
     * These forward presenter events unchanged to the owner, so they need videoChatGridOwner to be
     * set first.
     */
    override fun onSessionConnected() = videoChatGridOwner.onSessionConnected()

    override fun onVideoStarted() = videoChatGridOwner.onVideoStarted()

    override fun onVideoStopped() = videoChatGridOwner.onVideoStopped()

    override fun onMicrophoneEnabled() = videoChatGridOwner.onMicrophoneEnabled()

    override fun onMicrophoneDisabled() = videoChatGridOwner.onMicrophoneDisabled()

    override fun onParticipantListUpdated() = videoChatGridOwner.onParticipantListUpdated()

    override fun onParticipantHighlighted(participant: VideoChatParticipant) = listadapter.updateSelection(participant, true)

    // Inserts screen-share dummies, pads the list to full pages and pushes it to the adapter
    @SuppressLint("WrongThread")
    @Synchronized
    protected fun onAdapterUpdated(participantList: ArrayList<VideoChatParticipant>, scrollToTop: Boolean) {
        Logger.d(TAG, "onAdapterUpdated() called with: participantList = $participantList, scrollToTop = $scrollToTop")
        // The caller's list is changed in place, since it is sorted and gets dummies inserted. An
        // empty list pushes nothing to the adapter; itemCount stays 0, which gives 0 pages and
        // hides the indicator.
        var itemCount = participantList.size
        if (itemCount > 0) {
            // Ordered by attendee id, so tiles keep their positions between calls and a join or
            // leave moves only the tiles after it.
            participantList.sortBy { it.attendeeId }

            // the bound grows while dummies are inserted
            var index = 0
            // Each content-active participant gets a screen-share dummy right after it, and
            // itemCount grows so the loop still reaches the end. For example, [A sharing, B]
            // becomes [A, dummy, B] with itemCount 3, and the dummy itself is visited next.
            while (index < itemCount) {
                val videoChatParticipant = participantList[index]
                Logger.d(TAG, "onAdapterUpdated: attendeeId: ${videoChatParticipant.attendeeId}, externalUserId: ${videoChatParticipant.attendeeInfo?.externalUserId}, order: $index ")
                if (videoChatParticipant.isContentActive) {
                    val dummy = videoChatDataTransform.getDummy(index + 1)
                    dummy.setScreenShareDummy(true)
                    participantList.add(index + 1, dummy)
                    itemCount++
                }
                index++
            }

            // this method makes sure that size of data will be equal to page size
            val finalList = ArrayList(
                GridPagerUtils.transformAndFillEmptyData(videoChatDataTransform, participantList)
            )
            // itemCount now counts padded entries, so the indicator sees the full page count.
            itemCount = finalList.size
            Logger.d(TAG, "onAdapterUpdated() called participantSize: $itemCount")

            // With scrollToTop the whole list is replaced at once; otherwise applyList changes
            // only the positions that differ. A failing scroll is logged and the list is still
            // set.
            if (scrollToTop) {
                try {
                    scrollToTop()
                } catch (e: Exception) {
                    Logger.e(TAG, "onAdapterUpdated: ", e)
                }
                //quicker using of set data
                fillItemList(finalList)
            } else {
                applyList(finalList, 0)
            }
        }

        // notifyAdapter runs only when checkIndicator reports that the indicator's visibility
        // changed.
        if (checkIndicator(itemCount)) notifyAdapter()
    }

    // syncs the adapter with the result list, retrying and finally resetting on mismatch
    @Synchronized
    private fun applyList(resultList: ArrayList<VideoChatParticipant>, retryCount: Int) {
        Logger.d(TAG, "applyList() called with: resultList = $resultList, retryCount = $retryCount")
        var isMissingItemExist: Boolean

        // The first pass walks the result by position. An adapter item with a different attendeeId
        // is replaced, an empty position gets an insert, and matching items stay untouched.
        val resultItemCount = resultList.size
        val pinMap: MutableMap<Int, Int> = HashMap()
        // we need to update all current items
        var j = 0
        while (j < resultItemCount) {
            val videoChatParticipant = resultList[j]
            val adapterItem = listadapter.getItemAtPosition(j)
            if (adapterItem != null) {
                isMissingItemExist = adapterItem.attendeeId != videoChatParticipant.attendeeId
                if (isMissingItemExist) {
                    listadapter.updateItem(j, videoChatParticipant)
                }
            } else {
                listadapter.insertItem(videoChatParticipant, j)
            }

            // positions of active share content
            if (videoChatParticipant.isContentActive) {
                pinMap.put(j, 3)
            }
            j++
        }
        val i = j
        // Removal always targets position i, the first index past the result list, and the loop
        // ends once itemCount is no longer above i.
        while (i < itemCount) {
            // we need to remove non-existing ones
            val removed = listadapter.removeItem(i)
            Logger.d(TAG, "onAdapterUpdated() index: $i isRemoved: $removed")
        }

        // is there any mis-matching information
        // e.g:
        // old: [a,b,c]
        // new: [c,b,a]
        // is same size but has different id in positions
        isMissingItemExist = false
        // The second pass re-checks every position, and a null or differing item marks a mismatch.
        // The flag from the first pass is discarded.
        for (k in 0 until resultItemCount) {
            val videoChatParticipant = resultList[k]
            val adapterItem = listadapter.getItemAtPosition(k)
            if (adapterItem != null && adapterItem.attendeeId == videoChatParticipant.attendeeId) continue else {
                isMissingItemExist = true
                break
            }
        }

        // if there is missing id in adapter then we need to sync again
        if (isMissingItemExist) if (retryCount < 5) applyList(resultList, retryCount + 1) else {

            //should reset current state and re-add latest data
            fillItemList(resultList)
        }
    }

    @Synchronized
    override fun onParticipantUpdated(
        audioVideo: AudioVideoFacade, participant: VideoChatParticipant, participantList: ArrayList<VideoChatParticipant>, isRemoved: Boolean
    ) {
        Logger.d(TAG, "onParticipantUpdated() called with: audioVideo = $audioVideo, participant = $participant, isRemoved = $isRemoved")
        // updateItem's result tells whether the content-active state changed. A refill with scroll
        // to top happens only for a participant that is not being removed, whose content flag did
        // not change and who is sharing content. Removals and all other updates go through
        // applyList.
        val contentActiveChanged = updateItem(participant, isRemoved)
        onAdapterUpdated(participantList, !isRemoved && !contentActiveChanged && participant.isContentActive)
    }

    // view created for participant
    @Synchronized
    override fun onReadyForTransaction(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>) {
        Logger.d(TAG, "onReadyForTransaction() called with: layoutId = $layoutId, participant = $participant, fragment = ${fragment.hashCode()}")

        try {
            // The post defers the swap to the grid's message queue. By then the fragment view or
            // the tile container may be gone, and either case skips the replace. The try covers
            // only scheduling, since the posted block runs later.
            viewBinding.recyclerTiles.post {
                // replace only if the tile container is still in the view hierarchy
                view?.let { rootView ->
                    val safeFragmentView = rootView.findViewById<View?>(layoutId)
                    if (safeFragmentView == null) {
                        Logger.d(TAG, "onReadyForTransaction() called with: safeFragmentView = $safeFragmentView")
                    } else {
                        replaceFragment(layoutId, fragment, false, true)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "onReadyForTransaction: ", e)
        }
    }

    @Synchronized
    override fun onReadyForRemoval(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>) {
        Logger.i(TAG, "TileFragmentCallback::onReadyForRemoval(layoutId: $layoutId, participant: $participant, fragment: ${fragment.hashCode()})")
        // Clearing the callback first makes highlightSelectionCallback skip this participant once
        // its tile is removed.
        participant.setVideoChatCallback(null)
        removeFragment(fragment)
    }

    // Class implementation-specific parameters
    /**
     * The class builder
     *
     * @param <T> onward casting
     */
    abstract class Builder<T : BaseVideoChatGridFragment<*>?> : BaseFragment.CoreBuilder<Builder<T>, T>() {

        /**
         * The configuration for the meeting. Only join a meeting when we have a valid configuration
         */
        private lateinit var meetingConfiguration: MeetingSessionConfiguration
        /**
         * Like meetingConfiguration, this must be set before build, because reading either
         * lateinit there throws otherwise.
         */
        private lateinit var videoChatGridOwner: VideoChatGridOwner

        /**
         * @param meetingConfiguration the meeting configuration
         * @return the builder instance
         */
        fun meetingConfiguration(meetingConfiguration: MeetingSessionConfiguration): Builder<T> {
            this.meetingConfiguration = meetingConfiguration
            return this
        }

        fun videoChatGridOwner(videoChatGridOwner: VideoChatGridOwner): Builder<T> {
            this.videoChatGridOwner = videoChatGridOwner
            return this
        }

        override fun build(): T {
            isInsider(true)

            // The cast lets the builder assign the protected lateinit fields; the result is then
            // cast back to T without a check.
            val fragment = super.build() as BaseVideoChatGridFragment<*>
            fragment.meetingConfiguration = meetingConfiguration
            fragment.videoChatGridOwner = videoChatGridOwner
            return fragment as T
        }
    }
}
