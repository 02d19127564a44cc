/*
 * Keeps the three auto-created models of StoreInfoEpoxyController under Epoxy's control.
 * resetAutoModels first checks the controller's fields against the models saved at the last reset,
 * then puts fresh models with fixed ids -1, -2 and -3 into those fields and saves them for the
 * next check. Assigning a different model to one of those fields outside resetAutoModels, or
 * changing its id, makes the next reset throw.
 */
package jp.miratia.kinarinoapp.view.store.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel;
import jp.miratia.kinarinoapp.CaptionListElementBindingModel;
import jp.miratia.kinarinoapp.StoreInfoAboutBindingModel;

public class StoreInfoEpoxyController_EpoxyHelper extends ControllerHelper {
  private final StoreInfoEpoxyController controller;

  /**
   * Copies of the controller's fields as of the last reset. They are null before the first reset,
   * so the first check passes only while the controller's fields are also null.
   */
  private EpoxyModel aboutModel;

  private EpoxyModel spaceModel;

  private EpoxyModel aboutCaptionModel;

  public StoreInfoEpoxyController_EpoxyHelper(StoreInfoEpoxyController controller) {
    this.controller = controller;
  }

  @SuppressWarnings("UnnecessaryLocalVariable")
  private void saveModelsForNextValidation() {
    StoreInfoEpoxyController _controller = controller;
    aboutModel = _controller.aboutModel;
    spaceModel = _controller.spaceModel;
    aboutCaptionModel = _controller.aboutCaptionModel;
  }

  private void validateModelsHaveNotChanged() {
      validateSameModel(aboutModel, controller.aboutModel, "aboutModel", -0x00000001);
    validateSameModel(spaceModel, controller.spaceModel, "spaceModel", -0x00000002);
    validateSameModel(aboutCaptionModel, controller.aboutCaptionModel, "aboutCaptionModel", -0x00000003);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel last, EpoxyModel current,
      String modelName, int position) {
    // Compares by reference, so even an equal replacement model fails.
    if (last != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + '#' + modelName + ")");
    }
    // The int position is widened to long. aboutModel's id -1L matches -1, but an id changed to,
    // say, 5 throws. A null model skips this check.
    if (current != null && current.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + '#' + modelName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation has to run before the fields are overwritten, because it inspects the previous
    // build's instances.
    validateModelsHaveNotChanged();
    StoreInfoEpoxyController _controller = controller;
    _controller.aboutModel = new StoreInfoAboutBindingModel();
    _controller.aboutModel.id(-0x00000001L);
    _controller.spaceModel = new SpaceSeparatorBindingModel();
    _controller.spaceModel.id(-0x00000002L);
    _controller.aboutCaptionModel = new CaptionListElementBindingModel();
    _controller.aboutCaptionModel.id(-0x00000003L);
    // Saving after the new models are assigned gives the next reset these instances to compare
    // against.
    saveModelsForNextValidation();
  }
}
