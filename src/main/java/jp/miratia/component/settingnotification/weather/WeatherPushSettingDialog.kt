/*
 * Shows a dialog with one radio button per notification content, read from the arguments that
 * newInstance packs. The entry whose key matches the selected key starts checked. Confirming finds
 * the checked button and, when the setting key, title and content key are all present, reports
 * them to the host context if it implements OnConfirmListener. Both buttons dismiss the dialog.
 * Argument values are read lazily from the Bundle on first use, during dialog creation or a click.
 */
package jp.miratia.component.settingnotification.weather

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.navigation6.DialogTheme
import app.ui.binding.RadioGroupBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.component.settingnotification.SettingNotificationStrings
import jp.miratia.dto.notification.PushNotificationContent
import jp.miratia.dto.notification.PushNotificationContentKey
import jp.miratia.dto.notification.PushNotificationKey

class WeatherPushSettingDialog : DialogFragment() {

    private lateinit var binding: RadioGroupBinding
    private val title: String? by lazy {
        arguments?.getString("title")
    }

    /**
     * From API 33 (TIRAMISU) the typed getSerializable overload is used; older versions use the
     * deprecated untyped call and a cast. The value is null when there are no arguments.
     */
    private val key: PushNotificationKey? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("key", PushNotificationKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("key") as PushNotificationKey?
            }
        }
    }

    private val selectedKey: PushNotificationContentKey? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("selected_key", PushNotificationContentKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("selected_key") as PushNotificationContentKey?
            }
        }
    }

    /**
     * The Bundle yields only an ArrayList of unknown element type, so it is cast unchecked to a
     * list of PushNotificationContent. Element types are not checked at this point.
     */
    @Suppress("unchecked_cast")
    private val contents: ArrayList<PushNotificationContent>? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("contents", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("contents") as ArrayList<*>?
            }
        } as ArrayList<PushNotificationContent>?
    }

    /**
     * Filled in onCreateDialog, so that onPositiveClicked can find the checked button.
     */
    private val items = ArrayList<ContentRadioButton>()
    /**
     * Set only in onAttach, and only when the host context implements the interface; otherwise
     * confirmations reach no one.
     */
    private var listener: OnConfirmListener? = null

    companion object {
        /**
         * Stores all inputs in the fragment's arguments Bundle, where the lazy properties read
         * them back.
         */
        fun newInstance(
            title: String,
            key: PushNotificationKey,
            selectedKey: PushNotificationContentKey,
            contents: ArrayList<PushNotificationContent>,
        ): WeatherPushSettingDialog {
            return WeatherPushSettingDialog().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString("title", title)
                    bundle.putSerializable("selected_key", selectedKey)
                    bundle.putSerializable("key", key)
                    bundle.putSerializable("contents", contents)
                }
            }
        }
    }

    interface OnConfirmListener {
        fun onConfirm(
            key: PushNotificationKey,
            title: String,
            selectedKey: PushNotificationContentKey,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnConfirmListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, the default dialog from DialogFragment is returned and no
        // radio buttons are built.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        binding = RadioGroupBinding.inflate(layoutInflater, null, false)

        contents?.forEach {
            val button = ContentRadioButton(this.context, it)
            binding.radioGroup.addView(button)
            // A button starts checked only when its content key equals selectedKey. With no match,
            // nothing is checked, and confirming then sends nothing.
            button.isChecked = it.key == selectedKey
            items.add(button)
        }

        binding.radioGroup.checkedRadioButtonId

        return MaterialAlertDialogBuilder(context, DialogTheme.alertDialog)
            .setTitle(title)
            .setView(binding.root)
            .setPositiveButton(SettingNotificationStrings.notificationContentsTitle) { di, i ->
                onPositiveClicked(di, i)
            }
            .setNegativeButton(SettingNotificationStrings.notificationMaskTitle) { di, i ->
                onNegativeClicked(di, i)
            }.create()
    }

    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        // Only the first checked button is used. The listener is called only when the argument key
        // and the button's title and content key are all non-null. In every case the dialog is
        // dismissed afterwards.
        items.firstOrNull { it.isChecked }?.let {
            val key = this@WeatherPushSettingDialog.key ?: return@let
            val notificationTitle = it.dto?.title ?: return@let
            val selectedKey = it.dto?.key ?: return@let
            listener?.onConfirm(key, notificationTitle, selectedKey)
        }
        dismiss()
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        dismiss()
    }
}
