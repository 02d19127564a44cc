/*
 * Hosts the exercise top screen. On first creation it shows ExerciseTopFragment in the container
 * that FragmentSwitcher uses. It hands its add-to-pocket button and top toast to the pocket host
 * interfaces, and the lifecycle observers use that same button.
 */
package jp.miratia.kinarinoapp.view.exercise

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.databinding.MyPocketBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import pockettoast.MyPocketToastObserver

class ExerciseTopActivity : AppCompatActivity(), FragmentSwitcher, AddMyPocketHost, PocketToastHost {

    private val binding: MyPocketBinding by lazy {
        MyPocketBinding.inflate(layoutInflater)
    }
    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }
    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ExerciseTopActivity::class.java)
        }
    }
    /**
     * showFragment places fragments into this view.
     */
    override val containerId: Int
        get() = R.id.fragmentContainer

    /**
     * button and topToast are aliases that return the same lazy views as the interface properties.
     */
    val button: AddMyPocketContentButton
        get() = addMyPocketContentButton
    val topToast: MyPocketTopToast
        get() = myPocketTopToast
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this, R.color.black)

        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(ExerciseTopFragment.newInstance())
        }
        // The lifecycle observers below receive this same button.
        binding.addMyPocketContentButton.setOnClickListener { showCalteFen() }

        lifecycle.addObserver(
            AddMyPocketContentButtonObserver(
                addMyPocketContentButton, supportFragmentManager
            )
        )
        lifecycle.addObserver(
            MyPocketToastObserver(
                addMyPocketContentButton, supportFragmentManager
            )
        )
    }

    /**
     * The home arrow closes the activity instead of going up the navigation hierarchy.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
