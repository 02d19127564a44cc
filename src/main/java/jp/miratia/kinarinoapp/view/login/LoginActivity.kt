/*
 * Drives a login screen: the activity inflates a form, forwards every text edit, focus loss and
 * button tap to a LoginStore as a LoginAction, and renders two Rx streams from that store. The
 * view-state stream feeds the two input layouts, while the effect stream carries HomeNavigation
 * values that open sign-up, a web view, an external URL or an OK dialog. The click and focus
 * handlers live in the companion object and take the activity as an argument, which lets them
 * reach its private binding and store. Rx subscriptions and the IO coroutine job are both torn
 * down in onDestroy, and page-view analytics are flushed on each resume.
 */
package jp.miratia.kinarinoapp.view.login

import app.login.LoginAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.fragment.BaseActivity
import app.databinding.EditFormBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.common2.applyInputState
import app.common2.observeOnMain
import app.common2.setHiraginoWeight
import app.common2.setLinkedTextsWithColor
import app.common2.setUnderlinedText
import app.model.content.TextInputViewState
import hosts.MainHost
import hosts.ShopHost
import hosts.SubdomainHost
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.signup.SignUpActivity
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import jp.miratia.repository.user.UserPreferenceAccessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.HomeNavigation
import io.reactivex.rxjava3.kotlin.addTo
import app.login2.LoginViewState
import app.login2.LoginStore
import app.link.TextLinkDelegate
import token.TokenRepository
import jp.miratia.repository.core.SecurePreferences
import app.binding.visibility.addFragment
import app.common2.setBoldStyle
import app.binding.visibility.setupActionBar
import user.UserRepository
import validation.PasswordValidator

/**
 * Implements OnOkListener so that a dialog shown with the closing request code can finish the
 * activity, and TextLinkDelegate so that taps on the linked hint text are routed through the store
 * as in-app URL navigation.
 */
internal class LoginActivity :
    BaseActivity(),
    OKDialogFragment.OnOkListener,
    TextLinkDelegate {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; this class reads no intent data.
         */
        fun createIntent(context: Context) =
            Intent(context, LoginActivity::class.java)

        /**
         * Only a focus loss dispatches an action; gaining focus does nothing.
         */
        private fun onEmailFocusChanged(
            activity: LoginActivity,
            v: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                activity.viewModel.dispatch(LoginAction.Back)
            }
        }

        private fun onPasswordFocusChanged(
            activity: LoginActivity,
            v: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                activity.viewModel.dispatch(LoginAction.Close)
            }
        }

        /**
         * The help page opens inside the app: when an InAppUrl arrives on the effect stream, the
         * handler in onCreate starts WebViewActivity.
         */
        private fun onSignUpHelpClick(
            activity: LoginActivity,
            view: View
        ) {
            val navigation = HomeNavigation.InAppUrl(MainHost.toUrl("/help#sign_up"))
            activity.viewModel.dispatch(LoginAction.Navigate(navigation))
        }

        private fun onLoginClick(
            activity: LoginActivity,
            view: View
        ) {
            // The button is disabled before submitting so repeated taps do not send several
            // submits. In this class it is re-enabled only by the NoNavigation branch of the
            // effect handler, 500 ms after that effect arrives.
            activity.binding.saveButton.isEnabled = false
            activity.sendActionAnalytics(ACTION_LOGIN)
            activity.viewModel.dispatch(LoginAction.Submit)
        }

        private fun onForgotPasswordClick(
            activity: LoginActivity,
            view: View
        ) {
            // Uses ExternalUrl rather than InAppUrl, so the effect handler opens the page outside
            // the web view, through either ACTION_VIEW or ExternalLinkOpener depending on
            // WebURLValidation.
            val navigation = HomeNavigation.ExternalUrl(ShopHost.toUrl("/password/forgot"))
            activity.viewModel.dispatch(LoginAction.Navigate(navigation))
        }

        private fun onSignUpClick(
            activity: LoginActivity,
            view: View
        ) {
            // Logs the tap before dispatching; the resulting SignUp effect starts SignUpActivity.
            activity.sendActionAnalytics(ACTION_SIGN_UP)
            activity.viewModel.dispatch(LoginAction.Navigate(HomeNavigation.SignUp))
        }

        /**
         * Builds a plain text segment for setLinkedTextsWithColor: Type.Text with empty strings in
         * the two following string slots and null in the last slot.
         */
        private fun createTextDTO(str: String): DecoratableTextDTO.Normal {
            return DecoratableTextDTO.Normal(DecoratableTextDTO.Type.Text, str, "", "", null)
        }

        /**
         * Action labels sent by sendActionAnalytics, each paired with the same page label that the
         * page-view input uses.
         */
        private const val ACTION_LOGIN = "ログインボタンクリック"
        private const val ACTION_SIGN_UP = "新規会員登録ボタンクリック"
    }

    /**
     * Lazy, so inflation waits until the first access in onCreate, when layoutInflater is usable.
     */
    private val binding: EditFormBinding by lazy {
        EditFormBinding.inflate(layoutInflater)
    }

    /**
     * The store is seeded with string resources and empty strings for both fields, plus
     * PasswordValidator's rule message for the password field. It is built over SecurePreferences'
     * token preference and shares userRepository with the activity.
     */
    override val reactor: LoginStore by lazy {
        LoginStore(
            LoginViewState(
                TextInputViewState(
                    getString(R.string.email_title),
                    "",
                    getString(R.string.enter_email),
                    "",
                    ""
                ),
                TextInputViewState(
                    getString(R.string.enter_password),
                    "",
                    "",
                    PasswordValidator.getPasswordRuleMessage(this),
                    ""
                )
            ),
            TokenRepository(SecurePreferences.tokenSharedPreference),
            userRepository
        )
    }
    /**
     * viewModel and reactor return the same LoginStore instance, so every dispatch and
     * subscription in this class goes to one store.
     */
    override val viewModel: LoginStore
        get() = reactor

    /**
     * This can be referenced inside reactor's initializer even though it is declared later,
     * because lazy properties resolve on first read, not in declaration order.
     */
    private val userRepository: UserRepository by lazy {
        UserRepository(UserPreferenceAccessor())
    }
    private val job = Job()
    /**
     * The scope runs on IO under job. Cancelling the job in onDestroy cancels a pending button
     * re-enable.
     */
    private val scope: CoroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = (Dispatchers.IO + job)
    }
    /**
     * Holds both Rx subscriptions made in onCreate; it is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * The page-view input is set once, on first access, and onResume calls setReadyAndFlush(true)
     * on every resume.
     */
    private val pvAnalytics: DeferredCatalystInput by lazy {
        DeferredCatalystInput().apply {
            setInput(
                AnalyticsInputImpl.State(
                    "ログイン画面",
                    mapOf("page_group" to "ログイン画面")
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setupActionBar(this@LoginActivity)
            title = "ログイン / 会員登録"
        }

        // Every edit is forwarded to the store, which owns the field values; the view-state
        // subscription below writes them back through applyInputState.
        binding.firstInput.addTextChangedListener(
            AfterTextChangeWatcher {
                viewModel.dispatch(LoginAction.EnterMailAddress(it))
            }
        )
        binding.firstInput.setOnFocusChangeListener { v, hasFocus ->
            onEmailFocusChanged(this@LoginActivity, v, hasFocus)
        }
        binding.secondInput.addTextChangedListener(
            AfterTextChangeWatcher {
                viewModel.dispatch(LoginAction.EnterPassword(it))
            }
        )
        binding.secondInput.setOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(this@LoginActivity, v, hasFocus)
        }
        binding.saveButton.setBoldStyle(true)
        binding.saveButton.setOnClickListener { view ->
            onLoginClick(this@LoginActivity, view)
        }
        // Views from the shared form layout are reused: firstLabel is the forgot-password link,
        // deleteButton is the sign-up button and secondLabel is the help link.
        binding.firstLabel.setHiraginoWeight(HiraginoSansWeight.W3)
        binding.firstLabel.setUnderlinedText("パスワードをお忘れの方")
        binding.firstLabel.setOnClickListener { view ->
            onForgotPasswordClick(this@LoginActivity, view)
        }
        binding.deleteButton.setHiraginoWeight(HiraginoSansWeight.W6)
        binding.deleteButton.setOnClickListener { view ->
            onSignUpClick(this@LoginActivity, view)
        }
        binding.footerText.setHiraginoWeight(HiraginoSansWeight.W6)
        binding.hintText.apply {
            setHiraginoWeight(HiraginoSansWeight.W3)
            // The three segments render as one text, and only the middle one is a link. Taps on it
            // reach onLinkClick because this activity is passed as the TextLinkDelegate, and the
            // link is colored with miratia_orange.
            setLinkedTextsWithColor(
                listOf(
                    createTextDTO("お買いもので"),
                    DecoratableTextDTO.Normal(
                        DecoratableTextDTO.Type.Link(),
                        "サンプルマイル",
                        SubdomainHost.toUrl("/help?no_header=1#help__mileage"),
                        "",
                        null
                    ),
                    createTextDTO("が貯まってクーポンが\nもらえたり、便利な機能がご利用いただけます！")
                ),
                this@LoginActivity,
                context.getColor(R.color.miratia_orange)
            )
        }
        binding.secondLabel.setHiraginoWeight(HiraginoSansWeight.W3)
        binding.secondLabel.setUnderlinedText("ログイン・会員登録でお困りの方はこちら")
        binding.secondLabel.setOnClickListener { view ->
            onSignUpHelpClick(this@LoginActivity, view)
        }

        // Re-renders both input layouts from each full view state; observeOnMain moves delivery to
        // the main thread before any view is touched.
        viewModel.viewStates
            .observeOnMain()
            .subscribe {
                binding.firstInputLayout.applyInputState(it.mailAddress)
                binding.secondInputLayout.applyInputState(it.password)
            }
            .addTo(disposables)

        viewModel.effectStream
            .observeOnMain()
            .subscribe {
                // Each HomeNavigation case maps to exactly one UI action.
                when (it) {
                    is HomeNavigation.SignUp -> {
                        startActivity(SignUpActivity.createIntent(this))
                    }
                    is HomeNavigation.ErrorNavigation -> {
                        OKDialogFragment.newInstanceWithMessage(it.message)
                            .addFragment(supportFragmentManager)
                    }
                    is HomeNavigation.SuccessNavigation -> {
                        // The success dialog cannot be cancelled and is tagged with
                        // ClosingOKDialog, so its OK reaches onOkResult and finishes the activity.
                        // The error dialog carries no request code and leaves the screen open.
                        OKDialogFragment.newInstanceWithMessage(
                            it.message,
                            RequestCode.ClosingOKDialog.ordinal
                        ).also { d -> d.isCancelable = false }
                            .addFragment(supportFragmentManager)
                    }
                    is HomeNavigation.ExternalUrl -> {
                        // Excluded paths go to the system ACTION_VIEW handler; every other URL
                        // goes through ExternalLinkOpener.
                        if (WebURLValidation.isExcludedPath(it.url)) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                            startActivity(intent)
                        } else {
                            ExternalLinkOpener.openUrl(this, it.url)
                        }
                    }
                    is HomeNavigation.InAppUrl -> {
                        startActivity(WebViewActivity.createIntent(this, it.url))
                    }
                    is HomeNavigation.NoNavigation -> {
                        // Re-enable the login button shortly after a result without navigation
                        scope.launch {
                            // The coroutine runs on IO, so it must switch to Main before touching
                            // the button. As a result, the button stays disabled for about 500 ms
                            // after the effect arrives.
                            delay(500)
                            withContext(Dispatchers.Main) {
                                binding.saveButton.isEnabled = true
                            }
                        }
                    }
                }
            }.addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions and cancelling the job stops later effects and the delayed
        // re-enable from reaching the views of a destroyed activity.
        disposables.dispose()
        job.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up button simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pvAnalytics.setReadyAndFlush(true)
    }

    override fun onOkResult(requestCode: Int) {
        when (requestCode) {
            // Only the closing request code finishes the activity; any other code is ignored.
            RequestCode.ClosingOKDialog.ordinal -> {
                finish()
            }
        }
    }

    override fun onLinkClick(urlString: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        // Tracks the link's own action data, which may be null, then routes the URL through the
        // store like other in-app links.
        Catalyst.trackAction(catalystTrackActionDTO)
        viewModel.dispatch(LoginAction.Navigate(HomeNavigation.InAppUrl(urlString)))
    }

    /**
     * Sends an action event with the given label and the login page name as action_page.
     */
    private fun sendActionAnalytics(action: String) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action,
                mapOf("action_page" to "ログイン画面")
            )
        )
    }
}
