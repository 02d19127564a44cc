/*
 * Screen shown when a store cannot be found. It reads a store-not-found DTO that createIntent
 * stores under "keyDto", then shows the store name in the toolbar and the message title and
 * decorated text in the body. Links inside the message open in WebViewActivity, and the toolbar's
 * home button closes the screen.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.StoreNotFoundBinding
import app.binding.visibility.setDecoratedText
import app.binding.visibility.setupActionBar
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO
import jp.miratia.kinarinoapp.view.WebViewActivity
import app.link.TextLinkDelegate

class StoreNotFoundActivity : AppCompatActivity(), TextLinkDelegate {

    companion object {

        fun createIntent(context: Context, dto: MallStoreNotFoundDTO): Intent {
            return Intent(context, StoreNotFoundActivity::class.java).apply {
                // The DTO travels as a Serializable extra, read back under the same key below.
                putExtra("keyDto", dto)
            }
        }
    }

    private val binding: StoreNotFoundBinding by lazy { StoreNotFoundBinding.inflate(layoutInflater) }
    private val dto: MallStoreNotFoundDTO? by lazy {
        run {
            // From API 33 the typed overload is used; older versions fall back to an unchecked
            // cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("keyDto", MallStoreNotFoundDTO::class.java)
            } else {
                // Yields null when the extra is absent.
                intent.getSerializableExtra("keyDto") as MallStoreNotFoundDTO?
            }
        }
    }

    override fun onLinkClick(urlString: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        startActivity(WebViewActivity.createIntent(this, urlString))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        // With no DTO, only the bare toolbar is shown.
        dto?.let { dto ->
            supportActionBar?.title = dto.storeName
            binding.titleText.text = dto.messageTitle
            // Passing this as the link delegate routes link taps in the message to onLinkClick.
            binding.messageText.setDecoratedText(dto.messageText, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity; any other item goes to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
