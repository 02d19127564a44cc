/*
 * Creates the six models the coupon controller keeps in fields and checks that nobody swaps or
 * re-ids them between rebuilds. Each resetAutoModels call first compares the controller's fields
 * with the instances this helper stored last time. It then puts new instances with ids -1 to -6
 * into those fields and stores them again for the next comparison. That order must hold: if the
 * save ran before the rebuild, the next check would compare against stale instances and throw.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.CouponButtonModel_;
import jp.miratia.kinarinoapp.CouponDescriptionModel_;
import jp.miratia.kinarinoapp.CouponHeaderModel;
import jp.miratia.kinarinoapp.CouponInfoModel_;
import jp.miratia.kinarinoapp.CouponTitleModel_;

import loading.LoadingModel_;

public class CouponEpoxyController_EpoxyHelper extends ControllerHelper<CouponEpoxyController> {

    private final CouponEpoxyController controller;

    /**
     * Each private field holds the instance last placed in the controller's field of the same
     * name, so the check can detect a reassignment by reference.
     */
    private EpoxyModel<?> couponButtonBindingModel;

    private EpoxyModel<?> couponDescriptionBindingModel;

    private EpoxyModel<?> couponHeaderBindingModel;

    private EpoxyModel<?> couponInfoBindingModel;

    private EpoxyModel<?> couponTitleBindingModel;

    private EpoxyModel<?> loadingView;

    public CouponEpoxyController_EpoxyHelper(CouponEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // On the first call every saved field is still null, so this passes only if the
        // controller's fields are null too.
        validateModelsHaveNotChanged();

        // The ids are fixed per field; a later check requires the same value, so
        // couponHeaderBindingModel must still report -1 on the next call.
        controller.couponHeaderBindingModel = new CouponHeaderModel();
        controller.couponHeaderBindingModel.id(-0x1L);

        controller.couponDescriptionBindingModel = new CouponDescriptionModel_();
        controller.couponDescriptionBindingModel.id(-0x2L);

        controller.couponButtonBindingModel = new CouponButtonModel_();
        controller.couponButtonBindingModel.id(-0x3L);

        controller.loadingView = new LoadingModel_();
        controller.loadingView.id(-0x4L);

        controller.couponInfoBindingModel = new CouponInfoModel_();
        controller.couponInfoBindingModel.id(-0x5L);

        controller.couponTitleBindingModel = new CouponTitleModel_();
        controller.couponTitleBindingModel.id(-0x6L);

        // Saving last makes the next validation compare against exactly the instances created just
        // above.
        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        couponHeaderBindingModel = controller.couponHeaderBindingModel;
        couponDescriptionBindingModel = controller.couponDescriptionBindingModel;
        couponButtonBindingModel = controller.couponButtonBindingModel;
        loadingView = controller.loadingView;
        couponInfoBindingModel = controller.couponInfoBindingModel;
        couponTitleBindingModel = controller.couponTitleBindingModel;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(couponHeaderBindingModel, controller.couponHeaderBindingModel, "couponHeaderBindingModel", -0x1);
        validateSameModel(couponDescriptionBindingModel, controller.couponDescriptionBindingModel, "couponDescriptionBindingModel", -0x2);
        validateSameModel(couponButtonBindingModel, controller.couponButtonBindingModel, "couponButtonBindingModel", -0x3);
        validateSameModel(loadingView, controller.loadingView, "loadingView", -0x4);
        validateSameModel(couponInfoBindingModel, controller.couponInfoBindingModel, "couponInfoBindingModel", -0x5);
        validateSameModel(couponTitleBindingModel, controller.couponTitleBindingModel, "couponTitleBindingModel", -0x6);
        // Reached only when all six identity and id checks pass, since any failure throws first.
        validateModelHashCodesHaveNotChanged(controller);
    }

    // Fails if the saved model was replaced or its id was changed outside this helper.
    private void validateSameModel(EpoxyModel<?> firstModel, EpoxyModel<?> secondModel, String fieldName,
            int modelId) {
        // Compares references, not equals, so a new model with equal content placed in the field
        // still fails.
        if (firstModel != secondModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }

        // A null field skips the id check; the int is widened to long, so -0x3 matches an id of
        // -3L.
        if (secondModel != null && secondModel.id() != modelId) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }

}
