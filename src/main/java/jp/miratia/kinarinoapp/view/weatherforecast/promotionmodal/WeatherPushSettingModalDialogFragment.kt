/*
 * Shows a dialog that asks the user to enable weather push notifications and tells a
 * PushPermissionListener when the user accepts, using the Fragment Result API. show() registers
 * the listener under REQUEST_KEY and returns the fragment for the caller to show. Tapping the
 * title view, or calling dismissPromotion, posts an empty result, logs the accept action and
 * closes the dialog. showPromotion logs the decline action and closes without posting a result.
 * All action events pass through trackAction, which adds the same fixed page name to each one.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.TextAndIncludeBinding
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView

class WeatherPushSettingModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    private fun trackAction(
        action: String,
    ) {
        // Sent as "action_page" so that every action event from this dialog is grouped under one
        // page.
        val pageName = "天気プッシュ通知設定_訴求モーダル"
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action,
                mapOf(
                    "action_page" to pageName
                )
            )
        )
    }

    interface PushPermissionListener {

        fun onPermitted()
    }

    override fun showPromotion() {
        trackAction("天気プッシュ通知設定_訴求モーダル_ボタンクリック_拒否")
        dismissAllowingStateLoss()
    }

    override fun dismissPromotion() {
        // parentFragmentManager throws if the fragment is not attached. The result reaches
        // onPermitted only when show() was given this same manager.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle())
        trackAction("天気プッシュ通知設定_訴求モーダル_ボタンクリック_許可")
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = TextAndIncludeBinding.inflate(layoutInflater).also {
        // A tap on the title is handled the same as accepting.
        it.titleView.setOnClickListener {
            dismissPromotion()
        }
        it.contentBinding.apply {
            promotion = this@WeatherPushSettingModalDialogFragment
            // Sets the label of the included button.
            title = "閉じる"
        }
    }.let {
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.DialogTheme).setView(it.root).create()
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so the view event can repeat.
        Catalyst.track(
            AnalyticsInputImpl.State(
                "天気プッシュ通知設定_訴求モーダル",
                mapOf(
                    "page_group" to "プッシュ通知設定_訴求モーダル"
                )
            )
        )
    }

    companion object {
        private const val REQUEST_KEY = "WeatherPushSettingModal"

        fun show(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            delegate: PushPermissionListener,
        ) = WeatherPushSettingModalDialogFragment().also {
            // A null manager registers nothing, so onPermitted is never called.
            fragmentManager?.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, _ ->
                delegate.onPermitted()
            }
        }
    }
}
