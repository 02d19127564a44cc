/*
 * Shows a teacher's page by hosting TeacherFragment in the fragment container. It also gives
 * fragments access to the my pocket add button and top toast through the host interfaces. The
 * TeacherHeaderViewState arrives as an intent extra written by createIntent and is read lazily.
 * onCreate sets up the toolbar using the teacher's name and adds the fragment only on first
 * creation. It then registers lifecycle observers that drive the button and the toast.
 */
package jp.miratia.kinarinoapp.view.teacher

import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.common2.findToolbarTextView
import app.databinding.MyPocketBinding
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState
import pockettoast.MyPocketToastObserver
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost

class TeacherActivity : AppCompatActivity(),
    FragmentSwitcher,
    AddMyPocketHost,
    PocketToastHost {

    /**
     * The container and fragment manager are exposed for FragmentSwitcher, which replaceFragment
     * relies on.
     */
    override val containerId: Int
        get() = R.id.fragmentContainer

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    private val binding by lazy { MyPocketBinding.inflate(layoutInflater) }

    /**
     * Reads the extra with the typed overload on API 33 and above, and with a cast below that. The
     * !! throws if the activity was started without the extra.
     */
    private val teacherHeaderViewState by lazy {
        @Suppress("DEPRECATION")
        val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                keyTeacherHeaderViewState,
                TeacherHeaderViewState::class.java
            )
        } else {
            intent.getSerializableExtra(keyTeacherHeaderViewState) as TeacherHeaderViewState?
        }
        serializableExtra!!
    }

    /**
     * Accessing this triggers the lazy inflation of the binding if it has not happened yet.
     */
    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }

    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setupActionBar(this@TeacherActivity)
        }
        // The title is set on the action bar, but the toolbar's title text view is then made fully
        // transparent, so the name is not visible.
        supportActionBar?.title = teacherHeaderViewState.teacher.name
        binding.toolbar.findToolbarTextView()?.let {
            it.alpha = 0f
        }
        binding.addMyPocketContentButton.setOnClickListener(::handleBackClick)
        // After recreation the fragment manager restores the existing fragment. Replacing it again
        // would discard that restored instance.
        if (savedInstanceState == null) {
            replaceFragment(TeacherFragment.newInstance(teacherHeaderViewState))
        }

        // Both observers are registered on every onCreate and follow this activity's lifecycle.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Takes a View only so it matches the click listener signature used by the method reference
     * above.
     */
    private fun handleBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showCalteFen()
    }

    companion object {
        /**
         * The same key is used by createIntent to write the extra and by the lazy property to read
         * it.
         */
        const val keyTeacherHeaderViewState = "keyTeacherHeaderViewState"

        fun createIntent(context: Context, teacherHeaderViewState: TeacherHeaderViewState): Intent {
            return Intent(context, TeacherActivity::class.java).apply {
                putExtra(
                    keyTeacherHeaderViewState,
                    teacherHeaderViewState
                )
            }
        }
    }
}
