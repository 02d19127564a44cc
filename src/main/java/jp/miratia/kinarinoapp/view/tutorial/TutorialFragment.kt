/*
 * Shows one tutorial page image chosen by the index the activity passes in, and holds that page's
 * analytics state in a deferred tracker. onViewCreated picks the image and sets the tracker input.
 * onResume and onPause then pass the fragment's current visibility to the tracker. Because
 * onViewCreated runs before onResume, the input is always set before the first flush.
 */
package jp.miratia.kinarinoapp.view.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageFrameBinding2
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import app.common2.VisibilityUtils

class TutorialFragment : Fragment() {

    /**
     * Set in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: ImageFrameBinding2
    private val analyticsTracker = DeferredCatalystInput()
    /**
     * Reads the index lazily from the arguments. requireArguments throws if the fragment was
     * created without newInstance.
     */
    private val pageNumber: Int by lazy {
        requireArguments().getInt("keyNumber")
    }

    companion object {
        /**
         * Stores the page index in the arguments bundle so it survives the fragment being
         * recreated.
         */
        fun newInstance(number: Int): TutorialFragment {
            return TutorialFragment().apply {
                arguments = Bundle().apply {
                    this.putInt("keyNumber", number)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageFrameBinding2.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Called in both onPause and onResume so the tracker is updated each time the page's
        // visibility may have changed.
        analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only indexes 0, 1 and 2 are valid. Any other index throws, which keeps this in step with
        // the three pages the activity creates.
        val (resId, pageInput) = when (pageNumber) {
            0 -> Pair(
                R.drawable.introduction,
                AnalyticsInputImpl.State(
                    state = "初回起動_イントロダクション",
                    data = mapOf(
                        "page_group" to "初回起動画面"
                    )
                )
            )
            1 -> Pair(
                R.drawable.toplogin,
                AnalyticsInputImpl.State(
                    state = "初回起動_ログイン",
                    data = mapOf(
                        "page_group" to "初回起動画面"
                    )
                )
            )
            2 -> Pair(
                R.drawable.forecast_page,
                AnalyticsInputImpl.State(
                    state = "初回起動_天気予報地域設定",
                    data = mapOf(
                        "page_group" to "初回起動画面"
                    )
                )
            )
            else -> throw RuntimeException()
        }
        binding.imageView.setImageResource(resId)
        analyticsTracker.setInput(pageInput)
    }
}
