/*
 * Shows an exercise promotion as a Material alert dialog, built from a DTO passed through the
 * fragment arguments. newInstance registers a fragment-result listener under a fixed key on the
 * given manager. dismissPromotion later posts that key to the parent fragment manager, which makes
 * the listener hand the DTO's tutorial pages to the delegate. Both button handlers record a
 * Catalyst action before dismissing, and every resume records a Catalyst state.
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
import app.databinding.PromotionModalBindingBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.promotionmodal.PromotionModalDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst

class ExercisePromotionModalDialogFragment : PromotionModalDialogFragment(),
    PromotionModalView {

    companion object {

        private const val RESULT_KEY = "ExercisePromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            dto: PromotionModalDTO.Content.ExercisePromotionModalDTO,
            delegate: Listener,
        ): ExercisePromotionModalDialogFragment {
            // The result only arrives if this is the manager the dialog is shown in, and a null
            // manager registers nothing. A later call replaces the listener for this key. The
            // listener uses the DTO captured here and is removed when the lifecycle owner is
            // destroyed.
            fragmentManager?.setFragmentResultListener(
                RESULT_KEY,
                lifecycleOwner
            ) { _: String, _: Bundle ->
                delegate.onTutorialPagesChanged(dto.tutorialPages)
            }
            val args = Bundle()
            args.putSerializable("keyExerciseDTO", dto)
            val dialogFragment = ExercisePromotionModalDialogFragment()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    interface Listener {
        fun onTutorialPagesChanged(tutorialPages: List<ExerciseTutorialDTO>?)
    }

    private val dto: PromotionModalDTO.Content.ExercisePromotionModalDTO by lazy {
        // This throws unless the fragment was created through newInstance, and on either API
        // branch a missing DTO also throws.
        val args = this.requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(
                "keyExerciseDTO",
                PromotionModalDTO.Content.ExercisePromotionModalDTO::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("keyExerciseDTO") as PromotionModalDTO.Content.ExercisePromotionModalDTO
        }
    }

    override fun dismissPromotion() {
        Catalyst.trackAction(dto.actionButton.catalyst)

        // The result is posted before dismissing so that the listener runs. showPromotion posts
        // nothing, so the delegate is not called on that path.
        this.getParentFragmentManagerOrNull()
            ?.setFragmentResult(RESULT_KEY, Bundle())
        dismissAllowingStateLoss()
    }

    override fun showPromotion() {
        Catalyst.trackAction(dto.cancelButton.catalyst)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBindingBase>(LayoutInflater.from(context), R.layout.exercise_promotion_modal_dialog, null, false)
        binding.setClickHandler(this)
        binding.setPromotion(dto)
        val builder = MaterialAlertDialogBuilder(
            this.requireActivity(),
            R.style.AlertDialogTheme_RoundedAlertDialog
        ).setView(binding.root)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        Catalyst.trackState(dto.catalyst)
    }
}
