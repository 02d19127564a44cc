/*
 * Feeds UrlNavigator.handleUrl a page URL and a tapped link, then reads the intent the activity
 * started through Robolectric's shadow. Each test builds a fresh activity, so nextStartedActivity
 * holds only the intent that handleUrl produced. The tests check a mailto link, and gift and store
 * links whose query values carry percent and plus encodings.
 */
package app.deeplink

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links a user taps in a web view page, and the screen or app each one opens. */
@RunWith(RobolectricTestRunner::class)
class UrlNavigatorTest {

    /**
     * setup() takes the activity through create, start and resume, so it can start other
     * activities.
     */
    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aMailLinkOpensAMailerForItsAddress() {
        val activity = activity()

        UrlNavigator(ActivityRef.create(activity, null)).handleUrl("https://example.com/help", "mailto:info@example.com?subject=Hi%20there")

        // nextStartedActivity returns the most recent intent the activity started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent?.action)
        // The address alone lands in EXTRA_EMAIL; the subject query is not part of it.
        assertArrayEquals(arrayOf("info@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun aGiftLinkWithAPercentAndNoIconOpensTheGift() {
        val activity = activity()

        // "%25" must decode to a literal '%' ("10%25OFF" becomes "10%OFF"), and the missing icon
        // parameter gives an empty iconUrl.
        UrlNavigator(ActivityRef.create(activity, null)).handleUrl("https://example.com/gifts", "kinarinoapp://gift?id=3&name=%E6%AF%8D%E3%81%AE%E6%97%A5&caption=10%25OFF")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GiftDetailActivity::class.java.name, intent?.component?.className)
        // getSerializableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val gift = intent.getSerializableExtra("keyGift2") as Gift1.Gift2
        assertEquals(listOf("母の日", "10%OFF", ""), listOf(gift.name, gift.caption, gift.iconUrl))
    }

    @Test
    fun aStoreLinkWithAPercentOpensTheStore() {
        val activity = activity()

        // '+' in the query must decode to a space, so "Shop+A" becomes "Shop A".
        UrlNavigator(ActivityRef.create(activity, null)).handleUrl("https://example.com/stores", "kinarinoapp://store/storeparameter/5?id=5&name=Shop+A&description=10%25OFF&logo_image_url=l.png&cover_image_url=c.png")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, intent?.component?.className)
        @Suppress("DEPRECATION")
        val store = intent.getSerializableExtra("keyStoreDTO") as MallStoreDTO
        assertEquals(listOf("Shop A", "10%OFF"), listOf(store.name, store.description))
    }
}
