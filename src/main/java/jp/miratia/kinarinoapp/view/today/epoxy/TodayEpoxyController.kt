/*
 * Turns every loaded Today page into feed rows, in page order, giving each frame a key
 * "today_<page>_<index>" from which all of its model ids derive. The frame's content type picks
 * the model. For a single press, magazine or item, the frame type then picks the layout, partly
 * here and partly in addSingle. Slider and carousel frames add a full-width row whose nested
 * RecyclerView and controller are kept in nestedLists under the frame key. They are created on the
 * row's first bind, moved into a fresh host on each bind, and fed new data on each build through
 * setNestedData. The companion function performs the same steps for the outfits row, given that
 * row's model and holder.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.content.Context
import app.databinding.OutfitsMoreBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.WeakReferenceUtil
import app.model.content.RecyclerViewRegistry
import app.model.mall.TodayBannerViewState
import app.model.mall.TodayFullWidthLargeMagazineViewState
import app.model.mall.TodayFullWidthLargeViewState
import app.model.mall.TodayFullWidthSmallViewState
import app.model.mall.TodayHalfWidthLargeViewState
import app.navigation2.NavigationEvent
import app.ui.item.FrameLayoutModel2
import com.airbnb.epoxy.EpoxyController
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO
import jp.miratia.kinarinoapp.TodayBannerBindingModel
import jp.miratia.kinarinoapp.TodayCategoriesBindingModel
import jp.miratia.kinarinoapp.TodayEditorialFavoritesBindingModel
import jp.miratia.kinarinoapp.TodayFullWidthImageBindingModel
import jp.miratia.kinarinoapp.TodayFullWidthLargeElementBindingModel
import jp.miratia.kinarinoapp.TodayFullWidthLargeMagazineBindingModel
import jp.miratia.kinarinoapp.TodayFullWidthSmallModel
import jp.miratia.kinarinoapp.TodayFullWidthXlargeBindingModel
import jp.miratia.kinarinoapp.TodayHalfWidthLargeElementBindingModel
import jp.miratia.kinarinoapp.TodayMessageBindingModel
import jp.miratia.kinarinoapp.TodayMiratiaCouponBindingModel
import jp.miratia.kinarinoapp.RenveLiaListElementBindingModel
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSetFactory
import app.databinding.RecyclerPairBinding
import coupon.CouponCardViewState
import jp.miratia.kinarinoapp.TodayOutfitModel
import jp.miratia.kinarinoapp.TodayPickupMainContentsModel
import jp.miratia.kinarinoapp.TodaySlideItemsBindingModel
import jp.miratia.kinarinoapp.TodaySlideSummaryPressesModel
import jp.miratia.kinarinoapp.TodaySlideYoutubeContentsBindingModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import jp.miratia.kinarinoapp.view.today.TodayFragment
import jp.miratia.kinarinoapp.view.util.NestedScrollableHost
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

/**
 * The Today feed. Each frame of the loaded TodayDTO becomes its models: the content decides what
 * is shown, the frame type how a single press, magazine or item is laid out. Sliders and the main
 * carousel are nested lists; each keeps its RecyclerView and controller in a registry under the
 * frame's index, so a rebuild reuses them and only pushes the new data.
 */
class TodayEpoxyController(
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val wContext: WeakReference<Context?>,
    private val wDelegate: WeakReference<TodayCallbacks>,
    private val wMainView: WeakReference<MainView>,
    private val wReloadLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    private val wRenveLiaLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    private val wFragmentManager: WeakReference<FragmentManager?>,
) : InfiniteScrollingEpoxyController<TodayDTO, TodayFragment.UiEvent>(wBottomLoadingViewDelegate) {

    /**
     * Maps a frame key to its nested RecyclerView (first) and controller (second). find gives null
     * for an unknown key, and register stores a pair. The registry lives as long as this
     * controller, not one build, so a key that shows up again gets its earlier nested list back.
     */
    private val nestedLists = RecyclerViewRegistry()

    /**
     * Rebuilds every row from all pages loaded so far, plus the UI events since then. When the
     * context or the callbacks have been released, it returns before adding any model, so the
     * build is empty.
     */
    override fun buildContentModels(elements: List<TodayDTO>, changes: List<TodayFragment.UiEvent>) {
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // Bookmark changes made since the load win over the loaded states.
        val bookmarkChanges = changes.filterIsInstance<TodayFragment.UiEvent.Bookmark>().map { it.element }

        // The key joins the page and frame indices. For example, the third frame on the second
        // page is "today_1_2". Derived ids add suffixes such as _title, _frame, _list or _0, so
        // ids from different frames and pages cannot collide.
        elements.forEachIndexed { page, todayDTO ->
            val attributes = todayDTO.userAttributes
            todayDTO.objects.forEachIndexed { i, obj ->
                val key = "today_${page}_$i"
                // The when covers every content type. Undefined adds no row.
                when (val element = obj.element) {
                    is TodayDTO.Object.Content.MainCarousel ->
                        addNestedList(key, context, { element }) {
                            // The factory only runs when no controller is registered under this
                            // key yet. Later builds reuse the existing carousel controller.
                            MainCarouselEpoxyController(wDelegate, wReloadLauncher)
                        }
                    is TodayDTO.Object.Content.SearchItemsBanner -> TodayBannerBindingModel()
                        .setViewState(
                            TodayBannerViewState(
                                imageUrl = element.dto.imageUrl,
                                imageSizeRatio = element.dto.imageSizeRatio,
                                catalyst = obj.catalyst,
                                navigation = element.dto.searchCondition
                                    ?.let { NavigationEvent.ItemSearchResult(it) }
                                    ?: NavigationEvent.ItemTab(element.dto.transitionTabPageKey, wMainView),
                            )
                        )
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.WebViewBanner -> TodayBannerBindingModel()
                        .setViewState(
                            TodayBannerViewState(
                                imageUrl = element.dto.imageUrl,
                                imageSizeRatio = element.dto.imageSizeRatio,
                                catalyst = element.dto.catalyst ?: obj.catalyst,
                                navigation = parseUrl(element.dto.url),
                            )
                        )
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.TopicBanner -> TodayBannerBindingModel()
                        .setViewState(
                            TodayBannerViewState(
                                imageUrl = element.dto.imageUrl,
                                imageSizeRatio = element.dto.imageSizeRatio,
                                catalyst = obj.catalyst,
                                navigation = NavigationEvent.TopicFromBanner(element.dto),
                            )
                        )
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.Coupon -> TodayMiratiaCouponBindingModel()
                        .setTitle(element.dto.title)
                        .setDto(element.dto.coupon.content)
                        .setCatalyst(element.dto.coupon.catalyst)
                        .setViewState(CouponCardViewState(element.dto.coupon.content))
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.TopPress -> {
                        // The page's user-attribute entry with the same id, or null if there is
                        // none, is merged into the list item.
                        val dto = element.dto.toListItemDTO(attributes.presses.find { it.id == element.dto.id })
                        // A bookmark state found among the events since the load. It goes both to
                        // the XLarge model and into the navigation event, so the row and the
                        // screen it opens agree.
                        val bookmarkViewState = bookmarkChanges.findPressState(dto)
                        val navigation = NavigationEvent.Press(dto, bookmarkViewState)
                        // Only FullWidthXLarge has its own model here. Every other frame type goes
                        // to addSingle, which checks the frame type again.
                        when (obj.frameType) {
                            TodayDTO.Object.FrameType.FullWidthXLarge -> TodayFullWidthXlargeBindingModel()
                                .setDto(dto)
                                .setImage(obj.frameImage)
                                .setCatalyst(obj.catalyst)
                                .setBookmarkViewState(bookmarkViewState)
                                .setDelegate(delegate)
                                .id(key)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this)
                            else -> addSingle(key, obj, delegate, obj.frameImage, dto.title, dto.isAd, dto.userName, navigation)
                        }
                    }
                    is TodayDTO.Object.Content.TopMagazine -> {
                        // Magazines look up their attributes the same way as presses, but in the
                        // magazines list.
                        val dto = element.dto.toListItemDTO(attributes.magazines.find { it.id == element.dto.id })
                        val bookmarkViewState = bookmarkChanges.findMagazineState(dto)
                        val navigation = NavigationEvent.Magazine(dto, bookmarkViewState)
                        // FullWidthImage and FullWidthLarge have magazine-specific models. Other
                        // frame types fall back to addSingle with the magazine's title and user
                        // name.
                        when (obj.frameType) {
                            TodayDTO.Object.FrameType.FullWidthImage -> TodayFullWidthImageBindingModel()
                                .setDto(dto)
                                .setImage(obj.frameImage)
                                .setCatalyst(obj.catalyst)
                                .setBookmarkViewState(bookmarkViewState)
                                .setDelegate(delegate)
                                .id(key)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this)
                            // This layout receives only the frame image, the navigation and the
                            // catalyst. The magazine's title and ad flag are not passed to it.
                            TodayDTO.Object.FrameType.FullWidthLarge -> TodayFullWidthLargeMagazineBindingModel()
                                .setViewState(TodayFullWidthLargeMagazineViewState(obj.frameImage, navigation, obj.catalyst))
                                .setDelegate(delegate)
                                .id(key)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this)
                            else -> addSingle(key, obj, delegate, obj.frameImage, dto.title, dto.isAd, dto.userName, navigation)
                        }
                    }
                    is TodayDTO.Object.Content.TopItem -> {
                        // Items carry no ad flag and no user name, so addSingle gets false and
                        // null for them.
                        val dto = element.dto.toListItemDTO(attributes.items.find { it.id == element.dto.id })
                        addSingle(key, obj, delegate, obj.frameImage, dto.name, false, null, NavigationEvent.Item(dto, ""))
                    }
                    is TodayDTO.Object.Content.MallTopic -> addSingle(
                        key, obj, delegate, obj.frameImage, element.dto.title, false, null,
                        NavigationEvent.Topic(element.dto),
                    )
                    is TodayDTO.Object.Content.TopMagazineIndex -> TodayFullWidthLargeMagazineBindingModel()
                        .setViewState(
                            TodayFullWidthLargeMagazineViewState(
                                obj.frameImage,
                                NavigationEvent.MagazineIndex(element.dto),
                                obj.catalyst,
                            )
                        )
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.TopContents -> {
                        // The frame title, in the title-only frame model the YouTube slide uses too.
                        TodaySlideYoutubeContentsBindingModel()
                            .setFrameTitle(obj.frameTitle)
                            .id("${key}_title")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // A TopContents frame yields three rows in this order: the title (_title),
                        // the favorites frame with its more button (_frame), and the vertical
                        // nested list (_list).
                        TodayEditorialFavoritesBindingModel()
                            .setMoreButton(element.dto.moreButton)
                            .setNavigation(NavigationEvent.Serialization(element.dto.moreButton?.serializationId))
                            .setDelegate(delegate)
                            .id("${key}_frame")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // The data lambda is evaluated at each bind and at each build, so the
                        // nested controller always receives the contents and bookmark events of
                        // the latest build.
                        addNestedList(key, context, { Triple(element.dto.contents, bookmarkChanges, attributes) }, vertical = true) {
                            TodayNewContentsEpoxyController(wDelegate)
                        }
                    }
                    is TodayDTO.Object.Content.TopItems -> {
                        // This frame model uses builder setters without the set prefix. Apart from
                        // that, its row is built like the other slider frames.
                        TodaySlideItemsBindingModel()
                            .frameTitle(obj.frameTitle)
                            .moreButton(element.dto.moreButton)
                            // The more button opens the items tab's ranking page.
                            .navigation(NavigationEvent.ItemTab("ranking", wMainView))
                            .delegate(delegate)
                            .id("${key}_frame")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // The nested items show as a ranking only for the PopularItems frame type.
                        // The flag is fixed when the controller is made on first bind.
                        val isRanking = obj.frameType == TodayDTO.Object.FrameType.PopularItems
                        addNestedList(key, context, { Triple(element.dto.items, bookmarkChanges, attributes) }) {
                            TodaySlideItemContentsEpoxyController(wDelegate, isRanking, key)
                        }
                    }
                    is TodayDTO.Object.Content.TopNewItem -> TodayHalfWidthLargeElementBindingModel()
                        .setViewState(TodayHalfWidthLargeViewState.create(obj, bookmarkChanges, attributes, wMainView))
                        .setDelegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.TopOutfits -> {
                        // The outfits slider sits in the frame of the outfit row itself.
                        TodayOutfitModel()
                            .setFrameTitle(obj.frameTitle)
                            .moreButton(element.dto.moreButton)
                            .setDelegate(delegate)
                            .onBind(TopOutfitsCallback(this, key, context, delegate, element.dto))
                            .onUnbind { _, _ -> nestedLists.find(key)?.first?.removeFromParent() }
                            .id("${key}_frame")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // A rebuild may not rebind the outfit row, so the outfits go straight to
                        // the registered controller. Before the first bind nothing is registered,
                        // and the bind itself supplies the data.
                        nestedLists.find(key)?.second?.let { setNestedData(it, element.dto) }
                    }
                    is TodayDTO.Object.Content.TopYouTubeContents -> {
                        // The YouTube slider is a title row followed by a horizontal nested list.
                        TodaySlideYoutubeContentsBindingModel()
                            .setFrameTitle(obj.frameTitle)
                            .id("${key}_frame")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // The contents travel as a Triple that setNestedData unpacks for the
                        // YouTube controller.
                        addNestedList(key, context, { Triple(element.dto.contents, bookmarkChanges, attributes) }) {
                            // The display width is read once, when the nested controller is first
                            // created for this key.
                            TodaySlideYoutubeContentsEpoxyController(wDelegate, displayWidthDp(context))
                        }
                    }
                    is TodayDTO.Object.Content.SummaryPresses -> {
                        TodaySlideSummaryPressesModel()
                            .setTitle(element.dto.title)
                            .setFrameTitle(obj.frameTitle)
                            .id("${key}_frame")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        // Summary presses follow the same pattern: a frame row with title and
                        // frame title, then a horizontal list of topic presses.
                        addNestedList(key, context, { Triple(element.dto.topicPresses, bookmarkChanges, attributes) }) {
                            TodaySlideSummaryPressContentsEpoxyController(wDelegate, displayWidthDp(context))
                        }
                    }
                    is TodayDTO.Object.Content.MallItemSectionCategory -> TodayCategoriesBindingModel()
                        .setTitle(element.dto.title)
                        .onBind { _, holder, _ ->
                            // The layered category choices, alternately in the left and right columns.
                            val elements = element.dto.contents.firstOrNull()
                                ?.let { RenveLiaDataSetFactory.buildCategoryChoicesFromDto(it.category1s).elements }
                                .orEmpty()
                            // The cast throws ClassCastException if this model's binding is not a
                            // RecyclerPairBinding.
                            val binding = holder.dataBinding as RecyclerPairBinding
                            // Column 0, the secondary list, takes the even indices and column 1
                            // the odd ones. With five elements, indices 0, 2 and 4 go to
                            // secondaryRecyclerView and 1 and 3 go to recyclerView. With no
                            // contents, both lists get no models.
                            listOf(binding.secondaryRecyclerView, binding.recyclerView).forEachIndexed { column, list ->
                                list.withModels {
                                    // Each element's id is made from the frame key and the element
                                    // title.
                                    elements.filterIndexed { i, _ -> i % 2 == column }.forEach { e ->
                                        RenveLiaListElementBindingModel()
                                            .setElement(e)
                                            .setDelegate(delegate)
                                            .id("${key}_${e.title}")
                                            .addTo(this)
                                    }
                                }
                            }
                        }
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.Message -> TodayMessageBindingModel()
                        .message(element.dto.message)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.MenuIcons -> element.icons.forEachIndexed { index, icon ->
                        MenuIconEpoxyModel()
                            .menuIcon(icon)
                            .delegate(delegate)
                            .id("${key}_$index")
                            // Menu icons sit side by side, a fifth of the row each.
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 5 }
                            .addTo(this)
                    }
                    is TodayDTO.Object.Content.Login -> TodayLoginEpoxyModel()
                        .contents(element.contents)
                        .delegate(delegate)
                        .id(key)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    is TodayDTO.Object.Content.PickupItems -> element.items.forEachIndexed { index, item ->
                        TodayPickupMainContentsModel()
                            .item(item)
                            .navigation(pickupNavigation(item, bookmarkChanges))
                            .delegate(delegate)
                            .id("${key}_$index")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                    // Unknown content adds nothing, so the frame leaves no gap and no id.
                    TodayDTO.Object.Content.Undefined -> Unit
                }
            }
        }
    }

    /**
     * One press, magazine, item or topic in the layout its frame type names; full width large is
     * the default.
     */
    private fun addSingle(
        key: String,
        obj: TodayDTO.Object,
        delegate: TodayCallbacks,
        image: ImageDTO?,
        title: String,
        isAd: Boolean,
        userName: String?,
        navigation: NavigationEvent,
    ) {
        // The frame type decides the layout. HalfWidthLarge and FullWidthSmall have their own
        // models, and every other type, NewItem included, gets the full-width large one.
        when (obj.frameType) {
            // The label, PR logo and user name come from the caller, while the label title and
            // catalyst come from the frame object in all three layouts.
            TodayDTO.Object.FrameType.HalfWidthLarge -> TodayHalfWidthLargeElementBindingModel()
                .setViewState(
                    TodayHalfWidthLargeViewState(
                        image = image,
                        title = title,
                        labelTitle = obj.labelTitle,
                        isShownPRLogo = isAd,
                        isShownNewItemLabel = obj.frameType == TodayDTO.Object.FrameType.NewItem,
                        badgeLogoImageId = 0,
                        userName = userName,
                        navigation = navigation,
                        catalyst = obj.catalyst,
                    )
                )
                .setDelegate(delegate)
                .id(key)
                // Two half-width frames share a row.
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 2 }
                .addTo(this)
            // The small full-width row takes the same fields as the half-width one, minus the
            // new-item label.
            TodayDTO.Object.FrameType.FullWidthSmall -> TodayFullWidthSmallModel()
                .setViewState(
                    TodayFullWidthSmallViewState(
                        image = image,
                        badgeLogoImageId = 0,
                        labelTitle = obj.labelTitle,
                        title = title,
                        userName = userName,
                        isShownPRLogo = isAd,
                        navigation = navigation,
                        catalyst = obj.catalyst,
                    )
                )
                .setDelegate(delegate)
                .id(key)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
            else -> TodayFullWidthLargeElementBindingModel()
                .setViewState(
                    TodayFullWidthLargeViewState(
                        image = image,
                        title = title,
                        labelTitle = obj.labelTitle,
                        isShownPRLogo = isAd,
                        badgeLogoImageId = 0,
                        userName = userName,
                        navigation = navigation,
                        catalyst = obj.catalyst,
                    )
                )
                .setDelegate(delegate)
                .id(key)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    /**
     * A full-width row holding a nested list. The list and its controller are made on the first
     * bind and kept under key; every build pushes the current data to an existing controller.
     */
    private fun <C : EpoxyController> addNestedList(
        key: String,
        context: Context,
        data: () -> Any?,
        vertical: Boolean = false,
        create: () -> C,
    ) {
        // The row itself holds only an empty frame. The nested list is attached on bind, because
        // the RecyclerView must live under the bound view.
        FrameLayoutModel2()
            .onBind { _, frameLayout, _ ->
                val (recyclerView, controller) = nestedLists.find(key)
                    ?: createNestedList(context, create(), vertical)
                // Registering at every bind stores a newly made pair. For a reused pair, the same
                // view and controller stay under the key.
                nestedLists.register(key, recyclerView, controller)
                // A view can have only one parent, and Android throws when adding a view that
                // still has one. So the list first leaves the host of any earlier bind.
                recyclerView.removeFromParent()
                // Each bind wraps the list in a new host, because the earlier host may still sit
                // in another recycled frame.
                val host = NestedScrollableHost(context)
                host.addView(recyclerView)
                // The host of an earlier bind is left empty by the unbind, so it goes first.
                frameLayout.removeAllViews()
                frameLayout.addView(host)
                // The data is pushed after the list is attached, using the lambda's current value.
                setNestedData(controller, data())
            }
            .onUnbind { _, _ ->
                nestedLists.find(key)?.first?.removeFromParent()
            }
            .id("${key}_list")
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
        // Builds that don't rebind this row still update the nested list. On the very first build
        // nothing is registered yet, so only the bind delivers data.
        nestedLists.find(key)?.second?.let { setNestedData(it, data()) }
    }

    /**
     * Creates the nested RecyclerView on the controller's adapter with a linear layout that is not
     * reversed. It does not register the pair; the callers do that.
     */
    private fun createNestedList(context: Context, controller: EpoxyController, vertical: Boolean): Pair<RecyclerView, EpoxyController> {
        val recyclerView = RecyclerView(context)
        // Sharing the controller's adapter means each later setData on that controller refreshes
        // this RecyclerView.
        recyclerView.adapter = controller.adapter
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false,
        )
        return recyclerView to controller
    }

    /**
     * The data type must match the controller: addNestedList and the companion pair them at each
     * call site. For Triples, only the Triple type is checked at runtime; the element types are
     * unchecked casts. A controller type not listed is silently given no data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setNestedData(controller: EpoxyController, data: Any?) {
        // MainCarousel data may be null, and the outfits DTO is cast as non-null.
        when (controller) {
            is MainCarouselEpoxyController -> controller.setData(data as TodayDTO.Object.Content.MainCarousel?)
            is TodaySlideOutfitContentsEpoxyController -> controller.setData(data as TodayDTO.Object.TopOutfitsDTO)
            is TodayNewContentsEpoxyController -> (data as Triple<List<TodayDTO.Object.TopContentsDTO.Content>, List<BookmarkEvent>, UserAttributesDTO>)
                .let { (contents, changes, attributes) -> controller.setData(contents, changes, attributes) }
            is TodaySlideItemContentsEpoxyController -> (data as Triple<List<MallItemElementsDTO>, List<BookmarkEvent>, UserAttributesDTO>)
                .let { (items, changes, attributes) -> controller.setData(items, changes, attributes) }
            is TodaySlideYoutubeContentsEpoxyController -> (data as Triple<List<YoutubeContentElementsDTO>, List<BookmarkEvent>, UserAttributesDTO>)
                .let { (contents, changes, attributes) -> controller.setData(contents, changes, attributes) }
            is TodaySlideSummaryPressContentsEpoxyController -> (data as Triple<List<TodayDTO.Object.SummaryPressesDTO.TopicPress>, List<BookmarkEvent>, UserAttributesDTO>)
                .let { (presses, changes, attributes) -> controller.setData(presses, changes, attributes) }
        }
    }

    /**
     * A pickup names its target either by content (press, magazine, item, topic), by id or by URL.
     */
    private fun pickupNavigation(item: TodayDTO.Object.PickupItem, bookmarkChanges: List<BookmarkEvent>): NavigationEvent =
        when (val contents = item.contents) {
            is PressElementsDTO ->
                contents.toListItemDTO(null).let { NavigationEvent.Press(it, bookmarkChanges.findPressState(it)) }
            is MagazineElementsDTO ->
                contents.toListItemDTO(null).let { NavigationEvent.Magazine(it, bookmarkChanges.findMagazineState(it)) }
            is MallItemElementsDTO -> NavigationEvent.Item(contents.toListItemDTO(null), "")
            is TopicDTO -> NavigationEvent.Topic(contents)
            is TodayDTO.Object.PickupItem.Id -> when (contents.type) {
                // A pickup that gives only an id navigates by type, so the target screen loads the
                // content itself.
                TodayDTO.Object.PickupItem.Id.Type.TOPIC -> NavigationEvent.TopicById(contents.id)
                TodayDTO.Object.PickupItem.Id.Type.STORE -> NavigationEvent.StoreById(contents.id)
                TodayDTO.Object.PickupItem.Id.Type.ITEM -> NavigationEvent.ItemById(contents.id)
            }
            is TodayDTO.Object.PickupItem.Url -> parseUrl(contents.url)
            else -> NavigationEvent.Refresh
        }

    /**
     * Site URLs open their own screens; others open in the web view.
     */
    private fun parseUrl(url: String): NavigationEvent {
        // Without the launcher, every URL, including site URLs, opens in the web view.
        val launcher = WeakReferenceUtil.get(wRenveLiaLauncher) ?: return NavigationEvent.WebView2(url)
        // WebURLValidation decides which screen the URL opens. The fragment manager is passed even
        // if it has already been released.
        return WebURLValidation.parseUrlRequest(
            url,
            launcher,
            WeakReferenceUtil.get(wFragmentManager),
            wMainView,
        )
    }

    /**
     * Pixel width divided by density gives the width in dp. For example, 1080 px at density 2.625
     * gives about 411.4 dp.
     */
    private fun displayWidthDp(context: Context): Float =
        context.resources.displayMetrics.let { it.widthPixels / it.density }

    /**
     * Static, so the outfit row's bind callback can reach this controller's private registry and
     * helpers from outside an instance.
     */
    companion object {
        /**
         * Binds the outfits slider: the RecyclerView and controller registered under key (made on
         * first bind) are wrapped in a new host, put in the outfit row's frame and given the outfits.
         */
        @JvmStatic
        fun onTopOutfitsModelBound(
            controller: TodayEpoxyController,
            key: String,
            context: Context,
            callbacks: TodayCallbacks,
            topOutfits: TodayDTO.Object.TopOutfitsDTO,
            model: TodayOutfitModel,
            holder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int,
        ) {
            // These are the same steps as the bind in addNestedList, with the outfits controller
            // as the factory. It is built only when the key is unknown.
            val (recyclerView, nested) = controller.nestedLists.find(key)
                ?: controller.createNestedList(context, TodaySlideOutfitContentsEpoxyController(WeakReference(callbacks)), false)
            controller.nestedLists.register(key, recyclerView, nested)
            // The list leaves any earlier parent so that adding it to the new host does not throw.
            recyclerView.removeFromParent()
            val host = NestedScrollableHost(context)
            host.addView(recyclerView)
            // The host of an earlier bind is left empty by the unbind, so it goes first.
            (holder.dataBinding as OutfitsMoreBinding).frame.apply { removeAllViews() }.addView(host)
            // The outfits reach the TodaySlideOutfitContentsEpoxyController through
            // setNestedData's outfits branch.
            controller.setNestedData(nested, topOutfits)
        }
    }
}
