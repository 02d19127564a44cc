/*
 * Returns a mismatch message when the two strings differ, otherwise "".
 */
package validation

object PasswordMatchValidator {
    fun validatePasswordMatch(password: String, confirmPassword: String): String {
        return when {
            password != confirmPassword -> "パスワードが一致しません"
            else -> ""
        }
    }
}
