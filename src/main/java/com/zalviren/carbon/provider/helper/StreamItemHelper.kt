/*
 * Turns stream data into actions. handleStreamItem opens a player activity chosen by the item's
 * provider type, and the two type tests decide which player applies. A mapper copies a JSON:API
 * stream record into ProviderData, and another test reports whether one ECDN provider is active.
 * handleStreamItem returns nothing and reports each outcome only through its optional callbacks,
 * so with null callbacks a failure goes unnoticed.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.ProviderData
import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity
import com.zalviren.carbon.view.vod.VodPlayerActivity
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter

object StreamItemHelper {
    @JvmStatic
    @JvmOverloads
    fun handleStreamItem(
        openUriProvider: OpenUriProvider,
        streamItem: StreamItem?,
        onAsyncComplete: OnAsyncSetter<Void>? = null,
        onAsyncException: OnAsyncSetter<Throwable>? = null,
    ) {
        // A null item or an empty stream URL skips both branches and ends at the "wasn't handled"
        // callback. So does a provider type that neither test accepts.
        if (streamItem != null && TextUtilsFrame.isNotEmpty(streamItem.getStreamUrl())) {
            val providerTypeOfStream = streamItem.getProviderTypeOfStream()

            when {
                isAmazonPlayerType(providerTypeOfStream) -> {
                    // Launching needs a current activity that is neither finishing nor destroyed.
                    // Otherwise onAsyncException gets the "activity is not valid" error and
                    // onAsyncComplete is not called.
                    val currentActivity = CarbonApp.getInstance().activityManager.currentActivity
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        AmazonPlayerActivity.Builder()
                            .streamCaller(streamItem.streamCaller)
                            .streamId(streamItem.getStreamId())
                            .isRecording(streamItem.isRecording)
                            .start(currentActivity)

                        onAsyncComplete?.onVoid()
                    } else {
                        onAsyncException?.onObjectResult(RuntimeException("openStreamItem: activity is not valid"))
                    }
                    // Returning here stops the "wasn't handled" callback below from firing as
                    // well.
                    return
                }
                isVodPlayerType(providerTypeOfStream) -> {
                    val currentActivity = CarbonApp.getInstance().activityManager.currentActivity
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        // Unlike the first branch, this builder is given no recording flag.
                        VodPlayerActivity.Builder()
                            .streamCaller(streamItem.streamCaller)
                            .streamId(streamItem.getStreamId())
                            .start(currentActivity)

                        onAsyncComplete?.onVoid()
                    }else {
                        onAsyncException?.onObjectResult(RuntimeException("openStreamItem: activity is not valid"))
                    }
                    return
                }
            }
        }
        onAsyncException?.onObjectResult(RuntimeException("openStreamItem: StreamItem wasn't handled"))
    }

    @JvmStatic
    fun isAmazonPlayerType(providerType: String?): Boolean {
        // Exact, case-sensitive matches against three literals, and null returns false.
        return "rtmp" == providerType
                || "socio" == providerType
                || "streamyard" == providerType
    }

    @JvmStatic
    fun isVodPlayerType(providerType: String?): Boolean {
        // Only this one literal qualifies, so "socio" goes to the other player and "socio_vod"
        // comes here.
        return "socio_vod" == providerType
    }

    @JvmStatic
    fun fromStreamInnerDataJsonApi(streamInnerDataJsonApi: StreamInnerDataJsonApi?): ProviderData? {
        // Null input or an empty id returns null. A non-numeric id makes toLong throw
        // NumberFormatException, which reaches the caller.
        if (streamInnerDataJsonApi != null && TextUtilsFrame.isNotEmpty(streamInnerDataJsonApi.getId())) {
            val providerData = ProviderData()
            providerData.setId(streamInnerDataJsonApi.getId().toLong())
            providerData.setStreamProviderType(streamInnerDataJsonApi.getStreamProviderType())
            providerData.isRecording = streamInnerDataJsonApi.isRecording
            providerData.setUrl(streamInnerDataJsonApi.getUrl())
            providerData.setUrlSecondary(streamInnerDataJsonApi.getUrlSecondary())
            providerData.setCode(streamInnerDataJsonApi.getCode())
            providerData.setWebPlatform(streamInnerDataJsonApi.getWebPlatform())
            providerData.isCcEnabled = streamInnerDataJsonApi.isCcEnabled()
            providerData.setCcProvider(streamInnerDataJsonApi.getCcProvider())
            providerData.setCcData(streamInnerDataJsonApi.getCcData())
            providerData.isTtsEnabled = streamInnerDataJsonApi.isTtsEnabled
            providerData.setCcWidgetTextCode(streamInnerDataJsonApi.getCcWidgetTextCode())
            providerData.setCcWidgetAudioCode(streamInnerDataJsonApi.getCcWidgetAudioCode())
            providerData.setEcdnProvider(streamInnerDataJsonApi.getEcdnProvider())
            providerData.setEcdnEnabled(streamInnerDataJsonApi.getEcdnEnabled())
            providerData.setPlayerUrl(streamInnerDataJsonApi.getPlayerUrl())
            providerData.setTopicUID(streamInnerDataJsonApi.getTopicUID())
            return providerData
        }
        return null
    }

    @JvmStatic
    fun isKollektiveEcdnTypeActive(streamItem: StreamItem?): Boolean {
        // True only for a non-null item with ECDN enabled and a provider type exactly equal to
        // this literal, compared case-sensitively.
        return streamItem != null
                && streamItem.isEcdnEnabled
                && streamItem.getEcdnProviderType() == "kollective"
    }
}
