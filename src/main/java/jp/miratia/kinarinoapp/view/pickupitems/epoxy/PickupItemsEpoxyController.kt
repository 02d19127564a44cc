/*
 * Builds the rows of the pickup screen from the first MallTopDTO given to buildContentModels. It
 * walks top.pickupContents in order and adds one group of Epoxy models for each section type, with
 * spacers and gray separator bands between sections. Bookmark actions passed in as changes are
 * applied to copies of the item DTOs, so item rows show the newer bookmark state. Item sliders,
 * coupon sliders and popup store lists are nested RecyclerViews whose view and controller pairs
 * are kept in per-tag registries. A bind callback takes the stored pair or creates it, registers
 * it, detaches the view from any old parent, puts it in the bound row and gives it data, and the
 * unbind callback detaches the view again.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.content.Context
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import app.ui.item.FrameLayoutModel2
import app.ui.item.EpoxyModelBuilder
import app.ui.item.MoreItemsButtonModel
import bookmark.ItemBookmarkButtonDelegate
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.category.Category1
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.dto.store.PopupStores
import jp.miratia.kinarinoapp.PickupItemCaptionBindingModel_
import jp.miratia.kinarinoapp.CategoryListForPickupItemModel
import jp.miratia.kinarinoapp.NotificationTextLinkModel
import jp.miratia.kinarinoapp.PickupItemBrandBindingModel
import jp.miratia.kinarinoapp.RenveLiaListElementBindingModel
import jp.miratia.kinarinoapp.CategoryListElementForPickupBindingModel
import jp.miratia.kinarinoapp.PickupItemListElementBindingModel
import jp.miratia.kinarinoapp.PickupItemPopupStoreBindingModel
import jp.miratia.kinarinoapp.PickupItemsCouponsBindingModel
import jp.miratia.kinarinoapp.PickupItemProgressTagBindingModel
import jp.miratia.kinarinoapp.PickupItemStoreBindingModel
import jp.miratia.kinarinoapp.PickupWebviewElementBindingModel
import jp.miratia.kinarinoapp.PopupStoreForPickupItemStoreModel
import jp.miratia.kinarinoapp.SaleBannerBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.TopicBannerBindingModel
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import app.databinding.SectionTitleBinding
import app.databinding.TextFrameLayoutBinding
import app.databinding.FrameContainerBinding3
import app.databinding.CardTextBinding
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSetFactory
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsFragment
import jp.miratia.kinarinoapp.view.stores.epoxy.PopupStoresEpoxyController
import jp.miratia.kinarinoapp.view.util.NestedScrollableHost
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.RecyclerViewRegistry

/**
 * Only the first element of the DTO list is read, and it must be a MallTopDTO. All listeners and
 * the context are held weakly, so a build that finds any of them cleared adds no section models.
 * The nested-list registries live as long as this controller does.
 */
class PickupItemsEpoxyController(
        private val wDelegate: WeakReference<PickupItemsListener>,
        private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
        private val wRenveLiaViewDelegate: WeakReference<RenveLiaListener>,
        private val wPickupCategoryDelegate: WeakReference<GenreSelectListener>,
        wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
        private val wContext: WeakReference<Context>,
) : InfiniteScrollingEpoxyController<Any?, Any?>(
        wBottomLoadingViewDelegate = wBottomLoadingViewDelegate
) {

    /**
     * Holds the RecyclerView and controller pair for the two-column popup store grid in
     * PickupItems-style popup sections, keyed by a fixed tag. A later bind reuses the same view
     * and controller instead of making new ones.
     */
    private val pickupItemsPopupStoresEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Holds the vertical popup store list shown inside a Stores section. It is a separate registry
     * from the one above, so the same tag string in both does not collide.
     */
    private val popupStoresEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Holds the horizontal coupon slider pair under one fixed tag. Every Coupons section built
     * shares that single pair.
     */
    private val slideCouponsEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Holds one horizontal item slider pair for each Items section laid out as Slider, keyed by a
     * tag that ends in the section index. For example, the section at index 4 uses
     * "slideItemsEpoxyControllerStore_4".
     */
    private val slideItemsEpoxyControllerStore = RecyclerViewRegistry()

    /**
     * Adds a full-width caption row and picks its model by whether there is a supplement. A null
     * supplement gives the title-only caption, and any non-null string, even an empty one, gives
     * the caption with a supplement. The id is the count of models added so far in this build. For
     * example, a caption added after 7 rows gets id 7.
     */
    private fun addCaption(title: String, supplement: String?) =
            if (supplement == null) PickupItemCaptionBindingModel_()
                    .title(title)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(this.modelCountBuiltSoFar)
                    .addTo(this)
            else PickupItemsCaptionWithSupplementBindingModel()
                    .title(title)
                    .supplement(supplement)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addIds(this.modelCountBuiltSoFar)
                    .addTo(this)

    /**
     * Uses only the first Category content. An empty list adds nothing here, but the caller has
     * already added the caption and the 16dp space. The thumbnail strip is added before the
     * layered list, so it appears above it.
     */
    private fun addCategoryView(contents: List<MallTopDTO.SortableContent.Category.Content>) {
        val content = contents.firstOrNull() ?: return
        addCategoryWithThumbnail(
                content.pickupGenres,
                content.captionTitle
        )
        addCategoryWithLayered(
                content.category1s
        )
    }

    /**
     * Adds nothing if the RenveLia listener has been cleared. Otherwise it turns the level-one
     * categories into a choice set and adds one full-width row per element.
     */
    private fun addCategoryWithLayered(category1s: List<Category1>) {
        val listener = wRenveLiaViewDelegate.get() ?: return
        RenveLiaDataSetFactory
                .buildCategoryChoicesFromDto(
                        dto = category1s
                ).let {
                    // Each row id is built from the element title, so titles must be unique within
                    // one set. Two equal titles would give two models the same id.
                    it.elements.forEach { e ->
                        RenveLiaListElementBindingModel()
                                .setElement(e)
                                .setDelegate(listener)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id("pickup_category_layered:${e.title}")
                                .addTo(this)
                    }
                }
    }

    /**
     * The nested category strip is filled in the bind listener rather than at build time. Each
     * bind of this row rebuilds the inner list from the category list captured when this model was
     * made.
     */
    private fun addCategoryWithThumbnail(category: List<GenreDTO>, title: String) =
            CategoryListForPickupItemModel()
                    .setOnBindListener { _, holder, _ ->
                        ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as SectionTitleBinding)
                                .recyclerView
                                .buildCategoryMWithThumbnailRecyclerView(category)
                    }
                    .setTitle(title)
                    .id(this.modelCountBuiltSoFar.toLong())
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)

    /**
     * This tag row sets no span override, unlike most rows here. Its id is the model count at the
     * time it is added.
     */
    private fun addProgressTag(progressTitle: String) =
            PickupItemProgressTagBindingModel()
                    .setProgressTitle(progressTitle)
                    .ids(this.modelCountBuiltSoFar)
                    .addTo(this)

    /**
     * Full-width blank row of the given height in dp, with a positional id.
     */
    private fun addSpace(height: Float) =
            SpaceModel()
                    .setHeightDp(height)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .setIdNumbers(this.modelCountBuiltSoFar)
                    .addTo(this)

    /**
     * Adds three stacked full-width rows: a 1dp gray_lighter line, a gray_lightest band of the
     * given height and another 1dp gray_lighter line. The count grows after each addTo, so the
     * three rows get consecutive ids. For example, with 20 rows already added they get ids 20, 21
     * and 22. A call with 10f adds 12dp in total.
     */
    private fun addSpaceSeparator(height: Float) {
        SpaceWithBackgroundBindingModel_()
                .heightDp(1f)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .background(R.color.gray_lighter)
                .id(this.modelCountBuiltSoFar)
                .addTo(this)
        SpaceWithBackgroundBindingModel_()
                .heightDp(height)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .background(R.color.gray_lightest)
                .id(this.modelCountBuiltSoFar)
                .addTo(this)
        SpaceWithBackgroundBindingModel_()
                .heightDp(1f)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .background(R.color.gray_lighter)
                .id(this.modelCountBuiltSoFar)
                .addTo(this)
    }

    /**
     * Full-width colored line indented from the start by marginStart dp. Topic and store letter
     * lists call it with 15f, and promotion items call it with 130f.
     */
    private fun addSpaceWithBackground(height: Float, color: Int, marginStart: Float) =
            SpaceWithBackgroundBindingModel_()
                    .heightDp(height)
                    .marginStartDp(marginStart)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .background(color)
                    .id(this.modelCountBuiltSoFar)
                    .addTo(this)

    /**
     * Fills the nested thumbnail list with one row per genre, with ids built from the genre title.
     * If the genre listener has been cleared, it returns before withModels, so the nested list
     * keeps whatever models it had before.
     */
    private fun EpoxyRecyclerView.buildCategoryMWithThumbnailRecyclerView(category2s: List<GenreDTO>) {
        val listener = wPickupCategoryDelegate.get() ?: return
        // withModels sets the nested list's models from this block, so each bind gives a fresh set
        // built from category2s.
        this.withModels {
            category2s.forEach { category2 ->
                CategoryListElementForPickupBindingModel()
                        .setDto(category2)
                        .setDelegate(listener)
                        .id("pickup_category_thumbnail:${category2.title}")
                        .addTo(this)
            }
        }
    }


    /**
     * Adds the row that hosts the popup store grid. It uses one fixed tag, so every PopupStores
     * section in a build shares the same nested grid and controller.
     */
    private fun createPickupItemsPopupStoresModel(
            context: Context,
            delegate: PickupItemsListener,
            popupStores: PopupStores
    ) {
        // The tag only has to be unique inside pickupItemsPopupStoresEpoxyControllerStore.
        val viewTag = "popupStoresEpoxyControllerStore"
        // On each bind, the registered pair is reused, or a new one is made with the context and
        // delegate captured at build time. The pair is then registered again, so the first bind
        // stores what it created.
        PickupItemPopupStoreBindingModel()
                .setBoundListener { _, holder, _ ->
                    val (recyclerView, epoxyController) =
                            pickupItemsPopupStoresEpoxyControllerStore.find(viewTag)
                                    ?: context.createPickupItemsPopupStoresRecyclerViewAndController(delegate)

                    // Registering a pair that was just found stores the same pair again.
                    // Registering after creation makes later binds and builds find it.
                    pickupItemsPopupStoresEpoxyControllerStore.register(
                            viewTag,
                            recyclerView,
                            epoxyController
                    )

                    // An Android View can have only one parent, and addView throws if the
                    // RecyclerView is still attached to the frame from an earlier bind. That is
                    // why the view is removed from its parent before it is added to this row's
                    // frame.
                    recyclerView.removeFromParent() // detach from the previous parent first
                    (holder.dataBinding as TextFrameLayoutBinding).frameLayout.addView(recyclerView)
                    (epoxyController as PickupItemsPopupStoresEpoxyController).setData(popupStores.contents)
                }
                .setUnboundListener { _, _ ->
                    pickupItemsPopupStoresEpoxyControllerStore
                            .find(viewTag)
                            ?.let { (recyclerView, _) -> recyclerView.removeFromParent() }
                }
                .setTitle(popupStores.title)
                .setIds(this.modelCountBuiltSoFar)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

        // If the grid already exists from an earlier bind, the new contents are pushed to it
        // during the build. This lets an already-bound row show updated stores without waiting for
        // a rebind. On the very first build nothing is registered yet, so the data arrives only on
        // bind.
        pickupItemsPopupStoresEpoxyControllerStore
                .find(viewTag)
                ?.let { (_, epoxyController) -> (epoxyController as PickupItemsPopupStoresEpoxyController).setData(popupStores.contents) }

    }

    /**
     * The grid has 2 columns and uses the nested controller's spanSizeLookup, so that controller
     * decides how many of the 2 spans each of its rows takes.
     */
    private fun Context.createPickupItemsPopupStoresRecyclerViewAndController(delegate: PickupItemsListener): Pair<RecyclerView, PickupItemsPopupStoresEpoxyController> =
            RecyclerView(this).let {
                val epoxyController =
                        PickupItemsPopupStoresEpoxyController(WeakReference(delegate))
                it.adapter = epoxyController.adapter
                it.layoutManager = GridLayoutManager(this, 2).apply {
                    spanSizeLookup = epoxyController.spanSizeLookup
                }
                it to epoxyController
            }


    /**
     * Adds the row that hosts the vertical popup store list inside a Stores section. It follows
     * the same find-or-create, register, detach and attach steps as the grid above, but uses its
     * own registry. Here the data reaches the nested controller only in the bind listener, because
     * no push happens after the model is added.
     */
    private fun createPopupStoresModel(
            context: Context,
            delegate: PickupItemsListener,
            popupStores: PopupStores
    ) {
        // Same tag string as the grid row. This is only unique within
        // popupStoresEpoxyControllerStore.
        val viewTag = "popupStoresEpoxyControllerStore"
        PopupStoreForPickupItemStoreModel()
                .setBoundListener { _, holder, _ ->
                    val (recyclerView, epoxyController) =
                            popupStoresEpoxyControllerStore.find(viewTag)
                                    ?: context.createPopupStoresRecyclerViewAndController(delegate)

                    // The pair is stored on every bind, so a pair created on this bind is found by
                    // the lookup a few lines below.
                    popupStoresEpoxyControllerStore.register(viewTag, recyclerView, epoxyController)

                    // The shared list may still sit in the frame of an earlier bound row. It is
                    // detached first because a view can have only one parent.
                    recyclerView.removeFromParent() // detach from the previous parent first
                    (holder.dataBinding as CardTextBinding).frameLayout.addView(recyclerView)

                    // Looks the pair up again after registering it and sets the data through that
                    // stored controller. The cast to PopupStoresEpoxyController matches what the
                    // factory below creates.
                    popupStoresEpoxyControllerStore.find(viewTag)
                            ?.second
                            ?.let { (it as PopupStoresEpoxyController).setData(popupStores.contents) }
                }
                .setUnboundListener { _, _ ->
                    popupStoresEpoxyControllerStore.find(viewTag)?.first?.removeFromParent()
                }
                .title(popupStores.title)
                .ids(this.modelCountBuiltSoFar)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
    }

    /**
     * A vertical, non-reversed LinearLayoutManager, so popup stores stack in one column inside the
     * card.
     */
    private fun Context.createPopupStoresRecyclerViewAndController(delegate: PickupItemsListener): Pair<RecyclerView, PopupStoresEpoxyController> =
            RecyclerView(this).let {
                val epoxyController = PopupStoresEpoxyController(WeakReference(delegate))
                it.adapter = epoxyController.adapter
                it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                it to epoxyController
            }

    /**
     * Converts the screen width from pixels to dp and passes it to the coupon controller. For
     * example, 1080 px at density 3.0 gives 360dp. The list scrolls horizontally.
     */
    private fun Context.createSlideCouponsContentsRecyclerViewAndController(delegate: PickupItemsListener): Pair<RecyclerView, PickupItemsSlideCouponsEpoxyController> {
        val recyclerView = RecyclerView(this)
        val displayMetrics = resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        val epoxyController =
                PickupItemsSlideCouponsEpoxyController(WeakReference(delegate), dpWidth)
        recyclerView.adapter = epoxyController.adapter
        recyclerView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        return recyclerView to epoxyController
    }

    /**
     * Builds one slider pair for an Items section. The section index and the screen width in dp go
     * to the nested controller, computed the same way as for coupons, for example 1440 px at
     * density 4.0 gives 360dp.
     */
    private fun createSlideItemsRecyclerViewAndController(
            context: Context,
            delegate: PickupItemsListener,
            itemBookmarkButtonDelegate: ItemBookmarkButtonDelegate,
            partsIndex: Int,
    ): Pair<RecyclerView, PickupItemsSlideItemsEpoxyController> {
        val recyclerView = RecyclerView(context)

        val displayMetrics = context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density

        val epoxyController =
                PickupItemsSlideItemsEpoxyController(
                        WeakReference(delegate),
                        WeakReference(itemBookmarkButtonDelegate),
                        partsIndex,
                        dpWidth
                )

        recyclerView.adapter = epoxyController.adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        return recyclerView to epoxyController
    }

    /**
     * Builds every section model on each build. It uses only the first DTO, and the changes list
     * is used only to pick out bookmark actions.
     */
    override fun buildContentModels(dtoList: List<Any?>, changes: List<Any?>) {
        // An empty list or a null first element ends the build with no models. A non-null first
        // element of another type makes the cast throw.
        val topDto = dtoList.firstOrNull() as MallTopDTO? ?: return
        // Each of these early returns happens before any model is added, so a cleared delegate,
        // context or bookmark delegate gives a build with no section rows and no closing
        // separator.
        val delegate = wDelegate.get() ?: return
        val context = wContext.get() ?: return
        val itemBookmarkButtonDelegate = wItemBookmarkButtonDelegate.get() ?: return

        // Keeps only the Bookmark actions from the changes and takes their elements. The resulting
        // list is what isItemBookmarked and findPressState read to decide the bookmark state shown
        // for each item and press.
        val bookmarkedItems = changes
                .filterIsInstance<PickupItemsFragment.PickupAction.Bookmark>()
                .map { it.element }

        topDto.run {
            // partsIndex is the section's position in pickupContents. Tile and slider ids and
            // slider tags include it, and banners and coupons use it to look at the neighbouring
            // section.
            top.pickupContents.forEachIndexed { partsIndex, content ->
                if (content.progressTitle.isNotEmpty()) {
                    // Only the first section gets a 1dp space above its progress tag. Equality
                    // with the first element decides this, and a section with an empty
                    // progressTitle gets neither the space nor the tag.
                    if (content == top.pickupContents.first()) addSpace(1f)
                    addProgressTag(content.progressTitle)
                }
                when (content) {
                    is MallTopDTO.SortableContent.PickupItem -> if (content.contents.isNotEmpty()) {
                        // For pickup items, only the first MallItem is adopted
                        content.contents.firstOrNull()?.let {
                            // Only the bookmark flag of the copy is replaced. The section's own
                            // DTO is left as it is, and the row id uses the item id, for example
                            // "pickupItem:42".
                            it.copy(
                                    content = it.content.copy(
                                            isBookmarked = bookmarkedItems.isItemBookmarked(it.content)
                                    )
                            )
                                    .let { state ->
                                        PickupItemListElementBindingModel()
                                                .setDto(state)
                                                .id("pickupItem:${it.content.id}")
                                                .setDelegate(delegate)
                                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                                .addTo(this@PickupItemsEpoxyController)
                                    }
                        }
                        // When popupStores appear next, then spaces are inserted
                        if (top.isNextPopupStores(content)) addSpace(15f)
                    }
                    is MallTopDTO.SortableContent.Items -> content.also {
                        // An Items section with no layoutType or with no contents adds nothing at
                        // all, not even its caption, and moves on to the next section.
                        val layoutType = it.layoutType ?: return@forEachIndexed
                        if (it.contents.isEmpty()) return@forEachIndexed
                        addCaption(it.title, it.titleSupplement)
                        when (layoutType) {
                            // Tile items share a row, and each takes totalSpanCount /
                            // itemsCountPerRow spans. For example, with 6 spans and 2 per row each
                            // tile takes 3 spans. itemsCountPerRow must not be 0. Ids pair the
                            // item id with the section index, for example "items:42_3", so the
                            // same item in two tile sections gets different ids.
                            MallTopDTO.SortableContent.Items.LayoutType.Tile -> it.contents.forEach { item ->
                                EpoxyModelBuilder()
                                        .viewState(
                                                ItemListElementViewState(
                                                        item.content.copy(
                                                                isBookmarked = bookmarkedItems.isItemBookmarked(item.content)
                                                        )
                                                )
                                        )
                                        .onClick { delegate.onMallItemClicked(item) }
                                        .spanSizeOverride { totalSpanCount, _, _ ->
                                            totalSpanCount / content.itemsCountPerRow
                                        }
                                        .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                                        .showBookmarkButton(true)
                                        .id("items:${item.content.id}_$partsIndex")
                                        .addTo(this@PickupItemsEpoxyController)
                            }
                            // A slider is one full-width row whose bind callback places the nested
                            // horizontal list. The callback is built from the same values that
                            // slideItemsCallback takes: this controller, tag, context, delegate,
                            // bookmark delegate, index, section and bookmarks.
                            MallTopDTO.SortableContent.Items.LayoutType.Slider -> {
                                // The tag is unique for each section index, so two slider sections
                                // keep separate nested lists and controllers.
                                val viewTag = "slideItemsEpoxyControllerStore_$partsIndex"
                                FrameLayoutModel2()
                                        .onBind(PickupItemsBindCallback(this@PickupItemsEpoxyController, viewTag, context, delegate, itemBookmarkButtonDelegate, partsIndex, content, bookmarkedItems))
                                        .onUnbind { _, _ ->
                                            slideItemsEpoxyControllerStore.find(viewTag)?.first?.removeFromParent()
                                        }
                                        .id("items:slider_$partsIndex")
                                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                        .addTo(this@PickupItemsEpoxyController)
                                // If this slider's list was bound before, the new items and
                                // bookmark actions go straight to its controller during the build,
                                // so a row that is already on screen updates without a rebind.
                                slideItemsEpoxyControllerStore
                                        .find(viewTag)
                                        ?.second
                                        ?.let { c -> (c as PickupItemsSlideItemsEpoxyController).setData(it.contents, bookmarkedItems) }
                            }
                        }
                        // The more button follows both layouts and spans the full width. Its click
                        // passes the button DTO back to the delegate.
                        it.moreItemsButton?.let { moreItemsButton ->
                            MoreItemsButtonModel()
                                    .setOnClick { delegate.onMoreItemsButtonClicked(moreItemsButton) }
                                    .setTitle(moreItemsButton.title)
                                    .setSpanSizeCallback { totalSpanCount, _, _ -> totalSpanCount }
                                    .setIds(modelCountBuiltSoFar)
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A separator follows unless this is the last section, by equality, or the
                        // next section is popup stores. For example, Items followed by PopupStores
                        // gets no separator here.
                        if (content != top.pickupContents.last() && !top.isNextPopupStores(content)) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.Topic -> if (content.contents.isNotEmpty()) {
                        // Topics get a caption, a 12.5dp space and then one full-width row per
                        // topic, with the id built from the topic content id.
                        addCaption(content.title, content.titleSupplement)
                        addSpace(12.5f)
                        content.contents.forEach { topic ->
                            PickupItemsTopicElementBindingModel()
                                    .dto(topic)
                                    .setIdKey("topics:${topic.content.id}")
                                    .delegate(delegate)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A 1dp gray_lighter line indented by 15dp closes the topic list, before
                        // the optional more button.
                        addSpaceWithBackground(1f, R.color.gray_lighter, 15f)
                        content.moreButton?.let { moreButton ->
                            CommonMoreArrowButtonBindingModel()
                                    .setClickListener { delegate.onCatalystSelected(moreButton.catalyst) }
                                    .title(moreButton.title)
                                    .setIds(modelCountBuiltSoFar)
                                    .setSpanSize { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A 10dp separator band follows unless this topic section is the last one.
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.StoreLetters -> if (content.contents.isNotEmpty()) {
                        // Store letters follow the same layout as topics: caption, 12.5dp space,
                        // one row per letter with the store name shown, then an indented line.
                        addCaption(content.title, content.titleSupplement)
                        addSpace(12.5f)
                        content.contents.forEach { storeLetter ->
                            PickupItemsStoreLetterListElementBindingModel()
                                    .setStoreLetter(storeLetter.content)
                                    .isDisplayStoreName(true)
                                    .setClickListener { delegate.onStoreLetterTracked(storeLetter) }
                                    .setSpanSize { totalSpanCount, _, _ -> totalSpanCount }
                                    .id("storeLetters:${storeLetter.content.id}")
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The same 15dp indented 1dp line as in topics, placed before the optional
                        // more letters button.
                        addSpaceWithBackground(1f, R.color.gray_lighter, 15f)
                        content.moreLettersButton?.let { moreLettersButton ->
                            CommonMoreArrowButtonBindingModel()
                                    .setClickListener { delegate.onCatalystTracked(moreLettersButton.catalyst) }
                                    .title(moreLettersButton.title)
                                    .setSpanSize { totalSpanCount, _, _ -> totalSpanCount }
                                    .setIds(modelCountBuiltSoFar)
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A 10dp separator band follows unless this is the last section.
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.SearchItemsBanner -> if (content.contents.isNotEmpty()) {
                        // Only the first banner is shown. Its id is the model count, so it changes
                        // if rows before it are added or removed.
                        content.contents.firstOrNull()?.let { banner ->
                            SaleBannerBindingModel()
                                    .addIds(modelCountBuiltSoFar)
                                    .dto(banner)
                                    .delegate(delegate)
                                    .cornerRadiusDp(2)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The separator after a banner depends on the section before it. If the
                        // banner is the first section, getOrNull(-1) gives null and no separator
                        // is added. If it follows a TextLink section, no separator is added
                        // either. For example, TextLink then SearchItemsBanner adds no band, and
                        // Brands then SearchItemsBanner adds one.
                        val previousContent = top.pickupContents.getOrNull(partsIndex - 1)
                        if (previousContent != null && previousContent !is MallTopDTO.SortableContent.TextLink) {
                            addSpaceSeparator(10f)
                        }
                    }
                    is MallTopDTO.SortableContent.TopicBanner -> if (content.contents.isNotEmpty()) {
                        // Only the first topic banner is shown, with zero margin and 2dp corners.
                        // The banner content and its catalyst are passed separately.
                        content.contents.firstOrNull()?.let { banner ->
                            TopicBannerBindingModel()
                                    .id(modelCountBuiltSoFar)
                                    .setMarginDp(0)
                                    .setDelegate(delegate)
                                    .setCornerRadiusDp(2)
                                    .setBanner(banner.content)
                                    .setCatalyst(banner.catalyst)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The same rule as for search banners: a separator only when a previous
                        // section exists and it is not a TextLink.
                        val previousContent = top.pickupContents.getOrNull(partsIndex - 1)
                        if (previousContent != null && previousContent !is MallTopDTO.SortableContent.TextLink) {
                            addSpaceSeparator(10f)
                        }
                    }
                    is MallTopDTO.SortableContent.WebViewBanner -> if (content.contents.isNotEmpty()) {
                        // Only the first web view banner is shown, with its DTO and catalyst set
                        // separately.
                        content.contents.firstOrNull()?.let { banner ->
                            WebViewBannerBindingModel()
                                    .id(modelCountBuiltSoFar)
                                    .setDto(banner.content)
                                    .setCatalyst(banner.catalyst)
                                    .setDelegate(delegate)
                                    .setCornerRadiusDp(2)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The same neighbour rule again: there is no separator for the first
                        // section or right after a TextLink.
                        val previousContent = top.pickupContents.getOrNull(partsIndex - 1)
                        if (previousContent != null && previousContent !is MallTopDTO.SortableContent.TextLink) {
                            addSpaceSeparator(10f)
                        }
                    }
                    is MallTopDTO.SortableContent.Brands -> if (content.contents.isNotEmpty()) {
                        // Each brand row gets its id from the brand title, so brand titles must be
                        // unique within a build. A 15dp space follows every brand, including the
                        // last.
                        addCaption(content.title, content.titleSupplement)
                        content.contents.forEach { brand ->
                            PickupItemBrandBindingModel()
                                    .id("brands:${brand.title}")
                                    .brand(brand)
                                    .delegate(delegate)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                            // Added inside the loop, so n brands give n spaces.
                            addSpace(15f)
                        }
                        // A 10dp separator band follows unless this brands section is the last
                        // one.
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.TextLink -> {
                        // Text links have no emptiness check. An empty list still adds the 13dp
                        // space. No separator follows them, and the banner sections above check
                        // for a TextLink before them to avoid adding their own band.
                        addSpace(13f)
                        content.contents.forEach { textLink ->
                            NotificationTextLinkModel()
                                    .id(modelCountBuiltSoFar)
                                    .setNotificationTextLink(textLink)
                                    .setDelegate(delegate)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                    }
                    is MallTopDTO.SortableContent.PopupStores -> {
                        // The section's title and contents are wrapped in a PopupStores value and
                        // handed to the shared grid row.
                        createPickupItemsPopupStoresModel(
                                context = context,
                                delegate = delegate,
                                popupStores = PopupStores(content.title, content.contents)
                        )
                    }
                    is MallTopDTO.SortableContent.Stores -> {
                        // The section is skipped only when its own stores are empty and it has a
                        // non-empty-checked popup list that is also empty. With empty stores and a
                        // null popupStores, the check gives false, so the caption and space are
                        // still added.
                        if (content.contents.isEmpty() && content.popupStores?.contents?.isEmpty() == true) {
                            return@forEachIndexed
                        }
                        addCaption(content.title, content.titleSupplement)
                        addSpace(12f)
                        // When popup stores exist, their list row comes before the store tiles,
                        // followed by a 5dp space.
                        content.popupStores?.let { popupStores ->
                            createPopupStoresModel(context, delegate, popupStores)
                            addSpace(5f)
                        }
                        // Each store's bookmark flag, count and pocket flag are gathered into a
                        // BookmarkViewState for its tile.
                        content.contents.forEach { store ->
                            val bookmarkViewState = BookmarkViewState(
                                    store.isBookmarked,
                                    store.bookmarksCount,
                                    store.existMyPocket
                            )
                            // Each store tile takes a third of the spans. For example, 6 spans
                            // gives 2 each, so three stores share a row. Ids are positional.
                            PickupItemStoreBindingModel()
                                    .setDto(store)
                                    .setBookmarkViewState(bookmarkViewState)
                                    .setDelegate(delegate)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 3 }
                                    .idsFromNumbers(modelCountBuiltSoFar)
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The more button reports its catalyst to the delegate and spans the full
                        // width.
                        content.moreButton?.let { moreButton ->
                            MoreItemsButtonModel()
                                    .setOnClick { delegate.onCatalystViewed(moreButton.catalyst) }
                                    .setTitle(moreButton.title)
                                    .setSpanSizeCallback { totalSpanCount, _, _ -> totalSpanCount }
                                    .setIds(modelCountBuiltSoFar)
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A 10dp separator band follows unless this stores section is the last
                        // one.
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.Category -> {
                        // There is no emptiness check here: the caption, the 16dp space and any
                        // separator are added even when addCategoryView adds nothing.
                        addCaption(content.title, content.titleSupplement)
                        addSpace(16f)
                        addCategoryView(content.contents)
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.Gift -> if (content.contents.isNotEmpty()) {
                        // Gift items lay out like tiles, taking totalSpanCount / itemsCountPerRow
                        // spans each. Their view state also carries true and the item's index
                        // within the section. Ids use only the item id, for example
                        // "gift_items:42".
                        addCaption(content.title, content.titleSupplement)
                        content.contents.forEachIndexed { index, item ->
                            EpoxyModelBuilder()
                                    .viewState(
                                            ItemListElementViewState(
                                                    item.content.copy(
                                                            isBookmarked = bookmarkedItems.isItemBookmarked(item.content)
                                                    ),
                                                    true,
                                                    index
                                            )
                                    )
                                    .onClick { delegate.onMallItemFavorited(item) }
                                    .spanSizeOverride { totalSpanCount, _, _ ->
                                        totalSpanCount / content.itemsCountPerRow
                                    }
                                    .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                                    .showBookmarkButton(true)
                                    .id("gift_items:${item.content.id}")
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // The gift more button sends the button DTO to onMoreItemsFooterClicked.
                        content.moreItemsButton?.let { moreItemsButton ->
                            MoreItemsButtonModel()
                                    .setOnClick { delegate.onMoreItemsFooterClicked(moreItemsButton) }
                                    .setTitle(moreItemsButton.title)
                                    .setSpanSizeCallback { totalSpanCount, _, _ -> totalSpanCount }
                                    .setIds(modelCountBuiltSoFar)
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // A 10dp separator band follows unless this gift section is the last one.
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.Promotion -> if (content.contents.isNotEmpty()) {
                        // Each press becomes a Medium view state with an empty map. Its bookmark
                        // state is looked up from the bookmark actions collected for this build.
                        addCaption(content.title, content.titleSupplement)
                        addSpace(5f)
                        content.contents.forEach { press ->
                            val medium = ReadingListElementViewState.Rich.Medium(
                                    ReadingListElementViewState.ContentState.PressState(press),
                                    emptyMap()
                            )
                            // Called once per press, so each row reads its own state from
                            // bookmarkedItems.
                            val bookmarkViewState = bookmarkedItems.findPressState(press)
                            PickupItemPromotionListElementBindingModel()
                                    .viewState(medium)
                                    .bookmarkViewState(bookmarkViewState)
                                    .delegate(delegate)
                                    .setIds(modelCountBuiltSoFar)
                                    .setSpanSize { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                            // Every press except the last is followed by a 1dp gray_lightest line
                            // indented by 130dp. The check compares by equality with the last
                            // element, so a press equal to the last one also gets no line.
                            if (press != content.contents[content.contents.lastIndex]) {
                                addSpaceWithBackground(1f, R.color.gray_lightest, 130f)
                            }
                        }
                        // A 5dp space closes the list before the optional separator band.
                        addSpace(5f)
                        if (content != top.pickupContents.last()) addSpaceSeparator(10f)
                    }
                    is MallTopDTO.SortableContent.Coupons -> if (content.contents.isNotEmpty()) {
                        // The coupon slider row uses one fixed tag, so every Coupons section in a
                        // build shares a single nested list and controller.
                        addCaption(content.title, content.titleSupplement)
                        addSpace(16f)
                        val viewTag = "slideCouponContentsEpoxyControllerStore"
                        PickupItemsCouponsBindingModel()
                                .onBind { _, holder, _ ->
                                    val (recyclerView, epoxyController) =
                                            slideCouponsEpoxyControllerStore.find(viewTag)
                                                    ?: context.createSlideCouponsContentsRecyclerViewAndController(delegate)
                                    // Registered on every bind, so a pair created here is found by
                                    // later binds and by the push after this model.
                                    slideCouponsEpoxyControllerStore.register(viewTag, recyclerView, epoxyController)
                                    recyclerView.removeFromParent() // detach from the previous parent first
                                    // Each bind wraps the shared list in a newly made host,
                                    // because the list was just detached from the host it had
                                    // before.
                                    val host = NestedScrollableHost(context)
                                    host.addView(recyclerView)
                                    // The frame holds only the host, so an earlier bind's host goes first.
                                    (holder.dataBinding as FrameContainerBinding3).frameContainer.apply { removeAllViews() }.addView(host)
                                    (epoxyController as PickupItemsSlideCouponsEpoxyController).setData(content.contents)
                                }
                                .onUnbind { _, _ ->
                                    slideCouponsEpoxyControllerStore.find(viewTag)
                                            ?.first
                                            ?.removeFromParent()
                                }
                                .id(modelCountBuiltSoFar)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this@PickupItemsEpoxyController)
                        // If the coupon list exists from an earlier bind, the new coupons are
                        // pushed during the build, so an already-bound row updates at once.
                        slideCouponsEpoxyControllerStore
                                .find(viewTag)
                                ?.second
                                ?.let { (it as PickupItemsSlideCouponsEpoxyController).setData(content.contents) }
                        content.moreButton?.let { moreButton ->
                            MoreItemsButtonModel()
                                    .setOnClick { delegate.onCatalystAction(moreButton.catalyst) }
                                    .setTitle(moreButton.title)
                                    .setIds(modelCountBuiltSoFar)
                                    .setSpanSizeCallback { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                        }
                        // At the last index getOrNull gives null. The separator is skipped for the
                        // last section or when popup stores come next.
                        val nextContent = top.pickupContents.getOrNull(partsIndex + 1)
                        if (content != top.pickupContents.last() &&
                                nextContent !is MallTopDTO.SortableContent.PopupStores
                        ) {
                            addSpaceSeparator(10f)
                        }
                    }
                    is MallTopDTO.SortableContent.PickupWebView -> {
                        // Only the first web view entry is used. The 15dp space before popup
                        // stores is added only when such an entry exists.
                        content.contents.firstOrNull()?.let { webView ->
                            PickupWebviewElementBindingModel()
                                    .dto(webView)
                                    .delegate(delegate)
                                    .id(modelCountBuiltSoFar)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this@PickupItemsEpoxyController)
                            if (top.isNextPopupStores(content)) addSpace(15f)
                        }
                    }
                    is MallTopDTO.SortableContent.Undefined -> {
                    }
                }
            }
            // A closing 30dp band, plus its two 1dp lines, ends every build that got past the
            // early returns, even one whose pickupContents was empty.
            addSpaceSeparator(30f)
        }
    }

    companion object {
        /**
         * Binds one item slider: the RecyclerView and controller registered under key (made on
         * first bind) are wrapped in a new host, put in the frame and given the section's items.
         */
        @JvmStatic
        fun slideItemsCallback(
                controller: PickupItemsEpoxyController,
                key: String,
                context: Context,
                listener: PickupItemsListener,
                bookmarkDelegate: ItemBookmarkButtonDelegate,
                index: Int,
                sortableContent: MallTopDTO.SortableContent,
                items: List<BookmarkEvent>,
                model: FrameLayoutModel2,
                frameLayout: FrameLayout,
                position: Int,
        ) {
            // The pair for this slider comes from the outer controller's registry, or is made with
            // the section's index. Because the key includes the index, each slider section keeps
            // its own nested list.
            val (recyclerView, epoxyController) =
                    controller.slideItemsEpoxyControllerStore.find(key)
                            ?: controller.createSlideItemsRecyclerViewAndController(
                                    context,
                                    listener,
                                    bookmarkDelegate,
                                    index
                            )
            // Registering on every bind stores a newly created pair, so the build step and later
            // binds find it under the same key.
            controller.slideItemsEpoxyControllerStore.register(key, recyclerView, epoxyController)
            // The list may still be inside the host of an earlier bind, and a view with a parent
            // cannot be added elsewhere.
            recyclerView.removeFromParent() // detach from the previous parent first
            // A new host is created on each bind and wraps the
            // shared RecyclerView before it goes into the frame, in place of an earlier bind's host.
            val host = NestedScrollableHost(context)
            // The host is made with the context captured at build time and holds only this list.
            host.addView(recyclerView)
            // The frame is cleared first so that it holds just the new host. Without this, hosts
            // from earlier binds would pile up in the frame.
            frameLayout.removeAllViews()
            // After placing the view, the section is cast to Items and its contents, with the
            // bookmark actions, are given to the slider controller.
            frameLayout.addView(host)
            (epoxyController as PickupItemsSlideItemsEpoxyController).setData((sortableContent as MallTopDTO.SortableContent.Items).contents, items)
        }
    }
}
