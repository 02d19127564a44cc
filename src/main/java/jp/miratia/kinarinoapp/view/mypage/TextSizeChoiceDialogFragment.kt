/*
 * Shows a single-choice dialog of text sizes with the saved setting preselected, and saves a new
 * choice only when the settings button is pressed with a different value. showFor is called for
 * the screen to refresh: it registers a listener for a reload result and returns the dialog for
 * the caller to show. When the setting changes, the dialog sends that result, and the listener
 * detaches and reattaches the target fragment so its view is rebuilt.
 */
package jp.miratia.kinarinoapp.view.mypage

import app.binding.visibility.getParentFragmentManagerOrNull
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import catalyst.InputGate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.repository.core.SecurePreferences

/**
 * 文字サイズ変更のダイアログを出す
 */
class TextSizeChoiceDialogFragment : DialogFragment() {
    /**
     * Created on first use in onResume, which sets this page view state as ready.
     */
    private val pvAnalytics: InputGate by lazy {
        InputGate().apply {
            setInput(
                AnalyticsInputImpl.State(
                    state = "マイページ_文字サイズの設定変更",
                    data = mapOf(
                        "page_group" to "マイページ"
                    )
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base class's default dialog is returned.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)

        // 選択項目を作る
        val items = resources.getStringArray(R.array.text_size_choice_entries)

        // 現在の設定を取得する
        var checkedItem = SecurePreferences.textSizeSharedPreference.textSizeSetting

        // アラートダイアログを作成する
        return MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog)
            .setTitle(R.string.text_size_choice_title)
            .setSingleChoiceItems(items, checkedItem) { _, which ->
                checkedItem = which
            }
            .setPositiveButton(R.string.common_settings) { dialog, _ ->
                val selectedItem = items.getOrNull(checkedItem).orEmpty()

                // The label sent is the chosen entry's text, or empty text when the index has no
                // entry in the array.
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "マイページ_文字サイズ変更_設定ボタンタップ",
                        data = mutableMapOf(
                            "action_page" to "マイページ_文字サイズ変更",
                            "tap_area" to "マイページ_文字サイズ変更_文字サイズ$selectedItem"
                        )
                    )
                )

                // 設定が異なる時のみ設定を変更して、再描画をする
                if (SecurePreferences.textSizeSharedPreference.textSizeSetting != checkedItem) {
                    // Cancelling, or confirming the saved value, leaves the setting as it was and
                    // sends no reload.
                    SecurePreferences.textSizeSharedPreference.textSizeSetting = checkedItem
                    notifyReload()
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    /**
     * 画面を再描画する
     */
    private fun notifyReload() {
        // Nothing is sent when no parent fragment manager is found; the empty Bundle is only a
        // signal.
        this.getParentFragmentManagerOrNull()?.setFragmentResult(RELOAD_KEY, Bundle())
    }

    override fun onResume() {
        super.onResume()
        pvAnalytics.setReady(true)
    }

    companion object {
        // ダイアログを作る
        fun showFor(targetFragment: Fragment): TextSizeChoiceDialogFragment {
            // 再読込するための結果受け取り通知を設定する
            targetFragment.getParentFragmentManagerOrNull()
                ?.setFragmentResultListener(RELOAD_KEY, targetFragment) { _, _ ->
                    targetFragment.getParentFragmentManagerOrNull()
                        ?.beginTransaction()
                        ?.detach(targetFragment)
                        ?.attach(targetFragment)
                        ?.commit()
                }
            // The listener is tied to targetFragment's lifecycle. The result reaches it only if
            // the returned dialog is shown through that same fragment manager.
            return TextSizeChoiceDialogFragment()
        }

        // 再読込するための名称
        private const val RELOAD_KEY = "TextSizeChoiceReload"
    }
}
