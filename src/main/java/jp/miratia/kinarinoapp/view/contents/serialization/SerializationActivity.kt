/*
 * Hosts a serialization screen: the companion builds launch intents carrying an id and,
 * optionally, a serializable DTO, and onCreate reads them back to create the fragment shown in the
 * container. The toolbar starts transparent and is faded in by applyScrollProgress, which stores
 * the fraction and blends the background, title and back-arrow colors from it. setUpToolbar must
 * run before applyScrollProgress because it initializes toolbarBackground. Menu preparation
 * redraws the back arrow from the stored fraction.
 */
package jp.miratia.kinarinoapp.view.contents.serialization

import app.binding.visibility.setupActionBar
import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.common2.ColorUtils
import app.databinding.MyPocketBinding
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import pockettoast.MyPocketToastObserver
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import jp.miratia.component.core.util.DrawableUtil
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.serialization.SerializationDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast

class SerializationActivity : AppCompatActivity(), FragmentSwitcher, AddMyPocketHost, PocketToastHost {
    companion object IntentFactory {
        fun createIntentById(context: Context, serializationId: Int) = Intent(
            context, SerializationActivity::class.java
        ).apply {
            putExtra("keySerializationId", serializationId)
        }

        /**
         * Unlike createIntentById, this also attaches the DTO, so serializationDto is non-null
         * only for intents built here.
         */
        fun createIntent(context: Context, dto: SerializationDTO) = Intent(
            context, SerializationActivity::class.java
        ).apply {
            putExtra("keySerializationId", dto.id)
            putExtra("keyDTO", dto)
        }
    }

    private val binding by lazy { MyPocketBinding.inflate(layoutInflater) }
    override val containerId: Int = R.id.fragmentContainer
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy { binding.addMyPocketContentButton }
    override val myPocketTopToast: MyPocketTopToast by lazy { binding.myPocketTopToast }

    /**
     * Falls back to -1 when the intent carries no id.
     */
    private val serializationId by lazy { intent.getIntExtra("keySerializationId", -1) }
    private val serializationDto by lazy {
        // The typed getSerializableExtra overload exists only from API 33; older versions use the
        // deprecated untyped call and a nullable cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyDTO", SerializationDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyDTO") as SerializationDTO?
        }
    }

    /**
     * Set in setUpToolbar during onCreate, so applyScrollProgress called earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarBackground: ColorDrawable

    /**
     * Kept so updateNavigationIcon can recompute the arrow tint when the menu is prepared, not
     * only during scrolling.
     */
    private var scrollFraction = 0f
    private val argbEvaluator = ArgbEvaluator()
    private val whiteColor by lazy {
        ContextCompat.getColor(this, R.color.miratia_gray_white)
    }
    private val grayDarkestColor by lazy {
        ContextCompat.getColor(this, R.color.miratia_gray_darkest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setUpToolbar()

        // The click calls showCalteFen.
        binding.addMyPocketContentButton.setOnClickListener { showCalteFen() }

        // On recreation the FragmentManager restores the existing fragment, so adding one here
        // again would duplicate it.
        if (savedInstanceState == null) {
            replaceFragment(
                SerializationFragment.newInstance(
                    serializationId, serializationDto
                )
            )
        }

        lifecycle.addObserver(
            AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager)
        )

        lifecycle.addObserver(
            MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager)
        )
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

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Reapplies the scroll-dependent arrow tint whenever the options menu is prepared.
        updateNavigationIcon()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateNavigationIcon() {
        // ArgbEvaluator returns Any, so the blended color is cast to Int, with white as the
        // fallback if the cast fails.
        supportActionBar?.setHomeAsUpIndicator(
            DrawableUtil.getTintedDrawable(
                this,
                R.drawable.ic_navigate_back,
                argbEvaluator.evaluate(
                    scrollFraction, whiteColor, grayDarkestColor
                ) as? Int ?: whiteColor
            )
        )
    }

    // Fades the toolbar background and title in as the content scrolls (fraction 0..1).
    fun applyScrollProgress(fraction: Float) {
        scrollFraction = fraction
        // Maps the fraction onto 0..255, e.g. 0.5 gives 127 and 1.0 gives 255.
        val alpha = (fraction * 255).toInt()

        toolbarBackground.alpha = alpha
        // The drawable is set again after its alpha changes so the action bar uses the updated
        // background.
        supportActionBar?.setBackgroundDrawable(toolbarBackground)
        binding.toolbar.setTitleTextColor(ColorUtils.colorForAlpha(alpha))

        updateNavigationIcon()
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)

        // With an id-only intent the DTO is null and no title is set here.
        supportActionBar?.setTitle(serializationDto?.title)

        toolbarBackground =
            ColorDrawable(ContextCompat.getColor(this, R.color.miratia_gray_white)).apply {
                // Starts fully transparent, matching a scroll fraction of 0.
                alpha = 0
            }

        supportActionBar?.setBackgroundDrawable(toolbarBackground)

        // The title starts transparent and only becomes visible through applyScrollProgress.
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    }
}
