package jp.miratia.component.developertool

/**
 * 開発者ツール画面の入力パラメタ
 *
 * @property hostName 入力されたホスト名
 */
data class DeveloperToolParameter(
        val hostName: String?)
