/*
 * Shows the user's mileage in a paged list and routes taps from that list to other screens. An
 * InfiniteScrollingReactor, built on first use, drives loading through MileageReactorInput. That
 * input fetches the mileage endpoint and maps both signed-in and guest responses into one DTO. Any
 * event on the login/logout bus becomes a Reload action, so the list refetches when the session
 * changes. The Epoxy controller renders the state and calls back into this fragment, which sends
 * navigation either through the reactor or through a NavigationDispatcher bound to the context.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.mileage.MileageWrapperDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.mypage.epoxy.MypageMileageEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.bookmark.InfiniteScrollingReactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import retrofit2.Response
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference

class MypageMileageFragment : InfiniteScrollingFragment<MileageWrapperDTO, Int, NavigationEvent>(), MypageListener {
    /**
     * This is a getter, so a new decoration is created on every read, and each read needs an
     * attached fragment because of requireContext.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(ItemBackgroundDecoration(requireContext()))

    /**
     * The reactor is lazy so that the context lookup happens on first use rather than at
     * construction; if there is no context then, MagazineRepository receives null instead of a
     * data source.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                MileageReactorInput(),
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                additionalActionSources = ReloadEventBusHolder.getLoginLogoutBus().asObservable()
                        .map(MileageEventMapper)
        )
    }

    private val controller: MypageMileageEpoxyController by lazy {
        // The controller gets only weak references to the retry listener and this fragment, so it
        // does not by itself keep them reachable.
        MypageMileageEpoxyController(WeakReference(retryListener), WeakReference(this))
    }

    private val contentNavigator: Consumer<NavigationEvent> by lazy {
        // requireContext throws if the fragment is not attached, so this must first be read after
        // attach.
        NavigationDispatcher(WeakReference(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setBackgroundColor(view.context.getColor(R.color.primary_dark))
    }

    /**
     * The launcher is registered in a field initializer, so registration happens during
     * construction, before the fragment is created, as the Activity Result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.let {
                    val result = RenveLiaActivityResult.fromIntent(it)
                    // The condition starts empty, so it holds only what the RenveLia result sets.
                    val condition =
                            ItemSearchConditionUpdater.updateRenveLia(
                                    result,
                                    ItemSearchConditionFactory.empty()
                            )
                    // This path navigates through the reactor, while the other navigation paths in
                    // this class go through pagingSource.
                    dispatcher.navigate(NavigationEvent.ItemSearch(condition))
                }
            }
        }

    override fun onRetry() {
        // A retry hands a Login event to the navigator instead of reissuing the request.
        pagingSource.accept(NavigationEvent.Login)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * The catalyst action is recorded before the URL is resolved, and the launcher is passed so
     * that a flow started from the URL reports back to activityResultLauncher.
     */
    override fun onSettingSelected(url: String, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        val event: NavigationEvent = WebURLValidation.parseUrlRequest(url, activityResultLauncher, parentFragmentManager)
        // A Back result means the URL is opened in the in-app web view instead
        val navigationEvent =
            if (event is NavigationEvent.Back) {
                NavigationEvent.WebView2(url)
            } else {
                event
            }
        pagingSource.accept(navigationEvent)
    }

    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    override val epoxyController: MypageMileageEpoxyController
        get() = controller

    override val pagingSource: Consumer<NavigationEvent>
        get() = contentNavigator

    /**
     * presenter and dispatcher both resolve to the same lazily built reactor.
     */
    override val presenter
        get() = dispatcher

    /**
     * Supplies requests and tracking state to the reactor; the page argument is ignored, so every
     * page request fetches the same mileage data.
     */
    class MileageReactorInput : AnalyticsTracker<MileageWrapperDTO> {
        override fun buildRequest(page: Int): io.reactivex.rxjava3.core.Observable<MileageWrapperDTO> =
            MypageWebAPI()
                .request
                .mileage()
                .map(MileageResponseMapper)

        /**
         * Returns null when the DTO has no catalyst, so no screen state is tracked for it.
         */
        override fun buildTrackingInput(page: Int, dto: MileageWrapperDTO): AnalyticsInputImpl.State? =
                dto.catalyst?.let { AnalyticsInputImpl.State(it.trackState, it.parameters) }

        /**
         * Turns the raw HTTP response into a MileageWrapperDTO; an exception thrown here inside
         * map ends the request Observable with an error.
         */
        object MileageResponseMapper : io.reactivex.rxjava3.functions.Function<Response<MileageWrapperDTO.MileageDTO>, MileageWrapperDTO> {
            override fun apply(response: Response<MileageWrapperDTO.MileageDTO>): MileageWrapperDTO {
                // Retrofit gives a non-null body only for successful responses, and that body is
                // returned unchanged.
                response.body()?.let {
                    return it
                }

                // Guests receive their mileage data in the error body of a not-logged-in response
                if (response.code() == ErrorResponseCode.NotLogin.code) {
                    // Moshi parses the error body as GuestMileageDTO; a missing error body leads
                    // to IllegalStateException, and a JSON null makes the !! throw
                    // NullPointerException.
                    return response.errorBody()
                        ?.source()
                        ?.let {
                            MoshiHolder.moshi
                                    .adapter(MileageWrapperDTO.GuestMileageDTO::class.java)
                                    .fromJson(it)!!
                        } ?: throw IllegalStateException()
                } else {
                    // Any other failure status surfaces as an error on the request stream.
                    throw IllegalStateException()
                }
            }
        }
    }

    /**
     * The bus payload is ignored, so every login or logout event becomes a Reload.
     */
    object MileageEventMapper: io.reactivex.rxjava3.functions.Function<Any, InfiniteScrollingReactor.Action> {
        override fun apply(it: Any) = InfiniteScrollingReactor.Action.Reload
    }
}
