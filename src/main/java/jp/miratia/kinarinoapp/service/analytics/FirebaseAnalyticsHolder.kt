/*
 * Sends Firebase Analytics events and sets the user ID shared by Analytics and Crashlytics, from
 * one process-wide object. initialize must run first, because both SDK handles are lateinit and
 * any other call before it throws. logEvent passes a DTO's own event name and map straight
 * through. logEventParams builds the event name and key map by hand for each parameter DTO
 * subtype. Both end in sendLog, which writes the pairs to AppLog and then hands the map, converted
 * to a Bundle, to Firebase.
 */
package jp.miratia.kinarinoapp.service.analytics

import android.content.Context
import app.binding.visibility.mapToBundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.repository.user.UserPreferenceAccessor
import app.logging.AppLog
import app.prefs2.SharedPreferencesProvider
import user.UserRepository

object FirebaseAnalyticsHolder {
  private lateinit var firebaseAnalytics: FirebaseAnalytics
  private lateinit var firebaseCrashlytics: FirebaseCrashlytics
  
  /**
   * Built on first use, and only logSessionEvent reads it, so the repository and its preference
   * accessor are created there.
   */
  private val userRepository: UserRepository by lazy { UserRepository(UserPreferenceAccessor()) }
  
  private fun sendLog(eventName: String, map: Map<String, Any?>) {
    // Each pair is logged on its own line as key: value, e.g. item_id 5 and price 100 give
    // "item_id: 5" and "price: 100" on separate lines.
    AppLog.log("event: " + eventName + " bundle:" + map.keys.joinToString("\n") { key -> "$key: ${map.get(key)}" })
    firebaseAnalytics.logEvent(eventName, map.mapToBundle())
  }
  
  fun clearCrashlyticsLog() {
    // Overwrites only the Crashlytics user ID set by logSessionEvent; the Analytics user ID stays
    // as it was.
    firebaseCrashlytics.setUserId("")
  }
  
  /**
   * Must be called before any other member, because the two lateinit handles are assigned only
   * here.
   */
  fun initialize(context: Context) {
    firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseCrashlytics = FirebaseCrashlytics.getInstance()
  }
  
  fun logEvent(dto: FirebaseAnalyticsDTO) {
    sendLog(dto.getEvent(), dto.toMap())
  }

  fun logEventParams(dto: FirebaseAnalyticsParamsDTO) {
    val map = mutableMapOf<String, Any?>()
    // The when is used as a value with no else branch, so every subtype of
    // FirebaseAnalyticsParamsDTO needs a branch here; a branch that hits return ends the whole
    // function and no event is sent.
    val eventName = when (dto) {
      is FirebaseAnalyticsParamsDTO.BookmarkItemSkuParamsDTO -> {
        // The wishlist and cart branches send the same seven keys, with the price copied into
        // value; only the event name differs.
        map.put("item_id", dto.id)
        map.put("item_name", dto.itemName)
        map.put("item_brand", dto.itemBrandName)
        map.put("item_category", dto.itemCategory1Name)
        map.put("price", dto.price)
        map.put("value", dto.price)
        map.put("currency", dto.currency)
        "add_to_wishlist"
      }
      is FirebaseAnalyticsParamsDTO.AddCartItemParamsDTO -> {
        map.put("item_id", dto.id)
        map.put("item_name", dto.itemName)
        map.put("item_brand", dto.itemBrandName)
        map.put("item_category", dto.itemCategory1Name)
        map.put("price", dto.price)
        map.put("value", dto.price)
        map.put("currency", dto.currency)
        "add_to_cart"
      }
      is FirebaseAnalyticsParamsDTO.BeginToOrderParamsDTO -> {
        map.put("currency", dto.currency)
        map.put("value", dto.total)
        "begin_checkout"
      }
      is FirebaseAnalyticsParamsDTO.CompleteOrderParamsDTO -> {
        map.put("currency", dto.currency)
        map.put("value", dto.total)
        // Postage goes out as shipping and the order number as transaction_id.
        map.put("shipping", dto.postage)
        map.put("transaction_id", dto.number)
        "purchase"
      }
      is FirebaseAnalyticsParamsDTO.SelectContentParamsDTO -> {
        // No event is sent when analyticsParameters is null, even if the id and names are set.
        if (dto.analyticsParameters == null) return
        dto.id?.let { map.put("item_id", it.toInt()) }
        map.put("content_type", dto.contentType)
        map.put("item_name", dto.itemName)
        
        dto.previousId?.let { map.put("previous_item_id", it.toInt()) }
        map.put("previous_content_type", dto.previousContentType)
        map.put("previous_item_name", dto.previousItemName)
        
        // These pairs are written last and converted with toString, so a key such as item_name
        // inside analyticsParameters replaces the value set above.
        dto.analyticsParameters?.forEach { (key, value) -> map.put(key, value.toString()) }
        
        "select_content"
      }
      
      is FirebaseAnalyticsParamsDTO.ViewItemParamsDTO -> {
        // A missing mallItemDTO drops the event; the brand and category keys below are added only
        // when their titles exist, so the event carries five to ten keys.
        val itemDTO = dto.mallItemDTO ?: return
        map.put("item_id", itemDTO.id.toString())
        map.put("content_type", dto.trackState)
        // The content group is a fixed label here, while the view_content branches take
        // dto.pageGroup.
        map.put("content_group", "アイテム詳細")
        map.put("item_name", itemDTO.name)
        map.put("store_name", itemDTO.storeName)
        dto.specCollection?.brand?.title?.let { map.put("item_brand", it) }
        dto.specCollection?.brandLine?.title?.let { map.put("item_brand_line", it) }
        dto.specCollection?.cat1?.title?.let { map.put("item_category1", it) }
        dto.specCollection?.cat2?.title?.let { map.put("item_category2", it) }
        dto.specCollection?.cat3?.title?.let { map.put("item_category3", it) }
        
        "view_item"
      }
      is FirebaseAnalyticsParamsDTO.ViewPressParamsDTO -> {
        val itemDTO = dto.pressDTO ?: return
        // content_id comes from dto.id here, while the magazine branches take it from the nested
        // item's id.
        map.put("content_id", dto.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        map.put("content_group_detail", itemDTO.type.name)
        map.put("content_name", itemDTO.title)
        map.put("curator", itemDTO.userName)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.ViewSalonPressParamsDTO -> {
        val itemDTO = dto.pressDTO ?: return
        map.put("content_id", dto.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        map.put("content_group_detail", itemDTO.type.name)
        map.put("content_name", itemDTO.title)
        map.put("curator", itemDTO.userName)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.ViewMagazineParamsDTO -> {
        val itemDTO = dto.magazineListItemDTO ?: return
        // Unlike the press branches, the ID is read from the magazine list item itself.
        map.put("content_id", itemDTO.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        map.put("content_name", itemDTO.title)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.ViewSalonMagazineParamsDTO -> {
        val itemDTO = dto.magazineListItemDTO ?: return
        map.put("content_id", itemDTO.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        map.put("content_name", itemDTO.title)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.ViewMovieContentParamsDTO -> {
        val itemDTO = dto.movieContentListItemDTO ?: return
        map.put("content_id", dto.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        map.put("content_name", itemDTO.title)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.ViewSalonParamsDTO -> {
        val itemDTO = dto.salonDTO ?: return
        map.put("content_id", dto.id.toString())
        map.put("content_type", dto.trackState)
        map.put("content_group", dto.pageGroup)
        // The content name is the nested salon's title.
        map.put("content_name", itemDTO.salon.title)
        
        "view_content"
      }
      is FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO -> {
        
        map.put("content_id", dto.id.toString())
        map.put("content_type", dto.contentType)
        map.put("content_group", dto.contentGroup)
        // 値がある場合のみ
        dto.contentGroupDetail?.let { map.put("content_group_detail", it) }
        map.put("content_name", dto.contentName)
        // 値がある場合のみ
        dto.creator?.let { map.put("creator", it) }
        
        "add_to_bookmark"
      }
    }
    
    // Every branch that did not return ends here with its event name and collected map.
    sendLog(eventName, map)
  }

  /**
   * AnalyticsとCrashlyticsにユーザーIDを設定する
   */
  fun logSessionEvent() {
    // The ID joins the repository user ID and the stored preference user ID with an underscore,
    // e.g. 42 and abc give "42_abc"; the same string is then set for Crashlytics.
    firebaseAnalytics.setUserId("${userRepository.getUserId()}_${SharedPreferencesProvider.userSharedPreferences.userId}")
    firebaseCrashlytics.setUserId("${userRepository.getUserId()}_${SharedPreferencesProvider.userSharedPreferences.userId}")
  }
}
