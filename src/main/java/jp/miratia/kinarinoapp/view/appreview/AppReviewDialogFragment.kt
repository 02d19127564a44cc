/*
 * Shows a review-request dialog whose image URL and aspect ratio come from shared preferences and
 * whose footer text is passed in at creation. Three text views in the inflated layout act as
 * buttons: each tap logs an analytics action tagged with the stored action page, then opens the
 * app store, opens a bug-inquiry web page or does nothing more, and finally dismisses the dialog.
 * Every resume logs a screen-view state. Create it through newInstance, because the lazy
 * properties read the arguments with requireArguments, which throws if no Bundle was set.
 */
package jp.miratia.kinarinoapp.view.appreview

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common2.loadImage
import app.binding.visibility.setAspectRatioWidth
import app.databinding.ListItemBinding2
import app.prefs2.SharedPreferencesProvider
import app.support.StoreLauncher
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.WebViewActivity
import hosts.MainHost

class AppReviewDialogFragment : DialogFragment() {
    companion object {
        private const val keyReviewModalText = "keyReviewModalText"
        private const val keyActionPage = "keyActionPage"

        /**
         * The values go into the arguments Bundle so they survive fragment recreation; the lazy
         * properties below read them back on first use.
         */
        fun newInstance(reviewModalText: String, actionPage: String) = AppReviewDialogFragment().apply {
            arguments = Bundle().apply {
                putString(keyReviewModalText, reviewModalText)
                putString(keyActionPage, actionPage)
            }
        }
    }

    /**
     * This can be null if the key is absent, and it is assigned to the footer text unchanged.
     */
    private val reviewModalText by lazy { requireArguments().getString(keyReviewModalText) }

    /**
     * A missing action page becomes an empty string, so analytics never receives null for this
     * key.
     */
    private val actionPage: String by lazy { requireArguments().getString(keyActionPage).orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = ListItemBinding2.inflate(layoutInflater, null, false).apply {
            image.loadImage(SharedPreferencesProvider.appReviewDialogSharedPreferences.imageUrl)
            image.setAspectRatioWidth(SharedPreferencesProvider.appReviewDialogSharedPreferences.aspectRatio)
            // The taps are wired by view: the title cancels, the footer confirms and also shows
            // the passed text, and the subtitle opens a bug report.
            titleText.setOnClickListener { onCancelClick() }
            footerText.text = reviewModalText
            footerText.setOnClickListener { onOkClick() }
            subtitleText.setOnClickListener { onBugReportClick() }
        }.root
        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme_RoundedAlertDialog)
            .setView(view).create().apply {
                // Only outside touches are blocked here; the fragment's own cancelable flag is not
                // changed.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first show, so returning to the dialog logs the
        // view again.
        Catalyst.track(
            AnalyticsInputImpl.State(
                "レビュー訴求モーダル",
                mapOf(
                    "page_group" to "レビュー訴求モーダル"
                )
            )
        )
    }

    fun onOkClick() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "OKボタンクリック",
                mapOf(
                    "action_page" to actionPage,
                    "a.action" to "レビュー訴求モーダル_OKボタンクリック"
                )
            )
        )
        // If the fragment is detached, context is null and the store is skipped, but the dialog is
        // still dismissed.
        context?.also { StoreLauncher.openAppStore(it) }
        // The state-loss variant avoids an exception when the host has already saved its state.
        dismissAllowingStateLoss()
    }

    fun onCancelClick() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "キャンセルボタンクリック",
                mapOf(
                    "action_page" to actionPage,
                    "a.action" to "レビュー訴求モーダル_キャンセルボタンクリック"
                )
            )
        )
        dismissAllowingStateLoss()
    }

    fun onBugReportClick() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "不具合報告ボタンクリック",
                mapOf(
                    "action_page" to actionPage,
                    "a.action" to "レビュー訴求モーダル_不具合報告ボタンクリック"
                )
            )
        )
        context?.also {
            // The inquiry path carries is_bug_inquiry=1, and MainHost turns it into a full URL for
            // the web view.
            val url = MainHost.toUrl("/inquiry?is_bug_inquiry=1")
            val intent = WebViewActivity.createIntent(it, url)
            startActivity(intent)
        }
        dismissAllowingStateLoss()
    }
}
