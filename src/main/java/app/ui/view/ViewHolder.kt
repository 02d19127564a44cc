/*
 * Wraps an Android View as a ReadingsRichView, adding no members.
 */
package app.ui.view

import android.view.View

class ViewHolder(private val view: View) : ReadingsRichView
