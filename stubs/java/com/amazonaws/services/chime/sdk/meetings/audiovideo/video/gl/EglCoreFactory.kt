// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl EglCoreFactory and DefaultEglCoreFactory.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

/**
 * Shares one rendering context among the render views of a session.
 */
interface EglCoreFactory

/**
 * The session's rendering context. Nothing is rendered, so it holds none.
 */
class DefaultEglCoreFactory : EglCoreFactory
