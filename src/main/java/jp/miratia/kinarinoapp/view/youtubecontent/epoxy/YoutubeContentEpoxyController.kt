/*
 * Builds the video detail screen, in order: player, header, body, a horizontal related-videos row,
 * a caption with a large list of paged videos, and a closing spacer. The related row owns one
 * horizontal RecyclerView and its RelatedYoutubesEpoxyController, kept in a registry under a
 * single key. Each bind of the row reuses that pair and moves it into the row. The player's web
 * views go through a second registry, whose values onResume and onPause walk to reload or blank
 * them.
 */
package jp.miratia.kinarinoapp.view.youtubecontent.epoxy

import android.content.Context
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.youtubecontent.YoutubeContentInfiniteScrollingDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.dto.youtubecontent.YoutubeContentsDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.YoutubeContentBodyBindingModel
import jp.miratia.kinarinoapp.YoutubeContentCaptionBindingModel
import jp.miratia.kinarinoapp.YoutubeContentHeaderBindingModel
import jp.miratia.kinarinoapp.YoutubeContentLargeListElementBindingModel
import jp.miratia.kinarinoapp.YoutubeContentRelatedBindingModel
import app.databinding.ItemHeaderBinding2
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.extension.createYoutubeModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentView
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.lang.ref.WeakReference
import app.model.content.FullScreenDelegate
import app.model.content.RecyclerViewRegistry
import app.model.content.ViewRegistry

class YoutubeContentEpoxyController(
  private val wContext: WeakReference<Context>,
  private val wDelegate: WeakReference<YoutubeContentView>,
  wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
  private val youtubeContentListItemDTO: YoutubeContentListItemDTO?,
  private val wFullScreenDelegate: WeakReference<FullScreenDelegate>
) : InfiniteScrollingEpoxyController<YoutubeContentInfiniteScrollingDTO, BookmarkEvent.YoutubeContentEvent>(wBottomLoadingViewDelegate) {

  /**
   * Holds the single RecyclerView and controller pair for the related row, which lives across
   * rebuilds.
   */
  private val relatedYoutubesEpoxyControllerStore = RecyclerViewRegistry()

  override fun buildContentModels(elements: List<YoutubeContentInfiniteScrollingDTO>, changes: List<BookmarkEvent.YoutubeContentEvent>) {
    val context = WeakReferenceUtil.get(wContext) ?: return
    val delegate = WeakReferenceUtil.get(wDelegate) ?: return
    val firstData = elements.firstOrNull()
    // The list item comes from the first page's detail, falling back to the constructor's item.
    // When neither is present, nothing is built.
    val listItemDTO = firstData?.detail?.listItem ?: youtubeContentListItemDTO ?: return
    val latestBookmarkViewState = changes.findYoutubeContentState(listItemDTO)
    createHeader(context, delegate, listItemDTO, latestBookmarkViewState)
    // Body and related row appear only when the first page carries detail.
    firstData?.detail?.let {
      createBody(delegate, it.bodyContents)
      createRelatedYoutubes(context, delegate, it.relatedYoutubes, changes)
    }
    // A null first page counts as false here, so the caption and list are skipped.
    if (firstData?.hasContents == true) {
      YoutubeContentCaptionBindingModel()
          .title(firstData.title)
          .id("new-youtubes-caption-${firstData.title}")
          .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
          .addTo(this)

      // Contents from every loaded page are joined in page order into one list.
      val flat = elements.flatMap { it.contents }

      flat.forEach { dto ->
        val latest = changes
            .findLast { it.youtubeContentDTO.id == dto.id }
            ?.bookmarkViewState ?: BookmarkViewState(dto)
        YoutubeContentLargeListElementBindingModel()
            .setContentDto(dto)
            .setBookmarkViewState(latest)
            .setDelegate(delegate)
            .id("new-youtubes-${dto.id}-${dto.title}")
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
      }
      // The spacer closes the list and receives the count of models added so far.
      addSpaceWithBackgroundModel(130f, R.color.light_blue_0F, modelCountBuiltSoFar)
    }
  }

  /**
   * The id is the number of models built before it, for example 2 after the player and header
   * models.
   */
  private fun createBody(delegate: YoutubeContentView, bodyContents: List<DecoratableTextDTO>) {
    YoutubeContentBodyBindingModel()
        .bodyContents(bodyContents)
        .delegate(delegate)
        .id(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
  }

  private val youtubeWebViewWithUrlStore = ViewRegistry()

  /**
   * When the full-screen delegate is gone, both the player and the header models are skipped.
   */
  private fun createHeader(
    context: Context, delegate: YoutubeContentView, listItemDTO: YoutubeContentListItemDTO,
    latestBookmarkViewState: BookmarkViewState
  ) {
    val fullScreenDelegate = WeakReferenceUtil.get(wFullScreenDelegate) ?: return
    // The web view registry is passed in, and onResume and onPause later iterate its stored
    // values.
    createYoutubeModel(context, "", listItemDTO.youtubeUrl, youtubeWebViewWithUrlStore, fullScreenDelegate, 0f)
        .id(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
    // Its ids are taken after the player model was added, so they differ from the player's id.
    YoutubeContentHeaderBindingModel()
        .setDto(listItemDTO)
        .setBookmarkViewState(latestBookmarkViewState)
        .setDelegate(delegate)
        .setIds(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
  }

  private fun createRelatedYoutubes(
    context: Context, delegate: YoutubeContentView, relatedDTO: YoutubeContentsDTO,
    changes: List<BookmarkEvent.YoutubeContentEvent>
  ) {
    // An empty related list adds no row at all.
    if (relatedDTO.contents.isEmpty()) return
    // On each bind the horizontal list is fed the current related contents and changes. Unbind
    // detaches it so another bound row can take it.
    YoutubeContentRelatedBindingModel()
        .onBind { model, holder, position ->
          // The horizontal list is kept in the store and moved into the row that is bound.
          val (recyclerView, controller) = relatedYoutubesEpoxyControllerStore.find("relatedYoutubesEpoxyControllerStore")
              ?: createRelatedYoutubesRecyclerViewAndController(context, delegate)
          // Registering after find-or-create makes later binds find this same pair instead of
          // creating another.
          relatedYoutubesEpoxyControllerStore.register("relatedYoutubesEpoxyControllerStore", recyclerView, controller)
          // An Android View can have only one parent, so it is detached before being added to this
          // row's frame.
          recyclerView.removeFromParent()
          (holder.dataBinding as ItemHeaderBinding2).frameLayout.addView(recyclerView)
          (relatedYoutubesEpoxyControllerStore.find("relatedYoutubesEpoxyControllerStore")
              ?.second as RelatedYoutubesEpoxyController?)?.setData(relatedDTO.contents, changes)
        }
        .onUnbind { _, _ ->
          relatedYoutubesEpoxyControllerStore.find("relatedYoutubesEpoxyControllerStore")?.first?.removeFromParent()
        }
        .title(relatedDTO.title)
        .addIds(modelCountBuiltSoFar)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        .addTo(this)
  }

  private fun createRelatedYoutubesRecyclerViewAndController(
    context: Context, delegate: YoutubeContentView
  ): Pair<RecyclerView, RelatedYoutubesEpoxyController> {
    val recyclerView = RecyclerView(context)
    val displayMetrics = context.resources.displayMetrics
    // Width in dp is pixels divided by density, so 1080px at density 3 gives 360dp.
    val displayWidthDp = displayMetrics.widthPixels / displayMetrics.density
    val controller = RelatedYoutubesEpoxyController(WeakReference(delegate), displayWidthDp)
    recyclerView.adapter = controller.adapter
    // The layout is horizontal and not reversed, so related rows scroll left to right.
    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    return Pair(recyclerView, controller)
  }

  fun onResume() {
    // Each stored web view reloads its paired URL, restarting what onPause blanked.
    youtubeWebViewWithUrlStore.getValues().forEach { webViewWithUrl ->
      (webViewWithUrl.first as WebView).loadUrl(webViewWithUrl.second as String)
    }
  }

  fun onPause() {
    // Loading about:blank replaces each page, so playing videos stop while paused.
    youtubeWebViewWithUrlStore.getValues().forEach { webViewWithUrl ->
      (webViewWithUrl.first as WebView).loadUrl("about:blank")
    }
  }
}
