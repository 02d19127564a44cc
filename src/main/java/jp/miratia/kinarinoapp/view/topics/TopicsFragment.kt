/*
 * Shows a paged list of topics, with the lazily built pieces wired into the infinite-scrolling
 * base fragment. The reactor asks the topics web API for one page at a time and builds an
 * analytics state for each loaded page. The Epoxy controller renders the loaded pages. Tapping a
 * topic records its catalyst action and then sends a navigation event through the reactor.
 */
package jp.miratia.kinarinoapp.view.topics

import io.reactivex.rxjava3.core.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.topic.TopicsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.MallTopicWebAPI
import jp.miratia.kinarinoapp.view.topics.epoxy.TopicsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class TopicsFragment : InfiniteScrollingFragment<TopicsDTO, Any, NavigationEvent>(), TopicsView {

    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
          initialState = InfiniteScrollingViewState(),
          analyticsTracker = object : AnalyticsTracker<TopicsDTO> {
              override fun buildRequest(page: Int): Observable<TopicsDTO> {
                  // Each page request makes a new API instance and passes the page number straight
                  // through.
                  return MallTopicWebAPI().request.topics(page)
              }

              override fun buildTrackingInput(page: Int, dto: TopicsDTO): AnalyticsInputImpl.State? {
                  return createTrackState(page, dto)
              }
          },
          screenTracker = screenTracker,
          activity = MagazineRepository(context?.let { MagazineDataSource(it) })
        )
    }

    /**
     * requireContext throws if first accessed while detached, so this must not be touched before
     * attach.
     */
    private val contentNavigator by lazy { NavigationDispatcher(WeakReference(requireContext())) }

    private val controller by lazy {
        // Weak references let the fragment and the retry listener be collected even though the
        // controller still exists.
        TopicsEpoxyController(WeakReference(this), WeakReference(retryListener))
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override val epoxyController: TopicsEpoxyController
        get() = controller

    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(SpacingDecoration(requireContext()))

    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    override val pagingSource: Consumer<NavigationEvent>
        get() = contentNavigator

    override val presenter
        get() = dispatcher

    /**
     * The action is tracked before navigation, so tracking still happens even if navigation leaves
     * the screen.
     */
    override fun onTopicAction(topic: TopicDTO, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        dispatcher.navigate(NavigationEvent.Topic(topic))
    }

    // Tracked state carries the catalyst parameters plus the current page
    private fun createTrackState(page:Int, dto: TopicsDTO): AnalyticsInputImpl.State? {
        val catalyst = dto.catalyst
        // A page whose DTO has no catalyst yields null, meaning no tracking state.
        return catalyst?.let {
            val trackState = catalyst.trackState
            // The copy leaves the DTO's own map untouched. For example, parameters {a=1} on page 3
            // become {a=1, paging=3}, and any existing "paging" key is overwritten.
            val catalystParams = catalyst.parameters.toMutableMap()
            catalystParams["paging"] = page
            AnalyticsInputImpl.State(trackState, catalystParams)
        }}

    companion object {
        fun newInstance(): TopicsFragment {
            return TopicsFragment()
        }
    }

}
