/*
 * Manages seven model fields on MypageOrderEpoxyController. resetAutoModels checks each field
 * against the instance stored at the previous reset and against its fixed id, from -1 to -7. It
 * then assigns a new model with that id to each field and stores the new set. billingAddressModel
 * and shippingAddressModel are both OrderAddressModel instances and differ only by id, -4 and -6.
 * On the first reset the stored fields are null, so validation requires the controller's fields to
 * be null as well.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.OrderAddressModel;
import jp.miratia.kinarinoapp.OrderAdjustmentModel;
import jp.miratia.kinarinoapp.OrderDescriptionModel;
import jp.miratia.kinarinoapp.OrderFooterModel;
import jp.miratia.kinarinoapp.OrderInquiryModel;
import jp.miratia.kinarinoapp.MypageOrderHeaderModel;

/**
 * Checks the controller's AutoModel fields and resets them with fixed negative ids.
 */
public class MypageOrderEpoxyController_EpoxyHelper extends ControllerHelper<MypageOrderEpoxyController> {
      private final MypageOrderEpoxyController controller;

      /**
       * Each of these fields holds the instance the controller had at the last reset; they start
       * out null.
       */
      private EpoxyModel adjustmentModel;

      private EpoxyModel billingAddressModel;

      private EpoxyModel descriptionModel;

      private EpoxyModel footerModel;

      private EpoxyModel headerModel;

      private EpoxyModel inquiryModel;

      private EpoxyModel shippingAddressModel;

      public MypageOrderEpoxyController_EpoxyHelper(MypageOrderEpoxyController controller) {
        this.controller = controller;
      }

      private void saveModelsForNextValidation() {
        headerModel = controller.headerModel;
        descriptionModel = controller.descriptionModel;
        footerModel = controller.footerModel;
        billingAddressModel = controller.billingAddressModel;
        inquiryModel = controller.inquiryModel;
        shippingAddressModel = controller.shippingAddressModel;
        adjustmentModel = controller.adjustmentModel;
      }

      private void validateModelsHaveNotChanged() {
        validateSameModel(headerModel, controller.headerModel, "headerModel", -1);
        validateSameModel(descriptionModel, controller.descriptionModel, "descriptionModel", -2);
        validateSameModel(footerModel, controller.footerModel, "footerModel", -3);
        validateSameModel(billingAddressModel, controller.billingAddressModel, "billingAddressModel", -4);
        validateSameModel(inquiryModel, controller.inquiryModel, "inquiryModel", -5);
        validateSameModel(shippingAddressModel, controller.shippingAddressModel, "shippingAddressModel", -6);
        validateSameModel(adjustmentModel, controller.adjustmentModel, "adjustmentModel", -7);
        // Reached only after all seven field checks pass, since any failing check throws first.
        validateModelHashCodesHaveNotChanged(controller);
      }

      /**
       * Throws on the first mismatch: a field pointing to a different object than the one
       * recorded, or a non-null model whose id differs, such as billingAddressModel reporting -6
       * instead of -4.
       */
      private void validateSameModel(EpoxyModel previousModel, EpoxyModel currentModel, String fieldName, int id) {
        if (previousModel != currentModel) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
        if (currentModel != null && currentModel.id() != id) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
      }

      @Override
      public void resetAutoModels() {
        // Validation must run before reassignment. If an id is changed here, the matching value in
        // validateModelsHaveNotChanged must change too, or the next reset will throw.
        validateModelsHaveNotChanged();
        controller.headerModel = new MypageOrderHeaderModel();
        controller.headerModel.id(-1);
        controller.descriptionModel = new OrderDescriptionModel();
        controller.descriptionModel.id(-2);
        controller.footerModel = new OrderFooterModel();
        controller.footerModel.id(-3);
        controller.billingAddressModel = new OrderAddressModel();
        controller.billingAddressModel.id(-4);
        controller.inquiryModel = new OrderInquiryModel();
        controller.inquiryModel.id(-5);
        controller.shippingAddressModel = new OrderAddressModel();
        controller.shippingAddressModel.id(-6);
        controller.adjustmentModel = new OrderAdjustmentModel();
        controller.adjustmentModel.id(-7);
        // Stores the new instances so the following reset can detect reassignment.
        saveModelsForNextValidation();
      }
    }
