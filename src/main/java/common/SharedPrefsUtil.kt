package common

import android.content.SharedPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Reads and writes preference values kept as JSON under a PreferenceKeys entry, decoded as the
 * key's declared type.
 */
object SharedPrefsUtil {
    operator fun get(preferences: SharedPreferences, key: PreferenceKeys): Any? =
        preferences.getString(key.key, null)?.let { MoshiHolder.moshi.adapter<Any>(key.type).fromJson(it) }

    fun put(preferences: SharedPreferences, key: PreferenceKeys, value: Any?) {
        preferences.edit().putString(key.key, MoshiHolder.moshi.adapter<Any>(key.type).toJson(value)).apply()
    }

    /**
     * Writes with commit() when subscribed; a failed write reaches the subscriber as an error.
     */
    fun saveOnSubscribe(preferences: SharedPreferences, key: String, value: String): Observable<Unit> =
        commitOnSubscribe { preferences.edit().putString(key, value) }
}

/**
 * The value stored as JSON under the key, or null when none is stored.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> SharedPreferences.getObject(key: PreferenceKeys): T? =
    getString(key.key, null)?.let { MoshiHolder.moshi.adapter<T>(typeOf<T>().javaType).fromJson(it) }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> SharedPreferences.putObservable(key: PreferenceKeys, value: T): Observable<Unit> =
    commitOnSubscribe { edit().putString(key.key, MoshiHolder.moshi.adapter<T>(typeOf<T>().javaType).toJson(value)) }

/**
 * Saves a plain value (String, Long, Int or Boolean) under the key when subscribed.
 */
fun SharedPreferences.putObservable(key: String, value: Any): Observable<Unit> = commitOnSubscribe {
    val editor = edit()
    when (value) {
        is Long -> editor.putLong(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        else -> editor.putString(key, value.toString())
    }
}

/**
 * Emits each time the value under the key changes, until disposed.
 */
fun SharedPreferences.observeString(key: String): Observable<Unit> = Observable.create { emitter ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) emitter.onNext(Unit)
    }
    registerOnSharedPreferenceChangeListener(listener)
    emitter.setCancellable { unregisterOnSharedPreferenceChangeListener(listener) }
}

fun <T : Any> Observable<T>.withSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.withRetry(): Observable<T> = retry(RETRY_COUNT)

const val RETRY_COUNT = 3L

fun commitOnSubscribe(edit: () -> SharedPreferences.Editor): Observable<Unit> = Observable.create { emitter ->
    if (edit().commit()) {
        emitter.onNext(Unit)
    } else {
        emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
    }
}
