// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/**
 * A view a video tile is bound to.
 */
interface VideoRenderView
