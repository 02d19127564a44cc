/*
 * Full-screen image gallery. onCreate reads the ImagesDTO and start-position extras written by
 * newIntent and hands the image list to a GalleryPagerAdapter on the pager. A missing images extra
 * leaves the pager without an adapter and the activity still open. A missing position starts at
 * page 0.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.databinding.FragmentPagerBinding
import androidx.appcompat.app.AppCompatActivity
import jp.miratia.component.core.util.DpConverter
import jp.miratia.dto.core.ImagesDTO

class TweetGalleryActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context, position: Int, images: ImagesDTO): Intent {
            return Intent(context, TweetGalleryActivity::class.java).apply {
                putExtra("keyPosition", position)
                putExtra("keyImages", images)
            }
        }
    }

    private val binding: FragmentPagerBinding by lazy { FragmentPagerBinding.inflate(layoutInflater) }

    /**
     * The Int that newIntent puts is read back as a boxed Integer, which is Serializable, so a
     * missing key gives null.
     */
    private val position by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyPosition", Int::class.javaObjectType)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyPosition") as Int?
        }
    }

    private val imagesDto by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyImages", ImagesDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyImages") as ImagesDTO?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        imagesDto?.let { images ->
            binding.pager.adapter = GalleryPagerAdapter(this, images.images)
            binding.pager.pageMargin = DpConverter.dpToPx(this, 12)
            // Set after the adapter, since the pager needs pages to select; ViewPager clamps an
            // out-of-range position to the nearest valid page.
            binding.pager.currentItem = position ?: 0
        }
    }

}
