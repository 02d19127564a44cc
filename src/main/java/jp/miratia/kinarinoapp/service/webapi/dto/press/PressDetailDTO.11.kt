package jp.miratia.kinarinoapp.service.webapi.dto.press

import androidx.annotation.Keep
import com.squareup.moshi.Json
import jp.miratia.dto.press.QuestionnaireAnswerRequestBodyDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.annotations.SerializedName

class PressDetailDTO {

    /**
     * Each subtype reports isContentsEmpty: the lists in Tags and AdQuestionnaires decide it,
     * Undefined is always empty and Writer never is.
     */
    sealed class FooterContent {

        /**
         * Fallback with an empty title that always reports empty contents.
         */
        object Undefined : FooterContent() {
            override val title: String = ""
            override val isContentsEmpty: Boolean = true
        }

        @Keep
        data class Tags(
            override val title: String,
            val contents: List<TagsContent>,
        ) : FooterContent() {

            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()

            @Keep
            data class TagsContent(
                val type: TagsContentType,
                val title: String,
                val contents: List<QueryContent>,
            )

            @Keep
            data class QueryContent(
                val query: String,
                @Json(name = "tag_title") val tagTitle: String,
                @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?,
            )

            @Keep
            enum class TagsContentType {
                @Json(name = "keywords")
                @SerializedName("keywords")
                KeyWords,

                @Json(name = "brands")
                @SerializedName("brands")
                Brands,
            }
        }

        @Keep
        data class Writer(
            override val title: String,
        ) : FooterContent() {
            /**
             * Always reports contents, since it has no list to check.
             */
            override val isContentsEmpty: Boolean = false
        }

        @Keep
        data class AdQuestionnaires(
            override val title: String,
            val contents: List<Content>,
            val message: String = "",
            @Json(name = "is_scrolled_after_answered") val isScrolledAfterAnswered: Boolean = false,
        ) : FooterContent() {

            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
            /**
             * Evaluated once when the instance is built, so it reflects the answers in contents at
             * that time; an instance made later reflects its own contents.
             */
            val submitButtonBackgroundResourceId: Int =
                if (isValidQuestionnaireAnswer()) {
                    R.drawable.filled_black_background
                } else {
                    R.drawable.filled_gray_background
                }

            /**
             * アンケートの回答のリクエストボディパラメータ
             */
            val answerRequestBodyParam: RequestBody = MoshiHolder.moshi
                .adapter(QuestionnaireAnswerRequestBodyDTO::class.java)
                .toJson(QuestionnaireAnswerRequestBodyDTO(answerParam = getAnswerParam()))
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            /**
             * アンケートの回答のパラメータ
             */
            private fun getAnswerParam(): List<Any> {
                // Unanswered radio and select forms send "" and an unanswered checkbox sends an
                // empty list, so those forms still add an entry; submit buttons and undefined
                // items add nothing.
                return contents.mapNotNull {
                    when (it) {
                        is Content.Radio -> it.answer ?: ""
                        is Content.Select -> it.answer ?: ""
                        is Content.CheckBox -> it.answers ?: emptyList<Any>()
                        is Content.Text -> it.answer
                        is Content.SubmitButton,
                        is Content.Undefined,
                        -> null
                    }
                }
            }

            /**
             * コンテンツがフォームの場合、アンケートが正しく回答されたかどうかを返す
             */
            fun isValidQuestionnaireAnswer(): Boolean {
                // all() on an empty list is true, so contents with no answerable forms (for
                // example only a submit button) count as valid and get the black button.
                return contents
                    // 回答したかどうかが必要なフォームのみを取得
                    .mapNotNull {
                        when (it) {
                            is Content.Radio -> it.isValid
                            is Content.Select -> it.isValid
                            is Content.CheckBox -> it.isValid
                            is Content.Text -> it.isValid
                            is Content.SubmitButton,
                            is Content.Undefined,
                            -> null
                        }
                    }
                    // 全て有効な回答かどうか
                    .all { isValid -> isValid }
            }
        }
    }
}
