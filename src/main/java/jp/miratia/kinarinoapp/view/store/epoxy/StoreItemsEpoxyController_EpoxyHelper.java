/*
 * Manages six auto-created header and footer models of StoreItemsEpoxyController for Epoxy. Each
 * resetAutoModels call checks that every controller field still holds the instance saved at the
 * previous reset, with the id it was given there. It then creates three new SectionHeaderModel
 * headers and three new MoreItemsButtonModel footers with ids -1 through -6, and records them. The
 * controller's fields and this helper's copies act as one shared state. Assigning a field directly
 * or changing one of its ids makes the following reset fail with IllegalStateException.
 */
package jp.miratia.kinarinoapp.view.store.epoxy;

import app.ui.item.MoreItemsButtonModel;
import app.navigation6.SectionHeaderModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class StoreItemsEpoxyController_EpoxyHelper extends ControllerHelper {
  private final StoreItemsEpoxyController controller;

  /**
   * These six copies hold the instances from the last reset and are null before the first one.
   */
  private EpoxyModel newItemsFooter;

  private EpoxyModel featuredItemsHeader;

  private EpoxyModel popularItemsFooter;

  private EpoxyModel newItemsHeader;

  private EpoxyModel popularItemsHeader;

  private EpoxyModel featuredItemsFooter;

  public StoreItemsEpoxyController_EpoxyHelper(StoreItemsEpoxyController controller) {
    this.controller = controller;
  }

  @SuppressWarnings("UnnecessaryLocalVariable")
  private void saveModelsForNextValidation() {
    StoreItemsEpoxyController _controller = controller;
    newItemsFooter = _controller.newItemsFooter;
    featuredItemsHeader = _controller.featuredItemsHeader;
    popularItemsFooter = _controller.popularItemsFooter;
    newItemsHeader = _controller.newItemsHeader;
    popularItemsHeader = _controller.popularItemsHeader;
    featuredItemsFooter = _controller.featuredItemsFooter;
  }

  private void validateModelsHaveNotChanged() {
      // Each name string is used only in the error message. The int passed with it must equal the
      // id resetAutoModels gives that field; for example, popularItemsHeader is set to -5L and is
      // checked against -5.
      validateSameModel(newItemsFooter, controller.newItemsFooter, "newItemsFooter", -0x00000001);
    validateSameModel(featuredItemsHeader, controller.featuredItemsHeader, "featuredItemsHeader", -0x00000002);
    validateSameModel(popularItemsFooter, controller.popularItemsFooter, "popularItemsFooter", -0x00000003);
    validateSameModel(newItemsHeader, controller.newItemsHeader, "newItemsHeader", -0x00000004);
    validateSameModel(popularItemsHeader, controller.popularItemsHeader, "popularItemsHeader", -0x00000005);
    validateSameModel(featuredItemsFooter, controller.featuredItemsFooter, "featuredItemsFooter", -0x00000006);
    // Runs the inherited ControllerHelper hash-code check on the controller's models after the
    // per-field checks.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel last, EpoxyModel current,
      String modelName, int position) {
    // A reference comparison. A replacement model fails here even when it is equal to the saved
    // one.
    if (last != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + '#' + modelName + ")");
    }
    // A null field passes, because only non-null models have their id checked.
    if (current != null && current.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + '#' + modelName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    StoreItemsEpoxyController _controller = controller;
    // Every reset creates new instances, so no model object is carried over from the previous
    // build.
    _controller.newItemsFooter = new MoreItemsButtonModel();
    _controller.newItemsFooter.id(-0x00000001L);
    _controller.featuredItemsHeader = new SectionHeaderModel();
    _controller.featuredItemsHeader.id(-0x00000002L);
    _controller.popularItemsFooter = new MoreItemsButtonModel();
    _controller.popularItemsFooter.id(-0x00000003L);
    _controller.newItemsHeader = new SectionHeaderModel();
    _controller.newItemsHeader.id(-0x00000004L);
    _controller.popularItemsHeader = new SectionHeaderModel();
    _controller.popularItemsHeader.id(-0x00000005L);
    _controller.featuredItemsFooter = new MoreItemsButtonModel();
    _controller.featuredItemsFooter.id(-0x00000006L);
    // Must come after the assignments above, or the next validation would compare against the old
    // models and throw.
    saveModelsForNextValidation();
  }
}
