/*
 * Screen that shows the cover images of one pocket as a paged three-column grid and returns the
 * chosen cover to the calling activity. The lazily built InfiniteScrollingReactor requests each
 * page through the covers web API for the pocket id from the arguments and builds analytics input
 * per page. The epoxy controller renders the covers and calls back into this fragment when one is
 * tapped. The span count and the controller's span size lookup are shared by the layout manager,
 * the controller and the decoration, so the grid's cell layout stays consistent.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.navigation2.Consumer
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.pocket.PocketCoversDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.mypocket.edit.epoxy.MyPocketCoverImageSelectEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment

class MyPocketCoverImageSelectFragment :
    InfiniteScrollingFragment<PocketCoversDTO, Any, Any>(),
    PocketCoverEditListener {

    companion object {
        /**
         * The pocket id goes under "keyPocketId", the key that pocketId reads back; creating the
         * fragment another way makes requireArguments throw on first access.
         */
        fun newInstance(pocketId: Int): MyPocketCoverImageSelectFragment {
            return MyPocketCoverImageSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        "keyPocketId",
                        pocketId
                    )
                }
            }
        }
    }

    /**
     * Used by the layout manager, the epoxy controller and the decoration; changing it in one
     * place only would make them disagree.
     */
    private val spanCount = 3

    private val pocketId: Int by lazy {
        requireArguments().getInt("keyPocketId")
    }

    /**
     * Built on first access; if the fragment has no context then, MagazineRepository receives null
     * instead of a data source.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<PocketCoversDTO> {
                override fun buildTrackingInput(
                    page: Int,
                    dto: PocketCoversDTO
                ): AnalyticsInputImpl.State? {
                    return this@MyPocketCoverImageSelectFragment.buildAnalyticsState(
                        page,
                        dto
                    )
                }

                override fun buildRequest(page: Int) =
                    PocketsWebAPI()
                        .createRequest()
                        .covers(pocketId, page)
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) })
        )
    }

    override val presenter get() = dispatcher

    override val pagingSource: Consumer<Any> by lazy {
        object : Consumer<Any> {
            override fun accept(t: Any) {
                // TODO: 現状遷移先が存在しない
            }
        }
    }

    /**
     * The controller keeps this fragment and the retry listener only through weak references, and
     * gets the span count before it builds any models.
     */
    override val epoxyController: MyPocketCoverImageSelectEpoxyController by lazy {
        val epoxyController = MyPocketCoverImageSelectEpoxyController(
            wMyPocketCoverSelectDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(retryListener)
        )
        epoxyController.spanCount = spanCount
        epoxyController
    }

    /**
     * Each read creates a new decoration from the controller's current span size lookup.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() {
            val spanSizeLookup = epoxyController.getSpanSizeLookup()
            return listOf(
                GridSpacingItemDecoration(
                    spanCount = spanCount,
                    spanSizeLookup = spanSizeLookup
                )
            )
        }

    private fun buildAnalyticsState(
        page: Int,
        dto: PocketCoversDTO
    ): AnalyticsInputImpl.State? {
        // With no catalyst in the page, no tracking input is produced for it.
        val catalyst = dto.catalyst ?: return null
        return AnalyticsInputImpl.State(
            state =
            catalyst.trackState,
            data =
            catalyst.parameters.toMutableMap().apply {
                this["paging"] = page
            }
        )
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount).apply {
            setSpanSizeLookup(epoxyController.getSpanSizeLookup())
        }
    }

    /**
     * Records the cover-change action, then hands the cover back as the activity result and closes
     * the screen.
     */
    override fun onCoverSelected(dto: PocketCoversDTO.CoverDTO) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_カバー変更完了",
                mapOf(
                    "action_page" to
                            "myポケット_設定_カバー変更",
                    "a.action" to
                            "カバー変更"
                )
            )
        )
        val intent = Intent().apply {
            putExtra("keyCoverDTO", dto)
        }
        // Both calls are skipped when the fragment is no longer attached to an activity.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

}
