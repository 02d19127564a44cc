/*
 * Checks SystemRepositoryImpl built with installed version 8.5.5 over SystemPreferences. An update
 * dialog is wanted only for a newer version, and not again once that version has been saved as
 * notified.
 */
package system

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemRepositoryImplTest {

    private val repository = SystemRepositoryImpl("8.5.5", SystemPreferences(RuntimeEnvironment.getApplication()))

    @Test
    fun aNewerVersionIsPromptedOnceAndAnOlderOneNever() {
        assertFalse(repository.shouldShowUpdateDialog("8.5.5"))
        assertFalse(repository.shouldShowUpdateDialog("8.4.10"))
        // 8.10.0 counts as newer because its second part, 10, is greater than 5 as a number.
        // 8.4.10 is older by its second part, whatever its third.
        assertTrue(repository.shouldShowUpdateDialog("8.10.0"))

        repository.saveUpdateDialogShown()
        repository.saveNotifiedVersion("8.10.0")

        assertFalse(repository.shouldShowUpdateDialog("8.10.0"))
        assertTrue(repository.isUpdating)
    }
}
