/*
 * Builds the path filesDir/datastore/<fileName> under the application context without creating
 * anything.
 */
package app.storage

import android.content.Context
import java.io.File

fun Context.datastoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")
