/*
 * Shows the serializations list for one menu entry with infinite scrolling, reading that entry
 * back from the fragment arguments. The InfiniteScrollingReactor acts as both dispatcher and
 * presenter: it asks for each page with the entry's request path and the current item count, and
 * it turns each page's catalyst into analytics input. The epoxy controller draws the rows and
 * holds this fragment and the retry listener weakly. When a serialization is loaded, its catalyst
 * action is tracked and a Loaded action is sent through the dispatcher.
 */
package jp.miratia.kinarinoapp.view.contents.serializations

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.serialization.SerializationDTO
import jp.miratia.dto.serialization.SerializationsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.ContentsWebAPI
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationView
import jp.miratia.kinarinoapp.view.contents.serializations.epoxy.SerializationsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import navigation.SerializationAction
import navigation.SerializationNavigator
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference

class SerializationsFragment : InfiniteScrollingFragment<SerializationsDTO, Any, SerializationAction>(), SerializationView {

    companion object {
        /**
         * The DTO is stored under "keyDTO", the same key the dto property reads back.
         */
        fun newInstance(dto: ReadingPageMenuDTO.Content) = SerializationsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("keyDTO", dto)
            }
        }
    }

    /**
     * Read on first access; the !! throws if the arguments lack "keyDTO", so the fragment must be
     * made through newInstance.
     */
    private val dto by lazy {
        requireArguments()
            .run {
                when {
                    // API 33 and up uses the type-checked overload; older versions fall back to
                    // the deprecated call with a cast.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        getSerializable("keyDTO", ReadingPageMenuDTO.Content::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        getSerializable("keyDTO") as ReadingPageMenuDTO.Content?
                    }
                }
            }!!
    }

    /**
     * Null when the page has no catalyst, so no tracking input is built for it.
     */
    private fun SerializationsDTO.toAnalyticsState(): AnalyticsInputImpl.State? =
        catalyst?.let { AnalyticsInputImpl.State(it.trackState, it.parameters) }

    override fun onSerializationLoaded(dto: SerializationDTO) {
        // The catalyst is tracked only when present, and always before navigation.
        dto.catalyst?.let { Catalyst.trackAction(it) }

        dispatcher.navigate(SerializationAction.Loaded(dto))
    }

    override val itemDecorations get() = emptyList<RecyclerView.ItemDecoration>()

    /**
     * The navigator holds the context only weakly.
     */
    override val pagingSource by lazy { SerializationNavigator(WeakReference(requireContext())) }

    /* overrides  */

    override fun createLayoutManager() =
        LinearLayoutManager(context)

    override val epoxyController by lazy {
        SerializationsEpoxyController(
            WeakReference(this),
            WeakReference(retryListener),
        )
    }

    override val dispatcher by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<SerializationsDTO> {
                override fun buildTrackingInput(itemCount: Int, dto: SerializationsDTO) =
                    dto.toAnalyticsState()

                // The number of items already loaded is sent along with the menu entry's request
                // path.
                override fun buildRequest(itemCount: Int) =
                    ContentsWebAPI().request.serializations(dto.request.path, itemCount)
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
        )
    }

    /**
     * The presenter is the same reactor instance as dispatcher.
     */
    override val presenter get() =
        dispatcher
}
