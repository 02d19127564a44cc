/*
 * Builds the list rows for a search screen from a view state. When the state has no suggestions,
 * it shows the search history under a caption and then a bottom spacer; otherwise it shows only
 * suggestion rows. The row handler is held through a weak reference and passed to every row. If no
 * handler can be obtained, nothing is built. The caption and spacer models are injected from
 * outside and must be set before the first build.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy

import contents.ContentsHandler
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.SearchHistoryCaptionListElementModel
import jp.miratia.kinarinoapp.SearchQueryElementModel
import jp.miratia.kinarinoapp.SearchQueryHistoryElementBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import app.model.content.SearchQuery
import app.common2.WeakReferenceUtil
import viewstate.PressSearchViewState
import java.lang.ref.WeakReference

class ReadingSearchSuggestionEpoxyController(
    private val wSearchSuggestionViewDelegate: WeakReference<ContentsHandler>,
) : FilteringDuplicatesTypedEpoxyController<PressSearchViewState>() {

    /**
     * Both lateinit models are read only in the empty-suggestions branch, so they must be assigned
     * before a build with no suggestions, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var searchHistoryCaptionModel: SearchHistoryCaptionListElementModel
    lateinit var bottomSpaceModel: SpaceModel

    private val searchHistoryTitle = "検索履歴"
    private val suggestTitle = "候補キーワード"

    override fun buildModels(viewState: PressSearchViewState) {
        // If no handler is available, the build ends with no models, so the list shows nothing.
        val delegate = WeakReferenceUtil.getOrNull(wSearchSuggestionViewDelegate) ?: return
        if (viewState.suggestions.isEmpty()) {
            // The caption is added only when there is history, but the 36dp spacer is added even
            // when history is empty.
            searchHistoryCaptionModel
                .setTitle(searchHistoryTitle)
                .addIf(viewState.history.isNotEmpty(), this)
            for (searchQuery in viewState.history) {
                addSearchQueryHistoryModel(searchQuery, delegate)
            }
            bottomSpaceModel
                .setHeightDp(36f)
                .addTo(this)
        } else {
            for (searchQuery in viewState.suggestions) {
                addSearchQueryModel(searchQuery, delegate)
            }
        }
    }

    private fun addSearchQueryHistoryModel(searchQuery: SearchQuery, delegate: ContentsHandler) {
        SearchQueryHistoryElementBindingModel()
            .setSearchQuery(searchQuery)
            .setAreaTitle(searchHistoryTitle)
            .setDelegate(delegate)
            .id(searchQuery.query)
            .addTo(this)
    }

    private fun addSearchQueryModel(searchQuery: SearchQuery, delegate: ContentsHandler) {
        SearchQueryElementModel()
            .setSearchQuery(searchQuery)
            .setAreaTitle(suggestTitle)
            .setDelegate(delegate)
            .id(searchQuery.query)
            .addTo(this)
    }
}
