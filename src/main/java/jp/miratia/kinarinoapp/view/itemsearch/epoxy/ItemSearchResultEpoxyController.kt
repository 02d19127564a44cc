/*
 * Builds the Epoxy models for product search results, drawing on every page loaded so far. In
 * order, it adds an optional row of pickup genres taken from the first page, then a caption with
 * the total count and a stock switch, then one card per item, two per row. Bookmark state for each
 * card comes from the accumulated change events rather than the item data alone. Delegates are
 * held weakly, and building stops with no content if the item or bookmark delegate is gone.
 */
package jp.miratia.kinarinoapp.view.itemsearch.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import bookmark.ItemBookmarkButtonDelegate
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import app.common2.WeakReferenceUtil
import genre.GenreDelegate
import app.ui.item.EpoxyModelBuilder
import app.model.cart.ItemListElementViewState
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.itemsearch.ItemSearchResultDTO
import jp.miratia.kinarinoapp.ItemGenreListElementBindingModel_
import jp.miratia.kinarinoapp.ItemGenreModel
import jp.miratia.kinarinoapp.ItemSearchResultCaptionListElementModel
import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel
import app.databinding.NestedScrollBinding
import app.databinding.SwitchItemBinding2
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.items.MallItemListener
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchLoadingListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

class ItemSearchResultEpoxyController(
  private val wContext: WeakReference<Context>,
  private val wDelegate: WeakReference<MallItemListener>,
  private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
  private val wItemGenreViewDelegate: WeakReference<GenreDelegate>,
  private var wStockSwitchDelegate: WeakReference<ItemSearchLoadingListener>,
  wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
  var shouldDisplayRanking: Boolean,
  var stockCondition: ItemSearchCondition.SwitchInput,
) : InfiniteScrollingEpoxyController<ItemSearchResultDTO, BookmarkEvent>(wBottomLoadingViewDelegate) {
  /**
   * Adds a full-width 8dp spacer followed by a full-width row of genres; with no genres, nothing
   * is added.
   */
  private fun addPickupGenreIfNeed(pickupGenres: List<GenreDTO>) {
    if (pickupGenres.isEmpty()) {
      return
    }

    // The ID comes from the number of models built so far, so the spacer and the genre row get
    // consecutive IDs.
    SpaceSeparatorBindingModel()
        .heightDp(8f)
        .id(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)

    // The nested genre list is filled in each time the row binds, not when the outer models are
    // built.
    ItemGenreModel()
        .setOnBindListener { _, viewHolder: DataBindingEpoxyModel.DataBindingHolder, _ ->
          (viewHolder.dataBinding as NestedScrollBinding).genreRecyclerView
              .buildGenreRecyclerView(pickupGenres)
        }
        .id(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
  }

  /**
   * Sets a horizontal layout on the nested list and builds one model per genre, keyed by the genre
   * title. If the context or the genre delegate is gone, it returns and the nested list is left
   * empty.
   */
  private fun EpoxyRecyclerView.buildGenreRecyclerView(pickupGenres: List<GenreDTO>) {
    val context = WeakReferenceUtil.get(wContext) ?: return
    val genreDelegate = WeakReferenceUtil.get(wItemGenreViewDelegate) ?: return
    layoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL,
        false
    )

    withModels {
      for (pickupGenre in pickupGenres) {
        ItemGenreListElementBindingModel_()
            .setDelegate(genreDelegate)
            .setGenre(pickupGenre)
            .id(pickupGenre.title)
            .addTo(this)
      }
    }
  }


  /**
   * Returns before adding any model if either the item delegate or the bookmark delegate is no
   * longer available.
   */
  override fun buildContentModels(elements: List<ItemSearchResultDTO>, changes: List<BookmarkEvent>) {
    val delegate = WeakReferenceUtil.get(wDelegate)
    if (delegate == null) return

    val bookmarkDelegate = WeakReferenceUtil.get(wItemBookmarkButtonDelegate)
    if (bookmarkDelegate == null) return

    // Only the first page's pickup genres are shown.
    addPickupGenreIfNeed(elements.firstOrNull()?.pickupGenres ?: listOf())

    val items = mutableListOf<MallItemDTO>()
    // Pages are flattened in order, so the index i below runs across every page rather than
    // restarting on each one.
    elements.flatMapTo(items) { it.items }

    // The caption is added only when there is at least one item, which means elements is not empty
    // and the title shows the first page's totalCount.
    ItemSearchResultCaptionListElementModel()
        .id(modelCountBuiltSoFar)
        .onBind { _, viewHolder: DataBindingEpoxyModel.DataBindingHolder, _ ->
          val switch = viewHolder.dataBinding as SwitchItemBinding2
          // Toggling the stock switch passes the checked state to the weakly held loading
          // listener; if that listener is gone, the toggle does nothing.
          switch.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            val stockDelegate = WeakReferenceUtil.get(wStockSwitchDelegate) ?: return@setOnCheckedChangeListener
            stockDelegate.setLoading(isChecked)
          }
        }
        .onUnbind { _, viewHolder: DataBindingEpoxyModel.DataBindingHolder ->
          val switch = viewHolder.dataBinding as SwitchItemBinding2
          // The listener is cleared on unbind so that a recycled switch view does not call back
          // through an old listener.
          switch.switchView.setOnCheckedChangeListener(null)
        }
        .title("検索結果:  " + elements.firstOrNull()?.totalCount)
        .stockCondition(stockCondition)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addIf(items.isNotEmpty(), this)


    items.forEachIndexed { i, e ->
      val isBookmarked = changes.isItemBookmarked(e)
      // The copy carries the bookmark state from the change events, and that copy is what the
      // click action passes on.
      val newEntity = e.copy(isBookmarked = isBookmarked)

      val viewState = ItemListElementViewState(
          dto = newEntity,
          shouldDisplayRanking = shouldDisplayRanking,
          index = i
      )

      EpoxyModelBuilder()
          .viewState(viewState)
          .itemId(e.id.toLong())
          .clickAction { delegate.onMallItemClicked(viewState.dto) }
          .itemBookmarkButtonDelegate(bookmarkDelegate)
          .showBookmarkButton(true)
          .spanSizeOverrideCallback { totalSpanCount, _, _ -> totalSpanCount / 2 }
          .addTo(this)
    }
  }
}
