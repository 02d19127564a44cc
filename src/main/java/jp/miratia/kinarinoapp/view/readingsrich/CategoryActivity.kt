/*
 * Shows a reading-category screen for one content item passed in the launch intent. The item's
 * title becomes the toolbar title, and on first creation a ReadingsRichFragment for that item is
 * shown in the content frame. The binding, the content and the add button are all resolved lazily,
 * and the button is taken from the inflated binding. Several overrides only forward to the default
 * implementations of FragmentSwitcher and AddMyPocketHost. Callers build the launch intent with
 * createIntent so that the extra's key and type match what is read back.
 */
package jp.miratia.kinarinoapp.view.readingsrich

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.AddMyPocketToolbarBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import kotlin.Lazy
import app.pocket.AddMyPocketHost

class CategoryActivity : AppCompatActivity(), FragmentSwitcher, AddMyPocketHost {

    /**
     * Reading this property forces the binding to inflate first, because the button comes from the
     * binding.
     */
    override val addMyPocketContentButton: AddMyPocketContentButton
        get() = addMyPocketContentButtonLazy.value

    override val containerId: Int
        get() = R.id.contentFrame

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
    }

    override fun handleClickType(type: AddMyPocketContentButton.ClickType) {
        super.handleClickType(type)
    }

    private val bindingLazy: Lazy<AddMyPocketToolbarBinding> = lazy {
        AddMyPocketToolbarBinding.inflate(layoutInflater)
    }

    val binding: AddMyPocketToolbarBinding
        get() {
            return bindingLazy.value
        }

    private val contentLazy: Lazy<ReadingPageMenuDTO.Content?> = lazy {
        // On API 33 and above, the type-checked overload is used; older versions use the
        // deprecated call with a cast. If the extra is missing, content is null, so there is no
        // title and no fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(keyContent, ReadingPageMenuDTO.Content::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(keyContent) as ReadingPageMenuDTO.Content?
        }
    }

    private val content: ReadingPageMenuDTO.Content?
        get() {
            return contentLazy.value
        }

    private val addMyPocketContentButtonLazy: Lazy<AddMyPocketContentButton> = lazy {
        this.binding.addButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar passed to setSupportActionBar comes from this same binding, so the layout is
        // set first.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = content?.title
        addMyPocketContentButton.setOnClickListener {
            showCalteFen()
        }

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a fresh start, which avoids stacking duplicates.
        if (savedInstanceState == null) {
            content?.let { content ->
                showFragment(ReadingsRichFragment.create(dto = content))
            }
        }
    }

    /**
     * ActionBarのBackボタンを押した際
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button closes the activity instead of navigating up; all other
            // items go to the default handling.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // 追加ボタンのタップ時の処理
    override fun showCalteFen() {
        super.showCalteFen()
    }

    override fun showFragment(fragment: Fragment) {
        super.showFragment(fragment)
    }

    companion object {
        /**
         * The same key is used for writing in createIntent and for reading in contentLazy.
         */
        private const val keyContent: String = "keyContent"

        fun createIntent(context: Context, content: ReadingPageMenuDTO.Content): Intent {
            return Intent(context, CategoryActivity::class.java).apply {
                // This resolves to the Serializable putExtra overload, which matches the
                // getSerializableExtra reads.
                putExtra(keyContent, content)
            }
        }
    }
}
