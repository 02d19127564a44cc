/*
 * Loads item search settings from a closed server and checks that no error reaches RxJava's global
 * handler and that the view model's state is unchanged.
 */
package app.itemsearch

import app.itemsearch.viewmodel.ItemSearchViewModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** The item search's view model loading the settings while the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemSearchViewModelTest {

    @Test
    fun aFailedSettingsLoadKeepsTheConditionAndLeavesNoErrorUnhandled() {
        // The server is closed as soon as it is built, so every request to it fails.
        val server = StubServer(Paths.get("stubs/server/data").toAbsolutePath()).also { it.close() }
        AppSetup.start(server)
        val unhandled = mutableListOf<Throwable>()
        // Collects errors no subscriber handled; reset in the finally block restores the default
        // handler for other tests.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        try {
            val viewModel = ItemSearchViewModel()
            // Recorded before the load, so the state after the failure can be compared with it.
            val condition = viewModel.state.value
            viewModel.loadSettings()
            // an unhandled failure would reach the global handler within the wait
            AppSetup.waitFor { unhandled.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), unhandled)
            assertEquals(condition, viewModel.state.value)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
