/*
 * Shows one event's location on an embedded Google map. The map starts with a marker at the
 * event's coordinates, and buttons recenter it on the event or on the device's location, or open
 * the event's URL outside the app. The title and map data come from intent extras that
 * createIntent writes and lazy properties read back. MapView lifecycle calls are forwarded by
 * hand, and GPS updates stop on pause. Location results and the event button both go through
 * moveToLatLng, while permission and dialog results are passed on to the GPS handling.
 */
package jp.miratia.kinarinoapp.view.event

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import databinding.ActivityEventMapBinding
import jp.miratia.analytics.AnalyticsInputImpl
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput as PageViewAnalytics
import jp.miratia.kinarinoapp.service.gps.GpsService

class EventMapActivity : AppCompatActivity(), TwoChoicesDialogFragment.TwoChoicesListener {

    companion object {

        private const val TITLE_KEY = "keyTitle"
        private const val MAP_DTO_KEY = "keyMapDTO"

        /**
         * Writes the extras under the same keys the lazy properties read, so launching with this
         * is what makes mapDto's cast succeed.
         */
        fun createIntent(
            context: Context,
            title: String,
            dto: EventDetailDTO.Map
        ): Intent = Intent(context, EventMapActivity::class.java)
            .apply {
                putExtra(TITLE_KEY, title)
                putExtra(MAP_DTO_KEY, dto)
            }
    }

    private val activityTitle: String? by lazy {
        intent.getStringExtra(TITLE_KEY)
    }

    /**
     * The first access calls setContentView, so referencing binding.toolbar in onCreate is what
     * inflates the layout; it must not be touched before super.onCreate.
     */
    private val binding: ActivityEventMapBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_event_map)
    }

    /**
     * Built on first onResume with a fixed page name and page-group map, then enabled again on
     * every resume.
     */
    private val pvAnalytics: PageViewAnalytics by lazy {
        PageViewAnalytics().also {
            it.setInput(
                AnalyticsInputImpl.State(
                    "イベント_詳細_地図",
                    mapOf(
                        "page_group" to "イベント",
                        "page_group_detail" to "イベント_詳細_地図"
                    )
                )
            )
        }
    }

    /**
     * The unchecked cast requires the extra to be present and of this type, which createIntent
     * guarantees.
     */
    private val mapDto: EventDetailDTO.Map by lazy {
        intent.getSerializableExtra(MAP_DTO_KEY) as EventDetailDTO.Map
    }

    /**
     * Created lazily on first use, which may be stopUpdates in onPause if no update was ever
     * started.
     */
    private val gpsService: GpsService by lazy {
        GpsService(
            this,
            object : LocationCallback() {

                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // A result without a last location is ignored rather than moving the camera.
                    val lastLocation = locationResult.lastLocation ?: return
                    moveToLatLng(
                        LatLng(
                            lastLocation.latitude,
                            lastLocation.longitude
                        )
                    )
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)

        supportActionBar?.title = "${activityTitle}の地図"

        // MapView needs its lifecycle calls forwarded, and onCreate must come before getMapAsync.
        binding.mapView.onCreate(savedInstanceState)

        binding.mapView.getMapAsync { googleMap ->
            configureMap(googleMap)
        }

        binding.run {

            gpsButton.setOnClickListener {
                onGpsButtonClick(this@EventMapActivity)
            }

            routeButton.setOnClickListener {
                // Recenters on the event itself at the DTO zoom, undoing any user panning.
                moveToLatLng(LatLng(mapDto.latitude, mapDto.longitude))
            }

            browserButton.setOnClickListener {
                ExternalLinkOpener.openUrl(this@EventMapActivity, mapDto.url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        // The toolbar's up arrow just closes this screen.
        android.R.id.home -> {
            finish()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Stops location updates while the screen is hidden; onResume does not restart them.
        gpsService.stopUpdates()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        pvAnalytics.setEnabled(isEnabled = true)
    }

    /**
     * Both pass this activity's fragment manager so GpsService can work with fragments here.
     */
    fun requestGpsPermission() = gpsService.requestPermission(this, supportFragmentManager)

    fun startGpsUpdates() = gpsService.startUpdates(supportFragmentManager)

    override fun onDialogResult(requestCode: Int, choice: Int) {
        // Results from TwoChoicesDialogFragment go to GpsService unchanged.
        gpsService.onDialogChoice(requestCode, choice)
    }

    private fun configureMap(googleMap: GoogleMap) {

        MarkerOptions().run {

            val markerPosition = LatLng(
                mapDto.latitude,
                mapDto.longitude
            )

            position(markerPosition)
            googleMap.addMarker(this)
            // moveCamera jumps without animation for the initial view; the integer zoom becomes a
            // float, e.g. 15 gives 15f.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, mapDto.zoom.toFloat()))
        }

        // Hides the map toolbar and turns off indoor maps and tilt gestures for this map.
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
    }

    private fun moveToLatLng(latLng: LatLng) = binding.run {

        // Looks the map up again on each call and reapplies the indoor and tilt settings before
        // animating. The zoom is always reset to the DTO value, not the user's current zoom.
        mapView.getMapAsync { googleMap ->

            googleMap.isIndoorEnabled = false
            googleMap.uiSettings.isTiltGesturesEnabled = false

            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng, mapDto.zoom.toFloat()
                )
            )
        }
    }
}
