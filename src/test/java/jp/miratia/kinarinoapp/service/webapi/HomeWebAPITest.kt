/*
 * Requests the Today page once from the stub server and checks its layout by position: slot 1 must
 * hold a message element, slot 3 a top-press element in the full-width large frame. It also checks
 * the page's tracking state.
 */
package jp.miratia.kinarinoapp.service.webapi

import jp.miratia.dto.today.TodayDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The Today tab's first page, as the app requests and reads it from the stub server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeWebAPITest {
    @Test
    fun theTodayPageComesWithItsFramesAsTheirContents() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // blockingFirst waits for the first emission. The casts below throw ClassCastException if
        // the server puts a different element kind at slot 1 or 3.
        val today = HomeWebAPI().request.home(emptyList(), "0").blockingFirst()

        val message = today.objects[1].element as TodayDTO.Object.Content.Message
        assertEquals("今日のおすすめをお届けします", message.dto.message)
        val press = today.objects[3].element as TodayDTO.Object.Content.TopPress
        assertEquals(TodayDTO.Object.FrameType.FullWidthLarge, today.objects[3].frameType)
        assertEquals("春のワンピースで出かけよう", press.dto.title)
        assertEquals("today", today.catalyst.trackState)
    }
}
