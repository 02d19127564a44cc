/*
 * An OK-only Material dialog whose message is either a string or a string resource id, stored in
 * its arguments by one of the two factory methods. When OK is pressed, it passes the stored
 * request code back to the host activity if that activity implements OnOkListener, then dismisses.
 * Create it only through Factory, so the arguments exist and the request code is always written.
 */
package jp.miratia.component.core.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.navigation6.DialogTheme

/*
 * OKDialogFragment.OnOkListenerを実装しているActivityにて使用するダイアログ
 */

class OKDialogFragment: DialogFragment() {
    interface OnOkListener {
        fun onOkResult(requestCode: Int)
    }

    companion object Factory {
        /**
         * The request code defaults to -1, the same value requestCode falls back to when there are
         * no arguments.
         */
        fun newInstanceWithMessageId(@StringRes messageId: Int, requestCode: Int = -1): OKDialogFragment {
            val args = Bundle().apply {
                putInt(keyMessageId, messageId)
                putInt(keyRequestCode, requestCode)
            }
            return OKDialogFragment().apply {
                this.arguments = args
            }
        }

        fun newInstanceWithMessage(message: String, requestCode: Int = -1): OKDialogFragment {
            val args = Bundle().apply {
                putString(keyMessage, message)
                putInt(keyRequestCode, requestCode)
            }
            return OKDialogFragment().apply {
                this.arguments = args
            }
        }

        private const val keyMessage = "keyMessage"
        private const val keyMessageId = "keyMessageId"
        private const val keyRequestCode = "keyRequestCode"
    }

    /**
     * Read lazily from the arguments, which exist once the factory has set them.
     */
    private val message: String? by lazy { arguments?.getString(keyMessage) }
    /**
     * -1 is the sentinel for "no resource id", so a missing key gives null instead of an id.
     */
    private val messageId: Int? by lazy {
        arguments?.getInt(keyMessageId, -1)?.takeIf { messageIdValue ->
            messageIdValue != -1
        }
    }
    /**
     * With arguments present and the key missing, getInt gives 0, not -1. The factories always
     * write the key, so this matters only for instances built another way.
     */
    private val requestCode: Int by lazy { arguments?.getInt(keyRequestCode) ?: -1 }

    private var listener: OnOkListener? = null

    /**
     * The listener is taken only from the context the fragment attaches to; a host that does not
     * implement OnOkListener gets a dialog whose OK just dismisses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnOkListener) {
            listener = context as OnOkListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the fragment falls back to DialogFragment's default dialog.
        return activity?.let { notNullActivity ->
            MaterialAlertDialogBuilder(notNullActivity, DialogTheme.okDialog).apply {
                // A string message takes precedence over a resource id; with neither, the dialog
                // shows no message.
                message?.let { notNullMessage ->
                    setMessage(notNullMessage)
                } ?: run {
                    messageId?.also { notNullMessageId -> setMessage(notNullMessageId) }
                }
                setPositiveButton("OK") { dialog, _ ->
                    listener?.also { notNullListener ->
                        notNullListener.onOkResult(requestCode)
                    }
                    dialog.dismiss()
                }
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
