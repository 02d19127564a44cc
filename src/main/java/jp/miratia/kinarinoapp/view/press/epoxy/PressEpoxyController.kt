/*
 * Turns a PressViewState into the ordered row list of the press detail screen. buildModels adds a
 * focus row, the header for the press type, information messages and the interview profile, then
 * one model per body part, and after that the date, bookmark, share, footer rows and a trailing
 * spacer; the loading row comes last. Body parts and footers get ids from their index, such as
 * "part_3" or "footer_1_0", and the same key finds the nested RecyclerViews and ItemInfoViews
 * cached in this controller's registries, which outlive each build. Bind callbacks fill views
 * inside holders: sliders, item grids, category lists, spinners, text fields, tag labels and
 * affiliate buttons. The field captionModels is refilled on each build and read by captionPosition
 * for the table of contents.
 */
package jp.miratia.kinarinoapp.view.press.epoxy

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.state.ItemInfoViewState
import app.model.content.RecyclerViewRegistry
import app.model.content.SectionBodyButtonViewState
import app.model.content.SectionBodyCaptionViewState
import app.model.content.ViewRegistry
import app.ui.item.CommonSpecialPressListElementModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.LayoutInflater
import app.databinding.FlexLabelBinding
import app.databinding.PressAffiliateBinding
import app.databinding.PressButtonBinding
import app.databinding.PressFooterBinding
import app.databinding.SearchEditBinding
import app.databinding.SpinnerBinding
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.SimpleEpoxyController
import com.airbnb.epoxy.TypedEpoxyController
import app.common2.toSellingBadge
import app.model.cart.ItemImagePartViewState
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailMallItemsContentDTOWithCatalystTrackAction
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO
import jp.miratia.dto.readings.ReadingsDTO
import com.airbnb.epoxy.EpoxyRecyclerView
import jp.miratia.kinarinoapp.CategoryListElementBindingModel
import jp.miratia.kinarinoapp.CategoryListForPressBindingModel
import jp.miratia.kinarinoapp.FocusableViewBindingModel
import jp.miratia.kinarinoapp.PressBodyCommentBindingModel
import jp.miratia.kinarinoapp.PressAdBannerBindingModel
import jp.miratia.kinarinoapp.PressBodyImageBindingModel
import jp.miratia.kinarinoapp.PressBodyItemBindingModel
import jp.miratia.kinarinoapp.PressBodyItemsListElementBindingModel
import jp.miratia.kinarinoapp.PressBodyLinkModel
import jp.miratia.kinarinoapp.PressBodyPressLinkBindingModel
import jp.miratia.kinarinoapp.PressBodyQuoteBindingModel
import jp.miratia.kinarinoapp.PressBodySupervisorBindingModel
import jp.miratia.kinarinoapp.PressBodyTabelogBindingModel_
import jp.miratia.kinarinoapp.PressBodyTableOfContentsModel
import jp.miratia.kinarinoapp.PressBodyTextBindingModel
import jp.miratia.kinarinoapp.PressBodyTweetBindingModel
import jp.miratia.kinarinoapp.PressBodyAffiliateItemBindingModel
import jp.miratia.kinarinoapp.PressDateBindingModel
import jp.miratia.kinarinoapp.PressEditorialFavoriteHeaderModel
import jp.miratia.kinarinoapp.PressFooterContentSliderItemListElement
import jp.miratia.kinarinoapp.PressFooterContentSliderItemsBindingModel
import jp.miratia.kinarinoapp.PressFooterContentTagBindingModel
import jp.miratia.kinarinoapp.PressFooterContentWriterModel
import jp.miratia.kinarinoapp.PressFooterMoreButtonModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireCheckboxChoiceBindingModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireContentTitleBindingModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireMessageBindingModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireRadioChoiceBindingModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireSelectBindingModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireTextModel
import jp.miratia.kinarinoapp.PressFooterQuestionnaireTitleModel
import jp.miratia.kinarinoapp.PressFooterSubmitButtonModel
import jp.miratia.kinarinoapp.PressHeaderBindingModel
import jp.miratia.kinarinoapp.PressInformationMessageModel
import jp.miratia.kinarinoapp.PressInterviewProfileModel
import jp.miratia.kinarinoapp.PressLoadingModel
import jp.miratia.kinarinoapp.PressNormalHeaderBindingModel
import jp.miratia.kinarinoapp.PressNormalHeaderWithCoverBindingModel
import jp.miratia.kinarinoapp.PressPartItemsListModel
import jp.miratia.kinarinoapp.PressPremiumTieUpHeaderModel
import jp.miratia.kinarinoapp.PressShareBindingModel
import jp.miratia.kinarinoapp.PressSpecialHeaderBindingModel
import jp.miratia.kinarinoapp.PressSpecialHeaderWithCoverModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.ReadingListMoreButtonBindingModel
import jp.miratia.kinarinoapp.SalonSerializationHeaderImageBindingModel
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel
import jp.miratia.kinarinoapp.SectionBodyButtonBindingModel_
import jp.miratia.kinarinoapp.SectionBodyLargeCaptionModel
import jp.miratia.kinarinoapp.SectionBodyMediumCaptionModel
import jp.miratia.kinarinoapp.SectionBodySmallCaptionBindingModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.extension.createYoutubeModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore
import jp.miratia.kinarinoapp.view.press.ItemInfoView
import jp.miratia.kinarinoapp.view.press.PressDelegate
import jp.miratia.kinarinoapp.view.press.bindDelegate
import jp.miratia.kinarinoapp.view.press.bindItemInfo
import jp.miratia.kinarinoapp.viewstate.press.CommonSpecialPressListElementViewState
import jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTabelogViewState
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTextViewState
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState
import jp.miratia.kinarinoapp.viewstate.press.PressInterviewProfileViewState
import jp.miratia.kinarinoapp.viewstate.press.PressSliderItemsListElementViewState
import jp.miratia.kinarinoapp.viewstate.press.PressViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * The press detail list: the header its press type asks for, the information messages, the body
 * parts in order, then date, bookmark, share and the footer contents, and the loading row while
 * the press loads or after it failed. Items parts and the item info under an image are nested views kept under the
 * part's key, so a rebuild reuses them.
 */
class PressEpoxyController(
    private val context: Context,
    private val delegate: PressDelegate,
) : TypedEpoxyController<PressViewState>() {

    @AutoModel lateinit var specialHeaderWithCoverModel: PressSpecialHeaderWithCoverModel
    @AutoModel lateinit var shareModel: PressShareBindingModel
    @AutoModel lateinit var editorialFavoriteHeader: PressEditorialFavoriteHeaderModel
    @AutoModel lateinit var dateModel: PressDateBindingModel
    @AutoModel lateinit var loadingModel: PressLoadingModel
    @AutoModel lateinit var focusableViewModel: FocusableViewBindingModel
    @AutoModel lateinit var bookmarkModel: SectionBodyBookmarkModel
    @AutoModel lateinit var premiumTieUpSectionHeaderModel: PressPremiumTieUpHeaderModel
    @AutoModel lateinit var pressHeaderModel: PressHeaderBindingModel
    @AutoModel lateinit var normalHeaderModel: PressNormalHeaderBindingModel
    @AutoModel lateinit var salonSerializationHeaderModel: SalonSerializationHeaderImageBindingModel
    /**
     * Used only for the spacer after the footers; Margin parts create their own spacer models with
     * "part_" ids, so the two cannot clash.
     */
    @AutoModel lateinit var footerSpaceWithBackgroundBindingModel: SpaceWithBackgroundBindingModel_
    @AutoModel lateinit var specialHeaderModel: PressSpecialHeaderBindingModel
    @AutoModel lateinit var normalHeaderWithCoverModel: PressNormalHeaderWithCoverBindingModel

    /**
     * Feeds the selection header, which reads the press from this store.
     */
    private val headerStore = PressHeaderStore()

    /**
     * Holds one nested RecyclerView and its controller for each slider footer and items part,
     * looked up by the row's key in bindSliderItems and bindPressCell. Because it lives as long as
     * this controller, a rebuild or a recycled holder reattaches the same view instead of creating
     * a new one.
     */
    private val nestedViews = RecyclerViewRegistry()
    /**
     * Holds the item info panels under image parts, keyed by the part key; bindPressPart creates
     * them, moves them between holders and detaches them.
     */
    private val itemInfoViews = mutableMapOf<String, ItemInfoView>()
    /**
     * Given to createYoutubeModel for each Youtube part; as a field it keeps whatever that
     * registry holds from one build to the next.
     */
    private val youtubeViews = ViewRegistry()

    /** The caption rows of the last build by caption id, which the table of contents scrolls to. */
    private val captionModels = mutableMapOf<String, EpoxyModel<*>>()

    /** The list position of the caption [captionId] names, or -1. */
    fun captionPosition(captionId: String): Int =
        captionModels[captionId]?.let { adapter.getModelPosition(it) } ?: -1

    /**
     * Rows appear in the order they are added here, so moving a block changes the screen order;
     * all ids inside a build must differ, and that is why every part and footer id carries its
     * index.
     */
    override fun buildModels(state: PressViewState) {
        // Takes the focus first, so a focusable part further down does not scroll the list on open.
        focusableViewModel.addTo(this)
        // Cleared before the parts are built so that captionPosition never finds a caption from a
        // previous press; until the next build it reads this build's models.
        captionModels.clear()

        // The header needs only state.press, so it can show while detailDTO is still null; the
        // header is left out while the press is null.
        val press = state.press
        if (press != null) {
            buildHeader(state, press)
        }
        // With no detail, no messages, parts, date, bookmark, share or footer are added, so the
        // list holds only the focus row, the header and possibly the loading row.
        val detail = state.detailDTO
        // Ids come from the position, so a message at index 2 is "information_2"; if the order
        // changes, Epoxy sees a changed row rather than a moved one.
        detail?.informationMessages?.forEachIndexed { index, message ->
            PressInformationMessageModel()
                .message(message)
                .id("information_$index")
                .addTo(this)
        }
        // Added only when the detail has an interview profile; the fixed id allows one profile row
        // per build.
        detail?.interviewProfile?.let { profile ->
            PressInterviewProfileModel()
                .setViewState(PressInterviewProfileViewState(profile, delegate))
                .id("interview_profile")
                .addTo(this)
        }
        // The key "part_<index>" is the row id and also the key into nestedViews and
        // itemInfoViews, so the part at the same index after a reload reuses the nested view
        // cached for it.
        detail?.press?.partsArray?.forEachIndexed { index, part ->
            buildPart("part_$index", part, state)
        }
        // Date, bookmark, share, footers and the spacer are added together and only once the
        // detail exists, which keeps them below the body.
        if (detail != null) {
            // The date comes from the detail's press and not from state.press, which supplies the
            // header.
            dateModel.date(detail.press.date).addTo(this)
            // Uses the same bookmark view state as the header, so both show the same bookmark
            // status.
            bookmarkModel.viewState(currentBookmarkViewState(state)).delegate(delegate).addTo(this)
            shareModel.setDelegate(delegate).addTo(this)
            // Each footer gets "footer_<index>" as its key, and its rows add suffixes such as
            // "_title", "_0" or "_message".
            detail.footerContents.forEachIndexed { index, footer ->
                buildFooter("footer_$index", footer, detail)
            }
            // A fixed 40dp white gap at the end of the loaded content; it is not added while the
            // detail is null.
            footerSpaceWithBackgroundBindingModel
                .heightDp(FOOTER_SPACE_DP)
                .background(R.color.white)
                .addTo(this)
        }

        // The model fields are set inside apply and the row is added by addIf, so with isLoading
        // false and no error it is left out. With isLoading false and isError true it shows the
        // error title without a progress indicator.
        loadingModel.apply {
            progressVisible = state.isLoading
            errorMessage = state.loadingViewState.title
            // Inside apply, delegate resolves to the loading model's own property, not to the
            // controller's PressDelegate, so this assignment sets the row's retry listener.
            delegate = retryListener
        }.addIf(state.isLoading || state.loadingViewState.isError, this)
    }

    /**
     * Declared after buildModels but initialised when the controller is built, so it is set before
     * the first build reads it; a retry tap goes to the press delegate.
     */
    private val retryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() = delegate.onEmptyStateRetry()
    }

    /**
     * Takes the state's bookmark view state first, then one built from the press, then a default.
     * For example, with bookmarkViewState null and a press present, the value is built from that
     * press.
     */
    private fun currentBookmarkViewState(state: PressViewState): BookmarkViewState =
        state.bookmarkViewState
            ?: state.press?.let { BookmarkViewState(it) }
            ?: BookmarkViewState()

    /**
     * Adds the header rows for the press type to the list; each branch adds one or two of the auto
     * models.
     */
    private fun buildHeader(state: PressViewState, press: PressDTO) {
        // Merges list-level press fields with userProfile and userId from the detail; those two
        // stay null until detailDTO has loaded, even though the header shows earlier.
        val headerViewState = PressHeaderViewState(
            id = press.id,
            eyeCatchUrl = press.eyeCatchUrl,
            coverUrl = press.coverUrl,
            coverAspectRatio = press.coverAspectRatio,
            title = press.title,
            introduction = press.introduction,
            advertiserInfo = press.advertiserInfo,
            userAvatarUrl = press.userAvatar,
            userName = press.userName,
            date = press.date,
            bookmarkViewState = currentBookmarkViewState(state),
            labelTitle = press.labelTitle,
            serializationNo = press.serializationNo,
            type = press.type,
            additionalInfo = press.additionalInfo,
            userProfile = state.detailDTO?.press?.userProfile,
            userId = state.detailDTO?.press?.userId,
        )
        // Any type not listed falls through to the normal header; the salon, tie-up and editorial
        // branches put an extra row above a normal header.
        when (press.type) {
            // For Special, the header view state's hasCoverUrl picks the cover layout or the plain
            // one.
            PressDTO.PressType.Special -> if (headerViewState.hasCoverUrl) {
                specialHeaderWithCoverModel.viewState(headerViewState).delegate(delegate).addTo(this)
            } else {
                specialHeaderModel.viewState(headerViewState).delegate(delegate).addTo(this)
            }
            // Both salon types put the serialization header image above the normal header, with no
            // cover variant.
            PressDTO.PressType.SalonNormal, PressDTO.PressType.SalonSerialization -> {
                salonSerializationHeaderModel.addTo(this)
                normalHeaderModel.setViewState(headerViewState).setDelegate(delegate).addTo(this)
            }
            // The label title bar goes above the normal header, and these presses never get the
            // cover header.
            PressDTO.PressType.RichPremiumTieUp -> {
                premiumTieUpSectionHeaderModel.title(press.labelTitle).addTo(this)
                normalHeaderModel.setViewState(headerViewState).setDelegate(delegate).addTo(this)
            }
            // Same layout as the tie-up case, with the editorial favourite title bar instead.
            PressDTO.PressType.EditorialFavorite -> {
                editorialFavoriteHeader.title(press.labelTitle).addTo(this)
                normalHeaderModel.setViewState(headerViewState).setDelegate(delegate).addTo(this)
            }
            // The Selection header takes no view state; it reads from headerStore, which is
            // written here on every build before the model is added.
            PressDTO.PressType.Selection -> {
                // The press is written on every build, but selectionInfo changes only when
                // additionalInfo is the selection kind, so otherwise the earlier value stays in
                // the store.
                headerStore.press.value = press
                (press.additionalInfo as? AdditionalInfo.PressSelectionAdditionalInfo)
                    ?.let { headerStore.selectionInfo.value = it }
                // The same store instance is passed on every build, so the row's model is given
                // the same store each time.
                pressHeaderModel.setStore(headerStore).addTo(this)
            }
            else -> if (headerViewState.hasCoverUrl) {
                // For other types, a press whose view state has a cover gets the cover variant,
                // and one without gets the plain normal header.
                normalHeaderWithCoverModel.setViewState(headerViewState).setDelegate(delegate).addTo(this)
            } else {
                normalHeaderModel.setViewState(headerViewState).setDelegate(delegate).addTo(this)
            }
        }
    }

    /**
     * Adds the rows for one body part with key as their id. Caption, Image, Items and Affiliate
     * AffiliateItem parts also hook into bind callbacks or the caption map, and an affiliate Image
     * content calls this method again with the inner image part and the same key, so it is built
     * like a plain Image part.
     */
    private fun buildPart(key: String, part: PressDetailDTO.Press.Part, state: PressViewState) {
        // Each part type maps to one row. Part types not listed, and affiliate contents not
        // listed, add nothing; their index is still used up, so the ids have gaps.
        when (part) {
            is PressDetailDTO.Press.Part.Caption -> {
                // The caption view state carries the part's own id, which the table of contents
                // also refers to.
                val viewState = SectionBodyCaptionViewState(part.id, part.caption)
                // The map key is the caption's part id, not the row key; if two captions share an
                // id, the later one wins and captionPosition finds it.
                captionModels[part.id] = when (part.size) {
                    // The when has one branch per caption size, and each yields the row that is
                    // stored in the map and then added.
                    PressDetailDTO.Press.Part.Caption.Size.Large -> SectionBodyLargeCaptionModel().viewState(viewState).id(key)
                    // The medium size uses the same model class as the footer titles added by
                    // addFooterTitle.
                    PressDetailDTO.Press.Part.Caption.Size.Medium -> SectionBodyMediumCaptionModel().setViewState(viewState).id(key)
                    // The small caption is also stored in captionModels, so the table of contents
                    // can scroll to it.
                    PressDetailDTO.Press.Part.Caption.Size.Small -> SectionBodySmallCaptionBindingModel().setViewState(viewState).id(key)
                }.also { it.addTo(this) }
            }
            is PressDetailDTO.Press.Part.Tweet -> PressBodyTweetBindingModel()
                .setDto(part)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Button -> SectionBodyButtonBindingModel_()
                .viewState(SectionBodyButtonViewState(part.url, part.text, part.catalyst))
                .delegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Youtube -> createYoutubeModel(context, part.comment, part.url, youtubeViews, delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Text -> PressBodyTextBindingModel()
                .viewState(PressBodyTextViewState(part.body.map { it.text }, part.isBold, part.size))
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Image -> PressBodyImageBindingModel()
                .setViewState(
                    PressBodyImageViewState(
                        imageUrl = part.imageUrl,
                        imageWidth = part.imageWidth,
                        imageHeight = part.imageHeight,
                        isImageLinkable = part.isImageLinkable,
                        source = part.source,
                        comment = part.comment,
                        catalyst = part.catalyst,
                        cumulativeCharacterCount = part.cumulativeCharacterCount,
                        removeHorizontalMargin = part.removeHorizontalMargin,
                        removeVerticalMargin = part.removeVerticalMargin,
                    )
                )
                .setDelegate(delegate)
                .onBind(PressPartHandler(part, this, key, context, delegate))
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Items -> PressPartItemsListModel()
                .setChangeListener(PressCellHandler(this, key, context, delegate, part))
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Item -> PressBodyItemBindingModel()
                .setDto(part)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Link -> PressBodyLinkModel()
                .setLink(part)
                .setExternalBrowser(false)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.PressLink -> PressBodyPressLinkBindingModel()
                .dto(part)
                .bookmarkViewState(BookmarkViewState(part.press))
                .delegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Quote -> PressBodyQuoteBindingModel()
                .setDto(part)
                .setExternalBrowser(false)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Comment -> PressBodyCommentBindingModel()
                .setComment(part)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Supervisor -> PressBodySupervisorBindingModel()
                .setDto(part)
                .setSource(part.image.source)
                .setTextLinkDelegate(delegate)
                .setSourceLinkDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Tabelog -> PressBodyTabelogBindingModel_()
                .setViewState(PressBodyTabelogViewState(part))
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.TableOfContents -> PressBodyTableOfContentsModel()
                .setTableOfContents(part)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Margin -> SpaceWithBackgroundBindingModel_()
                .heightDp(part.size.toFloat())
                .background(R.color.white)
                .id(key)
                .addTo(this)
            is PressDetailDTO.Press.Part.Affiliate -> when (val content = part.content) {
                is PressDetailDTO.Press.Part.Affiliate.Content.Link -> PressBodyLinkModel()
                    .setLink(content.link)
                    .setExternalBrowser(content.isExternalBrowser)
                    .setDelegate(delegate)
                    .id(key)
                    .addTo(this)
                is PressDetailDTO.Press.Part.Affiliate.Content.Quote -> PressBodyQuoteBindingModel()
                    .setDto(content.quote)
                    .setExternalBrowser(content.isExternalBrowser)
                    .setDelegate(delegate)
                    .id(key)
                    .addTo(this)
                is PressDetailDTO.Press.Part.Affiliate.Content.Image -> buildPart(key, content.image, state)
                is PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem -> PressBodyAffiliateItemBindingModel()
                    .setDto(content)
                    .setDelegate(delegate)
                    .onBind { _, holder, _ -> bindAffiliateButtons(holder, content.buttons) }
                    .id(key)
                    .addTo(this)
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * A footer content: the questionnaire with its answers and the server's reply, the tags with
     * their queries, the writer, the serialization's more buttons, the slider of items, the items,
     * the readings, presses and special contents, the categories, the readings' more buttons and
     * the banners.
     */
    private fun buildFooter(key: String, footer: PressDetailDTO.FooterContent, detail: PressDetailDTO) {
        // Footer types not matched here add nothing.
        when (footer) {
            is PressDetailDTO.FooterContent.AdQuestionnaires -> {
                // The title row takes the bare key as its id, while the contents use key_index,
                // choices use key_index_value, and the select, text and message rows use their own
                // suffixes, so none of them clash.
                PressFooterQuestionnaireTitleModel().title(footer.title).id(key).addTo(this)
                // The content index is used both in the row ids and as the questionnaire index
                // reported to the delegate when an answer changes.
                footer.contents.forEachIndexed { index, content ->
                    buildQuestionnaireContent("${key}_$index", index, content, footer)
                }
                // The server's message row is added only when the message is not empty.
                if (footer.message.isNotEmpty()) {
                    // Added after the contents, so the message shows under the questionnaire's
                    // submit button.
                    PressFooterQuestionnaireMessageBindingModel().setMessage(footer.message).id("${key}_message").addTo(this)
                }
            }
            is PressDetailDTO.FooterContent.Tags -> footer.contents.forEachIndexed { index, tags ->
                PressFooterContentTagBindingModel()
                    .setTitle(tags.title)
                    .setOnBindListener { _, holder, _ -> bindTagQueries(holder, tags.contents) }
                    .id("${key}_$index")
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.Writer -> PressFooterContentWriterModel()
                .press(detail.press)
                .delegate(delegate)
                .id(key)
                .addTo(this)
            is PressDetailDTO.FooterContent.SerializationMoreButton -> footer.contents.forEachIndexed { index, moreButton ->
                PressFooterMoreButtonModel()
                    .moreButton(moreButton)
                    .setDelegate(delegate)
                    .id("${key}_$index")
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.SliderItems -> {
                // Shares the key with the slider row, and the title row adds "_title" to it.
                addFooterTitle(key, footer.title)
                // The slider row stays empty until bind; its listener attaches the cached
                // horizontal list and sets that list's models.
                PressFooterContentSliderItemsBindingModel()
                    .setBoundListener(OnModelBoundListener<PressFooterContentSliderItemsBindingModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ ->
                        bindSliderItems(holder, key, footer.contents.orEmpty())
                    })
                    .id(key)
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.Items -> {
                // Items footers put their rows directly in this list, with no nested view.
                addFooterTitle(key, footer.title)
                // The last index gets isLast, so a footer with a single item marks that item as
                // last.
                footer.contents.forEachIndexed { index, item ->
                    PressBodyItemsListElementBindingModel()
                        .setDto(item.content)
                        .setDelegate(delegate)
                        .setIsLast(index == footer.contents.lastIndex)
                        .id("${key}_$index")
                        .addTo(this)
                }
            }
            is PressDetailDTO.FooterContent.Readings -> {
                // Only readings that are presses and carry a PressListItemDTO get a row; any other
                // reading is skipped but still takes up its index in the ids.
                addFooterTitle(key, footer.title)
                // The reading's releasedDate is passed, and addPressRow shows the press's own date
                // when it is null.
                footer.contents.forEachIndexed { index, content ->
                    val reading = content.reading as? ReadingsDTO.ReadingDTO.Press
                    (reading?.press as? PressListItemDTO)?.let { addPressRow("${key}_$index", it, reading.releasedDate, content.catalyst) }
                }
            }
            is PressDetailDTO.FooterContent.Presses -> {
                // Press elements keep their releasedDate, while pickup presses pass null and so
                // show the press's own date; element kinds not matched are skipped.
                addFooterTitle(key, footer.title)
                // The index is taken from the contents list, so a skipped element leaves a gap in
                // the ids.
                footer.contents.forEachIndexed { index, element ->
                    when (element) {
                        is PressDetailDTO.FooterContent.PressElement.Press -> addPressRow("${key}_$index", element.dto, element.releasedDate, element.catalyst)
                        is PressDetailDTO.FooterContent.PressElement.PickupPress -> addPressRow("${key}_$index", element.dto, null, element.catalyst)
                        else -> Unit
                    }
                }
            }
            is PressDetailDTO.FooterContent.SpecialContents -> {
                // Special contents pass their own imageUrl, which replaces the default eye-catch
                // image that addPressRow would use.
                addFooterTitle(key, footer.title)
                // The special's date is shown, with the press's own date as the fallback when it
                // is null.
                footer.contents.forEachIndexed { index, special ->
                    addPressRow("${key}_$index", special.press, special.date, special.catalyst, special.imageUrl)
                }
            }
            is PressDetailDTO.FooterContent.Categories -> {
                // The categories are built into an EpoxyRecyclerView that is the model's root
                // view, through withModels on each bind.
                addFooterTitle(key, footer.title)
                // The cast to EpoxyRecyclerView depends on the category layout's root being that
                // view.
                CategoryListForPressBindingModel()
                    .setOnBindListener(OnModelBoundListener<CategoryListForPressBindingModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ ->
                        (holder.dataBinding.root as EpoxyRecyclerView).withModels {
                            // Inside withModels, this is the nested controller, so the press
                            // delegate has to be reached through this@PressEpoxyController; the
                            // ids only need to differ within that nested list.
                            footer.contents.forEachIndexed { index, category ->
                                CategoryListElementBindingModel().setDelegate(this@PressEpoxyController.delegate).setDto(category).id("${key}_$index").addTo(this)
                            }
                        }
                    })
                    .id(key)
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.ReadingsMoreButton -> footer.contents.forEachIndexed { index, moreButton ->
                ReadingListMoreButtonBindingModel()
                    .setMoreButton(moreButton)
                    .setDelegate(delegate)
                    .id("${key}_$index")
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.AdBanners -> {
                // Banners get an optional title like the other list footers, and one row per
                // banner with id key_index.
                addFooterTitle(key, footer.title)
                // Each banner row gets the press delegate.
                footer.contents.forEachIndexed { index, banner ->
                    PressAdBannerBindingModel().setAdBanner(banner).setPressDelegate(delegate).id("${key}_$index").addTo(this)
                }
            }
            else -> Unit
        }
    }

    // A press of a readings, presses or special contents footer, with its date: its tap opens it.
    private fun addPressRow(key: String, press: PressListItemDTO, date: String?, catalyst: CatalystTrackActionDTO?, imageUrl: String = press.eyeCatchUrl.orEmpty()) {
        // One bookmark view state is shared by the row's view state and its tap callback, so the
        // delegate receives the same instance the row shows.
        val bookmarkViewState = BookmarkViewState(press)
        // The date passed in wins over press.date; pickup presses and readings without a
        // releasedDate fall back to the press date.
        CommonSpecialPressListElementModel()
            .viewState(CommonSpecialPressListElementViewState(imageUrl, date ?: press.date, press, bookmarkViewState, catalyst = catalyst))
            .pressDelegate { delegate.onPressSelected(press, bookmarkViewState, catalyst) }
            .id(key)
            .addTo(this)
    }

    // A footer's title over its rows, as a medium caption.
    private fun addFooterTitle(key: String, title: String) {
        // A blank title adds no row; the caption view state takes the key as its id and the row
        // takes key_title, which stays apart from the footer's other ids.
        if (title.isNotBlank()) {
            SectionBodyMediumCaptionModel().setViewState(SectionBodyCaptionViewState(key, title)).id("${key}_title").addTo(this)
        }
    }

    // A slider footer's items side by side in a nested list kept under key; an item's tap opens it.
    private fun bindSliderItems(holder: DataBindingEpoxyModel.DataBindingHolder, key: String, contents: List<PressDetailMallItemsContentDTOWithCatalystTrackAction>) {
        // On the first bind for a key, a horizontal RecyclerView and a SimpleEpoxyController are
        // created and registered; later binds with that key reuse the pair.
        val (recyclerView, nested) = nestedViews.find(key) ?: run {
            val recyclerView = RecyclerView(context)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val nested = SimpleEpoxyController()
            recyclerView.adapter = nested.adapter
            // Registering under the footer key is what lets a later rebuild or a recycled holder
            // find this view again.
            nestedViews.register(key, recyclerView, nested)
            recyclerView to nested
        }
        // A View can have only one parent, and Android throws when a view that still has a parent
        // is added, so the cached list is detached from any earlier holder first.
        recyclerView.removeFromParent()
        (holder.dataBinding.root as ViewGroup).addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (nested as SimpleEpoxyController).setModels(contents.mapIndexedNotNull { index, content ->
            val viewState = when (val dto = content.content) {
                is PressDetailMallItemsDTO.ContentDTO.Item -> dto.item.let {
                    // An Item content takes its badge image from toSellingBadge on the item.
                    PressSliderItemsListElementViewState(it.id, it.lid, it.name, it.toSellingBadge(), it.coupon, it.stockState, content.catalyst)
                }
                is PressDetailMallItemsDTO.ContentDTO.ItemSku -> dto.sku.let {
                    // An ItemSku content builds its image view state from the SKU fields; the sku
                    // row uses the item id and the item name.
                    PressSliderItemsListElementViewState(
                        it.itemId, it.lid, it.itemName,
                        ItemImagePartViewState(false, it.imageUrl, it.saleState, it.sellingState, it.sellingStateColorTheme),
                        it.coupon, it.stockState, content.catalyst,
                    )
                }
                else -> null
            }
            // Contents of any other type give null and are dropped by mapIndexedNotNull, while the
            // remaining rows keep their original index in the id.
            viewState?.let { PressFooterContentSliderItemListElement().setViewState(it).setDelegate(delegate).id("${key}_$index") }
        })
    }

    /**
     * Adds a title row and the answer rows for one questionnaire content, or just a button for the
     * submit content; questionnaire is needed only for the submit button's background.
     */
    private fun buildQuestionnaireContent(
        key: String,
        index: Int,
        content: PressDetailDTO.FooterContent.AdQuestionnaires.Content,
        questionnaire: PressDetailDTO.FooterContent.AdQuestionnaires,
    ) {
        // Content types not listed add nothing.
        when (content) {
            is PressDetailDTO.FooterContent.AdQuestionnaires.Content.Radio -> {
                // The title row takes the bare key and each choice row takes key_value, so the
                // choice values within one question have to be distinct.
                PressFooterQuestionnaireContentTitleBindingModel().setTitle(content.title).setIsRequired(content.required).id(key).addTo(this)
                // A choice is checked when its value equals the single answer, so a null answer
                // leaves every choice unchecked.
                content.contents.forEach { choice ->
                    PressFooterQuestionnaireRadioChoiceBindingModel()
                        .setTitle(choice.title)
                        .setQuestionnaireContentIndex(index)
                        .setValue(choice.value)
                        .setIsChecked(content.answer == choice.value)
                        .setDelegate(delegate)
                        .id("${key}_${choice.value}")
                        .addTo(this)
                }
            }
            is PressDetailDTO.FooterContent.AdQuestionnaires.Content.CheckBox -> {
                // The title row is built the same way as for the radio content, with the required
                // mark taken from content.required.
                PressFooterQuestionnaireContentTitleBindingModel().setTitle(content.title).setIsRequired(content.required).id(key).addTo(this)
                // A null answers list is treated as empty, which leaves every box unchecked;
                // otherwise each choice whose value is in the answers is checked.
                content.contents.forEach { choice ->
                    PressFooterQuestionnaireCheckboxChoiceBindingModel()
                        .title(choice.title)
                        .questionnaireContentIndex(index)
                        .value(choice.value)
                        .isChecked(content.answers.orEmpty().contains(choice.value))
                        .delegate(delegate)
                        .id("${key}_${choice.value}")
                        .addTo(this)
                }
            }
            is PressDetailDTO.FooterContent.AdQuestionnaires.Content.Select -> {
                // Title row for the select question; the spinner row below it is filled only at
                // bind time.
                PressFooterQuestionnaireContentTitleBindingModel().setTitle(content.title).setIsRequired(content.required).id(key).addTo(this)
                // The spinner has no model properties, so all its content comes from bindSelect
                // when the row is bound.
                PressFooterQuestionnaireSelectBindingModel()
                    .onBind { _, holder, _ -> bindSelect(holder, index, content) }
                    .id("${key}_select")
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.AdQuestionnaires.Content.Text -> {
                // Title row for the free text question.
                PressFooterQuestionnaireContentTitleBindingModel().setTitle(content.title).setIsRequired(content.required).id(key).addTo(this)
                // The text field is filled and watched through its bound listener, which calls
                // bindText.
                PressFooterQuestionnaireTextModel()
                    .setBoundListener { _, holder, _ -> bindText(holder, index, content) }
                    .id("${key}_text")
                    .addTo(this)
            }
            is PressDetailDTO.FooterContent.AdQuestionnaires.Content.SubmitButton -> PressFooterSubmitButtonModel()
                .setTitle(content.title)
                .setBackgroundResourceId(questionnaire.submitButtonBackgroundResourceId)
                .setDelegate(delegate)
                .id(key)
                .addTo(this)
            else -> Unit
        }
    }

    // A select question: its choices after an empty first entry, the chosen one reported by value.
    private fun bindSelect(holder: DataBindingEpoxyModel.DataBindingHolder, index: Int, content: PressDetailDTO.FooterContent.AdQuestionnaires.Content.Select) {
        // The cast depends on the select row's layout using SpinnerBinding.
        val spinner = (holder.dataBinding as SpinnerBinding).spinner
        // The listener is cleared before the adapter and selection are replaced, so resetting them
        // does not run the listener from an earlier bind, which captured an older index and
        // content.
        spinner.onItemSelectedListener = null
        // Position 0 is the empty entry and means no answer, and choice i is at position i + 1.
        spinner.adapter = ArrayAdapter(context, R.layout.press_footer_questionnaire_select_spinner_element, listOf("") + content.contents.map { it.title })
        // indexOfFirst gives -1 when no choice matches the answer, which becomes position 0, the
        // empty entry. An answer equal to the third choice's value, at index 2, selects position
        // 3.
        spinner.setSelection(content.contents.indexOfFirst { it.value == content.answer } + 1, false)
        // Set after the selection, and reports each later change to the delegate.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // position - 1 maps back to the choice, and picking the empty entry at position 0
            // gives getOrNull(-1), which reports a null value.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                delegate.onQuestionnaireSelectChanged(index, content.contents.getOrNull(position - 1)?.value)

            // Nothing is reported when nothing is selected.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // A text question: the answer as typed, the watcher of an earlier bind taken off first.
    private fun bindText(holder: DataBindingEpoxyModel.DataBindingHolder, index: Int, content: PressDetailDTO.FooterContent.AdQuestionnaires.Content.Text) {
        // The cast depends on the text row's layout using SearchEditBinding.
        val editText = (holder.dataBinding as SearchEditBinding).editText
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // setText runs only when the text differs, so rebinding with the same answer keeps the
        // cursor; the old watcher is already removed, so this does not report the answer back to
        // the delegate.
        if (editText.text.toString() != content.answer) editText.setText(content.answer)
        // A new watcher is made on each bind, so it reports with this bind's index.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit sends the whole current text, not the change.
            override fun afterTextChanged(s: Editable?) = delegate.onQuestionnaireTextChanged(index, s.toString())
        }
        // The tag stores the watcher so that the next bind of this view can find it and remove it
        // before adding its own.
        editText.tag = watcher
        // Added only after the text has been set, so the programmatic setText above is not
        // reported.
        editText.addTextChangedListener(watcher)
    }

    // Each query of a tags footer is a label in the row's flexbox, whose tap searches it.
    private fun bindTagQueries(holder: DataBindingEpoxyModel.DataBindingHolder, queries: List<PressDetailDTO.FooterContent.Tags.QueryContent>) =
        inflateEach<PressFooterBinding, _>((holder.dataBinding as FlexLabelBinding).layout, R.layout.press_footer_content_tag_query, queries) { binding, query ->
            binding.setQueryContent(query)
            // The delegate handles a tap on the query label.
            binding.setPresenter(delegate)
        }

    // An affiliate item's buttons go into its root_layout; a button's tap opens its address.
    private fun bindAffiliateButtons(holder: DataBindingEpoxyModel.DataBindingHolder, buttons: List<PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button>) =
        inflateEach<PressButtonBinding, _>((holder.dataBinding as PressAffiliateBinding).rootLayout, R.layout.press_body_affiliate_item_button, buttons) { binding, button ->
            binding.setButton(button)
            // The delegate handles the button tap through the binding's viewModel variable.
            binding.setViewModel(delegate)
        }

    // One view of layoutId per item, in place of the layout's views.
    private fun <B : ViewDataBinding, T> inflateEach(layout: ViewGroup, layoutId: Int, items: List<T>, bind: (B, T) -> Unit) {
        // Clearing first means a recycled or rebound holder does not pile up labels or buttons
        // from an earlier bind; an empty list leaves the layout empty.
        layout.removeAllViews()
        // The views are added in list order.
        items.forEach { item ->
            val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), layoutId, layout, true)
            // The bind lambda sets the binding variables before they are applied.
            bind(binding, item)
            // Applies the bindings at once rather than on the next frame, so the labels show their
            // values as soon as they are added.
            binding.executePendingBindings()
        }
    }

    /**
     * Entry points that are called with a row's key and holder at bind time, and that reach into
     * the controller's private registries.
     */
    companion object {
        /**
         * The height of the spacer after the footers.
         */
        private const val FOOTER_SPACE_DP = 40f
        /**
         * The column count of the grid used for items parts in Tile layout.
         */
        private const val TILE_SPAN_COUNT = 2

        /**
         * Binds an items part: its list or tile of items in a nested list kept under key.
         */
        @JvmStatic
        fun bindPressCell(
            controller: PressEpoxyController,
            key: String,
            context: Context,
            listener: PressDelegate,
            part: PressDetailDTO.Press.Part,
            model: PressPartItemsListModel,
            holder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int,
        ) {
            // Parts that are not Items return here without changing the holder.
            val items = part as? PressDetailDTO.Press.Part.Items ?: return
            // The registry shared with slider footers is used, keyed by the part key such as
            // "part_4".
            val (recyclerView, nestedController) = controller.nestedViews.find(key)
                ?: run {
                    // A new view is created only when the key has no entry yet.
                    val recyclerView = RecyclerView(context)
                    // The display layout picks the controller and the layout manager together, and
                    // only when the view is first created for a key; later binds keep the
                    // registered pair.
                    val nested = when (items.displayLayout) {
                        // A List layout gets a vertical LinearLayoutManager.
                        PressDetailDTO.Press.Part.Items.DisplayLayout.List -> PressBodyPartsItemsListController(listener).also {
                            recyclerView.layoutManager = LinearLayoutManager(context)
                        }
                        // A Tile layout gets a two-column grid.
                        PressDetailDTO.Press.Part.Items.DisplayLayout.Tile -> PressBodyPartsItemsTileController(listener).also {
                            recyclerView.layoutManager = GridLayoutManager(context, TILE_SPAN_COUNT)
                        }
                    }
                    // The controller's adapter is attached before registering, so the registered
                    // view is ready to show data.
                    recyclerView.adapter = nested.adapter
                    // From now on, this key finds the pair in the registry.
                    controller.nestedViews.register(key, recyclerView, nested)
                    // The pair is returned so that both the new and the cached case go through the
                    // same attach and fill steps.
                    recyclerView to nested
                }
            // A View can have only one parent, so the cached list is detached from any earlier
            // holder before it is added to this one.
            recyclerView.removeFromParent()
            (holder.dataBinding.root as ViewGroup).addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setData is called according to the registered controller's type, and a controller of
            // any other type is left unchanged.
            when (nestedController) {
                is PressBodyPartsItemsListController -> nestedController.setData(items.items)
                is PressBodyPartsItemsTileController -> nestedController.setData(items.items)
            }
        }

        /**
         * Binds the item info panel under an image part that names an item; other images get none.
         */
        @JvmStatic
        fun bindPressPart(
            part: PressDetailDTO.Press.Part,
            controller: PressEpoxyController,
            key: String,
            context: Context,
            listener: PressDelegate,
            model: PressBodyImageBindingModel,
            holder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int,
        ) {
            // Item info panels are added as children of the image row's root view.
            val root = holder.dataBinding.root as ViewGroup
            // A part that is not an image, or an image without item info, takes the run branch and
            // gets no panel.
            val itemInfo = (part as? PressDetailDTO.Press.Part.Image)?.itemInfo ?: run {
                // A recycled holder may still hold another part's panel, so any cached panel whose
                // parent is this root is detached before returning.
                controller.itemInfoViews.values.filter { it.parent === root }.forEach { it.removeFromParent() }
                return
            }
            // One panel is kept per part key; the first bind for that key creates it.
            val view = controller.itemInfoViews.getOrPut(key) { ItemInfoView(context) }
            // Detached from any earlier holder, because a View may have only one parent.
            view.removeFromParent()
            (holder.dataBinding.root as ViewGroup).addView(view)
            // The delegate is set before the item info is bound.
            view.bindDelegate(listener)
            // Each bind fills the panel from this part's item info.
            view.bindItemInfo(ItemInfoViewState(itemInfo))
        }
    }
}
