/*
 * Turns the loaded SalonDTO pages into the Epoxy model list for the salon detail screen, and owns
 * the video players that the header and section-header video cells show. buildContentModels first
 * adds the header movie, then flattens the section objects of every page into one list. For each
 * section it emits header models, then content models chosen by section type. Feature,
 * serialization and topic cells take their bookmark state from the Bookmark actions in the changes
 * list. Players are cached per video URL so rebuilds reuse them, bound player views are remembered
 * by hash code, and onPause, onResume and release act on every cached player.
 */
package jp.miratia.kinarinoapp.view.salon.detail.epoxy

import android.content.Context
import app.common2.WeakReferenceUtil
import app.databinding.FrameRecyclerBinding
import app.databinding.SalonHeaderAvBinding
import app.databinding.AVSectionHeaderBinding
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.magazine.SalonMagazineAdditionalInfo
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.kinarinoapp.DividerWithShadowBindingModel_
import jp.miratia.kinarinoapp.FilledWidthAspectRatioImageViewBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SalonBackNumberContainerBindingModel
import jp.miratia.kinarinoapp.SalonBackNumberSectionHeaderBindingModel
import jp.miratia.kinarinoapp.SalonDetailFeatureBindingModel
import jp.miratia.kinarinoapp.SalonDetailFeaturesDividerBindingModel
import jp.miratia.kinarinoapp.SalonDetailHeaderAvBindingModel
import jp.miratia.kinarinoapp.SalonDetailHeaderFeatureImageBindingModel_
import jp.miratia.kinarinoapp.SalonDetailHeaderImageBindingModel
import jp.miratia.kinarinoapp.SalonDetailHeaderImageFillBindingModel
import jp.miratia.kinarinoapp.SalonDetailHeaderTextBindingModel
import jp.miratia.kinarinoapp.SalonDetailSectionHeaderAvBindingModel
import jp.miratia.kinarinoapp.SalonDetailModel
import jp.miratia.kinarinoapp.SalonDetailTopicListElement
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundHexBindingModel
import jp.miratia.kinarinoapp.service.av.AVPlayerModel
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailFragment
import jp.miratia.kinarinoapp.view.salon.detail.SpacingItemDecoration
import jp.miratia.kinarinoapp.view.util.av.SalonDetailHeaderAVPlayerView
import jp.miratia.kinarinoapp.view.util.av.SalonDetailSectionHeaderAVPlayerView
import jp.miratia.kinarinoapp.view.util.av.bindModel
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

/**
 * Context and listener are held weakly, so a build after either is collected produces no content
 * models. When salon is null, the header is taken from the first loaded element instead.
 */
class SalonDetailEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wSalonDetailDelegate: WeakReference<SalonContentListener>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val salon: SalonDTO.Salon?
) : InfiniteScrollingEpoxyController<SalonDTO, SalonDetailFragment.Action>(wBottomLoadingViewDelegate) {

    /**
     * One auto-play player per distinct header video URL, created lazily in addHeaderMovie and
     * reused on every rebuild; nothing in this class removes entries.
     */
    private val headerPlayerStore = mutableMapOf<String, AutoPlayAVPlayerModel>()
    /**
     * Header player views recorded at bind time, keyed by their hashCode, so the visibility
     * listener and onResume can reach them; entries are only added, and they are held strongly.
     */
    private val headerPlayerViewHolder = mutableMapOf<Int, SalonDetailHeaderAVPlayerView>()

    /**
     * One non-auto-play player per distinct section-header video URL, created lazily in
     * addSectionHeader and kept across rebuilds.
     */
    private val sectionHeaderPlayerStore = mutableMapOf<String, AVPlayerModel>()
    /**
     * Section-header player views recorded on bind, keyed by hashCode, so onResume can rebind each
     * one to its binding's playerModel.
     */
    private val sectionHeaderPlayerViewHolder = mutableMapOf<Int, SalonDetailSectionHeaderAVPlayerView>()

    /**
     * Model order is header movie, then for each section its header models followed by its content
     * models. With a constructor salon and no elements, only the header movie is built.
     */
    override fun buildContentModels(elements: List<SalonDTO>, changes: List<SalonDetailFragment.Action>) {
        // If the context is gone the method returns before adding anything, so the header is
        // skipped as well.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wSalonDetailDelegate) ?: return
        // The header is built from the constructor salon before elements are checked, so it
        // appears even while the first page is still empty.
        salon?.let { addHeaderMovie(context, it) }

        elements.firstOrNull()?.let { salonDTO ->
            // コンストラクタでsalonが渡されていない場合は、最初の要素のsalonでヘッダーを作成する
            if (salon == null) {
                addHeaderMovie(context, salonDTO.salon)
            }

            // Pages are concatenated in load order. For example, pages with objects [A, B] and [C]
            // give A, B, C, and all three are rendered with the first page's salon colors and end
            // image.
            var salonObjects = mutableListOf<SalonDTO.SalonObject>()
            for (salonDTO2 in elements) {
                salonObjects.addAll(salonDTO2.objects)
            }
            for (salonObject in salonObjects) {
                when(salonObject) {
                    is SalonDTO.SalonObject.SalonObjectContent -> {
                        // Every content section gets its header models before any of its content,
                        // whatever its section type.
                        addSectionHeader(context, salonDTO.salon, salonObject)
                        when(salonObject.sectionType) {
                            SalonDTO.SalonObject.SectionType.Features -> {
                                salonObject.contents?.let { salonFeatures ->
                                    salonFeatures.forEach {
                                        // The cast throws ClassCastException if a Features section
                                        // holds any other content type; the Serializations and
                                        // Topics branches behave the same.
                                        it as SalonDTO.SalonObject.Content.SalonFeature
                                        // The check uses equals against the last element, so an
                                        // earlier feature equal to the last one would also be
                                        // treated as last and get the closing layout.
                                        val isLast = salonFeatures.last() == it
                                        addFeature(salonDTO.salon, it, isLast, delegate, changes)
                                    }
                                }
                            }
                            SalonDTO.SalonObject.SectionType.Serializations -> {
                                salonObject.contents?.let { salonObjectContentList ->
                                    salonObjectContentList.forEach {
                                        it as SalonDTO.SalonObject.Content.SalonSerialization
                                        addSerialization(it, delegate, changes)
                                    }
                                }
                                // The footer sits outside the let, so it is added even when
                                // contents is null, using the end image of the first element.
                                addSerializationFooter(salonDTO.contentsEndImageUrl, salonDTO.contentsEndImageAspectRatio)
                            }
                            SalonDTO.SalonObject.SectionType.Topics -> {
                                salonObject.contents?.let { salonTopicList ->
                                    salonTopicList.forEach {
                                        it as SalonDTO.SalonObject.Content.SalonTopic
                                        addTopic(it, delegate, changes)
                                    }
                                    // The shadow divider closes the topic list only when contents
                                    // is non-null; its id comes from the model count, so it stays
                                    // stable while earlier counts do not change.
                                    DividerWithShadowBindingModel_()
                                        .id(modelCountBuiltSoFar)
                                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                        .addTo(this)
                                }
                            }
                            SalonDTO.SalonObject.SectionType.BackNumbers -> {
                                salonObject.contents?.let { salonBackNumbers ->
                                    if (salonBackNumbers.isNotEmpty()) {
                                        // The container cell hosts its own RecyclerView, driven by
                                        // a separate SalonBackNumberElementsEpoxyController rather
                                        // than by this controller.
                                        SalonBackNumberContainerBindingModel()
                                            .onBind { unit, viewDataBinding, i ->
                                                val binding = viewDataBinding.dataBinding as FrameRecyclerBinding
                                                val recyclerView = binding.recycler
                                                // Setup runs only while the inner RecyclerView has
                                                // no child views, so rebinding an already populated
                                                // view does not stack another SpacingItemDecoration
                                                // or swap its adapter.
                                                if (recyclerView.childCount == 0) {
                                                    val epoxyController = SalonBackNumberElementsEpoxyController(
                                                        WeakReference(delegate)
                                                    )
                                                    recyclerView.adapter = epoxyController.adapter
                                                    recyclerView.addItemDecoration(SpacingItemDecoration(context))
                                                    // filterIsInstance drops entries of other types
                                                    // instead of throwing, unlike the casts used for the
                                                    // other section types.
                                                    epoxyController.setData(salonBackNumbers.filterIsInstance<SalonDTO.SalonObject.Content.SalonBackNumber>())
                                                }

                                            }
                                            .setIds(modelCountBuiltSoFar)
                                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                            .addTo(this)
                                    }
                                }
                            }
                        }
                    }
                    is SalonDTO.SalonObject.Undefined -> {}
                }
            }
        }
    }

    private fun addSerialization(salonSerialization: SalonDTO.SalonObject.Content.SalonSerialization,
                                 delegate: SalonContentListener,
                                 changes: List<SalonDetailFragment.Action>) {
        // Only Bookmark entries of changes feed the bookmark state. Other action types are
        // ignored here.
        val bookmarkElements = changes.filterIsInstance<SalonDetailFragment.Action.Bookmark>().map { it.element }
        // The press lookup resolves this serialization's bookmark state from the collected
        // Bookmark elements.
        val bookmarkViewState = bookmarkElements.findPressState(salonSerialization.press)
        // A press whose additionalInfo is not the serialization variant makes this cast throw.
        val additionalInfo = salonSerialization.press.additionalInfo as AdditionalInfo.SalonPressSerializationAdditionalInfo
        // The id is derived from the press id, so the cell keeps its identity across rebuilds even
        // when models before it are added or removed.
        SalonDetailModel()
            .id("salonSerialization:" + salonSerialization.press.id)
            .salonSerialization(salonSerialization)
            .setDelegate(delegate)
            .setBookmarkViewState(bookmarkViewState)
            .setAdditionalInfo(additionalInfo)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Adds one feature cell, then a divider, and for the last feature a closing layout that
     * depends on the salon color type.
     */
    private fun addFeature(salon: SalonDTO.Salon,
                           salonFeature: SalonDTO.SalonObject.Content.SalonFeature,
                           isLast: Boolean,
                           delegate: SalonContentListener,
                           changes: List<SalonDetailFragment.Action>) {

        // The Bookmark elements are filtered again on every call, so each feature costs one pass
        // over changes.
        val bookmarkElements = changes.filterIsInstance<SalonDetailFragment.Action.Bookmark>().map { it.element }
        val bookmarkViewState = bookmarkElements.findMagazineState(salonFeature.magazine)
        // Only White varies with bookmark state. White and bookmarked gives
        // bordersTertiaryOnLight, White and not bookmarked gives offSurfaceOnLight, and Dark gives
        // onBackgroundOnDark either way.
        val bookmarkIconColor = when(salon.colorType) {
            SalonDTO.ColorType.White -> {
                if (bookmarkViewState.isBookmarked) R.color.bordersTertiaryOnLight
                else R.color.offSurfaceOnLight
            }
            SalonDTO.ColorType.Light -> R.color.bordersTertiaryOnDark
            SalonDTO.ColorType.Dark -> R.color.onBackgroundOnDark
        }

        // The magazine's additionalInfo must be SalonMagazineAdditionalInfo, or the cast throws.
        val additionalInfo = salonFeature.magazine.additionalInfo as SalonMagazineAdditionalInfo
        SalonDetailFeatureBindingModel()
            .id("salonFeature:" + salonFeature.magazine.id)
            .backgroundColor(salon.color)
            .colorType(salon.colorType)
            .bookmarkIconColorId(bookmarkIconColor)
            .salonFeature(salonFeature)
            .additionalInfo(additionalInfo)
            .delegate(delegate)
            .bookmarkViewState(bookmarkViewState)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // For three White features the order is F, D, F, D, F, D, Space(10dp). For Light or Dark
        // it is F, D, F, D, F, with no divider after the last feature.
        if (isLast) {
            when(salon.colorType) {
                SalonDTO.ColorType.White -> {
                    SalonDetailFeaturesDividerBindingModel()
                        .setIds(modelCountBuiltSoFar)
                        .setBackgroundColor(salon.color)
                        .setColorType(salon.colorType)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                    // Unlike most models here, this space sets no spanSizeOverride.
                    SpaceModel()
                        .setIdNumbers(modelCountBuiltSoFar)
                        .setHeightDp(10f)
                        .addTo(this)
                }
                SalonDTO.ColorType.Light,
                SalonDTO.ColorType.Dark -> {}
            }
        } else {
            SalonDetailFeaturesDividerBindingModel()
                .setIds(modelCountBuiltSoFar)
                .setBackgroundColor(salon.color)
                .setColorType(salon.colorType)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    /**
     * Topic cells set no spanSizeOverride, so they take Epoxy's default span size instead of the
     * full row that most other models use.
     */
    private fun addTopic(salonTopic: SalonDTO.SalonObject.Content.SalonTopic,
                         delegate: SalonContentListener,
                         changes: List<SalonDetailFragment.Action>) {

        val bookmarkElements = changes.filterIsInstance<SalonDetailFragment.Action.Bookmark>().map { it.element }
        // The press lookup gives this topic's bookmark state from the Bookmark actions in changes.
        val bookmarkViewState = bookmarkElements.findPressState(salonTopic.press)

        // This cast requires the normal press variant of additionalInfo; a serialization variant
        // here would throw.
        val additionalInfo = salonTopic.press.additionalInfo as AdditionalInfo.SalonPressNormalAdditionalInfo
        SalonDetailTopicListElement()
            .id("salonTopic:" + salonTopic.press.id)
            .setSalonTopic(salonTopic)
            .setAdditionalInfo(additionalInfo)
            .setDelegate(delegate)
            .setBookmarkViewState(bookmarkViewState)
            .addTo(this)
    }

    /**
     * Full-width end image for the serializations section; its id is the current model count.
     */
    private fun addSerializationFooter(imageUrl: String, aspectRatio: Float) {
        FilledWidthAspectRatioImageViewBindingModel()
            .ids(modelCountBuiltSoFar)
            .setImageUrl(imageUrl)
            .setAspectRatio(aspectRatio)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Exactly one header movie model is added per call. Its player is created and prepared only
     * the first time a URL is seen, so rebuilding with the same URL keeps playback state.
     */
    private fun addHeaderMovie(context: Context, salon: SalonDTO.Salon) {
        if (headerPlayerStore[salon.videoUrl] == null) {
            headerPlayerStore[salon.videoUrl] = AutoPlayAVPlayerModel(context).apply { prepareSource(salon.videoUrl) }
        }

        SalonDetailHeaderAvBindingModel()
            .setBoundListener { unit, viewDataBinding, i ->
                val binding = (viewDataBinding.dataBinding as SalonHeaderAvBinding)
                val playerView = binding.playerView
                headerPlayerStore[salon.videoUrl]?.setListener(WeakReference(playerView))
                headerPlayerViewHolder[playerView.hashCode()] = playerView
            }
            .setVisibilityListener { unit, i ->
                val oldViewHolders = headerPlayerViewHolder.toList()
                oldViewHolders.forEach {
                    it.second.play()
                }
                headerPlayerStore.toList().forEach {
                    it.second.resetIfNotError()
                }
            }
            .addIds(modelCountBuiltSoFar)
            .setSalon(salon)
            .setPlayerModel(headerPlayerStore[salon.videoUrl])
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Full-width spacer whose background is the given color string, typically the salon color.
     */
    private fun addSpace(dimension: Float, color: String) {
        SpaceWithBackgroundHexBindingModel()
            .setIds(modelCountBuiltSoFar)
            .setBackground(color)
            .setHeightDp(dimension)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * The header layout is chosen first by header content kind, then by section type; None adds
     * nothing, not even spacing.
     */
    private fun addSectionHeader(context: Context,
                                 salon: SalonDTO.Salon,
                                 salonObjectContent: SalonDTO.SalonObject.SalonObjectContent) {
        val sectionHeaderContent = salonObjectContent.sectionHeader.content
        when(sectionHeaderContent) {
            is SalonDTO.SectionHeader.SectionHeaderContent.Image -> {
                when(salonObjectContent.sectionType) {
                    SalonDTO.SalonObject.SectionType.Features -> {
                        // A feature image header is laid out as 15dp space, image, 15dp space,
                        // divider, 10dp space, all drawn on the salon color.
                        addSpace(15f, salon.color)
                        SalonDetailHeaderFeatureImageBindingModel_()
                            .ids(modelCountBuiltSoFar)
                            .setBackgroundColor(salon.color)
                            .setImageUrl(sectionHeaderContent.imageUrl)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        addSpace(15f, salon.color)
                        SalonDetailFeaturesDividerBindingModel()
                            .setIds(modelCountBuiltSoFar)
                            .setBackgroundColor(salon.color)
                            .setColorType(salon.colorType)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        addSpace(10f, salon.color)
                    }
                    SalonDTO.SalonObject.SectionType.Serializations -> {
                        // Serializations show only the fill image, with no spacing around it.
                        SalonDetailHeaderImageFillBindingModel()
                            .id(modelCountBuiltSoFar)
                            .imageUrl(sectionHeaderContent.imageUrl)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                    // Topics and back numbers wrap the image in 10dp spaces that have no salon
                    // background.
                    SalonDTO.SalonObject.SectionType.Topics,
                    SalonDTO.SalonObject.SectionType.BackNumbers -> {
                        SpaceModel()
                            .setIdNumbers(modelCountBuiltSoFar)
                            .setHeightDp(10f)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        SalonDetailHeaderImageBindingModel()
                            .withIds(modelCountBuiltSoFar)
                            .setImageUrl(sectionHeaderContent.imageUrl)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                        SpaceModel()
                            .setIdNumbers(modelCountBuiltSoFar)
                            .setHeightDp(10f)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                }
            }
            is SalonDTO.SectionHeader.SectionHeaderContent.Text -> {
                when(salonObjectContent.sectionType) {
                    SalonDTO.SalonObject.SectionType.BackNumbers -> {
                        // The back-number title is added only when the section has contents,
                        // keeping it in step with the container that is skipped in
                        // buildContentModels.
                        SalonBackNumberSectionHeaderBindingModel()
                            .setTitle(sectionHeaderContent.title)
                            .setIds(modelCountBuiltSoFar)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addIf(salonObjectContent.contents.isNotEmpty(), this)
                    }
                    SalonDTO.SalonObject.SectionType.Features,
                    SalonDTO.SalonObject.SectionType.Serializations,
                    SalonDTO.SalonObject.SectionType.Topics -> {
                        // Text headers use a fixed background resource instead of the salon color.
                        SalonDetailHeaderTextBindingModel()
                            .setIds(modelCountBuiltSoFar)
                            .setTitle(sectionHeaderContent.title)
                            .setBackground(R.color.onBackgroundOnDark)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                }
            }
            is SalonDTO.SectionHeader.SectionHeaderContent.Video -> {
                // A video header adds a 15dp space, then a player cell backed by a per-URL
                // AVPlayerModel that is reused across rebuilds.
                SpaceModel()
                    .setIdNumbers(modelCountBuiltSoFar)
                    .setHeightDp(15f)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
                val url = sectionHeaderContent.videoUrl
                if (sectionHeaderPlayerStore[url] == null) {
                    // The player is prepared once per URL; later builds only attach the existing
                    // instance.
                    sectionHeaderPlayerStore[url] = AVPlayerModel(context).apply { prepareSource(url) }
                }

                SalonDetailSectionHeaderAvBindingModel()
                    .onBind { unit, viewDataBinding, i ->
                        val playerView = (viewDataBinding.dataBinding as AVSectionHeaderBinding)
                            .playerView
                        // Every bind records the view and restarts the URL's player from position
                        // 0, so a header scrolled back into view replays from the start.
                        sectionHeaderPlayerViewHolder[playerView.hashCode()] = playerView
                        sectionHeaderPlayerStore[url]?.seekTo(0)
                        sectionHeaderPlayerStore[url]?.play()

                    }
                    .onUnbind { unit, viewDataBinding ->
                        sectionHeaderPlayerStore[url]?.stopPlayback()
                    }
                    .ids(modelCountBuiltSoFar)
                    .playerModel(sectionHeaderPlayerStore[url])
                    .videoUrl(url)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }
            is SalonDTO.SectionHeader.SectionHeaderContent.None -> {}
        }
    }

    /**
     * Pauses every cached player in both stores; recorded views and store entries are left as they
     * are.
     */
    fun onPause() {
        headerPlayerStore.toList().forEach {
            it.second.pausePlayer()
        }
        sectionHeaderPlayerStore.toList().forEach {
            it.second.pausePlayer()
        }
    }

    /**
     * The order matters. Players are reinitialized with the context first, then recorded views are
     * rebound, and only then are section-header players started. If the context is gone, nothing
     * is resumed.
     */
    fun onResume() {
        val context = WeakReferenceUtil.get(wContext) ?: return
        headerPlayerStore.toList().forEach {
            it.second.initPlayer(context)
        }
        sectionHeaderPlayerStore.toList().forEach {
            it.second.initPlayer(context)
        }
        // Each view is rebound to the model its binding already holds, not to the store entry
        // looked up by URL.
        headerPlayerViewHolder.values.forEach {
            it.bindModel(it.binding.playerViewModel)
        }
        sectionHeaderPlayerViewHolder.values.forEach {
            it.bindModel(it.binding.playerModel)
        }
        // Only section-header players are started here; header players are not started directly.
        sectionHeaderPlayerStore.toList().forEach {
            it.second.playIfNotError()
        }
    }

    /**
     * Releases every cached player in both stores; the store and view-holder maps keep their
     * entries.
     */
    fun release() {
        headerPlayerStore.toList().forEach {
            it.second.release()
        }
        sectionHeaderPlayerStore.toList().forEach {
            it.second.release()
        }
    }

}
