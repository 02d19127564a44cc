/*
 * Holds a rectangle, Rect.Zero by default, and up to five optional no-argument callbacks.
 */
package app.layout

import androidx.compose.ui.geometry.Rect

class ViewBounds(
    private val primary: (() -> Unit)? = null,
    private var rect: Rect = Rect.Zero,
    private var secondary: (() -> Unit)? = null,
    private var tertiary: (() -> Unit)? = null,
    private var quaternary: (() -> Unit)? = null,
    private var quinary: (() -> Unit)? = null
)
