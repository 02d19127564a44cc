/*
 * Builds the Epoxy rows of an infinitely scrolling mall item grid from the loaded pages and the
 * bookmark change events. Header rows come only from the first page, in a fixed order: genre
 * strip, promoted store tile, caption, banner and filter button, each spanning the full width.
 * Item rows from all pages follow, each with its bookmark flag taken from the change events. The
 * context and listeners are held weakly, so building stops early once they are gone.
 */
package jp.miratia.kinarinoapp.view.items.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import bookmark.ItemBookmarkButtonDelegate
import com.airbnb.epoxy.EpoxyRecyclerView
import app.databinding.NestedScrollBinding
import app.ui.item.EpoxyModelBuilder
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemsDTO
import jp.miratia.kinarinoapp.ItemFilterButtonViewBindingModel
import jp.miratia.kinarinoapp.ItemGenreListElementBindingModel_
import jp.miratia.kinarinoapp.ItemGenreModel
import jp.miratia.kinarinoapp.PickupItemCaptionBindingModel_
import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel
import jp.miratia.kinarinoapp.StartupAdStoreModel
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.items.ItemsView
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.common2.WeakReferenceUtil

/**
 * shouldDisplayBookmarkButton is passed to every item row, while showsCaption decides whether the
 * section title row is added; the retry listener goes only to the base class.
 */
class ItemsEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<ItemsView>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val shouldDisplayBookmarkButton: Boolean = true,
    // The items tab leaves out the section title row.
    private val showsCaption: Boolean = true,
) : InfiniteScrollingEpoxyController<MallItemsDTO, BookmarkEvent>(
    wBottomLoadingViewDelegate
) {

    /**
     * Adds a full-width horizontal genre strip with a 15 dp spacer under it; when there are no
     * pickup genres, neither row is added.
     */
    private fun addPickupGenreIfNeed(pickupGenres: List<GenreDTO>) {
        if (pickupGenres.isEmpty()) {
            return
        }

        // The inner list is filled when this row binds, because the nested EpoxyRecyclerView
        // exists only in the bound view; the row's id is the number of models built before it.
        ItemGenreModel()
            .setOnBindListener { _, holder, _ ->
                val binding = holder.dataBinding as NestedScrollBinding
                buildGenreRecyclerView(binding.genreRecyclerView, pickupGenres)
            }
            .id(getModelCountBuiltSoFar())
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        SpaceSeparatorBindingModel()
            .heightDp(15f)
            .id(getModelCountBuiltSoFar())
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    private fun buildGenreRecyclerView(
        recyclerView: EpoxyRecyclerView,
        pickupGenres: List<GenreDTO>
    ) {
        // If the context or the delegate has been collected, the strip gets neither a layout
        // manager nor any models.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each genre row gets the screen delegate for taps and uses the genre title as its id.
        recyclerView.withModels {
            pickupGenres.forEach {
                ItemGenreListElementBindingModel_()
                    .setDelegate(delegate)
                    .setGenre(it)
                    .id(it.title)
                    .addTo(this)
            }
        }
    }

    override fun buildContentModels(dtoList: List<MallItemsDTO>, changes: List<BookmarkEvent>) {
        // If either listener is gone, this pass builds no content rows.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val itemBookmarkButtonDelegate = WeakReferenceUtil.get(wItemBookmarkButtonDelegate) ?: return

        // let runs even when the list is empty or the genres are null; orEmpty turns both cases
        // into an empty list, which adds nothing.
        dtoList.firstOrNull()?.pickupGenres.let { addPickupGenreIfNeed(it.orEmpty()) }

        // The tile is treated as an ad when isPr is null, and its id is built from the store id.
        dtoList.firstOrNull()?.store?.let {
            StartupAdStoreModel()
                .dto(it)
                .delegate(delegate)
                .tileType(
                    PickupItemsPopupStoresEpoxyController.StoreTileType.PrFullSize(
                        it.prImage?.aspectRatio,
                        it.prImage?.url
                    )
                )
                .bookmarkViewState(BookmarkViewState(it))
                .isAd(it.isPr ?: true)
                .id("StartupAdStore:{${it.id}}")
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }

        dtoList.firstOrNull()?.sectionTitle?.let {
            // A title made only of spaces adds no row, the same as a null title.
            if (showsCaption && it.isNotBlank()) {
                PickupItemCaptionBindingModel_()
                    .title(it)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(getModelCountBuiltSoFar())
                    .addTo(this)
            }
        }

        // Inside run, this refers to the banner, so addTo needs the controller-qualified this.
        dtoList.firstOrNull()?.banner?.run {
            WebViewBannerBindingModel()
                .setDto(this)
                .setCatalyst(this.catalyst)
                .setDelegate(delegate)
                .id(getModelCountBuiltSoFar())
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this@ItemsEpoxyController)
        }

        dtoList.firstOrNull()?.filter?.run {
            ItemFilterButtonViewBindingModel()
                .setDto(this)
                .setDelegate(delegate)
                .id(getModelCountBuiltSoFar())
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this@ItemsEpoxyController)
        }

        // Items from every loaded page are flattened, in page order, into one grid.
        val items = mutableListOf<MallItemDTO>()
        dtoList.forEach { items.addAll(it.items) }

        items.forEach { dto ->
            val bookmarked = changes.isItemBookmarked(dto)
            // The row gets a copy whose isBookmarked comes from the change events, so taps pass on
            // that copy while the page DTO is left unchanged; the span override halves its first
            // lambda argument with integer division, so 2 gives 1 and 3 also gives 1.
            ItemListElementViewState(dto.copy(isBookmarked = bookmarked)).let { viewState ->
                EpoxyModelBuilder()
                    .setViewState(viewState)
                    .setItemId(dto.id.toLong())
                    .setOnClick {
                        delegate.onMallItemClicked(viewState.dto)
                    }
                    .setShouldDisplayBookmarkButton(shouldDisplayBookmarkButton)
                    .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                    // Half of the span, so two items share a row
                    .setSpanSizeOverride { position, _, _ ->
                        position / 2
                    }
                    .addTo(this)
            }
        }
    }
}
