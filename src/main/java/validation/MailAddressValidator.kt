/*
 * Checks an address against one regex and returns an error message, or "" when it matches.
 */
package validation

/**
 * メールアドレスのバリデーション
 */
object MailAddressValidator {
    private val MAIL_PATTERN = """\A([a-zA-Z0-9+_\-./])*@(?:[a-zA-Z0-9\-]+\.)+[a-z]{2,6}\z""".toRegex()

    /**
     * @param mailAddress メールアドレス
     * @return エラーメッセージ（エラーがない場合は""）
     */
    fun validateMailAddress(mailAddress: String): String {
        return when {
            !mailAddress.matches(MAIL_PATTERN) -> "不正なフォーマットです"
            else -> ""
        }
    }

}
