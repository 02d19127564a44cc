/*
 * Builds Epoxy list rows for rich premium tie-up presses by flattening every loaded page's presses
 * into one ordered sequence and pairing each press with a bookmark state looked up in the bookmark
 * events passed in. It runs inside the infinite-scrolling controller's build pass. The presenter
 * delegate is held weakly, and no content rows are built once it has been collected.
 */
package jp.miratia.kinarinoapp.view.richpremiumtieups.epoxy

import java.lang.ref.WeakReference
import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.RichPremiumTieUpsDTO
import jp.miratia.kinarinoapp.RichPremiumTieUpListElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState
import presenter.PresenterState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

class RichPremiumTieUpsEpoxyController(
    private val wDelegate: WeakReference<PresenterState>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : InfiniteScrollingEpoxyController<Any?, BookmarkEvent>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<Any?>, changes: List<BookmarkEvent>) {
        // If the weak delegate is already gone, this build adds no content models.
        val delegate = WeakReferenceUtil.getOrNull(wDelegate) ?: return
        // Every element is cast to a RichPremiumTieUpsDTO page, and the presses of all pages are
        // flattened in page order.
        val tieUps = elements as List<RichPremiumTieUpsDTO>
        tieUps
            .flatMap { it.presses }.forEach { dto ->
                // 追加情報がリッチプレミアムタイアップでなければ以降の要素も含めて構築を打ち切る
                val additionalInfo: AdditionalInfo.RichPremiumTieUpAdditionalInfo =
                    dto.content.additionalInfo as? AdditionalInfo.RichPremiumTieUpAdditionalInfo ?: return
                // The bookmark view state for this content is looked up in the change events
                // rather than read only from the press itself.
                val bookmarkState = findPressState(changes, dto.content)
                RichPremiumTieUpListElementBindingModel()
                    .viewState(RichPremiumTieUpListElementViewState(dto.content, additionalInfo))
                    .delegate(delegate)
                    .bookmarkViewState(bookmarkState)
                    .catalyst(dto.catalyst)
                    .id(dto.content.id)
                    .addTo(this)
            }
    }

}
