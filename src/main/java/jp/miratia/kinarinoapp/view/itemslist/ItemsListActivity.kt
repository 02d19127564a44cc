/*
 * Hosts a single item list screen under a toolbar. The page description arrives as a serializable
 * intent extra built by one of the companion intent factories. onCreate reads it to set the
 * toolbar title and passes it to ItemsListFragment, which replaceFragment places in the fragment
 * container. The toolbar home button closes the activity.
 */
package jp.miratia.kinarinoapp.view.itemslist

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.databinding.ToolbarFrameBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.mall.MallTopDTO.MoreItemsButton.TransitionPageMenuContent
import jp.miratia.kinarinoapp.R

/**
 * Needed for the pre-API-33 getSerializableExtra call, which is deprecated on newer SDKs.
 */
@Suppress("DEPRECATION")
class ItemsListActivity: AppCompatActivity(), FragmentSwitcher {

    private val binding by lazy {
        ToolbarFrameBinding.inflate(layoutInflater)
    }

    /**
     * Resolved on first use from the intent: API 33 and above use the typed overload, and older
     * versions cast. The !! throws if the extra is absent, so every launch must go through one of
     * the companion intent factories.
     */
    private val pageMenuContent: TransitionPageMenuContent by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                KEY_PAGE_MENU_CONTENT,
                TransitionPageMenuContent::class.java
            )
        } else {
            intent.getSerializableExtra(
                KEY_PAGE_MENU_CONTENT
            ) as TransitionPageMenuContent?
        }!!
    }

    // Resource id of the fragment container
    override val containerId: Int = R.id.fragmentContainer

    override val hostFragmentManager: FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = pageMenuContent.title

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(
                fragment = ItemsListFragment.newInstance(pageMenuContent)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val KEY_PAGE_MENU_CONTENT = "keyPageMenuContent"

        /**
         * Wraps a plain path and title into page content with an empty second field, a false flag
         * and no query parameters. The tracking name prefixes the title, e.g. title "Sale" gives
         * "お買いもの_Sale".
         */
        fun intent(context: Context, path: String, title: String): Intent {
            val intent = Intent(context, ItemsListActivity::class.java)
            intent.putExtra(
                KEY_PAGE_MENU_CONTENT,
                TransitionPageMenuContent(
                    title,
                    "",
                    false,
                    TransitionPageMenuContent.Request(
                        path,
                        emptyMap()
                    ),
                    CatalystTrackStateDTO(
                        "お買いもの_${title}",
                        emptyMap()
                    )
                )
            )
            return intent
        }

        fun intent(context: Context, pageMenuContent: TransitionPageMenuContent): Intent {
            val intent = Intent(context, ItemsListActivity::class.java)
            intent.putExtra(KEY_PAGE_MENU_CONTENT, pageMenuContent)
            return intent
        }
    }
}
