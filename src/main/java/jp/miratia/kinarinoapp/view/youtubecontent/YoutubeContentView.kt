package jp.miratia.kinarinoapp.view.youtubecontent

import app.link.TextLinkDelegate
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView

/**
 * The YouTube content screen as its list rows reach it: taps on content rows, links in the body
 * text, and the header's bookmark button.
 */
interface YoutubeContentView :
    YoutubeContentBookmarkListener,
    TextLinkDelegate,
    CircleBookmarkButtonView.CircleBookmarkButtonListener
