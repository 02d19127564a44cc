package jp.miratia.component.core.snsshareview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import java.net.URLEncoder

import app.binding.visibility.showShortToast as showMessage

object SharingSNSLauncher {
    /**
     * Uses form encoding, so spaces become '+' and reserved characters are percent-encoded, for
     * example "a b&c" becomes "a+b%26c".
     */
    private fun String.urlEncode(): String  = URLEncoder.encode(this, "utf-8")


    /**
     * Only the URL reaches Facebook; the caller's text is not used on this path.
     */
    private fun createShareToFacebookIntent(packageManager: PackageManager, url: String) : Intent {
        // Facebookアプリが見つからなければ null
        val appIntent = fun(): Intent? {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            // MATCH_DEFAULT_ONLY limits results to activities that accept the default category,
            // which is what startActivity resolves against; the first matching package wins.
            for (info in packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (info.activityInfo.packageName.lowercase().contains("com.facebook.katana")) {
                    // Pins the package but lets the system pick the activity inside it, unlike the
                    // Twitter path, which pins the exact class.
                    intent.setPackage(info.activityInfo.packageName)
                    return intent
                }
            }
            return null
        }
        return appIntent() ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=${url.urlEncode()}"))

    }

    private fun createShareToTwitterIntent(packageManager: PackageManager, text: String, url: String) : Intent {
        // Twitterアプリが見つからなければ null
        val appIntent = fun(): Intent? {
            val urlText = buildString {
                if (text.isNotEmpty()) {
                    append(text)
                }

                if (url.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append(' ')
                    }
                    append(url)
                }
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, urlText)
            }
            for (info in packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (info.activityInfo.packageName.contains("com.twitter.android")) {
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    return intent
                }
            }
            return null
        }
        val webIntent = fun(): Intent {
            // The web fallback sends text and URL as separate encoded query parameters, so either
            // can be empty.
            return Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://twitter.com/intent/tweet?text=%s&url=%s", text.urlEncode(), url.urlEncode())))
        }
        return appIntent() ?: webIntent()
    }

    /**
     * Any ActivityNotFoundException below comes from the chosen intent, including a web fallback
     * with no browser to handle it.
     */
    fun share(context: Context, viewState: SNSShareViewState, text: String, url: String){
        when(viewState) {
            SNSShareViewState.Facebook -> {
                try {
                    val packageManager = context.packageManager
                    val intent = createShareToFacebookIntent(packageManager, url)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.showMessage("Facebookがインストールされていません")
                }
            }
            SNSShareViewState.Twitter -> {
                try {
                    val packageManager = context.packageManager
                    val intent = createShareToTwitterIntent(packageManager, text, url)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.showMessage("Twitterがインストールされていません")
                }
            }
            SNSShareViewState.Line -> {
                // Always joins text and URL with a newline, even if either is empty: "Hi" and "u"
                // become "Hi\nu", encoded as "Hi%0Au".
                val shareMessage = text + "\n" + url
                val lineIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // The whole message is encoded into the URI path; with no handler for this
                    // URI, the catch below shows the toast.
                    data = Uri.parse("line://msg/text/${shareMessage.urlEncode()}")
                }
                try {
                    context.startActivity(lineIntent)
                } catch (e: ActivityNotFoundException) {
                    context.showMessage("LINEがインストールされていません")
                }
            }
        }
    }
}
