/*
 * Screen for changing the user's email address. Taps and text changes are forwarded to an
 * EmailEditStore as MailAddressAction values, and the form is redrawn from every view state the
 * store emits. One-off effects from the store become OK dialogs. The store's analytics go through
 * a DeferredCatalystInput that is set ready on each resume. The load action SaveMailAddress is
 * sent once in onCreate and again whenever the loading view asks for a retry.
 */
package jp.miratia.kinarinoapp.view.settings

import app.profile.action.MailAddressAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.fragment.BaseActivity
import app.common2.applyInputState
import app.common2.observeOnMain
import app.databinding.EditFormBinding2
import app.editstate.EditEmailViewState
import app.navigation.Navigation
import app.emailedit.EmailEditStore
import app.binding.visibility.addFragment
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.bindState
import jp.miratia.component.core.util.loadingview.setOnRetryListener
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import app.model.content.TextInputViewState

class EditEmailActivity : BaseActivity(), OKDialogFragment.OnOkListener, LoadingView.OnRetryListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditEmailActivity::class.java)
        }
    }
    
    /**
     * The binding is lazy so that layoutInflater is read only when onCreate first touches it,
     * after the activity is attached.
     */
    private val binding by lazy { EditFormBinding2.inflate(layoutInflater) }

    /**
     * The same instance is handed to the store and later switched on in onResume, so both sides
     * share it.
     */
    private val analytics = DeferredCatalystInput()

    /**
     * The store is lazy because getString needs the activity's resources. It is first built by the
     * dispatch calls in onCreate.
     */
    override val reactor: EmailEditStore
    by lazy {
        // Both input states start with empty input and use the same placeholder. They differ only
        // in their title, current address here and new address below.
        val titleState = TextInputViewState(getString(R.string.edit_email_current_address_title), "", getString(R.string.edit_email_address_placeholder), "", "")
        val inputState = TextInputViewState(getString(R.string.edit_email_new_address_title), "", getString(R.string.edit_email_address_placeholder), "", "")
        EmailEditStore(EditEmailViewState(titleState, inputState), analytics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setupActionBar(this)
        }
        supportActionBar?.setTitle("\u30e1\u30fc\u30eb\u30a2\u30c9\u30ec\u30b9\u306e\u5909\u66f4")

        binding.loadingView.setOnRetryListener(this)

        // Every text change sends the whole current text, not just the typed character, as
        // EnterMailAddress.
        binding.confirmInput.addTextChangedListener(AfterTextChangeWatcher { editable ->
            reactor.dispatch(MailAddressAction.EnterMailAddress(editable.toString()))
        })
        // Gaining focus opens the keyboard. Losing focus sends CancelMailAddress to the store.
        binding.confirmInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtil.showKeyboard(this, binding.confirmInput)
            }
            else {
                reactor.dispatch(MailAddressAction.CancelMailAddress)
            }
        }
        binding.submitButton.setOnClickListener {
            reactor.dispatch(MailAddressAction.ResendMailAddress)
        }

        // Uses the same action as onRetry, so the first load and a retry follow one path.
        reactor.dispatch(MailAddressAction.SaveMailAddress)

        // Every state rewrites all fields. A non-blank current address moves focus to
        // confirmInput, which triggers the focus listener above and shows the keyboard. nameInput
        // has no text watcher, so the setText call here does not feed back into the store.
        reactor.viewStates.observeOnMain().subscribe { viewState ->
            if (viewState.currentMailAddressInputViewState.input.isNotBlank()) {
                binding.confirmInput.requestFocus()
            }

            binding.scrollView.setVisibleOrGone(viewState.isContentsVisible)
            binding.titleView.text = viewState.caution
            binding.nameLayout.hint = viewState.currentMailAddressInputViewState.title
            binding.nameInput.setText(viewState.currentMailAddressInputViewState.input)
            binding.footerLayout.applyInputState(viewState.mailAddressInputViewState)
            binding.submitButton.text = viewState.buttonTitle
            binding.footerView.text = viewState.message
            binding.loadingView.bindState(viewState.loadingViewState)
        }
        // Only ShowMessage (the mail was sent) tags its dialog with ClosingOKDialog's ordinal, which onOkResult
        // checks before finishing.
        reactor.effectStream.observeOnMain().subscribe { effect ->
            when(effect) {
                is Navigation.ShowMessage ->
                    OKDialogFragment.newInstanceWithMessage(effect.message, RequestCode.ClosingOKDialog.ordinal).addFragment(supportFragmentManager)
                is Navigation.ShowError ->
                    OKDialogFragment.newInstanceWithMessage(effect.message).addFragment(supportFragmentManager)
            }
        }
    }

    /**
     * The action bar's home button closes the screen. Other items go to the base activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so analytics that were held back become ready and are flushed each
        // time the screen returns to the foreground.
        analytics.setReadyAndFlush(true)
    }

    override fun onRetry() {
        reactor.dispatch(MailAddressAction.SaveMailAddress)
    }

    /**
     * Finishes only when the code equals ClosingOKDialog's ordinal, the value passed with the
     * ShowMessage dialog.
     */
    override fun onOkResult(requestCode: Int) {
        if (requestCode == RequestCode.ClosingOKDialog.ordinal) {
            finish()
        }
    }

}
