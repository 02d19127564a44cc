/*
 * Hosts the outfit list screen. An intent from createIntent carries an optional title. onCreate
 * installs the toolbar as the action bar with that title and adds OutfitListFragment on first
 * creation only. The fragment can later replace the title through setActionBarTitle, and the home
 * button finishes the activity.
 */
package jp.miratia.kinarinoapp.view.outfit

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ToolbarBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R

class OutfitListActivity
    :
    AppCompatActivity(),
    FragmentSwitcher
{
    companion object
    {
        fun createIntent(
            context: Context,
            title: String = ""
        ): Intent
        {
            val intent = Intent(context, OutfitListActivity::class.java)
            intent.putExtra(KEY_TITLE, title)

            return intent
        }

        private const val KEY_TITLE = "keyTitle"
    }

    override val containerId = R.id.container

    private val binding by lazy { ToolbarBinding.inflate(layoutInflater) }
    // Falls back to an empty title when the extra is absent, for example when the intent did not
    // come from createIntent.
    private val titleText: String by lazy { intent.getStringExtra(KEY_TITLE) ?: ""}

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setupActionBar(this@OutfitListActivity)
            title = titleText
        }

        // The fragment is added only on first creation, because on re-creation the framework
        // restores the fragments it had already added.
        if (savedInstanceState == null)
        {
            replaceFragment(OutfitListFragment.newInstance())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home)
        {
            finish()
            true
        }
        else
        {
            super.onOptionsItemSelected(item)
        }

    fun setActionBarTitle(title: String)
    {
        val actionBar = supportActionBar

        actionBar?.let {
            actionBar.title = title
        }
    }
}
