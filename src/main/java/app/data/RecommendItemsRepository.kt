/*
 * Exposes the two guide flags from ItemDetailImagesGuidePrefs, and its mark methods only ever set
 * them to true. It also fetches IDs of related items for an item from Adobe Target.
 * fetchRecommendItems returns immediately, and the result arrives later through the callback as a
 * list of item IDs.
 */
package app.data

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import jp.miratia.dto.item.RecommendItemsDTO
import jp.miratia.repository.core.moshi.MoshiHolder

/**
 * 商品の関連レコメンド情報と、商品詳細/画像ガイドの表示状態を提供するリポジトリ。
 *
 * - 関連レコメンドは Adobe Target のリクエストを発行して商品IDリストとして解決する。
 * - 画像ガイドの表示状態は [ItemDetailImagesGuidePrefs] 経由で永続化する薄い読み書き口。
 *
 */
class RecommendItemsRepository(private val preferencesAccessor: ItemDetailImagesGuidePrefs) {

  fun markItemDetailImagesGuideShown() = preferencesAccessor.setItemDetailImagesGuideShown(true)

  fun markItemImagesGuideShown() = preferencesAccessor.setItemImagesGuideShown(true)

  /** 商品の関連レコメンドIDリストを取得する。 */
  fun fetchRecommendItems(itemId: Int, callback: (List<Int>) -> Unit) {
    // For example, itemId 42 gives the entity.id "miratia_item_42".
    val targetParameters = TargetParameters.Builder().parameters(
      mapOf(
        "entity.id" to String.format("miratia_item_%s", itemId)
      )
    ).build()
    // The request targets the location "k-mall-item-related-item", with an empty string as its
    // default content.
    val request = TargetRequest(
      "k-mall-item-related-item",
      targetParameters,
      "",
      object : AdobeCallbackWithError<String> {
        override fun call(content: String) {
          parseRecommendItemIds(content)
        }

        override fun fail(error: AdobeError) {
          // On a Target error the callback gets an empty list, the same result as when there are
          // no recommendations.
          callback.invoke(emptyList())
        }

        private fun parseRecommendItemIds(content: String) {
          // 解析に失敗した場合は空リストを返す
          val itemIds = try {
            val adapter = MoshiHolder.moshi
              .adapter(RecommendItemsDTO::class.java)
            val result = adapter.fromJson(content)
            // A JSON null body or a missing recommendItemIds field also yields an empty list.
            result?.recommendItemIds ?: emptyList()
          } catch (e: Exception) {
            // Any Exception, including malformed JSON, is turned into an empty list, so the
            // callback is still invoked.
            emptyList()
          }
          callback.invoke(itemIds)
        }
      }
    )
    val requests = arrayListOf(request)
    // The same parameters travel both on the request and as the parameters for the whole call.
    Target.retrieveLocationContent(requests, targetParameters)
  }

  fun isItemDetailImagesGuideShown(): Boolean = preferencesAccessor.isItemDetailImagesGuideShown()

  fun isItemImagesGuideShown(): Boolean = preferencesAccessor.isItemImagesGuideShown()

  companion object
}
