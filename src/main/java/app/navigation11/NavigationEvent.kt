/*
 * Describes, as one closed set of values, each screen change or UI action that can be requested,
 * with each case holding only the data its destination needs. Because the hierarchy is sealed, a
 * when over a NavigationEvent can be exhaustive without an else branch, so adding a case makes
 * every such when handle it. Cases with data are data classes and compare by value, while cases
 * without data are singleton objects.
 */
package app.navigation11

import jp.miratia.component.core.snsshareview.SNSShareViewState
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.ImagesDTO
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState

sealed class NavigationEvent {

    data class ToMain(
        val targetTabType: MainActivity.Companion.TargetTabType
    ) : NavigationEvent()

    data class ToMovieContent(
        val id: Int
    ) : NavigationEvent()

    data class ToYoutubeContent(
        val id: Int
    ) : NavigationEvent()

    data class ToSerialization(
        val id: Int
    ) : NavigationEvent()

    /**
     * Carries the already loaded press together with its bookmark state, whereas ToPressById below
     * holds only an id.
     */
    data class ToPress(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    data class ToPressById(
        val id: Int
    ) : NavigationEvent()

    data class ToGalroLio(
        val id: Int
    ) : NavigationEvent()

    data class ToSearchResult(
        val query: String
    ) : NavigationEvent()

    data class ToItemSearchResult(val condition: ItemSearchCondition) : NavigationEvent()

    data class ToGift(val gift2: Gift1.Gift2) : NavigationEvent()

    data class ToTweetAVPlayer(val video: VideoDTO) : NavigationEvent()

    /**
     * The position is stored as given, with no bounds check here against the images it
     * accompanies.
     */
    data class ToTweetGallery(val images: ImagesDTO, val position: Int) : NavigationEvent()

    data class ToWriter(val writerHeaderViewState: WriterHeaderViewState) : NavigationEvent()

    /**
     * The five URL-based cases from here on all hold a plain string, so only the case type says
     * how it is to be opened.
     */
    data class ToWebView(val urlString: String) : NavigationEvent()

    data class ToChromeCustomTabs(val urlString: String) : NavigationEvent()

    data class ToExternalBrowser(val urlString: String) : NavigationEvent()

    data class ToTel(val urlString: String) : NavigationEvent()

    data class ToMail(val urlString: String) : NavigationEvent()

    data class ToTopic(val id: Int) : NavigationEvent()

    data class ToCategory(val content: ReadingPageMenuDTO.Content) : NavigationEvent()

    /**
     * Three cases reach an item: from a loaded DTO, from an id plus lid, or from a URL, and each
     * also carries a pageName string.
     */
    data class ToItem(val dto: MallItemDTO, val pageName: String) : NavigationEvent()

    data class ToItemFromId(val id: Int, val lid: String, val pageName: String) : NavigationEvent()

    data class ToItemFromUrl(val url: String, val pageName: String) : NavigationEvent()

    data class ToStore(val storeId: Int) : NavigationEvent()

    data class ToSalon(val id: Int) : NavigationEvent()

    data class ToSalonDetail(val salon: SalonDTO.Salon) : NavigationEvent()

    data class ToMagazineIndex(val id: Int) : NavigationEvent()

    data class ToMagazine(val id: Int) : NavigationEvent()

    data class ToLaunch(val id: Int) : NavigationEvent()

    /**
     * Dismiss, Retry and Logout carry no data, so each is one shared instance compared by
     * identity.
     */
    object Dismiss : NavigationEvent()

    object Retry : NavigationEvent()

    object Logout : NavigationEvent()

    /**
     * Bundles the share view state with the text and URL to share, while ShareText below carries
     * text alone.
     */
    data class ShareToSns(
        val viewState: SNSShareViewState,
        val text: String,
        val url: String
    ) : NavigationEvent()

    data class ShareText(
        val text: String
    ) : NavigationEvent()

    data class ShowToast(
        val message: String
    ) : NavigationEvent()

    data class ShowTableOfContentsBottomSheet(
        val tableOfContents: PressDetailDTO.Press.Part.TableOfContents
    ) : NavigationEvent()
}
