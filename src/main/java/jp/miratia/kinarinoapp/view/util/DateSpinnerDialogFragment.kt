/*
 * Shows a spinner-style date picker preset to a given date and passes the picked date to the host.
 * newInstance copies year, month and day into the fragment arguments. onAttach takes the host
 * context as the date-set listener. onCreateDialog reads the three lazy values from those
 * arguments, so the arguments must already be set when the dialog is built.
 */
package jp.miratia.kinarinoapp.view.util

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import java.util.Calendar
import jp.miratia.kinarinoapp.R

class DateSpinnerDialogFragment : androidx.fragment.app.DialogFragment() {

    companion object {
        fun newInstance(calendar: Calendar): DateSpinnerDialogFragment {
            val args = Bundle()
            args.putInt("keyYear", calendar.get(Calendar.YEAR))
            // Calendar.MONTH is zero-based (January is 0), which is the same range
            // DatePickerDialog takes, so the value is passed through unchanged.
            args.putInt("keyMonth", calendar.get(Calendar.MONTH))
            args.putInt("keyDay", calendar.get(Calendar.DAY_OF_MONTH))
            val fragment = DateSpinnerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context does not implement
        // OnDateSetListener.
        dateSetListener = context as DatePickerDialog.OnDateSetListener
    }

    private val year: Int by lazy {
        requireArguments().getInt("keyYear")
    }

    private val month: Int by lazy {
        requireArguments().getInt("keyMonth")
    }

    private val day: Int by lazy {
        requireArguments().getInt("keyDay")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity it falls back to the base DialogFragment dialog, not the picker.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        return DatePickerDialog(activity, R.style.AppTheme_DateSpinnerDialog, dateSetListener, year, month, day)
    }
}
