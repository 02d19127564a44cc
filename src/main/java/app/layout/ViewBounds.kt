package app.layout

import D.h_2

/**
 * Every slot is optional; only primary cannot be reassigned afterwards.
 */
class ViewBounds(
    private val primary: (() -> Unit)? = null,
    private var rect: h_2 = h_2.e.a(),
    private var secondary: (() -> Unit)? = null,
    private var tertiary: (() -> Unit)? = null,
    private var quaternary: (() -> Unit)? = null,
    private var quinary: (() -> Unit)? = null
)
