package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.readings.CategoryDTO

class PressDetailDTO {

    sealed class FooterContent {
        abstract val title: String
        open fun isContentsEmpty(): Boolean = false

        /**
         * Reports empty so callers treat an unrecognised footer like one with no contents.
         */
        object Undefined : FooterContent() {
            override val title: String = ""

            override fun isContentsEmpty(): Boolean = true
        }

        data class Categories(
            override val title: String,
            val contents: List<CategoryDTO>
        ) : FooterContent() {

            override fun isContentsEmpty(): Boolean = contents.isEmpty()
        }

        /**
         * isContentsEmpty is not overridden, so this footer counts as non-empty even when contents
         * is empty.
         */
        data class AdQuestionnaires(
            override val title: String,
            val contents: List<Content>
        ) : FooterContent() {

            sealed class Content {
                abstract val title: String

                @Suppress("CanBeParameter")
                data class Text(
                    override val title: String,
                    val required: Boolean,
                    val answer: String = "",
                ) : Content() {

                    /**
                     * Evaluated once at construction, so a new answer only counts after copy()
                     * builds a new instance. A whitespace-only answer fails a required question.
                     */
                    val isValid = !required || answer.isNotBlank()
                }

                @Suppress("CanBeParameter")
                data class SubmitButton(
                    override val title: String
                ) : Content()

                @Suppress("CanBeParameter")
                data class Select(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    val answer: Int? = null,
                ) : Content() {

                    /**
                     * Any non-null answer counts; its value is not checked against contents.
                     */
                    val isValid = !required || answer != null
                }

                @Suppress("CanBeParameter")
                data class Radio(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    val answer: Int? = null,
                ) : Content() {

                    val isValid = !required || answer != null
                }

                @Suppress("CanBeParameter")
                data class CheckBox(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    @Json(name = "choice_count") val choiceCount: Int?,
                    @Json(name = "is_choice_count_match") val isChoiceCountMatch: Boolean?,
                    val answers: List<Int>? = null,
                ) : Content() {

                    /**
                     * Computed once at construction like the other isValid values. An optional
                     * question left unanswered always passes, whatever choiceCount says.
                     */
                    val isValid: Boolean = run {
                        // A required question needs at least one answer.
                        if (required && answers.isNullOrEmpty()) return@run false

                        // A null isChoiceCountMatch falls to the else branch and so demands an
                        // exact count. For example, with choiceCount 2 and answers [1], the result
                        // is valid when this is false and invalid when it is true or null.
                        when (isChoiceCountMatch) {
                            // choiceCount is an upper bound on the number of answers.
                            false -> {
                                if (required && choiceCount != null) {
                                    return@run (answers?.size ?: 0) <= choiceCount
                                }
                                if (!required && choiceCount != null && answers?.isNotEmpty() == true) {
                                    return@run answers.size <= choiceCount
                                }
                                // No choiceCount means any non-empty count passes.
                                true
                            }
                            // Otherwise the number of answers must equal choiceCount.
                            else -> {
                                if (required && choiceCount != null) {
                                    return@run choiceCount == (answers?.size)
                                }
                                if (!required && choiceCount != null && answers?.isNotEmpty() == true) {
                                    return@run choiceCount == (answers.size)
                                }
                                true
                            }
                        }
                    }
                }

                object Undefined : Content() {

                    override val title: String = ""
                }
            }
        }

        data class AdRelatedLinks(
            override val title: String,
            val contents: List<AdRelatedLink>
        ) : FooterContent() {
            override fun isContentsEmpty(): Boolean = contents.isEmpty()
        }
    }
}
