package app.navigation6

import androidx.annotation.StyleRes
import jp.miratia.kinarinoapp.R

/**
 * The themes the component screens hand to MaterialAlertDialogBuilder: alertDialog for questions
 * with two answers, okDialog for a message with one OK button.
 */
object DialogTheme {
    @StyleRes
    val alertDialog: Int = R.style.AppTheme_AlertDialog

    @StyleRes
    val okDialog: Int = R.style.AppTheme_AlertDialog_custom
}
