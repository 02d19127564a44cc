/*
 * A LinearLayout that inflates the update_button layout into itself when constructed and exposes
 * the generated binding.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LinearLayoutBinding3
import jp.miratia.kinarinoapp.R

class ContentLayoutView(context: Context) : LinearLayout(context) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout immediately.
     */
    val binding: LinearLayoutBinding3 = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.update_button, this, true)
}
