/*
 * Shows a notice dialog with a title and a linked description inside the cart. newInstance packs
 * both into the arguments bundle under "keyTitle" and "keyDescription", and the lazy properties
 * read them back when onCreateDialog inflates the layout. A tapped link tracks its optional action
 * with Catalyst, opens the URL in WebViewActivity and dismisses the dialog. Tapping subtitleText
 * also dismisses it.
 */
package jp.miratia.kinarinoapp.view.cart

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.databinding.ThreeTextBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.common2.setLinkedTextsWithColor
import java.io.Serializable
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.WebViewActivity
import app.link.TextLinkDelegate

/**
 * カートコンテンツ>ダイアログ>注意事項
 */
class CartOrderNoticeDialogFragment : DialogFragment(), TextLinkDelegate {

    /**
     * requireArguments throws if no bundle was set, and the trailing !! throws if "keyDescription"
     * is absent, so the fragment must be created through newInstance. On API 33 and later the
     * typed getSerializable is used, and on older versions the untyped call plus a cast.
     */
    private val dto: DescriptionDTO by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("keyDescription", DescriptionDTO::class.java)
            } else {
                getSerializable("keyDescription") as DescriptionDTO?
            }!!
        }
    }

    private val title: String? by lazy { requireArguments().getString("keyTitle") }

    /**
     * Called for a link in the description. The optional action is tracked first, and the web page
     * opens only while the fragment is still attached to a context.
     */
    override fun onLinkClick(urlString: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        catalystTrackActionDTO?.let {
            Catalyst.trackAction(it)
        }
        context?.let {
            it.startActivity(
                WebViewActivity.createIntent(
                    it,
                    urlString
                )
            )
        }
        // dismissAllowingStateLoss avoids an IllegalStateException when the state has already been
        // saved, which can happen once another activity has been started.
        dismissAllowingStateLoss()
    }

    fun dismissDialog() = dismissAllowingStateLoss()

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {

        val binding = ThreeTextBinding.inflate(layoutInflater).apply {
            detailText.text = title

            description.setLinkedTextsWithColor(
                dto.description,
                this@CartOrderNoticeDialogFragment,
                R.color.appBrown
            )

            subtitleText.setOnClickListener {
                dismissDialog()
            }
        }

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_AlertDialog)
            .setView(binding.root)
            .create()
            .apply {
                // Taps outside the dialog are ignored. Back still cancels it, because cancelable
                // is left at its default.
                setCanceledOnTouchOutside(false)
            }
    }

    companion object {

        fun newInstance(
            title: String,
            description: List<DecoratableTextDTO.Normal>
        ): CartOrderNoticeDialogFragment {
            return CartOrderNoticeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("keyTitle", title)
                    putSerializable("keyDescription", DescriptionDTO(description))
                }
            }
        }

        /**
         * Wraps the description list in a Serializable holder so it can be stored in the bundle as
         * one value.
         */
        data class DescriptionDTO(
            val description: List<DecoratableTextDTO.Normal>
        ) : Serializable
    }
}
