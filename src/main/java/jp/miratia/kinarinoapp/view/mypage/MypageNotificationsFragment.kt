/*
 * Shows the user's notifications in a paged list and opens the target of a tapped card. An
 * InfiniteScrollingReactor, built on first use, loads pages through NotificationsReactorInput.
 * That input requests each page number, posts a zero badge count after each loaded page and asks
 * the fragment to build page-tagged tracking state. Login and logout events are mapped to Reload.
 * The Epoxy controller reports card taps back here, where each tap is tracked, navigated through
 * the reactor and, when it carries a notification id, dispatched as AddChange.
 */
package jp.miratia.kinarinoapp.view.mypage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.notification.NotificationsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import jp.miratia.kinarinoapp.view.mypage.epoxy.MypageNotificationsEpoxyController
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.navigation8.ActivityNavigator
import app.navigation8.Navigation
import app.bookmark.InfiniteScrollingReactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference

class MypageNotificationsFragment : InfiniteScrollingFragment<NotificationsDTO, Int, Navigation>(), MypageMenuListener {
    /**
     * This getter builds a new divider on every read, with its inset resolved from
     * MyPageNotificationsPadding against the current context, so the fragment must be attached.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
                InsetDividerItemDecoration(
                        requireContext(),
                        InsetDividerItemDecoration.Companion.ListPadding.MyPageNotificationsPadding(requireContext()).padding
                )
        )

    /**
     * The reactor is lazy so the context is looked up on first use; a null context gives the
     * repository null instead of a data source.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                NotificationsReactorInput(this),
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                additionalActionSources = ReloadEventBusHolder.getLoginLogoutBus().asObservable()
                        .map(NotificationsEventMapper)
        )
    }

    private val controller: MypageNotificationsEpoxyController by lazy {
        // Only weak references are passed, so the controller alone does not keep this fragment or
        // the retry listener reachable.
        MypageNotificationsEpoxyController(WeakReference(this), WeakReference(retryListener))
    }

    private val contentNavigator: Consumer<Navigation> by lazy {
        // The navigator is created on first access, which must come after attach because of
        // requireContext.
        ActivityNavigator(WeakReference(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        // showIfNeeded is called on every resume, not only on the first display.
        NotificationPromptManager.showIfNeeded(requireActivity())
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * The order is: track the action, then navigate, then report the change to the reactor.
     */
    override fun onCardSelected(navigation: Navigation) {
        // Cards without catalyst data navigate without tracking.
        navigation.catalyst?.let {
            Catalyst.track(AnalyticsInputImpl.Action(it.trackAction, it.parameters))
        }
        dispatcher.navigate(navigation)
        // Cards with a notification id have it converted with toInt and dispatched as AddChange;
        // cards without one skip this step.
        navigation.notificationId?.let {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.AddChange(it.toInt()))
        }
    }

    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    override val epoxyController: MypageNotificationsEpoxyController
        get() = controller

    override val pagingSource: Consumer<Navigation>
        get() = contentNavigator

    /**
     * presenter and dispatcher both return the same reactor.
     */
    override val presenter
        get() = dispatcher

    // Tracking parameters are extended with the current page number
    private fun buildAnalyticsState(page: Int, dto: NotificationsDTO): AnalyticsInputImpl.State? =
            dto.catalyst?.let { catalyst ->
                AnalyticsInputImpl.State(
                        catalyst.trackState,
                        catalyst.parameters.let { it + ("paging" to page) }
                )
            }

    /**
     * This input holds a strong reference to the fragment so it can call the fragment's private
     * buildAnalyticsState, which a nested class is allowed to do.
     */
    class NotificationsReactorInput(private val fragment: MypageNotificationsFragment) : AnalyticsTracker<NotificationsDTO> {
        /**
         * Unlike the mileage input, this one forwards the page number to the API.
         */
        override fun buildRequest(page: Int): io.reactivex.rxjava3.core.Observable<NotificationsDTO> =
            MypageWebAPI()
                    .request
                    .notifications(page)
                    .doOnNext(NotificationBadgeResetConsumer)

        override fun buildTrackingInput(page: Int, dto: NotificationsDTO): AnalyticsInputImpl.State? = fragment.buildAnalyticsState(page, dto)

        /**
         * Runs for every emitted page, so any successful load, including later pages, posts 0 to
         * the badge bus.
         */
        object NotificationBadgeResetConsumer : io.reactivex.rxjava3.functions.Consumer<NotificationsDTO> {
            override fun accept(it: NotificationsDTO) = NotificationBadgeCountEventBusHolder.getBus().post(0)
        }
    }

    /**
     * Every event on the login/logout bus, whatever its payload, becomes a Reload.
     */
    object NotificationsEventMapper: io.reactivex.rxjava3.functions.Function<Any, InfiniteScrollingReactor.Action> {
        override fun apply(it: Any) = InfiniteScrollingReactor.Action.Reload
    }
}
