/*
 * Holds two independent boolean flags in a private SharedPreferences file named
 * "ItemDetailImagesGuide", one for the item detail images guide and one for the item images guide.
 * Both keys come from PreferenceKeys through the companion. Each flag reads false until it is set.
 */
package app.data

import android.content.Context
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

/**
 * 商品詳細画像ガイドの表示状態を永続化する薄いプリファレンス書き込み口。
 */
class ItemDetailImagesGuidePrefs(context: Context) {

  private val preferences = context.getSharedPreferences("ItemDetailImagesGuide", Context.MODE_PRIVATE)

  fun isItemDetailImagesGuideShown(): Boolean {
    return preferences.getBoolean(isShownItemDetailImagesGuideKey, false)
  }

  fun setItemDetailImagesGuideShown(shown: Boolean) {
    // apply writes to disk asynchronously, but the in-memory value changes at once, so a getter
    // called right afterwards on the same preferences returns the new flag.
    preferences.edit()
      .putBoolean(isShownItemDetailImagesGuideKey, shown).apply()
  }

  /** 商品画像ガイドの表示済みフラグ。 */
  fun isItemImagesGuideShown(): Boolean {
    return preferences.getBoolean(isShownItemImagesGuideKey, false)
  }

  fun setItemImagesGuideShown(shown: Boolean) {
    preferences.edit().putBoolean(isShownItemImagesGuideKey, shown).apply()
  }

  companion object {
    private val isShownItemDetailImagesGuideKey =
      PreferenceKeys.IsShownItemDetailImagesGuide.key

    private val isShownItemImagesGuideKey =
      PreferenceKeys.ShownItemImagesGuide.key
  }
}
