package jp.miratia.component.core.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/*
 * 2択のダイアログ。結果は呼び出し元(Fragment)か、ホストのActivityに返す
 */
class TwoChoicesDialogFragment : DialogFragment() {
    /**
     * Gets RESULT_OK for the positive button and RESULT_CANCELED for the negative one.
     */
    interface Listener {
        fun onDialogResult(requestCode: Int, responseCode: Int)
    }

    interface ResultListener : Listener

    interface DialogResultListener : Listener

    interface Callback : Listener

    interface TwoChoicesListener : Listener

    /**
     * Gets the pressed button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) together with
     * the data handed to newInstance.
     */
    interface OnDialogResultListener {
        fun onDialogResult(requestCode: Int, resultCode: Int, out: Any?)
    }

    companion object Factory {
        private const val keyTitle = "keyTitle"
        private const val keyContent = "keyContent"
        private const val keyPositiveLabel = "keyPositiveLabel"
        private const val keyNegativeLabel = "keyNegativeLabel"
        private const val keyRequestCode = "keyRequestCode"

        /**
         * The texts and the request code live in the arguments. The target fragment, the data and
         * the listener are held by this instance only, so they are gone after a recreation.
         */
        fun newInstance(
            title: String,
            content: String,
            positiveLabel: String,
            negativeLabel: String,
            requestCode: Int,
            targetFragment: Fragment? = null,
            data: Any? = null,
            listener: OnDialogResultListener? = null,
        ): TwoChoicesDialogFragment =
            TwoChoicesDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(keyTitle, title)
                    putString(keyContent, content)
                    putString(keyPositiveLabel, positiveLabel)
                    putString(keyNegativeLabel, negativeLabel)
                    putInt(keyRequestCode, requestCode)
                }
                this.target = targetFragment
                this.data = data
                this.listener = listener
            }
    }

    private var target: Fragment? = null
    private var data: Any? = null
    private var listener: OnDialogResultListener? = null

    private val requestCode: Int by lazy { requireArguments().getInt(keyRequestCode) }

    private fun deliver(which: Int) {
        val dataListener = listener ?: target as? OnDialogResultListener
        if (dataListener != null) {
            dataListener.onDialogResult(requestCode, which, data)
            return
        }
        val responseCode = if (which == DialogInterface.BUTTON_POSITIVE) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // The target fragment comes first, then the parent fragment, then the host activity.
        val resultListener = (target ?: parentFragment) as? Listener ?: activity as? Listener
        resultListener?.onDialogResult(requestCode, responseCode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val onClick = DialogInterface.OnClickListener { dialog, which ->
            deliver(which)
            dialog.dismiss()
        }
        return AlertDialog.Builder(requireActivity()).apply {
            // An empty title shows no title area.
            args.getString(keyTitle)?.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
            setMessage(args.getString(keyContent))
            setPositiveButton(args.getString(keyPositiveLabel), onClick)
            setNegativeButton(args.getString(keyNegativeLabel), onClick)
        }.create()
    }
}
