/*
 * Lists the three share targets. Each constant overrides the abstract properties with its own
 * button label, color resource id and drawable resource id, so a view can style a share button
 * from the state alone.
 */
package jp.miratia.component.core.snsshareview

import app.navigation6.ColorIds
import app.navigation6.DrawableIds

enum class SNSShareViewState {
    Facebook {
        override val text: String = "シェアする"
        override val colorId: Int = ColorIds.facebook
        override val imageId: Int = DrawableIds.facebook
    },
    Twitter {
        override val text: String = "ポストする"
        override val colorId: Int = ColorIds.twitter
        override val imageId: Int = DrawableIds.twitter
    },
    Line {
        override val text: String = "LINEで送る"
        override val colorId: Int = ColorIds.line
        override val imageId: Int = DrawableIds.line
    };

    abstract val text: String
    abstract val colorId: Int
    abstract val imageId: Int
}
