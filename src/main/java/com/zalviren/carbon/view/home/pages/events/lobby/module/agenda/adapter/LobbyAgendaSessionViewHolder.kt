/*
 * Binds one session row of the lobby agenda. The adapter calls onBindSessionViewHolder, which runs
 * onBind first and then setupSessionInfoTexts. onBind fills tracks, the lead speaker, stream
 * buttons, join state and the ended or active background. setupSessionInfoTexts then writes the
 * name, the start and end times in the given timezone, and the plain text overview. Clicks on the
 * row, the live stream frame, the recording frame and the add icon are attached by the adapter
 * when the holder is created, not here.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.MiniSpeaker
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag.LobbyAgendaSessionTrackAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

@StabilityInferred(parameters = 0)
open class LobbyAgendaSessionViewHolder(itemView: View) :
    BaseLobbyChildListViewHolder<Session>(itemView) {

    val linearLobbySession: LinearLayout = itemView.findViewById(R.id.linear_lobby_session)
    val textStartTime: TextView = itemView.findViewById(R.id.text_start_time)
    val textEndTime: TextView = itemView.findViewById(R.id.text_end_time)
    val textSessionName: TextView = itemView.findViewById(R.id.text_session_name)
    val textSessionInfo: TextView = itemView.findViewById(R.id.text_session_info)

    val constraintTracks: ConstraintLayout = itemView.findViewById(R.id.constraint_tracks)
    val recyclerTracks: RecyclerView = itemView.findViewById(R.id.recycler_tracks)
    val frameTracksMore: FrameLayout = itemView.findViewById(R.id.frame_tracks_more)

    val linearSpeaker: LinearLayout = itemView.findViewById(R.id.linear_speaker)
    val imageSpeaker: ImageView = itemView.findViewById(R.id.image_speaker)
    val textSpeakerName: TextView = itemView.findViewById(R.id.text_speaker_name)
    val frameSpeakersMore: FrameLayout = itemView.findViewById(R.id.frame_speakers_more)

    /**
     * The add icon and progressBarJoin swap places in onBind while a join is in progress.
     */
    val imageSessionAdd: ImageView = itemView.findViewById(R.id.image_session_add)
    val progressBarJoin: ProgressBar = itemView.findViewById(R.id.progress_bar_join)

    val frameViewRecording: FrameLayout = itemView.findViewById(R.id.frame_view_recording)
    val frameJoinLiveStream: FrameLayout = itemView.findViewById(R.id.frame_join_live_stream)
    /**
     * Container for both stream frames; it is hidden as a whole when SessionHelper reports that no
     * stream button applies.
     */
    val linearStreamButtons: LinearLayout = itemView.findViewById(R.id.linear_lobby_session_stream_buttons)

    override fun onBind(item: Session?) {
        // On null, nothing is reset, so a recycled row keeps the previous session's content.
        if (item == null) {
            Logger.e(TAG, "LobbyItemViewHolder.onBind() called with null item.")
            return
        }

        setupCategoryList(item)

        setupSpeakerView(item.miniSpeakers)

        // handle stream functionality
        val shouldShowStreamButtons = SessionHelper.handleStreamButtons(item,frameJoinLiveStream,frameViewRecording)
        linearStreamButtons.visibility = if (shouldShowStreamButtons) View.VISIBLE else View.GONE

        //handle join
        if(item.isJoining){
            // INVISIBLE rather than GONE keeps the space of both views, so the row does not shift
            // while the spinner replaces the add icon.
            progressBarJoin.visibility = View.VISIBLE
            imageSessionAdd.visibility = View.INVISIBLE
        }else{
            progressBarJoin.visibility = View.INVISIBLE
            imageSessionAdd.visibility = View.VISIBLE
        }

        val sessionExchange = item.sessionExchange
        // A missing sessionExchange counts as not joined.
        val isJoined = sessionExchange?.isAttending == true
        imageSessionAdd.isSelected = isJoined
        // The accessibility label follows the selected state: unjoin for a joined session, join
        // otherwise.
        imageSessionAdd.contentDescription = ResourceHelper.getStringById(if(isJoined) R.string.accessibility_unjoin else R.string.accessibility_join)

        // Handle session end time
        if(item.endTime < ChatHelper.getNowForChat()){
            linearLobbySession.background = ResourceHelper.getDrawable(R.drawable.bg_lobby_session_ended)
        }else{
            linearLobbySession.background = ResourceHelper.getDrawable(R.drawable.bg_lobby_session)
        }

    }

    private fun setupCategoryList(item: Session) {
        val isCategoryViewVisible: Boolean
        // Null tracks are treated as an empty list, which hides the whole track area.
        val trackList: List<Track> = item.tracks ?: arrayListOf()

        if (ListUtils.isListNotEmpty(trackList)) {
            // A new layout manager and track adapter are created on every bind.
            val layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerTracks.layoutManager = layoutManager

            val adapter = LobbyAgendaSessionTrackAdapter()
            // at most three tracks are shown, the rest is hinted by the "more" view
            val sortedList = trackList.sortedBy { it.orderValue }.take(3)
            adapter.swapItems(ArrayList(sortedList))
            recyclerTracks.adapter = adapter
            // The check uses the full list, not the trimmed one, so in the example above five
            // tracks make the more view visible.
            if (ListUtils.getSize(trackList) > 3) {
                frameTracksMore.visibility = View.VISIBLE
            } else {
                frameTracksMore.visibility = View.GONE
            }
            isCategoryViewVisible = true
        } else {
            isCategoryViewVisible = false
        }

        constraintTracks.visibility =
            if (isCategoryViewVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setupSessionInfoTexts(session: Session?, timezone: String?) {
        // A null session leaves every text as it was.
        if (session == null) return

        textSessionName.text = session.name

        // Start and end use the same "h:mm aaa" pattern and the timezone passed in by the adapter.
        val sessionStartText =
            DateHelper.getDateAsString(session.startTime, "h:mm aaa", timezone)
        textStartTime.text = sessionStartText

        val sessionEndText = DateHelper.getDateAsString(session.endTime, "h:mm aaa", timezone)
        textEndTime.text = sessionEndText

        // The overview is parsed as HTML and reduced to plain text; if nothing is left, the info
        // line is hidden.
        val overview = TextUtilsFrame.fromHtml(session.overview).toString()
        if (TextUtilsFrame.isNotEmpty(overview)) {
            textSessionInfo.visibility = View.VISIBLE
            textSessionInfo.text = overview
        } else {
            textSessionInfo.visibility = View.GONE
        }
    }

    fun onBindSessionViewHolder(session: Session?, timezone: String?) {
        // Runs onBind before the texts. For a null session both steps return early, so nothing in
        // the row changes.
        this.onBind(session)
        setupSessionInfoTexts(session, timezone)
    }

    fun setupSpeakerView(speakerList: List<MiniSpeaker>) {
        // Only the speaker with the lowest orderValue is shown. For example, with order values 2
        // and 0, the speaker with 0 is shown and the more view appears because the list holds two.
        val speaker = speakerList.minByOrNull { it.orderValue }

        if (speaker != null) {

            textSpeakerName.text = speaker.name

            val context: Context = imageSpeaker.context
            // The image carries the speaker's alt text and decorative flag for accessibility, with
            // a placeholder drawable until the picture loads.
            AccessibilityHelper.loadImageWithAltText(
                context,
                imageSpeaker,
                AccessibilityImageUrlHolder(speaker.pictureUrl, speaker.pictureAltText, speaker.pictureIsDecorative),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                GlideProvider.getRoundedCornerWithBorderRequestOption()
            )

            linearSpeaker.visibility = View.VISIBLE

            if (speakerList.size > 1) {
                frameSpeakersMore.visibility = View.VISIBLE
            } else {
                frameSpeakersMore.visibility = View.GONE
            }
        } else {
            // An empty speaker list hides the whole speaker area, including the more view inside
            // linearSpeaker's section.
            linearSpeaker.visibility = View.GONE
        }

    }

}
