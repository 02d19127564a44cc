package pocket

import androidx.fragment.app.FragmentManager
import app.pocket.PocketToastHost
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton

/**
 * A screen whose bookmarks can go on into a pocket: its add-to-pocket button, its pocket toast and
 * the fragment manager the pocket dialogs are shown with.
 */
interface PocketActions : PocketToastHost {
    val addMyPocketContentButton: AddMyPocketContentButton

    val dialogFragmentManager: FragmentManager
}
