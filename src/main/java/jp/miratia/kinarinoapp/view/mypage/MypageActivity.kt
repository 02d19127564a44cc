/*
 * Hosts the my page screen with a toolbar action bar titled in Japanese and a single
 * MypageFragment placed in R.id.content through FragmentSwitcher. An optional PageKey extra
 * chooses the tab to open on first creation. The up button closes the activity.
 */
package jp.miratia.kinarinoapp.view.mypage

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.ToolbarBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R

class MypageActivity : AppCompatActivity(), FragmentSwitcher {

    companion object {
        /**
         * A null key still puts the extra, and the fragment then stays on its first page.
         */
        fun newIntent(context: Context, key: MypageFragment.PageKey? = null) =
            Intent(context, MypageActivity::class.java).also {
                it.putExtra("pageKey", key)
            }
    }

    /**
     * Lazy, so inflation waits until onCreate, when layoutInflater is usable.
     */
    private val binding by lazy { ToolbarBinding.inflate(layoutInflater) }
    override val containerId: Int
        get() = R.id.content
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun attachFragment(fragment: Fragment) {
        super.pushFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { it.setupActionBar(this) }

        supportActionBar?.setTitle("マイページ")

        // On recreation the fragment manager restores the existing fragment, so a new one is built
        // only on first creation.
        if (savedInstanceState == null) {
            val pageKey = when {
                // From API 33 the typed getSerializableExtra overload is used; older versions use
                // the deprecated untyped call and a nullable cast.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    intent.getSerializableExtra(
                        "pageKey",
                        MypageFragment.PageKey::class.java
                    )

                else -> @Suppress("DEPRECATION") intent.getSerializableExtra("pageKey") as MypageFragment.PageKey?
            }
            addFragment(MypageFragment.newInstance(pageKey))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun addFragment(fragment: Fragment) = super.replaceFragment(fragment)
}
