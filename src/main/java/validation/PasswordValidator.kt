/*
 * Accepts passwords of 8–20 characters containing at least one digit and one ASCII letter,
 * returning an error message or "". The same limits feed the resource-based rule text and
 * isTooLong.
 */
package validation

import android.content.Context
import jp.miratia.kinarinoapp.R

/**
 * パスワードのバリデーション
 */
object PasswordValidator {
    private const val MIN_LENGTH = 8
    private const val MAX_LENGTH = 20
    /**
     * Two lookaheads at one position, found anywhere by contains(): "abcd1234" passes, "abcdefgh"
     * fails.
     */
    private val PASSWORD_PATTERN = "(?=.*\\d)(?=.*[a-zA-Z])".toRegex()

    /**
     * @param password パスワード
     * @return ルールに合致すればtrue
     */
    private fun matchesRules(password: String): Boolean {
        return when {
            // Bounds are inclusive: length 7 fails, 8 and 20 pass, 21 fails.
            password.length < MIN_LENGTH -> false
            password.length > MAX_LENGTH -> false
            !password.contains(PASSWORD_PATTERN) -> false
            else -> true
        }
    }

    /**
     * @param password パスワード
     * @return エラーメッセージ（エラーがない場合は""）
     */
    fun validatePassword(password: String): String {
        return when {
            !matchesRules(password) -> "英数字を組み合わせ${MIN_LENGTH}–${MAX_LENGTH}文字で入力してください"
            else -> ""
        }
    }

    fun getPasswordRuleMessage(context: Context): String {
        // Fills the password_rule string with the limits 8 and 20 as format arguments.
        return context.getString(R.string.password_rule, MIN_LENGTH, MAX_LENGTH)
    }

    fun isTooLong(password: String): Boolean {
        return password.length > MAX_LENGTH
    }
}
