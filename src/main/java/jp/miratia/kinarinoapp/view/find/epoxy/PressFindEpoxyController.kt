/*
 * Builds the search screen's list from a SearchViewState: an optional search-history caption with
 * a flexbox of tag views, a popular-query caption with a nested three-column grid, a full-width
 * category list, and a bottom spacer. All delegates and the context are held weakly and fetched on
 * use, so each path quietly stops when its target is gone. The nested query RecyclerView and its
 * controller live in a registry keyed by model id. Each bind reuses them and moves the view into
 * the new holder instead of recreating it. The last history container that was bound is kept so
 * later builds can refill it.
 */
package jp.miratia.kinarinoapp.view.find.epoxy

import contents.ContentsHandler
import category.CategoryActionHandler
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.WeakReferenceUtil
import app.databinding.EpoxyListBinding5
import app.databinding.FlexboxBindingBase
import app.databinding.FrameLayoutBindingBase
import app.databinding.MallItemBinding
import app.model.content.RecyclerViewRegistry
import app.model.content.SearchQuery
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.flexbox.FlexboxLayout
import viewstate.SearchViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.kinarinoapp.CategoryListElementBindingModel
import jp.miratia.kinarinoapp.CategoryListForPressFindBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.RichSearchCaptionBindingModel
import jp.miratia.kinarinoapp.RichSearchHistoryCaptionModel
import jp.miratia.kinarinoapp.RichSearchQueryElementsBindingModel
import jp.miratia.kinarinoapp.SearchHistoriesTagContainerBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.view.find.FindActionListener
import jp.miratia.kinarinoapp.view.readingsearch.epoxy.ReadingSearchQueryElementsEpoxyController

class PressFindEpoxyController(
	private val wFindViewDelegate: WeakReference<FindActionListener>,
	private val wSearchSuggestionViewDelegate: WeakReference<ContentsHandler?>,
	private val wCategoryListViewDelegate: WeakReference<CategoryActionHandler?>,
	private val wContext: WeakReference<Context?>,
): FilteringDuplicatesTypedEpoxyController<SearchViewState>() {

	// Keeps one RecyclerView and controller per model id so they can be moved between holders
	private val queryRecyclerViewEpoxyControllerStore = RecyclerViewRegistry()
	/**
	 * Used both as the history caption title and as the label on every history tag.
	 */
	private val searchHistoryTitle: String = "検索履歴"
	/**
	 * This is the flexbox from the most recent history-container bind. buildModels refills it, and
	 * it is never cleared.
	 */
	private var tagQueryContainer: FlexboxLayout? = null

	override fun buildModels(viewState: SearchViewState) {
		// Without a context, no models are added at all, so the list builds empty.
		val context = WeakReferenceUtil.get(wContext)?:return

		if(viewState.searchHistories.isNotEmpty()) {
			RichSearchHistoryCaptionModel()
				.ids(modelCountBuiltSoFar)
				.title(this.searchHistoryTitle)
				.addTo(this)

			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

			SearchHistoriesTagContainerBindingModel()
				.setBoundListener { _, dataBinding, _ ->
					val r = ((dataBinding as DataBindingEpoxyModel.DataBindingHolder).dataBinding as FlexboxBindingBase).flexboxLayout
					this.tagQueryContainer = r
					// The bind fills only an empty container, so rebinding a container that
					// already has tags does not inflate them again.
					if(r != null && r.childCount == 0) {
						this.addTagQueries(inflater, r, viewState.searchHistories)
					}
				}
				.setIds(modelCountBuiltSoFar)
				.addTo(this)

			// This refreshes an already bound container with the current histories, because the
			// bind above skips non-empty containers.
			this.tagQueryContainer?.also { container ->
				addTagQueries(inflater, container, viewState.searchHistories)
			}
		}

		val settingsQueries = viewState.popularQueries
		// The title falls back to an empty string when there are no popular queries. It also feeds
		// the model id below.
		val title = settingsQueries?.title ?: ""

		// The caption is added only when the popular-query list is non-empty, matching the query
		// grid below.
		RichSearchCaptionBindingModel()
			.id(modelCountBuiltSoFar)
			.title(title)
			.addIf(!viewState.popularQueries?.objects.isNullOrEmpty(), this)

		viewState.popularQueries?.also { queries ->
			val objects = queries.objects
			if(!objects.isNullOrEmpty()) {
				// With a title of "Popular", the id is "queryElements:Popular". If a controller
				// already exists for this id, it gets the new data now, even before any rebind.
				val id = "queryElements:${title}"
				(queryRecyclerViewEpoxyControllerStore.find(id)?.second as? ReadingSearchQueryElementsEpoxyController)
					?.setData(queries.objects)

				RichSearchQueryElementsBindingModel()
					.onBind { _, dataBinding, _ ->
						val (recyclerView, epoxyController) = queryRecyclerViewEpoxyControllerStore.find(id)
							?:createQueryRecyclerViewAndController(context, title)
						// Registering after find-or-create means later builds, onUnbind and the
						// update above all reach this same view/controller pair.
						queryRecyclerViewEpoxyControllerStore.register(id, recyclerView, epoxyController)
						// An Android view can have only one parent, so it is detached from any
						// earlier holder before addView.
						recyclerView.removeFromParent()
						(dataBinding.dataBinding as FrameLayoutBindingBase).frameLayout.addView(recyclerView)
						(epoxyController as ReadingSearchQueryElementsEpoxyController).setData(queries.objects)
					}
					.onUnbind { _, _ ->
						queryRecyclerViewEpoxyControllerStore.find(id)?.first?.removeFromParent()
					}
					.id(id)
					.addTo(this)
			}
		}

		// The spanSizeOverride returns the full span count, so the category list always fills a
		// whole row.
		viewState.categories?.also { dto ->
			CategoryListForPressFindBindingModel()
				.onBind { _, dataBinding, _ ->
					buildCategoryRecyclerView(
						recyclerView = (dataBinding.dataBinding as EpoxyListBinding5).recyclerView,
						dto = dto
					)
				}
				.setDto(dto)
				.withIds(modelCountBuiltSoFar)
				.spanSizeOverride { totalSpanCount, _, _ ->
					totalSpanCount
				}
				.addTo(this)
		}

		// This trailing 36dp spacer is added on every build.
		SpaceModel()
			.setIdNumbers(modelCountBuiltSoFar)
			.setHeightDp(36F)
			.addTo(this)
	}

	/**
	 * Each query is inflated into its own tag view, and the whole set is wired to the suggestion
	 * handler.
	 */
	private fun addTagQueries(inflater: LayoutInflater, container: FlexboxLayout, queries: List<SearchQuery>) {
		val suggestionDelegate = WeakReferenceUtil.get(this.wSearchSuggestionViewDelegate) ?: return

		// Clearing first keeps repeated calls from duplicating tags.
		container.removeAllViews()

		queries.forEach { query: SearchQuery ->
			DataBindingUtil.inflate<MallItemBinding>(
				inflater,
				R.layout.search_query_history_element,
				null,
				false
			)
				.also { dd ->
					dd.setItem(query)
					dd.setLabel(this.searchHistoryTitle)
					dd.setHandler(suggestionDelegate)
				}
				.also { dd ->
					container.addView(dd.root)
				}
		}
	}

	private fun buildCategoryRecyclerView(recyclerView: EpoxyRecyclerView, dto: CategoriesDTO) {
		val delegate = WeakReferenceUtil.get(this.wCategoryListViewDelegate)?:return
		// Category ids come from list position, so reordering changes which id each category gets.
		recyclerView.withModels {
			dto.categories.forEachIndexed { index, categoryDTO ->
				CategoryListElementBindingModel()
					.setDelegate(delegate)
					.setDto(categoryDTO)
					.id("category_list_${index}")
					.addTo(this)
			}
		}
	}

	/**
	 * The controller's adapter and span lookup are attached together, so its models decide their
	 * own widths within three columns.
	 */
	private fun createQueryRecyclerViewAndController(context: Context, title: String): Pair<RecyclerView, ReadingSearchQueryElementsEpoxyController> {
		return RecyclerView(context).apply {
			setHasFixedSize(true)
			// Nested scrolling is off, so the inner grid does not take scrolling apart from the
			// outer list.
			isNestedScrollingEnabled = false
			isFocusable = false
			itemAnimator = null
		}.let { recyclerView: RecyclerView ->
			val controller = ReadingSearchQueryElementsEpoxyController(title, this.wFindViewDelegate)
			recyclerView.adapter = controller.adapter

			GridLayoutManager(context, 3).apply {
				spanSizeLookup = controller.spanSizeLookup
			}.also {
				recyclerView.layoutManager = it
			}

			recyclerView to controller
		}
	}

}
