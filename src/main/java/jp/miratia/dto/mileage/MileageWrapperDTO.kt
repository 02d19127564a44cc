/*
 * Models the mileage screen payload as one of two variants: a guest variant holding only a login
 * link, or a member variant holding miles, stage progress and next-stage conditions. Moshi maps
 * the snake_case JSON keys onto the properties through @Json names. Raw numbers and status strings
 * kept in private fields are turned into display values once, when each object is constructed.
 * Every variant also acts as an InfiniteScrollingDTO, and the wrapper itself supplies the paging
 * flags.
 */
package jp.miratia.dto.mileage

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.UrlButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * Each subclass overrides catalyst and passes the same value up to this constructor, so tracking
 * state can be read from any variant without knowing which one it is.
 */
sealed class MileageWrapperDTO(open val catalyst: CatalystTrackStateDTO?) : InfiniteScrollingDTO {
    /**
     * Carries no mileage figures, only the link and the tracking state.
     */
    data class GuestMileageDTO(
        val link: UrlButton, // ゲストログイン画面へのリンク
        override val catalyst: CatalystTrackStateDTO?
    ) : MileageWrapperDTO(catalyst)

    /**
     * Derived texts here, and in the nested classes, are computed eagerly at construction with
     * "%,d", which groups digits by the default locale (pendingMiles 12345 gives "12,345"). In
     * NextYearState, mileGraphRate 75 gives 0.75f, dividing by 100f to avoid integer division, and
     * null gives 0f; milesToReachNextStage 1500 gives "1,500マイル", and null gives an empty string.
     * nextStageSupplementText is empty when nextStage is null. In AcquireMileCondition, isAchieved
     * is true only when status is exactly "achieved".
     */
    data class MileageDTO(
        @Json(name = "user_name") val userName: String?, // ユーザーの名前
        @Json(name = "total_miles") val totalMiles: TotalMiles, // 累計マイル詳細情報
        @Json(name = "pending_miles") private val pendingMiles: Int, // 仮マイル
        @Json(name = "mile_description") val mileDescription: String, // 仮マイルの注意
        @Json(name = "next_year_stage") val nextYearStage: NextYearState, // 次年度のステージ詳細情報
        @Json(name = "next_stage") val nextStage: NextStage?, // 次のステージ
        @Json(name = "last_year_stage") val lastYearStage: LastYearStage, // 前年度のステージ
        val links: List<UrlButton>?, // ボタン
        override val catalyst: CatalystTrackStateDTO?
    ) : MileageWrapperDTO(catalyst) {

        // MARK: 累計マイル情報
        data class TotalMiles(
            private val miles: Int, // 累計マイル
            val url: String, // マイル履歴URL
            val catalyst: CatalystTrackActionDTO? // Catalystイベントトラッキング情報
        ) : Serializable {

            /**
             * マイル表示数値（カンマ区切り）
             */
            val milesText = "%,d".format(miles)
        }

        // MARK: 前年度のステージ
        sealed class LastYearStage(open val term: String, open val mileAttention: String?) : Serializable {
            // ステージなし
            data class Counting(
                override val term: String,
                @Json(name = "counting_stage_subtext") val countingStageSubtext: String,
                @Json(name = "mile_attention") override val mileAttention: String
            ) : LastYearStage(term, mileAttention)

            // ステージあり
            data class Normal(
                override val term: String,
                @Json(name = "stage_info") val stageInfo: StageInfo,
                @Json(name = "mile_attention") override val mileAttention: String
            ) : LastYearStage(term, mileAttention) {

                /**
                 * constraintInfo is fixed at construction as a Receivable constraint whose button
                 * text is the coupon link's text, or an empty string when there is no link, and
                 * whose action is null.
                 */
                data class StageInfo(
                    val stage: String, // ステージ名
                    @Json(name = "stage_color") val stageColor: String, // ステージカラー
                    @Json(name = "total_miles_text") val totalMilesText: String, // 累計マイルテキスト表示
                    @Json(name = "coupon_link") val couponLink: UrlButton? // マイルランク特典クーポンへのリンク
                ) : Serializable {
                    /**
                     * クーポン制約情報
                     */
                    val constraintInfo = CouponConstraintInfo(
                        CouponConstraintInfo.Type.Receivable,
                        null,
                        CouponConstraintInfo.ActionButton(
                            couponLink?.text ?: "", // リンクの表示文字列
                            null // リンクのアクション
                        )
                    )
                }
            }
        }

        // MARK: 次年度のステージ
        data class NextYearState(
            val title: String, // ステージ表示名
            val stage: String, // ステージ名
            @Json(name = "stage_color") val stageColor: String, // ステージカラー
            @Json(name = "supplement_text") val supplementText: List<DecoratableTextDTO.Rich>?, // 補足文字列
            @Json(name = "mile_graph_rate") private val mileGraphRate: Int?, // 進捗率
            @Json(name = "miles_to_reach_next_stage") val milesToReachNextStage: Int?, // 次のステージに必要なマイル
        ) : Serializable {

            /**
             * 補足文字列（nonnul）
             */
            val nonNullSupplementText = supplementText ?: listOf()

            /**
             * 次のステージに必要なマイルのテキスト
             */
            val milesToReachNextStageText = milesToReachNextStage?.run { "%,d".format(this) + "マイル" } ?: ""

            /**
             * 達成率
             */
            val mileGraphRateFloatValue =
                mileGraphRate?.run { this / 100f } ?: 0f
        }

        // MARK: 次のステージ状態
        data class NextStage(
            @Json(name = "supplement_text") val supplementText: List<DecoratableTextDTO.Rich>,
            @Json(name = "next_stage_color") val nextStageColor: String,
            @Json(name = "acquire_miles") val acquireMileConditions: List<AcquireMileCondition>
        ) : Serializable {

            // MARK: マイル取得条件
            data class AcquireMileCondition(val supplement: KeyValueDTO, private val status: String) : Serializable {

                /**
                 * 達成済みか（APIから値を受け取った際にboolean値を生成）
                 */
                val isAchieved = status == "achieved"
            }
        }

        /**
         * 仮マイルのテキスト
         */
        val pendingMilesText = "%,d".format(pendingMiles)

        /**
         * 次のステージの補足説明
         */
        val nextStageSupplementText = nextStage?.supplementText ?: listOf()
    }

    /**
     * Is true for every variant, including the guest one.
     */
    override val hasContents = true

    /**
     * Starts false and is the sole backing value read by isLastPage.
     */
    private var lastPage = false

    /**
     * Exposes lastPage read-only, so it can be changed only from inside this class.
     */
    override val isLastPage: Boolean
        get() = lastPage
}
