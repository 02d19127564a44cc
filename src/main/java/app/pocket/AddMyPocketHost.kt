/*
 * Any host that exposes its AddMyPocketContentButton and a FragmentManager gets these defaults:
 * setting the button's click type, and opening its add-to-pocket sheet on that manager.
 */
package app.pocket

import androidx.fragment.app.FragmentManager
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton

interface AddMyPocketHost {
  val addMyPocketContentButton: AddMyPocketContentButton
  val hostFragmentManager: FragmentManager

  fun handleClickType(clickType: AddMyPocketContentButton.ClickType) {
    addMyPocketContentButton.clickType = clickType
  }

  fun showCalteFen() {
    addMyPocketContentButton.showAddToPocketSheet(hostFragmentManager)
  }
}
