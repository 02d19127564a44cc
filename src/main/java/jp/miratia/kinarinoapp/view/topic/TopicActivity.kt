/*
 * Hosts a topic screen under a toolbar and is launched through one of the two companion intent
 * builders. It reads the topic id and an optional full topic from the intent extras, then shows a
 * TopicFragment built from the topic when present and from the id otherwise. The toolbar title
 * comes from the topic, or is empty without one. As a FragmentSwitcher it names its container and
 * fragment manager, and as Refreshable it answers refresh by opening the cart screen.
 */
package jp.miratia.kinarinoapp.view.topic

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.databinding.ActivityToolbarBinding
import app.binding.visibility.setupActionBar
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.view.util.Refreshable

class TopicActivity : AppCompatActivity(), FragmentSwitcher, Refreshable {

    override val containerId: Int
        get() = R.id.container

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager


    /**
     * Both intent builders put this extra, so -1 appears only when the activity is started some
     * other way.
     */
    private val topicId: Int by lazy { intent.getIntExtra(EXTRA_KEY_TopicID, -1) }
    private val topic: TopicDTO? by lazy {
        // API 33 and later use the typed overload, while older versions cast the untyped result.
        // Either way the value is null when the activity was launched through createIntentWithId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_KEY_TopicDTO,
                TopicDTO::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_KEY_TopicDTO) as TopicDTO?
        }
    }
    private val binding: ActivityToolbarBinding by lazy {
        ActivityToolbarBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = topic?.title ?: ""

        // Runs only on first creation. After recreation, the fragment manager restores the
        // existing fragment itself.
        if (savedInstanceState == null) {
            // also returns the topic, so the elvis branch runs only when there is no topic extra.
            topic?.also { topic ->
                replaceFragment(TopicFragment.createWithTopic(topic))
            } ?: replaceFragment(TopicFragment.createWithId(topicId))
        }

        NotificationPromptManager.showIfNeeded(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun refresh() {
        startActivity(CartActivity.createIntent(this))
    }

    companion object {
        private const val EXTRA_KEY_TopicID = "keyTopicId"
        private const val EXTRA_KEY_TopicDTO = "keyTopicDTO"

        fun createIntentWithId(context: Context, id: Int): Intent {
            return Intent(context, TopicActivity::class.java).apply {
                putExtra(EXTRA_KEY_TopicID, id)
            }
        }

        fun createIntentWithTopic(context: Context, topicDTO: TopicDTO): Intent {
            return Intent(context, TopicActivity::class.java).apply {
                // The id is stored alongside the DTO, so topicId stays valid even on this path.
                putExtra(EXTRA_KEY_TopicID, topicDTO.id)
                putExtra(EXTRA_KEY_TopicDTO, topicDTO)
            }
        }
    }

}
