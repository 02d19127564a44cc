/*
 * Opens the serialization screen by id 3 against the stub server and checks its title text. It
 * then checks that tapping one of its article rows starts PressActivity for that article. Native
 * graphics mode gives real drawing, so views draw to a Canvas as on a device.
 */
package jp.miratia.kinarinoapp.view.contents.serialization

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import jp.miratia.kinarinoapp.view.press.PressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The serialization screen, opened by id alone, shows the title the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SerializationActivityTest {

    @Test
    fun theSerializationOpenedByIdShowsItsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SerializationActivity::class.java, SerializationActivity.createIntentById(app, 3)).setup().get()
        val screen = activity.window.decorView
        val text = "週末の台所しごと"
        // The title arrives after the server's reply, hence the wait.
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun anArticleRowTapOpensThatArticle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SerializationActivity::class.java, SerializationActivity.createIntentById(app, 3)).setup().get()
        val screen = activity.window.decorView
        val title = "器の手入れ、はじめの一歩"
        // The header fills the first screen: the list is scrolled down until the row shows.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SerializationFragment>().single().binding.recyclerView
        // The || short-circuits: while the row's title is missing, the list scrolls 200 px and run
        // yields false, so waitFor polls again.
        AppSetup.waitFor { AppSetup.textView(screen, title) != null || run { list.scrollBy(0, 200); false } }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/serialization-rows.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Walks up from the title's text view through its ancestors and clicks the first clickable
        // one. first throws if none is clickable.
        generateSequence(AppSetup.textView(screen, title) as View?) { it.parent as? View }.first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PressActivity::class.java.name, opened?.component?.className)
        // 0 is the fallback when the extra is missing, so a missing id fails the check.
        assertEquals(104, opened.getIntExtra("keyPressId", 0))
    }
}
