/*
 * Collects a name for a new pocket, keeps it in a LiveData-backed TextInputState, and recolours
 * and enables the next button only while that text is non-empty. Tapping next opens the content
 * selection screen with the name, and when that screen returns RESULT_OK this one also sets
 * RESULT_OK and finishes. The text survives recreation through the "keyName" bundle entry, and the
 * page-view analytics is flushed each time the screen resumes.
 */
package jp.miratia.kinarinoapp.view.mypocket.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.databinding.MyPocketTitleInputBinding
import app.common2.bindSearchField
import app.common2.setTextColorRes
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import app.state.TextInputState

class CreateMyPocketTitleInputActivity
    : AppCompatActivity()
    , ActivityResultCallback<ActivityResult> {

  companion object {
    fun createIntent(context: Context): Intent =
        Intent(context, CreateMyPocketTitleInputActivity::class.java)
  }

  private val binding by lazy { MyPocketTitleInputBinding.inflate(layoutInflater) }

  // Built lazily, so the page-view input is first created on the first onResume and then reused on
  // later resumes.
  private val pvAnalytics by lazy {
    DeferredCatalystInput().apply {
      setInput(
          AnalyticsInputImpl.State(
              "myポケット_新規作成_ポケット名入力",
              mapOf(
                  "page_group" to "myポケット_新規作成_ポケット名入力"
              )
          )
      )
    }
  }
  // Registered as a field initializer because activity result launchers must be registered before
  // the activity is started; this activity itself receives the result.
  private val contentsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
  private val viewModel = TextInputState(MutableLiveData(""))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // While the lifecycle is not yet started this observer does not fire, so the direct
    // updateNextButton call below sets the button state at once.
    viewModel.text.observe(this) {
      updateNextButton()
    }
    // On a first launch savedInstanceState is null, so the text starts as "" and next is disabled.
    viewModel.text.value = savedInstanceState?.getString("keyName", "").orEmpty()

    binding.backClickConverter.setOnClickListener(::onBackClicked)
    updateNextButton()
    binding.titleView.setOnClickListener(::onNextClicked)
    binding.myPocketNameInputView.bindSearchField(viewModel)
    // Keeps the soft keyboard open whenever this window takes focus, so the name can be typed at
    // once.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
  }

  override fun onResume() {
    super.onResume()
    pvAnalytics.setReadyAndFlush(true)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("keyName", viewModel.text.value)
  }

  // A cancelled or failed result returns early, so the user stays on this screen with the typed
  // name intact.
  override fun onActivityResult(result: ActivityResult) {
    // Pass a successful result on and close this screen as well
    if (result.resultCode != RESULT_OK) return
    setResult(RESULT_OK)
    finish()
  }

  private fun onBackClicked(v: View) {
    finish()
  }

  private fun onNextClicked(v: View) {
    // The button is enabled only for non-empty text, so orEmpty here only covers a null value.
    contentsLauncher.launch(CreateMyPocketSelectContentsActivity.createIntent(this, viewModel.text.value.orEmpty()))
  }

  private fun updateNextButton() {
    with(binding) {
      // For example "" or null gives false, which greys the title and disables clicks; "a" gives
      // pink and enabled.
      val enable = !viewModel.text.value.isNullOrEmpty()
      titleView.setTextColorRes(if (enable) R.color.kinariPink else R.color.textDefaultLight)
      titleView.isEnabled = enable
    }
  }
}
