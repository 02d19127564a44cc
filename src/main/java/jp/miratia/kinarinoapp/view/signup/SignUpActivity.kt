/*
 * Drives the sign-up form screen by keeping its state in a SignUpConfirmStore and passing widget
 * events to it as RegistrationEvent values. The store is created lazily on first access in
 * onCreate, from a hand-built initial state. onCreate sets up the layout and toolbar, attaches the
 * listeners, and then subscribes to two streams. viewStates redraws the whole form on each
 * emission, and effectStream turns one-shot Navigation values into activities, browser launches or
 * OK dialogs. Analytics page views are handed over in onResume, and button clicks are logged
 * through trackAction.
 */
package jp.miratia.kinarinoapp.view.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding.visibility.addFragment
import app.binding.visibility.setupActionBar
import app.common2.applyInputState
import app.common2.applySchedulers
import app.common2.setBoldStyle
import app.common2.setRichSegments
import app.databinding.ProfileFormBinding
import app.fragment.BaseActivity
import app.model.content.SectionBodyText
import app.model.content.TextInputViewState
import app.navigation.Navigation
import app.signup.SignUpConfirmStore
import app.signup2.SignUpViewState
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import registration.RegistrationEvent
import hosts.MainHost
import validation.PasswordValidator

/**
 * Implements OnOkListener so that OK dialogs opened with a request code report back to onOkResult.
 */
class SignUpActivity : BaseActivity(), OKDialogFragment.OnOkListener {
    /**
     * Inflated on first use, which is setContentView in onCreate; every later view lookup reads
     * this same instance.
     */
    private val binding: ProfileFormBinding by lazy {
        ProfileFormBinding.inflate(layoutInflater)
    }

    /**
     * Page-view input built once with a screen name and a page_group label; onResume marks it
     * ready and flushes it.
     */
    private val pvAnalytics: DeferredCatalystInput by lazy {
        DeferredCatalystInput().apply {
            AnalyticsInputImpl.State(
                "新規会員登録",
                mapOf(
                    "page_group" to "新規会員登録画面"
                )
            ).run(this::setInput)
        }
    }

    /**
     * The initial state leaves all three inputs empty, gives both password fields the
     * password-rule message as helper text, and starts the newsletter opt-in as true.
     */
    override val reactor: SignUpConfirmStore by lazy {
        val mail = TextInputViewState(
            title = getString(R.string.auth_mail_address),
            input = "",
            placeHolder = getString(R.string.auth_mail_placeholder),
            helperText = "",
            errorText = ""
        )

        val password = TextInputViewState(
            title = getString(R.string.auth_password),
            input = "",
            placeHolder = "",
            helperText = PasswordValidator.getPasswordRuleMessage(this),
            errorText = ""
        )

        val confirmPassword = TextInputViewState(
            title = getString(R.string.auth_password_confirm),
            input = "",
            placeHolder = "",
            helperText = PasswordValidator.getPasswordRuleMessage(this),
            errorText = ""
        )
        // The click actions inside attentionStrings read reactor only when tapped, by which time
        // the lazy value has already been set.
        val initialState = SignUpViewState(
            mailAddressInputViewState = mail,
            passwordInputViewState = password,
            confirmPasswordInputViewState = confirmPassword,
            attentionStrings = listOf(
                SectionBodyText.ClickableText(
                    "利用規約",
                    action = {
                        reactor.dispatch(
                            RegistrationEvent.NavigateEvent(
                                Navigation.ShowWebView(
                                    MainHost.toUrl("/terms")
                                )
                            )
                        )
                    }
                ),
                SectionBodyText.PlainText("／"),
                SectionBodyText.ClickableText(
                    "個人情報保護方針",
                    action = {
                        reactor.dispatch(
                            RegistrationEvent.NavigateEvent(
                                Navigation.ShowExternalUrl(
                                    "https://corporate.example/privacy"
                                )
                            )
                        )
                    }
                ),
                SectionBodyText.PlainText(
                    "に同意の上、「仮登録メールを送信する」を選択してください。\n" +
                            "「service.example」「shop.example」からのメールが受け取れるようご設定ください。\n" +
                            "メールが届くまでに時間がかかる場合がございます。"
                )
            ),
            isAvailableSendingMailMagazine = true
        )
        SignUpConfirmStore(initialState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before setSupportActionBar so that binding.toolbar is already
        // attached to the window.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run { setupActionBar(this@SignUpActivity) }
        supportActionBar?.title = "新規会員登録"

        binding.passwordInput.addTextChangedListener(AfterTextChangeWatcher {
            reactor.dispatch(RegistrationEvent.EnterMailAddress(it))
        })

        // Each field is validated once it loses focus
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                reactor.dispatch(RegistrationEvent.GoBack)
            }
        }

        binding.confirmInput.addTextChangedListener(AfterTextChangeWatcher {
            reactor.dispatch(RegistrationEvent.EnterPassword(it))
        })
        binding.confirmInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                reactor.dispatch(RegistrationEvent.Retry)
            }
        }

        binding.emailInput.addTextChangedListener(AfterTextChangeWatcher {
            reactor.dispatch(RegistrationEvent.EnterConfirmPassword(it))
        })
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                reactor.dispatch(RegistrationEvent.CancelRegistration)
            }
        }

        // Each toggle is forwarded with its new checked value, and the store decides the opt-in
        // flag that is rendered back.
        binding.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            reactor.dispatch(RegistrationEvent.SwitchMailMagazineAvailable(isChecked))
        }

        // The click is logged with the page label first, then submission is left to the store; any
        // outcome comes back as a Navigation effect on effectStream.
        binding.submitButton.setOnClickListener {
            trackAction("仮登録メール送信ボタンクリック")
            reactor.dispatch(RegistrationEvent.SubmitRegistration)
        }

        // Each emission re-applies every field, the switch, the attention text and the button
        // style, so the screen always mirrors the latest complete SignUpViewState.
        reactor.viewStates.applySchedulers().subscribe {
            binding.emailLayout.applyInputState(it.mailAddressInputViewState)
            binding.passwordLayout.applyInputState(it.passwordInputViewState)
            binding.confirmLayout.applyInputState(it.confirmPasswordInputViewState)
            binding.notifySwitch.isChecked = it.isAvailableSendingMailMagazine
            binding.titleView.setRichSegments(it.attentionStrings)
            binding.submitButton.setBoldStyle(isBold = true)
        }

        // Navigation here arrives only as a store effect; menu taps and attention links dispatch
        // NavigateEvent and get routed back through this block.
        reactor.effectStream.applySchedulers().subscribe {
            when (it) {
                is Navigation.ShowLogin -> {
                    val intent = LoginActivity.createIntent(context = this)
                    startActivity(intent)
                }
                is Navigation.ShowErrorMessage -> {
                    // No request code is passed here, so pressing OK on an error dialog leaves the
                    // screen open.
                    addFragment(
                        OKDialogFragment.newInstanceWithMessage(it.message),
                        supportFragmentManager
                    )
                }
                is Navigation.ShowTemporaryRegisterMailSent -> {
                    // Closing this dialog also closes the screen (see onOkResult)
                    addFragment(
                        OKDialogFragment.newInstanceWithMessage(
                            it.message,
                            RequestCode.ClosingOKDialog.ordinal
                        ),
                        supportFragmentManager
                    )
                }
                is Navigation.ShowWebView -> {
                    val intent = WebViewActivity.createIntent(this, it.url)
                    startActivity(intent)
                }
                is Navigation.ShowExternalUrl -> {
                    ExternalLinkOpener.openUrl(this, it.url)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.signup, menu)
        return true
    }

    /**
     * The up button closes the screen directly, while the action_signup item goes through the
     * store so that login opens via the same ShowLogin effect path.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_signup -> {
                trackAction("ログインボタンクリック")
                reactor.dispatch(RegistrationEvent.NavigateEvent(Navigation.ShowLogin))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the web view or login screens.
        pvAnalytics.setReadyAndFlush(true)
    }

    override fun onOkResult(requestCode: Int) {
        // Enum ordinals serve as integer request codes. Only the code given to the mail-sent
        // dialog closes the screen, and results from any other dialog are ignored.
        if (requestCode == RequestCode.ClosingOKDialog.ordinal) {
            finish()
        }
    }

    companion object {
        /**
         * Carries no extras, because the screen builds its whole starting state itself.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, SignUpActivity::class.java)
    }

    private fun trackAction(name: String) {
        // action_page takes the same label as the page view's page_group, so click and page-view
        // events share one page key.
        val action = AnalyticsInputImpl.Action(
            name,
            mapOf("action_page" to "新規会員登録画面")
        )
        Catalyst.track(action)
    }
}
