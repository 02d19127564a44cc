package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.readings.MoreButtonWithPageMenuDTO
import jp.miratia.kinarinoapp.service.webapi.dto.catalyst.ReadingWithCatalystTrackActionDTO

class PressDetailDTO {
    /**
     * フッターに表示されるコンテンツ
     * コンテンツが空の場合があるので、それはisContentsEmptyで判別
     * Undefined をコンテンツが空の場合として利用
     * */
    sealed class FooterContent{
        abstract val title:String

        /**
         * Only Readings and ReadingsMoreButton are judged by their list. Every other subtype
         * returns true here, including Undefined, which stands for a footer with no content.
         */
        open fun isContentsEmpty():Boolean{
            return when(this){
                is Readings -> contents.isEmpty()
                is ReadingsMoreButton -> contents.isEmpty()
                else -> true
            }
        }

        object Undefined:FooterContent(){
            override val title:String = ""
        }

        data class Readings(
            override val title:String,
            val contents:List<ReadingWithCatalystTrackActionDTO>
        ):FooterContent()

        data class ReadingsMoreButton(
            override val title:String,
            val contents:List<MoreButtonWithPageMenuDTO>
        ):FooterContent()

        class AdQuestionnaires(
            override val title:String,
            val contents:List<Content>
        ):FooterContent(){
            sealed class Content{
                abstract val title:String

                data class Radio(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    val answer: Int? = null
                ):Content(){
                    /**
                     * isValid is computed once, at construction. Use copy(answer = ...) to get a
                     * fresh value. As a body property, isValid is left out of equals and hashCode.
                     */
                    val isValid:Boolean = !required || answer != null
                }

                data class CheckBox(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    @Json(name = "choice_count")
                    val choiceCount: Int?,
                    // 選択個数は指定と無制限がある。
                    // 選択個数が指定かつ必須の場合は選択数が指定個と一致すればよい（is_choice_count_matchがfalseなら指定個以下）
                    // 選択個数が指定かつ任意の場合は未選択か、選択数が指定個と一致すればよい（is_choice_count_matchがfalseなら指定個以下）
                    // 選択個数が無制限かつ必須の場合はチェック数が１以上であれば良い
                    // 選択個数が無制限かつ任意の場合はチェックはいらない
                    @Json(name = "is_choice_count_match")
                    val isChoiceCountMatch: Boolean?,
                    val answers: List<Int>? = null
                ):Content(){
                    /**
                     * Branch order matters: a required box with nothing checked is rejected first,
                     * before any count rule. With isChoiceCountMatch false, the count is an upper
                     * bound. For example, with choiceCount 2 and answers [1], the box is valid.
                     * With isChoiceCountMatch null or true, the count must match exactly, so
                     * required, choiceCount 2 and answers [1] is invalid.
                     */
                    val isValid: Boolean = when {
                        required && (answers == null || answers.isEmpty()) -> {
                            false
                        }
                        isChoiceCountMatch == false ->{
                            val isValidChoiceCount = when {
                                // The first branch has already ruled out null or empty answers
                                // here, so the size is at least 1.
                                required && choiceCount != null -> {
                                    choiceCount >= (answers?.size ?: 0)
                                }
                                else -> {
                                    // 選択個数が指定の場合に、選択個数が0以上かつ選択数が指定数と等しいもしくは未満であること
                                    choiceCount == null || 0 >= (answers?.size ?: 0) || choiceCount >= (answers?.size ?: 0)
                                }
                            }
                            when {
                                !isValidChoiceCount -> {
                                    false
                                }
                                else -> {
                                    true
                                }
                            }
                        }
                        // Exact match only. The answers cannot be null at this point, because the
                        // first branch has already excluded that case.
                        required && choiceCount != null -> {
                            choiceCount == answers?.size
                        }
                        // 選択個数未指定
                        choiceCount == null -> {
                            true
                        }
                        // 入力必須ではなく、選択個数が指定で未選択
                        answers == null || answers!!.isEmpty() -> {
                            true
                        }
                        else -> {
                            choiceCount == answers!!.size
                        }
                    }
                }

                data class Select(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    val answer: Int? = null
                ):Content(){
                    val isValid:Boolean = !required || answer != null
                }

                data class Text(
                    override val title:String,
                    val required: Boolean,
                    val answer: String = ""
                ):Content(){
                    /**
                     * A required answer that holds only whitespace is invalid.
                     */
                    val isValid:Boolean = !required || answer.isNotBlank()
                }

                data class SubmitButton(
                    override val title: String
                ):Content()

                object Undefined:Content(){
                    override val title:String = ""
                }
            }

            data class Choice(
                val title:String,
                val value:Int
            )
        }

    }
}
