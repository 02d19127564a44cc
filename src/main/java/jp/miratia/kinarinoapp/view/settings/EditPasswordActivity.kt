/*
 * Shows a three-field password form and turns every edit, focus loss and submit tap into a
 * PasswordAction for PasswordEditPresenter. The presenter starts with empty inputs. Its viewStates
 * stream redraws the three input layouts, and its effectStream opens OK dialogs for
 * Navigation.Error and Navigation.Info. Only the Info dialog carries RequestCode.ClosingOKDialog,
 * so only its OK button closes the screen through onOkResult. The page-view analytics object is
 * built on the first onResume and flushed on every resume.
 */
package jp.miratia.kinarinoapp.view.settings

import app.profile.action.PasswordAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.fragment.BaseActivity
import app.common2.applyInputState
import app.common2.observeOnMain
import app.common2.setBoldStyle
import app.databinding.EditFormBinding3
import app.editstate.EditPasswordViewState
import app.navigation.Navigation
import app.model.content.TextInputViewState
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import app.emailedit.PasswordEditPresenter
import app.binding.visibility.addFragment
import app.binding.visibility.setupActionBar
import validation.PasswordValidator

/**
 * パスワード変更画面
 */
class EditPasswordActivity : BaseActivity(), OKDialogFragment.OnOkListener {

    /**
     * Lazy, so the layout is inflated on first access in onCreate, and all listeners and observers
     * share this one instance.
     */
    private val binding by lazy { EditFormBinding3.inflate(layoutInflater) }

    /**
     * Built on first access, which is the first onResume, with a fixed page name and page_group,
     * and reused on later resumes.
     */
    private val pvAnalytics by lazy {
        DeferredCatalystInput().apply {
            setInput(
                AnalyticsInputImpl.State(
                    "マイページ_パスワードの変更",
                    mapOf(
                        "page_group" to "マイページ"
                    )
                )
            )
        }
    }

    /**
     * Created on first use, at the first dispatch or subscription in onCreate. Every field starts
     * with empty input and empty error text, and each shows the same password rule message as
     * helper text.
     */
    override val viewModel: PasswordEditPresenter by lazy {

        val currentPassword = TextInputViewState(
            title = getString(R.string.profile_signup_current_password_label),
            input = "",
            placeHolder = "",
            helperText = PasswordValidator.getPasswordRuleMessage(this),
            errorText = ""
        )
        val password = TextInputViewState(
            title = getString(R.string.form_header_password),
            input = "",
            placeHolder = "",
            helperText = PasswordValidator.getPasswordRuleMessage(this),
            errorText = ""
        )
        val passwordConfirm = TextInputViewState(
            title = getString(R.string.form_header_password_confirm),
            input = "",
            placeHolder = "",
            helperText = PasswordValidator.getPasswordRuleMessage(this),
            errorText = ""
        )

        // Field order matches the screen: current password, new password, then confirmation.
        val initialState = EditPasswordViewState(
            currentPasswordInput = currentPassword,
            passwordInput = password,
            passwordConfirmationInput = passwordConfirm
        )

        PasswordEditPresenter(state = initialState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle("パスワードの変更")

        // パスワード入力
        binding.textInput.addTextChangedListener(AfterTextChangeWatcher {
            viewModel.dispatch(PasswordAction.EnterCurrentPassword(it))
        })
        // Only losing focus matters here: leaving this box dispatches SavePassword, and gaining
        // focus does nothing.
        binding.textInput.setOnFocusChangeListener { view, focus ->
            onCurrentPasswordFocusChanged(
                this,
                view,
                focus
            )
        }
        binding.emailInput.addTextChangedListener(AfterTextChangeWatcher {
            viewModel.dispatch(PasswordAction.EnterPassword(it))
        })
        // Leaving the new-password box dispatches SubmitPassword.
        binding.emailInput.setOnFocusChangeListener { view, focus ->
            onNewPasswordFocusChanged(
                this,
                view,
                focus
            )
        }
        binding.passwordInput.addTextChangedListener(AfterTextChangeWatcher {
            viewModel.dispatch(PasswordAction.EnterPasswordConfirmation(it))
        })
        // Leaving the confirmation box dispatches CancelPassword.
        binding.passwordInput.setOnFocusChangeListener { view, focus ->
            onNewPasswordConfirmFocusChanged(
                this,
                view,
                focus
            )
        }

        // 送信ボタン
        binding.submitButton.setBoldStyle(true)
        // The tapped view is ignored, and ResetPassword is the only thing sent.
        binding.submitButton.setOnClickListener {
            onSubmitClicked(
                this,
                it
            )
        }

        // Every emitted state rewrites all three layouts, delivered on the main thread so the
        // views can be touched safely.
        viewModel.viewStates
            .observeOnMain()
            .subscribe({ viewState ->

                EditPasswordActivity
                    .getBindingOf(this)
                    .textInputLayout
                    .applyInputState(viewState.currentPasswordInput)

                EditPasswordActivity
                    .getBindingOf(this)
                    .emailInputLayout
                    .applyInputState(viewState.passwordInput)

                EditPasswordActivity
                    .getBindingOf(this)
                    .passwordInputLayout
                    .applyInputState(viewState.passwordConfirmationInput)

            })

        // Each effect is a one-off that opens a new OK dialog through the support fragment
        // manager.
        viewModel.effectStream
            .observeOnMain()
            .subscribe({ effect ->

                when (effect) {

                    is Navigation.Error -> {
                        // Added without a request code, so pressing OK leaves the screen open.
                        OKDialogFragment
                            .newInstanceWithMessage(effect.message)
                            .addFragment(supportFragmentManager)
                    }

                    is Navigation.Info -> {
                        // Tagged with the ClosingOKDialog ordinal, so onOkResult finishes the
                        // activity when OK is pressed.
                        OKDialogFragment
                            .newInstanceWithMessage(
                                effect.message,
                                RequestCode.ClosingOKDialog.ordinal
                            )
                            .addFragment(supportFragmentManager)
                    }

                }

            })

    }

    companion object {
        /**
         * Because this helper is in the companion, it takes the activity as a parameter and can
         * still read the private binding.
         */
        private fun getBindingOf(activity: EditPasswordActivity) = activity.binding

        /**
         * Callers use this to open the screen, and it adds no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, EditPasswordActivity::class.java)

        private fun onCurrentPasswordFocusChanged(
            activity: EditPasswordActivity,
            v: View,
            hasFocus: Boolean
        ) {

            if (!hasFocus) {
                activity.viewModel.dispatch(PasswordAction.SavePassword)
            }
        }

        private fun onNewPasswordFocusChanged(
            activity: EditPasswordActivity,
            v: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                activity.viewModel.dispatch(PasswordAction.SubmitPassword)
            }
        }

        private fun onNewPasswordConfirmFocusChanged(
            activity: EditPasswordActivity,
            v: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                activity.viewModel.dispatch(PasswordAction.CancelPassword)
            }
        }

        private fun onSubmitClicked(activity: EditPasswordActivity, v: View) {
            activity.viewModel.dispatch(PasswordAction.ResetPassword)
        }

    }

    override fun onOkResult(requestCode: Int) {
        // Only the dialog from Info is tagged with the ClosingOKDialog ordinal, so
        // OK on an Error dialog leaves this screen open.
        if (requestCode == RequestCode.ClosingOKDialog.ordinal) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up button closes the screen directly, without dispatching anything
            // to the presenter.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the first call also creates pvAnalytics.
        pvAnalytics.setReadyAndFlush(true)
    }
}
