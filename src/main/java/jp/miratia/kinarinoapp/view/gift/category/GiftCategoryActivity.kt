/*
 * Shows the entries of one gift section as a list and opens a detail screen when one is tapped.
 * The section arrives as a Serializable extra written by createIntent, and its id selects the
 * matching Gift1 from the launch preferences. In onCreate that Gift1 is handed to the Epoxy
 * controller. The activity is the controller's listener, held weakly, so a tap comes back to
 * onCategoryGiftSelected. onResume logs a page view whose name depends on the section id.
 */
package jp.miratia.kinarinoapp.view.gift.category

import app.databinding.AppBarRecyclerBinding2
import app.binding.visibility.setupActionBar
import app.prefs2.SharedPreferencesProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.gift.category.epoxy.GiftCategoryEpoxyController
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity

class GiftCategoryActivity : AppCompatActivity(), GiftCategoryListener {

    companion object Launcher {
        /**
         * The lazy gift property reads the extra back under the same "keyGift" key, so the two
         * strings must match.
         */
        fun createIntent(context: Context, gift: SettingsDTO.SearchSectionGift): Intent =
            Intent(context, GiftCategoryActivity::class.java)
                .apply { putExtra("keyGift", gift) }
    }

    /**
     * Inflated once, on first access, which is setContentView in onCreate.
     */
    private val binding: AppBarRecyclerBinding2 by lazy { AppBarRecyclerBinding2.inflate(layoutInflater) }

    // The gift section passed in by createIntent; it must be present.
    private val gift: SettingsDTO.SearchSectionGift by lazy {
        // From API 33 the typed overload is used; older versions use the untyped call and cast,
        // which gives null when the extra is absent.
        val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyGift", SettingsDTO.SearchSectionGift::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyGift") as SettingsDTO.SearchSectionGift?
        }
        // Throws NullPointerException on first access if the extra is missing; that first access
        // is setting the title in onCreate.
        serializableExtra!!
    }

    private val gift1: Gift1 by lazy {
        // first throws NoSuchElementException when no stored Gift1 has this id; it is first
        // evaluated by controller.setData in onCreate.
        SharedPreferencesProvider.launchServiceSharedPreferences.gift1s.first {
            it.id == gift.id
        }
    }

    override fun onCategoryGiftSelected(gift2: Gift1.Gift2) {
        startActivity(GiftDetailActivity.createIntent(this, gift2))
    }

    //region Android System Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Runs after setSupportActionBar, so supportActionBar refers to binding.toolbar.
        supportActionBar?.setupActionBar(this)

        supportActionBar?.title = gift.name

        // The adapter is attached before setData, so the models built from gift1 fill the visible
        // list.
        binding.recyclerView.adapter = controller.adapter

        controller.setData(gift1)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up simply finishes this activity; it does not navigate to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the detail screen logs the page again.
        Catalyst.track(
            AnalyticsInputImpl.State(
                when (gift.id) {
                    1 -> "\u691c\u7d22\u5165\u529b_\u30a2\u30a4\u30c6\u30e0_\u30ae\u30d5\u30c8\u304b\u3089\u63a2\u3059_\u8d08\u308b\u76f8\u624b\u5225\u3067\u63a2\u3059"
                    else -> "\u691c\u7d22\u5165\u529b_\u30a2\u30a4\u30c6\u30e0_\u30ae\u30d5\u30c8\u304b\u3089\u63a2\u3059_\u8d08\u308b\u30b7\u30fc\u30f3\u5225\u3067\u63a2\u3059"
                },
                mapOf(
                    "page_group" to
                            "\u691c\u7d22",
                    "page_group_detail" to
                            "\u691c\u7d22_\u30a2\u30a4\u30c6\u30e0"
                )
            )
        )
    }

    //endregion

    private val controller: GiftCategoryEpoxyController by lazy {
        // The weak reference keeps the controller from holding the activity alive; once it is
        // cleared, buildModels adds nothing.
        GiftCategoryEpoxyController(WeakReference(this))
    }
}
