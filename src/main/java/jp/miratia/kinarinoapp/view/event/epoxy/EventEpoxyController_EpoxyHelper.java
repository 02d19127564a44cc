/*
 * Creates the twelve models the event controller keeps in fields and checks that none were
 * replaced or given new ids between rebuilds. Each resetAutoModels call validates the controller's
 * fields against the instances saved on the previous call. It then assigns new instances with
 * fixed ids -1 to -12 and saves them for the next validation. The same model class fills several
 * fields: the three caption fields all use EventCaptionListElementModel, and the header and footer
 * calendar-share fields both use EventCalendarShareModel. Their distinct ids keep them apart.
 */
package jp.miratia.kinarinoapp.view.event.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.EventCalendarShareModel;
import jp.miratia.kinarinoapp.EventCaptionListElementModel;
import jp.miratia.kinarinoapp.EventDetailInfoModel;
import jp.miratia.kinarinoapp.EventHeaderModel;
import jp.miratia.kinarinoapp.EventMapModel;
import jp.miratia.kinarinoapp.EventNoteModel;
import jp.miratia.kinarinoapp.EventOwnerCommentModel;
import jp.miratia.kinarinoapp.EventSeparatorModel;

import app.loading.LoadingModel;

public class EventEpoxyController_EpoxyHelper extends ControllerHelper<EventEpoxyController> {

    private final EventEpoxyController controller;

    /**
     * These private copies mirror the controller's fields and exist only for the identity check on
     * the next reset.
     */
    private EpoxyModel<?> detailCaptionModel;

    private EpoxyModel<?> detailInfoModel;

    private EpoxyModel<?> footerAddingCalendarAndShareModel;

    private EpoxyModel<?> headerAddingCalendarAndShareModel;

    private EpoxyModel<?> headerModel;

    private EpoxyModel<?> linkCaptionModel;

    private EpoxyModel<?> loadingModel;

    private EpoxyModel<?> mapModel;

    private EpoxyModel<?> noteModel;

    private EpoxyModel<?> ownerCommentModel;

    private EpoxyModel<?> pressesCaptionModel;

    private EpoxyModel<?> separatorModel;

    public EventEpoxyController_EpoxyHelper(EventEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // The first call passes only while both the saved fields and the controller's fields are
        // null; after that, each controller field must still hold the exact instance saved last
        // time.
        validateModelsHaveNotChanged();

        controller.mapModel = new EventMapModel();
        controller.mapModel.id(-0x1L);

        controller.detailInfoModel = new EventDetailInfoModel();
        controller.detailInfoModel.id(-0x2L);

        controller.headerModel = new EventHeaderModel();
        controller.headerModel.id(-0x3L);

        // This caption model shares its class with detailCaptionModel (-8) and linkCaptionModel
        // (-9), so only the id tells the three apart.
        controller.pressesCaptionModel = new EventCaptionListElementModel();
        controller.pressesCaptionModel.id(-0x4L);

        controller.noteModel = new EventNoteModel();
        controller.noteModel.id(-0x5L);

        controller.loadingModel = new LoadingModel();
        controller.loadingModel.id(-0x6L);

        controller.separatorModel = new EventSeparatorModel();
        controller.separatorModel.id(-0x7L);

        controller.detailCaptionModel = new EventCaptionListElementModel();
        controller.detailCaptionModel.id(-0x8L);

        controller.linkCaptionModel = new EventCaptionListElementModel();
        controller.linkCaptionModel.id(-0x9L);

        controller.ownerCommentModel = new EventOwnerCommentModel();
        controller.ownerCommentModel.id(-0xaL);

        // The footer and header share models have the same class and differ only by id: -11 here,
        // -12 for the header.
        controller.footerAddingCalendarAndShareModel = new EventCalendarShareModel();
        controller.footerAddingCalendarAndShareModel.id(-0xbL);

        controller.headerAddingCalendarAndShareModel = new EventCalendarShareModel();
        controller.headerAddingCalendarAndShareModel.id(-0xcL);

        // This runs after all twelve assignments, so the next validation sees the new instances
        // rather than the ones replaced above.
        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        mapModel = controller.mapModel;
        detailInfoModel = controller.detailInfoModel;
        headerModel = controller.headerModel;
        pressesCaptionModel = controller.pressesCaptionModel;
        noteModel = controller.noteModel;
        loadingModel = controller.loadingModel;
        separatorModel = controller.separatorModel;
        detailCaptionModel = controller.detailCaptionModel;
        linkCaptionModel = controller.linkCaptionModel;
        ownerCommentModel = controller.ownerCommentModel;
        footerAddingCalendarAndShareModel = controller.footerAddingCalendarAndShareModel;
        headerAddingCalendarAndShareModel = controller.headerAddingCalendarAndShareModel;
    }

    /**
     * The checks run in the same order as the assignments in resetAutoModels, and the first
     * mismatch throws. The error names that field, for example EventEpoxyController#noteModel.
     */
    private void validateModelsHaveNotChanged() {
        validateSameModel(mapModel, controller.mapModel, "mapModel", -0x1);
        validateSameModel(detailInfoModel, controller.detailInfoModel, "detailInfoModel", -0x2);
        validateSameModel(headerModel, controller.headerModel, "headerModel", -0x3);
        validateSameModel(pressesCaptionModel, controller.pressesCaptionModel, "pressesCaptionModel", -0x4);
        validateSameModel(noteModel, controller.noteModel, "noteModel", -0x5);
        validateSameModel(loadingModel, controller.loadingModel, "loadingModel", -0x6);
        validateSameModel(separatorModel, controller.separatorModel, "separatorModel", -0x7);
        validateSameModel(detailCaptionModel, controller.detailCaptionModel, "detailCaptionModel", -0x8);
        validateSameModel(linkCaptionModel, controller.linkCaptionModel, "linkCaptionModel", -0x9);
        validateSameModel(ownerCommentModel, controller.ownerCommentModel, "ownerCommentModel", -0xa);
        validateSameModel(footerAddingCalendarAndShareModel, controller.footerAddingCalendarAndShareModel, "footerAddingCalendarAndShareModel", -0xb);
        validateSameModel(headerAddingCalendarAndShareModel, controller.headerAddingCalendarAndShareModel, "headerAddingCalendarAndShareModel", -0xc);
        // The inherited hash-code check is reached only after every field has passed its identity
        // and id check.
        validateModelHashCodesHaveNotChanged(controller);
    }

    // Fails if the saved model was replaced or its id was changed outside this helper.
    private void validateSameModel(EpoxyModel<?> firstModel, EpoxyModel<?> secondModel, String fieldName,
            int modelId) {
        // Identity comparison: assigning any other instance, even an equal one, counts as a direct
        // assignment.
        if (firstModel != secondModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }

        // Ids are long while modelId is int; widening makes -0xa equal to -10L, so a model whose
        // id was changed to anything else is rejected.
        if (secondModel != null && secondModel.id() != modelId) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }

}
