/*
 * Helpers that hand work to other apps and show toasts. openMailtoUrl splits a mailto URL into
 * recipients, cc, bcc, subject and body and passes them to sendEmail, which builds an
 * ACTION_SENDTO intent and shows a short toast when no mail app answers. Every toast goes through
 * the one shared SingleSlotToasterHolder.singleSlotToaster. The remaining helpers build intents
 * for this app's notification settings and for an app's details screen.
 */
@file:JvmName("ContextUtils")

package app.binding.visibility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.net.toUri
import jp.miratia.component.core.util.SingleSlotToasterHolder
import java.net.URLDecoder

internal fun Context.sendEmail(
    to: Array<String>,
    cc: Array<String>?,
    bcc: Array<String>?,
    subject: String?,
    text: String?
) {
    val intent = Intent(Intent.ACTION_SENDTO)
    // The mailto: data limits ACTION_SENDTO to mail apps; the recipients travel as extras rather
    // than in the URI.
    intent.data = "mailto:".toUri()
    intent.putExtra(Intent.EXTRA_EMAIL, to)
    if (cc != null) intent.putExtra(Intent.EXTRA_CC, cc)
    if (bcc != null) intent.putExtra(Intent.EXTRA_BCC, bcc)
    if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showShortToast("利用可能なメールアプリが見つかりません")
    }
}

internal fun Context.openMailtoUrl(url: String) {
    // Non-mailto URLs are ignored without any feedback. Recipients are the comma-separated part
    // before '?', so mailto:a@x,b@x?subject=Hi gives [a@x, b@x].
    if (!url.startsWith("mailto:")) return
    val to =
        url.substringAfter("mailto:").substringBefore("?").split(",").toTypedArray()
    // Requiring ? or & before cc= keeps a bcc= parameter from being read as cc.
    val cc = Regex("[?&]cc=([^&]*)").find(url)?.let { match ->
        match.groupValues[1].split(",").toTypedArray()
    }
    val bcc = if (url.contains("bcc=")) {
        url.substringAfter("bcc=").substringBefore("&").split(",").toTypedArray()
    } else null
    val subject = if (url.contains("subject=")) {
        // Only subject and body are URL-decoded, and each value runs to the next & or to the end
        // of the URL.
        URLDecoder.decode(url.substringAfter("subject=").substringBefore("&"), "UTF-8")
    } else null
    val text = if (url.contains("body=")) {
        URLDecoder.decode(url.substringAfter("body=").substringBefore("&"), "UTF-8")
    } else null
    sendEmail(
        to = to,
        cc = cc,
        bcc = bcc,
        subject = subject,
        text = text
    )
}

internal fun Context.createNotificationSettingsIntent(): Intent =
    Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
    }

internal fun Context.showLongToast(text: String) {
    SingleSlotToasterHolder.singleSlotToaster.showToastText(this, text, Toast.LENGTH_LONG)
}

internal fun Context.showShortToast(text: String) {
    SingleSlotToasterHolder.singleSlotToaster.showToastText(this, text, Toast.LENGTH_SHORT)
}

internal fun Context.showToastResource(@StringRes resourceId: Int, duration: Int) {
    SingleSlotToasterHolder.singleSlotToaster.showToast(this, resourceId, duration)
}

internal fun Context.openAppSettings(packageName: String) {
    val uri = "package:$packageName".toUri()
    val settingsIntent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
    startActivity(settingsIntent)
}
