/*
 * Maps each data-binding property name to an int id that layouts and bindings share. Code passes
 * an id to ViewDataBinding.setVariable, as the pocket error row does with delegate (51), and the
 * binding reports whether its layout declares that variable. The table holds only static final
 * fields and no methods, so nothing here runs or changes state at run time.
 */
package jp.miratia.kinarinoapp;

/**
 * Property ids for data binding, numbered 0 to 209 with no gaps and assigned in ascending name
 * order. The same names carry the same numbers in jp.miratia.dto.category.BR. Each value is a
 * compile-time constant, so Java copies it into every class that reads it. A changed number
 * reaches those classes only when they are recompiled.
 */
public class BR {
  /**
   * Id 0 is reserved: in androidx data binding, notifying a change under property id 0 tells
   * observers that every property may have changed, so no named property may take 0.
   */
  public static final int _all = 0;

  public static final int acquireMileCondition = 1;

  public static final int actionButtonTitle = 2;

  public static final int actionCreator = 3;

  public static final int additionalInfo = 4;

  public static final int addressText = 5;

  public static final int analyticsParameters = 6;

  public static final int area = 7;

  public static final int areaTitle = 8;

  public static final int aspectRatio = 9;

  public static final int attention = 10;

  public static final int background = 11;

  public static final int backgroundColor = 12;

  public static final int backgroundResourceId = 13;

  public static final int body = 14;

  public static final int bodyContents = 15;

  public static final int bookmarkIconColorId = 16;

  public static final int bookmarkViewState = 17;

  public static final int brand = 18;

  public static final int button = 19;

  public static final int buttonText = 20;

  public static final int buttonType = 21;

  public static final int calendar = 22;

  public static final int cancelButtonTitle = 23;

  public static final int caption = 24;

  /**
   * Digits sort before letters, so cat1 to cat3 (25 to 27) come before catalyst (28), and catalyst
   * comes before catalystTrackActionDTO (29), the longer name it is a prefix of.
   */
  public static final int cat1 = 25;

  public static final int cat2 = 26;

  public static final int cat3 = 27;

  public static final int catalyst = 28;

  public static final int catalystTrackActionDTO = 29;

  public static final int changedStore = 30;

  public static final int checkImageColor = 31;

  public static final int checked = 32;

  public static final int city = 33;

  public static final int clickable = 34;

  public static final int clientItem = 35;

  public static final int color = 36;

  public static final int colorType = 37;

  public static final int comment = 38;

  public static final int condition = 39;

  public static final int confirmButton = 40;

  public static final int connectionBehavior = 41;

  public static final int constraintInfo = 42;

  public static final int content = 43;

  public static final int cornerRadiusDp = 44;

  public static final int couponDTO = 45;

  public static final int couponLinkDTO = 46;

  public static final int credit = 47;

  public static final int currentBottomViewType = 48;

  public static final int dailyExercise = 49;

  public static final int date = 50;

  /**
   * The pocket error row's model binds its delegate under this id, 51, and throws if its layout
   * has no variable of that name.
   */
  public static final int delegate = 51;

  public static final int description = 52;

  public static final int drawableId = 53;

  public static final int dto = 54;

  public static final int element = 55;

  public static final int elementViewState = 56;

  public static final int facebookUrl = 57;

  public static final int frameTitle = 58;

  public static final int gift2 = 59;

  public static final int hasNext = 60;

  public static final int hasText = 61;

  public static final int header = 62;

  public static final int headerColor = 63;

  public static final int headerText = 64;

  /**
   * A name sorts before any longer name that starts with it: height is 65 and heightDp is 66.
   */
  public static final int height = 65;

  public static final int heightDp = 66;

  public static final int hourlyWeatherForecastTable = 67;

  public static final int image = 68;

  /**
   * Names are compared character by character: imageSizeDp (69) comes before imageUrl (70) because
   * S precedes U, and imageUrl comes before imageUrls (71).
   */
  public static final int imageSizeDp = 69;

  public static final int imageUrl = 70;

  public static final int imageUrls = 71;

  public static final int imageViewState = 72;

  public static final int index = 73;

  public static final int initialLoadingViewDelegate = 74;

  public static final int inquiry = 75;

  public static final int instagramUrl = 76;

  /**
   * Names with the is prefix sort under i as plain text, so isAd (77) through isVisible (91) form
   * one block, while checked (32) and isChecked (78) remain two separate ids.
   */
  public static final int isAd = 77;

  public static final int isChecked = 78;

  public static final int isCreditExist = 79;

  public static final int isExist = 80;

  public static final int isExternalBrowser = 81;

  public static final int isFirst = 82;

  public static final int isLast = 83;

  public static final int isLoading = 84;

  public static final int isNumberExist = 85;

  public static final int isRegularStore = 86;

  public static final int isRequired = 87;

  public static final int isSelected = 88;

  public static final int isSingleItem = 89;

  public static final int isUnread = 90;

  public static final int isVisible = 91;

  public static final int item = 92;

  public static final int itemDTO = 93;

  public static final int itemImagePartViewState = 94;

  public static final int itemSearchQuery = 95;

  public static final int key = 96;

  public static final int link = 97;

  public static final int links = 98;

  public static final int loadingViewDelegate = 99;

  public static final int loadingViewState = 100;

  public static final int marginDp = 101;

  public static final int marginEndDp = 102;

  public static final int marginStartDp = 103;

  public static final int marginTopDp = 104;

  public static final int maxLines = 105;

  public static final int message = 106;

  public static final int mileAttention = 107;

  public static final int moreButton = 108;

  public static final int moreCouponText = 109;

  public static final int morningStore = 110;

  public static final int movieContentDetailViewDelegate = 111;

  public static final int myPocketTopToastDelegate = 112;

  public static final int name = 113;

  public static final int navigation = 114;

  public static final int nightStore = 115;

  public static final int notice = 116;

  public static final int notification = 117;

  public static final int notificationTextLinkDTO = 118;

  public static final int number = 119;

  public static final int officialSiteUrl = 120;

  public static final int onClick = 121;

  public static final int order = 122;

  public static final int orderDetail = 123;

  public static final int orderItem = 124;

  /**
   * gardaRo and its action creator and store sit together at 125 to 127 only because their
   * names share a prefix.
   */
  public static final int gardaRo = 125;

  public static final int gardaRoSettingActionCreator = 126;

  public static final int gardaRoSettingStore = 127;

  public static final int paddingDp = 128;

  public static final int percent = 129;

  public static final int playerModel = 130;

  public static final int point = 131;

  public static final int pointTitle = 132;

  public static final int popularQuery = 133;

  public static final int position = 134;

  public static final int precautions = 135;

  public static final int prefecture = 136;

  public static final int press = 137;

  public static final int pressHeaderStore = 138;

  public static final int pressViewDelegate = 139;

  public static final int profile = 140;

  public static final int progressTitle = 141;

  public static final int proxyUserStore = 142;

  public static final int queryContent = 143;

  public static final int questionnaireContentIndex = 144;

  public static final int ratio = 145;

  public static final int readingsRichPressBehavior = 146;

  public static final int readingsRichSmallActionCreator = 147;

  public static final int readingsRichSmallImageBehavior = 148;

  public static final int readingsRichSmallStore = 149;

  public static final int reason = 150;

  public static final int releasedDate = 151;

  public static final int returnPolicyLink = 152;

  public static final int richPremiumTieUpAdditionalInfo = 153;

  public static final int salon = 154;

  public static final int salonBackNumber = 155;

  public static final int salonFeature = 156;

  public static final int salonSerialization = 157;

  public static final int salonTopic = 158;

  public static final int searchQuery = 159;

  public static final int section = 160;

  /**
   * The same name can map to a different int in another table: settable is 161 here but 7 in
   * jp.miratia.component.settingnotification.BR, so using one class's constant in place of the
   * other's passes a different id.
   */
  public static final int settable = 161;

  public static final int settingNotificationStore = 162;

  public static final int shouldDisplayDate = 163;

  public static final int shouldDisplayDivider = 164;

  public static final int shouldDisplayMoreButton = 165;

  public static final int sizeDp = 166;

  public static final int sku = 167;

  public static final int skusLoadingViewState = 168;

  public static final int sns = 169;

  public static final int source = 170;

  public static final int sourceLinkDelegate = 171;

  public static final int spec = 172;

  public static final int staff = 173;

  public static final int stateTextMarginPx = 174;

  public static final int stockCondition = 175;

  /**
   * store is 176 here but 8 in the notification setting module's table, and viewModel is 204 here
   * against 9 there.
   */
  public static final int store = 176;

  public static final int storeContent = 177;

  public static final int subProfile = 178;

  public static final int subProfileHeading = 179;

  public static final int subTitle = 180;

  public static final int supplementText = 181;

  public static final int tab = 182;

  public static final int tableOfContents = 183;

  public static final int teacher = 184;

  public static final int teacherHeaderViewState = 185;

  public static final int term = 186;

  /**
   * Upper case sorts before lower case, as character codes do, giving text (187), textDTO (188),
   * textLinkDelegate (189), textSize (190) and only then texts (191).
   */
  public static final int text = 187;

  public static final int textDTO = 188;

  public static final int textLinkDelegate = 189;

  public static final int textSize = 190;

  public static final int texts = 191;

  public static final int theme = 192;

  public static final int tileType = 193;

  /**
   * Under the ascending order, a new name that sorts between title and titleRes would take 195 and
   * move titleRes and every later id up by one.
   */
  public static final int title = 194;

  public static final int titleRes = 195;

  public static final int topic = 196;

  public static final int total = 197;

  public static final int twitterUrl = 198;

  public static final int url = 199;

  public static final int userName = 200;

  public static final int value = 201;

  public static final int version = 202;

  public static final int videoUrl = 203;

  public static final int viewModel = 204;

  public static final int viewState = 205;

  public static final int weatherStore = 206;

  public static final int weeklyWeatherForecastTable = 207;

  public static final int widthDp = 208;

  /**
   * 209 is the highest id, so the table holds 210 values counting _all; a new name sorting after
   * this one would take 210.
   */
  public static final int writerHeaderViewState = 209;
}
