/*
 * Keeps ItemSearchSuggestionEpoxyController's two auto-managed models, searchHistoryCaptionModel
 * and bottomSpaceModel, under the helper's control. Each resetAutoModels call first checks that
 * the controller still holds the exact instances saved last time, with their fixed ids. It then
 * installs fresh instances with ids -1 and -2 and snapshots them for the next check.
 */
package jp.miratia.kinarinoapp.view.itemsearch.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.SearchHistoryCaptionListElementModel;
import jp.miratia.kinarinoapp.SpaceModel;

/**
 * Helper class to support auto models for {@link ItemSearchSuggestionEpoxyController}
 */
public class ItemSearchSuggestionEpoxyController_EpoxyHelper extends ControllerHelper {
  private final ItemSearchSuggestionEpoxyController controller;
  /**
   * Snapshots of the controller's two fields from the last reset; both are null before the first
   * reset, so the controller's fields must also be null then or validation throws.
   */
  private EpoxyModel bottomSpaceModel;
  private EpoxyModel searchHistoryCaptionModel;

  public ItemSearchSuggestionEpoxyController_EpoxyHelper(ItemSearchSuggestionEpoxyController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    searchHistoryCaptionModel = controller.searchHistoryCaptionModel;
    bottomSpaceModel = controller.bottomSpaceModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(searchHistoryCaptionModel, controller.searchHistoryCaptionModel, "searchHistoryCaptionModel", -1);
    validateSameModel(bottomSpaceModel, controller.bottomSpaceModel, "bottomSpaceModel", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
      String fieldName, int expectedId) {
    // Reference comparison, so a new instance with identical content still counts as a
    // reassignment.
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check. Example: if controller code calls bottomSpaceModel.id(5),
    // the next reset sees 5 != -2 and throws.
    if (currentModel != null && currentModel.id() != expectedId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Must run before the reassignments below, which would otherwise erase any evidence of a
    // manual change made since the last build.
    validateModelsHaveNotChanged();
    controller.searchHistoryCaptionModel = new SearchHistoryCaptionListElementModel();
    controller.searchHistoryCaptionModel.id(-1L);
    controller.bottomSpaceModel = new SpaceModel();
    controller.bottomSpaceModel.id(-2L);
    // Taken last so the snapshot matches exactly the instances just installed.
    saveModelsForNextValidation();
  }
}
