/*
 * Carries a chosen filter condition between screens as Intent extras. toIntent writes three extras
 * under fixed keys and fromIntent reads them back, so the key strings in the two methods must stay
 * identical.
 */
package jp.miratia.kinarinoapp.view.renvelia

import android.content.Intent
import android.os.Build
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery

/**
 * [RenveLiaActivity]の結果を表すデータクラス。
 *
 * @param conditionTitle 条件のタイトル。
 * @param conditionQuery 絞り込みに使うクエリ。
 * @param actionPage 分析用のアクションページ。
 */
data class RenveLiaActivityResult(
    val conditionTitle: String,
    val conditionQuery: ItemSearchConditionQuery,
    val actionPage: String,
) {
    companion object {
        /**
         * The title and action page fall back to empty strings when missing. A missing query makes
         * the !! throw a NullPointerException.
         */
        fun fromIntent(intent: Intent) =
            RenveLiaActivityResult(
                conditionTitle = intent.getStringExtra("keyConditionTitle").orEmpty(),
                conditionQuery =
                    (
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 onward, the typed overload is used. Older versions use
                            // the untyped call with a nullable cast.
                            intent.getSerializableExtra("keyConditionQuery", ItemSearchConditionQuery::class.java)
                        } else {
                            intent.getSerializableExtra("keyConditionQuery") as ItemSearchConditionQuery?
                        }
                    )!!,
                actionPage = intent.getStringExtra("keyActionPage").orEmpty(),
            )
    }

    /**
     * 引数付きの [Intent] を生成する
     *
     * @return このクラスから生成された [Intent] インスタンス。
     */
    fun toIntent(): Intent =
        Intent().also {
            it.putExtra("keyConditionTitle", conditionTitle)
            // The query is stored as a Serializable extra, which matches the getSerializableExtra
            // reads in fromIntent.
            it.putExtra("keyConditionQuery", conditionQuery)
            it.putExtra("keyActionPage", actionPage)
        }
}
