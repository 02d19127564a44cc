/*
 * Builds the Epoxy model list for a movie content detail screen and owns the video players that
 * list shows. buildContentModels picks one list item, adds a header video, summary and teacher
 * rows, then ingredient, step, tip and teacher sections from the last loaded page with a list
 * item, and finally footer links and related movie contents from every page. The header always
 * uses the single MovieContentAVPlayerModel passed in, while step videos get ProcessAVPlayerModel
 * instances cached by URL in processPlayerStore. Player views are recorded as they bind, so
 * onResume can re-init every player and rebind those views; onPause stops and pauses the players,
 * and release frees them.
 */
package jp.miratia.kinarinoapp.view.moviecontent.epoxy

import app.common2.WeakReferenceUtil
import app.ui.item.FullSpanModel
import android.content.Context
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.LinkWithImageListItemDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.DecoratableFontWeightTextBindingModel
import jp.miratia.kinarinoapp.LinkWithImageListElementBindingModel
import jp.miratia.kinarinoapp.MovieContentAvBindingModel
import jp.miratia.kinarinoapp.MovieContentCaptionModel
import jp.miratia.kinarinoapp.MovieContentProcessImageBindingModel
import jp.miratia.kinarinoapp.MovieContentSectionBindingModel
import jp.miratia.kinarinoapp.MovieContentSummaryBindingModel
import jp.miratia.kinarinoapp.MovieContentSummaryTeacherBindingModel
import jp.miratia.kinarinoapp.MovieContentTeacherBindingModel
import jp.miratia.kinarinoapp.ProcessAvBindingModel
import jp.miratia.kinarinoapp.R
import app.databinding.MovieContentPlayerBinding
import app.databinding.ProcessAVPlayerBinding2
import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel
import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView
import jp.miratia.kinarinoapp.view.util.av.MovieContentAVPlayerView
import jp.miratia.kinarinoapp.view.util.av.ProcessAVPlayerView
import jp.miratia.kinarinoapp.view.util.av.bindModel
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.extension.addSpaceModel
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Context and delegate are held weakly, so once either is collected a build adds none of this
 * class's models.
 */
class MovieContentEpoxyController(
    private val wContext: WeakReference<Context>,
    private val playerModel: MovieContentAVPlayerModel,
    private val wDelegate: WeakReference<MovieContentView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val movieContentListItemDTO: MovieContentListItemDTO?,
    private val bookmarkViewState: BookmarkViewState?
) : InfiniteScrollingEpoxyController<MovieContentDetailDTO, BookmarkEvent.MovieContentEvent>(wBottomLoadingViewDelegate) {

    /**
     * Step video player models keyed by video URL. An entry is created the first time its URL is
     * built and is kept across rebuilds, so a rebuild reuses an already prepared player, and two
     * steps with the same URL share one model.
     */
    private val processPlayerStore: MutableMap<String, ProcessAVPlayerModel> = mutableMapOf()
    /**
     * Header player views keyed by hashCode, added on each bind and not removed in this class, so
     * onResume rebinds every header view bound so far.
     */
    private val playerViewHolder: MutableMap<Int, MovieContentAVPlayerView> = mutableMapOf()
    /**
     * Step player views keyed by hashCode, filled the same way as playerViewHolder and rebound in
     * onResume.
     */
    private val processPlayerViewHolder: MutableMap<Int, ProcessAVPlayerView> = mutableMapOf()

    override fun buildContentModels(elements: List<MovieContentDetailDTO>, changes: List<BookmarkEvent.MovieContentEvent>) {

        // If the context or delegate has been collected, the build stops before adding any model
        // here.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val d = WeakReferenceUtil.get(wDelegate) ?: return

        // The constructor's list item wins; otherwise the last page carrying a listItem is used,
        // and with neither the whole build is skipped.
        val item = movieContentListItemDTO ?: elements.lastOrNull { it.listItem != null }?.listItem ?: return

        // The newest non-blank trackState wins; null when every page is blank, and then
        // addHeaderModel leaves the action page unset.
        val trackState = elements.lastOrNull { it.catalyst.trackState.isNotBlank() }?.catalyst?.trackState
        // True when any page has a MovieContents footer; it is passed on as hasBackNumber to set
        // the replay button's visibility.
        val isBacknumber = elements.any {
            it.footerContents.filterIsInstance<MovieContentDetailDTO.FooterContent.MovieContents>().isNotEmpty()
        }
        addHeaderModel(item, trackState, isBacknumber)

        // 要約
        addSummaryModel(
            movieContentListItemDTO = item
        )

        // 要約授業
        addSummaryTeacherModel(
            movieContentListItemDTO = item,
            viewState = changes.findMovieContentState(item, bookmarkViewState),
            delegate = d,
            movieContentDetailViewDelegate = d,
            elements = elements
        )

        // Looked up independently of item, so even when the constructor supplies a list item, the
        // body sections appear only after a page with a listItem has loaded.
        val pageModels = elements.lastOrNull { it.listItem != null }

        if (pageModels != null) {
            // Recipe and Undefined share one heading pair and HowTo has its own; the first string
            // titles the ingredient section and the second the step section.
            val materialNameDescription: Pair<String, String> = when (item.type) {
                is MovieContentListItemDTO.Type.Recipe -> {
                    "材料" to "作り方"
                }
                is MovieContentListItemDTO.Type.HowTo -> {
                    "必要なもの" to "HOW TO"
                }
                is MovieContentListItemDTO.Type.Undefined -> {
                    "材料" to "作り方"
                }
            }

            // 材料の分量
            pageModels.ingredients?.takeIf { it.ingredient.isNotEmpty() }?.let { ingredients ->
                val title = materialNameDescription.first
                // The amount text becomes the subtitle; the section is skipped entirely when the
                // ingredient list is empty.
                val subTitle = ingredients.amount
                // Ids built from item.id stay the same across rebuilds, which lets Epoxy diff
                // these rows in place.
                MovieContentSectionBindingModel()
                    .setTitle(title)
                    .setSubTitle(subTitle)
                    .id("ingredients_amount${item.id}")
                    .spanSizeOverride { i, _, _ -> i }
                    .addTo(this)

                DecoratableFontWeightTextBindingModel()
                    .setTexts(ingredients.ingredient)
                    .spanSizeOverride { i, _, _ -> i }
                    .id("ingredients_ingredient${item.id}")
                    .addTo(this)
            }

            pageModels.processes?.takeIf { it.isNotEmpty() }?.let { processes ->
                val title = materialNameDescription.second
                val subTitle = ""
                // Ids from modelCountBuiltSoFar are positional: if header, summary, summary
                // teacher, ingredient section and ingredient text are the only models added
                // before, this section gets id 5, and without ingredients it would get 3, so any
                // change above shifts these ids.
                MovieContentSectionBindingModel()
                    .setIds(modelCountBuiltSoFar)
                    .setTitle(title)
                    .setSubTitle(subTitle)
                    .spanSizeOverride { i, _, _ -> i }
                    .addTo(this)

                // Each step adds a caption, an optional image or video, and a description, each
                // taking the running model count as its id.
                processes.forEach { process ->
                    // 作り方-タイトル
                    MovieContentCaptionModel()
                        .number(process.number)
                        .title(process.caption)
                        .id(modelCountBuiltSoFar.toLong())
                        .spanSizeOverride { i, _, _ -> i }
                        .addTo(this)

                    // 作り方-画像
                    when (val attachment = process.attachment) {
                        is MovieContentDetailDTO.Process.Attachment.Image -> {
                            MovieContentProcessImageBindingModel()
                                .setImage(attachment)
                                .id(modelCountBuiltSoFar)
                                .spanSizeOverride { i, _, _ -> i }
                                .addTo(this)
                        }
                        is MovieContentDetailDTO.Process.Attachment.Movie -> {

                            val modelKey = attachment.url
                            // Only the first build for a URL creates and prepares a player; later
                            // builds reuse the stored one without preparing it again.
                            if (processPlayerStore[modelKey] == null) {
                                // The catalyst parameters capture this step's caption and the
                                // item's id and title at creation time, so a later step that
                                // shares the URL keeps the first step's values.
                                val playerModel = ProcessAVPlayerModel(
                                    context = context,
                                    catalystEndActionName = "ステップ動画再生終了",
                                    catalystParams = mapOf(
                                        "article_data" to "${item.id}_${item.title}",
                                        "tap_area" to "ステップ動画_${process.caption}"
                                    ),
                                    analyticsTargetType = "ステップ動画"
                                )
                                playerModel.prepareSource(
                                    videoUrlString = attachment.url
                                )
                                // Stored before binding, so the lookup passed to playerModel below
                                // is non-null for this URL.
                                processPlayerStore[attachment.url] = playerModel
                            }
                            // onBind records the view for onResume, and onUnbind resets the model
                            // when a row leaves the screen, unless the player is in error.
                            ProcessAvBindingModel()
                                .onBind { _, dataBindingHolder, _ ->
                                    dataBindingHolder.dataBinding
                                        .let { it as ProcessAVPlayerBinding2 }
                                        .let { it.playerView }
                                        .let { view ->
                                            processPlayerViewHolder[view.hashCode()] = view
                                        }
                                }
                                .onUnbind { item, _ ->
                                    item.playerModel.resetIfNotError()
                                }
                                .aspectRatio(attachment.aspectRatio)
                                .playerModel(
                                    processPlayerStore[attachment.url]
                                )
                                .spanSizeOverride { i, _, _ -> i }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                        }
                        // A step without an attachment gets only its caption and description.
                        null -> Unit
                    }

                    // 作り方-詳細
                    DecoratableFontWeightTextBindingModel()
                        .setTexts(process.description)
                        .id(modelCountBuiltSoFar)
                        .spanSizeOverride { i, _, _ -> i }
                        .addTo(this)
                }
            }

            // ポイント・コツ
            pageModels.point?.takeIf { it.isNotEmpty() }?.let { point ->
                val title = "ポイント・コツ"
                val subTitle = ""
                MovieContentSectionBindingModel()
                    .setIds(modelCountBuiltSoFar)
                    .setTitle(title)
                    .setSubTitle(subTitle)
                    .spanSizeOverride { i, _, _ -> i }
                    .addTo(this)

                // Uses a fixed id from item.id, unlike the positional id of the section title
                // above it.
                DecoratableFontWeightTextBindingModel()
                    .setTexts(point)
                    .spanSizeOverride { i, _, _ -> i }
                    .id("point${item.id}")
                    .addTo(this)
            }

            // 先生
            MovieContentTeacherBindingModel()
                .setDto(pageModels.teacher)
                .setTexts(
                    pageModels.teacher.introduction
                )
                .setDelegate(
                    d
                )
                .setMovieContentDetailViewDelegate(
                    d
                )
                .spanSizeOverride { i, _, _ -> i }
                .id("teacher${item.id}")
                .addTo(this)

            // フッターコンテンツ
            addSpaceWithBackgroundModel(
                heightDp = 15f,
                background = R.color.kinari_background,
                id = modelCountBuiltSoFar
            )
        }

        // Footer sections from all pages are flattened in page order, so later pages append below
        // earlier ones.
        val footerContents = elements
            .flatMap { it.footerContents }
        footerContents.forEach { content ->

            if (content.isContentsEmpty.not()) {
                // A caption is added only for non-empty content, but every content is still passed
                // to the when below.
                addCaptionModel(
                    title = content.title,
                    id = "caption-${content.title}"
                )
            }

            when (content) {
                is MovieContentDetailDTO.FooterContent.Links -> {
                    content.contents.forEach { linkElement: LinkWithImageListItemDTO ->
                        LinkWithImageListElementBindingModel()
                            .setDto(linkElement)
                            .setDelegate(d)
                            .id("FooterContent-Links-${linkElement.url}-${linkElement.title}")
                            .spanSizeOverride { i, _, _ -> i }
                            .addTo(this)
                    }
                }
                is MovieContentDetailDTO.FooterContent.MovieContents -> {

                    // A fixed-height gap placed above the related movie content rows.
                    addSpaceModel(
                        heightDp = 7.5f,
                        id = "FooterContent-MovieContents-Space"
                    )

                    // Each related content shows its latest bookmark change if there is one;
                    // otherwise the state comes from the content itself.
                    content.contents.forEach { relatedMovieContent ->

                        val displayedState = changes
                            .findLast { relatedMovieContent.content.id == it.movieContentDTO.id }
                            ?.bookmarkViewState
                            ?: BookmarkViewState(relatedMovieContent.content)

                        // Every row gets the Normal view state with the related content, whatever
                        // its bookmark state.
                        FullSpanModel()
                            .setDto(relatedMovieContent.content)
                            .setViewState(
                                ReadingListElementViewState.Normal(
                                    ReadingListElementViewState.ContentState.MovieContentState(
                                        relatedMovieContent.content
                                    )
                                )
                            )
                            .setBookmarkViewState(displayedState)
                            .setDelegate(d)
                            .setClickAction {
                                // Passes the state captured at build time; a newer bookmark change
                                // reaches the click only after the next build.
                                d.onItemClicked(
                                    relatedMovieContent.content,
                                    displayedState,
                                    relatedMovieContent.catalyst
                                )
                            }
                            .id("FooterContent-MovieContents-${relatedMovieContent.content.id}")
                            .addTo(this)
                    }
                }
                is MovieContentDetailDTO.FooterContent.Undefined -> Unit
            }
        }

        // Added on every build, even when no footer content exists, so the list always ends with
        // this bottom gap.
        addSpaceWithBackgroundModel(
            heightDp = 130f,
            background = R.color.kinari_background,
            id = "footer-space"
        )
    }

    /**
     * Prepares the shared header player and adds its row; runs on every build, so the source is
     * prepared again each time models are rebuilt.
     */
    private fun addHeaderModel(
        movieContentListItemDTO: MovieContentListItemDTO,
        actionPage: String?,
        hasBackNumber: Boolean
    ) {
        // playWhenReady follows hasSound, so this call itself requests autoplay only for content
        // with sound.
        playerModel.prepareSource(
            videoUrlString = movieContentListItemDTO.videoUrl,
            playWhenReady = movieContentListItemDTO.hasSound
        )

        if (actionPage != null) {
            playerModel.setActionPage(actionPage = actionPage)
        }
        // Called on every build with the current value, so the replay button follows whether
        // related movie contents have loaded.
        playerModel.setReplayVisible(hasBackNumber)

        MovieContentAvBindingModel()
            .onBind { item, dataBindingHolder, _ ->
                dataBindingHolder.dataBinding
                    .let { it as MovieContentPlayerBinding }
                    .let { it.movieContentAvPlayerView }
                    .let { view ->
                        playerViewHolder[view.hashCode()] = view

                        // Called on every bind, after the view is recorded, so rebinding the same
                        // row calls it again.
                        item.playerModel.togglePlayback2()
                    }
            }
            .onUnbind { item, _ ->
                item.playerModel.stopIfNotError()
            }
            .setPlayerModel(
                playerModel
            )
            .setAspectRatio(
                movieContentListItemDTO.videoAspectRatio
            )
            .spanSizeOverride { i, _, _ -> i }
            .id("movie_content_av${movieContentListItemDTO.id}")
            .addTo(this)
    }

    /**
     * Adds the summary row for the chosen list item, with an id derived from its item id.
     */
    private fun addSummaryModel(
        movieContentListItemDTO: MovieContentListItemDTO
    ) {
        MovieContentSummaryBindingModel()
            .setDto(
                movieContentListItemDTO
            )
            .spanSizeOverride { i, _, _ -> i }
            .id("summary${movieContentListItemDTO.id}")
            .addTo(this)
    }

    /**
     * Adds the summary teacher row from the first page's teacher, while the body sections use the
     * last page with a list item.
     */
    private fun addSummaryTeacherModel(
        movieContentListItemDTO: MovieContentListItemDTO,
        viewState: BookmarkViewState,
        delegate: CircleBookmarkButtonView.CircleBookmarkButtonListener,
        movieContentDetailViewDelegate: MovieContentView,
        elements: List<MovieContentDetailDTO>
    ) {
        // When the first page has no teacher, or there are no pages, no summary teacher row is
        // added.
        elements.firstOrNull()?.teacher?.let {
            MovieContentSummaryTeacherBindingModel()
                .setDto(movieContentListItemDTO)
                .setViewState(viewState)
                .setDelegate(
                    delegate
                )
                .setTeacher(
                    it
                )
                .setMovieContentDetailViewDelegate(
                    movieContentDetailViewDelegate
                )
                .spanSizeOverride { i, _, _ -> i }
                .id("summary_teacher${movieContentListItemDTO.id}")
                .addTo(this)
        }
    }

    /**
     * Stops and resets first, then pauses, for both the header and every stored step player;
     * iterating over toList() walks a copy of the map entries.
     */
    fun onPause() {
        playerModel.stopIfNotError()
        processPlayerStore.toList().forEach { it.second.resetIfNotError() }
        playerModel.pausePlayer()
        processPlayerStore.toList().forEach { it.second.pausePlayer() }
    }

    /**
     * Does nothing if the context is gone; otherwise it re-inits every player before rebinding
     * views, so views attach to initialized players.
     */
    fun onResume() {

        val context = WeakReferenceUtil.get(wContext) ?: return

        playerModel.initPlayer(
            context = context
        )
        processPlayerStore.toList().forEach { it.second.initPlayer(context) }

        // Each recorded view is rebound to the model already in its binding, so views that are off
        // screen are rebound too.
        playerViewHolder.forEach {
            val view = it.value
            view.bindModel(view.binding.model)
        }
        processPlayerViewHolder.forEach {
            val view = it.value
            view.bindModel(view.binding.playerModel)
        }

        // Only the header player resumes; step players stay idle until their own playback starts.
        playerModel.playIfNotError()
    }

    /**
     * Releases the header player and every step player, but leaves the store and view maps filled.
     */
    fun release() {
        playerModel.release()
        processPlayerStore.toList().forEach { it.second.release() }
    }
}
