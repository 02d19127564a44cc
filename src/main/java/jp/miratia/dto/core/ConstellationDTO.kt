package jp.miratia.dto.core

/**
 * When endMonth is less than startMonth the range crosses the year end, e.g. 12/22 to 1/19.
 */
data class ConstellationDTO(
    val id: Int,
    // 星座の画像
    val drawable: Int,
    // 開始日の「月」
    val startMonth: Int,
    // 開始日の「日」
    val startDay: Int,
    // 終了日の「月」
    val endMonth: Int,
    // 終了日の「日」
    val endDay: Int
)
