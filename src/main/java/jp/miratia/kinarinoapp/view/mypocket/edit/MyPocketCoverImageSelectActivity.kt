/*
 * Hosts the cover picker for one pocket: it shows a toolbar titled for changing the cover and
 * places MyPocketCoverImageSelectFragment, built from the pocket id in the launch intent, into the
 * frame below it. The toolbar's up arrow closes the screen.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.binding.visibility.setupActionBar
import app.databinding.ToolbarLayoutBinding
import jp.miratia.kinarinoapp.R

class MyPocketCoverImageSelectActivity : AppCompatActivity() {

    companion object Launcher {
        fun createIntent(context: Context, pocketId: Int): Intent {
            return Intent(context, MyPocketCoverImageSelectActivity::class.java).apply {
                putExtra("keyPocketId", pocketId)
            }
        }
    }

    private val binding by lazy {
        ToolbarLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to -1 when the launcher did not supply "keyPocketId".
     */
    private val pocketId: Int by lazy {
        intent.getIntExtra("keyPocketId", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "カバーを変更"
        supportActionBar?.setupActionBar(this)

        // Runs only on first creation, so after recreation the fragment the system restored is
        // kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, MyPocketCoverImageSelectFragment.newInstance(pocketId))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation just finishes, so the caller's result callback runs with whatever result
        // has been set.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
