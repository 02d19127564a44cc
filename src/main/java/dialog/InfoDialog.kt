package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The info dialog the movie content screen shows with its first page: a plain dialog closed with
 * OK.
 */
class InfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun create() = InfoDialog()
    }
}
