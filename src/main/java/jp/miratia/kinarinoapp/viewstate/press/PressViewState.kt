/*
 * Holds the immutable screen state for one press entry, built from a list item, a detail response
 * or both, plus loading, bookmark and mall item data. Title, label title and web URL prefer the
 * list item, fall back to the detail's press, and end at an empty string. Questionnaire updates
 * never mutate anything: each returns a copy whose footer list has its first AdQuestionnaires
 * entry replaced, by way of updateQuestionnaireContent and updateFooterQuestionnaire. Derived
 * values live in the class body, so every copy recomputes them and equals ignores them.
 */
package jp.miratia.kinarinoapp.viewstate.press

import androidx.annotation.DrawableRes
import formatting.TitleFormatter
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailDTO.FooterContent
import jp.miratia.dto.pressdetail.PressDetailDTO.FooterContent.AdQuestionnaires
import jp.miratia.dto.pressdetail.PressDetailDTO.FooterContent.AdQuestionnaires.Content
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

data class PressViewState(
    val listItemDTO: PressDTO?,
    val bookmarkViewState: BookmarkViewState?,
    val detailDTO: PressDetailDTO? = null,
    val itemsDTO: PressDetailMallItemsDTO? = null,
    val isLoaded: Boolean = false,
    val isItemsLoaded: Boolean = false,
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val bookmarkViewStateChanges: List<BookmarkEvent> = emptyList(),
    val loadedObreLixIds: List<String> = emptyList(),
) {

    data class LoadingViewState(
        val isLoading: Boolean = false,
        val isItemsLoading: Boolean = false,
        val isError: Boolean = false,
        val title: String = "通信に失敗しました",
    )

    val isLoading = loadingViewState.isLoading
    val isItemsLoading = loadingViewState.isItemsLoading
    /**
     * Example: a list item titled A wins over a detail press titled B; with only the detail, B is
     * used; with neither, the title is empty.
     */
    val title = listItemDTO?.title ?: detailDTO?.press?.title ?: ""
    val labelTitle = listItemDTO?.labelTitle ?: detailDTO?.press?.labelTitle ?: ""
    val webUrl = listItemDTO?.webUrl ?: detailDTO?.press?.webUrl ?: ""

    /**
     * True once either the list item or the detail is present; a state built with both null stays
     * unavailable.
     */
    private val hasData = listItemDTO != null || detailDTO != null

    val press: PressDTO? = listItemDTO ?: detailDTO?.press

    @DrawableRes
    fun getLoadingIconRes() = if (loadingViewState.isLoading) {
        R.drawable.animation_press_details_loading
    } else {
        R.drawable.mall_item_loading_default
    }

    /**
     * Built only from the list item, so a state holding just the detail gives null; id 42 with
     * title Spring gives 42_Spring.
     */
    val idTitle: String?
        get() = listItemDTO?.let { "${it.id}_${it.title}" }

    val fullTitle: String
        get() = TitleFormatter.format(title, labelTitle)

    val isAvailable: Boolean
        get() = hasData

    val footerContents = detailDTO?.footerContents
    /**
     * Null when there is no detail, no footer contents, or no AdQuestionnaires among them; the
     * first match is the one every update edits.
     */
    val adQuestionnaire = footerContents?.filterIsInstance<AdQuestionnaires>()?.firstOrNull()

    /**
     * Example: answers [1, 3] with value 3 become [1]; with value 2 they become [1, 3, 2]. An
     * index outside the contents, or one pointing at a non-checkbox content, leaves the answers
     * unchanged but still returns a new copy.
     */
    fun updateCheckboxAnswer(questionnaireContentIndex: Int, value: Int): PressViewState {
        return updateQuestionnaireContent { index, content ->
            if (index == questionnaireContentIndex && content is Content.CheckBox) {
                // Toggles the value in the existing answers, or starts a new answer list with it
                content.answers?.let { answers ->
                    val list = answers.toMutableList()
                    if (answers.contains(value)) {
                        list.remove(value)
                    } else {
                        list.add(value)
                    }
                    content.copy(answers = list)
                } ?: content.copy(answers = listOf(value))
            } else {
                content
            }
        }
    }

    fun updateRadioAnswer(questionnaireContentIndex: Int, value: Int): PressViewState {
        return updateQuestionnaireContent { index, content ->
            if (index == questionnaireContentIndex && content is Content.Radio) {
                content.copy(answer = value)
            } else {
                content
            }
        }
    }

    fun updateSelectAnswer(questionnaireContentIndex: Int, value: Int?): PressViewState {
        return updateQuestionnaireContent { index, content ->
            if (index == questionnaireContentIndex && content is Content.Select) {
                // A null value clears the selection.
                content.copy(answer = value)
            } else {
                content
            }
        }
    }

    fun updateTextAnswer(questionnaireContentIndex: Int, value: String): PressViewState {
        return updateQuestionnaireContent { index, content ->
            if (index == questionnaireContentIndex && content is Content.Text) {
                content.copy(answer = value)
            } else {
                content
            }
        }
    }

    /**
     * Flags the questionnaire as scrolled after answering, leaving its contents and message as
     * they are.
     */
    fun updateScrolledAfterAnswered(): PressViewState {
        return updateFooterQuestionnaire { footerContents, questionnaire, index ->
            footerContents.toMutableList().apply {
                set(index, questionnaire.copy(isScrolledAfterAnswered = true))
            }.let {
                copy(detailDTO = detailDTO?.copy(footerContents = it))
            }
        }
    }

    /**
     * Replaces only the message; answers and the scrolled flag are kept.
     */
    fun updateQuestionnaireMessage(message: String): PressViewState {
        return updateFooterQuestionnaire { footerContents, questionnaire, index ->
            footerContents.toMutableList().apply {
                set(index, questionnaire.copy(message = message))
            }.let {
                copy(detailDTO = detailDTO?.copy(footerContents = it))
            }
        }
    }

    // Applies the update to every content of the questionnaire, passing each content's index
    private fun updateQuestionnaireContent(
        update: (Int, Content) -> Content,
    ): PressViewState {
        return updateFooterQuestionnaire { footerContents, questionnaire, index ->
            val contents = questionnaire.contents.mapIndexed { i, content ->
                update(i, content)
            }

            footerContents.toMutableList().apply {
                set(index, questionnaire.copy(contents = contents))
            }.let {
                // detailDTO is non-null here, because a null detail leaves no footer contents and
                // the call returns early.
                copy(detailDTO = detailDTO?.copy(footerContents = it))
            }
        }
    }

    // Returns this state unchanged when there is no questionnaire in the footer contents
    private fun updateFooterQuestionnaire(
        update: (List<FooterContent>, AdQuestionnaires, Int) -> PressViewState,
    ): PressViewState {
        val q = footerContents ?: return this
        val r = adQuestionnaire ?: return this
        // Finds the position of the same element adQuestionnaire picked, so set(index, ...)
        // replaces it in place and the other footer entries keep their order.
        val i = q.indexOfFirst { it is AdQuestionnaires }
        if (i >= 0) return update(q, r, i) else return this
    }
}
