/*
 * Supplies the reactor's per-page stores request and its analytics input. buildRequest asks the
 * mall stores web API for the given page. buildTrackingInput turns the response's catalyst into a
 * state event.
 */
package jp.miratia.kinarinoapp.view.stores

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.store.MallStoresDTO
import jp.miratia.kinarinoapp.service.webapi.MallStoresWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import app.support.AnalyticsTracker

class StoresReactorDefinition() : AnalyticsTracker<MallStoresDTO> {

    override fun buildTrackingInput(
        page: Int,
        dto: MallStoresDTO
    ): AnalyticsInputImpl? =
        dto.catalyst?.let {
            AnalyticsInputImpl.State(
                it.trackState,
                it.parameters
            )
        }


    override fun buildRequest(page: Int) =
        WebAPIClient.retrofit.create(MallStoresWebAPI::class.java).stores(page)
}
