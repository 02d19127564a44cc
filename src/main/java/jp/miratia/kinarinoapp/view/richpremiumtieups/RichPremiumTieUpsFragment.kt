/*
 * Shows a paged, bookmarkable list of premium tie-up presses described by a menu DTO passed as a
 * fragment argument. An InfiniteScrollingReactor drives paging: it builds each page request from
 * the DTO's request path and parameters, derives tracking input from each response's catalyst, and
 * listens to all bookmark event buses merged together. The fragment returns that one reactor as
 * both dispatcher and presenter. Tapping a press records its catalyst action and then asks the
 * reactor to navigate to the press.
 */
package jp.miratia.kinarinoapp.view.richpremiumtieups

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.ListItemDecoration
import app.bookmark.InfiniteScrollingReactor
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.RichPremiumTieUpsDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.ReadingsWebAPI
import jp.miratia.kinarinoapp.view.richpremiumtieups.epoxy.RichPremiumTieUpsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation12.Navigation
import app.navigation12.NavigationHandler
import app.navigation2.Consumer
import presenter.PresenterState
import mvi.reactor.Reactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference

class RichPremiumTieUpsFragment :
    InfiniteScrollingFragment<RichPremiumTieUpsDTO, BookmarkEvent, Navigation>(),
    PresenterState {

    /**
     * Reads the value that newInstance stores under the same key. API 33 and above use the typed
     * getSerializable, and older versions use the deprecated untyped one. The cast throws if the
     * argument is absent or of another type.
     */
    private val dto by lazy {
        requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("keyDTO", ReadingPageMenuDTO.Content::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable("keyDTO")
            }
        } as ReadingPageMenuDTO.Content
    }

    private val contentNavigator by lazy { NavigationHandler(WeakReference(requireContext())) }

    /**
     * The fragment itself is the controller's delegate, held weakly, and the retry listener
     * supplied by the superclass handles retries of the bottom loading view.
     */
    private val controller by lazy {
        RichPremiumTieUpsEpoxyController(
            WeakReference(this),
            WeakReference(retryListener)
        )
    }

    /**
     * Built on first access. If the fragment has no context at that moment, the repository gets a
     * null data source.
     */
    private val reactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<RichPremiumTieUpsDTO> {
                // The page number is forwarded as is, while path and parameters stay fixed for the
                // fragment's lifetime.
                override fun buildRequest(pageNumber: Int) =
                    ReadingsWebAPI().request.readingsRichPremiumTieUp(
                        dto.request.path,
                        pageNumber,
                        dto.request.parameters.toMap()
                    )
                // The dto parameter here shadows the fragment's dto and is the response page. A
                // page without a catalyst yields null, so no tracking input is produced for it.
                override fun buildTrackingInput(
                    pageNumber: Int,
                    dto: RichPremiumTieUpsDTO
                ) = dto.catalyst?.let {
                    AnalyticsInputImpl.State(
                        it.trackState,
                        it.parameters
                    )
                }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.mergeAllBuses()
        )
    }

    /**
     * Navigation requests go to a handler that holds the context weakly.
     */
    override val pagingSource: Consumer<Navigation>
        get() = contentNavigator

    /**
     * Creates a new decoration list on each read.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(ListItemDecoration(requireContext()))

    override val epoxyController: RichPremiumTieUpsEpoxyController
        get() = controller

    override val presenter
        get() = dispatcher

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the refresh layout and the list get a white background after the superclass has set
        // up the binding.
        binding.refreshLayout.setBackgroundDrawableRes(R.color.white)
        binding.recyclerView.setBackgroundDrawableRes(R.color.white)
    }

    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    /**
     * The catalyst action is tracked before navigating, and the bookmark state shown on the row
     * travels with the press to the destination.
     */
    override fun onPressSelected(
        press: PressDTO,
        bookmarkViewState: BookmarkViewState,
        catalyst: CatalystTrackActionDTO?
    ) {
        Catalyst.trackAction(catalyst)
        dispatcher.navigate(
            Navigation.ToPress(
                press,
                bookmarkViewState
            )
        )
    }

    companion object {
        /**
         * The DTO has to be Serializable for putSerializable. It is read back lazily by dto only
         * when the fragment first needs it.
         */
        fun newInstance(dto: ReadingPageMenuDTO.Content) =
            RichPremiumTieUpsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyDTO", dto)
                }
            }
    }

}
