/*
 * Keeps the cinema screen's dispatcher, store, action creator and navigator across configuration
 * changes. The action creator dispatches cinema actions, and the store is bound to the same
 * dispatcher. The view model turns those actions into LiveData: the loaded page, whether it is the
 * last one, and the failed request waiting for a retry. The first page loads when the view model
 * is created, and later pages load when the list asks for them.
 */
package jp.miratia.component.cinema.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.Dispatcher
import common.Navigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.miratia.component.core.loadmorerecyclerview.LoadMoreRecyclerView
import paging.PagingStore
import repository.CinemaRepository

/**
 * Holds the cinema screen's store and action creator, and loads the first page when created.
 */
internal class CinemaViewModel(cinemaId: Int, catalystParameters: Map<String, Any>) : ViewModel(), PagingStore,
    LoadMoreRecyclerView.PageListener {

    class Factory(private val cinemaId: Int, private val catalystParameters: Map<String, Any>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CinemaViewModel(cinemaId, catalystParameters) as T
    }

    /**
     * Declared first because the store and action creator below are built from it in declaration
     * order.
     */
    private val dispatcher = Dispatcher()
    private val disposables = CompositeDisposable()
    val navigator = Navigator()
    val store = CinemaStore(cinemaId).bind(dispatcher, disposables)
    val actionCreator = CinemaActionCreator(dispatcher, viewModelScope, CinemaRepository(), CinemaAnalytics(catalystParameters), navigator)

    /**
     * The (cinemaId, page) pair of the failed fetch while it waits for a retry; null otherwise.
     */
    val connection = MutableLiveData<Any?>()
    override val loadedPage = MutableLiveData<Int>()
    override val isLastPage = MutableLiveData<Boolean>()

    /**
     * The listener subscribes before the first load, so the actions that load dispatches can reach
     * it.
     */
    init {
        dispatcher.on(CinemaAction::class.java)
            .subscribeBy {
                when (it) {
                    is CinemaAction.Loading -> connection.value = null
                    is CinemaAction.Loaded -> {
                        loadedPage.value = it.page
                        isLastPage.value = it.isLastPage
                    }
                    is CinemaAction.Failed -> connection.value = it.request
                }
            }
            .addTo(disposables)
        actionCreator.load(cinemaId, 1)
    }

    override fun onPageRequested(page: Int) {
        // The id comes from the store, which was built with the same cinemaId.
        actionCreator.load(store.cinemaId, page)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
