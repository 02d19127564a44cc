/*
 * Shows a modal that asks the user to allow push notifications. Its text, image, bookmark detail
 * section and negative-button style all come from a NotificationModalType kept in the fragment
 * arguments. newInstance stores the type, and onCreateDialog binds the views, saves the display
 * time and builds the dialog. The allow button goes through onClickRead and the other button
 * through showPromotion. Both log an analytics action carrying the type's action page and then
 * dismiss the dialog.
 */
package jp.miratia.kinarinoapp.view.item.modal

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.app.Dialog
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import app.databinding.ConstraintItemBinding
import app.common2.setBoldStyle
import app.common2.setHiraginoWeight
import app.common2.loadImageWithDpRadius
import app.common2.setTextColorRes
import app.prefs2.SharedPreferencesProvider
import app.binding.visibility.createNotificationSettingsIntent
import app.binding.visibility.setAspectRatio
import app.binding.visibility.setVisibleOrGone

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalDialogFragment
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView
import jp.miratia.repository.notification.PushNotificationRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationModalDialogFragment : PromotionModalDialogFragment(), PromotionModalView {

	companion object {
		/**
		 * The type is stored as a Serializable under "key_type", the same key the lazy type
		 * property reads back.
		 */
		fun newInstance(type: NotificationModalType) = NotificationModalDialogFragment().apply {
			arguments = Bundle().apply {
				putSerializable("key_type", type)
			}
		}
	}

	/**
	 * Resolved on first access and cached. requireArguments throws if the fragment has no
	 * arguments, and the !! throws if "key_type" is absent. API 33 and above use the class-checked
	 * getSerializable overload, while older versions cast the untyped result.
	 */
	private val type by lazy {
		val bundle = requireArguments()
		val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			bundle.getSerializable("key_type", NotificationModalType::class.java)
		} else {
			bundle.getSerializable("key_type") as NotificationModalType?
		}
		serializable!!
	}

	private val job = SupervisorJob()

	/**
	 * Coroutines run on the main thread under a SupervisorJob, so one failed child does not cancel
	 * the others. The scope is not bound to the fragment lifecycle, so work launched here keeps
	 * running after dismiss().
	 */
	private val scope = CoroutineScope(Dispatchers.Main + job)

	private fun trackAction(action: String) {
		Catalyst.track(
			AnalyticsInputImpl.Action(
				action, mapOf(
					"action_page" to type.actionPage
				)
			)
		)
	}

	private fun bindViews(binding: ConstraintItemBinding) {
		binding.dateView.apply {
			setBoldStyle(true)
			setVisibleOrGone(type.title.isNotEmpty())
			setHiraginoWeight(HiraginoSansWeight.W6)
			text = type.title
		}
		binding.priceView.apply {
			setVisibleOrGone(type.topMessage.isNotEmpty())
			setHiraginoWeight(HiraginoSansWeight.W3)
			text = type.topMessage
		}


		// Bookmark has no image, so its picture container is gone and the detail section below is
		// shown instead.
		binding.container.setVisibleOrGone(type.image != null)
		binding.iconView.apply {
			// Width is passed first. RestockNotice stores height 400 and width 690, so this call
			// receives 690 and then 400.
			setAspectRatio(type.imageWidth, type.imageHeight)
			setImageResource(type.imageResourceId)
		}

		// Only Bookmark shows this section; every other type yields a null URL from
		// bookmarkImageUrl.
		binding.detailBinding.root.setVisibleOrGone(type.isBookmark)
		binding.detailBinding.run {
			subtitleText.setHiraginoWeight(HiraginoSansWeight.W5)
			titleText.setHiraginoWeight(HiraginoSansWeight.W3)
			footerText.setHiraginoWeight(HiraginoSansWeight.W5)
			priceText.setHiraginoWeight(HiraginoSansWeight.W5)
			valueText.setHiraginoWeight(HiraginoSansWeight.W5)
			iconView.loadImageWithDpRadius(type.bookmarkImageUrl, 5)
		}
		binding.titleView.apply {
			setVisibleOrGone(type.bottomMessage.isNotEmpty())
			setHiraginoWeight(HiraginoSansWeight.W3)
			text = type.bottomMessage
		}

		binding.subtitleView.apply {
			// This button takes its look from negativeButton and leads to the denied analytics
			// path.
			setOnClickListener {
				showPromotion()
			}
			text = type.negativeButton.text
			setBackgroundDrawableRes(type.negativeButton.backgroundResourceId)
			setTextColorRes(type.negativeButton.textColorResourceId)
			setHiraginoWeight(HiraginoSansWeight.W3)
		}
		binding.statusView.apply {
			setOnClickListener {
				onClickRead()
			}
			setHiraginoWeight(HiraginoSansWeight.W3)
		}
	}

	override fun onClickRead() {
		// If notifications are already enabled, the type's key is switched on in the repository,
		// and Contents has no key, so nothing is saved for it. If they are disabled, the system
		// settings screen opens and no setting is saved here.
		context?.let { context ->
			if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
				type.pushNotificationKey?.apply {
					scope.launch {
						PushNotificationRepository().editSetting(this@apply, true)
					}
				}
			} else {
				startActivity(context.createNotificationSettingsIntent())
			}
		}
		// Tracking and dismissal run even when context is null.
		trackAction(type.permittedCatalystAction)
		dismiss()
	}

	override fun showPromotion() {
		trackAction(type.deniedCatalystAction)
		dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val binding = ConstraintItemBinding.inflate(layoutInflater)
		bindViews(binding)
		// Remember when the modal was shown, in epoch seconds
		SharedPreferencesProvider.pushNotificationSharedPreferences.saveNotificationModalLastDisplayTime(System.currentTimeMillis() / 1000)
		return MaterialAlertDialogBuilder(
			requireActivity(),
			R.style.AlertDialog_AppCompat_MyTheme_Round
		).apply {
			setView(binding.root)
		}.create().apply {
			// Touching outside the dialog does not close it, which leaves the two buttons as the
			// exits.
			setCanceledOnTouchOutside(false)
		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the state event can be sent more than once for a single
		// display.
		Catalyst.track(
			AnalyticsInputImpl.State(
				type.catalystState,
				mapOf(
					"page_group" to "プッシュ通知設定_訴求モーダル"
				)
			)
		)
	}
}
