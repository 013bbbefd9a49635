/*
 * Wraps an Android TextToSpeech engine so callers can speak, stop and tune it without checking
 * engine state. init must run first: it builds the engine, and the engine's callback sets
 * isTtsReady and a 1.1 speech rate on success. Until then every speak overload returns
 * TextToSpeech.ERROR, and setLanguage, setSpeechRate and stop do nothing.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import java.util.Locale

class TextToSpeechManager : TextToSpeechInteractor {
    private var textToSpeech: TextToSpeech? = null
    /**
     * Set only by the init callback, and only on SUCCESS, so a failed status leaves it false.
     */
    private var isTtsReady = false

    override fun speak(text: CharSequence): Int {
        // QUEUE_ADD puts the new utterance behind those already queued instead of cutting them
        // off.
        return speak(text, TextToSpeech.QUEUE_ADD)
    }

    override fun speak(text: CharSequence, queueMode: Int): Int {
        return speak(text, queueMode, null)
    }

    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?): Int {
        return speak(text, queueMode, params, null)
    }

    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int {
        // Every speak overload ends here, so this is the one readiness check for speech.
        return if (isTtsReady && textToSpeech != null)
            textToSpeech!!.speak(text, queueMode, params, utteranceId)
        else
            TextToSpeech.ERROR
    }

    override fun init(context: Context) {
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // The TTS engine has been successfully initialized
                isTtsReady = true
                // This runs after the flag is set, which lets setSpeechRate pass its own readiness
                // guard.
                setSpeechRate(1.1f)
            }
        }
    }

    override fun setLanguage(locale: Locale) {
        if (isTtsReady && textToSpeech != null)
            textToSpeech!!.setLanguage(locale)
    }

    override fun setSpeechRate(speechRate: Float) {
        if (isTtsReady && textToSpeech != null)
            textToSpeech!!.setSpeechRate(speechRate)
    }

    override fun shutdown() {
        if (textToSpeech != null)
            textToSpeech!!.shutdown()
    }

    override fun stop() {
        if (isTtsReady && textToSpeech != null)
            textToSpeech!!.stop()
    }

}
