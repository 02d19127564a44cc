/*
 * Holds the cinema screen's state as LiveData and fills it from Loaded actions that arrive through
 * the dispatcher. Any other CinemaAction is ignored.
 */
package jp.miratia.component.cinema.domain

import androidx.lifecycle.MutableLiveData
import common.Dispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.miratia.dto.cinema.CinemaDetailDTO
import jp.miratia.dto.cinema.CinemaListItemDTO

internal class CinemaStore(val cinemaId: Int) {
    val detail = MutableLiveData<CinemaDetailDTO>()
    val cinemas = MutableLiveData<List<CinemaListItemDTO>>()

    /**
     * The subscription is added to the caller's disposable, so clearing that disposable stops
     * updates. It returns this so the call can be chained.
     */
    fun bind(dispatcher: Dispatcher, disposable: CompositeDisposable): CinemaStore {
        dispatcher.on(CinemaAction::class.java)
            .subscribeBy {
                when(it) {
                    is CinemaAction.Loaded -> {
                        // The first page replaces the list, later pages are appended to it.
                        if (it.page == 1) {
                           detail.value = it.detail
                           cinemas.value = it.detail.cinemas
                        } else {
                            // Detail is set only by page 1. If no list is stored yet, appending
                            // starts from an empty one: page 2 with 10 items on an empty store
                            // gives 10 items.
                            val oldValue = cinemas.value ?: emptyList<CinemaListItemDTO>()
                            cinemas.value = oldValue + it.detail.cinemas
                        }
                    }
                }
            }
            .addTo(disposable)
        return this
    }
}
