/*
 * Hosts the topics list screen: it shows the toolbar as the action bar with a fixed title, and
 * puts a TopicsFragment into the frame layout container.
 */
package jp.miratia.kinarinoapp.view.topics

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.databinding.ToolbarBinding4
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R

class TopicsActivity : AppCompatActivity(), FragmentSwitcher {

    override val containerId = R.id.frameLayout
    private val binding by lazy { ToolbarBinding4.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { it.setupActionBar(this) }
        supportActionBar?.title = "特集"

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            replaceFragment(TopicsFragment.newInstance())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        /**
         * Callers open this screen through this intent because the activity needs no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TopicsActivity::class.java)
        }
    }

}
