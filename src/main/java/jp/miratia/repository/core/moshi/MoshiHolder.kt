/*
 * Builds one shared Moshi on first access, placing the Calendar and RecommendItemsDTO adapters
 * ahead of reflection-based Kotlin support.
 */
package jp.miratia.repository.core.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshiのインスタンスと共通設定を保持するシングルトン組成オブジェクト。
 * 遅延初期化（Lazy）で実際のインスタンス生成を抑制する。
 */
object MoshiHolder {

    /**
     * 遅延初期化されたMoshiインスタンス。
     */
    private val moshiLazy: Lazy<Moshi> = lazy {
        // Factories added with add are consulted before Moshi's built-ins and the addLast one
        // after them, so the custom adapters win for their exact types; lazy is synchronized by
        // default, so concurrent first reads share one instance.
        Moshi
            .Builder()
            .add(CalendarAdapter.factory)
            .add(RecommendItemsAdapter.factory)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * シングルトンなMoshiインスタンスを返す。
     * 初回アクセス時に生成され、以後は同じインスタンスを再利用する。
     *
     * @return Moshiインスタンス
     */
    val moshi: Moshi
        get() = moshiLazy.value
}
