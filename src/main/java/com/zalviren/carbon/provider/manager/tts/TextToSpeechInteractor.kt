/*
 * Declares the reading-aloud contract. The speak overloads add, one at a time, a queue mode, a
 * nullable Bundle of parameters and a nullable utterance id, and each returns an Int status. init
 * takes a Context, and the remaining methods set language and rate or stop and shut the reader
 * down.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context
import android.os.Bundle
import java.util.Locale

/**
 * Reads captions aloud. Nothing is spoken before [init] has finished.
 */
interface TextToSpeechInteractor {

    fun speak(text: CharSequence): Int

    fun speak(text: CharSequence, queueMode: Int): Int

    fun speak(text: CharSequence, queueMode: Int, params: Bundle?): Int

    fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int

    fun init(context: Context)

    fun setLanguage(locale: Locale)

    fun setSpeechRate(speechRate: Float)

    fun shutdown()

    fun stop()
}
