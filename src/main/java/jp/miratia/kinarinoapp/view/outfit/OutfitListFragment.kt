package jp.miratia.kinarinoapp.view.outfit

import androidx.recyclerview.widget.GridLayoutManager
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.outfit.OutfitListDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.OutfitWebAPI
import jp.miratia.kinarinoapp.view.outfit.epoxy.OutfitListEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import app.navigation9.GalroLioNavigator
import app.navigation9.OutfitNavigation
import app.navigation2.Consumer
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.bookmark.InfiniteScrollingReactor
import stream.Observable
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import java.lang.ref.WeakReference

class OutfitListFragment
    :
    InfiniteScrollingFragment<
        OutfitListDTO,
        Any,
        OutfitNavigation>(),
    OutfitSelectListener
{
    companion object
    {
        fun newInstance(): OutfitListFragment = OutfitListFragment()
    }

    // region Control
    override fun createLayoutManager(): GridLayoutManager
    {
        // Two columns; the controller's lookup decides which models take one span and which take
        // the full row.
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = epoxyController.spanSizeLookup

        return manager
    }

    override val epoxyController: OutfitListEpoxyController  get() = controller

    private val controller: OutfitListEpoxyController by lazy {
        // Weak references so the controller does not keep the fragment or the retry listener
        // alive.
        OutfitListEpoxyController(WeakReference(this), WeakReference(retryListener))
    }
    // endregion

    override val presenter get() = dispatcher

    // region Reactor
    override val dispatcher: InfiniteScrollingReactor  get() = reactor

    override fun render(viewState: InfiniteScrollingViewState)
    {
        super.render(viewState)

        // The first content DTO must be an OutfitListDTO or null; any other type makes this cast
        // throw. An empty list leaves the title unchanged.
        val firstDTO = viewState.contentDTOs.firstOrNull() as OutfitListDTO?
        if (firstDTO != null)
        {
            // A soft cast, so when the fragment sits in another activity the title is simply not
            // set.
            val activity = activity as? OutfitListActivity
            activity?.setActionBarTitle(firstDTO.title)
        }
    }

    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<OutfitListDTO>
            {
                override fun buildTrackingInput(
                    page: Int,
                    dto: OutfitListDTO
                ): AnalyticsInputImpl.State?
                {
                    return buildAnalyticsState(page, dto)
                }

                override fun buildRequest(page: Int): Observable<OutfitListDTO> = OutfitWebAPI().request.outfits(page)
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) })
        )
    }

    // catalyst のパラメータにページ番号を加えた計測用の状態
    private fun buildAnalyticsState(
        page: Int,
        dto: OutfitListDTO
    ): AnalyticsInputImpl.State?
    {
        // With no catalyst data the page is not tracked.
        val catalyst = dto.catalyst ?: return null
        // A copy, so adding "paging" leaves the DTO's own map untouched; {a=1} on page 3 gives
        // {a=1, paging=3}.
        val parameters = catalyst.parameters.toMutableMap()
        parameters["paging"] = page

        return AnalyticsInputImpl.State(catalyst.trackState, parameters)
    }
    // endregion

    override val itemDecorations get() = listOf(
        SectionSpacingDecoration(
            requireContext(),
            epoxyController.spanSizeLookup
        )
    )

    // region Consumer
    override val pagingSource: Consumer<OutfitNavigation>  get() = contentNavigator

    private val contentNavigator: GalroLioNavigator by lazy { GalroLioNavigator(WeakReference(context)) }
    // endregion

    // region OutfitSelectListener
    override fun onOutfitSelected(dto: OutfitDTO) {
        // Track the tap before navigating away.
        dto.catalyst?.let {
            Catalyst.trackAction(it)
        }

        pagingSource.accept(OutfitNavigation.ToGalroLio(dto, dto.title))
    }
    // endregion
}
