/*
 * Passes the edited text to the callback only when it differs from the last text passed. The
 * before and during-change notifications are ignored.
 */
package jp.miratia.kinarinoapp.view.util

import android.text.Editable
import android.text.TextWatcher

class AfterTextChangeWatcher(
    private val afterChangeAction: (String) -> Unit
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val newText = editable?.toString() ?: ""
        // A null editable counts as empty. lastText starts empty, so an empty field never fires
        // the callback until some text has been sent first.
        if (lastText != newText) {
            afterChangeAction(newText)
            lastText = newText
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private var lastText: String = ""
}
