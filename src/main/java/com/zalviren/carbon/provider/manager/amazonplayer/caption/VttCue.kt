/*
 * Wraps a Media3 WebVTT cue with an id. Two cues are equal when their id, start time and end time
 * match, and cue text is ignored. hashCode uses only the start time, which keeps equal cues
 * hashing alike.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.webvtt.WebvttCueInfo

@OptIn(UnstableApi::class)
data class VttCue(val id: Long, val webVttCueInfo: WebvttCueInfo) {
    override fun equals(other: Any?) =
        (other is VttCue)
                && (other.id == id)
                && (other.webVttCueInfo.startTimeUs == webVttCueInfo.startTimeUs)
                && (other.webVttCueInfo.endTimeUs == webVttCueInfo.endTimeUs)

    override fun hashCode() = webVttCueInfo.startTimeUs.hashCode()
}
