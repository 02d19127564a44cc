package jp.miratia.dto.exercise

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO

/**
 * エクササイズの情報を保持するDTOクラス
 */
data class ExerciseDTO(val id: Int,
                  @Json(name = "summary_image") val summaryImage: ImageDTO,
                  @Json(name = "detail_image") val detailImage: ImageDTO,
                  val title: String,
                  val introduction: String,
                  @Json(name = "required_time_text") val requiredTimeText: String,
                  @Json(name = "is_done") val isDone: Boolean,
                  val credit: String?
                  ) : Serializable
