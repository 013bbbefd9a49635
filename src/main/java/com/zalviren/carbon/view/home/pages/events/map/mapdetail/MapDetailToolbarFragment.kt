/*
 * Shows a component's maps in a spinner and draws the selected map, with its regions, inside a
 * WebView page. The flow runs as follows: the page loads, onPageFinished asks the presenter for
 * the maps, and loadMapList fills the spinner and applies any preselected map. The selection
 * change then calls the page's setupMapWithBounds. The page answers through the "android" bridge:
 * mapLoaded draws the regions and applies any preselected region, mapLoadFailed shows an error,
 * and regionSelected opens a region detail screen when that region has links. The preselected map
 * and region ids are one-shot values saved across recreation.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapDetailToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import org.json.JSONObject

private const val HTML_LOCATION = "file:///android_asset/leaflet_template.html"

/**
 * Length limit passed to makeLongWordMultiLined when formatting region names sent to the page.
 */
private const val REGION_CHAR_LIMIT = 50

@StabilityInferred(parameters = 0)
class MapDetailToolbarFragment : BaseToolbarFragment<FragmentMapDetailToolbarBinding, MapDetailToolbarView, MapDetailToolbarPresenter>(), MapDetailToolbarView {

    /**
     * Map most recently picked in the spinner; mapLoaded reads it to know which regions to draw
     * and does nothing while it is null.
     */
    private var chosenMap: Map? = null

    /**
     * componentId, timezone and eventId come from the Builder and are saved across recreation;
     * componentId drives every map-list request.
     */
    private var componentId = -1L
    private var timezone = ""
    private var eventId = -1L

    /**
     * Either sub-component may be preset by the Builder; otherwise the getters below create and
     * cache them.
     */
    private var mapSubComponent: MapSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var spinnerMapAdapter: ArrayAdapter<String>? = null
    /**
     * One-shot preselections where -1 means none; each is reset to -1 the first time it is
     * applied, so later list reloads or page events do not force the selection again.
     */
    private var selectedMapId: Long = -1L
    private var selectedRegionId: Long = -1L

    /**
     * Kept in the same order as the adapter's names, so a spinner position indexes straight into
     * this list.
     */
    private val mapList: MutableList<Map> = mutableListOf()

    override fun initBaseView() = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean,
    ) = FragmentMapDetailToolbarBinding
        .inflate(inflater, container, attachToParent)

    @Inject
    internal lateinit var mapDetailToolbarPresenter: MapDetailToolbarPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener
    override fun initPresenter() = mapDetailToolbarPresenter

    /**
     * The spinner adapter must exist before the page loads, because page completion leads to
     * loadMapList, whose adapter block is skipped while spinnerMapAdapter is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMapSelector()
        setupWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyWebView()
    }

    /**
     * Detaches the WebView from its parent, removes its children and destroys it; any exception is
     * logged so teardown cannot crash the fragment.
     */
    private fun destroyWebView() {
        try {
            with(viewBinding.webViewMap) {
                loadUrl("")
                (parent as? ViewGroup)?.removeView(viewBinding.webViewMap)
                removeAllViews()
                destroy()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "destroyWebView: ", e)
        }
    }

    /**
     * Injection goes through the map sub-component, so mapDetailToolbarPresenter and telemetry are
     * set only after this runs.
     */
    override fun initDagger() {
        super.initDagger()
        getMapSubComponent().inject(this)
    }

    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (null == eventLandingSubComponent) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    /**
     * Created once from the event landing sub-component and cached, unless the Builder already
     * supplied one.
     */
    private fun getMapSubComponent() : MapSubComponent {
        if (null == mapSubComponent) {
            mapSubComponent = getEventLandingSubComponent()
                .createMapSubComponent(MapModule())
        }
        return mapSubComponent!!
    }

    /**
     * Also sets the accessibility description of the back button as a side effect.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    /**
     * Starts empty; setupTitle puts the component name here once the presenter has loaded it.
     */
    override fun initToolbarTitle() = ""

    override fun initMultiStateLayout() = viewBinding.multiStateFrameLayoutMap

    override fun setupTitle(component: Component) {
        toolbar.title = component.name
    }

    /**
     * Re-requests the maps for the same component; does nothing while no presenter is attached.
     */
    override fun onRetry() {
        super.onRetry()
        if (null != presenter) {
            presenter!!.executeMapComponent(componentId)
        }
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    /**
     * The adapter holds only map names, so onItemSelected resolves the chosen Map by position in
     * mapList.
     */
    private fun setupMapSelector() {
        spinnerMapAdapter = ArrayAdapter(
            baseActivity,
            R.layout.item_map_spinner,
            android.R.id.text1
        )

        with(viewBinding.spinnerMaps) {
            adapter = spinnerMapAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    Logger.d(
                        TAG, "onItemSelected() called with: parent = [" + parent + "], view = ["
                                + view + "], position = [" + position + "], id = [" + id + "]"
                    )
                    val map = mapList[position]
                    onMapSelected(map)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    Logger.d(TAG, "onNothingSelected() called with: parent = [$parent]")
                }
            }
        }
    }

    /**
     * Replaces both the backing list and the adapter names, then applies any pending map
     * preselection. Example: maps [A id 3, B id 7] with selectedMapId 7 gives position 1, the
     * spinner moves there, and its listener calls onMapSelected(B).
     */
    override fun loadMapList(mapList: ArrayList<Map>) {
        this.mapList.clear()
        this.mapList.addAll(mapList)

        spinnerMapAdapter?.apply {
            clear()
            addAll(this@MapDetailToolbarFragment.mapList.map {
                it.name
            })
            selectMapManually(selectedMapId)
        }
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    private fun setupWebView() {
        with(viewBinding.webViewMap) {
            // Built-in zoom stays on for pinch gestures, while the on-screen zoom buttons are
            // hidden.
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                // Cached resources are used even when stale; the network is used only when nothing
                // is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            // The page reaches JsInterface through the global name "android", for example when it
            // reports mapLoaded.
            addJavascriptInterface(JsInterface(), "android")
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Logger.d(
                        TAG, "onPageFinished() called with: view = [" + view + "], url = ["
                                + url + "]"
                    )
                    // Maps are requested only after the page has finished loading, so its
                    // JavaScript functions exist before setupMapWithBounds is called.
                    presenter?.executeMapComponent(componentId)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult,
                ): Boolean {
                    // The page's alert messages become toasts, and confirming the result lets the
                    // script continue without a native dialog.
                    Toast.makeText(this@MapDetailToolbarFragment.context, message, Toast.LENGTH_SHORT).show()
                    result.confirm()
                    return true
                }
            }
            loadWebView()
        }
    }

    private fun loadWebView() {
        viewBinding.webViewMap.loadUrl("file:///android_asset/leaflet_template.html")
    }

    /**
     * Looks up the map matching only the given id in mapList. The preselection is consumed even
     * when no entry is found, in which case the spinner keeps its current position.
     */
    private fun selectMapManually(mapId: Long) {
        if (mapId > -1) {
            selectedMapId = -1L
            val map = Map().apply {
                this.id = mapId
            }
            val position = ListUtils.findItemPosition(mapList, map)
            if (position != -1) {
                viewBinding.spinnerMaps.setSelection(position)
            }
        }
    }

    /**
     * this method will be called when some map selected from
     * the spinner
     */
    private fun onMapSelected(map: Map) {
        // Telemetry is recorded for every selection, including the programmatic one made by
        // selectMapManually.
        telemetry.trackMapView(map)

        chosenMap = map
        loadMapIntoWebView(map)
    }

    /**
     * Switches to the load-more state until the page calls mapLoaded or mapLoadFailed. The picture
     * URL is JSON-quoted, and width and height are single-quoted, so a 1200 by 800 map yields
     * setupMapWithBounds("<url>",'1200','800').
     */
    private fun loadMapIntoWebView(map: Map) {
        onLoadMoreState()
        runJavascriptFunction(
            "setupMapWithBounds",
            JSONObject.quote(map.pictureUrl),
            "'" + map.width + "'",
            "'" + map.height + "'"
        )
    }

    /**
     * Parameters are joined with commas exactly as given, with no escaping, so callers must pass
     * ready-made JavaScript literals. Example: ("selectRegion", "42") produces selectRegion(42),
     * and no parameters produce functionName().
     */
    private fun runJavascriptFunction(
        functionName: String,
        vararg parameter: String,
    ) {
        val javascriptString = with(StringBuilder()) {
            append(functionName)
            append("(")
            var first = true
            for (param in parameter) {
                if (first) {
                    first = false
                } else {
                    append(",")
                }
                append(param)
            }
            append(")")
            toString()
        }
        runJavascript(javascriptString)
    }

    /**
     * evaluateJavascript has to run on the UI thread, which is why the bridge callbacks below
     * switch to the main thread before drawing.
     */
    private fun runJavascript(javascriptString: String) {
        viewBinding.webViewMap.evaluateJavascript(javascriptString) {
            Logger.d(TAG, "onReceiveValue() called with: value = [$it]")
        }
    }

    /**
     * Registers each field with a setter that writes a restored value back, so pending
     * preselections survive recreation until they are consumed.
     */
    override fun willSaveVariables() = super.willSaveVariables()!!.apply {
        addVariable(componentId) { componentId = it }
        addVariable(timezone) { timezone = it }
        addVariable(eventId) { eventId = it }
        addVariable(selectedMapId) { selectedMapId = it }
        addVariable(selectedRegionId) { selectedRegionId = it }
    }

    /**
     * Collects navigation arguments and sub-components; ids left at -1 mean no component, event,
     * map or region is preset.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, MapDetailToolbarFragment>() {

        private var mapSubComponent: MapSubComponent? = null

        private var eventLandingSubComponent: EventLandingSubComponent? = null

        private var componentId = -1L
        private var timezone = ""
        private var eventId = -1L
        private var selectedMapId: Long = -1L
        private var selectedRegionId: Long = -1

        fun mapSubComponent(mapSubComponent: MapSubComponent?) = apply {
            this.mapSubComponent = mapSubComponent
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) = apply {
            this.eventLandingSubComponent = eventLandingSubComponent
        }

        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        fun timezone(timezone: String) = apply { this.timezone = timezone }

        fun eventId(eventId: Long) = apply { this.eventId = eventId }

        fun selectedMapId(mapId: Long) = apply {
            this.selectedMapId = mapId
        }

        fun selectedRegionId(regionId: Long) = apply {
            this.selectedRegionId = regionId
        }

        override fun initClass() = MapDetailToolbarFragment::class.java

        /**
         * Copies every collected value onto the new fragment before it is attached, so initDagger
         * and onViewCreated already see them.
         */
        override fun build(): MapDetailToolbarFragment {
            return super.build()!!.apply {
                this.eventLandingSubComponent = this@Builder.eventLandingSubComponent
                this.mapSubComponent = this@Builder.mapSubComponent
                this.componentId = this@Builder.componentId
                this.eventId = this@Builder.eventId
                this.timezone = this@Builder.timezone
                this.selectedMapId = this@Builder.selectedMapId
                this.selectedRegionId = this@Builder.selectedRegionId
            }
        }
    }

    /**
     * Methods the page calls through the "android" bridge; WebView invokes them off the main
     * thread, so UI and WebView work is moved to the main thread.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun mapLoaded() {
            Logger.d(TAG, "mapLoaded() called")

            // Regions are drawn for chosenMap; the region preselection is applied after all
            // regions exist, so the page can find the region it is asked to select.
            chosenMap?.let { map ->
                addDisposable(Completable
                    .fromAction {
                        val mapId = map.id
                        val regions = map.regions
                        addRegionsToMap(mapId, regions)
                        focusOnRegionManually(selectedRegionId)
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(WorkerDisposableCompletableObserver(this@MapDetailToolbarFragment, true)))
            }
        }

        @JavascriptInterface
        fun mapLoadFailed() {
            Logger.d(TAG, "mapLoadFailed() called")

            // Leaves the load-more state entered by loadMapIntoWebView and asks the user to retry.
            addDisposable(Completable
                .fromAction {
                    onContentState()
                    showSnackbarError(R.string.please_try_again)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WorkerDisposableCompletableObserver(this@MapDetailToolbarFragment, false)))
        }

        /**
         * A region may have geometry for several maps, so only entries whose mapId matches the
         * loaded map are drawn, with one addToGeoJSONToMap call for each match; an empty list
         * draws nothing.
         */
        private fun addRegionsToMap(mapId: Long, regions: List<Region>) {
            if (ListUtils.isListNotEmpty(regions)) {
                for (region in regions) {
                    for (mapRegion in region.mapRegions) {
                        if (mapRegion.mapId == mapId) {
                            val name = region.name
                            // A null or empty name becomes "", so the page still gets a name
                            // field.
                            val formattedName = if (TextUtilsFrame.isNotEmpty(name)) {
                                name!!
                            } else {
                                ""
                            }
                            // The geoJson is passed as a quoted string, the id and hasLinks are
                            // passed as single-quoted text, and the name object is serialised to
                            // JSON and then quoted again, so the page receives it as a string
                            // rather than an object.
                            runJavascriptFunction(
                                "addToGeoJSONToMap",
                                JSONObject.quote(mapRegion.geoJson),
                                "'" + region.id + "'",
                                "'" + region.hasLinks() + "'",
                                JSONObject.quote(JSONObject().put("name", TextUtilsFrame.makeLongWordMultiLined(
                                    formattedName,
                                    REGION_CHAR_LIMIT,
                                    "-<br>"
                                )).toString())
                            )
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun regionSelected(selectedRegion: Long) {
            Logger.d(TAG, "regionSelected() called with: selectedRegion = [$selectedRegion]")
            addDisposable(Single
                .fromCallable {
                    // Runs on the calling bridge thread, because no subscribeOn is set; only
                    // onSuccess is moved to the main thread, where adding a fragment is allowed.
                    mapList[viewBinding.spinnerMaps.selectedItemPosition]
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Map>() {
                    override fun onSuccess(map: Map) {
                        super.onSuccess(map)
                        val regions = map.regions
                        val region = Region().apply {
                            id = selectedRegion
                        }
                        val index = ListUtils.findItemPosition(regions, region)
                        // An id with no matching region is ignored.
                        if (index != -1) {
                            val foundRegion: Region = regions[index]
                            // Only regions with links open the detail screen; selecting any other
                            // region does nothing here.
                            if (foundRegion.hasLinks()) {
                                addFragment(
                                    R.id.frame_map_toolbar_outer,
                                    RegionDetailToolbarFragment
                                        .Builder()
                                        .mapSubComponent(mapSubComponent)
                                        .eventId(eventId)
                                        .timezone(timezone)
                                        .region(foundRegion)
                                        .build()
                                )
                            }
                        }
                    }
                })
            )
        }

        /**
         * Consumes the region preselection once; the id is passed unquoted, so region 42 becomes
         * selectRegion(42).
         */
        private fun focusOnRegionManually(regionId: Long) {
            if (regionId > -1) {
                selectedRegionId = -1L
                runJavascriptFunction("selectRegion", "$regionId")
            }
        }
    }
}
