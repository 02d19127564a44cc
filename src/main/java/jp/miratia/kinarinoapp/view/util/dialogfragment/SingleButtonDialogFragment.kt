/*
 * Shows a one-button alert whose title, message, button text and request code are stored as
 * arguments by newInstance and read lazily when the dialog is built. On attach, the host context
 * is kept as the listener if it implements ResultListener; the positive button passes the request
 * code to it and dismisses. Missing strings fall back to empty text.
 */
package jp.miratia.kinarinoapp.view.util.dialogfragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.kinarinoapp.R

class SingleButtonDialogFragment : DialogFragment() {
    interface ResultListener {
        fun onResult(requestCode: Int)
    }

    companion object Factory {
        /**
         * Reads fragment.listener at click time, so a host without ResultListener just gets a
         * dismiss.
         */
        private fun onPositiveClicked(fragment: SingleButtonDialogFragment) =
            DialogInterface.OnClickListener { dialogInterface, _ ->
                fragment.listener?.onResult(fragment.requestCode)
                dialogInterface.dismiss()
            }

        fun newInstance(
            title: String,
            message: String,
            buttonTitle: String,
            requestCode: Int,
        ): SingleButtonDialogFragment {
            return SingleButtonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("keyTitle", title)
                    putString("keyMessage", message)
                    putString("keyButtonTitle", buttonTitle)
                    putInt("keyRequestCode", requestCode)
                }
            }
        }
    }

    private var listener: ResultListener? = null

    private val titleLazy = lazy { requireArguments().getString("keyTitle") ?: "" }
    private val title by titleLazy

    private val messageLazy = lazy { requireArguments().getString("keyMessage") ?: "" }
    private val message by messageLazy

    private val buttonTitleLazy = lazy { requireArguments().getString("keyButtonTitle") ?: "" }
    private val buttonTitle by buttonTitleLazy

    /**
     * getInt returns 0 when the key is absent.
     */
    private val requestCodeLazy = lazy { requireArguments().getInt("keyRequestCode") }
    private val requestCode by requestCodeLazy

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the context is checked; a parent fragment implementing ResultListener is not picked
        // up.
        if (context is ResultListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the plain platform dialog when not attached to an activity.
        return activity?.let {
            MaterialAlertDialogBuilder(it, R.style.AppTheme_AlertDialog_custom)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTitle, onPositiveClicked(this))
                .create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
