/*
 * Builds the list shown while a product search is still being typed, from an ItemSearchViewState.
 * When there are no suggestions, it shows the search history with a caption and a bottom spacer;
 * otherwise it shows only the suggestions. Both kinds of row get their IDs from the same
 * transition-based key.
 */
package jp.miratia.kinarinoapp.view.itemsearch.epoxy

import com.airbnb.epoxy.AutoModel
import app.common2.WeakReferenceUtil
import app.model.content.Controller
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.kinarinoapp.ItemSearchQueryHistoryElementModel
import jp.miratia.kinarinoapp.ItemSearchSuggestItemElementBindingModel
import jp.miratia.kinarinoapp.SearchHistoryCaptionListElementModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener
import java.lang.ref.WeakReference
import app.itemsearch.viewmodel.ItemSearchViewState

/**
 * 商品検索の途中状態を表示するためのEpoxyを構築する
 *
 * サジェスト結果0件:
 * - 検索履歴一覧
 *
 * それ以外:
 * - サジェスト結果一覧
 */
class ItemSearchSuggestionEpoxyController(
  private val wItemSearchSuggestionViewDelegate: WeakReference<SuggestItemListener>
):
    FilteringDuplicatesTypedEpoxyController<ItemSearchViewState>() {
  /**
   * AutoModel fields are created and given IDs by Epoxy, so each of these models is added at most
   * once per build.
   */
  @AutoModel
  lateinit var bottomSpaceModel: SpaceModel

  @AutoModel
  lateinit var searchHistoryCaptionModel: SearchHistoryCaptionListElementModel

  private val searchHistoryTitle = "検索履歴"
  private val suggestTitle = "候補キーワード"

  override fun buildModels(viewState: ItemSearchViewState) {
    // If the listener is gone, no models are built at all.
    val delegate = WeakReferenceUtil.get(wItemSearchSuggestionViewDelegate) ?: return

    // The caption appears only when there is history, but the 36dp spacer is added even when the
    // history is empty.
    if (viewState.searchSuggests.isEmpty()) {
      searchHistoryCaptionModel
          .setTitle(searchHistoryTitle)
          .addIf(viewState.searchHistories.isNotEmpty(), this)

      for (searchQuery in viewState.searchHistories) {
        addSearchQueryHistoryModel(searchQuery, delegate)
      }

      bottomSpaceModel
          .setHeightDp(36f)
          .addTo(this)
    } else {
      for (searchSuggest in viewState.searchSuggests) {
        addSuggestItemModel(searchSuggest, delegate)
      }
    }
  }

  private fun addSearchQueryHistoryModel(
    searchQuery: Controller,
    delegate: SuggestItemListener
  ) {
    ItemSearchQueryHistoryElementModel()
        .setSearchQuery(searchQuery)
        .setAreaTitle(searchHistoryTitle)
        .setDelegate(delegate)
        .id(getSuggestItemId(searchQuery.dto))
        .addTo(this)
  }

  private fun addSuggestItemModel(
    suggestItem: ItemSearchSuggestItemDTO,
    delegate: SuggestItemListener
  ) {
    ItemSearchSuggestItemElementBindingModel()
        .setDto(suggestItem)
        .setAreaTitle(suggestTitle)
        .setDelegate(delegate)
        .id(getSuggestItemId(suggestItem))
        .addTo(this)
  }

  /**
   * Builds a key from the transition type and its fields; for example, a Store with id 5 gives
   * "Store-5". Every Undefined entry gets the same "Undefined" key.
   */
  private fun getSuggestItemId(
    suggestItem: ItemSearchSuggestItemDTO,
  ): String {
    val pre = when (val transitionInfo = suggestItem.transitionInfo) {
      is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
        "Brand-${transitionInfo.key}-${transitionInfo.value}"
      }
      is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
        "Category-${transitionInfo.key}-${transitionInfo.value}"
      }
      is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
        "Store-${transitionInfo.id}"
      }
      is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
        "FreeWord-${transitionInfo.query}"
      }
      is ItemSearchSuggestItemDTO.TransitionInfo.Undefined -> {
        "Undefined"
      }
    }

    return pre
  }
}
