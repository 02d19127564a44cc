/*
 * Request body sending questionnaire answers as an untyped list of any values.
 */
package jp.miratia.dto.press

data class QuestionnaireAnswerRequestBodyDTO(
    val answer: List<Any>
)
