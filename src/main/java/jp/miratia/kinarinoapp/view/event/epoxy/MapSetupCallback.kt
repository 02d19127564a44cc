/*
 * Sets up the Google map inside the event map row the first time a row binds. Binding posts a task
 * delayed by 500 ms on a Handler tied to the binding thread's looper. The task rechecks the
 * controller's shared mapView, captures the row's MapView and creates it, and once the GoogleMap
 * is ready it places a marker at the event's position and fixes the camera. Because mapView stays
 * set afterwards, later binds do nothing.
 */
package jp.miratia.kinarinoapp.view.event.epoxy

import android.os.Handler
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.EventMapModel
import jp.miratia.kinarinoapp.databinding.EventMapBinding
import jp.miratia.kinarinoapp.view.event.EventDelegate
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import state.EventViewState

class MapSetupCallback(
    private val map: EventDetailDTO.Map,
    private val controller: EventEpoxyController,
    private val delegate: EventDelegate,
    viewState: EventViewState,
    bookmark: (PressListItemDTO) -> BookmarkViewState
) : OnModelBoundListener<EventMapModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: EventMapModel, holder: DataBindingEpoxyModel.DataBindingHolder?, position: Int) {
        if (controller.mapView == null) {
            // A second bind within the delay posts another task; the recheck inside lets only the
            // first task capture the view.
            Handler().postDelayed({
                // 地図
                holder?.takeIf { controller.mapView == null }?.let { view ->
                    controller.mapView = (view.dataBinding as EventMapBinding).mapView as MapView
                    controller.mapView?.onCreate(null)
                    controller.mapView?.setClickable(false)

                    // 初期設定
                    controller.mapView?.getMapAsync { googleMap ->
                        val markerOptions = MarkerOptions()
                        val position = LatLng(map.latitude, map.longitude)

                        // マーカー位置設定
                        markerOptions.position(position)
                        googleMap.addMarker(markerOptions)

                        // 地図の表示位置を移動
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, map.zoom.toFloat()))

                        // UI 設定 - Disables all gestures.
                        googleMap.uiSettings.isMapToolbarEnabled = false
                        // With gestures and the toolbar off, the map stays at the camera position
                        // set above.
                        googleMap.uiSettings.setAllGesturesEnabled(false)
                    }
                }
            }, 500)
        }
    }

}
