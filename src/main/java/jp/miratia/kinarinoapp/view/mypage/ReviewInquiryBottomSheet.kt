/*
 * Shows a bottom sheet with two tappable rows and reports which one was picked through the
 * fragment result API, not through a stored listener. newInstance registers listeners for the
 * review and inquiry keys on the calling fragment's parent fragment manager, bound to that
 * fragment's view lifecycle. When a row is tapped, the sheet posts an empty result under the
 * matching key and dismisses itself. The delegate hears it only if the sheet's own
 * getParentFragmentManagerOrNull resolves to the manager that newInstance registered on.
 */
package jp.miratia.kinarinoapp.view.mypage

import app.binding.visibility.getParentFragmentManagerOrNull
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.LinearLayoutsBinding

class ReviewInquiryBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private const val REVIEW_RESULT_KEY = "Review"

        private const val INQUIRY_RESULT_KEY = "Inquiry"

        /**
         * セットしたListenerはFragmentのViewのライフサイクルに合わせて自動的に破棄される。
         *
         * @param fragment 結果リスナーを登録するFragment
         * @param delegate Listener
         */
        fun newInstance(
            fragment: Fragment,
            delegate: ReviewInquiryListener
        ): ReviewInquiryBottomSheet {
            // viewLifecycleOwner throws if the fragment has no view yet, so call this between
            // onCreateView and onDestroyView. Calling it again replaces the earlier listener for
            // each key. If no manager is found, nothing is registered and taps on the sheet reach
            // no delegate.
            fragment
                .getParentFragmentManagerOrNull()
                ?.run {
                    setFragmentResultListener(
                        REVIEW_RESULT_KEY,
                        fragment.viewLifecycleOwner
                    ) { _, _ ->
                        delegate.onReviewSelected()
                    }
                    setFragmentResultListener(
                        INQUIRY_RESULT_KEY,
                        fragment.viewLifecycleOwner
                    ) { _, _ ->
                        delegate.onInquirySelected()
                    }
                }
            return ReviewInquiryBottomSheet()
        }
    }

    private lateinit var binding: LinearLayoutsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        binding = LinearLayoutsBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(binding.root)

        // mSecondLayout maps to review and mFirstLayout to inquiry, so swapping the rows in the
        // layout swaps which callback fires.
        binding.mSecondLayout.setOnClickListener(::onReviewClicked)
        binding.mFirstLayout.setOnClickListener(::onInquiryClicked)

        return dialog
    }

    private fun onReviewClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        this.getParentFragmentManagerOrNull()
            ?.setFragmentResult(REVIEW_RESULT_KEY, Bundle())
        dismiss()
    }

    private fun onInquiryClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        this.getParentFragmentManagerOrNull()
            ?.setFragmentResult(INQUIRY_RESULT_KEY, Bundle())
        dismiss()
    }

    interface ReviewInquiryListener {
        fun onReviewSelected()
        fun onInquirySelected()
    }
}
