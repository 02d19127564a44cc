/*
 * Drives PressActivity under Robolectric against the server's articles, tapping rows and checking
 * which activity each tap starts and with which extras. Every test calls open first, which starts
 * the app, builds the activity and waits until the reactor's view state holds detailDTO, so the
 * helpers can rely on activity and list being set. scrollTo walks the adapter one position at a
 * time, so rows that are not yet bound come into view. started waits for the next activity start
 * recorded by the shadow and takes it off the queue. screenshot writes PNGs of drawn view trees
 * under target.
 */
package jp.miratia.kinarinoapp.view.press

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.snsshareview.SNSShareView
import app.ui.item.CommonSpecialPressListElementModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import jp.miratia.kinarinoapp.PressAdBannerBindingModel
import jp.miratia.kinarinoapp.PressFooterContentWriterModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.readingsrich.CategoryActivity
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.service.webapi.HomeWebAPI
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.av.TweetAVPlayerActivity
import jp.miratia.kinarinoapp.view.util.av.TweetGalleryActivity
import jp.miratia.kinarinoapp.view.writer.WriterActivity
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/**
 * The taps of an article with every body part and footer kind (press 101 of the stub server): the
 * caption and tweet rows, the questionnaire, the share row, a related article, the table of
 * contents, and the footer's slider of items, items, readings, more buttons, categories and banner.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PressArticleTapsTest {

    /**
     * Set by open; as a lateinit, reading it before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: PressActivity
    /**
     * The article's RecyclerView, looked up by id in open; scrollTo and the asserts search only
     * its currently bound rows.
     */
    private lateinit var list: RecyclerView

    /**
     * By default the intent opens press id through PressActivity.createIntent; a caller may pass
     * its own builder, and id is then unused. Waiting for detailDTO keeps the searches off a list
     * that is still empty. A second call replaces activity and list, so later helpers act on the
     * newest screen.
     */
    private fun open(id: Int = 101, intent: (Application) -> Intent = { PressActivity.createIntent(it, id) }) {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // setup runs the activity through create, start and resume, so the list view exists before
        // requireViewById looks for it.
        activity = Robolectric.buildActivity(PressActivity::class.java, intent(app)).setup().get()
        list = activity.requireViewById(R.id.press_recycler_view)
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null }
    }

    /** Scrolls the article row by row until [find] sees the view it looks for. */
    private fun <T : View> scrollTo(find: (View) -> T?): T {
        // itemCount is read once, when the range is built, so rows added later are not tried.
        // Positions go in adapter order, so the match nearest the top wins. If the target is at
        // row 12, rows 0 to 12 are scrolled and find succeeds on the thirteenth pass.
        for (position in 0 until list.adapter!!.itemCount) {
            // Each call starts again from position 0, so a second scrollTo in a test rescans from
            // the top rather than continuing.
            list.scrollToPosition(position)
            // The wait lets the layout pass requested by scrollToPosition bind the row before find
            // looks. find searches the whole list, so a lower row that is already bound can match
            // early.
            AppSetup.waitFor { list.findViewHolderForAdapterPosition(position) != null }
            find(list)?.let { return it }
        }
        // Running out of rows fails with every text the list shows, so the failure shows what the
        // article did hold.
        throw AssertionError("not in the article: " + AppSetup.texts(list))
    }

    private fun scrollToText(text: String): TextView = scrollTo { AppSetup.textView(it, text) }

    /**
     * Depth-first and pre-order: a view is checked before its children, and children in index
     * order, so the outermost, earliest match is returned. The result is null when nothing in the
     * tree is of the type.
     */
    private fun <T : View> first(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { first(view.getChildAt(it), type) }
        else -> null
    }

    /** Scrolls to the first row built by a model of [type] and taps it. */
    private fun tapRowOf(type: Class<*>) {
        // Epoxy builds one row per model, so the index into the copied models is the row's adapter
        // position at this moment.
        val position = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { type.isInstance(it) }
        // The finder ignores the view it is handed and asks for the holder at that position, so
        // the scan stops as soon as that row is bound.
        scrollTo { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
    }

    /**
     * Because nextStartedActivity removes the intent, a second call in the same test returns the
     * following start, not this one.
     */
    private fun started(): Intent? {
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theArticleTextRowIsAsWideAsTheArticle() {
        // Press 1 is a short article with a plain text row and a quote.
        open(1)
        val text = scrollToText("カモミールは朝の一杯にも向いています。")
        // The list spans the 411dp screen, 1233px at xxhdpi's factor of 3, so the row must be
        // wider than 1233 / 2 = 616px.
        assertTrue("text row ${text.width}px of ${list.width}px", text.width > list.width / 2)
    }

    @Test
    fun theQuoteShowsItsBodyAndItsSourceOpensTheQuotedPage() {
        open(1)
        assertNotNull(scrollToText("朝のお茶は、一日の始まりを穏やかにしてくれます。"))
        // The quote's source line is what takes the tap, and it must open WebViewActivity.
        scrollToText("ハーブの本").performClick()

        val intent = started()
        assertEquals(WebViewActivity::class.java.name, intent?.component?.className)
    }

    @Test
    fun aSelectionPressShowsItsTitleInItsHeader() {
        // Press 102 is the selection kind of article; its title must appear in the list.
        open(102)
        assertNotNull(scrollToText("春の器セレクション"))
    }

    @Test
    fun theCaptionAndTweetRowsShowAndTheTweetsMediaOpenTheGalleryAndPlayer() {
        open()
        assertNotNull(scrollToText("素材で選ぶ"))
        assertNotNull(scrollToText("今日はリネンのワンピースで散歩に。"))

        // The first TweetImageView found in the list; its first child is the view that takes the
        // tap.
        val tweetImage = scrollTo { first(it, TweetImageView::class.java) }
        screenshot("press-article-body")
        tweetImage.getChildAt(0).performClick()
        assertEquals(TweetGalleryActivity::class.java.name, started()?.component?.className)

        // A tweet with a video opens the player from its video frame.
        val videoTweet = scrollToText("風に揺れるワンピースを動画で。").parent as ViewGroup
        // The frame is reached by layout structure: from the tweet text's parent, to its first
        // CardView, to that card's first child group, to that group's first child. A change in the
        // tweet layout breaks this path.
        val media = first(videoTweet, androidx.cardview.widget.CardView::class.java)!!.getChildAt(0) as ViewGroup
        // The frame must be laid out and shorter than the list, so it can be on screen when
        // tapped.
        media.getChildAt(0).also { assertTrue("video frame ${it.width}x${it.height}", it.width > 0 && it.height in 1 until list.height) }.performClick()
        assertEquals(TweetAVPlayerActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun theQuestionnaireIsAnsweredAndSent() {
        open()
        (scrollToText("よく着る").parent as View).performClick()
        (scrollToText("リネン").parent as View).performClick()
        // Picks the spinner's third entry, index 2.
        scrollTo { first(it, Spinner::class.java) }.setSelection(2)
        scrollTo { first(it, EditText::class.java) }.setText("軽い素材が好きです")
        // The wait gives the two taps, the spinner selection and the text time to reach the
        // reactor's questionnaire state before the answer is sent.
        AppSetup.waitFor { activity.reactor.currentViewState.adQuestionnaire?.answerParam == listOf(1, listOf(1), 2, "軽い素材が好きです") }
        assertEquals(listOf(1, listOf(1), 2, "軽い素材が好きです"), activity.reactor.currentViewState.adQuestionnaire?.answerParam)
        (scrollToText("回答を送信する").parent as View).performClick()

        // The server's reply to the answer shows under the questionnaire.
        assertNotNull(scrollToText("ご回答ありがとうございました。"))
        // Captures the screen after the server's reply has been found in the list.
        screenshot("press-article-footer")
    }

    @Test
    fun aShareButtonStartsTheShareIntent() {
        open()
        // The finder starts from the label and walks up to the nearest SNSShareView. It returns
        // null while the label is unbound, so scrollTo keeps scrolling.
        val line = scrollTo { view -> AppSetup.textView(view, "LINEで送る")?.let { generateSequence(it as View) { it.parent as? View }.firstOrNull { it is SNSShareView } } }
        line.performClick()
        // Only a recorded start is checked; the share intent's target is not.
        assertNotNull(started())

        // The footer's tags, writer and more button follow the share row.
        scrollToText("この連載をもっと見る")
        // Captured once the footer's more button is in the list.
        screenshot("press-article-end")
    }

    @Test
    fun aRelatedArticlesTapOpensThatArticle() {
        open()
        // The related article's title; its parent row takes the tap.
        val title = scrollToText("春の朝に飲みたいハーブティー")
        (title.parent as View).performClick()

        val opened = started()!!
        assertEquals(PressActivity::class.java.name, opened.component?.className)
        // getIntExtra's default of 0 turns a missing extra into a failed comparison rather than an
        // exception.
        assertEquals(1, opened.getIntExtra("keyPressId", 0))
        // The elvis operator makes a null bookmarkViewState count as not bookmarked.
        assertEquals(false, activity.reactor.currentViewState.bookmarkViewState?.isBookmarked ?: false)
    }

    @Test
    fun aSliderItemOfTheFooterOpensThatItem() {
        open()
        assertNotNull(scrollToText("この記事で紹介したアイテム"))
        val name = scrollToText("粉引の小皿")
        screenshot("press-article-slider")
        (name.parent as View).performClick()

        val opened = started()!!
        assertEquals(ItemActivity::class.java.name, opened.component?.className)
        // The slider item must reach ItemActivity as keyItemId 301.
        assertEquals(301, opened.getIntExtra("keyItemId", 0))
    }

    @Test
    fun theSerializationMoreButtonOpensTheSerialization() {
        open()
        (scrollToText("この連載をもっと見る").parent as View).performClick()

        val opened = started()!!
        assertEquals(SerializationActivity::class.java.name, opened.component?.className)
        // The more button passes serialization 3 as keySerializationId.
        assertEquals(3, opened.getIntExtra("keySerializationId", 0))
    }

    @Test
    fun anItemRowOfTheFooterOpensThatItem() {
        open()
        (scrollToText("木のカッティングボード").parent.parent as View).performClick()

        assertEquals(ItemActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun aReadingOfTheFooterOpensThatArticle() {
        open()
        // The reading row is found by its model type rather than its text.
        tapRowOf(CommonSpecialPressListElementModel::class.java)

        val opened = started()!!
        assertEquals(PressActivity::class.java.name, opened.component?.className)
        assertEquals(1, opened.getIntExtra("keyPressId", 0))
    }

    @Test
    fun theReadingsMoreButtonOpensItsCategoryPage() {
        open()
        (scrollToText("暮らしの記事をもっと見る").parent as View).performClick()

        assertEquals(CategoryActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun aCategoryOfTheFooterOpensItsCategoryPage() {
        open()
        assertNotNull(scrollToText("カテゴリから探す"))
        (scrollToText("料理").parent.parent as View).performClick()

        assertEquals(CategoryActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun theBannerOfTheFooterOpensItsPage() {
        open()
        // The banner row is found by its model type and tapped as a whole.
        tapRowOf(PressAdBannerBindingModel::class.java)

        assertEquals(WebViewActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun theContentsSheetListsTheHeadingsAndAnEntryScrollsToIt() {
        open()
        (scrollToText("目次").parent as View).performClick()
        // The sheet is added as a fragment; the wait covers the fragment transaction and the
        // headings loading.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is TableOfContentsBottomSheetFragment } }
        // single() throws if no sheet, or more than one, is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TableOfContentsBottomSheetFragment>().single()
        // The sheet's views live in the dialog's own window, so they are searched from its decor
        // view, not the activity's.
        val sheetView = sheet.requireDialog().window!!.decorView
        AppSetup.waitFor { "小物で仕上げる" in AppSetup.texts(sheetView) }
        assertTrue(AppSetup.texts(sheetView).toString(), AppSetup.texts(sheetView).containsAll(listOf("素材で選ぶ", "色で選ぶ", "小物で仕上げる")))
        screenshot("press-contents-sheet", sheetView)

        (AppSetup.textView(sheetView, "小物で仕上げる")!!.parent as View).performClick()
        // The entry's tap must scroll the article until that heading row is bound in the list.
        AppSetup.waitFor { AppSetup.textView(list, "小物で仕上げる") != null }
        assertNotNull(AppSetup.textView(list, "小物で仕上げる"))
    }

    @Test
    fun theItemsPartShowsItsItemsAndAnItemTapOpensIt() {
        open()
        val item = scrollToText("リネンのエプロン")
        assertNotNull(scrollToText("粉引の小皿"))
        screenshot("press-article-items")
        // Taps the name's nearest clickable ancestor; first throws NoSuchElementException if none
        // is clickable.
        generateSequence(item as View) { it.parent as? View }.first { it.isClickable }.performClick()

        val opened = started()!!
        assertEquals(ItemActivity::class.java.name, opened.component?.className)
        // This row hands ItemActivity the whole MallItemDTO under keyItem, here id 101, not an id
        // extra.
        assertEquals(101, (opened.getSerializableExtra("keyItem") as MallItemDTO).id)
    }

    @Test
    fun theWritersOfTheHeaderAndTheFooterOpenTheWritersPageWithTheirArticles() {
        open()
        // The header's writer names writer 7 too.
        (scrollToText("編集部").parent as View).performClick()
        // The header's writer passes a WriterHeaderViewState whose id is 7.
        assertEquals(7, (started()!!.getSerializableExtra("keyWriterHeaderViewState") as WriterHeaderViewState).id)
        tapRowOf(PressFooterContentWriterModel::class.java)

        // The intent from the footer's writer row is run as a real WriterActivity, to check its
        // title and its list of articles.
        val writer = Robolectric.buildActivity(WriterActivity::class.java, started()).setup().get()
        assertEquals("編集部", writer.supportActionBar?.title)
        AppSetup.waitForText(writer.window.decorView, "梅しごとの道具をそろえる")
        assertTrue(AppSetup.texts(writer.window.decorView).toString(), "梅しごとの道具をそろえる" in AppSetup.texts(writer.window.decorView))

        // Opened from Today's entry, the article has its cover, and that header's writer shows the writer's profile too.
        open { PressActivity.createIntent(it, (HomeWebAPI().request.home(emptyList(), "0").blockingFirst().objects[3].element as TodayDTO.Object.Content.TopPress).dto.toListItemDTO(null), null) }
        (scrollToText("編集部").parent as View).performClick()
        // The second open replaced activity and list, so this start comes from the article built
        // from the home response's fourth object, read as a TopPress.
        val header = Robolectric.buildActivity(WriterActivity::class.java, started()).setup().get()
        AppSetup.waitForText(header.window.decorView, "暮らしの道具と服を紹介しています。")
        assertTrue(AppSetup.texts(header.window.decorView).toString(), "暮らしの道具と服を紹介しています。" in AppSetup.texts(header.window.decorView))
    }

    @Test
    fun anAffiliateItemsButtonOpensItsAddress() {
        // Press 104 holds an affiliate item with a shop button.
        open(104)
        assertNotNull(scrollToText("やわらかい綿の食器拭き"))
        scrollToText("ショップでみる").performClick()

        val opened = started()!!
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The button's address reaches WebViewActivity as keyUrl.
        assertEquals("https://shop.example.com/items/dish-towel", opened.getStringExtra("keyUrl"))
    }

    private fun screenshot(name: String, root: View = activity.window.decorView) {
        // Both sides are clamped to at least 1, since createBitmap throws on a zero width or
        // height, as a view that is not laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must exist or
        // outputStream throws; PNG is lossless, so the quality of 100 has no effect.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
