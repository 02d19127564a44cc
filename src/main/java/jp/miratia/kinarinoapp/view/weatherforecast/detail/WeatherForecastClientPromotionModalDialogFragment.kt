/*
 * Shows a client promotion dialog on the weather forecast detail screen and reports the chosen
 * item through a fragment result. newInstance registers the result listener and serializes the
 * ClientPromotionItem into the arguments. The dialog restores it lazily and hands the whole item
 * and this fragment to a dedicated layout, which drives the buttons. Both handlers log analytics
 * and close with state loss allowed; only dismissPromotion posts the result that calls
 * onClientPromotionSelected.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromotionModalBinding10
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.dto.weatherforecast.WeatherForecastItem.PromotionItem.ClientPromotionItem
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView
import app.binding.visibility.getParentFragmentManagerOrNull

class WeatherForecastClientPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    companion object {
        private const val clientItem = "clientItem"

        private const val resultKey = "WeatherForecastClientPromotionModal"

        fun newInstance(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            clientPromotionItem: ClientPromotionItem,
            delegate: ClientPromotionListener
        ): WeatherForecastClientPromotionModalDialogFragment {
            // Replaces any earlier listener under this key and is removed when lifecycleOwner is
            // destroyed. The callback passes the item captured here, not the copy restored from
            // the arguments. A null fragmentManager means no selection is delivered.
            fragmentManager?.setFragmentResultListener(
                resultKey, lifecycleOwner
            ) { _, _ -> delegate.onClientPromotionSelected(clientPromotionItem) }
            return WeatherForecastClientPromotionModalDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(WeatherForecastClientPromotionModalDialogFragment.clientItem, clientPromotionItem)
                }
            }
        }
    }

    interface ClientPromotionListener {
        fun onClientPromotionSelected(item: ClientPromotionItem)
    }

    /**
     * Throws on first access if the arguments are missing or the key holds no item.
     */
    private val dto by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(clientItem, ClientPromotionItem::class.java)
        } else {
            bundle.getSerializable(clientItem) as ClientPromotionItem?
        }
        serializable!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding10>(
            LayoutInflater.from(context), R.layout.weather_forecast_client_promotion_modal_dialog, null, false
        )
        // The layout reads fields straight from the item and calls back through this fragment as
        // its promotionModalState.
        binding.clientPromotionItem = dto
        binding.promotionModalState = this
        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme_RoundedAlertDialog)
            .setView(binding.root).create().apply {
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // Logs the modal page view on every resume.
        Catalyst.trackState(dto.modalPvCatalyst)
    }

    override fun showPromotion() {
        Catalyst.trackAction(dto.closeButton.catalyst)
        // Unlike the other promotion dialogs, close uses dismissAllowingStateLoss, so closing
        // after the state is saved does not throw.
        dismissAllowingStateLoss()
    }

    override fun dismissPromotion() {
        // The client button's catalyst may be null; then no action is logged, but the result is
        // still posted and the dialog still closes.
        dto.clientButton.catalyst?.let { Catalyst.trackAction(it) }
        // The listener runs only if the parent manager is the one given to newInstance.
        getParentFragmentManagerOrNull()?.setFragmentResult(resultKey, Bundle())
        dismissAllowingStateLoss()
    }
}
