package jp.miratia.kinarinoapp.service.webapi.dto.press

import jp.miratia.dto.press.InterviewDTO
import jp.miratia.dto.press.PressListItemDTOWithAnalyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTOWithAnalyticsParameters

class PressDetailDTO {

  // -----------------------------------------------------------------------------------------
  // フッター
  // -----------------------------------------------------------------------------------------

  sealed class FooterContent {

    abstract val title: String

    /**
     * Every kind derives this from its own contents list, so callers can test a section for
     * emptiness without matching on its kind. Because FooterContent is sealed, a when over it can
     * cover all eight kinds with no else branch.
     */
    abstract val isContentsEmpty: Boolean


    /**
     * Presses holds PressElement values, while RankingPresses holds list items with analytics
     * parameters.
     */
    data class Presses(
      override val title: String,
      val contents: List<PressElement>,
    ) : FooterContent() {

      override val isContentsEmpty: Boolean
        get() = contents.isEmpty()

    }

    data class RankingPresses(
      override val title: String,
      val contents: List<PressListItemDTOWithAnalyticsParameters>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    data class SpecialContents(
      override val title: String,
      val contents: List<SpecialContent>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    data class Interviews(
      override val title: String,
      val contents: List<InterviewDTO>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    data class AdRelatedLinks(
      override val title: String,
      val contents: List<AdRelatedLink>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    data class AdBanners(
      override val title: String,
      val contents: List<AdBanner>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    /** モール商品 */
    data class Items(
      override val title: String,
      val contents: List<MallItemDTOWithAnalyticsParameters>,
    ) : FooterContent() {
      override val isContentsEmpty: Boolean get() = contents.isEmpty()
    }

    /**
     * This is the only kind whose contents may be null. The other seven always carry a list, which
     * may be empty.
     */
    data class SliderItems(
      override val title: String,
      val contents: List<PressDetailMallItemsContentDTOWithAnalyticsParameters>?,
    ) : FooterContent() {

      // A missing list counts as empty
      override val isContentsEmpty: Boolean
        get() = contents.isNullOrEmpty()

    }

  }
}
