/*
 * Reports whether at least one activity can handle this intent, querying through queryActivities
 * with no flags.
 */
@file:JvmName("IntentExt")

package app.binding.visibility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isIntentResolvable(context: Context): Boolean {
    val packageManager: PackageManager = context.packageManager
    return packageManager.queryActivities(this, 0).isNotEmpty()
}
