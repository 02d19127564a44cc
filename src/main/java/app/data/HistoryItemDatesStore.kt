package app.data

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import preferences.getObject
import preferences.putObject

class HistoryItemDatesStore(context: Context?) {
  /**
   * With a null context this stays null, so every method below does nothing and loading returns an
   * empty list.
   */
  private val preferences = context?.getSharedPreferences("HistoryItemDates", Context.MODE_PRIVATE)

  /**
   * 保存済みの historyItemDates が旧キー名 "a", "b" を含む場合、
   * それぞれ "id", "datetime" に置き換えて保存し直す。
   */
  fun migrateStoredKeys() {
    // Comparing with false lets a null preferences fall through to the safe calls below, which
    // then do nothing.
    if (preferences?.contains(PreferenceKeys.HistoryItemDates.key) == false) return
    preferences?.getString(PreferenceKeys.HistoryItemDates.key, null)?.let {
      // This is plain text replacement, so every "a": or "b": in the stored JSON is renamed,
      // wherever it appears. For example, [{"a":1,"b":"x"}] becomes [{"id":1,"datetime":"x"}].
      if (!it.contains("\"a\":") && !it.contains("\"b\":")) return
      val newValue = it.replace("\"a\":", "\"id\":").replace("\"b\":", "\"datetime\":")
      preferences.edit()
        .putString(PreferenceKeys.HistoryItemDates.key, newValue).apply()
    }
  }

  @Suppress("TooGenericExceptionCaught")
  fun loadHistoryItemDates(): List<*> {
    return try {
      preferences?.getObject(PreferenceKeys.HistoryItemDates) as List<*>? ?: emptyList<Any?>()
    } catch (e: RuntimeException) {
      // The raw stored string ("[]" if missing) is recorded for diagnosis, and the exception is
      // rethrown so callers still see the failure.
      FirebaseCrashlytics.getInstance().recordException(
        RuntimeException("$e(historyItemDates): ${preferences?.getString(PreferenceKeys.HistoryItemDates.key, "[]") ?: "[]"}")
      )
      throw e
    }
  }

   fun saveHistoryItemDates(value: List<*>) {
    preferences?.putObject(PreferenceKeys.HistoryItemDates, value)
  }

  companion object
}
