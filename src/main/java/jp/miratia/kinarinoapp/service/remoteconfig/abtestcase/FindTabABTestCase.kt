/*
 * Maps the Find tab test's Remote Config value to a pattern.
 */
package jp.miratia.kinarinoapp.service.remoteconfig.abtestcase

import jp.miratia.kinarinoapp.service.remoteconfig.FirebaseRemoteConfigHolder

/**
 * FindTabABTestCase
 * FindタブのA/Bテスト
 */
object FindTabABTestCase {
	enum class Pattern {
		Exist, // タブが存在する
		NotExist, // タブが存在しない
		Default // 上記以外
	}

	val testName = "find_tab_test"

	val abTestValue: String by lazy { FirebaseRemoteConfigHolder.getString2(testName) }

	/**
	 * This map is built eagerly on the object's first use, which forces abTestValue to be read at
	 * that moment. Values activated later do not change it.
	 */
	val params: Map<String, String> = mapOf(
		"ab_test_name" to testName,
		"ab_test_value" to abTestValue
	)

	/**
	 * The registered default "default" maps to Pattern.Default.
	 */
	val pattern: Pattern by lazy {
		when (abTestValue) {
			"exist" -> Pattern.Exist
			"not_exist" -> Pattern.NotExist
			else -> Pattern.Default
		}
	}
}
