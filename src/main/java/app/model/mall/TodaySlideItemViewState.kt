/*
 * Wraps one slide's item with its ranking text and position flags, and derives a badge id from
 * them.
 */
package app.model.mall

import jp.miratia.dto.item.MallItemDTO

data class TodaySlideItemViewState(
  val dto: MallItemDTO,
  val ranking: String,
  val isFirst: Boolean,
  val isLast: Boolean,
  val isExistBottomLabelArea: Boolean,
  val isVisibleRanking: Boolean,
) {
  /**
   * Only the first slide gets a nonzero id: 15 when the ranking is visible, otherwise 8.
   */
  val rankingBadgeId = when {
    !isFirst -> 0
    isVisibleRanking -> 15
    else -> 8
  }
}
