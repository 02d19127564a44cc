/*
 * Builds the my-page settings list as Epoxy models, choosing rows from a nullable login flag
 * supplied as the controller's data. Each build reads the context and listener through weak
 * references and stops without adding anything if either has been cleared or the flag is null.
 * Rows are added in a fixed order: account caption, either logged-in or logged-out account rows,
 * shared settings rows, support, about, an optional recruitment row, a non-production debug
 * section, and a version footer. Every setting row gets a view state pairing a label with a
 * navigation target, plus the listener as its delegate for handling taps.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy

import android.content.Context
import android.provider.Settings
import com.airbnb.epoxy.AutoModel
import app.common2.WeakReferenceUtil
import environment.AppEnvironment
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.MypageSettingAppVersionBindingModel
import jp.miratia.kinarinoapp.MypageSettingElementBindingModel
import jp.miratia.kinarinoapp.view.mypage.MypageLinkListener
import navigation.NavigationTarget
import hosts.MainHost
import hosts.ShopHost
import app.mypage.MypageSettingViewState

/**
 * Holds the context and listener only weakly, so any rebuild after either is released produces an
 * empty list rather than keeping them alive.
 */
class MypageSettingEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<MypageLinkListener>
) : FilteringDuplicatesTypedEpoxyController<Boolean>() {

    @AutoModel
    lateinit var accountCaptionModel: CaptionListElementBindingModel

    @AutoModel
    lateinit var editUserInfoModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var editPasswordModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var editMailAddressModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var cardManagementModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var addressListModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var singUpModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var loginModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var mailMagazineModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var pushNotificationSettingsModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var horoscopeSettingsModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var textSizeSettingsModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var logoutModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var supportCaptionModel: CaptionListElementBindingModel

    @AutoModel
    lateinit var reviewModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var inquiryModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var faqModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var withdrawModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var aboutCaptionModel: CaptionListElementBindingModel

    @AutoModel
    lateinit var termsModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var optoutModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var privacyModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var licenseModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var otherLicenseModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var recruitmentModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var debugCaptionModel: CaptionListElementBindingModel

    @AutoModel
    lateinit var developerToolModel: MypageSettingElementBindingModel

    @AutoModel
    lateinit var appVersionModel: MypageSettingAppVersionBindingModel

    /**
     * Rows appear in the order of the addTo/addIf calls, so moving a call moves the row on screen.
     */
    override fun buildModels(isLoggedIn: Boolean?) {
        // Both references are resolved before the null check, so a cleared reference and a null
        // flag both end the build with no models.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // A null flag builds an empty list, so no account rows appear before login state is known.
        if (isLoggedIn == null) return

        // The caption is added before the branch, so it shows for both login states.
        accountCaptionModel.setTitle("アカウント").addTo(this)

        // ログイン時用項目群
        if (isLoggedIn) {
            // Each row passes its delegate, so a tap goes to that listener with the row's
            // navigation target.
            editUserInfoModel.viewState(
                MypageSettingViewState("メールマガジンの受信設定を変更", NavigationTarget.EditUserInfo)
            ).delegate(delegate).addTo(this)

            editPasswordModel.viewState(
                MypageSettingViewState("パスワードの変更", NavigationTarget.EditPassword)
            ).delegate(delegate).addTo(this)

            editMailAddressModel.viewState(
                MypageSettingViewState("メールアドレスの変更", NavigationTarget.EditMailAddress)
            ).delegate(delegate).addTo(this)

            cardManagementModel.viewState(
                MypageSettingViewState(
                    "カード情報の管理",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mypage/credit_infos"))
                )
            ).delegate(delegate).addTo(this)

            addressListModel.viewState(
                MypageSettingViewState(
                    "お届け先の一覧",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mypage/addresses"))
                )
            ).delegate(delegate).addTo(this)
        } else {
            // 非ログイン時用項目群
            singUpModel.viewState(
                MypageSettingViewState("新規登録", NavigationTarget.SignUp)
            ).delegate(delegate).addTo(this)

            loginModel.viewState(
                MypageSettingViewState("ログイン", NavigationTarget.Login)
            ).delegate(delegate).addTo(this)

            mailMagazineModel.viewState(
                MypageSettingViewState(
                    "メールマガジン登録・解除",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mailmagazine"))
                )
            ).delegate(delegate).addTo(this)

            // The card and address rows reuse the same model fields as in the logged-in branch;
            // only one branch runs per build, so each field is added at most once. Logged out,
            // both rows point to the login target instead of their pages.
            cardManagementModel.viewState(
                MypageSettingViewState("カード情報の管理", NavigationTarget.Login)
            ).delegate(delegate).addTo(this)

            addressListModel.viewState(
                MypageSettingViewState("お届け先の一覧", NavigationTarget.Login)
            ).delegate(delegate).addTo(this)
        }

        // The push-notification, horoscope and text-size rows are added for both login states.
        pushNotificationSettingsModel.viewState(
            MypageSettingViewState(
                "プッシュ通知の設定を変更",
                NavigationTarget.PushNotificationSettings
            )
        ).delegate(delegate).addTo(this)

        horoscopeSettingsModel.viewState(
            MypageSettingViewState("星座占いの設定を変更", NavigationTarget.HoroscopeSettings)
        ).delegate(delegate).addTo(this)

        textSizeSettingsModel.viewState(
            MypageSettingViewState("記事の文字サイズを変更", NavigationTarget.TextSizeSettings)
        ).delegate(delegate).addTo(this)

        // addIf adds the logout row only when logged in, so it falls between the settings rows and
        // the support caption only in that state.
        logoutModel.viewState(
            MypageSettingViewState("ログアウト", NavigationTarget.Logout)
        ).delegate(delegate).addIf(isLoggedIn, this)

        supportCaptionModel.setTitle("サポート").addTo(this)

        reviewModel.viewState(
            MypageSettingViewState(
                "アプリの評価",
                NavigationTarget.Review
            )
        ).delegate(delegate).addTo(this)

        inquiryModel.viewState(
            MypageSettingViewState(
                "お問い合わせ",
                NavigationTarget.InternalUrl(MainHost.toUrl("/inquiry"))
            )
        ).delegate(delegate).addTo(this)

        faqModel.viewState(
            MypageSettingViewState(
                "よくある質問",
                NavigationTarget.InternalUrl(MainHost.toUrl("/help"))
            )
        ).delegate(delegate).addTo(this)

        // The withdraw row also uses addIf and shows only when logged in; unlike the support rows
        // above, it opens an external URL.
        withdrawModel.viewState(
            MypageSettingViewState("退会する", NavigationTarget.ExternalUrl(ShopHost.toUrl("/withdraw")))
        ).delegate(delegate).addIf(isLoggedIn, this)

        aboutCaptionModel.setTitle("ホシゾラについて").addTo(this)

        termsModel.viewState(
            MypageSettingViewState("利用規約", NavigationTarget.InternalUrl(MainHost.toUrl("/terms")))
        ).delegate(delegate).addTo(this)

        optoutModel.viewState(
            MypageSettingViewState("外部送信（オプトアウト）", NavigationTarget.ExternalUrl("https://corporate.company.example/privacy/about/optout"))
        ).delegate(delegate).addTo(this)

        privacyModel.viewState(
            MypageSettingViewState("個人情報保護方針", NavigationTarget.ExternalUrl("https://corporate.company.example/privacy"))
        ).delegate(delegate).addTo(this)

        licenseModel.viewState(
            MypageSettingViewState("OSSライセンス", NavigationTarget.License)
        ).delegate(delegate).addTo(this)

        otherLicenseModel.viewState(
            MypageSettingViewState("その他ライセンス", NavigationTarget.OtherLicense)
        ).delegate(delegate).addTo(this)

        // 「設定」→「開発者向けオプション」が有効になっているときだけ通常ユーザーにも表示する。
        if (Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            // The condition above reads the device setting with a default of 0, so the row shows
            // only when the stored value is exactly 1; on devices where the key is missing, the
            // row stays hidden.
            recruitmentModel.viewState(
                MypageSettingViewState("採用情報", NavigationTarget.ExternalUrl("https://company.example/info/recruit/index.html"))
            ).delegate(delegate).addTo(this)
        }

        // The debug caption and developer-tool row are added together and only when the
        // environment is not production.
        if (!AppEnvironment.isProduction) {
            debugCaptionModel.setTitle("デバッグ").addTo(this)

            developerToolModel.viewState(
                MypageSettingViewState("開発者ツール", NavigationTarget.DeveloperTool)
            ).delegate(delegate).addTo(this)
        }

        // The version footer is added last on every build that passes the early returns, with a
        // fixed label string.
        appVersionModel.setVersion("バージョン 8.5.5").addTo(this)
    }
}
