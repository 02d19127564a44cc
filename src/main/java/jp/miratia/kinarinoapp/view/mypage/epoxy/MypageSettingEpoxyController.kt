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
 * Builds the My Page settings list from one nullable login flag. Context and listener are held
 * weakly so the controller does not keep them alive. Row order on screen follows the order of the
 * add calls.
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

    override fun buildModels(isLoggedIn: Boolean?) {
        // If either reference has been cleared, this pass adds no models at all.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Null means the login state is not known yet, so no rows are added, not even the
        // captions.
        if (isLoggedIn == null) return

        // Each caption is added right before its items, which is what groups them under it on
        // screen.
        accountCaptionModel.setTitle("アカウント").addTo(this)

        // ログイン時用項目群
        if (isLoggedIn) {
            editUserInfoModel.setViewState(
                MypageSettingViewState("メールマガジンの受信設定を変更", NavigationTarget.EditUserInfo)
            ).setDelegate(delegate).addTo(this)

            editPasswordModel.setViewState(
                MypageSettingViewState("パスワードの変更", NavigationTarget.EditPassword)
            ).setDelegate(delegate).addTo(this)

            editMailAddressModel.setViewState(
                MypageSettingViewState("メールアドレスの変更", NavigationTarget.EditMailAddress)
            ).setDelegate(delegate).addTo(this)

            cardManagementModel.setViewState(
                MypageSettingViewState(
                    "カード情報の管理",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mypage/credit_infos"))
                )
            ).setDelegate(delegate).addTo(this)

            // Each auto-model field is added at most once per pass. The two branches never run
            // together, so sharing fields between them is allowed.
            addressListModel.setViewState(
                MypageSettingViewState(
                    "お届け先の一覧",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mypage/addresses"))
                )
            ).setDelegate(delegate).addTo(this)
        } else {
            // 非ログイン時用項目群
            singUpModel.setViewState(
                MypageSettingViewState("新規登録", NavigationTarget.SignUp)
            ).setDelegate(delegate).addTo(this)

            loginModel.setViewState(
                MypageSettingViewState("ログイン", NavigationTarget.Login)
            ).setDelegate(delegate).addTo(this)

            mailMagazineModel.setViewState(
                MypageSettingViewState(
                    "メールマガジン登録・解除",
                    NavigationTarget.InternalUrl(MainHost.toUrl("/mall/mailmagazine"))
                )
            ).setDelegate(delegate).addTo(this)

            // Logged out, the card and address rows still appear but lead to Login. They reuse the
            // same auto-model fields as the logged-in rows, so they keep the same model ids when
            // the login state flips.
            cardManagementModel.setViewState(
                MypageSettingViewState("カード情報の管理", NavigationTarget.Login)
            ).setDelegate(delegate).addTo(this)

            addressListModel.setViewState(
                MypageSettingViewState("お届け先の一覧", NavigationTarget.Login)
            ).setDelegate(delegate).addTo(this)
        }

        pushNotificationSettingsModel.setViewState(
            MypageSettingViewState(
                "プッシュ通知の設定を変更",
                NavigationTarget.PushNotificationSettings
            )
        ).setDelegate(delegate).addTo(this)

        horoscopeSettingsModel.setViewState(
            MypageSettingViewState("星座占いの設定を変更", NavigationTarget.HoroscopeSettings)
        ).setDelegate(delegate).addTo(this)

        textSizeSettingsModel.setViewState(
            MypageSettingViewState("記事の文字サイズを変更", NavigationTarget.TextSizeSettings)
        ).setDelegate(delegate).addTo(this)

        // Shown only when logged in. It sits after the common settings rows, not inside the login
        // branch, so it stays last in the account section.
        logoutModel.setViewState(
            MypageSettingViewState("ログアウト", NavigationTarget.Logout)
        ).setDelegate(delegate).addIf(isLoggedIn, this)

        supportCaptionModel.setTitle("サポート").addTo(this)

        reviewModel.setViewState(
            MypageSettingViewState(
                "アプリの評価",
                NavigationTarget.Review
            )
        ).setDelegate(delegate).addTo(this)

        inquiryModel.setViewState(
            MypageSettingViewState(
                "お問い合わせ",
                NavigationTarget.InternalUrl(MainHost.toUrl("/inquiry"))
            )
        ).setDelegate(delegate).addTo(this)

        faqModel.setViewState(
            MypageSettingViewState(
                "よくある質問",
                NavigationTarget.InternalUrl(MainHost.toUrl("/help"))
            )
        ).setDelegate(delegate).addTo(this)

        // Withdrawal resolves against ShopHost and opens as an external URL, unlike the other site
        // links, which resolve against MainHost as internal URLs.
        withdrawModel.setViewState(
            MypageSettingViewState("退会する", NavigationTarget.ExternalUrl(ShopHost.toUrl("/withdraw")))
        ).setDelegate(delegate).addIf(isLoggedIn, this)

        aboutCaptionModel.setTitle("ホシゾラについて").addTo(this)

        termsModel.setViewState(
            MypageSettingViewState("利用規約", NavigationTarget.InternalUrl(MainHost.toUrl("/terms")))
        ).setDelegate(delegate).addTo(this)

        optoutModel.setViewState(
            MypageSettingViewState("外部送信（オプトアウト）", NavigationTarget.ExternalUrl("https://corporate.company.example/privacy/about/optout"))
        ).setDelegate(delegate).addTo(this)

        privacyModel.setViewState(
            MypageSettingViewState("個人情報保護方針", NavigationTarget.ExternalUrl("https://corporate.company.example/privacy"))
        ).setDelegate(delegate).addTo(this)

        licenseModel.setViewState(
            MypageSettingViewState("OSSライセンス", NavigationTarget.License)
        ).setDelegate(delegate).addTo(this)

        otherLicenseModel.setViewState(
            MypageSettingViewState("その他ライセンス", NavigationTarget.OtherLicense)
        ).setDelegate(delegate).addTo(this)

        // 「設定」→「開発者向けオプション」が有効になっているときだけ通常ユーザーにも表示する。
        if (Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            // If the setting is absent, the default of 0 is used, so the row stays hidden.
            recruitmentModel.setViewState(
                MypageSettingViewState("採用情報", NavigationTarget.ExternalUrl("https://company.example/info/recruit/index.html"))
            ).setDelegate(delegate).addTo(this)
        }

        // The debug caption and tool row are added only in a debug environment, after all
        // user-facing sections.
        if (AppEnvironment.instance.isDebug()) {
            debugCaptionModel.setTitle("デバッグ").addTo(this)

            developerToolModel.setViewState(
                MypageSettingViewState("開発者ツール", NavigationTarget.DeveloperTool)
            ).setDelegate(delegate).addTo(this)
        }

        // The version label is a fixed literal. It changes only when this line is edited.
        appVersionModel.setVersion("バージョン 8.5.5").addTo(this)
    }
}
