/*
 * Builds the Epoxy list of bookmarked press, magazine, movie and YouTube readings from the loaded
 * BookmarkReadingsDTO pages plus a list of ReadingsAction changes. buildContentModels resolves the
 * weak view and bookmark-button delegates, then takes one of two paths. If any page has plain
 * readings, it shows all of them as one flat list, with readings from Bookmark changes not yet
 * loaded placed on top. Otherwise it shows the non-empty sections under caption headers. Each
 * reading goes through createReadingList, which dispatches by type to an add…ListElement helper
 * that derives bookmark and selection state from the changes before addReadingListElement adds the
 * model.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy

import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate
import app.ui.item.ContentsCommonSmallListElementModel
import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.CommonListType
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO.MagazineType
import jp.miratia.dto.magazine.SalonReadingDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.dto.readings.BookmarkReadingsDTO.ReadingDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.EventCaptionListElementModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.bookmarks.readings.ReadingsBookmarksView
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents.ContentType
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentsCommon.Small
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.lang.ref.WeakReference

/**
 * The retry listener is handed to InfiniteScrollingEpoxyController; this class only overrides
 * buildContentModels to add content models.
 */
class BookmarkReadingsEpoxyController(

  wDelegate: WeakReference<ReadingsBookmarksView>,
  wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>,
  wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
  private val commonListType: CommonListType,
  // hide bookmark button if true.
  private val hideBookmark: Boolean = false

) : InfiniteScrollingEpoxyController<BookmarkReadingsDTO, ReadingsAction>(wBottomLoadingViewDelegate) {

  /**
   * Both delegates are held weakly, so the controller does not keep them reachable; they are
   * dereferenced on every build, and a cleared one stops that build.
   */
  private val wDelegate = wDelegate
  private val wReadingBookmarkButtonDelegate = wReadingBookmarkButtonDelegate


  /**
   * The first element gets 7.5dp top padding and the last gets 7.5dp bottom padding. Clicks pass
   * on the gray bookmark state that is also displayed.
   */
  private fun addReadingListElement(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    elementViewState: Small,
    bookmarkViewState: BookmarkViewState,
    isSelected:Boolean,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    // the bookmark state is shown in gray on this list
    val bookmarkViewStateGray = bookmarkViewState.copy(isGrayBackgroundColor = true)
    // The model id comes from the view state, which lets Epoxy match the same content across
    // rebuilds when new changes arrive.
    ContentsCommonSmallListElementModel()
      .pressDelegate { delegate.onReadingClick(elementViewState, bookmarkViewStateGray) }
      .readingBookmarkButtonDelegate(readingBookmarkButtonDelegate)
      .elementViewState(elementViewState)
      .bookmarkViewState(bookmarkViewStateGray)
      .paddingBottomDp(if (isLast) 7.5f else 0f)
      .paddingTopDp(if (isFirst) 7.5f else 0f)
      .isSelected(isSelected)
      .id(elementViewState.id)
      .addTo(this)
  }


  private fun addPressListElement(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    changes: List<ReadingsAction>,
    press: PressDTO,
    analyticsParameters: Map<String, Any>?,
    selectedMyPocketContents: SelectedMyPocketContents?,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    // hideBookmark is passed on to each element.
    val elementViewState = ReadingListElementViewState.ContentsCommon.Small(
      content = ReadingListElementViewState.ContentState.PressState(press),
      analyticsParameters = analyticsParameters,
      commonListType = commonListType,
      hideBookmark = hideBookmark
    )
    // Only Bookmark actions carry bookmark events; other actions, such as SelectedMyPocket, are
    // dropped before the lookup, and the events keep their order in changes.
    val bookmarkEvents = changes
      .filterIsInstance<ReadingsAction.Bookmark>()
      .map { it.element }
    // findPressState looks up this press among the collected events to get the bookmark state
    // shown; the other helpers do the same with their own find function.
    val bookmarkViewState = bookmarkEvents.findPressState(press)
    // The content type is passed with the id to isSelected, so a salon press is checked under
    // SalonPress and an ordinary one under Press.
    val contentType = if (press.isSalon) {
      ContentType.SalonPress
    } else {
      ContentType.Press
    }
    // With no SelectedMyPocket change the selection is null and the element is shown unselected.
    addReadingListElement(
      delegate,
      readingBookmarkButtonDelegate,
      elementViewState = elementViewState,
      bookmarkViewState = bookmarkViewState,
      isSelected = selectedMyPocketContents?.isSelected(contentType, press.id) ?: false,
      isFirst = isFirst,
      isLast = isLast
    )
  }

  private fun addMagazineListElement(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    changes: List<ReadingsAction>,
    magazine: MagazineListItemDTO,
    analyticsParameters: Map<String, Any>?,
    selectedMyPocketContents: SelectedMyPocketContents?,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    val elementViewState = ReadingListElementViewState.ContentsCommon.Small(
      content = ReadingListElementViewState.ContentState.MagazineState(magazine),
      analyticsParameters = analyticsParameters,
      commonListType = commonListType,
      hideBookmark = hideBookmark
    )
    val bookmarkEvents = changes
      .filterIsInstance<ReadingsAction.Bookmark>()
      .map { it.element }
    val bookmarkViewState = bookmarkEvents.findMagazineState(magazine)
    // This when is an expression with no else branch, so a new MagazineType value will not compile
    // until it is mapped here.
    val contentType = when (magazine.type) {
      MagazineType.Salon -> ContentType.SalonMagazine
      MagazineType.Normal -> ContentType.Magazine
    }
    addReadingListElement(
      delegate,
      readingBookmarkButtonDelegate,
      elementViewState = elementViewState,
      bookmarkViewState = bookmarkViewState,
      isSelected = selectedMyPocketContents?.isSelected(contentType, magazine.id) ?: false,
      isFirst = isFirst,
      isLast = isLast
    )
  }

  private fun addMovieContentListElement(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    changes: List<ReadingsAction>,
    movieContent: MovieContentListItemDTO,
    analyticsParameters: Map<String, Any>?,
    selectedMyPocketContents: SelectedMyPocketContents?,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    val elementViewState = ReadingListElementViewState.ContentsCommon.Small(
      content = ReadingListElementViewState.ContentState.MovieContentState(movieContent),
      analyticsParameters = analyticsParameters,
      commonListType = commonListType,
      hideBookmark = hideBookmark
    )
    // Movie content has a single content type, unlike press and magazine, and its Bookmark events
    // are filtered inline instead of through a local.
    addReadingListElement(
      delegate,
      readingBookmarkButtonDelegate,
      elementViewState = elementViewState,
      bookmarkViewState = changes.filterIsInstance<ReadingsAction.Bookmark>().map { it.element }.findMovieContentState(
        movieContent
      ),
      isSelected = selectedMyPocketContents?.isSelected(ContentType.MovieContent, movieContent.id) ?: false,
      isFirst = isFirst,
      isLast = isLast
    )
  }

  private fun addYoutubeContentListElement(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    changes: List<ReadingsAction>,
    youtubeContent: YoutubeContentListItemDTO,
    analyticsParameters: Map<String, Any>?,
    selectedMyPocketContents: SelectedMyPocketContents?,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    val elementViewState = ReadingListElementViewState.ContentsCommon.Small(
      content = ReadingListElementViewState.ContentState.YoutubeContentState(youtubeContent),
      analyticsParameters = analyticsParameters,
      commonListType = commonListType,
      hideBookmark = hideBookmark
    )
    // Same derivation as the movie helper, with the YouTube content type and
    // findYoutubeContentState.
    addReadingListElement(
      delegate,
      readingBookmarkButtonDelegate,
      elementViewState = elementViewState,
      bookmarkViewState = changes.filterIsInstance<ReadingsAction.Bookmark>().map { it.element }.findYoutubeContentState(
        youtubeContent
      ),
      isSelected = selectedMyPocketContents?.isSelected(ContentType.YoutubeContent, youtubeContent.id) ?: false,
      isFirst = isFirst,
      isLast = isLast
    )
  }

  /**
   * Dispatches one reading to the helper for its type. Salon readings are unwrapped to their inner
   * press or magazine DTO and routed through the press and magazine helpers, where press.isSalon
   * and magazine.type then pick the content type.
   */
  private fun createReadingList(
    delegate: ReadingListViewDelegate,
    readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate,
    reading: ReadingDTO,
    changes: List<ReadingsAction>,
    selectedMyPocketContents: SelectedMyPocketContents?,
    isFirst: Boolean,
    isLast: Boolean,
  ) {
    when (reading) {
      is ReadingDTO.Press -> {
        addPressListElement(
          delegate,
          readingBookmarkButtonDelegate,
          changes = changes,
          press = reading.press,
          analyticsParameters = reading.analyticsParameters,
          selectedMyPocketContents = selectedMyPocketContents,
          isFirst = isFirst,
          isLast = isLast
        )
      }

      is ReadingDTO.MovieContent -> {
        addMovieContentListElement(
          delegate,
          readingBookmarkButtonDelegate,
          changes = changes,
          movieContent = reading.movieContent,
          analyticsParameters = reading.analyticsParameters,
          selectedMyPocketContents = selectedMyPocketContents,
          isFirst = isFirst,
          isLast = isLast
        )
      }

      is ReadingDTO.Magazine -> {
        addMagazineListElement(
          delegate,
          readingBookmarkButtonDelegate,
          changes = changes,
          magazine = reading.magazine,
          analyticsParameters = reading.analyticsParameters,
          selectedMyPocketContents = selectedMyPocketContents,
          isFirst = isFirst,
          isLast = isLast
        )
      }

      is ReadingDTO.Salon -> {
        // Salon readings carry no analyticsParameters, so null is passed for both inner kinds.
        when (val salon = reading.salon) {
          is SalonReadingDTO.SalonPressListItemDTO -> {
            addPressListElement(
              delegate,
              readingBookmarkButtonDelegate,
              changes = changes,
              press = salon.dto,
              analyticsParameters = null,
              selectedMyPocketContents = selectedMyPocketContents,
              isFirst = isFirst,
              isLast = isLast
            )
          }

          is SalonReadingDTO.SalonMagazineListItemDTO -> {
            addMagazineListElement(
              delegate,
              readingBookmarkButtonDelegate,
              changes = changes,
              magazine = salon.dto,
              analyticsParameters = null,
              selectedMyPocketContents = selectedMyPocketContents,
              isFirst = isFirst,
              isLast = isLast
            )
          }

          // An Undefined reading adds no model, yet it still counts in the caller's first/last
          // checks, so when it sits at either end no row gets that end's padding.
          SalonReadingDTO.Undefined -> {}
        }
      }

      is ReadingDTO.YoutubeContent -> {
        addYoutubeContentListElement(
          delegate,
          readingBookmarkButtonDelegate,
          changes = changes,
          youtubeContent = reading.youtubeContent,
          analyticsParameters = reading.analyticsParameters,
          selectedMyPocketContents = selectedMyPocketContents,
          isFirst = isFirst,
          isLast = isLast
        )
      }

      is ReadingDTO.Undefined -> {
        // nop
      }
    }
  }


  /**
   * Called with every loaded page and every action so far; it rebuilds the whole content list from
   * them each time.
   */
  override fun buildContentModels(
    elements: List<BookmarkReadingsDTO>,
    changes: List<ReadingsAction>
  ) {
    // If either delegate has been cleared, this build adds no content models at all.
    val delegate = WeakReferenceUtil.get(wDelegate) ?: return
    val readingBookmarkButtonDelegate = WeakReferenceUtil.get(wReadingBookmarkButtonDelegate) ?: return
    // One page with plain readings is enough to take the flat path; the sections of every page are
    // then left out.
    if (elements.any { it.readings.isNotEmpty() }) {
      // Ids of loaded readings per type, used below to drop Bookmark changes whose content is
      // already listed. Salon readings contribute no ids here.
      val readings = elements.flatMap { it.readings }
      val pressIds = readings.mapNotNull { (it as? ReadingDTO.Press)?.press?.id }
      val movieContentIds = readings.mapNotNull { (it as? ReadingDTO.MovieContent)?.movieContent?.id }
      val magazineIds = readings.mapNotNull { (it as? ReadingDTO.Magazine)?.magazine?.id }
      val youtubeContentIds = readings.mapNotNull { (it as? ReadingDTO.YoutubeContent)?.youtubeContent?.id }
      // contents bookmarked by the latest changes that are not in the loaded readings yet
      val addedReadings = changes.reversed()
        .distinctBy { change ->
          if (change is ReadingsAction.Bookmark) {
            // Changes are reversed so distinctBy keeps only the newest event per DTO. Non-Bookmark
            // changes and other event types all share the null key, so one of them survives and
            // the filter below drops it. Example: [Bookmark(press p1), SelectedMyPocket,
            // Bookmark(magazine m2), Bookmark(same p1)] reversed and deduplicated gives p1, m2,
            // SelectedMyPocket.
            when (val event = change.element) {
              is BookmarkEvent.PressEvent -> event.pressDTO
              is BookmarkEvent.MovieContentEvent -> event.movieContentDTO
              is BookmarkEvent.MagazineEvent -> event.magazineDTO
              is BookmarkEvent.YoutubeContentEvent -> event.youtubeContentDTO
              else -> null
            }
          } else {
            null
          }
        }
        .filter { change ->
          if (change is ReadingsAction.Bookmark) {
            // An event is kept only when its id is absent from the loaded ids of the same type,
            // whatever bookmark state it carries. Continuing the example with m2 already loaded,
            // m2 and SelectedMyPocket are dropped, leaving p1.
            when (val event = change.element) {
              is BookmarkEvent.PressEvent -> !pressIds.contains(event.pressDTO.id)
              is BookmarkEvent.MovieContentEvent -> !movieContentIds.contains(event.movieContentDTO.id)
              is BookmarkEvent.MagazineEvent -> !magazineIds.contains(event.magazineDTO.id)
              is BookmarkEvent.YoutubeContentEvent -> !youtubeContentIds.contains(event.youtubeContentDTO.id)
              else -> false
            }
          } else {
            false
          }
        }
        .mapNotNull { change ->
          if (change is ReadingsAction.Bookmark) {
            // Each surviving event becomes a plain ReadingDTO built from its DTO alone, with no
            // analyticsParameters, so the example ends as [Press(p1)].
            when (val event = change.element) {
              is BookmarkEvent.PressEvent -> ReadingDTO.Press(event.pressDTO)
              is BookmarkEvent.MovieContentEvent -> ReadingDTO.MovieContent(event.movieContentDTO)
              is BookmarkEvent.MagazineEvent -> ReadingDTO.Magazine(event.magazineDTO)
              is BookmarkEvent.YoutubeContentEvent -> ReadingDTO.YoutubeContent(event.youtubeContentDTO)
              else -> null
            }
          } else {
            null
          }
        }
      // Added readings go above the loaded ones, with the newest change first.
      val allReadings = addedReadings.toList() + readings
      allReadings.forEach { reading ->
        val isFirst = reading == allReadings.first()
        // isFirst and isLast are decided over the combined list, so an added reading at the top
        // takes the top padding instead of the first loaded one.
        val isLast = reading == allReadings.last()
        // The most recent SelectedMyPocket change decides the selection; the cast holds because
        // the predicate only matches that type.
        val selectedMyPocketContents = changes.lastOrNull { it is ReadingsAction.SelectedMyPocket }
          ?.let { (it as ReadingsAction.SelectedMyPocket).contents }
        // The whole changes list is passed on, so bookmark states of loaded readings also follow
        // the latest Bookmark changes.
        createReadingList(
          delegate,
          readingBookmarkButtonDelegate,
          reading,
          changes,
          selectedMyPocketContents,
          isFirst = isFirst,
          isLast = isLast
        )
      }
      // Returning here keeps the section layout below from being added as well.
      return
    }
    // no plain readings: show the readings grouped by section
    elements.flatMap { it.sections }
      .filter { it.readings.isNotEmpty() }
      .forEach { section ->
        EventCaptionListElementModel()
          .setTitle(section.title)
          .id(section.title)
          .addTo(this)
        // First and last are checked per section, so each section's block gets its own top and
        // bottom padding. Readings from Bookmark changes are not merged into this path.
        section.readings.map { reading ->
          val isFirst = reading == section.readings.first()
          val isLast = reading == section.readings.last()
          val selectedMyPocketContents = changes.lastOrNull { it is ReadingsAction.SelectedMyPocket }
            ?.let { (it as ReadingsAction.SelectedMyPocket).contents }
          // Selection and bookmark state come from changes exactly as in the flat path.
          createReadingList(
            delegate,
            readingBookmarkButtonDelegate,
            reading,
            changes,
            selectedMyPocketContents,
            isFirst = isFirst,
            isLast = isLast
          )
        }
      }
  }
}
