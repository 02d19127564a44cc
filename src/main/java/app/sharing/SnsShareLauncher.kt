package app.sharing

import app.binding.visibility.queryActivities
import app.binding.visibility.showShortToast
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.net.URLEncoder
import java.util.Locale
import jp.miratia.component.core.snsshareview.SNSShareViewState

object SnsShareLauncher {

  private fun facebookIntent(
    packageManager: PackageManager,
    url: String
  ): Intent {
    val intent = findFacebookAppIntent(packageManager, url)
    if (intent == null) {
      val shareDialog = "https://www.facebook.com/sharer/sharer.php?u=" + encodeUrl(url)
      return Intent(Intent.ACTION_VIEW, Uri.parse(shareDialog))
    }
    return intent
  }

  private fun findFacebookAppIntent(packageManager: PackageManager, url: String): Intent? {

    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, url)

    val resolveInfoList = packageManager.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    for (info in resolveInfoList) {
      val packageName = info.activityInfo.packageName
      // Matching is lower-cased and by substring, so any package name containing
      // com.facebook.katana qualifies, and the first match in the list wins.
      if (packageName.lowercase(Locale.getDefault())
          .contains("com.facebook.katana")
      ) {
        intent.setPackage(info.activityInfo.packageName)
        return intent
      }
    }
    return null
  }

  private fun twitterIntent(
    packageManager: PackageManager,
    title: String,
    url: String
  ): Intent {
    val intent = findTwitterAppIntent(packageManager, title, url)
    if (intent == null) {
      return twitterWebIntent(title, url)
    }
    return intent
  }

  private fun findTwitterAppIntent(
    packageManager: PackageManager,
    title: String,
    url: String
  ): Intent? {
    val builder = StringBuilder()
    if (title.isNotEmpty()) {
      builder.append(title)
    }
    if (url.isNotEmpty()) {
      if (builder.isNotEmpty()) {
        builder.append(' ')
      }
      builder.append(url)
    }
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, builder.toString())

    val resolveInfoList = packageManager.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    for (info in resolveInfoList) {
      val packageName = info.activityInfo.packageName
      // Unlike the Facebook check, this match is case-sensitive, and it pins the exact activity
      // class rather than only the package.
      if (packageName.contains("com.twitter.android")) {
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        return intent
      }
    }
    return null
  }

  private fun twitterWebIntent(title: String, url: String): Intent {
    // Title and url go into separate, separately encoded query parameters here, unlike the joined
    // text sent to the app.
    val shareDialog = String.format(
      "https://twitter.com/intent/tweet?text=%s&url=%s",
      encodeUrl(title), encodeUrl(url)
    )
    return Intent(Intent.ACTION_VIEW, Uri.parse(shareDialog))
  }

  private fun encodeUrl(url: String): String {
    return URLEncoder.encode(url, "utf-8")
  }

  fun share(
    context: Context,
    viewState: SNSShareViewState,
    text: String,
    url: String
  ) {
    when (viewState) {
      SNSShareViewState.Facebook -> {
        try {
          val packageManager: PackageManager = context.packageManager
          context.startActivity(facebookIntent(packageManager, url))
        } catch (e: ActivityNotFoundException) {
          context.showShortToast("Facebookがインストールされていません")
        }
      }
      SNSShareViewState.Twitter -> {
        try {
          val packageManager: PackageManager = context.packageManager
          context.startActivity(twitterIntent(packageManager, text, url))
        } catch (e: ActivityNotFoundException) {
          context.showShortToast("Twitterがインストールされていません")
        }
      }
      SNSShareViewState.Line -> {
        // Text and URL are joined by a newline and encoded into one path segment, so a space
        // becomes + under URLEncoder.
        val body = "$text\n$url"
        val shareDialog = "line://msg/text/" + encodeUrl(body)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(shareDialog)
        try {
          context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          context.showShortToast("LINEがインストールされていません")
        }
      }
    }
  }
}
