/*
 * Epoxy adapter that lists sections as header and row models, filters rows by their search
 * keywords, and feeds a fast scroller. The constructor reads the header and row heights from
 * dimension resources, then calls applyFilter, which clears all models before rebuilding them.
 * With an empty filter every section appears, with a header only for non-blank titles. Otherwise
 * only matching rows appear, with no headers. Depth and scroll-index lookups go through a header
 * scroll manager, which initScrollManager must create before they are used.
 */
package renvelia.adapter

import app.common2.WeakReferenceUtil
import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.turingtechnologies.materialscrollbar.FastScrollerUtil
import com.turingtechnologies.materialscrollbar.ICustomScroller
import com.turingtechnologies.materialscrollbar.INameableAdapter
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import jp.miratia.component.core.util.KanaConverter
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.TalroTroHeaderBindingModel
import jp.miratia.kinarinoapp.TalroTroRowBindingModel
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import app.talrotro.TalroTroSection

class RenveLiaAdapter(
    context: Context,
    filteringString: String,
    private val sections: Collection<TalroTroSection>, wDelegate: WeakReference<RenveLiaListener>
)
    : EpoxyAdapter(), FastScrollerUtil.IHeaderAdapter, INameableAdapter, ICustomScroller {

    private val delegate = wDelegate
    // dimension resource ids
    private val topPadding = context.resources.getDimension(R.dimen.brand_choice_header_height).toInt()
    private val bottomPadding = context.resources.getDimension(R.dimen.brand_choice_row_height).toInt()

    /**
     * Init blocks run in declaration order, so delegate and the heights are already set here, and
     * the models exist from construction.
     */
    init { applyFilter(filteringString) }

    private fun matchesFilter(filteringString: String, string: String): Boolean {
        // The query goes through KanaConverter.toKatakana and is then quoted so regex
        // metacharacters match literally. For example, "a.b" matches only strings that contain
        // "a.b", ignoring case; the compared string itself is not converted.
        val pattern = "^.*${Pattern.quote(KanaConverter.toKatakana(filteringString))}.*$"
        return pattern.toRegex(setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).matches(string)
    }

    /**
     * Falls back to a space when the title is null or empty, or when the model is of another type.
     */
    override fun getCharacterForElement(position: Int): Char? =
        when (val model = models[position]) {
            is TalroTroHeaderBindingModel -> model.title?.firstOrNull() ?: ' '
            is TalroTroRowBindingModel -> model.element.title.firstOrNull() ?: ' '
            else -> ' '
        }

    override fun isHeader(position: Int): Boolean = models[position] is TalroTroHeaderBindingModel
    override fun getDepthForItem(position: Int): Int = manager.getDepthForItem(position)
    override fun getTotalDepth(): Int = manager.getTotalDepth()
    override fun getRowHeight(): Int = bottomPadding
    override fun initScrollManager(offset: Int) {
        manager = FastScrollerUtil.HeaderScrollManager(offset)
        manager.calcData(this)
    }
    override fun getHeaderHeight(): Int = topPadding
    override fun getItemIndexForScroll(position: Float): Int = manager.getItemIndexForScroll(position)

    /**
     * Set only by initScrollManager; the depth and scroll lookups throw before it UninitializedPropertyAccessException.
     */
    private lateinit var manager: FastScrollerUtil.HeaderScrollManager

    fun applyFilter(filteringString: String) {
        // If the listener has been collected, this returns before clearing, so the current models
        // stay unchanged.
        val delegate = WeakReferenceUtil.get(this.delegate) ?: return

        removeAllModels()

        if (filteringString.isEmpty()) {
            for (section in sections) {
                if (section.title.isNotBlank()) addModel(TalroTroHeaderBindingModel()
                    .setTitle(section.title).id("section_${section.title}")
                )
                for (element in section.elements) {
                    addModel(TalroTroRowBindingModel()
                        .setElement(element).setDelegate(delegate).id(element.title)
                    )
                }
            }
        } else {
            for (section in sections) {
                for (element in section.elements) {
                    // A row is added only once even when several keywords match, because any stops
                    // at the first match.
                    if (element.searchKeywords.any { string ->
                            matchesFilter(filteringString, string)
                        }) addModel(TalroTroRowBindingModel()
                            .setElement(element).setDelegate(delegate).id(element.title)
                        )
                }
            }
        }
    }
}
