/*
 * Shows a limited-time banner promotion as a Material dialog, with its DTO carried in the fragment
 * arguments. newInstance registers a fragment-result listener under a fixed key. dismissPromotion
 * posts that key to the parent fragment manager before closing, so the listener routes the banner
 * to the delegate callback that matches its subtype. showPromotion only records its Catalyst
 * action and closes, and every resume records a Catalyst state.
 */
package jp.miratia.kinarinoapp.view.util.promotionmodal

import app.binding.visibility.getParentFragmentManagerOrNull
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromotionModalBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst

class LimitedBannerPromotionModalDialogFragment : PromotionModalDialogFragment(),
    PromotionModalView {

    companion object {

        private const val RESULT_KEY = "LimitedBannerPromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            dto: PromotionModalDTO.Content.LimitedBannerPromotionModalDTO,
            delegate: Listener,
        ): LimitedBannerPromotionModalDialogFragment {
            // Delivery needs this to be the manager that hosts the dialog, so with a null manager
            // the selection is never reported. A later call replaces the listener for this key.
            fragmentManager?.setFragmentResultListener(
                RESULT_KEY,
                lifecycleOwner
            ) { _: String, _: Bundle ->
                if (dto is PromotionModalDTO.Content.TopicBannerPromotionModalDTO) {
                    delegate.onTopicBannerSelected((dto).content)
                } else if (dto is PromotionModalDTO.Content.WebViewBannerPromotionModalDTO) {
                    delegate.onWebViewBannerSelected((dto).content)
                } else if (dto is PromotionModalDTO.Content.SearchItemsBannerPromotionModalDTO) {
                    dto.content.searchCondition?.let { condition ->
                        delegate.onSearchConditionSelected(condition)
                    }
                }
            }
            val args = Bundle()
            args.putSerializable("keyLimitedBannerPromotionModalDTO", dto)
            val dialogFragment = LimitedBannerPromotionModalDialogFragment()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    interface Listener {
        fun onTopicBannerSelected(topicBannerDTO: TopicBannerDTO)

        fun onWebViewBannerSelected(webViewBannerDTO: WebViewBannerDTO)

        fun onSearchConditionSelected(mallSearchItemsConditionDTO: MallSearchItemsConditionDTO)
    }

    /**
     * This needs arguments from newInstance. On both API branches a missing DTO throws: through
     * the cast on older versions and through the non-null assertion on newer ones.
     */
    private val dto: PromotionModalDTO.Content.LimitedBannerPromotionModalDTO by lazy {
        val args = this.requireArguments()
        val value: PromotionModalDTO.Content.LimitedBannerPromotionModalDTO?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            value = (args.getSerializable("keyLimitedBannerPromotionModalDTO",
                PromotionModalDTO.Content.LimitedBannerPromotionModalDTO::class.java
            ))
        } else {
            @Suppress("DEPRECATION")
            value = (args.getSerializable(
                "keyLimitedBannerPromotionModalDTO"
            ) as PromotionModalDTO.Content.LimitedBannerPromotionModalDTO)
        }
        value!!
    }

    override fun dismissPromotion() {
        // The action button's Catalyst value is recorded before the result is posted, so tracking
        // happens even when no listener is registered.
        Catalyst.trackAction(dto.actionButton.catalyst)

        this.getParentFragmentManagerOrNull()
            ?.setFragmentResult(RESULT_KEY, Bundle())
        dismissAllowingStateLoss()
    }

    override fun showPromotion() {
        Catalyst.trackAction(dto.cancelButton.catalyst)
        this.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding2>(LayoutInflater.from(context), R.layout.promotion_modal_dialog, null, false)
        binding.presenter = this
        binding.image = dto.image
        binding.buttonLabel = dto.text
        // visible is false for an empty or whitespace-only label.
        binding.visible = dto.text.isNotBlank()
        binding.closable = false
        // The title and message come from the action and cancel buttons' own titles rather than
        // from separate DTO fields.
        binding.title = dto.actionButton.title
        binding.message = dto.cancelButton.title
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme_RoundedAlertDialog).setView(binding.root)
        val dialog = builder.create()
        // Unlike the exercise dialog, taps outside leave this dialog open.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        Catalyst.trackState(dto.catalyst)
    }
}
