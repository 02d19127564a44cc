package jp.miratia.dto.exercise

import com.squareup.moshi.Json

import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.press.PressListItemDTO

/**
 * 健康トップのDTOクラス
 */
data class ExerciseTopDTO(

    /**
     * 最後のページかどうか
     */
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,

    /**
     * 健康カレンダー
     */
    val calendar: Calendar?,

    /**
     * 運動
     */
    @Json(name = "daily_exercise")
    val dailyExercise: DailyExercise?,

    /**
     * タイムライン
     */
    val timelines: List<TimeLine>,

    /**
     * 注目プレス(ad-press)
     */
    @Json(name = "ad_press")
    val adPress: PressListItemDTO?,

    /**
     * catalystデータ
     */
    val catalyst: CatalystTrackStateDTO
) : InfiniteScrollingDTO {

    /**
     * Computed once when the object is built, and true only if at least one timeline, a calendar
     * or a daily exercise is present; adPress and catalyst are ignored, so empty timelines with
     * null calendar and dailyExercise give false even when an ad press exists.
     */
    override val hasContents = timelines.isNotEmpty() || calendar != null || dailyExercise != null

    data class TimeLine(
        val content: Content
    ) {
        /**
         * Sealed, so a when over Content can list every variant without an else branch; Undefined
         * carries no data.
         */
        sealed class Content {
            object Undefined : Content()
            /**
             * Caption, CaptionBold and Reference wrap the same DTO type and differ only by their
             * subclass.
             */
            data class Caption(val dto: ExerciseTimelineCaptionDTO) : Content()
            data class CaptionBold(val dto: ExerciseTimelineCaptionDTO) : Content()
            data class ExerciseForTimeLine(val dto: ExerciseForTimelineDTO) : Content()
            data class Reference(val dto: ExerciseTimelineCaptionDTO) : Content()
            data class SolarTerm(val dto: ExerciseTimelineCaptionWithSolarTermDTO) : Content()
        }

        data class ExerciseTimelineCaptionDTO(
            val text: String
        )

        /**
         * Adds the solar term, read from the JSON key "solar_term", alongside the caption text.
         */
        data class ExerciseTimelineCaptionWithSolarTermDTO(
            val text: String,
            @Json(name = "solar_term")
            val solarTerm: String
        )

        /**
         * Bundles a calendar, a catalyst tracking action and an exercise into one timeline entry.
         */
        data class ExerciseForTimelineDTO(
            val calendar: Calendar,
            val catalyst: CatalystTrackActionDTO,
            val exercise: ExerciseDTO
        )
    }

    /**
     * The JSON key "more_button" maps to moreButton.
     */
    data class DailyExercise(
        val exercise: ExerciseDTO,

        @Json(name = "more_button")
        val moreButton: MoreButton
    )
}
