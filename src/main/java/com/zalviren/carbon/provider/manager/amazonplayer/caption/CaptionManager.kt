/*
 * Fetches WebVTT-style caption cues for a player, from a live server-sent-event stream or from a
 * VOD endpoint, and every 500 ms on the main thread picks the cue that matches the playback
 * position so it can be shown and spoken. Incoming messages are offered to a PublishProcessor,
 * collected into 500 ms batches on a single-thread executor, parsed into VttCue objects and merged
 * into a shared map keyed by id. The reading loop copies that map, searches the copy and, for live
 * streams, removes the cues it has shown. Fetching and reading start and stop separately, each
 * through its own CompositeDisposable nested in a parent that closeCaptionInstance clears before
 * it shuts down the executor. No cue is returned until setStartOffsetValid(true) is called, and
 * the companion object stores caption and TTS language keys in shared preferences and trims
 * caption text to its last blocks or lines.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import androidx.preference.PreferenceManager
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.CaptionMessage
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.jsonapi.VttContentJsonApi
import com.zalviren.carbon.model.request.CaptionContentRequest
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.network.service.VodService
import com.zalviren.carbon.view.player.BasePlayerView
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ThreadHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.FileDownloader
import com.drarerex.frame.provider.utils.FileUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The type parameter is the player view that receives the start, success, error and stop actions.
 * isLiveStream chooses between the SSE source with a linear search and the endpoint source with a
 * binary search. path is the SSE URL, and vodServiceSingle is needed only for the endpoint fetch.
 */
@OptIn(UnstableApi::class)
class CaptionManager<T : BasePlayerView> @JvmOverloads constructor(private var languageKey: String,
                                         private val isLiveStream: Boolean = true,
                                         private var path: String = "",
                                         private val vodServiceSingle: Single<VodService>? = null) : CaptionInteractor<T> {

    private val TAG: String = "CaptionManager"

    /**
     * One thread, so batching, parsing and merging of fetched captions run one at a time and in
     * order. It backs the scheduler built in startCaptionFetching and is shut down in
     * closeCaptionInstance.
     */
    private val computeMessageExecutorService: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * Stays null until setPlayerView is called; while it is null, the actions passed to
     * runOnUiThread are null.
     */
    private var playerView: T? = null
    /**
     * Updated from each message's nextIdentifier when that value is above zero.
     */
    private var lastFetchedCaptionId: Long? = null
    /**
     * Set only after a successful endpoint fetch. startCaptionFetching skips a VOD refetch while
     * this equals languageKey.
     */
    private var lastFetchedLanguageKey: String? = null
    /**
     * Gate checked by getAndHandleVttCue: while it is false, no cue is looked up and reading ticks
     * produce nothing.
     */
    private var isStartOffsetValid: Boolean = false
    /**
     * Id of the last cue handed to the reader. The binary search uses it so the same cue is not
     * returned on consecutive ticks.
     */
    var lastReadCaptionId: Long? = null
        private set

    /**
     * Supplies the stream id, parent type and URL for the endpoint fetch. setStreamItem ignores
     * null, so the last non-null item is kept.
     */
    private var streamItem: StreamItem? = null

    /**
     * Sent as a Bearer Authorization header when the SSE connection opens. Only non-null values
     * replace it.
     */
    private var sseToken: String? = null
    /**
     * The current SSE connection. initSse closes and replaces it, and stopCaptionFetching closes
     * it and sets it to null.
     */
    private var sse: ServerSentEvent? = null

    /**
     * Receives the full joined caption text on each reading tick that finds a cue.
     */
    var methodUpdateCaption: ((captionText: String) -> Unit)? = null
    /**
     * Receives only the last caption block of that text, as cut by splitAndGetLastCaption.
     */
    var methodSpeak: ((captionText: String) -> Unit)? = null

    /**
     * Parent that holds the write and read composites and every delayed UI action from
     * runOnUiThread; clearing it disposes all of them.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the fetching pipeline and the endpoint request; stopCaptionFetching clears it.
     */
    private val writeCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the 500 ms reading interval; stopCaptionReading clears it.
     */
    private val readCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Shared cue store kept in insertion order. Fetching adds to it, and reading copies it and,
     * for live streams, removes shown cues. Every change goes through the synchronized
     * handleHashMapManipulation.
     */
    private val linkedHashMapCaptions: LinkedHashMap<Long, VttCue> = LinkedHashMap()

    /**
     * Nesting the two composites lets one clear in closeCaptionInstance dispose both. After that,
     * RxJava treats the child composites as disposed, and anything added to them later is disposed
     * at once.
     */
    init {
        addDisposable(writeCompositeDisposable)
        addDisposable(readCompositeDisposable)
    }

    override fun setPlayerView(playerView: T) {
        this.playerView = playerView
    }

    /**
     * Any exception from the add is logged and swallowed; the other add and clear helpers below
     * follow the same pattern.
     */
    private fun addDisposable(disposable: Disposable){
        try {
            compositeDisposable.add(disposable)
        }catch (ex: Exception){
            Logger.e(TAG, "addDisposable: ", ex)
        }
    }

    private fun addDisposableToReading(disposable: Disposable){
        try {
            readCompositeDisposable.add(disposable)
        }catch (ex: Exception){
            Logger.e(TAG, "addDisposableToReading: ", ex)
        }
    }

    private fun addDisposableToWriting(disposable: Disposable){
        try {
            writeCompositeDisposable.add(disposable)
        }catch (ex: Exception){
            Logger.e(TAG, "addDisposableToWriting: ", ex)
        }
    }

    /**
     * Disposes everything in the parent, including the nested read and write composites.
     */
    private fun clearDisposable(){
        try {
            compositeDisposable.clear()
        }catch (ex: Exception){
            Logger.e(TAG, "clearDisposable: ", ex)
        }
    }

    private fun clearDisposableFromReading(){
        try {
            readCompositeDisposable.clear()
        }catch (ex: Exception){
            Logger.e(TAG, "clearDisposableFromReading: ", ex)
        }
    }

    private fun clearDisposableFromWriting(){
        try {
            writeCompositeDisposable.clear()
        }catch (ex: Exception){
            Logger.e(TAG, "clearDisposableFromWriting: ", ex)
        }
    }

    /**
     * Parses a chunk of cue text into VttCues keyed by id. Blocks are separated by blank lines,
     * and a block is kept only when its first line is a number and WebvttCueParser.parseCue
     * accepts it. Example: "WEBVTT\n\n12\n00:00:01.000 --> 00:00:02.000\nHi" yields one entry with
     * id 12, because the "WEBVTT" block has no numeric first line. Null input gives an empty map,
     * and a repeated id keeps the later block.
     */
    @Synchronized
    @Throws(IOException::class)
    private fun convertTextToVttCue(inputVttText: String?): LinkedHashMap<Long, VttCue> {
        val linkedHashMap = LinkedHashMap<Long, VttCue>()
        var vttCue: VttCue?
        inputVttText?.let {
            // Without the collapse, a run of three newlines would leave a block starting with
            // "\n". Its first line would be empty, getCueId would return null, and the cue would
            // be dropped.
            val cueTextList = it
                    .replace("\n\n\n", "\n\n")
                    .split("\n\n")
                    .filter { text ->
                        TextUtilsFrame.isNotEmpty(text)
                    }
            cueTextList.forEach { cueText ->
                val cueId = getCueId(cueText)
                if (cueId != null) {
                    // The whole block, id line included, is passed as bytes with no style blocks.
                    // A null result means the block is not a valid cue, and it is skipped.
                    val webvttCueInfo = WebvttCueParser.parseCue(
                            ParsableByteArray(cueText.toByteArray()), emptyList())
                    if (webvttCueInfo != null) {
                        vttCue = VttCue(cueId, webvttCueInfo)
                        if (vttCue != null) linkedHashMap[cueId] = vttCue!!
                    }
                }
            }
        }
        return linkedHashMap
    }

    /**
     * Downloads a caption file into the app cache directory, named after the URL's last path
     * segment without its query, and emits the file's text. An existing file with that name is
     * reused as the download target. The work runs on the computation scheduler and the result
     * arrives on the main thread; a null from FileDownloader becomes a NullPointerException error.
     */
    @Synchronized
    private fun downloadCaptionContent(url: String): Single<String> {
        return Single.create { emitter: SingleEmitter<File> ->
            val lastPath = FileUtils.getLastPathComponentWithoutQuery(url)
            val newFile = File(CarbonApp.getInstance().cacheDir.absolutePath, lastPath)
            if (!newFile.exists()) {
                newFile.createNewFile()
            }
            emitter.onSuccess(newFile)
        }
                .flatMap { newFile: File ->
                    val file = FileDownloader.downloadFile(url, newFile)
                    if (file != null) {
                        Single.just(file)
                    } else {
                        Single.error<File>(NullPointerException("File couldn't be downloaded"))
                    }
                }
                .flatMap { vttFile: File ->
                    Single.just(FileUtils.readTextFromFile(vttFile))
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Recursive binary search over the cues in map order, so that order has to ascend by start
     * time. The position is multiplied by 1000 and checked against each cue's inclusive range
     * startTimeUs..endTimeUs. It returns the index and cue on a hit, or (null, null) when no cue
     * covers the position or the hit is the last cue read. Example: for cues spanning 0–2000000,
     * 2000000–4000000 and 4000000–6000000, position 3000 becomes 3000000 and matches index 1.
     */
    @Synchronized
    private fun findVttCueBinarySearch(inputArrayList: ArrayList<VttCue>,
                                       inputPosition: Long, start: Int, end: Int)
            : Pair<Int?, VttCue?> {
        // Termination condition: start index greater than end index
        if (start > end) {
            return Pair(null, null)
        }
        val inputPositionMillis: Long = inputPosition * 1000
        // Find the index of the middle element
        val mid = (start + end) / 2

        val vttCue = inputArrayList[mid]

        val startMicroSecond = vttCue.webVttCueInfo.startTimeUs
        val endMicroSecond = vttCue.webVttCueInfo.endTimeUs

        return if (inputPositionMillis in startMicroSecond..endMicroSecond) {    // If the element is present at the middle itself
            // The cue that was read last is not returned again
            if (vttCue.id != lastReadCaptionId) Pair(mid, vttCue) else Pair(null, null)
        } else if (inputPositionMillis >= startMicroSecond) {    // If element is greater, ignore left half
            findVttCueBinarySearch(inputArrayList, inputPosition, mid + 1, end)
        } else {    // If element is smaller, ignore right half
            findVttCueBinarySearch(inputArrayList, inputPosition, start, mid - 1)
        }
    }

    /**
     * Linear pass used for live streams. It stops at the first cue whose range contains the scaled
     * position. Otherwise it keeps the last cue that starts at or before that position, so a
     * position in a gap after a cue still returns that cue. It returns null for an empty map or
     * when every cue starts later.
     */
    @Synchronized
    private fun findVttCueIteration(stepLinkedHashMap: LinkedHashMap<Long, VttCue>,
                                    inputPosition: Long): VttCue? {
        val inputPositionMillis: Long = inputPosition * 1000
        var lastVttCue: VttCue? = null
        for (element in stepLinkedHashMap.entries) {
            val vttCue = element.value
            val startMicroSecond = vttCue.webVttCueInfo.startTimeUs
            val endMicroSecond = vttCue.webVttCueInfo.endTimeUs
            if (inputPositionMillis in startMicroSecond..endMicroSecond) {
                lastVttCue = vttCue
                break
            } else if (inputPositionMillis >= startMicroSecond) {
                lastVttCue = vttCue
            }
        }
        return lastVttCue
    }

    /**
     * Called on each reading tick. It returns a new cue whose text joins up to ten earlier cues
     * with the found cue, or null. It searches a copy, so the removals it makes for live streams
     * do not disturb its own iteration. For live streams, the found cue and any cue with an id up
     * to ten below it are deleted from the shared map, so later ticks skip them.
     */
    @Synchronized
    private fun getAndHandleVttCue(inputPosition: Long): VttCue? {
        var lastVttCue: VttCue? = null
        if (isStartOffsetValid()) {
            val linkedHashMapCaptionsCopy = LinkedHashMap<Long, VttCue>()
            linkedHashMapCaptionsCopy.putAll(linkedHashMapCaptions)
            var indexMid = 0
            // Live maps are searched linearly and use cue ids for the look-back; VOD maps use
            // binary search and list positions.
            if (isLiveStream) {
                lastVttCue = findVttCueIteration(linkedHashMapCaptionsCopy, inputPosition)
            } else {
                val searchedResult = findVttCueBinarySearch(
                        ArrayList(linkedHashMapCaptionsCopy.values),
                        inputPosition,
                        0,
                        linkedHashMapCaptionsCopy.size - 1)
                // indexMid stays 0 when nothing is found; it is read only when a cue was found.
                indexMid = searchedResult.first ?: 0
                lastVttCue = searchedResult.second
            }
            if (lastVttCue != null) {
                if (isLiveStream) {
                    handleHashMapManipulation(false, lastVttCue)
                }
                val id = lastVttCue.id
                // Recorded before the text is built, so the next binary search skips this cue.
                lastReadCaptionId = id
                var captionLastText = ""
                if (isLiveStream){
                    val tenCueBackward: Long = 10
                    for (element in linkedHashMapCaptionsCopy.values) {
                        val cueId = element.id
                        val text = element.webVttCueInfo.cue.text?.toString() ?: ""
                        // Example: a found id of 25 takes ids 15 through 24 in map order. Each of
                        // those cues is also removed from the shared map, even when its text is
                        // empty.
                        if (cueId < id && id - cueId <= tenCueBackward) {
                            if (TextUtilsFrame.isNotEmpty(text)) captionLastText += "\n\n$text"
                            handleHashMapManipulation(false, element)
                        }
                    }
                } else {
                    val tenCuesBackward = 10
                    val arrayList = ArrayList(linkedHashMapCaptionsCopy.values)
                    // Example: indexMid 3 takes indices 0, 1 and 2; indexMid 15 takes indices 5
                    // through 14.
                    for (i in max(indexMid - tenCuesBackward, 0) until indexMid) {
                        val cue = arrayList[i].webVttCueInfo.cue.text?.toString() ?: ""
                        if (TextUtilsFrame.isNotEmpty(cue)) {
                            captionLastText += "\n\n$cue"
                        }
                    }
                }

                // Every part is prefixed with a blank-line separator, so the result starts with
                // "\n\n" and splitAndGetLastNCaption can split it back into blocks.
                captionLastText += "\n\n" + (lastVttCue.webVttCueInfo.cue.text?.toString() ?: "")

                val webVttCueInfo = lastVttCue.webVttCueInfo
                val androidMediaCue = Cue.Builder()
                        .setText(captionLastText)
                        .build()
                // Returns a new cue with the joined text but the original id and times; the stored
                // cue is left as it was.
                lastVttCue = VttCue(id,
                        WebvttCueInfo(androidMediaCue,
                                webVttCueInfo.startTimeUs,
                                webVttCueInfo.endTimeUs))
            }
        }
        return lastVttCue
    }

    /**
     * Asks the VOD service for one stream's captions in languageKey, then resolves the answer.
     * dataType "content" uses the inline text and "url" downloads it; any other type, a missing
     * value or a missing document ends in an error. The text is wrapped in a "final_result"
     * CaptionMessage and serialized to JSON, the same shape pushCaptionMessage parses from SSE
     * messages.
     */
    private fun getVodCaptionContent(inputVodServiceSingle: Single<VodService>,
                                     eventId: Long, streamId: Long,
                                     streamableType: String, streamUrl: String): Single<String> {
        return inputVodServiceSingle
                .flatMap { vodService: VodService ->
                    vodService
                            .getVodCaptionContent(eventId,
                                    CaptionContentRequest(streamableType, streamId, streamUrl, languageKey))
                            .singleOrError()
                }
                .flatMap { data: CarbonObjectDocument<VttContentJsonApi> ->
                    val attribute = data.get()
                    if (attribute != null) {
                        when (attribute.getDataType()) {
                            "content" -> {
                                attribute.getContent()?.let {
                                    Single.just(it)
                                }
                            }
                            "url" -> {
                                attribute.getUrl()?.let { url ->
                                    downloadCaptionContent(url)
                                }
                            }
                            else -> {
                                null
                            }
                        }
                    } else {
                        null
                    } ?: Single.error<String>(NullPointerException("CaptionContentJsonApi is not valid"))
                }
                .flatMap { captionText: String ->
                    val captionMessage = CaptionMessage("final_result", captionText)
                    Single.just(CarbonApp.getInstance().gsonInstance.toJson(captionMessage, CaptionMessage::class.java))
                }
    }

    /**
     * Replaces any open SSE connection with a new one to inputPath, sending the caption language
     * and, if one is set, the bearer token. A read timeout of zero turns off OkHttp's read
     * timeout, so the long-lived stream is not cut while it is idle.
     */
    @Synchronized
    private fun initSse(inputPath: String = path, listener: ServerSentEvent.Listener){
        sse?.close()
        val requestBuilder = Request.Builder()
                .url(inputPath)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-User-Lang", languageKey)
        sseToken?.let { token ->
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        val request = requestBuilder.build()
        sse = OkSse(OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build())
                .newServerSentEvent(request, listener)
    }

    /**
     * Each message is expected to be JSON for a CaptionMessage. If parsing throws, the raw string
     * is pushed as the data of a new message of captionType; null messages are dropped.
     */
    @Synchronized
    private fun pushCaptionMessage(messagePublisher: PublishProcessor<CaptionMessage>,
                                   message: String?, captionType: String = "final_result"){
        message?.let { message ->
            try {
                messagePublisher.offer(CarbonApp.getInstance()
                        .gsonInstance.fromJson(message, CaptionMessage::class.java))
            } catch (ex: Exception) {
                Logger.e(TAG, "mapCaptionMessage: ", ex)
                messagePublisher.offer(CaptionMessage(captionType, message))
            }
        }
    }

    /**
     * The returned disposable goes into the parent composite, so closeCaptionInstance cancels a
     * pending delayed action.
     */
    @Synchronized
    private fun runOnUiThread(delayMillis: Long = 0L, inputMethod: (() -> Unit)?){
        addDisposable(ThreadHelper.runOnUiThread(delayMillis, inputMethod))
    }

    @Synchronized
    private fun setLastFetchedLanguageKey(inputLanguageKey: String) {
        lastFetchedLanguageKey = inputLanguageKey
    }

    /**
     * VOD path. It needs a stream item with an id, a parent type and a URL, an event from
     * EventHelper, and a VodService; without any of these it logs and posts EndpointFallbackAction
     * instead. The single result is pushed into the publisher once, and on success the language is
     * recorded so the same language is not fetched again.
     */
    @Synchronized
    private fun startEndpointFetching(messagePublisher: PublishProcessor<CaptionMessage>){
        //fetching
        streamItem?.let { streamItem ->
            val streamId = streamItem.getStreamId()
            val streamableType = streamItem.getStreamParentType()
            val streamUrl = streamItem.getStreamUrl()
            val insideEvent = EventHelper.getInsideEvent()
            if (insideEvent != null && streamId != null && streamableType != null
                    && streamUrl != null && vodServiceSingle != null) {
                val captionContentObservable =
                        getVodCaptionContent(vodServiceSingle, insideEvent.id,
                                streamId, streamableType, streamUrl)
                                .subscribeWith(object : FrameSingleObserver<String>() {
                                    override fun onSuccess(captionMessageObjectText: String) {
                                        super.onSuccess(captionMessageObjectText)
                                        pushCaptionMessage(messagePublisher, captionMessageObjectText)
                                        setLastFetchedLanguageKey(languageKey)
                                        // The success and error actions are posted after 2000 ms,
                                        // while the start action is posted at once.
                                        runOnUiThread(2000,
                                                playerView?.let { playerView -> CaptionOnSuccessAction(playerView) })
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        runOnUiThread(2000,
                                                playerView?.let { playerView -> CaptionOnErrorAction(playerView) })
                                    }

                                    override fun onStart() {
                                        super.onStart()
                                        runOnUiThread(0,
                                                playerView?.let { playerView -> CaptionOnStartAction(playerView) })
                                    }
                                })
                // Kept in the write composite so stopCaptionFetching cancels a request that has
                // not finished.
                addDisposableToWriting(captionContentObservable)
                return@startEndpointFetching
            }
        }

        Logger.e(TAG, "startEndpointFetching: streamItem, vodServiceSingle or Event is null")

        runOnUiThread(0,
                playerView?.let { playerView -> EndpointFallbackAction(playerView) })
    }

    /**
     * Live path: each SSE message goes straight into the publisher. Both retry callbacks return
     * true, and onPreRetry hands back the original request unchanged.
     */
    @Synchronized
    private fun startSseFetching(messagePublisher: PublishProcessor<CaptionMessage>){
        val listener = object : ServerSentEvent.Listener {
            override fun onMessage(
                    sse: ServerSentEvent?,
                    id: String?,
                    event: String?,
                    message: String?
            ) {
                Logger.d(TAG, "onMessage() called with: sse = $sse, id = $id, event = $event, message = $message")
                pushCaptionMessage(messagePublisher, message)
            }

            override fun onComment(sse: ServerSentEvent?, comment: String?) {
                Logger.d(TAG, "onComment() called with: sse = $sse, comment = $comment")
            }

            override fun onPreRetry(
                    sse: ServerSentEvent?,
                    originalRequest: Request
            ): Request? {
                Logger.d(TAG, "onPreRetry() called with: sse = $sse, originalRequest = $originalRequest")
                return originalRequest
            }

            override fun onRetryTime(sse: ServerSentEvent?, milliseconds: Long): Boolean {
                Logger.d(TAG, "onRetryTime() called with: sse = $sse, milliseconds = $milliseconds")
                return true
            }

            override fun onRetryError(
                    sse: ServerSentEvent?,
                    throwable: Throwable?,
                    response: Response?
            ): Boolean {
                Logger.d(TAG, "onRetryError() called with: sse = $sse, throwable = $throwable, response = $response")
                return true
            }

            override fun onClosed(sse: ServerSentEvent?) {
                Logger.d(TAG, "onClosed() called with: sse = $sse")
            }

            override fun onOpen(sse: ServerSentEvent?, response: Response?) {
                Logger.d(TAG, "onOpen() called with: sse = $sse, response = $response")
            }
        }
        initSse(path, listener)
    }

    /**
     * Stops fetching and reading, disposes everything including pending UI actions, and shuts down
     * the single executor, so tasks can no longer run on it.
     */
    @Synchronized
    override fun closeCaptionInstance() {
        stopCaptionFetching()
        stopCaptionReading()
        clearDisposable()
        computeMessageExecutorService.shutdown()
    }

    /**
     * The only writer of the cue map. Adding puts either one cue or a whole map, with the single
     * cue taking precedence, and a later entry overwrites an earlier one with the same id.
     * Removing checks clearAll, then the single cue, then the map's keys, and applies only the
     * first one that is set.
     */
    @Synchronized
    fun handleHashMapManipulation(willAdd: Boolean, inputObject: VttCue? = null,
                                  inputLinkedHashMap: LinkedHashMap<Long, VttCue>? = null,
                                  clearAll: Boolean? = null) {
        if (willAdd) {
            if (inputObject != null) {
                linkedHashMapCaptions[inputObject.id] = inputObject
            } else if (inputLinkedHashMap != null) {
                linkedHashMapCaptions.putAll(inputLinkedHashMap)
            }
        } else {
            if (clearAll == true) {
                linkedHashMapCaptions.clear()
            } else if (inputObject != null) {
                linkedHashMapCaptions.remove(inputObject.id)
            } else if (inputLinkedHashMap != null) {
                inputLinkedHashMap.keys?.forEach { key ->
                    linkedHashMapCaptions.remove(key)
                }
            }
        }
    }

    @Synchronized
    override fun isStartOffsetValid(): Boolean {
        return isStartOffsetValid
    }

    @Synchronized
    override fun setLanguageKey(inputLanguageKey: String){
        this.languageKey = inputLanguageKey
    }

    @Synchronized
    override fun setSseToken(inputSseToken: String?){
        inputSseToken?.let { sseToken ->
            this.sseToken = sseToken
        }
    }

    @Synchronized
    override fun setStartOffsetValid(isValid: Boolean) {
        isStartOffsetValid = isValid
    }

    override fun setStreamItem(streamItem: StreamItem?) {
        streamItem?.let {
            this.streamItem = it
        }
    }

    /**
     * Live streams always restart; VOD restarts only when the language differs from the last
     * successful fetch. Any current fetch is stopped first, and the map is cleared on subscribe.
     * Messages are then batched every 500 ms, parsed and merged into the map, and finally the SSE
     * or endpoint source is started to feed the publisher.
     */
    @Synchronized
    override fun startCaptionFetching() {
        if (isLiveStream || languageKey != lastFetchedLanguageKey) {
            stopCaptionFetching()
            val scheduler = Schedulers.from(computeMessageExecutorService)
            val messagePublisher: PublishProcessor<CaptionMessage> = PublishProcessor.create()
            val captionSourceObservable = messagePublisher.toObservable()
            // publish lets buffer and window share one subscription. Each time window opens a new
            // 500 ms window on the executor, buffer emits the messages collected so far, and empty
            // batches are filtered out.
            captionSourceObservable
                    .publish { stream: Observable<CaptionMessage> ->
                        stream
                                .buffer(
                                        stream.window(500, TimeUnit.MILLISECONDS, scheduler)
                                )
                    }
                    .filter { captionList: List<CaptionMessage> ->
                        captionList.isNotEmpty()
                    }
                    .flatMap { vttCueStringList ->
                        Logger.d(TAG, "startCaptionFetching: fetching captionList: $vttCueStringList")
                        val linkedHashMap = LinkedHashMap<Long, VttCue>()
                        // All messages of a batch are merged into one map, so a cue repeated
                        // within the batch keeps its later version.
                        vttCueStringList.forEach { vttCueString ->
                            vttCueString.nextIdentifier?.let {
                                if (it.toLong() > 0L) lastFetchedCaptionId = it.toLong()
                            }
                            linkedHashMap.putAll(convertTextToVttCue(vttCueString.data))
                        }
                        Observable.just(linkedHashMap)
                    }
                    .concatWith(Completable.timer(500, TimeUnit.MILLISECONDS, scheduler))
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .subscribeWith(object : DisposableObserver<LinkedHashMap<Long, VttCue>>() {
                        override fun onNext(vttCueLinkedHashMap: LinkedHashMap<Long, VttCue>) {
                            Logger.d(TAG, "onNext() fetching called with: t = $vttCueLinkedHashMap")
                            handleHashMapManipulation(true, null, vttCueLinkedHashMap)
                        }

                        override fun onError(e: Throwable) {
                            Logger.e(TAG, "onError: fetching", e)
                        }

                        override fun onStart() {
                            super.onStart()
                            Logger.d(TAG, "onStart() fetching called")
                            // Clearing on subscribe drops cues from an earlier stream or language
                            // before new ones arrive.
                            handleHashMapManipulation(false, null, clearAll = true)
                        }

                        override fun onComplete() {
                            Logger.d(TAG, "onComplete() called")
                        }
                    })
                    .apply {
                        addDisposableToWriting(this)
                    }

            // The sources start only after the subscriber is attached, because a PublishProcessor
            // drops items offered before anyone subscribes.
            if (isLiveStream) startSseFetching(messagePublisher)
            else startEndpointFetching(messagePublisher)
        }
    }

    /**
     * Replaces any running reading loop. Every 500 ms on the main thread it reads the position,
     * looks up the cue and, when the cue's text is not empty, shows the joined text and speaks
     * only its last block. Example: "\n\nA\n\nB" is shown whole, and "B\n" is spoken.
     */
    @Synchronized
    override fun startCaptionReading(methodGetPosition: () -> Long,
                                     inputMethodUpdateCaption: ((String) -> Unit)?,
                                     inputMethodSpeak: ((String) -> Unit)?) {
        stopCaptionReading()
        methodUpdateCaption = inputMethodUpdateCaption
        methodSpeak = inputMethodSpeak
        Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long?>() {
                    override fun onNext(tick: Long?) {
                        Logger.d(TAG, "onNext() reading called with: tick = $tick")
                        val vttCue = getAndHandleVttCue(methodGetPosition())
                        if (vttCue != null) {
                            val captionText = vttCue.webVttCueInfo.cue.text.toString()
                            if (TextUtilsFrame.isNotEmpty(captionText)) {
                                methodUpdateCaption?.invoke(captionText)
                                methodSpeak?.invoke(splitAndGetLastCaption(captionText))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.e(TAG, "onError: reading", e)
                    }

                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() reading called")
                    }
                })
                .apply {
                    addDisposableToReading(this)
                }
    }

    /**
     * Also posts StopCaptionFetchingAction to the player view on the UI thread; reading and the
     * cue map are left as they are.
     */
    @Synchronized
    override fun stopCaptionFetching() {
        clearDisposableFromWriting()
        sse?.close()
        sse = null
        runOnUiThread(0,
                playerView?.let { playerView -> StopCaptionFetchingAction(playerView) })
    }

    @Synchronized
    override fun stopCaptionReading() {
        clearDisposableFromReading()
    }

    companion object {
        /**
         * Returns the last caption block of inputText, optionally trimmed to its last lineCount
         * lines.
         */
        @JvmOverloads
        fun splitAndGetLastCaption(inputText: String, lineCount: Int? = null): String {
            return splitAndGetLastNCaption(inputText, 1, lineCount)
        }

        /**
         * Splits on blank lines, drops empty blocks and joins the last captionCount blocks, each
         * followed by "\n". Example: "a\n\nb\n\nc" with 2 gives "b\nc\n"; a captionCount of 0 or
         * less gives "".
         */
        @JvmOverloads
        fun splitAndGetLastNCaption(inputText: String, captionCount: Int,
                                    lineCount: Int? = null): String {
            return if (captionCount > 0) {
                var text = ""
                val list = inputText
                        .split("\n\n")
                        .filter { TextUtilsFrame.isNotEmpty(it) }
                var j = 0
                for (i in max(0, list.size - captionCount) until list.size) {
                    if (j < captionCount){
                        val caption = list[i]
                        text += "${caption}\n"
                        j++
                    } else break
                }
                lineCount?.let {
                    text = splitAndGetLastNLines(text, it)
                }
                text
            } else ""
        }

        @JvmOverloads
        fun splitAndGetLastTwoCaption(inputText: String, lineCount: Int? = null): String {
            return splitAndGetLastNCaption(inputText, 2, lineCount)
        }

        /**
         * Keeps the last lineCount non-empty lines, each followed by "\n". Example: "x\ny\nz\n"
         * with 2 gives "y\nz\n". The input comes back unchanged, blank lines included, when it is
         * empty, when lineCount is not positive, or when it has no more than lineCount non-empty
         * lines.
         */
        fun splitAndGetLastNLines(inputText: String, lineCount: Int): String {
            return if (TextUtilsFrame.isNotEmpty(inputText) && lineCount > 0) {
                val linesSplit = inputText
                        .split("\n")
                        .filter { TextUtilsFrame.isNotEmpty(it) }
                if (linesSplit.size > lineCount) {
                    var text = ""
                    for (i in max(0, linesSplit.size - lineCount) until linesSplit.size) {
                        text += linesSplit[i] + "\n"
                    }
                    text
                } else inputText
            } else inputText
        }

        private fun getDefaultLanguageKey(context: Context): String {
            return LocaleManager.getLanguage(context)
        }

        /**
         * Falls back to the device language from LocaleManager when the key is absent or stored as
         * null.
         */
        private fun getLanguageKeyFromSharedPreferences(context: Context, key: String): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(key, getDefaultLanguageKey(context)) ?: getDefaultLanguageKey(context)
        }

        /**
         * commit writes synchronously, so the value is stored when this returns.
         */
        private fun persistValueToSharedPreferences(context: Context, key: String, language: String){
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(key, language)
                    .commit()
        }

        fun getCaptionLanguageKey(context: Context): String {
            return getLanguageKeyFromSharedPreferences(context, "appLanguageCaption")
        }

        fun getCaptionLanguageVisibleName(context: Context): String {
            return LocaleManager.getVisibleName(getCaptionLanguageKey(context))
        }

        /**
         * Reads the first line of a cue block as its numeric id. It returns null for null input or
         * a non-numeric first line, and a read failure is logged and also gives null.
         */
        @Throws(IOException::class)
        fun getCueId(inputVtt: String?): Long? {
            var cueId: Long? = null
            inputVtt?.let { vtt ->
                var bufferedReader: BufferedReader? = null
                try {
                    bufferedReader = BufferedReader(StringReader(vtt))
                    cueId = bufferedReader.readLine().toLongOrNull()
                } catch (ex: Exception) {
                    Logger.e("CaptionManager", "getCueId: ", ex)
                } finally {
                    bufferedReader?.close()
                }
            }
            return cueId
        }

        fun getTtsLanguageKey(context: Context): String {
            return getLanguageKeyFromSharedPreferences(context, "appLanguageTts")
        }

        fun getTtsLanguageVisibleName(context: Context): String {
            return LocaleManager.getVisibleName(getTtsLanguageKey(context))
        }

        fun persistCaptionLanguageKey(context: Context, languageKey: String) {
            persistValueToSharedPreferences(context, "appLanguageCaption", languageKey)
        }

        /**
         * Converts the display name back to a key with LocaleManager before storing it.
         */
        fun persistCaptionLanguageVisibleName(context: Context, languageVisibleName: String) {
            persistCaptionLanguageKey(context, LocaleManager.getLanguageKey(languageVisibleName))
        }

        fun persistTtsLanguageKey(context: Context, languageKey: String) {
            persistValueToSharedPreferences(context, "appLanguageTts", languageKey)
        }

        fun persistTtsLanguageVisibleName(context: Context, languageVisibleName: String) {
            persistTtsLanguageKey(context, LocaleManager.getLanguageKey(languageVisibleName))
        }

        /**
         * Shows a headphone warning through dialogManager and does nothing if dialogManager is
         * null. Only the positive button calls onAsyncGetter.onGet; the negative button only logs.
         */
        @JvmStatic
        fun showHeadphoneWarningDialog(dialogManager: DialogManager?,
                                       onAsyncGetter: OnAsyncGetter<Unit, Unit>){
            dialogManager?.showDialog(AlertDialogBuilder()
                    .title(R.string.headphone_warning_title)
                    .message(R.string.headphone_warning_message)
                    .onPositiveText(R.string.headphone_continue)
                    .onPositiveClickListener { dialog, which ->
                        Logger.d("CaptionManager", "showHeadphoneWarningDialog: onPositive")
                        onAsyncGetter.onGet()
                    }
                    .onNegativeText(R.string.close)
                    .onNegativeClickListener { dialog, which ->
                        Logger.d("CaptionManager", "showHeadphoneWarningDialog: onNegative")
                    }
            )
        }
    }
}
