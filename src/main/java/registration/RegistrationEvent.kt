/*
 * Lists the events the registration flow can raise: entry of mail address, password and
 * confirmation password, the mail magazine flag, submit, cancel, back and retry, plus a wrapper
 * that carries a Navigation. Events with data are data classes compared by value, and the rest are
 * singleton objects.
 */
package registration

import app.navigation.Navigation

sealed class RegistrationEvent {

    /**
     * メールアドレスの入力イベント
     */
    data class EnterMailAddress(val mailAddress: String) : RegistrationEvent()

    /**
     * パスワードの入力
     */
    data class EnterPassword(val password: String) : RegistrationEvent()

    /**
     * 確認用パスワードの入力
     */
    data class EnterConfirmPassword(val confirmPassword: String) : RegistrationEvent()

    /**
     * 広報配信のフラグ切り替え
     */
    data class SwitchMailMagazineAvailable(val isAvailable: Boolean) : RegistrationEvent()

    /**
     * 登録イベント
     */
    object SubmitRegistration : RegistrationEvent()

    /**
     * 登録取り消しイベント
     */
    object CancelRegistration: RegistrationEvent()

    /**
     * 戻りたいやつ
     */
    object GoBack: RegistrationEvent()

    /**
     * 再挑戦
     */
    object Retry: RegistrationEvent()

    /**
     * 遷移命令
     */
    data class NavigateEvent(val navigation: Navigation) : RegistrationEvent()
}
