package app.pocket

import androidx.fragment.app.FragmentManager
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton

interface AddMyPocketHost {
  fun getButton(): AddMyPocketContentButton
  fun getFragmentManager(): FragmentManager

  /**
   * This only records the click type on the button and shows nothing.
   */
  fun handleClickType(clickType: AddMyPocketContentButton.ClickType) {
    getButton().clickType = clickType
  }

  /**
   * The sheet is shown with the host's own fragment manager.
   */
  fun showCalteFen() {
    getButton().showAddToPocketSheet(getFragmentManager())
  }
}
