/*
 * Turns an ItemViewState into the rows of the item detail grid. The activity calls setData with
 * every new state, and each build adds rows from the top down; every row is full width except the
 * state's item rows, which take one span each. The carousel's pager and the nested horizontal
 * lists live on across builds: the pager's page callback reads shownImageIndex, which every bind
 * resets, and nestedLists hands back the same RecyclerView and controller for a key, so only their
 * data changes. Taps go straight to the ItemDetailView passed in.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.item.state.ItemViewState
import app.model.cart.ItemListElementViewState
import app.ui.item.EpoxyModelBuilder
import app.model.content.RecyclerViewRegistry
import app.ui.item.FrameLayoutModel2
import app.databinding.PagerBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.TypedEpoxyController
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.dto.item.MallItemStateDTO
import jp.miratia.kinarinoapp.FocusableViewBindingModel
import jp.miratia.kinarinoapp.ItemDetailErrorHeaderNotFoundModel
import jp.miratia.kinarinoapp.ItemDetailHeaderBindingModel
import jp.miratia.kinarinoapp.ItemDetailImagesBindingModel
import jp.miratia.kinarinoapp.ItemDetailSectionBodyLinkBindingModel
import jp.miratia.kinarinoapp.ItemDetailSectionBodyTextModel
import jp.miratia.kinarinoapp.ItemDetailSectionTitleBindingModel
import jp.miratia.kinarinoapp.ItemDetailLinkBindingModel_
import jp.miratia.kinarinoapp.ItemDetailStoreDistributorPaymentBindingModel
import jp.miratia.kinarinoapp.ItemDetailStoreDistributorPostageBindingModel_
import jp.miratia.kinarinoapp.ItemDetailStoreInfoModel
import jp.miratia.kinarinoapp.ItemLoadingModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView

/**
 * The item detail list: images, header, then the detail's sections in the server's order, the
 * state's item sections after them, and the loading row while detail or state loads or has failed.
 * SKU groups and outfits are nested lists, kept under their section index.
 */
class ItemEpoxyController(
    private val context: Context,
    private val view: ItemDetailView,
) : TypedEpoxyController<ItemViewState>() {

    /**
     * Epoxy assigns AutoModel fields and their ids before every build, so they are used here
     * without being created and must not be reassigned.
     */
    @AutoModel
    lateinit var itemImagesModel: ItemDetailImagesBindingModel

    @AutoModel
    lateinit var headerModel: ItemDetailHeaderBindingModel

    @AutoModel
    lateinit var focusableViewModel: FocusableViewBindingModel

    @AutoModel
    lateinit var loadingView: ItemLoadingModel

    /**
     * Holds one RecyclerView and controller per section key, so rebuilding the outer list does not
     * recreate the nested lists.
     */
    private val nestedLists = RecyclerViewRegistry()

    /**
     * The retry of the loading row reloads both the detail and the state, through view.refresh.
     */
    private val retryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() = view.refresh()
    }

    /**
     * Returning totalSpanCount makes a row full width; with the activity's span count of 2, a row
     * without the override takes half a line.
     */
    override fun buildModels(state: ItemViewState) {
        // Takes the focus first, so a focusable row further down does not scroll the list on open.
        focusableViewModel
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // With no carousel state the image row is left out. The bind listener runs each time the
        // row binds, so the pager is pointed at the current image again after every state change.
        state.getCarouselState()?.let { carouselState ->
            itemImagesModel
                .setViewState(carouselState)
                .setDelegate(view)
                .setOnBindListener(OnModelBoundListener<ItemDetailImagesBindingModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ ->
                    bindImages(holder.dataBinding as PagerBinding, state, carouselState.currentImageIndex)
                })
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
        // Header and cart button appear together, and only once the item itself is known.
        headerModel
            .setViewState(state)
            .setDelegate(view)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addIf(state.getItem() != null, this)
        // The cart button, under the header's price.
        ItemDetailSectionBodyLinkBindingModel()
            .setViewState(state)
            .setDelegate(view)
            .id("cart_button")
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addIf(state.getItem() != null, this)

        // Ids are built from the section's position, so the third section, if it is Links with two
        // links, gives section_2_title, section_2_0 and section_2_1; a section that moves gets new
        // row ids.
        state.detailDTO?.sections?.forEachIndexed { index, section ->
            buildSection(state, index, section)
        }
        // Only the Items sections of the state are drawn here; their index counts the state's
        // sections, and their ids start with items_, so they cannot clash with the detail's ids.
        state.stateDTO?.sections?.forEachIndexed { index, section ->
            if (section is MallItemStateDTO.SectionContent.Items) {
                // These rows have no span override, so they fill one of the two spans each, two
                // items to a line.
                buildItems(state, index, section)
            }
        }

        loadingView.apply {
            // The spinner shows while anything is loading; the row is added whenever any flag is
            // set, which also covers a failure with its message and retry.
            progressVisible = state.loadingViewState.isAnyLoading()
            errorMessage = state.loadingViewState.title
            delegate = retryListener
        }
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addIf(state.loadingViewState.hasAnyFlag(), this)
    }

    // The image the carousel shows; a page the pager settles on otherwise was swiped to.
    private var shownImageIndex = 0

    // The carousel's pager shows the item's images, on the current one. A swipe moves the state
    // as the side panels do: to the next image or the previous one.
    private fun bindImages(binding: PagerBinding, state: ItemViewState, currentImageIndex: Int) {
        // The adapter and callback are made only the first time a pager is bound; a pager that
        // already has the adapter keeps both.
        val adapter = binding.pager.adapter as? ItemImagesPagerAdapter
            ?: ItemImagesPagerAdapter(view).also {
                binding.pager.adapter = it
                binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // The callback compares the new page with the image the state shows: with
                    // shownImageIndex 2, a swipe to page 3 calls onSecondaryAction and a swipe to
                    // page 1 calls onPrimaryAction.
                    override fun onPageSelected(position: Int) = when {
                        position > shownImageIndex -> view.onSecondaryAction()
                        position < shownImageIndex -> view.onPrimaryAction()
                        else -> Unit
                    }
                })
            }
        // The images are set before the page is moved, so the target index exists in the adapter.
        adapter.images = state.getImageList().orEmpty()
        // Set before setCurrentItem: the page callback fired by moving the pager then sees the
        // same position and dispatches nothing, instead of taking the state's own move for a
        // swipe.
        shownImageIndex = currentImageIndex
        binding.pager.setCurrentItem(currentImageIndex, false)
    }

    private fun buildSection(state: ItemViewState, index: Int, section: MallItemDetailDTO.SectionContent) {
        // Every row of a section takes this key as the start of its id.
        val key = "section_$index"
        when (section) {
            // The images section feeds the carousel above.
            is MallItemDetailDTO.SectionContent.Images -> Unit
            is MallItemDetailDTO.SectionContent.ErrorHeader -> ItemDetailErrorHeaderNotFoundModel()
                .setBody(section.content.body)
                .id(key)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
            is MallItemDetailDTO.SectionContent.Body -> {
                addTitle(key, section.title)
                // Only text parts get a row; other parts are skipped, but ids keep the part's own
                // index, so a skipped part leaves a gap in the numbers.
                section.contents?.forEachIndexed { partIndex, part ->
                    if (part is MallItemDetailDTO.SectionContent.Body.BodyParts.Text) {
                        ItemDetailSectionBodyTextModel()
                            .dto(part)
                            .id("${key}_$partIndex")
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                }
            }
            is MallItemDetailDTO.SectionContent.Links -> {
                addTitle(key, section.title)
                // Each link is its own row, handing its taps to the view.
                section.contents?.forEachIndexed { linkIndex, link ->
                    ItemDetailLinkBindingModel_()
                        .setDto(link)
                        .setDelegate(view)
                        .id("${key}_$linkIndex")
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                }
            }
            is MallItemDetailDTO.SectionContent.Specs -> {
                addTitle(key, section.title)
                // Each spec is one title row with its title and text joined by two spaces.
                section.content.specs.forEachIndexed { specIndex, spec ->
                    ItemDetailSectionTitleBindingModel()
                        .title("${spec.title}  ${spec.text}")
                        .id("${key}_$specIndex")
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                }
            }
            is MallItemDetailDTO.SectionContent.StoreInfo -> state.getStore()?.let { store ->
                addTitle(key, section.title)
                // The store row appears only when the state has a store; its id carries the store
                // id, so another store gets a new row.
                ItemDetailStoreInfoModel()
                    .setStore(store)
                    .setBookmarkViewState(state.getStoreBookmarkViewState())
                    .setDelegate(view)
                    .id("${key}_${store.id}")
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }
            is MallItemDetailDTO.SectionContent.StoreDistributor -> {
                addTitle(key, section.title)
                // Payment and postage are two rows under one title, with fixed id suffixes.
                ItemDetailStoreDistributorPaymentBindingModel()
                    .setDto(section.content.payment)
                    .id("${key}_payment")
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
                ItemDetailStoreDistributorPostageBindingModel_()
                    .dto(section.content.postage)
                    .delegate(view)
                    .id("${key}_postage")
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }
            is MallItemDetailDTO.SectionContent.SkuGroups -> section.contents?.let { groups ->
                addTitle(key, section.title)
                // The cast depends on this key having been created with a SKU group controller;
                // the selected group index is passed on every build so the highlight follows the
                // state.
                addNestedList(key) { ItemDetailSkuGroupsEpoxyController(WeakReference(view)) }
                    .let { it as ItemDetailSkuGroupsEpoxyController }
                    .setData(groups, state.selectedSkuGroupsIndex)
            }
            is MallItemDetailDTO.SectionContent.Outfits -> if (section.outfits.isNotEmpty()) {
                addTitle(key, section.title)
                // An empty outfit list adds neither title nor list.
                addNestedList(key) { ItemDetailOutfitsEpoxyController(WeakReference(view)) }
                    .let { it as ItemDetailOutfitsEpoxyController }
                    .setData(section.outfits)
            }
            else -> Unit
        }
    }

    /**
     * The state's items of one key, cut to MAX_ITEMS until their "more" is clicked.
     */
    private fun buildItems(state: ItemViewState, index: Int, section: MallItemStateDTO.SectionContent.Items) {
        // At most MAX_ITEMS items of this key are drawn, and each item's bookmark flag is replaced
        // by the state's own bookmark view state, so a bookmark changed elsewhere shows at once.
        state.getItemContents(section.key, MAX_ITEMS).forEach { item ->
            EpoxyModelBuilder()
                .setViewState(ItemListElementViewState(item.copy(isBookmarked = state.getBookmarkViewStateFor(item).isBookmarked)))
                .setBookmarkable(true)
                .setBookmarkDelegate(view)
                .onClick { view.onMallItemClicked(item) }
                .id("items_${index}_${item.id}")
                .addTo(this)
        }
    }

    private fun addTitle(key: String, title: String) {
        // A blank title adds no row, but the section's other rows are still added.
        if (title.isBlank()) return
        ItemDetailSectionTitleBindingModel()
            .title(title)
            .id("${key}_title")
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * A full-width row holding a horizontal list, made on first use and kept under key; the
     * caller sets its data on every build.
     */
    private fun addNestedList(key: String, create: () -> EpoxyController): EpoxyController {
        // On first use of a key a RecyclerView is made with the controller's adapter and a
        // horizontal layout manager and then registered; later builds get the same pair back.
        val (recyclerView, controller) = nestedLists.find(key)
            ?: (RecyclerView(context) to create()).also { (recyclerView, controller) ->
                recyclerView.adapter = controller.adapter
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                nestedLists.register(key, recyclerView, controller)
            }
        // The frame row only carries the kept RecyclerView; a view can have just one parent, so it
        // is taken out of any earlier frame before it is added and taken out again on unbind.
        FrameLayoutModel2()
            .onBind { _, frameLayout, _ ->
                recyclerView.removeFromParent()
                frameLayout.addView(recyclerView)
            }
            .onUnbind { _, _ -> recyclerView.removeFromParent() }
            .id("${key}_list")
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
        // The caller casts this back to its own controller type to set the data.
        return controller
    }

    companion object {
        /**
         * Six items fill three lines of the two-span grid.
         */
        private const val MAX_ITEMS = 6
    }
}
