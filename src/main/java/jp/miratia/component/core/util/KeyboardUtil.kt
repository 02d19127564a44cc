/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses the view's window token
 * and then clears the view's focus.
 */
package jp.miratia.component.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {

    /** 活動にあるキーボードを隠す処置 **/
    fun hideKeyboard(activity: Activity) {
        // When the activity has no focused view, nothing happens.
        hideSoftInput(activity, activity.currentFocus)
    }

    /** View にキーボードを隠す処置 **/
    fun hideSoftInput(context: Context, view: View?) {
        view?.let {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            view.clearFocus()
        }
    }

    /** キーボードを表示する処置 **/
    fun showKeyboard(context: Context?, edit: EditText) {
        // A null context skips both the focus request and the show call.
        context?.let {
            edit.run {
                // Focus is requested first so that the field is the input target when
                // showSoftInput runs.
                requestFocus()
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, 1)
            }
        }
    }
}
