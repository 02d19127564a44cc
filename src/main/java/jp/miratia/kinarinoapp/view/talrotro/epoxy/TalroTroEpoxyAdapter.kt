/*
 * Builds the Epoxy model list for a choice screen from ChoiceSection objects and also answers a
 * fast scroll bar. With an empty filter, each section adds an optional header followed by one
 * element model per element. With a filter, only matching elements are added, with no headers. The
 * scroller gets each position's initial through getCharacterForElement. Its depth and index
 * lookups are delegated to a HeaderScrollManager, which initScrollManager builds and fills from
 * this adapter. Header and row heights come from dimension resources read at construction.
 */
package jp.miratia.kinarinoapp.view.talrotro.epoxy

import android.content.Context

import com.airbnb.epoxy.EpoxyAdapter
import com.turingtechnologies.materialscrollbar.FastScrollerUtil
import com.turingtechnologies.materialscrollbar.ICustomScroller
import com.turingtechnologies.materialscrollbar.INameableAdapter

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import jp.miratia.component.core.util.StringNormalizer
import jp.miratia.kinarinoapp.RenveLiaElementModel
import jp.miratia.kinarinoapp.R
import app.navigation6.SectionHeaderModel
import jp.miratia.kinarinoapp.extension.unwrap
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaDelegate

import section.ChoiceSection

class TalroTroEpoxyAdapter(
        context: Context,
        filteringString: String,
        private val sections: Collection<ChoiceSection>,
        private val wDelegate: WeakReference<RenveLiaDelegate>
) : EpoxyAdapter(), FastScrollerUtil.IHeaderAdapter, INameableAdapter, ICustomScroller {

    private val headerHeight: Int
    private val rowHeight: Int
    /**
     * Set only by initScrollManager; getDepthForItem, getTotalDepth and getItemIndexForScroll throw if
     * they are called before it.
     */
    private lateinit var manager: FastScrollerUtil.HeaderScrollManager

    override fun getCharacterForElement(i: Int): Char {
        return titleInitial(i)
    }

    override fun isHeader(i: Int): Boolean {
        // Headers are only added in the unfiltered list, so with a filter this is false for every
        // position.
        return models[i] is SectionHeaderModel
    }

    override fun getDepthForItem(i: Int) = manager.getDepthForItem(i)

    override fun getTotalDepth() = manager.getTotalDepth()

    override fun getRowHeight() = rowHeight

    override fun initScrollManager(i: Int) {
        manager = FastScrollerUtil.HeaderScrollManager(i)
        // calcData is handed this adapter, whose models init has already built.
        manager.calcData(this)
    }

    override fun getHeaderHeight() = headerHeight

    override fun getItemIndexForScroll(f: Float) = manager.getItemIndexForScroll(f)

    init {
        val resources = context.resources
        // getDimension returns pixels as a float, and toInt truncates it, e.g. 48.7 becomes 48.
        headerHeight = resources.getDimension(R.dimen.brand_choice_header_height).toInt()
        rowHeight = resources.getDimension(R.dimen.brand_choice_row_height).toInt()

        // Building the models here fills the list before the adapter is used.
        initModels(filteringString)
    }

    /**
     * Returns the first character of a header or element title, e.g. "Apple" gives 'A'. A null or
     * empty title, or any other model type, gives a space.
     */
    fun titleInitial(i: Int): kotlin.Char {
        val model = models[i]

        return when (model) {
            is SectionHeaderModel -> model.title()?.firstOrNull() ?: ' '
            is RenveLiaElementModel -> model.element().title.firstOrNull() ?: ' '
            else -> ' ' // unexpected
        }
    }

    fun initModels(filteringString: String) {
        // If unwrap yields no delegate, the whole body is skipped and the current models are kept.
        unwrap(wDelegate)?.let { delegate ->
            removeAllModels()

            if (filteringString.isEmpty()) {
                sections.forEach { section ->
                    if (!section.title.isBlank()) {
                        SectionHeaderModel()
                                .title(section.title)
                                .let { addModel(it.id("section_" + section.title)) }
                    }
                    section.elements.forEach { element ->
                        RenveLiaElementModel()
                                .element(element)
                                .delegate(delegate)
                                .let { addModel(it.id(element.title)) }
                    }
                }
            } else {
                // The filter is normalized and quoted so that its characters match literally. With
                // the surrounding .* and containsMatchIn, this works as a case-insensitive
                // substring test, e.g. filter "ab" matches target "xABy".
                fun matches(searchTarget: String) = Regex(
                        "^.*${Pattern.quote(StringNormalizer.normalize(filteringString))}.*$",
                        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
                ).containsMatchIn(searchTarget)

                // No headers are added here, so the results form a flat list in section order.
                sections.forEach { section ->
                    section.elements.forEach { element ->
                        if (!element.searchTargets.any { matches(it) }) return@forEach

                        RenveLiaElementModel()
                                .element(element)
                                .delegate(delegate)
                                .let { addModel(it.id(element.title)) }
                    }
                }
            }
        }
    }
}
