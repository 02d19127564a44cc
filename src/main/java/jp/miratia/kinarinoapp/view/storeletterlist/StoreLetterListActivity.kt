/*
 * Hosts the store letter list screen. It inflates a toolbar layout, makes its toolbar the action
 * bar with a fixed title, and puts a StoreLetterListFragment into content_frame through
 * FragmentSwitcher. The up button closes the activity, and createIntent builds the intent that
 * launches it.
 */
package jp.miratia.kinarinoapp.view.storeletterlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.databinding.ToolbarBinding3
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R

class StoreLetterListActivity : AppCompatActivity(), FragmentSwitcher {

    private val binding by lazy { ToolbarBinding3.inflate(layoutInflater) }

    /**
     * Both values are set when the activity object is constructed, before onCreate runs.
     */
    override val hostFragmentManager: FragmentManager = supportFragmentManager
    override val containerId: Int = R.id.content_frame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle("ストアレター")

        // Only on a fresh start, so a recreated activity keeps the fragment the fragment manager
        // restored instead of getting a new one.
        if (savedInstanceState == null)
            replaceFragment(StoreLetterListFragment.newInstance())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The home (up) button finishes the activity and reports the event as handled.
        android.R.id.home -> { finish(); true }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, StoreLetterListActivity::class.java)
    }
}
