package app.layout

import D.h_2
import kotlin.jvm.functions.Function0
/**
 * Every slot is optional; only primary cannot be reassigned afterwards.
 */
class ViewBounds(
    private val primary: Function0? = null,
    private var rect: h_2 = h_2.e.a(),
    private var secondary: Function0? = null,
    private var tertiary: Function0? = null,
    private var quaternary: Function0? = null,
    private var quinary: Function0? = null
)
