/*
 * Defines the single callback surface that the press screen's views, bindings and list controllers
 * call when the reader acts on an article, such as taps on links, images, videos, affiliate items,
 * tags and tables of contents, bookmark and pocket toggles, questionnaire answers, paging, refresh
 * and share. It folds many narrower listener interfaces into one type, so a single implementer can
 * be handed to each view and Epoxy model. Most members are abstract. A few have bodies that either
 * forward other call shapes to the abstract handlers or do nothing by default.
 */
package jp.miratia.kinarinoapp.view.press

import ads.infeed.ObreLixLoader
import body.BodyButtonDelegate
import category.CategoryAction
import app.model.content.FullScreenDelegate
import app.item.state.ItemInfoViewState
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import category.CategoryActionHandler
import presenter.PresenterState
import reading.ReadingBookmarkButtonDelegate
import app.link.TextLinkDelegate
import jp.miratia.component.core.snsshareview.SNSShareView
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.core.ImagesDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.kinarinoapp.view.items.MallItemListener
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

interface PressDelegate : PresenterState, MallItemListener, TextLinkDelegate,
        PressListener, PressUrlListener, BodyButtonDelegate, ReadingBookmarkButtonDelegate, AddMyPocketHost, PocketToastHost,
        CircleBookmarkButtonView.CircleBookmarkButtonListener,
        ObreLixLoader.AdLoadedCallback,
        BookmarkButtonView.BookmarkButtonListener,
        SNSShareView.OnStateSelectedListener,
        TwoChoicesDialogFragment.Listener,
        CategoryActionHandler,
        FullScreenDelegate
         {

    fun onTrackedClick(
        url: String?,
        action: CatalystTrackActionDTO?,
        checked: Boolean,
    )

    // Questionnaire handlers name the question by its content index and pass the chosen value as
    // an Int; the select and text forms, which have default bodies, come at the end.
    fun onQuestionnaireCheckboxChanged(index: Int, value: Int)
    fun onRefresh()
    fun onPartSelected(
        id: Int,
        categoryId: Int?,
    )

    fun onEmptyStateRetry()

    fun onFollowClick(
        id: String,
        action: CatalystTrackActionDTO?,
        checked: Boolean,
    )

    fun onSalonClick(salon: SalonDTO.Salon)
    fun onSalonLinkClick(
        linkUrl: String?,
        title: String?,
    )

    fun onPageChanged(page: Int, id: String?)

    fun onReadingListBookmarkToggled(
        content: ReadingListElementViewState,
        state: BookmarkViewState,
    )

    fun onTableOfContentsClick(parts: PressDetailDTO.Press.Part.TableOfContents)
    fun onContentClick(content: PressDetailDTO.Press.Part.TableOfContents.Content?)
    fun onTableOfContentsItemClick(
        content: PressDetailDTO.Press.Part.TableOfContents.Content?,
        title: String?,
    )

    fun onUrlClick(url: String?, action: CatalystTrackActionDTO?)
    fun onImageClick(images: ImagesDTO?, index: Int)
    fun onVideoClick(video: VideoDTO?)
    fun onAffiliateImageClick(press: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image?)
    fun onImageSourceClick(press: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image.Source?)
    fun onAffiliateButtonClick(button: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button?)
    fun onAddToPocketClick(url: String?, action: CatalystTrackActionDTO?, checked: Boolean)
    fun onPocketToggled(url: String?, action: CatalystTrackActionDTO?, checked: Boolean)
    fun onTagClick(tag: String)

    fun onBookmarkToggled(dto: PressListItemDTO?, state: BookmarkViewState?)
    fun onItemClick(client: String?, action: CatalystTrackActionDTO?)

    fun onTrackedTap(
        url: String?,
        action: CatalystTrackActionDTO?,
        checked: Boolean,
    )

    fun onQuestionnaireRadioChanged(index: Int, value: Int)
    fun onLinkTrackClick(
        url: String?,
        action: CatalystTrackActionDTO?,
    )

    // Unlike onLinkTrackClick, this takes a non-null tracking action, so a caller must have one
    // before calling.
    fun onTrackedLinkClick(url: String?, action: CatalystTrackActionDTO)
    fun onShareRequested(
        pressId: Int?,
        title: String,
        pressTitle: String?,
        description: String?,
        current: String,
    )

    fun onEvent(action: CategoryAction?)

    // Other press bindings call these in other forms; each hands on to the handler it matches.
    fun onSalonLinkClick(linkUrl: String?, action: CatalystTrackActionDTO?) = onUrlClick(linkUrl, action)
    // The bodied overloads of onSalonLinkClick and onUrlClick each forward to the abstract
    // overload of the other name, picked by the second argument's type, so they never loop:
    // onSalonLinkClick(u, action) reaches onUrlClick(u, action), and onUrlClick(u, "Title")
    // reaches onSalonLinkClick(u, "Title"). A bare null second argument matches both overloads and
    // won't compile without a cast.
    fun onUrlClick(url: String?, title: String?) = onSalonLinkClick(url, title)
    fun onBookmarkClick() = onBookmarkToggled()
    fun onBookmarkLongClick() = onBookmarkLongClicked()
    // Arguments pass on by position, so userName becomes the share title, displayName the press
    // title and source the current value; a null avatarUrl is sent as an empty string rather than
    // null.
    fun clickHeader(pressId: Int?, userName: String, displayName: String, avatarUrl: String?, source: String) =
        onShareRequested(pressId, userName, displayName, avatarUrl.orEmpty(), source)

    // A tap on the item info panel under a press image opens its item.
    fun onItemActionSheet(viewState: ItemInfoViewState?) {
        // The safe-call chain stops silently when the view state, its item info or the item is
        // null, so onMallItemClicked runs only for a fully populated panel.
        viewState?.itemInfo?.item?.let { onMallItemClicked(it) }
    }

    // The questionnaire submit button's tap.
    fun onHeaderClick() {}

    // A select question's chosen value (null for none) and a text question's answer, by content index.
    fun onQuestionnaireSelectChanged(index: Int, value: Int?) {}
    // These bodies are empty so implementers override only the questionnaire kinds they handle; a
    // call to one that isn't overridden does nothing.
    fun onQuestionnaireTextChanged(index: Int, input: String) {}
}
