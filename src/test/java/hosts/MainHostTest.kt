/*
 * Shows how MainHost picks its base URL from the HostName entry in the DeveloperTool preferences.
 * With no entry it uses the dev host. A short name such as stg becomes part of the host. A full
 * URL is used as given, without its trailing slash.
 */
package hosts

import android.content.Context
import environment.AppEnvironment
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainHostTest {
    /**
     * AppEnvironment.init runs with the test's application before any MainHost value is read.
     */
    private val context = RuntimeEnvironment.getApplication().also { AppEnvironment.init(it) }

    private fun setHostName(value: String) {
        // commit writes synchronously, so MainHost sees the new value on the very next read.
        context.getSharedPreferences("DeveloperTool", Context.MODE_PRIVATE).edit()
            .putString(PreferenceKeys.HostName.key, value).commit()
    }

    @Test
    fun hostNameSettingChoosesTheBaseUrl() {
        assertEquals("https://dev.service.example", MainHost.baseUrl)

        setHostName("stg")
        assertEquals("https://stg.service.example/terms", MainHost.toUrl("/terms"))

        setHostName("http://localhost:8080/")
        assertEquals("http://localhost:8080", MainHost.baseUrl)
    }
}
