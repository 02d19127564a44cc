/*
 * Builds the cinema screen's list from the current cinema items. It adds a header for the opened
 * cinema, a writer detail block once the store holds the detail, a caption and one row per item
 * when the list is not empty, and a connection view at the end. Rows and the connection view call
 * the view model's action creator, so clicks and retries use the same navigation and load paths.
 */
package jp.miratia.component.cinema.presentation

import androidx.lifecycle.LifecycleOwner
import cinema.CinemaDetailModel
import cinema.CinemaListElementModel
import com.airbnb.epoxy.TypedEpoxyController
import jp.miratia.kinarinoapp.CaptionListElementBindingModel as CaptionListElementModel
import connection.ConnectionBindingModel
import connection.ConnectionListener
import java.lang.ref.WeakReference
import jp.miratia.component.cinema.domain.CinemaViewModel
import jp.miratia.dto.cinema.CinemaDetailDTO
import jp.miratia.dto.cinema.CinemaListItemDTO

internal class CinemaEpoxyController(
    val cinema: CinemaListItemDTO,
    val viewModel: CinemaViewModel,
    lifecycleOwner: LifecycleOwner,
): TypedEpoxyController<List<CinemaListItemDTO>>() {
    /**
     * The weak reference does not keep the owner reachable, so get() may return null once it is
     * gone.
     */
    private val lifecycleOwner = WeakReference(lifecycleOwner)

    override fun buildModels(data: List<CinemaListItemDTO>?) {
        CinemaDetailModel()
            .id("CinemaDetailBindingModel")
            .cinema(cinema)
            .addTo(this)

        // Detail is read from the store, not from data. Page 1 sets detail before the list, so the
        // build that the list triggers already sees it.
        val detail: CinemaDetailDTO? = viewModel.store.detail.value
        if (detail != null) {
            CinemaWriterDetailModel(lifecycleOwner.get())
                .actionCreator(viewModel.actionCreator)
                .detail(detail)
                .id("CinemaWriterDetailBindingModel")
                .addTo(this)
        }

        // The caption appears only when at least one item is present.
        if (!data.isNullOrEmpty()) {
            CaptionListElementModel()
                .id("CaptionListElementBindingModel")
                .caption("バックナンバー")
                .addTo(this)
        }

        data?.forEach {
            CinemaListElementModel()
                .cinema(it)
                .actionCreator(viewModel.actionCreator)
                .cinemaId(it.id)
                .addTo(this)
        }

        ConnectionBindingModel(lifecycleOwner.get(), viewModel.connection)
            .listener(object : ConnectionListener {
                override fun onChanged(newValue: Any?) {
                    // Reloads the (cinemaId, page) pair of the failed request.
                    val pair = (newValue as? Pair<*, *>) ?: return
                    val cinemaId = (pair.first as? Int) ?: return
                    val page = (pair.second as? Int) ?: return
                    viewModel.actionCreator.load(cinemaId, page)
                }
            })
            .id("ConnectionViewBindingModel")
            .addTo(this)
    }
}
