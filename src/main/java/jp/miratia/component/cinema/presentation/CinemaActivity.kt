/*
 * Hosts the cinema screen. It is started with a list item DTO carried as a serializable extra,
 * titles its toolbar after that item, and places a CinemaFragment built from the same DTO into its
 * container. As a FragmentHost it exposes its fragment manager, container id and current tag,
 * which replaceFragment uses for the placement.
 */
package jp.miratia.component.cinema.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import binding.ActivityCinemaBinding
import cinema.LayoutIds
import cinema.ResourceIds
import jp.miratia.component.core.util.FragmentHost
import app.binding.visibility.setupActionBar
import jp.miratia.dto.cinema.CinemaListItemDTO

class CinemaActivity: AppCompatActivity(), FragmentHost {
    companion object {
        /**
         * CinemaFragment uses the same key string for its argument.
         */
        private const val EXTRA_KEY = "keyDTO"

        fun createIntent(context: Context, dto: CinemaListItemDTO): Intent =
            Intent(context, CinemaActivity::class.java)
                .apply {
                    putExtra(EXTRA_KEY, dto)
                }
    }

    /**
     * This is read lazily on first use in onCreate. The cast throws if the extra is missing or has
     * another type.
     */
    private val cinema: CinemaListItemDTO by lazy {
        intent.getSerializableExtra(EXTRA_KEY) as CinemaListItemDTO
    }
    private val binding: ActivityCinemaBinding by lazy {
        // The lazy creation calls setContentView, so the first use of binding in onCreate is what
        // sets the layout.
        DataBindingUtil.setContentView<ActivityCinemaBinding>(this, ResourceIds.ACTIVITY_CINEMA)
    }
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override var currentTag: String? = null

    override val containerId: Int
        get() = LayoutIds.CINEMA_ACTIVITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = "${cinema.title} ｜ アオゾラ座の週末シネマ"

        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself.
        if (savedInstanceState == null) {
            replaceFragment(CinemaFragment.newInstance(cinema))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when(item.itemId) {
            // The home button closes the activity.
            android.R.id.home -> { finish(); true }
            else -> super.onOptionsItemSelected(item)
        }
}
