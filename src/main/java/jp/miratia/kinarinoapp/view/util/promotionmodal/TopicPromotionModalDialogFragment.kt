/*
 * Shows a topic promotion dialog and hands the promoted topic back to the caller through a
 * fragment result. newInstance registers a listener under resultKey and puts the DTO into the
 * arguments. The dialog lazily deserializes that DTO, binds its image, text and button titles to
 * the shared layout, and records analytics on resume and on each button. dismissPromotion posts
 * the result that triggers onTopicSelected, while showPromotion only logs and dismisses.
 */
package jp.miratia.kinarinoapp.view.util.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromotionModalBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.TopicPromotionModalDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import app.binding.visibility.getParentFragmentManagerOrNull

class TopicPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    companion object {
        private const val keyTopicPromotionModalDTO = "keyTopicPromotionModalDTO"

        private const val resultKey = "TopicPromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            topicPromotionModalDTO: TopicPromotionModalDTO,
            delegate: TopicSelectionListener
        ): TopicPromotionModalDialogFragment {
            // Bound to lifecycleOwner and replaced by any later listener for the same key. With a
            // null fragmentManager no listener exists, so the posted result has no receiver. The
            // callback uses the topic captured here, not anything in the result bundle.
            fragmentManager?.setFragmentResultListener(
                resultKey, lifecycleOwner
            ) { _, _ -> delegate.onTopicSelected(topicPromotionModalDTO.topic) }
            return TopicPromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(keyTopicPromotionModalDTO, topicPromotionModalDTO)
                }
            }
        }
    }

    interface TopicSelectionListener {
        fun onTopicSelected(topic: TopicDTO)
    }

    /**
     * Throws on first access when the arguments are missing or hold no DTO under the key, because
     * of requireArguments and the non-null assertion.
     */
    private val dto by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyTopicPromotionModalDTO, TopicPromotionModalDTO::class.java)
        } else {
            bundle.getSerializable(keyTopicPromotionModalDTO) as TopicPromotionModalDTO?
        }
        serializable!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding2>(
            LayoutInflater.from(context), R.layout.promotion_modal_dialog, null, false
        )
        binding.presenter = this
        binding.image = dto.image
        binding.buttonLabel = dto.text
        // A whitespace-only text makes visible false.
        binding.visible = dto.text.isNotBlank()
        // Unlike the store variant, closable depends on the data: it is true only when the topic
        // is an ad.
        binding.closable = dto.topic.isAd
        binding.title = dto.actionButton.title
        binding.message = dto.cancelButton.title
        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme_RoundedAlertDialog)
            .setView(binding.root).create().apply {
                // Prevents outside taps from closing the dialog without one of the tracked
                // handlers running.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, not once per dialog.
        Catalyst.trackState(dto.catalyst)
    }

    override fun showPromotion() {
        // Records the cancel button's catalyst, whose title is bound as the message, then closes
        // without a result.
        Catalyst.trackAction(dto.cancelButton.catalyst)
        dismiss()
    }

    override fun dismissPromotion() {
        Catalyst.trackAction(dto.actionButton.catalyst)
        // Uses the parent manager, so delivery depends on it being the manager that registered the
        // listener in newInstance.
        getParentFragmentManagerOrNull()?.setFragmentResult(resultKey, Bundle())
        dismissAllowingStateLoss()
    }
}
