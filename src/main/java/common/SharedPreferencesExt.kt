package common

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import preferences.getObject
import preferences.putObject

/**
 * Commits one plain value (String, Long, Int, Boolean or Float) on subscription. Emits Unit once
 * the commit succeeded, or an IOException when it did not.
 */
fun SharedPreferences.putObservable(key: String, value: Any): Observable<Unit> = Observable.create { emitter ->
    val editor = edit()
    when (value) {
        is String -> editor.putString(key, value)
        is Long -> editor.putLong(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        else -> throw IllegalArgumentException("${value::class.java} can not be saved under $key")
    }
    if (editor.commit()) {
        emitter.onNext(Unit)
        emitter.onComplete()
    } else {
        emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
    }
}

/**
 * The same for a value kept as JSON under a key that carries its type.
 */
fun <T> SharedPreferences.putObservable(key: PreferenceKeys, value: T): Observable<Unit> = Observable.create { emitter ->
    val json = MoshiHolder.moshi.adapter<T>(key.type).toJson(value)
    if (edit().putString(key.key, json).commit()) {
        emitter.onNext(Unit)
        emitter.onComplete()
    } else {
        emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
    }
}

/**
 * Emits Unit each time the value under the key is written, from subscription until disposal.
 */
fun SharedPreferences.observeString(key: String): Observable<Unit> = Observable.create { emitter ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) emitter.onNext(Unit)
    }
    registerOnSharedPreferenceChangeListener(listener)
    emitter.setCancellable { unregisterOnSharedPreferenceChangeListener(listener) }
}

/**
 * A failed write is tried up to three more times, as the preference accessors do.
 */
fun <T : Any> Observable<T>.withRetry(): Observable<T> = retry(3)

/**
 * Static-style access to the JSON values of the app's preferences, for the holders that read a
 * list once and keep it.
 */
object SharedPrefsUtil {
    operator fun get(preferences: SharedPreferences, key: PreferenceKeys): Any? = preferences.getObject<Any>(key)

    fun put(preferences: SharedPreferences, key: PreferenceKeys, value: Any?) = preferences.putObject(key, value)

    fun saveOnSubscribe(preferences: SharedPreferences, key: String, value: String): Observable<Unit> =
        preferences.putObservable(key, value)
}
