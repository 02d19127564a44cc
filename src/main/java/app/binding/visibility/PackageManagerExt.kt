/*
 * Queries activities for an intent on every API level. From API 33 it wraps the int flags in
 * ResolveInfoFlags as a long; before that it calls the int-flag overload.
 */
@file:JvmName("PackageManagerExt")

package app.binding.visibility

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

fun PackageManager.queryActivities(intent: Intent, flags: Int): List<ResolveInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(flags.toLong())
        )
    } else {
        queryIntentActivities(intent, flags)
    }
}
