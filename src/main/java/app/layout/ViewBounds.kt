package app.layout

import D.h_2
import db.a_2

/**
 * Every slot is optional; only primary cannot be reassigned afterwards.
 */
class ViewBounds(
    private val primary: a_2? = null,
    private var rect: h_2 = h_2.e.a(),
    private var secondary: a_2? = null,
    private var tertiary: a_2? = null,
    private var quaternary: a_2? = null,
    private var quinary: a_2? = null
)
