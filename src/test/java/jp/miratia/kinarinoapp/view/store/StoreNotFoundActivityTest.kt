/*
 * Builds the not-found DTO in the test and passes it through StoreNotFoundActivity's intent. One
 * test reads the shown texts; the other reads the spans of the message text view.
 */
package jp.miratia.kinarinoapp.view.store

import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO
import android.text.Spanned
import app.span.LinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A store that is gone shows its name and the message it came with. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreNotFoundActivityTest {

    @Test
    fun theStoresMessageIsShown() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val dto = MallStoreNotFoundDTO("キッチン雑貨店", "このショップは閉店しました", listOf(DecoratableTextDTO.Normal(DecoratableTextDTO.Type.Text, "ご利用ありがとうございました", "", "", null)))
        val activity = Robolectric.buildActivity(StoreNotFoundActivity::class.java, StoreNotFoundActivity.createIntent(app, dto)).setup().get()
        val texts = AppSetup.texts(activity.window.decorView)
        // The texts are read right after setup with no wait, so the DTO's strings must be bound
        // during setup.
        assertTrue(texts.toString(), "このショップは閉店しました" in texts && "キッチン雑貨店" in texts)
    }

    @Test
    fun aLinkAfterAnUnknownPieceCoversItsOwnWords() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val dto = MallStoreNotFoundDTO("キッチン雑貨店", "このショップは閉店しました", listOf(
            DecoratableTextDTO.Normal(DecoratableTextDTO.Type.Undefined, "詳しくは", "", "", null),
            DecoratableTextDTO.Normal(DecoratableTextDTO.Type.Link(), "お問い合わせ", "https://shop/contact", "", null)))
        val activity = Robolectric.buildActivity(StoreNotFoundActivity::class.java, StoreNotFoundActivity.createIntent(app, dto)).setup().get()
        val text = activity.findViewById<android.widget.TextView>(jp.miratia.kinarinoapp.R.id.messageText)!!.text as Spanned
        // single fails unless exactly one LinkSpan exists, so the Undefined piece must add no link
        // of its own.
        val link = text.getSpans(0, text.length, LinkSpan::class.java).single()
        // The span's range must cover only お問い合わせ, and must not start inside the 詳しくは piece placed
        // before it.
        assertEquals("お問い合わせ", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
    }
}
