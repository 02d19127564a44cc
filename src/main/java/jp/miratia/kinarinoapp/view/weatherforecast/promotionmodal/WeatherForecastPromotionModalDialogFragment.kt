/*
 * Shows a promotion dialog built from a WeatherForecastPromotionModalDTO and reports a press of
 * its action button back to the caller through the Fragment Result API. show() registers a result
 * listener under REQUEST_KEY and stores the DTO in the arguments, but the caller must still show
 * the returned fragment. The DTO is read lazily from the arguments, first by onCreateDialog.
 * dismissPromotion posts an empty result, and the listener then hands the DTO's forecast and type
 * to the delegate. showPromotion only logs and closes.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.PromotionModalBinding5
import app.binding.visibility.getParentFragmentManagerOrNull
import java.io.Serializable
import jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.WeatherForecastPromotionModalDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView

class WeatherForecastPromotionModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

    interface WeatherForecastActionListener {

        fun onWeatherForecastAction(weatherForecastDTO: WeatherForecastDTO, type: String)

    }

    companion object {

        private const val REQUEST_KEY = "WeatherForecastModal"

        fun show(
            fragmentManager: FragmentManager?,
            lifecycleOwner: LifecycleOwner,
            weatherForecastPromotionModalDTO: WeatherForecastPromotionModalDTO,
            delegate: WeatherForecastActionListener,
        ) = WeatherForecastPromotionModalDialogFragment().also {
            // The listener takes its values from this closure, not from the result Bundle, which
            // is why an empty Bundle is enough. If fragmentManager is null, no listener is
            // registered and the delegate is never called.
            fragmentManager?.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, _ ->
                delegate.onWeatherForecastAction(
                    weatherForecastDTO = weatherForecastPromotionModalDTO.weatherForecast,
                    type = weatherForecastPromotionModalDTO.type
                )
            }
            it.arguments = Bundle().apply {
                // This key must match the one read back in dto.
                putSerializable("keyWeatherForecastPromotionModalDTO", weatherForecastPromotionModalDTO)
            }
        }
    }

    private val dto: WeatherForecastPromotionModalDTO by lazy {
        // Throws if the fragment was created without arguments, for example when it is built
        // directly instead of through show().
        val bundle = requireArguments()
        // The typed getSerializable overload is only available from API 33
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyWeatherForecastPromotionModalDTO", WeatherForecastPromotionModalDTO::class.java)
        } else {
            bundle.getSerializable("keyWeatherForecastPromotionModalDTO") as WeatherForecastPromotionModalDTO?
        }
        // Throws if the key is missing or holds null.
        serializable!! as WeatherForecastPromotionModalDTO
    }

    override fun dismissPromotion() {
        Catalyst.trackAction(dto.actionButton.catalyst)
        // The result reaches the listener only if this parent manager is the same one passed to
        // show(). With no parent, nothing is posted.
        getParentFragmentManagerOrNull()?.setFragmentResult(REQUEST_KEY, Bundle())
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun showPromotion() {
        Catalyst.trackAction(dto.cancelButton.catalyst)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<PromotionModalBinding5>(LayoutInflater.from(context), R.layout.weather_forecast_promotion_modal_dialog, null, false)
        // Passes this fragment to the layout as its PromotionModalView.
        binding.promotionModal = this
        binding.image = dto.image
        binding.title = dto.actionButton.title
        binding.linkText = dto.cancelButton.title
        return MaterialAlertDialogBuilder(requireActivity(), R.style.DialogTheme).setView(binding.root).create().also {
            // Touching outside the dialog does not close it. It can only be closed through the
            // view callbacks or a normal cancel.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the dialog records the state again.
        Catalyst.trackState(dto.catalyst)
    }
}
