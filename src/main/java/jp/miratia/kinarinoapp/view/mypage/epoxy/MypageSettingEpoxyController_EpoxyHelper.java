/*
 * Manages the 28 auto-managed settings-list models of MypageSettingEpoxyController. Each
 * resetAutoModels call first verifies that every controller field still holds the instance
 * installed by the previous reset and still carries its assigned id. It then replaces all 28
 * fields with fresh instances and records them as the new snapshot. Ids run from -1 to -28 in
 * declaration order. Four caption fields get CaptionListElementBindingModel, appVersionModel gets
 * MypageSettingAppVersionBindingModel, and the other 23 get MypageSettingElementBindingModel. A
 * failed check throws IllegalStateException before any field is replaced.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.MypageSettingAppVersionBindingModel;
import jp.miratia.kinarinoapp.MypageSettingElementBindingModel;
import jp.miratia.kinarinoapp.CaptionListElementBindingModel;

/**
 * Helper class to support auto models for {@link MypageSettingEpoxyController}
 */
public class MypageSettingEpoxyController_EpoxyHelper extends ControllerHelper {
  /**
   * Controller whose non-private model fields this helper reads and overwrites on every reset.
   */
  private final MypageSettingEpoxyController controller;
  /**
   * Snapshot fields, one per controller model field, each holding the instance installed by the
   * last reset. All are null before the first reset, so the controller's fields must also be null
   * then, or validation throws.
   */
  private EpoxyModel withdrawModel;
  private EpoxyModel cardManagementModel;
  private EpoxyModel editPasswordModel;
  private EpoxyModel optoutModel;
  private EpoxyModel addressListModel;
  private EpoxyModel horoscopeSettingsModel;
  private EpoxyModel reviewModel;
  private EpoxyModel appVersionModel;
  private EpoxyModel licenseModel;
  private EpoxyModel accountCaptionModel;
  private EpoxyModel debugCaptionModel;
  private EpoxyModel developerToolModel;
  private EpoxyModel supportCaptionModel;
  private EpoxyModel faqModel;
  private EpoxyModel singUpModel;
  private EpoxyModel editUserInfoModel;
  private EpoxyModel textSizeSettingsModel;
  private EpoxyModel otherLicenseModel;
  private EpoxyModel loginModel;
  private EpoxyModel logoutModel;
  private EpoxyModel aboutCaptionModel;
  private EpoxyModel termsModel;
  private EpoxyModel inquiryModel;
  private EpoxyModel mailMagazineModel;
  private EpoxyModel privacyModel;
  private EpoxyModel recruitmentModel;
  private EpoxyModel pushNotificationSettingsModel;
  private EpoxyModel editMailAddressModel;

  public MypageSettingEpoxyController_EpoxyHelper(MypageSettingEpoxyController controller) {
    this.controller = controller;
  }

  /**
   * Copies every controller field into its snapshot. A model added to this helper needs matching
   * entries here, in validateModelsHaveNotChanged and in resetAutoModels, all using the same id.
   */
  private void saveModelsForNextValidation() {
    withdrawModel = controller.withdrawModel;
    cardManagementModel = controller.cardManagementModel;
    editPasswordModel = controller.editPasswordModel;
    optoutModel = controller.optoutModel;
    addressListModel = controller.addressListModel;
    horoscopeSettingsModel = controller.horoscopeSettingsModel;
    reviewModel = controller.reviewModel;
    appVersionModel = controller.appVersionModel;
    licenseModel = controller.licenseModel;
    accountCaptionModel = controller.accountCaptionModel;
    debugCaptionModel = controller.debugCaptionModel;
    developerToolModel = controller.developerToolModel;
    supportCaptionModel = controller.supportCaptionModel;
    faqModel = controller.faqModel;
    singUpModel = controller.singUpModel;
    editUserInfoModel = controller.editUserInfoModel;
    textSizeSettingsModel = controller.textSizeSettingsModel;
    otherLicenseModel = controller.otherLicenseModel;
    loginModel = controller.loginModel;
    logoutModel = controller.logoutModel;
    aboutCaptionModel = controller.aboutCaptionModel;
    termsModel = controller.termsModel;
    inquiryModel = controller.inquiryModel;
    mailMagazineModel = controller.mailMagazineModel;
    privacyModel = controller.privacyModel;
    recruitmentModel = controller.recruitmentModel;
    pushNotificationSettingsModel = controller.pushNotificationSettingsModel;
    editMailAddressModel = controller.editMailAddressModel;
  }

  /**
   * Fields are checked in id order and the first mismatch throws, so the exception names only the
   * first bad field; the inherited ControllerHelper check runs only if all 28 pass.
   */
  private void validateModelsHaveNotChanged() {
    // Each expected id is the negative of the field's position. For example, the twelfth field,
    // developerToolModel, expects -12, which must match the id that resetAutoModels sets for it.
    validateSameModel(withdrawModel, controller.withdrawModel, "withdrawModel", -1);
    validateSameModel(cardManagementModel, controller.cardManagementModel, "cardManagementModel", -2);
    validateSameModel(editPasswordModel, controller.editPasswordModel, "editPasswordModel", -3);
    validateSameModel(optoutModel, controller.optoutModel, "optoutModel", -4);
    validateSameModel(addressListModel, controller.addressListModel, "addressListModel", -5);
    validateSameModel(horoscopeSettingsModel, controller.horoscopeSettingsModel, "horoscopeSettingsModel", -6);
    validateSameModel(reviewModel, controller.reviewModel, "reviewModel", -7);
    validateSameModel(appVersionModel, controller.appVersionModel, "appVersionModel", -8);
    validateSameModel(licenseModel, controller.licenseModel, "licenseModel", -9);
    validateSameModel(accountCaptionModel, controller.accountCaptionModel, "accountCaptionModel", -10);
    validateSameModel(debugCaptionModel, controller.debugCaptionModel, "debugCaptionModel", -11);
    validateSameModel(developerToolModel, controller.developerToolModel, "developerToolModel", -12);
    validateSameModel(supportCaptionModel, controller.supportCaptionModel, "supportCaptionModel", -13);
    validateSameModel(faqModel, controller.faqModel, "faqModel", -14);
    validateSameModel(singUpModel, controller.singUpModel, "singUpModel", -15);
    validateSameModel(editUserInfoModel, controller.editUserInfoModel, "editUserInfoModel", -16);
    validateSameModel(textSizeSettingsModel, controller.textSizeSettingsModel, "textSizeSettingsModel", -17);
    validateSameModel(otherLicenseModel, controller.otherLicenseModel, "otherLicenseModel", -18);
    validateSameModel(loginModel, controller.loginModel, "loginModel", -19);
    validateSameModel(logoutModel, controller.logoutModel, "logoutModel", -20);
    validateSameModel(aboutCaptionModel, controller.aboutCaptionModel, "aboutCaptionModel", -21);
    validateSameModel(termsModel, controller.termsModel, "termsModel", -22);
    validateSameModel(inquiryModel, controller.inquiryModel, "inquiryModel", -23);
    validateSameModel(mailMagazineModel, controller.mailMagazineModel, "mailMagazineModel", -24);
    validateSameModel(privacyModel, controller.privacyModel, "privacyModel", -25);
    validateSameModel(recruitmentModel, controller.recruitmentModel, "recruitmentModel", -26);
    validateSameModel(pushNotificationSettingsModel, controller.pushNotificationSettingsModel, "pushNotificationSettingsModel", -27);
    validateSameModel(editMailAddressModel, controller.editMailAddressModel, "editMailAddressModel", -28);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Compares by reference rather than equals, so a different instance with identical content still
   * counts as a direct assignment.
   */
  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
      String fieldName, int expectedId) {
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // The null guard lets a field that is null both saved and current pass, as on the first reset.
    // The int expectedId widens to long for the comparison. Example: supportCaptionModel given id
    // 100 yields 100 != -13 and throws the second exception.
    if (currentModel != null && currentModel.id() != expectedId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  /**
   * Epoxy calls this before each model build, so every build starts from fresh instances of all 28
   * auto models.
   */
  @Override
  public void resetAutoModels() {
    // Validation must precede the reassignments below; once those run, the fields no longer show a
    // manual reassignment or id change made since the last build.
    validateModelsHaveNotChanged();
    // Each model gets its fixed id right after creation, so ids stay stable across builds while
    // instances change. Any other model added with an id from -1 to -28 would share an id with one
    // of these.
    controller.withdrawModel = new MypageSettingElementBindingModel();
    controller.withdrawModel.id(-1L);
    controller.cardManagementModel = new MypageSettingElementBindingModel();
    controller.cardManagementModel.id(-2L);
    controller.editPasswordModel = new MypageSettingElementBindingModel();
    controller.editPasswordModel.id(-3L);
    controller.optoutModel = new MypageSettingElementBindingModel();
    controller.optoutModel.id(-4L);
    controller.addressListModel = new MypageSettingElementBindingModel();
    controller.addressListModel.id(-5L);
    controller.horoscopeSettingsModel = new MypageSettingElementBindingModel();
    controller.horoscopeSettingsModel.id(-6L);
    controller.reviewModel = new MypageSettingElementBindingModel();
    controller.reviewModel.id(-7L);
    // appVersionModel is the only field of type MypageSettingAppVersionBindingModel.
    controller.appVersionModel = new MypageSettingAppVersionBindingModel();
    controller.appVersionModel.id(-8L);
    controller.licenseModel = new MypageSettingElementBindingModel();
    controller.licenseModel.id(-9L);
    // accountCaptionModel, debugCaptionModel, supportCaptionModel and aboutCaptionModel are the
    // four CaptionListElementBindingModel fields, with ids -10, -11, -13 and -21.
    controller.accountCaptionModel = new CaptionListElementBindingModel();
    controller.accountCaptionModel.id(-10L);
    controller.debugCaptionModel = new CaptionListElementBindingModel();
    controller.debugCaptionModel.id(-11L);
    controller.developerToolModel = new MypageSettingElementBindingModel();
    controller.developerToolModel.id(-12L);
    controller.supportCaptionModel = new CaptionListElementBindingModel();
    controller.supportCaptionModel.id(-13L);
    controller.faqModel = new MypageSettingElementBindingModel();
    controller.faqModel.id(-14L);
    controller.singUpModel = new MypageSettingElementBindingModel();
    controller.singUpModel.id(-15L);
    controller.editUserInfoModel = new MypageSettingElementBindingModel();
    controller.editUserInfoModel.id(-16L);
    controller.textSizeSettingsModel = new MypageSettingElementBindingModel();
    controller.textSizeSettingsModel.id(-17L);
    controller.otherLicenseModel = new MypageSettingElementBindingModel();
    controller.otherLicenseModel.id(-18L);
    controller.loginModel = new MypageSettingElementBindingModel();
    controller.loginModel.id(-19L);
    controller.logoutModel = new MypageSettingElementBindingModel();
    controller.logoutModel.id(-20L);
    controller.aboutCaptionModel = new CaptionListElementBindingModel();
    controller.aboutCaptionModel.id(-21L);
    controller.termsModel = new MypageSettingElementBindingModel();
    controller.termsModel.id(-22L);
    controller.inquiryModel = new MypageSettingElementBindingModel();
    controller.inquiryModel.id(-23L);
    controller.mailMagazineModel = new MypageSettingElementBindingModel();
    controller.mailMagazineModel.id(-24L);
    controller.privacyModel = new MypageSettingElementBindingModel();
    controller.privacyModel.id(-25L);
    controller.recruitmentModel = new MypageSettingElementBindingModel();
    controller.recruitmentModel.id(-26L);
    controller.pushNotificationSettingsModel = new MypageSettingElementBindingModel();
    controller.pushNotificationSettingsModel.id(-27L);
    controller.editMailAddressModel = new MypageSettingElementBindingModel();
    controller.editMailAddressModel.id(-28L);
    // Taken last so the snapshot matches the instances just installed; a validation failure above
    // leaves both the controller fields and the snapshot untouched.
    saveModelsForNextValidation();
  }
}
