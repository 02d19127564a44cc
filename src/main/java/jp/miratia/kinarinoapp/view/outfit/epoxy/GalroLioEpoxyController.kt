/*
 * Turns a GalroLioViewState into full-width Epoxy rows: an optional loading row first, then rows
 * for each DTO section in the order the sections come. The images section becomes a looping
 * ViewPager2 carousel. Three fields keep the bound pager, its image list and its page-change
 * callback between builds, so the adapter is rebuilt only when one of those changes. After each
 * build the pager is moved to the view state's currentImageIndex, while page changes and
 * page-number animation events go back to the OutfitListener. Item and store rows merge bookmark
 * changes from the view state with the user attributes in the DTO.
 */
package jp.miratia.kinarinoapp.view.outfit.epoxy

import android.content.Context
import android.view.animation.Animation
import androidx.viewpager2.widget.ViewPager2
import animations.AnimationFactory
import app.databinding.ItemImageBinding
import app.databinding.OutfitDetailItemsBindingBase
import app.databinding.ViewPagerBinding
import app.item.state.ItemImagesViewState
import app.ui.item.EpoxyModelBuilder
import com.airbnb.epoxy.DataBindingEpoxyModel
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.outfit.GalroLioDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.store.StoreType
import jp.miratia.kinarinoapp.ItemDetailStoreSnsLinksModel_
import jp.miratia.kinarinoapp.GalroLioAttentionModel
import jp.miratia.kinarinoapp.GalroLioCaptionBindingModel
import jp.miratia.kinarinoapp.GalroLioDateModel
import jp.miratia.kinarinoapp.GalroLioImagesModel
import jp.miratia.kinarinoapp.GalroLioItemsModel_
import jp.miratia.kinarinoapp.GalroLioItemsMoreButtonBindingModel
import jp.miratia.kinarinoapp.GalroLioNotFoundModel
import jp.miratia.kinarinoapp.GalroLioStaffBindingModel_
import jp.miratia.kinarinoapp.GalroLioStoreInfoBindingModel
import jp.miratia.kinarinoapp.GalroLioTextModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.outfit.ColumnSpacingDecoration
import jp.miratia.kinarinoapp.view.outfit.OutfitListener
import jp.miratia.kinarinoapp.view.util.InfiniteAdapter
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.outfit.state.GalroLioViewState
import loading.LoadingViewModel

/**
 * Builds the outfit detail rows from GalroLioViewState. Context and listeners are held weakly,
 * and if any of them has been cleared a build adds no models at all.
 */
class GalroLioEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<OutfitListener>,
    private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : FilteringDuplicatesTypedEpoxyController<GalroLioViewState>() {

    /**
     * Assigned on each bind of the images row to the bound pager. The pager's adapter and items are
     * rebuilt when the bound pager or the image list changes.
     */
    private var imagesViewPagerHolder: ViewPager2? = null

    /**
     * The image list behind the current pager adapter. It is compared with != to detect a new list
     * and is written together with imagesViewPagerHolder once the adapter is rebuilt.
     */
    private var imagesList: List<ItemImageViewState>? = null

    /**
     * The callback registered on imagesViewPagerHolder. It is unregistered from the old pager
     * before a new one is registered, so this controller keeps at most one pager listening.
     */
    private var imagesPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Every row added here overrides its span size to totalSpanCount, so each fills the grid's
     * width. Most rows take modelCountBuiltSoFar as their id, which ties the id to the row's
     * position in this build.
     */
    override fun buildModels(data: GalroLioViewState) {
        val context  = wContext.get() ?: return
        val delegate = wDelegate.get() ?: return
        val bottomLoadingViewDelegate = wBottomLoadingViewDelegate.get() ?: return

        // This is the first model, so its id is 0. It is added only while the bottom state is
        // loading or in error.
        LoadingViewModel()
            .id(modelCountBuiltSoFar)
            .setViewState(data.bottomLoadingViewState)
            .setDelegate(bottomLoadingViewDelegate)
            .spanSizeOverride { totalSpanCount, _, _ ->
                totalSpanCount
            }
            .addIf(data.bottomLoadingViewState.isLoading || data.bottomLoadingViewState.isError, this)

        // userAttributes stays null when there is no DTO; the Items and StoreInfo branches then
        // find no attribute and fall back to defaults.
        val dto = data.dto
        val userAttributes = dto?.userAttributes
        if (dto != null) {
            // Sections are handled in list order, and any section type not matched below falls to
            // else and adds no row.
            dto.sections.forEach { section ->
                when (section) {
                    is GalroLioDTO.Section.ErrorHeader -> {
                        GalroLioNotFoundModel()
                            .id(modelCountBuiltSoFar)
                            .setContent(section.content).spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this@GalroLioEpoxyController)
                    }
                    is GalroLioDTO.Section.Images -> {
                        // Adds the carousel row and may also move an already bound pager to the
                        // view state's image index.
                        createImagesModel(data, delegate, section)
                    }

                    is GalroLioDTO.Section.Staff -> {
                        GalroLioStaffBindingModel_()
                            .id(modelCountBuiltSoFar)
                            .setStaff(section.staff)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this@GalroLioEpoxyController)
                    }

                    is GalroLioDTO.Section.Date -> {
                        GalroLioDateModel()
                            .id(modelCountBuiltSoFar)
                            .releasedDate(section.releasedDate)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this@GalroLioEpoxyController)
                    }

                    is GalroLioDTO.Section.Description -> {
                        // This model takes its id through setIds rather than id.
                        GalroLioTextModel()
                            .setIds(modelCountBuiltSoFar)
                            .setText(section.description)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this@GalroLioEpoxyController)
                    }

                    is GalroLioDTO.Section.WearingItems -> {
                        // A new nested controller is created for each wearing-items section, and
                        // only this section's row binds it.
                        val staffItemsEpoxyController = GalroLioItemsEpoxyController(delegate)

                        // Only the caption depends on the list being non-empty; the items row and
                        // setData below still run with an empty list.
                        if (section.wearingItems.items.isNotEmpty()) {
                            GalroLioCaptionBindingModel()
                                .id(modelCountBuiltSoFar)
                                .setTitle(section.wearingItems.title)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this@GalroLioEpoxyController)
                        }

                        // The bound listener runs on every bind of this row.
                        GalroLioItemsModel_()
                            .setBoundListener { model, holder, extraInfo ->
                                val dataBinding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as OutfitDetailItemsBindingBase

                                // Checking the decoration count keeps rebinds from stacking a
                                // second ColumnSpacingDecoration on the same RecyclerView.
                                if (dataBinding.recyclerView.itemDecorationCount == 0) {
                                    dataBinding.recyclerView.addItemDecoration(
                                        ColumnSpacingDecoration(context)
                                    )
                                }

                                // Attaches this section's nested controller. The data for that
                                // controller is pushed in the setData call below, during the same
                                // build.
                                dataBinding.recyclerView.setController(staffItemsEpoxyController)
                            }
                            .addIds(modelCountBuiltSoFar)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this@GalroLioEpoxyController)

                        // The nested controller gets this build's items, bookmark changes and user
                        // attributes, so its rows reflect the same bookmark state as the outer
                        // list.
                        staffItemsEpoxyController.setData(
                            section.wearingItems.items,
                            data.bookmarkViewStateChanges,
                            dto.userAttributes
                        )

                        // The attention row is added only when the section has a non-null
                        // attention value.
                        section.wearingItems.attention?.let {
                            GalroLioAttentionModel()
                                .id(modelCountBuiltSoFar)
                                .attention(it)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .addTo(this@GalroLioEpoxyController)
                        }
                    }

                    is GalroLioDTO.Section.Items -> {
                        // Fetches this section's contents by key, limited through displayCount.
                        // The same key and count decide below whether a more button is shown.
                        val contents = data.getItemContents(
                            key = section.content.key,
                            i = section.content.displayCount,
                        )

                        // return@forEach leaves only this section; later sections are still built.
                        if (contents.isEmpty()) return@forEach

                        // The caption is followed by a 7.5 dp container-colored spacer before the
                        // item rows.
                        addCaptionModel(section.title, modelCountBuiltSoFar, true)

                        SpaceWithBackgroundBindingModel_()
                            .heightDp(7.5f)
                            .background(R.color.container)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this@GalroLioEpoxyController)

                        // For each content, the matching user attribute is found by id. The
                        // bookmark flag from bookmarkViewStateChanges then replaces the DTO's own
                        // flag through copy.
                        contents.forEachIndexed { index, it ->
                            val attribute = userAttributes?.items?.firstOrNull { a -> a.id == it.id }
                            // This dto shadows the outer section DTO inside the loop.
                            val dto = it.toListItemDTO(attribute)
                            val isBookmarked = data.bookmarkViewStateChanges.isItemBookmarked(dto)

                            val vs = ItemListElementViewState(
                                dto = dto.copy(isBookmarked = isBookmarked),
                                shouldDisplayRanking = section.content.isRanking,
                                index = index
                            )

                            // The id combines title, item id and index. For example, title "New",
                            // id 12, index 0 gives "Items-New-item:12_0", so one item at two
                            // positions or in two sections gets distinct ids.
                            EpoxyModelBuilder()
                                .setViewState(vs)
                                .setClickAction { delegate.onMallItemClicked(vs.dto)}
                                .setBookmarkDelegate(delegate)
                                .id("Items-" + section.title + "-item:" + dto.id + "_" + index)
                                .setHasDivider(true)
                                .addTo(this@GalroLioEpoxyController)
                        }

                        // The more button's id is the content key rather than the row count.
                        if (data.hasMoreItemContents(section.content.key, section.content.displayCount)) {
                            GalroLioItemsMoreButtonBindingModel()
                                .setDelegate(delegate)
                                .setKey(section.content.key)
                                .setMoreButton(section.content.moreButton)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(section.content.key)
                                .addTo(this@GalroLioEpoxyController)
                        }
                    }

                    is GalroLioDTO.Section.StoreInfo -> {
                        // The store's bookmark state comes from the last change with a matching
                        // store id. Otherwise it comes from the attribute's isBookmarked, or false
                        // if there is no attribute. For example, changes [id 5 off, id 5 on] give
                        // on for store 5.
                        val store = section.content.store
                        val storeAttribute = userAttributes?.stores?.firstOrNull { it.id == store.id }
                        val storeBookmarkViewState = data.storeBookmarkViewStateChanges.lastOrNull {
                            it.storeDTO.id == store.id
                        }?.bookmarkViewState ?: BookmarkViewState(storeAttribute?.isBookmarked ?: false)
                        // A changed store DTO is taken only when a store attribute exists and a
                        // change matches its id. Otherwise a MallStoreDTO is built from the
                        // section's store with this state's bookmark fields, and a null store id
                        // becomes 0.
                        val changedStore = storeAttribute?.let { att ->
                            data.storeBookmarkViewStateChanges.lastOrNull { it.storeDTO.id == att.id }
                        }?.storeDTO ?: MallStoreDTO(
                            store.type,
                            store.id ?: 0,
                            store.name,
                            store.description,
                            store.imageUrl,
                            "",
                            storeBookmarkViewState.isBookmarked,
                            storeBookmarkViewState.bookmarksCount,
                            storeBookmarkViewState.existMyPocket,
                            null,
                            null,
                            emptyList(),
                            null,
                        )

                        // Only StoreType.Regular counts as a regular store here.
                        val isRegularStore = section.content.store.type == StoreType.Regular

                        addCaptionModel(section.title, modelCountBuiltSoFar, true)

                        GalroLioStoreInfoBindingModel()
                            .setStore(store)
                            .setBookmarkViewState(storeBookmarkViewState)
                            .setCatalyst(section.content.catalyst)
                            .setChangedStore(changedStore)
                            .setIsRegularStore(isRegularStore)
                            .setDelegate(delegate)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this@GalroLioEpoxyController)

                        // The SNS row is added only if at least one of the Facebook, Instagram or
                        // Twitter URLs is non-null and non-empty.
                        section.content.sns?.let {
                            if (listOf(it.facebookUrl, it.instagramUrl, it.twitterUrl).any { url ->
                                    !url.isNullOrEmpty()
                                }
                            ) {
                                ItemDetailStoreSnsLinksModel_()
                                    .setSns(it)
                                    .setDelegate(delegate)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .id(modelCountBuiltSoFar)
                                    .addTo(this@GalroLioEpoxyController)
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Moves the carousel to a real image index. The adapter turns the index into a pager position
     * relative to the pager's current item.
     */
    private fun carouselSetCurrentItem(
        viewPager: ViewPager2,
        adapter: InfiniteAdapter,
        newPositionWithoutDummy: Int,
        isClickNextButton: Boolean?,
        hadDummy: Boolean,
    ) {
        // preferNext carries the last next-button click, and may be null, so the adapter can
        // choose which copy of the index to land on.
        val newPosition = adapter.resolvePosition(
            position = viewPager.currentItem,
            index = newPositionWithoutDummy,
            preferNext = isClickNextButton,
        )
        // Scrolls smoothly only when hadDummy is false; the caller passes true when the current
        // position mapped to no index, and the pager then jumps.
        viewPager.setCurrentItem(newPosition, !hadDummy)
    }

    /**
     * Null section contents give a null list, an imageCount of 0 and an empty adapter.
     */
    private fun createImagesModel(
        viewState: GalroLioViewState,
        delegate: OutfitListener,
        imagesSection: GalroLioDTO.Section.Images,
    ) {
        val list = imagesSection.contents?.map {
            ItemImageViewState(
                url = it.largeImageUrl,
                thumbnailUrl = it.thumImageUrl,
                height = it.height,
                width = it.width,
            )
        }

        // The preview fields are fixed at 0 and an empty URL. A null currentImageIndex shows as 0.
        val imagesViewState = ItemImagesViewState(
            carouselPreviewImageHeight = 0,
            carouselPreviewImageWidth = 0,
            carouselPreviewImageUrl = "",
            imageCount = imagesSection.contents?.size ?: 0,
            currentImageIndex = viewState.currentImageIndex ?: 0,
            animationEnd = viewState.imagesPageNumberAnimationDidEnd
        )

        GalroLioImagesModel()
            .id(modelCountBuiltSoFar)
            .setOnModelBoundListener { model, holder, extraInfo ->
                val binding = holder.dataBinding as ViewPagerBinding
                // The pager and its looping adapter are set up again when the pager or the list changes
                if (imagesViewPagerHolder !== binding.pager || imagesList != list) {
                    // The callback is swapped only when the bound pager changes. A new list alone
                    // keeps the existing callback and rebuilds just the adapter.
                    if (imagesViewPagerHolder !== binding.pager) {
                        imagesPageChangeCallback?.let { imagesViewPagerHolder?.unregisterOnPageChangeCallback(it) }
                        imagesPageChangeCallback = ImagesPageChangeListener(binding.pager, delegate).also {
                            binding.pager.registerOnPageChangeCallback(it)
                        }
                    }

                    // Bindings that are not ItemImageBinding are left unbound because of the safe
                    // cast.
                    val adapter = InfiniteAdapter(
                        layoutId = R.layout.outfit_detail_images_element,
                        onBind = { vs, activityBinding ->
                            val starBinding = activityBinding as? ItemImageBinding
                            starBinding?.setViewState(vs as ItemImageViewState)
                        }
                    )
                    adapter.addItems(list ?: listOf()) // add all items at once
                    binding.pager.adapter = adapter
                    // The pager jumps without animation to the adapter's middle position after
                    // each rebuild.
                    binding.pager.setCurrentItem(adapter.getMiddlePosition(), false)
                    // Recording the pager and list last means a later bind with the same pager and
                    // an equal list skips this whole block.
                    imagesViewPagerHolder = binding.pager
                    imagesList = list
                }

                // From here the code runs on every bind, not just the first.
                // Each bind either starts the page-number animation or clears one that is still
                // running.
                if (viewState.shouldStartImagesPageNumberAnimation()) {
                    // The delegate is told the animation started before it begins, and
                    // AnimationEndListener reports the end.
                    setDisplayPageNumberAnimation(binding, delegate)
                } else {
                    // Clearing the animation stops a page-number fade that was left running from
                    // an earlier bind.
                    binding.tabTitle.clearAnimation()
                }
            }
            .setViewState(imagesViewState)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .setDelegate(delegate)
            .addTo(this)

        // This runs during the build, before the new row binds, so it acts on the pager from an
        // earlier bind if one exists. For example, a current index of 2 and a state index of 3
        // lead to a smooth move. A null current index causes a jump instead, and a null state
        // index leaves the pager where it is.
        imagesViewPagerHolder?.let { pager ->
            (pager.adapter as? InfiniteAdapter)?.let { adapter ->
                val current = adapter.toIndex(pager.currentItem)
                viewState.currentImageIndex?.let {
                    if (current == null || it != current)  carouselSetCurrentItem(pager, adapter, it, viewState.clickNextButton, current == null)
                }
            }
        }
    }

    /**
     * The animation plays on the tabTitle view of the carousel binding.
     */
    private fun setDisplayPageNumberAnimation(binding: ViewPagerBinding, delegate: OutfitListener) {
        delegate.onPageNumberAnimationStart()
        AnimationFactory.createPageNumberAnimation().apply {
            setAnimationListener(AnimationEndListener(delegate))
        }.let {
            binding.tabTitle.startAnimation(it)
        }
    }

    /**
     * Reports each selected page as the adapter's index for that position. Nothing is reported if
     * the pager's adapter is not an InfiniteAdapter.
     */
    private class ImagesPageChangeListener(
        private val pager: ViewPager2,
        private val delegate: OutfitListener,
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            (pager.adapter as? InfiniteAdapter)?.let { adapter ->
                delegate.onImagePageChanged(adapter.toIndex(position))
            }
        }
    }

    /**
     * Only the animation's end is forwarded to the delegate; start and repeat are ignored.
     */
    private class AnimationEndListener(
        private val delegate: OutfitListener,
    ) : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            delegate.onPageNumberAnimationEnd()
        }
    }
}
