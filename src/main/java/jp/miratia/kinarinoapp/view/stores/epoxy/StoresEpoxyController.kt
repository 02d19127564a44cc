/*
 * Builds the stores list: an optional popup-stores section taken from the first page, then one row
 * per store across all loaded pages. The popup section hosts a nested RecyclerView driven by
 * PopupStoresEpoxyController. That pair is kept in a RecyclerViewRegistry under one fixed key, so
 * a single view moves between bound holders instead of being rebuilt. Each row's bookmark state
 * comes from bookmark events, falling back to the store's own data. In bookmark mode, unbookmarked
 * rows are left out.
 */
package jp.miratia.kinarinoapp.view.stores.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.store.MallStoresDTO
import jp.miratia.dto.store.PopupStores
import jp.miratia.kinarinoapp.PopupStoreBindingModel
import jp.miratia.kinarinoapp.StoreListElementBindingModel
import app.databinding.FrameTextBinding4
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.stores.StoresScreenListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.RecyclerViewRegistry
import app.common2.WeakReferenceUtil

class StoresEpoxyController(
    private val wContext: WeakReference<Context?>,
    private val isBookmarkView: Boolean,
    private val wDelegate: WeakReference<StoresScreenListener?>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) :
    InfiniteScrollingEpoxyController<Any?, Any?>(
        wBottomLoadingViewDelegate) {

    /**
     * Holds the nested RecyclerView and its controller across model rebuilds; only one key is ever
     * used, so there is at most one pair.
     */
    private val popupStoresEpoxyControllerStore =
        RecyclerViewRegistry()

    private fun createPopupStoresModel(
        context: Context,
        delegate: StoresScreenListener,
        popupStores: PopupStores,
    ): Unit {
        val key = "popupStoresEpoxyControllerStore"
        // The model is given the full span count, so in a grid the popup section takes a whole
        // row.
        PopupStoreBindingModel()
            .boundListener { _, holder, _ ->
              // Reuse the shared RecyclerView and controller, creating them on first bind
              val (repeatableRecyclerView, controller) = popupStoresEpoxyControllerStore
                  .find(key)
                  ?: createPopupStoresRecyclerViewAndController(
                      context,
                      delegate
                  )
              // Registering on every bind stores the pair created on the first bind, so later
              // binds and the unbind listener find the same instance.
              popupStoresEpoxyControllerStore
                  .register(key, repeatableRecyclerView, controller)

              // A view can have only one parent, so the shared RecyclerView is detached from any
              // earlier holder's frame before it is added to this one.
              repeatableRecyclerView.removeFromParent()
              (holder.dataBinding as FrameTextBinding4).frame.addView(repeatableRecyclerView)

              // The popup contents are pushed only after the view is attached, and they go through
              // the registered controller, not a newly created one.
              popupStoresEpoxyControllerStore
                  .find(key)
                  ?.second
                  ?.let { it as PopupStoresEpoxyController }
                  ?.setData(popupStores.contents)
            }
            .unboundListener { _, _ ->
              popupStoresEpoxyControllerStore
                  .find(key)
                  ?.first
                  ?.removeFromParent()
            }
            .title(popupStores.title)
            .id(modelCountBuiltSoFar)
            .spanSizeOverride { totalSpanCount, _, _ ->
              totalSpanCount
            }
            .addTo(this)
      }

      /**
       * Creates a vertical, non-reversed RecyclerView wired to a new popup controller's adapter;
       * the controller holds the delegate only weakly.
       */
      private fun createPopupStoresRecyclerViewAndController(
          context: Context,
          delegate: StoresScreenListener
      ): Pair<RecyclerView, PopupStoresEpoxyController> {
        return RecyclerView(context).let {
          val controller = PopupStoresEpoxyController(
              WeakReference(delegate)
          )
          it.setAdapter(controller.adapter)
          it.setLayoutManager(
              LinearLayoutManager(
                  context,
                  LinearLayoutManager.VERTICAL,
                  false
              )
          )
          return@let it to controller
        }
      }

    public override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // If either the context or the delegate is gone, nothing is built, not even the popup
        // section.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Only the first page's popupStores is used, so the section appears once at most, and an
        // empty elements list yields no section.
        elements.firstOrNull()
            .let {it as MallStoresDTO? }
            ?.popupStores
            ?.also {popupStores ->
              createPopupStoresModel(
                  context,
                  delegate,
                  popupStores
              )
            }

        // Joins the stores of every page in load order, so pages of 10 and 10 stores give 20 rows.
        elements.fold(mutableListOf<MallStoreDTO>()){
            acc, mallTag -> acc.apply{
            mallTag as MallStoresDTO
            this.addAll(mallTag.stores)
        }
        }
            .forEach {storeDTO ->
              // The latest bookmark change for this store wins over the store's own state
              val bookmarkViewState = changes
                  .findLast{
                    (it as BookmarkEvent.StoreEvent).storeDTO.id == storeDTO.id
                  }
                  .let{it as BookmarkEvent.StoreEvent? }
                  ?.bookmarkViewState
                  ?: BookmarkViewState(storeDTO)

              // The row is kept in the normal view, and in bookmark view only when bookmarked. For
              // example, if store 7 gets a bookmark event and then an unbookmark event, the last
              // one applies and the row is dropped from the bookmark view.
              StoreListElementBindingModel()
                  .element(storeDTO)
                  .bookmarkViewState(bookmarkViewState)
                  .delegate(delegate)
                  .id(storeDTO.id)
                  .addIf(!isBookmarkView || bookmarkViewState.isBookmarked, this)
            }
    }
}
