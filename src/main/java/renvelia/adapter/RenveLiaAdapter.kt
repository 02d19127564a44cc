package renvelia.adapter

import extension.unwrap
import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.turingtechnologies.materialscrollbar.c_2
import com.turingtechnologies.materialscrollbar.e_2
import com.turingtechnologies.materialscrollbar.f_2
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import jp.miratia.component.core.util.toKatakana
import jp.miratia.kinarinoapp.TalroTroHeaderBindingModel
import jp.miratia.kinarinoapp.TalroTroRowBindingModel
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import app.talrotro.TalroTroSection

class RenveLiaAdapter(
    context: Context,
    filteringString: String,
    private val sections: Collection<TalroTroSection>, wDelegate: WeakReference<RenveLiaListener>
)
    : EpoxyAdapter(), c_2.d_2, e_2, f_2 {

    private val delegate = wDelegate
    // dimension resource ids
    private val topPadding = context.resources.getDimension(2131165268).toInt()
    private val bottomPadding = context.resources.getDimension(2131165269).toInt()

    /**
     * Must stay below the delegate property, since initializers run in order and applyFilter reads
     * it.
     */
    init { applyFilter(filteringString) }

    private fun matchesFilter(filteringString: String, string: String): Boolean {
        // The filter is converted to katakana and quoted, so "a.b" matches only a literal "a.b",
        // anywhere in the string, ignoring case.
        val pattern = "^.*${Pattern.quote(filteringString.toKatakana())}.*$"
        return pattern.toRegex(RegexOption.IGNORE_CASE).matches(string)
    }

    /**
     * Empty titles and unknown models give a space instead of null.
     */
    override fun c(position: Int): Char? =
        when (val model = j[position]) {
            is TalroTroHeaderBindingModel -> model.title?.firstOrNull() ?: ' '
            is TalroTroRowBindingModel -> model.element.title.firstOrNull() ?: ' '
            else -> ' '
        }

    override fun e(position: Int): Boolean = j[position] is TalroTroHeaderBindingModel
    override fun f(position: Int): Int = manager.b(position)
    override fun g(): Int = manager.d()
    override fun h(): Int = bottomPadding
    override fun i(offset: Int) {
        manager = c_2.c_3(offset)
        manager.a(this)
    }
    override fun k(): Int = topPadding
    override fun l(position: Float): Int = manager.c(position)

    /**
     * Set only by i; calling f, g or l before i throws UninitializedPropertyAccessException.
     */
    private lateinit var manager: c_2.c_3

    fun applyFilter(filteringString: String) {
        // When unwrap yields null this returns before clearing, so the current rows stay.
        val delegate = unwrap(this.delegate) ?: return

        j.clear()

        // Empty filter lists every section with headers; otherwise only matching rows appear,
        // without headers.
        if (filteringString.isEmpty()) {
            for (section in sections) {
                // Sections with blank titles get no header row.
                if (section.title.isNotBlank()) k0(TalroTroHeaderBindingModel()
                    .setTitle(section.title).id("section_${section.title}")
                )
                for (element in section.elements) {
                    k0(TalroTroRowBindingModel()
                        .setElement(element).setDelegate(delegate).id(element.title)
                    )
                }
            }
        } else {
            for (section in sections) {
                for (element in section.elements) {
                    if (element.searchKeywords.any { string ->
                            matchesFilter(filteringString, string)
                        }) k0(TalroTroRowBindingModel()
                            .setElement(element).setDelegate(delegate).id(element.title)
                        )
                }
            }
        }
    }
}
