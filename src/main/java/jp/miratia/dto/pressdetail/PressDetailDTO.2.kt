package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json

class PressDetailDTO {
    /**
     * 目次
     */
    @Json(name = "table_of_contents")
    val tableOfContents: List<String>? = null

    /**
     * 記事本体
     */
    val article: Article = Article()

    class Article {
        /**
         * 記事タイトル
         */
        val title: String = ""

        /**
         * サムネイルURL
         */
        val url: String = ""

        /**
         * 記事本文
         */
        val text: String = ""

        /**
         * サブフッタータイトル
         */
        val subTitle: String? = null

        /**
         * サブフッター文
         */
        @Json(name = "sub_text")
        val subText: String? = null
    }


    /**
     * フッター部分
     */
    val footer: FooterContent = FooterContent.Undefined

    sealed class FooterContent {
        abstract val title: String
        abstract val isContentsEmpty: Boolean
        object Undefined: FooterContent() {
            override val title = ""
            override val isContentsEmpty = true
        }

        data class AdBanners(
            override val title: String,
            val contents: List<AdBanner>
        ): FooterContent() {
            override val isContentsEmpty get() = contents.isEmpty()
        }

        data class AdQuestionnaires(
            override val title: String,
            val contents: List<Content>,
            val message: String = "",
            @Json(name = "is_scrolled_after_answered")
            val isScrolledAfterAnswered: Boolean = false
        ): FooterContent() {
            /**
             * True when no input reports false: an empty list passes, and a submit button or
             * undefined entry maps to null, which never counts as false. The first map keeps the
             * size of contents, so its emptiness check equals contents.isEmpty().
             */
            val isValidQuestionnaireAnswer: Boolean get() = contents.map {
                when(it) {
                    is Content.Radio -> it.isValid
                    is Content.Select -> it.isValid
                    is Content.CheckBox -> it.isValid
                    is Content.Text -> it.isValid
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.isEmpty() || !contents.map {
                when(it) {
                    is Content.Radio -> it.isValid
                    is Content.Select -> it.isValid
                    is Content.CheckBox -> it.isValid
                    is Content.Text -> it.isValid
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.contains(false)

            /**
             * Stored once when the object is built, so it does not follow validity checked
             * afterwards.
             */
            val submitButtonBackgroundResourceId = if(isValidQuestionnaireAnswer) R.drawable.filled_black_background else R.drawable.filled_gray_background

            override val isContentsEmpty get() = contents.isEmpty()

            data class Choice(
                val title: String,
                val value: Int
            )

            /**
             * A null radio or select answer becomes "", and a null checkbox answer becomes an
             * empty list. A null text answer, submit buttons and undefined entries are dropped, so
             * positions can differ from contents. For example, [Radio(2), SubmitButton,
             * Text(null)] gives [2].
             */
            val answerParam get(): List<Any?> = contents.map {
                when(it) {
                    is Content.Radio -> it.answer as Any? ?: ""
                    is Content.Select -> it.answer as Any? ?: ""
                    is Content.CheckBox -> it.answers as Any? ?: emptyList<Int>()
                    is Content.Text -> it.answer as Any?
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.filterNotNull()
        }
    }
}
