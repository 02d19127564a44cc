/*
 * Resolves which binding object to build for an inflated layout, and converts between root-view
 * tag strings, layout ids and variable names. A layout id is first turned into a small internal
 * index through a static SparseIntArray. getDataBinder checks the root view's tag, then picks one
 * of nine group methods by splitting the index into blocks of fifty, and that method builds the
 * binding only when the tag string matches exactly. getLayoutId and convertBrIdToString read two
 * nested holder classes whose tables are filled the first time each is touched, and
 * collectDependencies returns mappers from other modules for the library to consult too. All
 * tables are static and filled once, so instances keep no state of their own.
 */
package jp.miratia.kinarinoapp;

import app.databinding.SalonAVPlayerBinding;
import jp.miratia.kinarinoapp.databinding.ActivityEventBinding;
import app.databinding.AVPlayerHeaderBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.ActionButtonBinding3;
import app.databinding.AlphaFrameBinding;
import app.databinding.AspectRatioBinding;
import app.databinding.AvPlayerBinding;
import app.databinding.BadgeBinding;
import app.databinding.BannerItemBinding;
import app.databinding.BookmarkBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.BookmarkItemBinding2;
import app.databinding.BrandBinding;
import app.databinding.CalendarDayBinding;
import app.databinding.CaptionBinding;
import app.databinding.CaptionBinding2;
import app.databinding.CaptionListContainerBinding;
import app.databinding.CardFrameBinding;
import app.databinding.CardImageBinding;
import app.databinding.CardTextBinding;
import app.databinding.CarouselBinding;
import app.databinding.CartItemBinding;
import app.databinding.CartItemBinding2;
import app.databinding.CartItemBinding4;
import app.databinding.CategoriesTitleBinding;
import app.databinding.CategoryItemBinding2;
import app.databinding.CheckableRowBinding;
import app.databinding.ChipBinding;
import app.databinding.ChristmasGiftConditionBinding2;
import app.databinding.ChristmasGiftHeaderBinding2;
import app.databinding.CircleBadgeBinding;
import app.databinding.CircleBinding;
import app.databinding.ClickableFrameBinding;
import app.databinding.ClickableIconBinding;
import app.databinding.ClickableLinearBinding;
import app.databinding.CommonLinkBinding;
import app.databinding.ConnectingListBinding;
import app.databinding.ConstellationItemBinding;
import app.databinding.ConstraintFrameBinding;
import app.databinding.ContentCardBinding;
import app.databinding.ContentErrorHeaderBinding;
import app.databinding.ContentListBinding2;
import app.databinding.CouponBinding;
import app.databinding.CouponBinding3;
import app.databinding.CouponBinding4;
import app.databinding.CouponButtonBinding2;
import app.databinding.CouponDetailBinding;
import app.databinding.CouponItemBinding;
import app.databinding.CouponItemBinding2;
import app.databinding.CouponItemBinding3;
import app.databinding.CouponItemBinding6;
import app.databinding.CouponItemBinding8;
import app.databinding.CouponItemBinding9;
import app.databinding.CouponItemDetailBinding;
import app.databinding.CouponLinkBinding;
import app.databinding.CouponPromotionBinding;
import app.databinding.CouponPromotionModalBinding;
import app.databinding.CouponPromotionModalBinding3;
import app.databinding.CouponPromotionModalBinding4;
import app.databinding.CouponPromotionModalDialogBinding;
import app.databinding.CouponTrackActionBinding;
import app.databinding.DeliveryDateLinkBinding2;
import app.databinding.DividerBinding;
import app.databinding.DualTextBinding;
import app.databinding.EmptyFrameBinding;
import app.databinding.EmptyViewBinding;
import databinding.ActivityEventMapBinding;
import jp.miratia.kinarinoapp.databinding.EventCalendarShareBinding;
import jp.miratia.kinarinoapp.databinding.EventHeaderBinding;
import jp.miratia.kinarinoapp.databinding.EventMapBinding;
import jp.miratia.kinarinoapp.databinding.EventPressItemBinding;
import app.databinding.EpisodeListBinding;
import app.databinding.EpoxyListBinding2;
import app.databinding.EpoxyListBinding3;
import app.databinding.EpoxyListBinding9;
import app.databinding.EpoxyRecyclerBinding;
import app.databinding.EpoxyRecyclerViewBinding;
import app.databinding.ExerciseCaptionBinding;
import app.databinding.ExerciseCaptionBinding2;
import app.databinding.ExerciseCaptionBinding3;
import app.databinding.ExerciseCommentBinding;
import app.databinding.ExerciseDoneBinding;
import app.databinding.ExerciseItemBinding;
import app.databinding.ExercisePointBinding;
import app.databinding.ExercisePromotionModalBinding;
import app.databinding.ExerciseSummaryBinding;
import app.databinding.ExerciseTextBinding2;
import app.databinding.ExerciseTimelineItemBinding;
import app.databinding.FilterItemBinding2;
import app.databinding.FlexLabelBinding;
import app.databinding.FlexTagsBinding;
import app.databinding.FloatFrameBinding;
import app.databinding.FooterLinkBinding;
import app.databinding.FrameAlphaBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameContainerBinding3;
import app.databinding.FrameItemBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.FrameLayoutBinding2;
import app.databinding.FrameLayoutBinding3;
import app.databinding.FrameOverlayBinding;
import app.databinding.FrameRecyclerBinding;
import app.databinding.FrameSizeBinding;
import app.databinding.FrameTextBinding;
import app.databinding.FrameTextBinding2;
import app.databinding.FrameTextBinding3;
import app.databinding.FrameTextBinding4;
import app.databinding.FrameTextBinding5;
import app.databinding.FrameTextBinding6;
import app.databinding.FrameTextBinding7;
import app.databinding.FrameTitleBinding;
import app.databinding.FrameValueBinding;
import app.databinding.GenreItemBinding2;
import app.databinding.GenreItemBinding4;
import app.databinding.GenreItemBinding5;
import app.databinding.GiftItemBinding;
import app.databinding.GiftItemBinding2;
import app.databinding.GiftItemBinding3;
import app.databinding.GiftStoreItemBinding;
import app.databinding.HelpUrlItemBinding;
import app.databinding.HoroscopeDetailBinding2;
import app.databinding.HoroscopeTextBinding;
import app.databinding.IconTextBinding;
import app.databinding.IconTextItemBinding;
import app.databinding.ImageBinding2;
import app.databinding.ImageBinding3;
import app.databinding.ImageCardBinding2;
import app.databinding.ImageCardBinding3;
import app.databinding.ImageFrameBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageLabelBinding;
import app.databinding.ImageStripBinding;
import app.databinding.ImageTextItemBinding2;
import app.databinding.IndexedTextBinding;
import app.databinding.InterviewListBinding;
import app.databinding.InterviewProfileBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemDetailBinding2;
import app.databinding.ItemDetailTextBinding2;
import app.databinding.ItemHeaderBinding2;
import app.databinding.ItemImageBinding;
import app.databinding.ItemImageBinding3;
import app.databinding.ItemListBinding2;
import app.databinding.TitleResourceBinding;
import app.databinding.ToolbarBinding6;
import app.databinding.ItemListElementBinding;
import app.databinding.ItemPressBinding;
import app.databinding.ItemSearchSuggestBinding;
import app.databinding.ItemSearchSuggestBinding2;
import app.databinding.ItemSheetBinding;
import app.databinding.ItemTextBinding;
import app.databinding.LabelBinding2;
import app.databinding.LabelItemBinding;
import app.databinding.LabelSubtitleBinding;
import app.databinding.LargeTextBinding;
import app.databinding.ListRefreshBindingImpl;
import databinding.ActivityEventsBinding;
import databinding.FragmentEventAreaCategoriesBottomSheetDialogBinding;
import app.databinding.RenveLiaBinding2;
import app.databinding.RenveLiaItemBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.LinearLayoutBinding4;
import app.databinding.LinearTextBinding;
import app.databinding.LinearTextBinding2;
import app.databinding.LinkImageItemBinding;
import app.databinding.LinkItemBinding;
import app.databinding.LinkItemBinding2;
import app.databinding.LinkWithImageBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingListBinding;
import app.databinding.LoadingListBinding4;
import app.databinding.MagazineCardBinding;
import app.databinding.MagazineItemBinding;
import app.databinding.MagazineListItemBinding;
import app.databinding.MallItemBinding;
import app.databinding.MallItemBinding2;
import app.databinding.MallItemBinding4;
import app.databinding.MallItemBinding6;
import app.databinding.MallItemCardBinding;
import app.databinding.MallItemDetailBinding;
import app.databinding.MallItemDetailBinding2;
import app.databinding.MallItemLinkBinding;
import app.databinding.MallItemLinkBinding2;
import app.databinding.MallItemPrecautionsBinding;
import app.databinding.MallItemTextBinding;
import app.databinding.MallSearchBannerBinding;
import app.databinding.MallSkuBinding2;
import app.databinding.MallSkuGroupBinding;
import app.databinding.MallSkuItemBinding;
import app.databinding.MallStoreBinding2;
import app.databinding.MallStoreBookmarkBinding;
import app.databinding.MallStoreItemBinding;
import app.databinding.MallStoreItemBinding2;
import app.databinding.MallStoreItemBinding3;
import app.databinding.MileageBinding;
import app.databinding.MileageBinding2;
import app.databinding.MileageConditionBinding;
import app.databinding.MileageLastYearBinding;
import app.databinding.ItemSummaryBinding;
import app.databinding.MileageSummaryBinding;
import app.databinding.MoreButtonBinding2;
import app.databinding.MoreButtonBinding3;
import app.databinding.MoreButtonBinding4;
import app.databinding.MoreButtonBinding6;
import app.databinding.MoreButtonBinding7;
import app.databinding.MovieContentItemBinding2;
import app.databinding.MovieContentItemBinding3;
import app.databinding.MovieContentPlayerBinding;
import app.databinding.MovieImageBinding;
import app.databinding.MoviePlayerBinding2;
import app.databinding.MyPageItemBinding;
import app.databinding.CalteFenBottomSheetBinding2;
import app.databinding.CalteFenItemBinding;
import app.databinding.MypageButtonBinding;
import app.databinding.NestedScrollBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationTextLinkBinding;
import app.databinding.OrderDetailBinding2;
import app.databinding.OrderItemBinding;
import app.databinding.OrderItemBinding2;
import app.databinding.OrderItemBinding3;
import app.databinding.OrderPaymentInfoBinding;
import app.databinding.OrderPostageBinding;
import app.databinding.OutfitCardBinding;
import app.databinding.OutfitDetailCaptionBinding;
import app.databinding.OutfitItemBinding;
import app.databinding.OutfitStaffItemBinding;
import app.databinding.OutfitsMoreButtonBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.PhotoViewBinding2;
import app.databinding.PickupGiftBinding;
import app.databinding.PickupItemBinding;
import app.databinding.PickupItemBinding2;
import app.databinding.PickupStoresPopupBinding;
import app.databinding.PickupWebViewBinding;
import app.databinding.PocketCoverEditBindingImpl;
import app.databinding.PocketListItemBinding2;
import app.databinding.PocketListItemBinding3;
import app.databinding.PopularQueriesItemBinding;
import app.databinding.PostageBinding;
import app.databinding.PressAdBannerBinding2;
import app.databinding.PressAffiliateItemBinding;
import app.databinding.PressButtonBinding;
import app.databinding.PressCardBinding;
import app.databinding.PressCommentBinding;
import app.databinding.PressContentBinding;
import app.databinding.PressDetailActionsBinding;
import app.databinding.PressDetailBinding2;
import app.databinding.PressDetailBinding5;
import app.databinding.PressDetailBinding6;
import app.databinding.PressDetailItemBinding;
import app.databinding.PressFooterBinding;
import app.databinding.PressFooterBinding2;
import app.databinding.PressHeaderBinding2;
import app.databinding.PressHeaderBinding4;
import app.databinding.PressHeaderBinding5;
import app.databinding.PressHeaderBinding6;
import app.databinding.PressItemBinding;
import app.databinding.PressItemBinding3;
import app.databinding.PressItemBinding4;
import app.databinding.PressItemBinding5;
import app.databinding.PressLinkItemBinding;
import app.databinding.PressListItemBinding;
import app.databinding.PressListItemBinding2;
import app.databinding.PressProfileBinding;
import app.databinding.PressQuoteBinding2;
import app.databinding.PressRichPremiumTieUpBinding;
import app.databinding.PressSelectionBinding;
import app.databinding.PressStateListBinding;
import app.databinding.PressTitleBinding;
import app.databinding.PressTocItemBinding;
import app.databinding.PriceBinding;
import app.databinding.ProcessAVPlayerBinding2;
import app.databinding.ProductTitleBinding;
import app.databinding.ProfileCardBinding2;
import app.databinding.ProgressBarBinding;
import app.databinding.PromotionBannerBinding;
import app.databinding.PromotionModalBinding3;
import app.databinding.PromotionModalBinding6;
import app.databinding.PromotionModalBinding7;
import app.databinding.PromotionModalBinding9;
import app.databinding.PromotionTextBinding;
import app.databinding.QuestionnaireSelectSpinnerBinding;
import app.databinding.ReadingListElementBinding;
import app.databinding.ReadingListElementBinding2;
import app.databinding.ReadingListItemBinding2;
import app.databinding.ReadingSearchButtonBinding;
import app.databinding.ReadingSearchItemBinding;
import app.databinding.ReadingSectionBinding;
import app.databinding.ReadingSectionBinding3;
import app.databinding.ReadingsRichBinding;
import app.databinding.RecyclerBinding3;
import app.databinding.RecyclerBinding4;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RecyclerPageBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.AlphaFrameBinding2;
import app.databinding.RelativeContainerBinding;
import app.databinding.RelativeTextBinding;
import app.databinding.RelativeTextBinding2;
import app.databinding.ResourceLabelBinding;
import app.databinding.RootFrameBinding;
import app.databinding.SalonBackNumberItemBinding;
import app.databinding.SalonCardBinding;
import app.databinding.SalonColorBinding2;
import app.databinding.SalonDetailBinding2;
import app.databinding.SalonDetailBinding3;
import app.databinding.SalonHeaderAvBinding;
import app.databinding.SalonItemBinding;
import app.databinding.SalonNameTextBinding;
import app.databinding.SalonProfileBinding;
import app.databinding.SalonTopicBinding;
import app.databinding.SearchBoxLayoutBinding;
import app.databinding.SearchButtonBinding;
import app.databinding.SearchConditionBinding2;
import app.databinding.SearchEditBinding;
import app.databinding.SearchSuggestItemBinding;
import app.databinding.SearchHeaderBinding;
import app.databinding.SearchToolbarBinding2;
import app.databinding.SectionBodySmallCaptionBinding;
import app.databinding.SectionListBinding;
import app.databinding.SectionTitleBinding;
import app.databinding.SectionTitleBinding2;
import app.databinding.SerializationBinding;
import app.databinding.SerializationItemBinding;
import app.databinding.ShareButtonsBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.SingleFrameBinding2;
import app.databinding.SingleTextBinding2;
import app.databinding.SingleTextLayoutBinding;
import app.databinding.SingleViewBinding;
import app.databinding.SkuGroupItemBinding2;
import app.databinding.SkuInfoBinding2;
import app.databinding.SliderBinding;
import app.databinding.SpacerBinding;
import app.databinding.SpinnerBinding;
import app.databinding.StoreActionsBinding;
import app.databinding.StoreInfoItemBinding;
import app.databinding.StoreItemBinding;
import app.databinding.StoreItemBinding4;
import app.databinding.StoreLetterItemBinding;
import app.databinding.StoreSnsBinding;
import app.databinding.StringTextBinding;
import app.databinding.StringValueBinding2;
import app.databinding.SwitchItemBinding;
import app.databinding.SwitchItemBinding2;
import app.databinding.SwitchRowBinding;
import app.databinding.TabPagerBinding4;
import app.databinding.TabbedPagerBinding;
import app.databinding.TabbedPagerBinding2;
import app.databinding.TableOfContentsBinding;
import app.databinding.TableOfContentsItemBinding;
import app.databinding.TeacherHeaderBinding2;
import app.databinding.TeacherItemBinding;
import app.databinding.TextBinding4;
import app.databinding.TextBinding6;
import app.databinding.TextBinding7;
import app.databinding.TextBinding8;
import app.databinding.TextFrameLayoutBinding;
import app.databinding.TextItemBinding2;
import app.databinding.TextItemBinding4;
import app.databinding.TextItemBinding6;
import app.databinding.TextItemBinding7;
import app.databinding.TextItemBinding8;
import app.databinding.TextLabelBinding;
import app.databinding.TextLabelBinding2;
import app.databinding.TextLabelBinding3;
import app.databinding.TextLabelBinding4;
import app.databinding.TextOnlyBinding;
import app.databinding.TextRowBinding;
import app.databinding.TextRowBinding2;
import app.databinding.TextStyleBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.TimelineCaptionBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.SalonPagerBinding;
import app.databinding.TitleTextBinding4;
import app.databinding.TitleTextBinding5;
import app.databinding.TitleTextBinding6;
import app.databinding.TitleTextBinding8;
import app.databinding.TodayItemBinding3;
import app.databinding.TodayItemBinding4;
import app.databinding.TodayItemBinding5;
import app.databinding.TodayMoreBinding;
import app.databinding.TodayMoreButtonBinding;
import app.databinding.TodayMoreButtonBinding2;
import app.databinding.TodaySlideYoutubeContentsBinding;
import app.databinding.ToggleRowBinding;
import app.databinding.ToggleVisibilityBinding;
import app.databinding.TopicBannerBinding2;
import app.databinding.TopicBodyTextBinding;
import app.databinding.TopicItemBinding;
import app.databinding.TopicItemBinding3;
import app.databinding.TopicItemBinding4;
import app.databinding.TweetItemBinding;
import app.databinding.TwoLineTextBinding;
import app.databinding.TwoTextBinding;
import app.databinding.TwoTextBinding2;
import app.databinding.UrlButtonBinding2;
import app.databinding.UrlButtonBinding3;
import app.databinding.UserCardBinding;
import app.databinding.UserNameCardBinding;
import app.databinding.VideoPlayerBinding3;
import app.databinding.ViewItemBinding;
import app.databinding.ViewPagerLayoutBinding;
import app.databinding.WeatherDailyBinding;
import app.databinding.WeatherDetailBinding;
import app.databinding.WeatherDetailButtonBinding;
import app.databinding.WeatherFooterBinding;
import app.databinding.WeatherForecastBottomBinding;
import app.databinding.WeatherForecastHourlyBinding;
import app.databinding.WeatherForecastItemBinding;
import app.databinding.WeatherForecastItemBinding2;
import app.databinding.WeatherForecastItemBinding4;
import app.databinding.WeatherForecastNotificationItemBinding;
import app.databinding.WeatherForecastSettingBinding2;
import app.databinding.WeatherForecastSettingBindingImpl;
import app.databinding.WriterHeaderBinding2;
import app.databinding.YoutubeContentBinding;
import app.databinding.YoutubeContentItemBinding;
import app.databinding.YoutubeContentItemBinding3;
import app.databinding.YoutubeContentItemBinding5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the AndroidX DataBinderMapper. Besides its five overrides it has only static tables and
 * private group builders, so every instance reads the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal indexes 1..416.
  private static final SparseIntArray viewIdToLayoutIndex = new SparseIntArray(416);

  static {
    // Keys are layout ids and values are the internal index that getDataBinder divides into blocks
    // of fifty. SparseIntArray.get returns 0 for a missing key, so 0 is never stored and means
    // "not in this mapper". The 416 passed to the constructor is only an initial capacity; the
    // array grows as the higher entries below are added.
    viewIdToLayoutIndex.put(R.layout.acquire_mileage_item, 1);
    // Index 449 sits well above the consecutive 1 to 416 run, yet getDataBinder still routes it to
    // group 9 because (449 - 1) / 50 = 8. The order of these put calls has no effect, since each
    // key keeps its own value.
    viewIdToLayoutIndex.put(R.layout.activity_event, 449);
    // Index 450 is the largest value any group can serve: (450 - 1) / 50 = 8 still reaches group
    // 9, while 451 would give 9, and the dispatch switch has no case 9, so getDataBinder would
    // return null.
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_item, 450);
    // footer_item gets 446 and header_item below gets 445. Group 9 builds a SimpleLinearBinding
    // for both, the same class that index 50 builds.
    viewIdToLayoutIndex.put(R.layout.footer_item, 446);
    // A value only needs to be unique and handled by a case in the group its block points to; 445
    // goes to group 9 because 444 / 50 = 8.
    viewIdToLayoutIndex.put(R.layout.header_item, 445);
    // From here the values rise by one per put, except for the entries numbered 430 and up that
    // are mixed in among them. Index 2 lands in group 1 because (2 - 1) / 50 = 0.
    viewIdToLayoutIndex.put(R.layout.brand_choice_header, 2);
    viewIdToLayoutIndex.put(R.layout.brand_choice_row, 3);
    // caption_list_element gets 4. getDataBinder sends it to group 1, since (4 - 1) / 50 = 0, and
    // case 4 there expects the tag layout/caption_list_element_0.
    viewIdToLayoutIndex.put(R.layout.caption_list_element, 4);
    viewIdToLayoutIndex.put(R.layout.cart_nohit, 5);
    viewIdToLayoutIndex.put(R.layout.cart_order, 6);
    viewIdToLayoutIndex.put(R.layout.cart_order_button, 7);
    viewIdToLayoutIndex.put(R.layout.cart_order_card_bottom, 8);
    viewIdToLayoutIndex.put(R.layout.cart_order_coupon_discount_total, 9);
    // Index 10 routes to group 1 because 9 / 50 = 0 in integer division.
    viewIdToLayoutIndex.put(R.layout.cart_order_coupon_name, 10);
    viewIdToLayoutIndex.put(R.layout.cart_order_delivery_date_link, 11);
    viewIdToLayoutIndex.put(R.layout.cart_order_footer_caption, 12);
    viewIdToLayoutIndex.put(R.layout.cart_order_footer_carousel, 13);
    viewIdToLayoutIndex.put(R.layout.cart_order_footer_carousel_item_list_element, 14);
    viewIdToLayoutIndex.put(R.layout.cart_order_gift_wrapping, 15);
    // cart_order_item gets 16. Its case builds CartItemBinding2, a different class from the ones
    // built for the other cart_order layouts at 7 and 14.
    viewIdToLayoutIndex.put(R.layout.cart_order_item, 16);
    viewIdToLayoutIndex.put(R.layout.cart_order_items_search_button, 17);
    viewIdToLayoutIndex.put(R.layout.cart_order_return_policy_links, 18);
    viewIdToLayoutIndex.put(R.layout.cart_order_store, 19);
    viewIdToLayoutIndex.put(R.layout.category_list_element, 20);
    viewIdToLayoutIndex.put(R.layout.category_list_for_pickup_item, 21);
    viewIdToLayoutIndex.put(R.layout.category_list_for_press, 22);
    viewIdToLayoutIndex.put(R.layout.category_list_for_press_find, 23);
    viewIdToLayoutIndex.put(R.layout.category_thumbnail_list_element, 24);
    viewIdToLayoutIndex.put(R.layout.categorym_list_element_for_pickup, 25);
    viewIdToLayoutIndex.put(R.layout.christmas_gift_header_view, 26);
    viewIdToLayoutIndex.put(R.layout.christmas_gift_search_caption, 27);
    viewIdToLayoutIndex.put(R.layout.christmas_gift_search_condition_list, 28);
    viewIdToLayoutIndex.put(R.layout.christmas_gift_search_condition_list_element, 29);
    viewIdToLayoutIndex.put(R.layout.christmas_gift_search_no_hits, 30);
    // common_recycler_layout gets 31, still within group 1 because 30 / 50 = 0.
    viewIdToLayoutIndex.put(R.layout.common_recycler_layout, 31);
    viewIdToLayoutIndex.put(R.layout.common_rich_premium_tie_up_list_element, 32);
    viewIdToLayoutIndex.put(R.layout.coupon_card_contents, 33);
    viewIdToLayoutIndex.put(R.layout.coupon_caution, 34);
    viewIdToLayoutIndex.put(R.layout.coupon_description, 35);
    viewIdToLayoutIndex.put(R.layout.coupon_header, 36);
    viewIdToLayoutIndex.put(R.layout.coupon_header_text, 37);
    viewIdToLayoutIndex.put(R.layout.coupon_info, 38);
    viewIdToLayoutIndex.put(R.layout.coupon_items_more_button, 39);
    viewIdToLayoutIndex.put(R.layout.coupon_list_element, 40);
    // Index 41 is the one layout in group 1 whose case accepts two different tag strings. Both
    // strings resolve to this same layout id in InnerLayoutIdLookup.
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_multi_contents, 41);
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_multi_contents_inner, 42);
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_multi_contents_item, 43);
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_single_contents, 44);
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_dialog_single_contents_inner, 45);
    viewIdToLayoutIndex.put(R.layout.coupon_promotion_modal_header, 46);
    // decoratable_font_weight_text gets 47. Its case builds InterviewListBinding, the same class
    // built for indexes 431 and 435.
    viewIdToLayoutIndex.put(R.layout.decoratable_font_weight_text, 47);
    viewIdToLayoutIndex.put(R.layout.dialog_weather_push_request, 48);
    // Index 49: 48 / 50 = 0, so group 1 handles it.
    viewIdToLayoutIndex.put(R.layout.divider, 49);
    // Index 50 is the last value in group 1 because (50 - 1) / 50 = 0. Without the subtraction it
    // would compute 50 / 50 = 1 and land in group 2, which has no case for it.
    viewIdToLayoutIndex.put(R.layout.divider_with_shadow, 50);
    // Index 51 opens group 2 because (51 - 1) / 50 = 1.
    viewIdToLayoutIndex.put(R.layout.edit_horoscope_switch, 51);
    viewIdToLayoutIndex.put(R.layout.event_caption_list_element, 52);
    viewIdToLayoutIndex.put(R.layout.exercise_detail_done_button, 53);
    viewIdToLayoutIndex.put(R.layout.exercise_detail_header, 54);
    viewIdToLayoutIndex.put(R.layout.exercise_detail_point_part, 55);
    viewIdToLayoutIndex.put(R.layout.exercise_detail_point_text, 56);
    viewIdToLayoutIndex.put(R.layout.exercise_detail_text_part, 57);
    viewIdToLayoutIndex.put(R.layout.exercise_promotion_modal_dialog, 58);
    viewIdToLayoutIndex.put(R.layout.exercise_top_calendar, 59);
    // Index 60: 59 / 50 = 1, so group 2.
    viewIdToLayoutIndex.put(R.layout.exercise_top_daily_exercise, 60);
    viewIdToLayoutIndex.put(R.layout.exercise_top_timeline_caption, 61);
    viewIdToLayoutIndex.put(R.layout.exercise_top_timeline_caption_bold, 62);
    viewIdToLayoutIndex.put(R.layout.exercise_top_timeline_exercise, 63);
    viewIdToLayoutIndex.put(R.layout.exercise_top_timeline_reference, 64);
    viewIdToLayoutIndex.put(R.layout.exercise_top_timeline_solar_term, 65);
    viewIdToLayoutIndex.put(R.layout.filled_width_aspect_ratio_image_view, 66);
    viewIdToLayoutIndex.put(R.layout.focusable_view, 67);
    viewIdToLayoutIndex.put(R.layout.fragment_bookmark_my_pockets_no_hits, 68);
    viewIdToLayoutIndex.put(R.layout.fragment_bookmark_no_hits, 69);
    viewIdToLayoutIndex.put(R.layout.fragment_bookmark_readings_container, 70);
    viewIdToLayoutIndex.put(R.layout.fragment_bookmark_skus_container, 71);
    // fragment_bookmarks gets 72, which group 2 maps to TabbedPagerBinding2.
    viewIdToLayoutIndex.put(R.layout.fragment_bookmarks, 72);
    viewIdToLayoutIndex.put(R.layout.fragment_cart, 73);
    // activity_events is keyed to 447 and placed among the fragment entries here. Only the value
    // decides routing: 446 / 50 = 8, so group 9 handles it.
    viewIdToLayoutIndex.put(R.layout.activity_events, 447);
    // This fragment layout is keyed to 448 and also goes to group 9, since 447 / 50 = 8.
    viewIdToLayoutIndex.put(R.layout.fragment_event_area_categories_bottom_sheet_dialog, 448);
    // Numbering resumes at 74 right after the two high values, so the consecutive run has no hole
    // at this point.
    viewIdToLayoutIndex.put(R.layout.fragment_christmas_gift_type_dialog, 74);
    viewIdToLayoutIndex.put(R.layout.fragment_christmas_sort, 75);
    viewIdToLayoutIndex.put(R.layout.fragment_exercise_comment_bottom_sheet, 76);
    viewIdToLayoutIndex.put(R.layout.fragment_exercise_tutorial, 77);
    viewIdToLayoutIndex.put(R.layout.fragment_find, 78);
    viewIdToLayoutIndex.put(R.layout.fragment_horoscope, 79);
    viewIdToLayoutIndex.put(R.layout.fragment_infinite_scrolling, 80);
    viewIdToLayoutIndex.put(R.layout.fragment_infinite_scrolling_tabs, 81);
    viewIdToLayoutIndex.put(R.layout.fragment_item_advanced_sort_search, 82);
    viewIdToLayoutIndex.put(R.layout.fragment_item_coupons_bottom_sheet_dialog, 83);
    viewIdToLayoutIndex.put(R.layout.fragment_item_search_suggestion, 84);
    viewIdToLayoutIndex.put(R.layout.fragment_my_pockets_bottom_sheet_dialog, 85);
    // fragment_mypage gets 86. Its case builds TabPagerBinding4, the same class that index 440
    // (tab_pager) builds.
    viewIdToLayoutIndex.put(R.layout.fragment_mypage, 86);
    viewIdToLayoutIndex.put(R.layout.fragment_mypage_orders_no_hits, 87);
    viewIdToLayoutIndex.put(R.layout.fragment_mypage_settings, 88);
    viewIdToLayoutIndex.put(R.layout.fragment_reading_search_suggestion, 89);
    viewIdToLayoutIndex.put(R.layout.fragment_skus_bottom_sheet_dialog, 90);
    viewIdToLayoutIndex.put(R.layout.fragment_store_inner, 91);
    viewIdToLayoutIndex.put(R.layout.fragment_table_of_contents_bottom_sheet_dialog, 92);
    viewIdToLayoutIndex.put(R.layout.fragment_today_base, 93);
    viewIdToLayoutIndex.put(R.layout.gift_attention_text, 94);
    viewIdToLayoutIndex.put(R.layout.gift_category_list_element, 95);
    viewIdToLayoutIndex.put(R.layout.gift_detail_header, 96);
    viewIdToLayoutIndex.put(R.layout.gift_detail_store_header, 97);
    viewIdToLayoutIndex.put(R.layout.gift_detail_wrapping_item_header, 98);
    // Index 99: 98 / 50 = 1, still group 2.
    viewIdToLayoutIndex.put(R.layout.horizontal_scroll_item_image_list_element, 99);
    // Index 100 closes group 2 because (100 - 1) / 50 = 1.
    viewIdToLayoutIndex.put(R.layout.horizontal_scroll_item_more_button, 100);
    // Index 101 opens group 3 because (101 - 1) / 50 = 2.
    viewIdToLayoutIndex.put(R.layout.horizontal_space_with_background, 101);
    viewIdToLayoutIndex.put(R.layout.horoscope_detail, 102);
    viewIdToLayoutIndex.put(R.layout.horoscope_no_hits, 103);
    viewIdToLayoutIndex.put(R.layout.horoscope_setting_icon, 104);
    viewIdToLayoutIndex.put(R.layout.infeed_ad_foundaion, 105);
    viewIdToLayoutIndex.put(R.layout.item_category_button_view, 106);
    viewIdToLayoutIndex.put(R.layout.item_christmas_gift_type_element, 107);
    viewIdToLayoutIndex.put(R.layout.item_coupons_bottom_sheet_list_element, 108);
    viewIdToLayoutIndex.put(R.layout.item_detail_error_header_not_found, 109);
    viewIdToLayoutIndex.put(R.layout.item_detail_error_header_unpublished, 110);
    // item_detail_gray_lighter_separator gets 111. Its case builds EmptyViewBinding, the same
    // class built for 434 and 436.
    viewIdToLayoutIndex.put(R.layout.item_detail_gray_lighter_separator, 111);
    viewIdToLayoutIndex.put(R.layout.item_detail_gray_separator, 112);
    viewIdToLayoutIndex.put(R.layout.item_detail_header, 113);
    viewIdToLayoutIndex.put(R.layout.item_detail_header_messages, 114);
    viewIdToLayoutIndex.put(R.layout.item_detail_image_info_tag, 115);
    viewIdToLayoutIndex.put(R.layout.item_detail_image_info_text, 116);
    viewIdToLayoutIndex.put(R.layout.item_detail_images, 117);
    viewIdToLayoutIndex.put(R.layout.item_detail_images_element, 118);
    viewIdToLayoutIndex.put(R.layout.item_detail_inquiry, 119);
    viewIdToLayoutIndex.put(R.layout.item_detail_items_more_button, 120);
    viewIdToLayoutIndex.put(R.layout.item_detail_link, 121);
    viewIdToLayoutIndex.put(R.layout.item_detail_section_body_image, 122);
    viewIdToLayoutIndex.put(R.layout.item_detail_section_body_item, 123);
    viewIdToLayoutIndex.put(R.layout.item_detail_section_body_link, 124);
    viewIdToLayoutIndex.put(R.layout.item_detail_section_body_text, 125);
    viewIdToLayoutIndex.put(R.layout.item_detail_section_title, 126);
    viewIdToLayoutIndex.put(R.layout.item_detail_sku_groups, 127);
    // Index 128: 127 / 50 = 2, so group 3.
    viewIdToLayoutIndex.put(R.layout.item_detail_sku_groups_element, 128);
    viewIdToLayoutIndex.put(R.layout.item_detail_sku_groups_info, 129);
    viewIdToLayoutIndex.put(R.layout.item_detail_sku_groups_info_element, 130);
    viewIdToLayoutIndex.put(R.layout.item_detail_specs_category, 131);
    viewIdToLayoutIndex.put(R.layout.item_detail_specs_link, 132);
    viewIdToLayoutIndex.put(R.layout.item_detail_specs_links, 133);
    viewIdToLayoutIndex.put(R.layout.item_detail_specs_text, 134);
    viewIdToLayoutIndex.put(R.layout.item_detail_store_distributor_payment, 135);
    viewIdToLayoutIndex.put(R.layout.item_detail_store_distributor_payment_method, 136);
    viewIdToLayoutIndex.put(R.layout.item_detail_store_distributor_postage, 137);
    viewIdToLayoutIndex.put(R.layout.item_detail_store_info, 138);
    viewIdToLayoutIndex.put(R.layout.item_detail_store_sns_links, 139);
    viewIdToLayoutIndex.put(R.layout.item_filter_button_view, 140);
    viewIdToLayoutIndex.put(R.layout.item_genre, 141);
    viewIdToLayoutIndex.put(R.layout.item_genre_list_element, 142);
    // item_image_list_element gets 143. Its case builds LinkWithImageBinding, the same class built
    // for 156.
    viewIdToLayoutIndex.put(R.layout.item_image_list_element, 143);
    viewIdToLayoutIndex.put(R.layout.item_image_part, 144);
    viewIdToLayoutIndex.put(R.layout.item_images_element, 145);
    viewIdToLayoutIndex.put(R.layout.item_images_footer_element, 146);
    viewIdToLayoutIndex.put(R.layout.item_search_histories_tag_query, 147);
    viewIdToLayoutIndex.put(R.layout.item_search_query_history_element, 148);
    viewIdToLayoutIndex.put(R.layout.item_search_result_caption_list_element, 149);
    // Index 150 is the last value in group 3 because (150 - 1) / 50 = 2.
    viewIdToLayoutIndex.put(R.layout.item_search_suggest_item_element, 150);
    // Index 151 opens group 4 because (151 - 1) / 50 = 3.
    viewIdToLayoutIndex.put(R.layout.item_search_topic, 151);
    viewIdToLayoutIndex.put(R.layout.item_sku_surround_area, 152);
    // Indexes 153 and 154 sit out of alphabetical order among these names; that affects nothing,
    // because routing depends only on the value.
    viewIdToLayoutIndex.put(R.layout.miratia_coupon_detail, 153);
    viewIdToLayoutIndex.put(R.layout.miratia_coupon_promotion_modal_dialog, 154);
    viewIdToLayoutIndex.put(R.layout.layered_choice_list_element, 155);
    // link_with_image_list_element gets 156 and builds the same LinkWithImageBinding class as 143.
    viewIdToLayoutIndex.put(R.layout.link_with_image_list_element, 156);
    viewIdToLayoutIndex.put(R.layout.list_element_divider, 157);
    viewIdToLayoutIndex.put(R.layout.magazine_index_list_element, 158);
    viewIdToLayoutIndex.put(R.layout.magazine_index_promotion_modal_dialog, 159);
    viewIdToLayoutIndex.put(R.layout.magazine_list_element, 160);
    viewIdToLayoutIndex.put(R.layout.magazine_promotion_modal_dialog, 161);
    viewIdToLayoutIndex.put(R.layout.movie_content_av, 162);
    viewIdToLayoutIndex.put(R.layout.movie_content_av_player_view, 163);
    viewIdToLayoutIndex.put(R.layout.movie_content_caption, 164);
    viewIdToLayoutIndex.put(R.layout.movie_content_process_image, 165);
    viewIdToLayoutIndex.put(R.layout.movie_content_section, 166);
    viewIdToLayoutIndex.put(R.layout.movie_content_summary, 167);
    viewIdToLayoutIndex.put(R.layout.movie_content_summary_teacher, 168);
    viewIdToLayoutIndex.put(R.layout.movie_content_teacher, 169);
    viewIdToLayoutIndex.put(R.layout.movie_content_tutorial_modal_dialog, 170);
    // Index 171: 170 / 50 = 3, so group 4 builds its PocketCoverEditBindingImpl.
    viewIdToLayoutIndex.put(R.layout.my_pocket_cover_image_select_view, 171);
    viewIdToLayoutIndex.put(R.layout.my_pockets_bottom_sheet_bottom_loading_error_view, 172);
    viewIdToLayoutIndex.put(R.layout.my_pockets_bottom_sheet_item, 173);
    viewIdToLayoutIndex.put(R.layout.my_pockets_bottom_sheet_loading_view, 174);
    viewIdToLayoutIndex.put(R.layout.mypage_guest_mileage, 175);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_bottom_link, 176);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_graph, 177);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_last_year, 178);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_last_year_bottom_attention, 179);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_last_year_counting, 180);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_last_year_title, 181);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_main_contents, 182);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_next_stage, 183);
    viewIdToLayoutIndex.put(R.layout.mypage_mileage_next_year_state, 184);
    viewIdToLayoutIndex.put(R.layout.mypage_notifications_item, 185);
    viewIdToLayoutIndex.put(R.layout.mypage_order_address, 186);
    viewIdToLayoutIndex.put(R.layout.mypage_order_adjustment, 187);
    viewIdToLayoutIndex.put(R.layout.mypage_order_description, 188);
    viewIdToLayoutIndex.put(R.layout.mypage_order_footer, 189);
    viewIdToLayoutIndex.put(R.layout.mypage_order_footer_button, 190);
    viewIdToLayoutIndex.put(R.layout.mypage_order_footer_payment_info_additional_info, 191);
    viewIdToLayoutIndex.put(R.layout.mypage_order_footer_payment_info_help_url, 192);
    viewIdToLayoutIndex.put(R.layout.mypage_order_list_footer, 193);
    viewIdToLayoutIndex.put(R.layout.mypage_order_list_header, 194);
    viewIdToLayoutIndex.put(R.layout.mypage_order_list_item, 195);
    viewIdToLayoutIndex.put(R.layout.mypage_setting_app_version, 196);
    viewIdToLayoutIndex.put(R.layout.mypage_setting_element, 197);
    viewIdToLayoutIndex.put(R.layout.mypage_tab_icon, 198);
    viewIdToLayoutIndex.put(R.layout.no_hits_view, 199);
    // Index 200 closes group 4 because (200 - 1) / 50 = 3.
    viewIdToLayoutIndex.put(R.layout.notification_text_link, 200);
    // Index 201 opens group 5 because (201 - 1) / 50 = 4. Its case builds
    // PressDetailActionsBinding, the same class built for 316.
    viewIdToLayoutIndex.put(R.layout.outfit_detail_attention, 201);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_caption, 202);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_date, 203);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_images, 204);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_images_element, 205);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_items, 206);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_items_more_button, 207);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_not_found_view, 208);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_staff, 209);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_store_info, 210);
    viewIdToLayoutIndex.put(R.layout.outfit_detail_text, 211);
    viewIdToLayoutIndex.put(R.layout.outfit_list_element, 212);
    viewIdToLayoutIndex.put(R.layout.pickup_gift_special, 213);
    viewIdToLayoutIndex.put(R.layout.pickup_item_brand, 214);
    viewIdToLayoutIndex.put(R.layout.pickup_item_caption, 215);
    viewIdToLayoutIndex.put(R.layout.pickup_item_list_element, 216);
    viewIdToLayoutIndex.put(R.layout.pickup_item_popup_store, 217);
    viewIdToLayoutIndex.put(R.layout.pickup_item_popup_store_single_element, 218);
    viewIdToLayoutIndex.put(R.layout.pickup_item_progress_tag, 219);
    viewIdToLayoutIndex.put(R.layout.pickup_item_promotion_list_element, 220);
    viewIdToLayoutIndex.put(R.layout.pickup_item_store, 221);
    viewIdToLayoutIndex.put(R.layout.pickup_items_coupons, 222);
    viewIdToLayoutIndex.put(R.layout.pickup_webview_element, 223);
    viewIdToLayoutIndex.put(R.layout.popup_store, 224);
    viewIdToLayoutIndex.put(R.layout.popup_store_for_pickup_item_store, 225);
    viewIdToLayoutIndex.put(R.layout.popup_store_single_element, 226);
    viewIdToLayoutIndex.put(R.layout.press_ad_banner, 227);
    // Index 228: 227 / 50 = 4, so group 5.
    viewIdToLayoutIndex.put(R.layout.press_body_affiliate_item, 228);
    viewIdToLayoutIndex.put(R.layout.press_body_affiliate_item_button, 229);
    viewIdToLayoutIndex.put(R.layout.press_body_comment, 230);
    viewIdToLayoutIndex.put(R.layout.press_body_image, 231);
    viewIdToLayoutIndex.put(R.layout.press_body_item, 232);
    viewIdToLayoutIndex.put(R.layout.press_body_items_list_element, 233);
    viewIdToLayoutIndex.put(R.layout.press_body_link, 234);
    viewIdToLayoutIndex.put(R.layout.press_body_press_link, 235);
    viewIdToLayoutIndex.put(R.layout.press_body_quote, 236);
    viewIdToLayoutIndex.put(R.layout.press_body_supervisor, 237);
    viewIdToLayoutIndex.put(R.layout.press_body_tabelog, 238);
    viewIdToLayoutIndex.put(R.layout.press_body_table_of_contents, 239);
    viewIdToLayoutIndex.put(R.layout.press_body_table_of_contents_link, 240);
    viewIdToLayoutIndex.put(R.layout.press_body_text, 241);
    viewIdToLayoutIndex.put(R.layout.press_body_tweet, 242);
    viewIdToLayoutIndex.put(R.layout.press_date, 243);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_serializations_more_button, 244);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_slider_item_list_element, 245);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_slider_items, 246);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_tag, 247);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_tag_query, 248);
    viewIdToLayoutIndex.put(R.layout.press_footer_content_writer, 249);
    // Index 250 closes group 5 because (250 - 1) / 50 = 4.
    viewIdToLayoutIndex.put(R.layout.press_footer_large_list_element, 250);
    // Index 251 opens group 6 because (251 - 1) / 50 = 5.
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_checkbox_choice, 251);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_checkbox_choice_count_text, 252);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_content_title, 253);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_message, 254);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_radio_choice, 255);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_select, 256);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_select_spinner, 257);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_select_spinner_element, 258);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_submit_button, 259);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_text, 260);
    viewIdToLayoutIndex.put(R.layout.press_footer_questionnaire_title, 261);
    viewIdToLayoutIndex.put(R.layout.press_header, 262);
    viewIdToLayoutIndex.put(R.layout.press_image_external_link, 263);
    viewIdToLayoutIndex.put(R.layout.press_information_message, 264);
    viewIdToLayoutIndex.put(R.layout.press_interview_profile, 265);
    viewIdToLayoutIndex.put(R.layout.press_normal_header, 266);
    viewIdToLayoutIndex.put(R.layout.press_normal_header_with_cover, 267);
    viewIdToLayoutIndex.put(R.layout.press_part_items_list, 268);
    viewIdToLayoutIndex.put(R.layout.press_part_items_tile, 269);
    viewIdToLayoutIndex.put(R.layout.press_selection_header, 270);
    viewIdToLayoutIndex.put(R.layout.press_share, 271);
    viewIdToLayoutIndex.put(R.layout.press_special_header, 272);
    viewIdToLayoutIndex.put(R.layout.press_special_header_with_cover, 273);
    viewIdToLayoutIndex.put(R.layout.press_writer_divider, 274);
    viewIdToLayoutIndex.put(R.layout.price_slider_view, 275);
    viewIdToLayoutIndex.put(R.layout.process_av, 276);
    viewIdToLayoutIndex.put(R.layout.process_av_player_view, 277);
    // Index 278: 277 / 50 = 5, so group 6.
    viewIdToLayoutIndex.put(R.layout.promote_pocket_dialog, 278);
    viewIdToLayoutIndex.put(R.layout.promotion_modal_dialog, 279);
    viewIdToLayoutIndex.put(R.layout.promotion_modal_dialog_cancel_button, 280);
    viewIdToLayoutIndex.put(R.layout.reading_list_more_button, 281);
    viewIdToLayoutIndex.put(R.layout.reading_search_result_more_items_text, 282);
    viewIdToLayoutIndex.put(R.layout.readings_new_rich_small_element, 283);
    viewIdToLayoutIndex.put(R.layout.readings_rich_small_image, 284);
    viewIdToLayoutIndex.put(R.layout.readings_rich_small_press_info, 285);
    viewIdToLayoutIndex.put(R.layout.readings_section_list_element, 286);
    viewIdToLayoutIndex.put(R.layout.receive_miratia_coupon_button, 287);
    viewIdToLayoutIndex.put(R.layout.recycler_view_foundation_layout, 288);
    viewIdToLayoutIndex.put(R.layout.rich_infeed_ad_foundaion, 289);
    viewIdToLayoutIndex.put(R.layout.rich_premium_tie_up_list_element, 290);
    viewIdToLayoutIndex.put(R.layout.rich_search_caption, 291);
    viewIdToLayoutIndex.put(R.layout.rich_search_gifts, 292);
    viewIdToLayoutIndex.put(R.layout.rich_search_history_caption, 293);
    viewIdToLayoutIndex.put(R.layout.rich_search_query_element, 294);
    viewIdToLayoutIndex.put(R.layout.rich_search_query_elements, 295);
    viewIdToLayoutIndex.put(R.layout.rich_search_topics, 296);
    viewIdToLayoutIndex.put(R.layout.sale_banner, 297);
    viewIdToLayoutIndex.put(R.layout.salon_back_number_container, 298);
    viewIdToLayoutIndex.put(R.layout.salon_back_number_list_element, 299);
    // Index 300 closes group 6 because (300 - 1) / 50 = 5.
    viewIdToLayoutIndex.put(R.layout.salon_back_number_section_header, 300);
    // Index 301 opens group 7 because (301 - 1) / 50 = 6.
    viewIdToLayoutIndex.put(R.layout.salon_back_transition_image, 301);
    viewIdToLayoutIndex.put(R.layout.salon_detail_feature, 302);
    viewIdToLayoutIndex.put(R.layout.salon_detail_features_divider, 303);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_av, 304);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_av_player_view, 305);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_feature_image, 306);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_image, 307);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_image_fill, 308);
    viewIdToLayoutIndex.put(R.layout.salon_detail_header_text, 309);
    viewIdToLayoutIndex.put(R.layout.salon_detail_section_header_av, 310);
    viewIdToLayoutIndex.put(R.layout.salon_detail_section_header_av_player_view, 311);
    viewIdToLayoutIndex.put(R.layout.salon_detail_serialization, 312);
    viewIdToLayoutIndex.put(R.layout.salon_detail_topic_list_element, 313);
    viewIdToLayoutIndex.put(R.layout.salon_list_element_for_magazine, 314);
    viewIdToLayoutIndex.put(R.layout.salon_profile_bottom, 315);
    // salon_profile_sns_links gets 316 and builds the same PressDetailActionsBinding class as 201.
    viewIdToLayoutIndex.put(R.layout.salon_profile_sns_links, 316);
    viewIdToLayoutIndex.put(R.layout.salon_profile_top, 317);
    viewIdToLayoutIndex.put(R.layout.salon_serialization_header_image, 318);
    viewIdToLayoutIndex.put(R.layout.salon_sub_profile, 319);
    viewIdToLayoutIndex.put(R.layout.salon_sub_profile_heading, 320);
    viewIdToLayoutIndex.put(R.layout.search_histories_tag_container, 321);
    viewIdToLayoutIndex.put(R.layout.search_histories_tag_query, 322);
    viewIdToLayoutIndex.put(R.layout.search_history_caption_list_element, 323);
    viewIdToLayoutIndex.put(R.layout.search_items_banner, 324);
    viewIdToLayoutIndex.put(R.layout.search_query_element, 325);
    viewIdToLayoutIndex.put(R.layout.search_query_history_element, 326);
    viewIdToLayoutIndex.put(R.layout.section_body_bookmark, 327);
    viewIdToLayoutIndex.put(R.layout.section_body_button, 328);
    viewIdToLayoutIndex.put(R.layout.section_body_image_item_info, 329);
    viewIdToLayoutIndex.put(R.layout.section_body_large_caption, 330);
    viewIdToLayoutIndex.put(R.layout.section_body_medium_caption, 331);
    viewIdToLayoutIndex.put(R.layout.section_body_small_caption, 332);
    viewIdToLayoutIndex.put(R.layout.section_body_youtube, 333);
    viewIdToLayoutIndex.put(R.layout.section_list_element, 334);
    viewIdToLayoutIndex.put(R.layout.serialization_header, 335);
    viewIdToLayoutIndex.put(R.layout.serialization_list_element, 336);
    viewIdToLayoutIndex.put(R.layout.skus_bottom_sheet_item, 337);
    viewIdToLayoutIndex.put(R.layout.skus_bottom_sheet_items_group_top, 338);
    viewIdToLayoutIndex.put(R.layout.space, 339);
    viewIdToLayoutIndex.put(R.layout.space_separator, 340);
    viewIdToLayoutIndex.put(R.layout.space_with_background, 341);
    viewIdToLayoutIndex.put(R.layout.space_with_background_hex, 342);
    viewIdToLayoutIndex.put(R.layout.startup_ad_store, 343);
    viewIdToLayoutIndex.put(R.layout.store_event_notices, 344);
    viewIdToLayoutIndex.put(R.layout.store_event_notices_item, 345);
    viewIdToLayoutIndex.put(R.layout.store_info_about, 346);
    viewIdToLayoutIndex.put(R.layout.store_info_distributor, 347);
    // store_list_element gets 348: 347 / 50 = 6, so group 7.
    viewIdToLayoutIndex.put(R.layout.store_list_element, 348);
    // tab_pager gets 440. Like every value from 401 to 450, (440 - 1) / 50 = 8 sends it to group
    // 9, even though it is put among the group 7 entries.
    viewIdToLayoutIndex.put(R.layout.tab_pager, 440);
    // list_refresh gets 441, which group 9 maps to ListRefreshBindingImpl.
    viewIdToLayoutIndex.put(R.layout.list_refresh, 441);
    // The event layouts take 430 to 438 in order. For 430, 429 / 50 = 8, so all nine are served by
    // group 9.
    viewIdToLayoutIndex.put(R.layout.event_calendar_share, 430);
    // event_detail_info gets 431 and builds InterviewListBinding, the same class as 47 and 435.
    viewIdToLayoutIndex.put(R.layout.event_detail_info, 431);
    viewIdToLayoutIndex.put(R.layout.event_header, 432);
    viewIdToLayoutIndex.put(R.layout.event_map, 433);
    // event_note gets 434 and builds EmptyViewBinding, the same class as 111 and 436.
    viewIdToLayoutIndex.put(R.layout.event_note, 434);
    viewIdToLayoutIndex.put(R.layout.event_owner_comment, 435);
    // event_separator gets 436, again built as EmptyViewBinding.
    viewIdToLayoutIndex.put(R.layout.event_separator, 436);
    viewIdToLayoutIndex.put(R.layout.event_press_item, 437);
    // activity_event_map gets 438, the last of the event run: 437 / 50 = 8.
    viewIdToLayoutIndex.put(R.layout.activity_event_map, 438);
    // Numbering resumes at 349 after the high entries, continuing group 7.
    viewIdToLayoutIndex.put(R.layout.tab_with_right_side_point, 349);
    // Index 350 closes group 7 because (350 - 1) / 50 = 6.
    viewIdToLayoutIndex.put(R.layout.tab_with_right_side_point_for_my_pocket, 350);
    // Index 351 opens group 8 because (351 - 1) / 50 = 7.
    viewIdToLayoutIndex.put(R.layout.table_of_contents_bottom_sheet_dialog_link, 351);
    viewIdToLayoutIndex.put(R.layout.teacher_header, 352);
    viewIdToLayoutIndex.put(R.layout.today_banner, 353);
    viewIdToLayoutIndex.put(R.layout.today_categories, 354);
    viewIdToLayoutIndex.put(R.layout.today_editorial_favorites, 355);
    viewIdToLayoutIndex.put(R.layout.today_editorial_favorites_list_element, 356);
    viewIdToLayoutIndex.put(R.layout.today_full_width_image, 357);
    viewIdToLayoutIndex.put(R.layout.today_full_width_large_element, 358);
    viewIdToLayoutIndex.put(R.layout.today_full_width_large_magazine, 359);
    viewIdToLayoutIndex.put(R.layout.today_full_width_small, 360);
    viewIdToLayoutIndex.put(R.layout.today_full_width_xlarge, 361);
    viewIdToLayoutIndex.put(R.layout.today_half_width_large_element, 362);
    viewIdToLayoutIndex.put(R.layout.today_instagram_items, 363);
    viewIdToLayoutIndex.put(R.layout.today_instagram_items_list_element, 364);
    viewIdToLayoutIndex.put(R.layout.today_miratia_coupon, 365);
    viewIdToLayoutIndex.put(R.layout.today_message, 366);
    viewIdToLayoutIndex.put(R.layout.today_more_button_large, 367);
    viewIdToLayoutIndex.put(R.layout.today_new_contents, 368);
    viewIdToLayoutIndex.put(R.layout.today_new_contents_list_element, 369);
    viewIdToLayoutIndex.put(R.layout.today_outfit, 370);
    viewIdToLayoutIndex.put(R.layout.today_outfit_element, 371);
    viewIdToLayoutIndex.put(R.layout.today_pickup_main, 372);
    viewIdToLayoutIndex.put(R.layout.today_pickup_main_contents, 373);
    viewIdToLayoutIndex.put(R.layout.today_pickup_main_magazine, 374);
    viewIdToLayoutIndex.put(R.layout.today_pickup_main_scroll_contents, 375);
    viewIdToLayoutIndex.put(R.layout.today_slide_item_element, 376);
    // Index 377: 376 / 50 = 7, so group 8.
    viewIdToLayoutIndex.put(R.layout.today_slide_items, 377);
    viewIdToLayoutIndex.put(R.layout.today_slide_summary_press_element, 378);
    viewIdToLayoutIndex.put(R.layout.today_slide_summary_presses, 379);
    viewIdToLayoutIndex.put(R.layout.today_slide_youtube_contents, 380);
    viewIdToLayoutIndex.put(R.layout.today_slide_youtube_contents_list_element, 381);
    viewIdToLayoutIndex.put(R.layout.top_toast, 382);
    viewIdToLayoutIndex.put(R.layout.topic_banner, 383);
    viewIdToLayoutIndex.put(R.layout.topic_body_link, 384);
    viewIdToLayoutIndex.put(R.layout.topic_body_text, 385);
    viewIdToLayoutIndex.put(R.layout.topic_detail, 386);
    viewIdToLayoutIndex.put(R.layout.topic_list_element, 387);
    viewIdToLayoutIndex.put(R.layout.update_button, 388);
    viewIdToLayoutIndex.put(R.layout.user_name_with_pr_icon, 389);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_client_promotion_modal_dialog, 390);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_bottom_view, 391);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_credit, 392);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_error, 393);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_footer_content, 394);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_footer_content_bottom, 395);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_footer_content_link, 396);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_footer_content_pv_base, 397);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_hourly_list_item, 398);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_hourly_list_item_day, 399);
    // Index 400 closes group 8 because (400 - 1) / 50 = 7.
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_loading_view, 400);
    // Index 401 opens group 9 because (401 - 1) / 50 = 8.
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_retry_view, 401);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_detail_tab, 402);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_promotion_modal_dialog, 403);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_recommended_items, 404);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_recommended_items_element, 405);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_setting_area_search, 406);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_setting_header, 407);
    viewIdToLayoutIndex.put(R.layout.weather_forecast_setting_panel, 408);
    viewIdToLayoutIndex.put(R.layout.web_view_banner, 409);
    viewIdToLayoutIndex.put(R.layout.writer_header, 410);
    viewIdToLayoutIndex.put(R.layout.youtube_content_body, 411);
    viewIdToLayoutIndex.put(R.layout.youtube_content_caption, 412);
    viewIdToLayoutIndex.put(R.layout.youtube_content_header, 413);
    viewIdToLayoutIndex.put(R.layout.youtube_content_large_list_element, 414);
    viewIdToLayoutIndex.put(R.layout.youtube_content_medium_list_element, 415);
    // Index 416 ends the consecutive run. Group 9 has cases for exactly the values this table
    // holds in 401 to 450: 401 to 416, 430 to 438, 440, 441 and 445 to 450.
    viewIdToLayoutIndex.put(R.layout.youtube_content_related, 416);
  }

  /**
   * Builds the binding for a single-root layout, or returns null when the layout id is not in this
   * mapper's table. Because a known id must always come with a matching tag, a layout id and view
   * that disagree end in an exception rather than in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown id, and the > 0 test then skips straight to the
    // final null. So a layout id this table does not hold never reaches the tag check.
    int localizedLayoutId = viewIdToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the group method, which compares it with the exact
      // string expected for that index.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException, before any
      // group method runs. An unknown layout with no tag returns null instead, because this check
      // sits inside the > 0 test.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 internal indexes.
      switch((localizedLayoutId - 1) / 50) {
        // Indexes 1 to 50 give (n - 1) / 50 = 0. Subtracting one keeps 50 in this block; without
        // it, 50 / 50 would be 1.
        case 0: {
          return createBindingsGroup1(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100. For example, 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
        case 1: {
          return createBindingsGroup2(component, view, localizedLayoutId, tag);
        }
        // Indexes 101 to 150. For example, 150 gives 149 / 50 = 2.
        case 2: {
          return createBindingsGroup3(component, view, localizedLayoutId, tag);
        }
        // Indexes 151 to 200. For example, 200 gives 199 / 50 = 3.
        case 3: {
          return createBindingsGroup4(component, view, localizedLayoutId, tag);
        }
        // Indexes 201 to 250. For example, 201 gives 200 / 50 = 4.
        case 4: {
          return createBindingsGroup5(component, view, localizedLayoutId, tag);
        }
        // Indexes 251 to 300. For example, 300 gives 299 / 50 = 5.
        case 5: {
          return createBindingsGroup6(component, view, localizedLayoutId, tag);
        }
        // Indexes 301 to 350. For example, 316 gives 315 / 50 = 6.
        case 6: {
          return createBindingsGroup7(component, view, localizedLayoutId, tag);
        }
        // Indexes 351 to 400. For example, 400 gives 399 / 50 = 7.
        case 7: {
          return createBindingsGroup8(component, view, localizedLayoutId, tag);
        }
        // Indexes 401 to 450, which covers 401 to 416 and the entries from 430 up. For example,
        // 438 gives 437 / 50 = 8 and 450 gives 449 / 50 = 8.
        case 8: {
          return createBindingsGroup9(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids and for any quotient outside 0 to 8. Each group method
    // handles every table value in its own block, so a known index never falls through to here.
    return null;
  }

  /**
   * Multi-root variant. It needs a non-empty array and checks the first view's tag when the layout
   * is known, but every path ends in null or an exception, so no binding is built from an array
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the table is consulted, which guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not in this table, and the
    // method falls through to null.
    int localizedLayoutId = viewIdToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A known layout whose first root view has no tag throws the same RuntimeException as in the
      // single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and also, after the tag check passes, for known ones.
    return null;
  }

  /**
   * Builds the binding for indexes 1 to 50, the block getDataBinder chooses when (index - 1) / 50
   * is 0. object is the root view's tag, which the caller has already checked is not null.
   */
  private final ViewDataBinding createBindingsGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // Each case accepts only its own layout/<name>_0 string, except case 41, which accepts two. So
    // a view whose tag belongs to another layout is rejected even though its layout id mapped to
    // this index.
    switch (localizedLayoutId) {
      // Index 1 comes from acquire_mileage_item, the first put in the static table.
      case 1: {
        // The literal is the receiver of equals, so a tag of any type is compared without risk,
        // and a non-String tag such as an Integer is never equal and falls to the throw.
        if ("layout/acquire_mileage_item_0".equals(object)) {
          return new MileageConditionBinding(component, view);
        }
        // The message embeds the tag through string concatenation. For example, a view tagged
        // layout/divider_0 reaching this case reports "Received: layout/divider_0".
        throw new IllegalArgumentException("The tag for acquire_mileage_item is invalid. Received: " + object);
      }
      // Index 2 reaches this group because (2 - 1) / 50 = 0.
      case 2: {
        if ("layout/brand_choice_header_0".equals(object)) {
          return new TitleTextBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_choice_header is invalid. Received: " + object);
      }
      // The tag must match character for character; layout/brand_choice_row_1 or a tag with
      // different letter case would not match and would throw.
      case 3: {
        if ("layout/brand_choice_row_0".equals(object)) {
          return new RenveLiaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_choice_row is invalid. Received: " + object);
      }
      // Index 4 builds PressTitleBinding; its throw below reports the layout name
      // caption_list_element.
      case 4: {
        if ("layout/caption_list_element_0".equals(object)) {
          return new PressTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for caption_list_element is invalid. Received: " + object);
      }
      // Index 5 is reached only for cart_nohit, whose layout id the table maps to 5.
      case 5: {
        if ("layout/cart_nohit_0".equals(object)) {
          return new LinearTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_nohit is invalid. Received: " + object);
      }
      // Index 6: 5 / 50 = 0, so group 1.
      case 6: {
        if ("layout/cart_order_0".equals(object)) {
          return new OrderPostageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order is invalid. Received: " + object);
      }
      // cart_order_button builds CartItemBinding4, while indexes 14 and 16 build CartItemBinding
      // and CartItemBinding2.
      case 7: {
        if ("layout/cart_order_button_0".equals(object)) {
          return new CartItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_button is invalid. Received: " + object);
      }
      // Index 8 builds FrameContainerBinding; index 222 builds the separate
      // FrameContainerBinding3.
      case 8: {
        if ("layout/cart_order_card_bottom_0".equals(object)) {
          return new FrameContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_card_bottom is invalid. Received: " + object);
      }
      // Index 9 builds TextLabelBinding; the other TextLabelBinding variants belong to indexes
      // 103, 110 and 215.
      case 9: {
        if ("layout/cart_order_coupon_discount_total_0".equals(object)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_coupon_discount_total is invalid. Received: " + object);
      }
      // Index 10 builds FrameTextBinding2; the plain FrameTextBinding belongs to index 52.
      case 10: {
        if ("layout/cart_order_coupon_name_0".equals(object)) {
          return new FrameTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_coupon_name is invalid. Received: " + object);
      }
      // Index 11: 10 / 50 = 0, so group 1.
      case 11: {
        if ("layout/cart_order_delivery_date_link_0".equals(object)) {
          return new DeliveryDateLinkBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_delivery_date_link is invalid. Received: " + object);
      }
      // Index 12 builds FrameTextBinding3.
      case 12: {
        if ("layout/cart_order_footer_caption_0".equals(object)) {
          return new FrameTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_footer_caption is invalid. Received: " + object);
      }
      // Index 13 builds FrameLayoutBinding; its numbered variants belong to 105 and 129.
      case 13: {
        if ("layout/cart_order_footer_carousel_0".equals(object)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_footer_carousel is invalid. Received: " + object);
      }
      // Index 14 builds CartItemBinding for the carousel element layout.
      case 14: {
        if ("layout/cart_order_footer_carousel_item_list_element_0".equals(object)) {
          return new CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_footer_carousel_item_list_element is invalid. Received: " + object);
      }
      // Index 15 builds MallItemBinding2; other MallItemBinding variants belong to 233, 326 and
      // 364.
      case 15: {
        if ("layout/cart_order_gift_wrapping_0".equals(object)) {
          return new MallItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_gift_wrapping is invalid. Received: " + object);
      }
      // Index 16 builds CartItemBinding2, a different class from the carousel element's.
      case 16: {
        if ("layout/cart_order_item_0".equals(object)) {
          return new CartItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_item is invalid. Received: " + object);
      }
      // Index 17: 16 / 50 = 0, so group 1.
      case 17: {
        if ("layout/cart_order_items_search_button_0".equals(object)) {
          return new SearchButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_items_search_button is invalid. Received: " + object);
      }
      // Index 18 builds CommonLinkBinding.
      case 18: {
        if ("layout/cart_order_return_policy_links_0".equals(object)) {
          return new CommonLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_return_policy_links is invalid. Received: " + object);
      }
      // Index 19 builds MallStoreItemBinding2; the other MallStoreItemBinding classes belong to
      // 218 and 221.
      case 19: {
        if ("layout/cart_order_store_0".equals(object)) {
          return new MallStoreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_order_store is invalid. Received: " + object);
      }
      // Index 20: 19 / 50 = 0, so group 1.
      case 20: {
        if ("layout/category_list_element_0".equals(object)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_element is invalid. Received: " + object);
      }
      // Index 21 builds SectionTitleBinding; SectionTitleBinding2 belongs to 68.
      case 21: {
        if ("layout/category_list_for_pickup_item_0".equals(object)) {
          return new SectionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_for_pickup_item is invalid. Received: " + object);
      }
      // Index 22 builds EpoxyRecyclerViewBinding.
      case 22: {
        if ("layout/category_list_for_press_0".equals(object)) {
          return new EpoxyRecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_for_press is invalid. Received: " + object);
      }
      // Index 23: 22 / 50 = 0, so group 1.
      case 23: {
        if ("layout/category_list_for_press_find_0".equals(object)) {
          return new CategoriesTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_for_press_find is invalid. Received: " + object);
      }
      // Index 24 builds GenreItemBinding2; index 25 below builds GenreItemBinding4.
      case 24: {
        if ("layout/category_thumbnail_list_element_0".equals(object)) {
          return new GenreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_thumbnail_list_element is invalid. Received: " + object);
      }
      // The layout name in this tag is spelled exactly as the R.layout constant put for index 25.
      case 25: {
        if ("layout/categorym_list_element_for_pickup_0".equals(object)) {
          return new GenreItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for categorym_list_element_for_pickup is invalid. Received: " + object);
      }
      // Index 26: 25 / 50 = 0, so group 1.
      case 26: {
        if ("layout/christmas_gift_header_view_0".equals(object)) {
          return new ChristmasGiftHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_gift_header_view is invalid. Received: " + object);
      }
      // Index 27 builds SwitchRowBinding.
      case 27: {
        if ("layout/christmas_gift_search_caption_0".equals(object)) {
          return new SwitchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_gift_search_caption is invalid. Received: " + object);
      }
      // Index 28 builds TitleResourceBinding.
      case 28: {
        if ("layout/christmas_gift_search_condition_list_0".equals(object)) {
          return new TitleResourceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_gift_search_condition_list is invalid. Received: " + object);
      }
      // Index 29: 28 / 50 = 0, so group 1.
      case 29: {
        if ("layout/christmas_gift_search_condition_list_element_0".equals(object)) {
          return new ChristmasGiftConditionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_gift_search_condition_list_element is invalid. Received: " + object);
      }
      // Index 30 builds SingleTextLayoutBinding.
      case 30: {
        if ("layout/christmas_gift_search_no_hits_0".equals(object)) {
          return new SingleTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_gift_search_no_hits is invalid. Received: " + object);
      }
      // Index 31 builds RecyclerRefreshBinding.
      case 31: {
        if ("layout/common_recycler_layout_0".equals(object)) {
          return new RecyclerRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_recycler_layout is invalid. Received: " + object);
      }
      // Index 32 builds PressRichPremiumTieUpBinding; the similarly named layout at 290 builds
      // PressCardBinding instead.
      case 32: {
        if ("layout/common_rich_premium_tie_up_list_element_0".equals(object)) {
          return new PressRichPremiumTieUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_rich_premium_tie_up_list_element is invalid. Received: " + object);
      }
      // Index 33: 32 / 50 = 0, so group 1.
      case 33: {
        if ("layout/coupon_card_contents_0".equals(object)) {
          return new CouponDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_card_contents is invalid. Received: " + object);
      }
      // Index 34 builds RelativeTextBinding; RelativeTextBinding2 belongs to 116.
      case 34: {
        if ("layout/coupon_caution_0".equals(object)) {
          return new RelativeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_caution is invalid. Received: " + object);
      }
      // Index 35 builds SingleTextBinding2.
      case 35: {
        if ("layout/coupon_description_0".equals(object)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_description is invalid. Received: " + object);
      }
      // Index 36 builds CouponBinding; CouponBinding3 and CouponBinding4 belong to 46 and 365.
      case 36: {
        if ("layout/coupon_header_0".equals(object)) {
          return new CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_header is invalid. Received: " + object);
      }
      // Index 37: 36 / 50 = 0, so group 1.
      case 37: {
        if ("layout/coupon_header_text_0".equals(object)) {
          return new IndexedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_header_text is invalid. Received: " + object);
      }
      // Index 38 builds CouponItemBinding3.
      case 38: {
        if ("layout/coupon_info_0".equals(object)) {
          return new CouponItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_info is invalid. Received: " + object);
      }
      // Index 39 builds CouponTrackActionBinding.
      case 39: {
        if ("layout/coupon_items_more_button_0".equals(object)) {
          return new CouponTrackActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_items_more_button is invalid. Received: " + object);
      }
      // Index 40 builds CouponItemBinding6.
      case 40: {
        if ("layout/coupon_list_element_0".equals(object)) {
          return new CouponItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_list_element is invalid. Received: " + object);
      }
      // The only group 1 case with two accepted tags. Both tags resolve to the same layout id, so
      // the tag text, not the layout id, selects the class.
      case 41: {
        // The layout-sw360dp tag is tested first and yields CouponPromotionModalDialogBinding.
        if ("layout-sw360dp/coupon_promotion_modal_dialog_multi_contents_0".equals(object)) {
          return new CouponPromotionModalDialogBinding(component, view);
        }
        // The plain layout tag yields CouponPromotionModalBinding3, so the two variants of this
        // one layout get different binding classes.
        if ("layout/coupon_promotion_modal_dialog_multi_contents_0".equals(object)) {
          return new CouponPromotionModalBinding3(component, view);
        }
        // Reached only when the tag matches neither of the two accepted strings.
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_multi_contents is invalid. Received: " + object);
      }
      // Index 42: 41 / 50 = 0, so group 1.
      case 42: {
        if ("layout/coupon_promotion_modal_dialog_multi_contents_inner_0".equals(object)) {
          return new CouponPromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_multi_contents_inner is invalid. Received: " + object);
      }
      // Index 43 builds CouponItemBinding8.
      case 43: {
        if ("layout/coupon_promotion_modal_dialog_multi_contents_item_0".equals(object)) {
          return new CouponItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_multi_contents_item is invalid. Received: " + object);
      }
      // Index 44 builds CouponPromotionModalBinding4.
      case 44: {
        if ("layout/coupon_promotion_modal_dialog_single_contents_0".equals(object)) {
          return new CouponPromotionModalBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_single_contents is invalid. Received: " + object);
      }
      // Index 45 builds CouponItemBinding9.
      case 45: {
        if ("layout/coupon_promotion_modal_dialog_single_contents_inner_0".equals(object)) {
          return new CouponItemBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_single_contents_inner is invalid. Received: " + object);
      }
      // Index 46 builds CouponBinding3.
      case 46: {
        if ("layout/coupon_promotion_modal_header_0".equals(object)) {
          return new CouponBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_header is invalid. Received: " + object);
      }
      // Index 47 builds InterviewListBinding, the same class as indexes 431 and 435, each behind
      // its own tag check.
      case 47: {
        if ("layout/decoratable_font_weight_text_0".equals(object)) {
          return new InterviewListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for decoratable_font_weight_text is invalid. Received: " + object);
      }
      // Index 48: 47 / 50 = 0, so group 1.
      case 48: {
        if ("layout/dialog_weather_push_request_0".equals(object)) {
          return new WeatherForecastNotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_weather_push_request is invalid. Received: " + object);
      }
      // Index 49 builds FrameValueBinding.
      case 49: {
        if ("layout/divider_0".equals(object)) {
          return new FrameValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for divider is invalid. Received: " + object);
      }
      // Index 50, the last in this group, builds SimpleLinearBinding, the same class as 445 and
      // 446.
      case 50: {
        if ("layout/divider_with_shadow_0".equals(object)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_with_shadow is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 1 to 50, which getDataBinder's block division never
    // passes to this method.
    return null;
  }

  /**
   * Builds the binding for indexes 51 to 100, the block where (index - 1) / 50 is 1. The rules
   * match group 1: an exact tag match builds the class, and anything else throws.
   */
  private final ViewDataBinding createBindingsGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // Every index from 51 to 100 has its own case here, each tied to one layout name.
    switch (localizedLayoutId) {
      // Index 51 opens this group because (51 - 1) / 50 = 1.
      case 51: {
        // String.equals with the literal as receiver never throws, whatever the tag's type.
        if ("layout/edit_horoscope_switch_0".equals(object)) {
          return new SwitchItemBinding(component, view);
        }
        // The message carries the received tag, so a mismatch shows which layout the view was
        // actually tagged with.
        throw new IllegalArgumentException("The tag for edit_horoscope_switch is invalid. Received: " + object);
      }
      // Index 52 builds FrameTextBinding.
      case 52: {
        if ("layout/event_caption_list_element_0".equals(object)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_caption_list_element is invalid. Received: " + object);
      }
      // Index 53: 52 / 50 = 1, so group 2.
      case 53: {
        if ("layout/exercise_detail_done_button_0".equals(object)) {
          return new ExerciseDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_detail_done_button is invalid. Received: " + object);
      }
      // Index 54 builds ExerciseItemBinding.
      case 54: {
        if ("layout/exercise_detail_header_0".equals(object)) {
          return new ExerciseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_detail_header is invalid. Received: " + object);
      }
      // Index 55 builds TextItemBinding4; other TextItemBinding variants belong to 109, 196, 261
      // and 399.
      case 55: {
        if ("layout/exercise_detail_point_part_0".equals(object)) {
          return new TextItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_detail_point_part is invalid. Received: " + object);
      }
      // Index 56 builds ExercisePointBinding.
      case 56: {
        if ("layout/exercise_detail_point_text_0".equals(object)) {
          return new ExercisePointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_detail_point_text is invalid. Received: " + object);
      }
      // Index 57: 56 / 50 = 1, so group 2.
      case 57: {
        if ("layout/exercise_detail_text_part_0".equals(object)) {
          return new ExerciseTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_detail_text_part is invalid. Received: " + object);
      }
      // Index 58 builds ExercisePromotionModalBinding.
      case 58: {
        if ("layout/exercise_promotion_modal_dialog_0".equals(object)) {
          return new ExercisePromotionModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 59 builds CalendarDayBinding.
      case 59: {
        if ("layout/exercise_top_calendar_0".equals(object)) {
          return new CalendarDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_calendar is invalid. Received: " + object);
      }
      // Index 60 builds ExerciseSummaryBinding.
      case 60: {
        if ("layout/exercise_top_daily_exercise_0".equals(object)) {
          return new ExerciseSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_daily_exercise is invalid. Received: " + object);
      }
      // Index 61: 60 / 50 = 1, so group 2.
      case 61: {
        if ("layout/exercise_top_timeline_caption_0".equals(object)) {
          return new TimelineCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_timeline_caption is invalid. Received: " + object);
      }
      // Index 62 builds ExerciseCaptionBinding; 64 and 65 build its numbered variants.
      case 62: {
        if ("layout/exercise_top_timeline_caption_bold_0".equals(object)) {
          return new ExerciseCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_timeline_caption_bold is invalid. Received: " + object);
      }
      // Index 63 builds ExerciseTimelineItemBinding.
      case 63: {
        if ("layout/exercise_top_timeline_exercise_0".equals(object)) {
          return new ExerciseTimelineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_timeline_exercise is invalid. Received: " + object);
      }
      // Index 64 builds ExerciseCaptionBinding2.
      case 64: {
        if ("layout/exercise_top_timeline_reference_0".equals(object)) {
          return new ExerciseCaptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_timeline_reference is invalid. Received: " + object);
      }
      // Index 65 builds ExerciseCaptionBinding3.
      case 65: {
        if ("layout/exercise_top_timeline_solar_term_0".equals(object)) {
          return new ExerciseCaptionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_top_timeline_solar_term is invalid. Received: " + object);
      }
      // Index 66 builds ImageBinding3; ImageBinding2 belongs to 306.
      case 66: {
        if ("layout/filled_width_aspect_ratio_image_view_0".equals(object)) {
          return new ImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for filled_width_aspect_ratio_image_view is invalid. Received: " + object);
      }
      // Index 67: 66 / 50 = 1, so group 2.
      case 67: {
        if ("layout/focusable_view_0".equals(object)) {
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for focusable_view is invalid. Received: " + object);
      }
      // Index 68 builds SectionTitleBinding2.
      case 68: {
        if ("layout/fragment_bookmark_my_pockets_no_hits_0".equals(object)) {
          return new SectionTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookmark_my_pockets_no_hits is invalid. Received: " + object);
      }
      // Index 69 builds ToggleVisibilityBinding.
      case 69: {
        if ("layout/fragment_bookmark_no_hits_0".equals(object)) {
          return new ToggleVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookmark_no_hits is invalid. Received: " + object);
      }
      // Index 70 builds ToolbarBinding6.
      case 70: {
        if ("layout/fragment_bookmark_readings_container_0".equals(object)) {
          return new ToolbarBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookmark_readings_container is invalid. Received: " + object);
      }
      // Index 71 builds SearchToolbarBinding2.
      case 71: {
        if ("layout/fragment_bookmark_skus_container_0".equals(object)) {
          return new SearchToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookmark_skus_container is invalid. Received: " + object);
      }
      // Index 72 builds TabbedPagerBinding2; TabbedPagerBinding belongs to 78.
      case 72: {
        if ("layout/fragment_bookmarks_0".equals(object)) {
          return new TabbedPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookmarks is invalid. Received: " + object);
      }
      // Index 73 is the last value before the two high entries in the static table; it builds
      // RecyclerPageBinding.
      case 73: {
        if ("layout/fragment_cart_0".equals(object)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + object);
      }
      // Index 74 picks up the consecutive run after 447 and 448; it builds LoadingListBinding4.
      case 74: {
        if ("layout/fragment_christmas_gift_type_dialog_0".equals(object)) {
          return new LoadingListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_christmas_gift_type_dialog is invalid. Received: " + object);
      }
      // Index 75 builds EpoxyListBinding9.
      case 75: {
        if ("layout/fragment_christmas_sort_0".equals(object)) {
          return new EpoxyListBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_christmas_sort is invalid. Received: " + object);
      }
      // Index 76: 75 / 50 = 1, so group 2.
      case 76: {
        if ("layout/fragment_exercise_comment_bottom_sheet_0".equals(object)) {
          return new ExerciseCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_comment_bottom_sheet is invalid. Received: " + object);
      }
      // Index 77 builds ProductTitleBinding.
      case 77: {
        if ("layout/fragment_exercise_tutorial_0".equals(object)) {
          return new ProductTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_tutorial is invalid. Received: " + object);
      }
      // Index 78 builds TabbedPagerBinding.
      case 78: {
        if ("layout/fragment_find_0".equals(object)) {
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + object);
      }
      // Index 79 builds RecyclerContainerBinding.
      case 79: {
        if ("layout/fragment_horoscope_0".equals(object)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_horoscope is invalid. Received: " + object);
      }
      // Index 80 builds LoadingListBinding.
      case 80: {
        if ("layout/fragment_infinite_scrolling_0".equals(object)) {
          return new LoadingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infinite_scrolling is invalid. Received: " + object);
      }
      // Index 81 builds SearchHeaderBinding.
      case 81: {
        if ("layout/fragment_infinite_scrolling_tabs_0".equals(object)) {
          return new SearchHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infinite_scrolling_tabs is invalid. Received: " + object);
      }
      // Index 82: 81 / 50 = 1, so group 2.
      case 82: {
        if ("layout/fragment_item_advanced_sort_search_0".equals(object)) {
          return new EpoxyRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_advanced_sort_search is invalid. Received: " + object);
      }
      // Index 83 builds CouponItemBinding2.
      case 83: {
        if ("layout/fragment_item_coupons_bottom_sheet_dialog_0".equals(object)) {
          return new CouponItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_coupons_bottom_sheet_dialog is invalid. Received: " + object);
      }
      // Index 84 builds RecyclerBinding3; index 89 builds RecyclerBinding4.
      case 84: {
        if ("layout/fragment_item_search_suggestion_0".equals(object)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_search_suggestion is invalid. Received: " + object);
      }
      // Index 85 builds CalteFenBottomSheetBinding2.
      case 85: {
        if ("layout/fragment_my_pockets_bottom_sheet_dialog_0".equals(object)) {
          return new CalteFenBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_pockets_bottom_sheet_dialog is invalid. Received: " + object);
      }
      // Index 86 builds TabPagerBinding4, the same class that group 9 builds for index 440.
      case 86: {
        if ("layout/fragment_mypage_0".equals(object)) {
          return new TabPagerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypage is invalid. Received: " + object);
      }
      // Index 87 builds ActionButtonBinding3; ActionButtonBinding belongs to 328.
      case 87: {
        if ("layout/fragment_mypage_orders_no_hits_0".equals(object)) {
          return new ActionButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypage_orders_no_hits is invalid. Received: " + object);
      }
      // Index 88 builds ConnectingListBinding.
      case 88: {
        if ("layout/fragment_mypage_settings_0".equals(object)) {
          return new ConnectingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypage_settings is invalid. Received: " + object);
      }
      // Index 89 builds RecyclerBinding4.
      case 89: {
        if ("layout/fragment_reading_search_suggestion_0".equals(object)) {
          return new RecyclerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reading_search_suggestion is invalid. Received: " + object);
      }
      // Index 90: 89 / 50 = 1, so group 2.
      case 90: {
        if ("layout/fragment_skus_bottom_sheet_dialog_0".equals(object)) {
          return new ItemSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skus_bottom_sheet_dialog is invalid. Received: " + object);
      }
      // Index 91 builds LoadingBinding.
      case 91: {
        if ("layout/fragment_store_inner_0".equals(object)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_inner is invalid. Received: " + object);
      }
      // Index 92 builds TableOfContentsBinding; TableOfContentsItemBinding belongs to 351.
      case 92: {
        if ("layout/fragment_table_of_contents_bottom_sheet_dialog_0".equals(object)) {
          return new TableOfContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_table_of_contents_bottom_sheet_dialog is invalid. Received: " + object);
      }
      // Index 93 builds SearchBoxLayoutBinding.
      case 93: {
        if ("layout/fragment_today_base_0".equals(object)) {
          return new SearchBoxLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today_base is invalid. Received: " + object);
      }
      // Index 94 builds MallItemPrecautionsBinding.
      case 94: {
        if ("layout/gift_attention_text_0".equals(object)) {
          return new MallItemPrecautionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_attention_text is invalid. Received: " + object);
      }
      // Index 95 builds GiftItemBinding; 96 and 292 build its numbered variants.
      case 95: {
        if ("layout/gift_category_list_element_0".equals(object)) {
          return new GiftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_category_list_element is invalid. Received: " + object);
      }
      // Index 96 builds GiftItemBinding3.
      case 96: {
        if ("layout/gift_detail_header_0".equals(object)) {
          return new GiftItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_detail_header is invalid. Received: " + object);
      }
      // Index 97: 96 / 50 = 1, so group 2.
      case 97: {
        if ("layout/gift_detail_store_header_0".equals(object)) {
          return new GiftStoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_detail_store_header is invalid. Received: " + object);
      }
      // Index 98 builds TextRowBinding; TextRowBinding2 belongs to 188.
      case 98: {
        if ("layout/gift_detail_wrapping_item_header_0".equals(object)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_detail_wrapping_item_header is invalid. Received: " + object);
      }
      // Index 99 builds ItemListElementBinding.
      case 99: {
        if ("layout/horizontal_scroll_item_image_list_element_0".equals(object)) {
          return new ItemListElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_scroll_item_image_list_element is invalid. Received: " + object);
      }
      // Index 100, the last in this group: 99 / 50 = 1.
      case 100: {
        if ("layout/horizontal_scroll_item_more_button_0".equals(object)) {
          return new ReadingSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_scroll_item_more_button is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 51 to 100, which getDataBinder never passes here.
    return null;
  }

  /**
   * Builds the binding for indexes 101 to 150, where (index - 1) / 50 is 2. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases run without gaps from 101 to 150.
    switch (localizedLayoutId) {
      // Index 101 opens this group because 100 / 50 = 2.
      case 101: {
        // A tag is accepted only when it is this exact String; no prefix or partial match is done.
        if ("layout/horizontal_space_with_background_0".equals(object)) {
          return new AspectRatioBinding(component, view);
        }
        // The thrown IllegalArgumentException leaves the view without a binding; nothing is cached
        // here, so the next call repeats the check.
        throw new IllegalArgumentException("The tag for horizontal_space_with_background is invalid. Received: " + object);
      }
      // Index 102 builds HoroscopeDetailBinding2.
      case 102: {
        if ("layout/horoscope_detail_0".equals(object)) {
          return new HoroscopeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for horoscope_detail is invalid. Received: " + object);
      }
      // Index 103 builds TextLabelBinding2.
      case 103: {
        if ("layout/horoscope_no_hits_0".equals(object)) {
          return new TextLabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for horoscope_no_hits is invalid. Received: " + object);
      }
      // Index 104 builds ConstellationItemBinding.
      case 104: {
        if ("layout/horoscope_setting_icon_0".equals(object)) {
          return new ConstellationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horoscope_setting_icon is invalid. Received: " + object);
      }
      // Index 105 builds FrameLayoutBinding3; index 289 uses a differently named tag of similar
      // spelling and builds CardFrameBinding.
      case 105: {
        if ("layout/infeed_ad_foundaion_0".equals(object)) {
          return new FrameLayoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for infeed_ad_foundaion is invalid. Received: " + object);
      }
      // Index 106: 105 / 50 = 2, so group 3.
      case 106: {
        if ("layout/item_category_button_view_0".equals(object)) {
          return new ClickableLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_button_view is invalid. Received: " + object);
      }
      // Index 107 builds PickupGiftBinding.
      case 107: {
        if ("layout/item_christmas_gift_type_element_0".equals(object)) {
          return new PickupGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_christmas_gift_type_element is invalid. Received: " + object);
      }
      // Index 108 builds CouponLinkBinding.
      case 108: {
        if ("layout/item_coupons_bottom_sheet_list_element_0".equals(object)) {
          return new CouponLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupons_bottom_sheet_list_element is invalid. Received: " + object);
      }
      // Index 109 builds TextItemBinding7.
      case 109: {
        if ("layout/item_detail_error_header_not_found_0".equals(object)) {
          return new TextItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_error_header_not_found is invalid. Received: " + object);
      }
      // Index 110 builds TextLabelBinding3.
      case 110: {
        if ("layout/item_detail_error_header_unpublished_0".equals(object)) {
          return new TextLabelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_error_header_unpublished is invalid. Received: " + object);
      }
      // Index 111 builds EmptyViewBinding, the same class that group 9 builds for 434 and 436.
      case 111: {
        if ("layout/item_detail_gray_lighter_separator_0".equals(object)) {
          return new EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_gray_lighter_separator is invalid. Received: " + object);
      }
      // Index 112 builds SliderBinding.
      case 112: {
        if ("layout/item_detail_gray_separator_0".equals(object)) {
          return new SliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_gray_separator is invalid. Received: " + object);
      }
      // Index 113 builds CouponItemDetailBinding.
      case 113: {
        if ("layout/item_detail_header_0".equals(object)) {
          return new CouponItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_header is invalid. Received: " + object);
      }
      // Index 114 builds MallItemDetailBinding2; MallItemDetailBinding belongs to 132.
      case 114: {
        if ("layout/item_detail_header_messages_0".equals(object)) {
          return new MallItemDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_header_messages is invalid. Received: " + object);
      }
      // Index 115: 114 / 50 = 2, so group 3.
      case 115: {
        if ("layout/item_detail_image_info_tag_0".equals(object)) {
          return new ChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_image_info_tag is invalid. Received: " + object);
      }
      // Index 116 builds RelativeTextBinding2.
      case 116: {
        if ("layout/item_detail_image_info_text_0".equals(object)) {
          return new RelativeTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_image_info_text is invalid. Received: " + object);
      }
      // Index 117 builds ViewPagerLayoutBinding.
      case 117: {
        if ("layout/item_detail_images_0".equals(object)) {
          return new ViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_images is invalid. Received: " + object);
      }
      // Index 118 builds ItemImageBinding3; ItemImageBinding belongs to 205.
      case 118: {
        if ("layout/item_detail_images_element_0".equals(object)) {
          return new ItemImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_images_element is invalid. Received: " + object);
      }
      // Index 119 builds MallItemLinkBinding; 121 builds MallItemLinkBinding2.
      case 119: {
        if ("layout/item_detail_inquiry_0".equals(object)) {
          return new MallItemLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_inquiry is invalid. Received: " + object);
      }
      // Index 120 builds MoreButtonBinding7.
      case 120: {
        if ("layout/item_detail_items_more_button_0".equals(object)) {
          return new MoreButtonBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_items_more_button is invalid. Received: " + object);
      }
      // Index 121: 120 / 50 = 2, so group 3.
      case 121: {
        if ("layout/item_detail_link_0".equals(object)) {
          return new MallItemLinkBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_link is invalid. Received: " + object);
      }
      // Index 122 builds ImageItemBinding; ImageItemBinding2 belongs to 146.
      case 122: {
        if ("layout/item_detail_section_body_image_0".equals(object)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_body_image is invalid. Received: " + object);
      }
      // Index 123 builds ItemDetailBinding; 124 builds ItemDetailBinding2.
      case 123: {
        if ("layout/item_detail_section_body_item_0".equals(object)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_body_item is invalid. Received: " + object);
      }
      // Index 124 builds ItemDetailBinding2.
      case 124: {
        if ("layout/item_detail_section_body_link_0".equals(object)) {
          return new ItemDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_body_link is invalid. Received: " + object);
      }
      // Index 125 builds MallItemTextBinding.
      case 125: {
        if ("layout/item_detail_section_body_text_0".equals(object)) {
          return new MallItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_body_text is invalid. Received: " + object);
      }
      // Index 126 builds HoroscopeTextBinding.
      case 126: {
        if ("layout/item_detail_section_title_0".equals(object)) {
          return new HoroscopeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_title is invalid. Received: " + object);
      }
      // Index 127 builds FrameOverlayBinding.
      case 127: {
        if ("layout/item_detail_sku_groups_0".equals(object)) {
          return new FrameOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_sku_groups is invalid. Received: " + object);
      }
      // Index 128 builds SkuGroupItemBinding2.
      case 128: {
        if ("layout/item_detail_sku_groups_element_0".equals(object)) {
          return new SkuGroupItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_sku_groups_element is invalid. Received: " + object);
      }
      // Index 129 builds FrameLayoutBinding2.
      case 129: {
        if ("layout/item_detail_sku_groups_info_0".equals(object)) {
          return new FrameLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_sku_groups_info is invalid. Received: " + object);
      }
      // Index 130: 129 / 50 = 2, so group 3.
      case 130: {
        if ("layout/item_detail_sku_groups_info_element_0".equals(object)) {
          return new SkuInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_sku_groups_info_element is invalid. Received: " + object);
      }
      // Index 131 builds LinkItemBinding; LinkItemBinding2 belongs to 384.
      case 131: {
        if ("layout/item_detail_specs_category_0".equals(object)) {
          return new LinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_specs_category is invalid. Received: " + object);
      }
      // Index 132 builds MallItemDetailBinding.
      case 132: {
        if ("layout/item_detail_specs_link_0".equals(object)) {
          return new MallItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_specs_link is invalid. Received: " + object);
      }
      // Index 133 builds ItemDetailTextBinding2.
      case 133: {
        if ("layout/item_detail_specs_links_0".equals(object)) {
          return new ItemDetailTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_specs_links is invalid. Received: " + object);
      }
      // Index 134 builds TitleSubtitleBinding.
      case 134: {
        if ("layout/item_detail_specs_text_0".equals(object)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_specs_text is invalid. Received: " + object);
      }
      // Index 135 builds PaymentItemBinding.
      case 135: {
        if ("layout/item_detail_store_distributor_payment_0".equals(object)) {
          return new PaymentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_store_distributor_payment is invalid. Received: " + object);
      }
      // Index 136 builds ImageLabelBinding.
      case 136: {
        if ("layout/item_detail_store_distributor_payment_method_0".equals(object)) {
          return new ImageLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_store_distributor_payment_method is invalid. Received: " + object);
      }
      // Index 137 builds PostageBinding.
      case 137: {
        if ("layout/item_detail_store_distributor_postage_0".equals(object)) {
          return new PostageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_store_distributor_postage is invalid. Received: " + object);
      }
      // Index 138 builds MallStoreBookmarkBinding.
      case 138: {
        if ("layout/item_detail_store_info_0".equals(object)) {
          return new MallStoreBookmarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_store_info is invalid. Received: " + object);
      }
      // Index 139 builds StoreSnsBinding.
      case 139: {
        if ("layout/item_detail_store_sns_links_0".equals(object)) {
          return new StoreSnsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_store_sns_links is invalid. Received: " + object);
      }
      // Index 140 builds FilterItemBinding2.
      case 140: {
        if ("layout/item_filter_button_view_0".equals(object)) {
          return new FilterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_button_view is invalid. Received: " + object);
      }
      // Index 141: 140 / 50 = 2, so group 3.
      case 141: {
        if ("layout/item_genre_0".equals(object)) {
          return new NestedScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + object);
      }
      // Index 142 builds GenreItemBinding5.
      case 142: {
        if ("layout/item_genre_list_element_0".equals(object)) {
          return new GenreItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genre_list_element is invalid. Received: " + object);
      }
      // Index 143 builds LinkWithImageBinding, the same class as index 156 in group 4.
      case 143: {
        if ("layout/item_image_list_element_0".equals(object)) {
          return new LinkWithImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_list_element is invalid. Received: " + object);
      }
      // Index 144 builds ItemTextBinding.
      case 144: {
        if ("layout/item_image_part_0".equals(object)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_part is invalid. Received: " + object);
      }
      // Index 145 builds PhotoViewBinding2.
      case 145: {
        if ("layout/item_images_element_0".equals(object)) {
          return new PhotoViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_images_element is invalid. Received: " + object);
      }
      // Index 146 builds ImageItemBinding2.
      case 146: {
        if ("layout/item_images_footer_element_0".equals(object)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_images_footer_element is invalid. Received: " + object);
      }
      // Index 147 builds SearchSuggestItemBinding. The similarly named tag for index 322 builds
      // LabelItemBinding.
      case 147: {
        if ("layout/item_search_histories_tag_query_0".equals(object)) {
          return new SearchSuggestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_histories_tag_query is invalid. Received: " + object);
      }
      // Index 148 builds ItemSearchSuggestBinding; 150 builds ItemSearchSuggestBinding2.
      case 148: {
        if ("layout/item_search_query_history_element_0".equals(object)) {
          return new ItemSearchSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_query_history_element is invalid. Received: " + object);
      }
      // Index 149 builds SwitchItemBinding2.
      case 149: {
        if ("layout/item_search_result_caption_list_element_0".equals(object)) {
          return new SwitchItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_caption_list_element is invalid. Received: " + object);
      }
      // Index 150, the last in this group: 149 / 50 = 2.
      case 150: {
        if ("layout/item_search_suggest_item_element_0".equals(object)) {
          return new ItemSearchSuggestBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggest_item_element is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 101 to 150.
    return null;
  }

  /**
   * Builds the binding for indexes 151 to 200, where (index - 1) / 50 is 3. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup4(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases cover 151 to 200 without gaps.
    switch (localizedLayoutId) {
      // Index 151 opens this group because 150 / 50 = 3.
      case 151: {
        // A null tag can no longer reach here, so the only way to fail is a different value or
        // type.
        if ("layout/item_search_topic_0".equals(object)) {
          return new TopicItemBinding(component, view);
        }
        // Throwing instead of returning null keeps a tagged view from silently ending up with no
        // binding.
        throw new IllegalArgumentException("The tag for item_search_topic is invalid. Received: " + object);
      }
      // Index 152 builds MallSkuBinding2.
      case 152: {
        if ("layout/item_sku_surround_area_0".equals(object)) {
          return new MallSkuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sku_surround_area is invalid. Received: " + object);
      }
      // Index 153 builds CouponItemBinding.
      case 153: {
        if ("layout/miratia_coupon_detail_0".equals(object)) {
          return new CouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for miratia_coupon_detail is invalid. Received: " + object);
      }
      // Index 154 builds CouponPromotionModalBinding; its numbered variants belong to 41, 44 and
      // 46.
      case 154: {
        if ("layout/miratia_coupon_promotion_modal_dialog_0".equals(object)) {
          return new CouponPromotionModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for miratia_coupon_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 155 builds RenveLiaItemBinding.
      case 155: {
        if ("layout/layered_choice_list_element_0".equals(object)) {
          return new RenveLiaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layered_choice_list_element is invalid. Received: " + object);
      }
      // Index 156 builds LinkWithImageBinding, the same class as 143, reached through a different
      // tag.
      case 156: {
        if ("layout/link_with_image_list_element_0".equals(object)) {
          return new LinkWithImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for link_with_image_list_element is invalid. Received: " + object);
      }
      // Index 157 builds SpacerBinding.
      case 157: {
        if ("layout/list_element_divider_0".equals(object)) {
          return new SpacerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_element_divider is invalid. Received: " + object);
      }
      // Index 158: 157 / 50 = 3, so group 4.
      case 158: {
        if ("layout/magazine_index_list_element_0".equals(object)) {
          return new MagazineCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for magazine_index_list_element is invalid. Received: " + object);
      }
      // Index 159 builds PromotionModalBinding7.
      case 159: {
        if ("layout/magazine_index_promotion_modal_dialog_0".equals(object)) {
          return new PromotionModalBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for magazine_index_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 160 builds MagazineItemBinding.
      case 160: {
        if ("layout/magazine_list_element_0".equals(object)) {
          return new MagazineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for magazine_list_element is invalid. Received: " + object);
      }
      // Index 161 builds PromotionModalBinding9.
      case 161: {
        if ("layout/magazine_promotion_modal_dialog_0".equals(object)) {
          return new PromotionModalBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for magazine_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 162 builds MovieContentPlayerBinding; 163 builds MoviePlayerBinding2.
      case 162: {
        if ("layout/movie_content_av_0".equals(object)) {
          return new MovieContentPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_av is invalid. Received: " + object);
      }
      // Index 163: 162 / 50 = 3, so group 4.
      case 163: {
        if ("layout/movie_content_av_player_view_0".equals(object)) {
          return new MoviePlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_av_player_view is invalid. Received: " + object);
      }
      // Index 164 builds TwoTextBinding; 166 builds TwoTextBinding2.
      case 164: {
        if ("layout/movie_content_caption_0".equals(object)) {
          return new TwoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_caption is invalid. Received: " + object);
      }
      // Index 165 builds MovieImageBinding.
      case 165: {
        if ("layout/movie_content_process_image_0".equals(object)) {
          return new MovieImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_process_image is invalid. Received: " + object);
      }
      // Index 166 builds TwoTextBinding2.
      case 166: {
        if ("layout/movie_content_section_0".equals(object)) {
          return new TwoTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_section is invalid. Received: " + object);
      }
      // Index 167 builds MovieContentItemBinding2; 168 builds MovieContentItemBinding3.
      case 167: {
        if ("layout/movie_content_summary_0".equals(object)) {
          return new MovieContentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_summary is invalid. Received: " + object);
      }
      // Index 168: 167 / 50 = 3, so group 4.
      case 168: {
        if ("layout/movie_content_summary_teacher_0".equals(object)) {
          return new MovieContentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_summary_teacher is invalid. Received: " + object);
      }
      // Index 169 builds TeacherItemBinding.
      case 169: {
        if ("layout/movie_content_teacher_0".equals(object)) {
          return new TeacherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_teacher is invalid. Received: " + object);
      }
      // Index 170 builds ClickableFrameBinding.
      case 170: {
        if ("layout/movie_content_tutorial_modal_dialog_0".equals(object)) {
          return new ClickableFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_content_tutorial_modal_dialog is invalid. Received: " + object);
      }
      // Index 171 builds PocketCoverEditBindingImpl.
      case 171: {
        if ("layout/my_pocket_cover_image_select_view_0".equals(object)) {
          return new PocketCoverEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pocket_cover_image_select_view is invalid. Received: " + object);
      }
      // Index 172 builds CalteFenItemBinding.
      case 172: {
        if ("layout/my_pockets_bottom_sheet_bottom_loading_error_view_0".equals(object)) {
          return new CalteFenItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pockets_bottom_sheet_bottom_loading_error_view is invalid. Received: " + object);
      }
      // Index 173 builds PocketListItemBinding2; PocketListItemBinding3 belongs to 382.
      case 173: {
        if ("layout/my_pockets_bottom_sheet_item_0".equals(object)) {
          return new PocketListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pockets_bottom_sheet_item is invalid. Received: " + object);
      }
      // Index 174 builds RelativeContainerBinding.
      case 174: {
        if ("layout/my_pockets_bottom_sheet_loading_view_0".equals(object)) {
          return new RelativeContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pockets_bottom_sheet_loading_view is invalid. Received: " + object);
      }
      // Index 175 builds UrlButtonBinding2; 176 builds UrlButtonBinding3.
      case 175: {
        if ("layout/mypage_guest_mileage_0".equals(object)) {
          return new UrlButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_guest_mileage is invalid. Received: " + object);
      }
      // Index 176: 175 / 50 = 3, so group 4.
      case 176: {
        if ("layout/mypage_mileage_bottom_link_0".equals(object)) {
          return new UrlButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_bottom_link is invalid. Received: " + object);
      }
      // Index 177 builds ImageCardBinding2.
      case 177: {
        if ("layout/mypage_mileage_graph_0".equals(object)) {
          return new ImageCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_graph is invalid. Received: " + object);
      }
      // Index 178 builds MileageBinding; 182 builds MileageBinding2.
      case 178: {
        if ("layout/mypage_mileage_last_year_0".equals(object)) {
          return new MileageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_last_year is invalid. Received: " + object);
      }
      // Index 179 builds TitleTextBinding5.
      case 179: {
        if ("layout/mypage_mileage_last_year_bottom_attention_0".equals(object)) {
          return new TitleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_last_year_bottom_attention is invalid. Received: " + object);
      }
      // Index 180 builds MileageLastYearBinding.
      case 180: {
        if ("layout/mypage_mileage_last_year_counting_0".equals(object)) {
          return new MileageLastYearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_last_year_counting is invalid. Received: " + object);
      }
      // Index 181 builds ItemSummaryBinding.
      case 181: {
        if ("layout/mypage_mileage_last_year_title_0".equals(object)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_last_year_title is invalid. Received: " + object);
      }
      // Index 182 builds MileageBinding2.
      case 182: {
        if ("layout/mypage_mileage_main_contents_0".equals(object)) {
          return new MileageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_main_contents is invalid. Received: " + object);
      }
      // Index 183 builds SectionListBinding.
      case 183: {
        if ("layout/mypage_mileage_next_stage_0".equals(object)) {
          return new SectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_next_stage is invalid. Received: " + object);
      }
      // Index 184 builds MileageSummaryBinding.
      case 184: {
        if ("layout/mypage_mileage_next_year_state_0".equals(object)) {
          return new MileageSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_mileage_next_year_state is invalid. Received: " + object);
      }
      // Index 185: 184 / 50 = 3, so group 4.
      case 185: {
        if ("layout/mypage_notifications_item_0".equals(object)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_notifications_item is invalid. Received: " + object);
      }
      // Index 186 builds LabelSubtitleBinding.
      case 186: {
        if ("layout/mypage_order_address_0".equals(object)) {
          return new LabelSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_address is invalid. Received: " + object);
      }
      // Index 187 builds TwoLineTextBinding.
      case 187: {
        if ("layout/mypage_order_adjustment_0".equals(object)) {
          return new TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_adjustment is invalid. Received: " + object);
      }
      // Index 188 builds TextRowBinding2.
      case 188: {
        if ("layout/mypage_order_description_0".equals(object)) {
          return new TextRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_description is invalid. Received: " + object);
      }
      // Index 189 builds OrderDetailBinding2.
      case 189: {
        if ("layout/mypage_order_footer_0".equals(object)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_footer is invalid. Received: " + object);
      }
      // Index 190 builds MypageButtonBinding.
      case 190: {
        if ("layout/mypage_order_footer_button_0".equals(object)) {
          return new MypageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_footer_button is invalid. Received: " + object);
      }
      // Index 191 builds OrderPaymentInfoBinding.
      case 191: {
        if ("layout/mypage_order_footer_payment_info_additional_info_0".equals(object)) {
          return new OrderPaymentInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_footer_payment_info_additional_info is invalid. Received: " + object);
      }
      // Index 192 builds HelpUrlItemBinding.
      case 192: {
        if ("layout/mypage_order_footer_payment_info_help_url_0".equals(object)) {
          return new HelpUrlItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_footer_payment_info_help_url is invalid. Received: " + object);
      }
      // Index 193 builds OrderItemBinding3, while 194 and 195 build OrderItemBinding and
      // OrderItemBinding2.
      case 193: {
        if ("layout/mypage_order_list_footer_0".equals(object)) {
          return new OrderItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_list_footer is invalid. Received: " + object);
      }
      // Index 194: 193 / 50 = 3, so group 4.
      case 194: {
        if ("layout/mypage_order_list_header_0".equals(object)) {
          return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_list_header is invalid. Received: " + object);
      }
      // Index 195 builds OrderItemBinding2.
      case 195: {
        if ("layout/mypage_order_list_item_0".equals(object)) {
          return new OrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_list_item is invalid. Received: " + object);
      }
      // Index 196 builds TextItemBinding2.
      case 196: {
        if ("layout/mypage_setting_app_version_0".equals(object)) {
          return new TextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_setting_app_version is invalid. Received: " + object);
      }
      // Index 197 builds MyPageItemBinding.
      case 197: {
        if ("layout/mypage_setting_element_0".equals(object)) {
          return new MyPageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_setting_element is invalid. Received: " + object);
      }
      // Index 198 builds IconTextBinding.
      case 198: {
        if ("layout/mypage_tab_icon_0".equals(object)) {
          return new IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_tab_icon is invalid. Received: " + object);
      }
      // Index 199 builds LabelBinding2.
      case 199: {
        if ("layout/no_hits_view_0".equals(object)) {
          return new LabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for no_hits_view is invalid. Received: " + object);
      }
      // Index 200, the last in this group: 199 / 50 = 3.
      case 200: {
        if ("layout/notification_text_link_0".equals(object)) {
          return new NotificationTextLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_text_link is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 151 to 200.
    return null;
  }

  /**
   * Builds the binding for indexes 201 to 250, where (index - 1) / 50 is 4. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup5(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases cover 201 to 250 without gaps.
    switch (localizedLayoutId) {
      // Index 201 opens this group because 200 / 50 = 4. It builds PressDetailActionsBinding, as
      // group 7 does for 316.
      case 201: {
        // Only this exact tag string is accepted for index 201; the tag for 316 differs, so each
        // layout still gets its own check.
        if ("layout/outfit_detail_attention_0".equals(object)) {
          return new PressDetailActionsBinding(component, view);
        }
        // Message text names the layout, not the binding class, so a mismatch report points at the
        // layout file's tag.
        throw new IllegalArgumentException("The tag for outfit_detail_attention is invalid. Received: " + object);
      }
      // Index 202 builds OutfitDetailCaptionBinding.
      case 202: {
        if ("layout/outfit_detail_caption_0".equals(object)) {
          return new OutfitDetailCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_caption is invalid. Received: " + object);
      }
      // Index 203 builds TextBinding4; the other TextBinding variants belong to 243, 264 and 293.
      case 203: {
        if ("layout/outfit_detail_date_0".equals(object)) {
          return new TextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_date is invalid. Received: " + object);
      }
      // Index 204 builds SalonPagerBinding.
      case 204: {
        if ("layout/outfit_detail_images_0".equals(object)) {
          return new SalonPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_images is invalid. Received: " + object);
      }
      // Index 205: 204 / 50 = 4, so group 5.
      case 205: {
        if ("layout/outfit_detail_images_element_0".equals(object)) {
          return new ItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_images_element is invalid. Received: " + object);
      }
      // Index 206 builds EpoxyListBinding3.
      case 206: {
        if ("layout/outfit_detail_items_0".equals(object)) {
          return new EpoxyListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_items is invalid. Received: " + object);
      }
      // Index 207 builds MoreButtonBinding6.
      case 207: {
        if ("layout/outfit_detail_items_more_button_0".equals(object)) {
          return new MoreButtonBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_items_more_button is invalid. Received: " + object);
      }
      // Index 208 builds ContentErrorHeaderBinding.
      case 208: {
        if ("layout/outfit_detail_not_found_view_0".equals(object)) {
          return new ContentErrorHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_not_found_view is invalid. Received: " + object);
      }
      // Index 209 builds OutfitStaffItemBinding.
      case 209: {
        if ("layout/outfit_detail_staff_0".equals(object)) {
          return new OutfitStaffItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_staff is invalid. Received: " + object);
      }
      // Index 210 builds StoreItemBinding4; StoreItemBinding belongs to 348.
      case 210: {
        if ("layout/outfit_detail_store_info_0".equals(object)) {
          return new StoreItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_store_info is invalid. Received: " + object);
      }
      // Index 211 builds FrameTextBinding6.
      case 211: {
        if ("layout/outfit_detail_text_0".equals(object)) {
          return new FrameTextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_detail_text is invalid. Received: " + object);
      }
      // Index 212: 211 / 50 = 4, so group 5.
      case 212: {
        if ("layout/outfit_list_element_0".equals(object)) {
          return new OutfitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outfit_list_element is invalid. Received: " + object);
      }
      // Index 213 builds EpisodeListBinding.
      case 213: {
        if ("layout/pickup_gift_special_0".equals(object)) {
          return new EpisodeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_gift_special is invalid. Received: " + object);
      }
      // Index 214 builds BrandBinding.
      case 214: {
        if ("layout/pickup_item_brand_0".equals(object)) {
          return new BrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_brand is invalid. Received: " + object);
      }
      // Index 215 builds TextLabelBinding4.
      case 215: {
        if ("layout/pickup_item_caption_0".equals(object)) {
          return new TextLabelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_caption is invalid. Received: " + object);
      }
      // Index 216 builds PickupItemBinding2; PickupItemBinding belongs to 373.
      case 216: {
        if ("layout/pickup_item_list_element_0".equals(object)) {
          return new PickupItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_list_element is invalid. Received: " + object);
      }
      // Index 217 builds TextFrameLayoutBinding.
      case 217: {
        if ("layout/pickup_item_popup_store_0".equals(object)) {
          return new TextFrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_popup_store is invalid. Received: " + object);
      }
      // Index 218 builds MallStoreItemBinding3.
      case 218: {
        if ("layout/pickup_item_popup_store_single_element_0".equals(object)) {
          return new MallStoreItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_popup_store_single_element is invalid. Received: " + object);
      }
      // Index 219 builds DividerBinding.
      case 219: {
        if ("layout/pickup_item_progress_tag_0".equals(object)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_progress_tag is invalid. Received: " + object);
      }
      // Index 220 builds UserNameCardBinding.
      case 220: {
        if ("layout/pickup_item_promotion_list_element_0".equals(object)) {
          return new UserNameCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_promotion_list_element is invalid. Received: " + object);
      }
      // Index 221: 220 / 50 = 4, so group 5.
      case 221: {
        if ("layout/pickup_item_store_0".equals(object)) {
          return new MallStoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_item_store is invalid. Received: " + object);
      }
      // Index 222 builds FrameContainerBinding3.
      case 222: {
        if ("layout/pickup_items_coupons_0".equals(object)) {
          return new FrameContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_items_coupons is invalid. Received: " + object);
      }
      // Index 223 builds PickupWebViewBinding.
      case 223: {
        if ("layout/pickup_webview_element_0".equals(object)) {
          return new PickupWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickup_webview_element is invalid. Received: " + object);
      }
      // Index 224 builds FrameTextBinding4.
      case 224: {
        if ("layout/popup_store_0".equals(object)) {
          return new FrameTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_store is invalid. Received: " + object);
      }
      // Index 225 builds CardTextBinding.
      case 225: {
        if ("layout/popup_store_for_pickup_item_store_0".equals(object)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_store_for_pickup_item_store is invalid. Received: " + object);
      }
      // Index 226 builds MallStoreBinding2.
      case 226: {
        if ("layout/popup_store_single_element_0".equals(object)) {
          return new MallStoreBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_store_single_element is invalid. Received: " + object);
      }
      // Index 227 builds PressAdBannerBinding2.
      case 227: {
        if ("layout/press_ad_banner_0".equals(object)) {
          return new PressAdBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_ad_banner is invalid. Received: " + object);
      }
      // Index 228: 227 / 50 = 4, so group 5.
      case 228: {
        if ("layout/press_body_affiliate_item_0".equals(object)) {
          return new PressAffiliateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_affiliate_item is invalid. Received: " + object);
      }
      // Index 229 builds PressButtonBinding.
      case 229: {
        if ("layout/press_body_affiliate_item_button_0".equals(object)) {
          return new PressButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_affiliate_item_button is invalid. Received: " + object);
      }
      // Index 230 builds PressCommentBinding.
      case 230: {
        if ("layout/press_body_comment_0".equals(object)) {
          return new PressCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_comment is invalid. Received: " + object);
      }
      // Index 231 builds PressDetailBinding2; 237 and 238 build PressDetailBinding5 and
      // PressDetailBinding6.
      case 231: {
        if ("layout/press_body_image_0".equals(object)) {
          return new PressDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_image is invalid. Received: " + object);
      }
      // Index 232 builds PressDetailItemBinding.
      case 232: {
        if ("layout/press_body_item_0".equals(object)) {
          return new PressDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_item is invalid. Received: " + object);
      }
      // Index 233 builds MallItemBinding4.
      case 233: {
        if ("layout/press_body_items_list_element_0".equals(object)) {
          return new MallItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_items_list_element is invalid. Received: " + object);
      }
      // Index 234 builds PressLinkItemBinding.
      case 234: {
        if ("layout/press_body_link_0".equals(object)) {
          return new PressLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_link is invalid. Received: " + object);
      }
      // Index 235 builds PressItemBinding5.
      case 235: {
        if ("layout/press_body_press_link_0".equals(object)) {
          return new PressItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_press_link is invalid. Received: " + object);
      }
      // Index 236: 235 / 50 = 4, so group 5.
      case 236: {
        if ("layout/press_body_quote_0".equals(object)) {
          return new PressQuoteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_quote is invalid. Received: " + object);
      }
      // Index 237 builds PressDetailBinding5.
      case 237: {
        if ("layout/press_body_supervisor_0".equals(object)) {
          return new PressDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_supervisor is invalid. Received: " + object);
      }
      // Index 238 builds PressDetailBinding6.
      case 238: {
        if ("layout/press_body_tabelog_0".equals(object)) {
          return new PressDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_tabelog is invalid. Received: " + object);
      }
      // Index 239 builds PressTocItemBinding.
      case 239: {
        if ("layout/press_body_table_of_contents_0".equals(object)) {
          return new PressTocItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_table_of_contents is invalid. Received: " + object);
      }
      // Index 240 builds PressContentBinding.
      case 240: {
        if ("layout/press_body_table_of_contents_link_0".equals(object)) {
          return new PressContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_table_of_contents_link is invalid. Received: " + object);
      }
      // Index 241 builds PressStateListBinding.
      case 241: {
        if ("layout/press_body_text_0".equals(object)) {
          return new PressStateListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_text is invalid. Received: " + object);
      }
      // Index 242 builds TweetItemBinding.
      case 242: {
        if ("layout/press_body_tweet_0".equals(object)) {
          return new TweetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_body_tweet is invalid. Received: " + object);
      }
      // Index 243 builds TextBinding8.
      case 243: {
        if ("layout/press_date_0".equals(object)) {
          return new TextBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for press_date is invalid. Received: " + object);
      }
      // Index 244: 243 / 50 = 4, so group 5.
      case 244: {
        if ("layout/press_footer_content_serializations_more_button_0".equals(object)) {
          return new MoreButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_serializations_more_button is invalid. Received: " + object);
      }
      // Index 245 builds PressItemBinding; its numbered variants belong to 235, 255 and 329.
      case 245: {
        if ("layout/press_footer_content_slider_item_list_element_0".equals(object)) {
          return new PressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_slider_item_list_element is invalid. Received: " + object);
      }
      // Index 246 builds ProgressBarBinding.
      case 246: {
        if ("layout/press_footer_content_slider_items_0".equals(object)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_slider_items is invalid. Received: " + object);
      }
      // Index 247 builds FlexLabelBinding.
      case 247: {
        if ("layout/press_footer_content_tag_0".equals(object)) {
          return new FlexLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_tag is invalid. Received: " + object);
      }
      // Index 248 builds PressFooterBinding; 249 builds PressFooterBinding2.
      case 248: {
        if ("layout/press_footer_content_tag_query_0".equals(object)) {
          return new PressFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_tag_query is invalid. Received: " + object);
      }
      // Index 249 builds PressFooterBinding2.
      case 249: {
        if ("layout/press_footer_content_writer_0".equals(object)) {
          return new PressFooterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_content_writer is invalid. Received: " + object);
      }
      // Index 250, the last in this group: 249 / 50 = 4.
      case 250: {
        if ("layout/press_footer_large_list_element_0".equals(object)) {
          return new ReadingListElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_large_list_element is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 201 to 250.
    return null;
  }

  /**
   * Builds the binding for indexes 251 to 300, where (index - 1) / 50 is 5. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup6(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases cover 251 to 300 without gaps.
    switch (localizedLayoutId) {
      // Index 251 opens this group because 250 / 50 = 5.
      case 251: {
        // The comparison is case-sensitive; a tag that differs only in letter case still throws
        // below.
        if ("layout/press_footer_questionnaire_checkbox_choice_0".equals(object)) {
          return new CheckableRowBinding(component, view);
        }
        // Thrown from inside getDataBinder, so the exception reaches whoever asked for the
        // binding.
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_checkbox_choice is invalid. Received: " + object);
      }
      // Index 252 builds FrameTitleBinding.
      case 252: {
        if ("layout/press_footer_questionnaire_checkbox_choice_count_text_0".equals(object)) {
          return new FrameTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_checkbox_choice_count_text is invalid. Received: " + object);
      }
      // Index 253 builds TextStyleBinding.
      case 253: {
        if ("layout/press_footer_questionnaire_content_title_0".equals(object)) {
          return new TextStyleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_content_title is invalid. Received: " + object);
      }
      // Index 254: 253 / 50 = 5, so group 6.
      case 254: {
        if ("layout/press_footer_questionnaire_message_0".equals(object)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_message is invalid. Received: " + object);
      }
      // Index 255 builds PressItemBinding4.
      case 255: {
        if ("layout/press_footer_questionnaire_radio_choice_0".equals(object)) {
          return new PressItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_radio_choice is invalid. Received: " + object);
      }
      // Index 256 builds SpinnerBinding; index 257 builds the separate
      // QuestionnaireSelectSpinnerBinding.
      case 256: {
        if ("layout/press_footer_questionnaire_select_0".equals(object)) {
          return new SpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_select is invalid. Received: " + object);
      }
      // Index 257 builds QuestionnaireSelectSpinnerBinding.
      case 257: {
        if ("layout/press_footer_questionnaire_select_spinner_0".equals(object)) {
          return new QuestionnaireSelectSpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_select_spinner is invalid. Received: " + object);
      }
      // Index 258 builds TitleTextBinding6.
      case 258: {
        if ("layout/press_footer_questionnaire_select_spinner_element_0".equals(object)) {
          return new TitleTextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_select_spinner_element is invalid. Received: " + object);
      }
      // Index 259 builds ItemPressBinding.
      case 259: {
        if ("layout/press_footer_questionnaire_submit_button_0".equals(object)) {
          return new ItemPressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_submit_button is invalid. Received: " + object);
      }
      // Index 260 builds SearchEditBinding.
      case 260: {
        if ("layout/press_footer_questionnaire_text_0".equals(object)) {
          return new SearchEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_text is invalid. Received: " + object);
      }
      // Index 261: 260 / 50 = 5, so group 6.
      case 261: {
        if ("layout/press_footer_questionnaire_title_0".equals(object)) {
          return new TextItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for press_footer_questionnaire_title is invalid. Received: " + object);
      }
      // Index 262 builds PressSelectionBinding.
      case 262: {
        if ("layout/press_header_0".equals(object)) {
          return new PressSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_header is invalid. Received: " + object);
      }
      // Index 263 builds LinearContainerBinding.
      case 263: {
        if ("layout/press_image_external_link_0".equals(object)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_image_external_link is invalid. Received: " + object);
      }
      // Index 264 builds TextBinding6.
      case 264: {
        if ("layout/press_information_message_0".equals(object)) {
          return new TextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for press_information_message is invalid. Received: " + object);
      }
      // Index 265 builds InterviewProfileBinding.
      case 265: {
        if ("layout/press_interview_profile_0".equals(object)) {
          return new InterviewProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_interview_profile is invalid. Received: " + object);
      }
      // Index 266 builds PressHeaderBinding4; 267 builds PressHeaderBinding5.
      case 266: {
        if ("layout/press_normal_header_0".equals(object)) {
          return new PressHeaderBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for press_normal_header is invalid. Received: " + object);
      }
      // Index 267 builds PressHeaderBinding5.
      case 267: {
        if ("layout/press_normal_header_with_cover_0".equals(object)) {
          return new PressHeaderBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for press_normal_header_with_cover is invalid. Received: " + object);
      }
      // Index 268 builds ContentListBinding2.
      case 268: {
        if ("layout/press_part_items_list_0".equals(object)) {
          return new ContentListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_part_items_list is invalid. Received: " + object);
      }
      // Index 269: 268 / 50 = 5, so group 6.
      case 269: {
        if ("layout/press_part_items_tile_0".equals(object)) {
          return new ConstraintFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_part_items_tile is invalid. Received: " + object);
      }
      // Index 270 builds PressHeaderBinding2.
      case 270: {
        if ("layout/press_selection_header_0".equals(object)) {
          return new PressHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_selection_header is invalid. Received: " + object);
      }
      // Index 271 builds ShareButtonsBinding.
      case 271: {
        if ("layout/press_share_0".equals(object)) {
          return new ShareButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_share is invalid. Received: " + object);
      }
      // Index 272 builds BookmarkItemBinding; 273 builds BookmarkItemBinding2.
      case 272: {
        if ("layout/press_special_header_0".equals(object)) {
          return new BookmarkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_special_header is invalid. Received: " + object);
      }
      // Index 273 builds BookmarkItemBinding2.
      case 273: {
        if ("layout/press_special_header_with_cover_0".equals(object)) {
          return new BookmarkItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for press_special_header_with_cover is invalid. Received: " + object);
      }
      // Index 274 builds RootFrameBinding.
      case 274: {
        if ("layout/press_writer_divider_0".equals(object)) {
          return new RootFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for press_writer_divider is invalid. Received: " + object);
      }
      // Index 275 builds ContentCardBinding.
      case 275: {
        if ("layout/price_slider_view_0".equals(object)) {
          return new ContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_slider_view is invalid. Received: " + object);
      }
      // Index 276: 275 / 50 = 5, so group 6.
      case 276: {
        if ("layout/process_av_0".equals(object)) {
          return new ProcessAVPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for process_av is invalid. Received: " + object);
      }
      // Index 277 builds AvPlayerBinding.
      case 277: {
        if ("layout/process_av_player_view_0".equals(object)) {
          return new AvPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for process_av_player_view is invalid. Received: " + object);
      }
      // Index 278 builds ImageStripBinding.
      case 278: {
        if ("layout/promote_pocket_dialog_0".equals(object)) {
          return new ImageStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promote_pocket_dialog is invalid. Received: " + object);
      }
      // Index 279 builds PromotionModalBinding3.
      case 279: {
        if ("layout/promotion_modal_dialog_0".equals(object)) {
          return new PromotionModalBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 280 builds PromotionTextBinding.
      case 280: {
        if ("layout/promotion_modal_dialog_cancel_button_0".equals(object)) {
          return new PromotionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_modal_dialog_cancel_button is invalid. Received: " + object);
      }
      // Index 281 builds MoreButtonBinding4.
      case 281: {
        if ("layout/reading_list_more_button_0".equals(object)) {
          return new MoreButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for reading_list_more_button is invalid. Received: " + object);
      }
      // Index 282 builds ReadingSearchButtonBinding.
      case 282: {
        if ("layout/reading_search_result_more_items_text_0".equals(object)) {
          return new ReadingSearchButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reading_search_result_more_items_text is invalid. Received: " + object);
      }
      // Index 283: 282 / 50 = 5, so group 6.
      case 283: {
        if ("layout/readings_new_rich_small_element_0".equals(object)) {
          return new ReadingsRichBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for readings_new_rich_small_element is invalid. Received: " + object);
      }
      // Index 284 builds BadgeBinding.
      case 284: {
        if ("layout/readings_rich_small_image_0".equals(object)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for readings_rich_small_image is invalid. Received: " + object);
      }
      // Index 285 builds ImageTextItemBinding2.
      case 285: {
        if ("layout/readings_rich_small_press_info_0".equals(object)) {
          return new ImageTextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for readings_rich_small_press_info is invalid. Received: " + object);
      }
      // Index 286 builds ReadingSectionBinding3; ReadingSectionBinding belongs to 334.
      case 286: {
        if ("layout/readings_section_list_element_0".equals(object)) {
          return new ReadingSectionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for readings_section_list_element is invalid. Received: " + object);
      }
      // Index 287 builds CouponButtonBinding2.
      case 287: {
        if ("layout/receive_miratia_coupon_button_0".equals(object)) {
          return new CouponButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for receive_miratia_coupon_button is invalid. Received: " + object);
      }
      // Index 288 builds SingleFrameBinding2.
      case 288: {
        if ("layout/recycler_view_foundation_layout_0".equals(object)) {
          return new SingleFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view_foundation_layout is invalid. Received: " + object);
      }
      // Index 289 builds CardFrameBinding.
      case 289: {
        if ("layout/rich_infeed_ad_foundaion_0".equals(object)) {
          return new CardFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_infeed_ad_foundaion is invalid. Received: " + object);
      }
      // Index 290: 289 / 50 = 5, so group 6.
      case 290: {
        if ("layout/rich_premium_tie_up_list_element_0".equals(object)) {
          return new PressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_premium_tie_up_list_element is invalid. Received: " + object);
      }
      // Index 291 builds FrameTextBinding7.
      case 291: {
        if ("layout/rich_search_caption_0".equals(object)) {
          return new FrameTextBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_caption is invalid. Received: " + object);
      }
      // Index 292 builds GiftItemBinding2.
      case 292: {
        if ("layout/rich_search_gifts_0".equals(object)) {
          return new GiftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_gifts is invalid. Received: " + object);
      }
      // Index 293 builds TextBinding7.
      case 293: {
        if ("layout/rich_search_history_caption_0".equals(object)) {
          return new TextBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_history_caption is invalid. Received: " + object);
      }
      // Index 294 builds PopularQueriesItemBinding.
      case 294: {
        if ("layout/rich_search_query_element_0".equals(object)) {
          return new PopularQueriesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_query_element is invalid. Received: " + object);
      }
      // Index 295 builds FrameBinding.
      case 295: {
        if ("layout/rich_search_query_elements_0".equals(object)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_query_elements is invalid. Received: " + object);
      }
      // Index 296 builds FrameItemBinding.
      case 296: {
        if ("layout/rich_search_topics_0".equals(object)) {
          return new FrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_search_topics is invalid. Received: " + object);
      }
      // Index 297: 296 / 50 = 5, so group 6.
      case 297: {
        if ("layout/sale_banner_0".equals(object)) {
          return new MallSearchBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sale_banner is invalid. Received: " + object);
      }
      // Index 298 builds FrameRecyclerBinding.
      case 298: {
        if ("layout/salon_back_number_container_0".equals(object)) {
          return new FrameRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_back_number_container is invalid. Received: " + object);
      }
      // Index 299 builds SalonBackNumberItemBinding.
      case 299: {
        if ("layout/salon_back_number_list_element_0".equals(object)) {
          return new SalonBackNumberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_back_number_list_element is invalid. Received: " + object);
      }
      // Index 300, the last in this group: 299 / 50 = 5.
      case 300: {
        if ("layout/salon_back_number_section_header_0".equals(object)) {
          return new CaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_back_number_section_header is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 251 to 300.
    return null;
  }

  /**
   * Builds the binding for indexes 301 to 350, where (index - 1) / 50 is 6. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup7(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases cover 301 to 350 without gaps. The high entries put among these in the table are
    // handled in group 9, not here.
    switch (localizedLayoutId) {
      // Index 301 opens this group because 300 / 50 = 6.
      case 301: {
        // Matching is on the whole string, including the layout/ prefix and the _0 suffix.
        if ("layout/salon_back_transition_image_0".equals(object)) {
          return new SalonItemBinding(component, view);
        }
        // The message keeps the layout name so the wrong tag can be traced to one layout.
        throw new IllegalArgumentException("The tag for salon_back_transition_image is invalid. Received: " + object);
      }
      // Index 302 builds SalonDetailBinding2; 312 builds SalonDetailBinding3.
      case 302: {
        if ("layout/salon_detail_feature_0".equals(object)) {
          return new SalonDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_feature is invalid. Received: " + object);
      }
      // Index 303 builds SalonColorBinding2.
      case 303: {
        if ("layout/salon_detail_features_divider_0".equals(object)) {
          return new SalonColorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_features_divider is invalid. Received: " + object);
      }
      // Index 304: 303 / 50 = 6, so group 7.
      case 304: {
        if ("layout/salon_detail_header_av_0".equals(object)) {
          return new SalonHeaderAvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_av is invalid. Received: " + object);
      }
      // Index 305 builds SalonAVPlayerBinding.
      case 305: {
        if ("layout/salon_detail_header_av_player_view_0".equals(object)) {
          return new SalonAVPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_av_player_view is invalid. Received: " + object);
      }
      // Index 306 builds ImageBinding2.
      case 306: {
        if ("layout/salon_detail_header_feature_image_0".equals(object)) {
          return new ImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_feature_image is invalid. Received: " + object);
      }
      // Index 307 builds ThumbnailBinding.
      case 307: {
        if ("layout/salon_detail_header_image_0".equals(object)) {
          return new ThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_image is invalid. Received: " + object);
      }
      // Index 308 builds ImageFrameBinding.
      case 308: {
        if ("layout/salon_detail_header_image_fill_0".equals(object)) {
          return new ImageFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_image_fill is invalid. Received: " + object);
      }
      // Index 309 builds FrameTextBinding5.
      case 309: {
        if ("layout/salon_detail_header_text_0".equals(object)) {
          return new FrameTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_header_text is invalid. Received: " + object);
      }
      // Index 310 builds AVPlayerHeaderBinding.
      case 310: {
        if ("layout/salon_detail_section_header_av_0".equals(object)) {
          return new AVPlayerHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_section_header_av is invalid. Received: " + object);
      }
      // Index 311: 310 / 50 = 6, so group 7.
      case 311: {
        if ("layout/salon_detail_section_header_av_player_view_0".equals(object)) {
          return new VideoPlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_section_header_av_player_view is invalid. Received: " + object);
      }
      // Index 312 builds SalonDetailBinding3.
      case 312: {
        if ("layout/salon_detail_serialization_0".equals(object)) {
          return new SalonDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_serialization is invalid. Received: " + object);
      }
      // Index 313 builds SalonTopicBinding.
      case 313: {
        if ("layout/salon_detail_topic_list_element_0".equals(object)) {
          return new SalonTopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_detail_topic_list_element is invalid. Received: " + object);
      }
      // Index 314 builds SalonCardBinding.
      case 314: {
        if ("layout/salon_list_element_for_magazine_0".equals(object)) {
          return new SalonCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_list_element_for_magazine is invalid. Received: " + object);
      }
      // Index 315 builds PressProfileBinding.
      case 315: {
        if ("layout/salon_profile_bottom_0".equals(object)) {
          return new PressProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_profile_bottom is invalid. Received: " + object);
      }
      // Index 316 builds PressDetailActionsBinding, the same class group 5 builds for 201.
      case 316: {
        if ("layout/salon_profile_sns_links_0".equals(object)) {
          return new PressDetailActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_profile_sns_links is invalid. Received: " + object);
      }
      // Index 317 builds SalonProfileBinding.
      case 317: {
        if ("layout/salon_profile_top_0".equals(object)) {
          return new SalonProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_profile_top is invalid. Received: " + object);
      }
      // Index 318: 317 / 50 = 6, so group 7.
      case 318: {
        if ("layout/salon_serialization_header_image_0".equals(object)) {
          return new PressHeaderBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_serialization_header_image is invalid. Received: " + object);
      }
      // Index 319 builds ProfileCardBinding2.
      case 319: {
        if ("layout/salon_sub_profile_0".equals(object)) {
          return new ProfileCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_sub_profile is invalid. Received: " + object);
      }
      // Index 320 builds LinearTextBinding; LinearTextBinding2 belongs to 5.
      case 320: {
        if ("layout/salon_sub_profile_heading_0".equals(object)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for salon_sub_profile_heading is invalid. Received: " + object);
      }
      // Index 321 builds FlexTagsBinding.
      case 321: {
        if ("layout/search_histories_tag_container_0".equals(object)) {
          return new FlexTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_histories_tag_container is invalid. Received: " + object);
      }
      // Index 322 builds LabelItemBinding.
      case 322: {
        if ("layout/search_histories_tag_query_0".equals(object)) {
          return new LabelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_histories_tag_query is invalid. Received: " + object);
      }
      // Index 323 builds StringTextBinding.
      case 323: {
        if ("layout/search_history_caption_list_element_0".equals(object)) {
          return new StringTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_caption_list_element is invalid. Received: " + object);
      }
      // Index 324 builds ClickableIconBinding.
      case 324: {
        if ("layout/search_items_banner_0".equals(object)) {
          return new ClickableIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_items_banner is invalid. Received: " + object);
      }
      // Index 325: 324 / 50 = 6, so group 7.
      case 325: {
        if ("layout/search_query_element_0".equals(object)) {
          return new WeatherForecastHourlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_query_element is invalid. Received: " + object);
      }
      // Index 326 builds MallItemBinding.
      case 326: {
        if ("layout/search_query_history_element_0".equals(object)) {
          return new MallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_query_history_element is invalid. Received: " + object);
      }
      // Index 327 builds BookmarkBinding.
      case 327: {
        if ("layout/section_body_bookmark_0".equals(object)) {
          return new BookmarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_bookmark is invalid. Received: " + object);
      }
      // Index 328 builds ActionButtonBinding.
      case 328: {
        if ("layout/section_body_button_0".equals(object)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_button is invalid. Received: " + object);
      }
      // Index 329 builds PressItemBinding3.
      case 329: {
        if ("layout/section_body_image_item_info_0".equals(object)) {
          return new PressItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_image_item_info is invalid. Received: " + object);
      }
      // Index 330 builds SalonNameTextBinding; the medium and small caption layouts at 331 and 332
      // build other classes.
      case 330: {
        if ("layout/section_body_large_caption_0".equals(object)) {
          return new SalonNameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_large_caption is invalid. Received: " + object);
      }
      // Index 331 builds CaptionBinding2; CaptionBinding belongs to 300.
      case 331: {
        if ("layout/section_body_medium_caption_0".equals(object)) {
          return new CaptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_medium_caption is invalid. Received: " + object);
      }
      // Index 332: 331 / 50 = 6, so group 7.
      case 332: {
        if ("layout/section_body_small_caption_0".equals(object)) {
          return new SectionBodySmallCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_small_caption is invalid. Received: " + object);
      }
      // Index 333 builds PriceBinding.
      case 333: {
        if ("layout/section_body_youtube_0".equals(object)) {
          return new PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_body_youtube is invalid. Received: " + object);
      }
      // Index 334 builds ReadingSectionBinding.
      case 334: {
        if ("layout/section_list_element_0".equals(object)) {
          return new ReadingSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_list_element is invalid. Received: " + object);
      }
      // Index 335 builds SerializationBinding; 336 builds SerializationItemBinding.
      case 335: {
        if ("layout/serialization_header_0".equals(object)) {
          return new SerializationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for serialization_header is invalid. Received: " + object);
      }
      // Index 336 builds SerializationItemBinding.
      case 336: {
        if ("layout/serialization_list_element_0".equals(object)) {
          return new SerializationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for serialization_list_element is invalid. Received: " + object);
      }
      // Index 337 builds MallSkuItemBinding.
      case 337: {
        if ("layout/skus_bottom_sheet_item_0".equals(object)) {
          return new MallSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skus_bottom_sheet_item is invalid. Received: " + object);
      }
      // Index 338 builds MallSkuGroupBinding.
      case 338: {
        if ("layout/skus_bottom_sheet_items_group_top_0".equals(object)) {
          return new MallSkuGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skus_bottom_sheet_items_group_top is invalid. Received: " + object);
      }
      // Index 339: 338 / 50 = 6, so group 7.
      case 339: {
        if ("layout/space_0".equals(object)) {
          return new FloatFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for space is invalid. Received: " + object);
      }
      // Index 340 builds AlphaFrameBinding; 342 builds AlphaFrameBinding2.
      case 340: {
        if ("layout/space_separator_0".equals(object)) {
          return new AlphaFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for space_separator is invalid. Received: " + object);
      }
      // Index 341 builds FrameSizeBinding.
      case 341: {
        if ("layout/space_with_background_0".equals(object)) {
          return new FrameSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for space_with_background is invalid. Received: " + object);
      }
      // Index 342 builds AlphaFrameBinding2.
      case 342: {
        if ("layout/space_with_background_hex_0".equals(object)) {
          return new AlphaFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for space_with_background_hex is invalid. Received: " + object);
      }
      // Index 343 builds PickupStoresPopupBinding.
      case 343: {
        if ("layout/startup_ad_store_0".equals(object)) {
          return new PickupStoresPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for startup_ad_store is invalid. Received: " + object);
      }
      // Index 344 builds CaptionListContainerBinding.
      case 344: {
        if ("layout/store_event_notices_0".equals(object)) {
          return new CaptionListContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_event_notices is invalid. Received: " + object);
      }
      // Index 345 builds StoreLetterItemBinding.
      case 345: {
        if ("layout/store_event_notices_item_0".equals(object)) {
          return new StoreLetterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_event_notices_item is invalid. Received: " + object);
      }
      // Index 346: 345 / 50 = 6, so group 7.
      case 346: {
        if ("layout/store_info_about_0".equals(object)) {
          return new StoreActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_info_about is invalid. Received: " + object);
      }
      // Index 347 builds StoreInfoItemBinding.
      case 347: {
        if ("layout/store_info_distributor_0".equals(object)) {
          return new StoreInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_info_distributor is invalid. Received: " + object);
      }
      // Index 348 builds StoreItemBinding.
      case 348: {
        if ("layout/store_list_element_0".equals(object)) {
          return new StoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_list_element is invalid. Received: " + object);
      }
      // Index 349 builds CircleBadgeBinding.
      case 349: {
        if ("layout/tab_with_right_side_point_0".equals(object)) {
          return new CircleBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_with_right_side_point is invalid. Received: " + object);
      }
      // Index 350, the last in this group: 349 / 50 = 6.
      case 350: {
        if ("layout/tab_with_right_side_point_for_my_pocket_0".equals(object)) {
          return new CircleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_with_right_side_point_for_my_pocket is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 301 to 350.
    return null;
  }

  /**
   * Builds the binding for indexes 351 to 400, where (index - 1) / 50 is 7. The exact-tag rule is
   * the same as in the other groups.
   */
  private final ViewDataBinding createBindingsGroup8(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // The cases cover 351 to 400 without gaps.
    switch (localizedLayoutId) {
      // Index 351 opens this group because 350 / 50 = 7.
      case 351: {
        // The tag object arrives untouched from getDataBinder; only equality with this literal is
        // tested.
        if ("layout/table_of_contents_bottom_sheet_dialog_link_0".equals(object)) {
          return new TableOfContentsItemBinding(component, view);
        }
        // Every rejected tag produces the same message shape: the layout name, then the received
        // value.
        throw new IllegalArgumentException("The tag for table_of_contents_bottom_sheet_dialog_link is invalid. Received: " + object);
      }
      // Index 352 builds TeacherHeaderBinding2.
      case 352: {
        if ("layout/teacher_header_0".equals(object)) {
          return new TeacherHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_header is invalid. Received: " + object);
      }
      // Index 353 builds TodayItemBinding3; 358 and 362 build TodayItemBinding4 and
      // TodayItemBinding5.
      case 353: {
        if ("layout/today_banner_0".equals(object)) {
          return new TodayItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for today_banner is invalid. Received: " + object);
      }
      // Index 354 builds EpoxyListBinding2.
      case 354: {
        if ("layout/today_categories_0".equals(object)) {
          return new EpoxyListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for today_categories is invalid. Received: " + object);
      }
      // Index 355: 354 / 50 = 7, so group 8.
      case 355: {
        if ("layout/today_editorial_favorites_0".equals(object)) {
          return new TodayMoreButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_editorial_favorites is invalid. Received: " + object);
      }
      // Index 356 builds ReadingListItemBinding2.
      case 356: {
        if ("layout/today_editorial_favorites_list_element_0".equals(object)) {
          return new ReadingListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for today_editorial_favorites_list_element is invalid. Received: " + object);
      }
      // Index 357 builds MagazineListItemBinding.
      case 357: {
        if ("layout/today_full_width_image_0".equals(object)) {
          return new MagazineListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_full_width_image is invalid. Received: " + object);
      }
      // Index 358 builds TodayItemBinding4.
      case 358: {
        if ("layout/today_full_width_large_element_0".equals(object)) {
          return new TodayItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for today_full_width_large_element is invalid. Received: " + object);
      }
      // Index 359 builds ImageCardBinding3.
      case 359: {
        if ("layout/today_full_width_large_magazine_0".equals(object)) {
          return new ImageCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for today_full_width_large_magazine is invalid. Received: " + object);
      }
      // Index 360 builds UserCardBinding.
      case 360: {
        if ("layout/today_full_width_small_0".equals(object)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_full_width_small is invalid. Received: " + object);
      }
      // Index 361 builds PressListItemBinding2; PressListItemBinding belongs to 378.
      case 361: {
        if ("layout/today_full_width_xlarge_0".equals(object)) {
          return new PressListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for today_full_width_xlarge is invalid. Received: " + object);
      }
      // Index 362: 361 / 50 = 7, so group 8.
      case 362: {
        if ("layout/today_half_width_large_element_0".equals(object)) {
          return new TodayItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for today_half_width_large_element is invalid. Received: " + object);
      }
      // Index 363 builds TodayMoreBinding.
      case 363: {
        if ("layout/today_instagram_items_0".equals(object)) {
          return new TodayMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_instagram_items is invalid. Received: " + object);
      }
      // Index 364 builds MallItemBinding6.
      case 364: {
        if ("layout/today_instagram_items_list_element_0".equals(object)) {
          return new MallItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for today_instagram_items_list_element is invalid. Received: " + object);
      }
      // Index 365 builds CouponBinding4.
      case 365: {
        if ("layout/today_miratia_coupon_0".equals(object)) {
          return new CouponBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for today_miratia_coupon is invalid. Received: " + object);
      }
      // Index 366 builds IconTextItemBinding.
      case 366: {
        if ("layout/today_message_0".equals(object)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_message is invalid. Received: " + object);
      }
      // Index 367 builds TitleTextBinding4.
      case 367: {
        if ("layout/today_more_button_large_0".equals(object)) {
          return new TitleTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for today_more_button_large is invalid. Received: " + object);
      }
      // Index 368 builds TodayMoreButtonBinding2; TodayMoreButtonBinding belongs to 355.
      case 368: {
        if ("layout/today_new_contents_0".equals(object)) {
          return new TodayMoreButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for today_new_contents is invalid. Received: " + object);
      }
      // Index 369: 368 / 50 = 7, so group 8.
      case 369: {
        if ("layout/today_new_contents_list_element_0".equals(object)) {
          return new ReadingListElementBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for today_new_contents_list_element is invalid. Received: " + object);
      }
      // Index 370 builds OutfitsMoreButtonBinding.
      case 370: {
        if ("layout/today_outfit_0".equals(object)) {
          return new OutfitsMoreButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_outfit is invalid. Received: " + object);
      }
      // Index 371 builds OutfitCardBinding.
      case 371: {
        if ("layout/today_outfit_element_0".equals(object)) {
          return new OutfitCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_outfit_element is invalid. Received: " + object);
      }
      // Index 372 builds CarouselBinding.
      case 372: {
        if ("layout/today_pickup_main_0".equals(object)) {
          return new CarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_pickup_main is invalid. Received: " + object);
      }
      // Index 373 builds PickupItemBinding.
      case 373: {
        if ("layout/today_pickup_main_contents_0".equals(object)) {
          return new PickupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_pickup_main_contents is invalid. Received: " + object);
      }
      // Index 374 builds CardImageBinding.
      case 374: {
        if ("layout/today_pickup_main_magazine_0".equals(object)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_pickup_main_magazine is invalid. Received: " + object);
      }
      // Index 375 builds EmptyFrameBinding.
      case 375: {
        if ("layout/today_pickup_main_scroll_contents_0".equals(object)) {
          return new EmptyFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_pickup_main_scroll_contents is invalid. Received: " + object);
      }
      // Index 376: 375 / 50 = 7, so group 8.
      case 376: {
        if ("layout/today_slide_item_element_0".equals(object)) {
          return new MallItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_item_element is invalid. Received: " + object);
      }
      // Index 377 builds MoreButtonBinding3.
      case 377: {
        if ("layout/today_slide_items_0".equals(object)) {
          return new MoreButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_items is invalid. Received: " + object);
      }
      // Index 378 builds PressListItemBinding.
      case 378: {
        if ("layout/today_slide_summary_press_element_0".equals(object)) {
          return new PressListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_summary_press_element is invalid. Received: " + object);
      }
      // Index 379 builds DualTextBinding.
      case 379: {
        if ("layout/today_slide_summary_presses_0".equals(object)) {
          return new DualTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_summary_presses is invalid. Received: " + object);
      }
      // Index 380 builds TodaySlideYoutubeContentsBinding.
      case 380: {
        if ("layout/today_slide_youtube_contents_0".equals(object)) {
          return new TodaySlideYoutubeContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_youtube_contents is invalid. Received: " + object);
      }
      // Index 381 builds YoutubeContentItemBinding; its numbered variants belong to 413 and 414.
      case 381: {
        if ("layout/today_slide_youtube_contents_list_element_0".equals(object)) {
          return new YoutubeContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_slide_youtube_contents_list_element is invalid. Received: " + object);
      }
      // Index 382 builds PocketListItemBinding3.
      case 382: {
        if ("layout/top_toast_0".equals(object)) {
          return new PocketListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for top_toast is invalid. Received: " + object);
      }
      // Index 383: 382 / 50 = 7, so group 8.
      case 383: {
        if ("layout/topic_banner_0".equals(object)) {
          return new TopicBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_banner is invalid. Received: " + object);
      }
      // Index 384 builds LinkItemBinding2.
      case 384: {
        if ("layout/topic_body_link_0".equals(object)) {
          return new LinkItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_body_link is invalid. Received: " + object);
      }
      // Index 385 builds TopicBodyTextBinding.
      case 385: {
        if ("layout/topic_body_text_0".equals(object)) {
          return new TopicBodyTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_body_text is invalid. Received: " + object);
      }
      // Index 386 builds TopicItemBinding3; 387 builds TopicItemBinding4 and 151 builds
      // TopicItemBinding.
      case 386: {
        if ("layout/topic_detail_0".equals(object)) {
          return new TopicItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_detail is invalid. Received: " + object);
      }
      // Index 387 builds TopicItemBinding4.
      case 387: {
        if ("layout/topic_list_element_0".equals(object)) {
          return new TopicItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_list_element is invalid. Received: " + object);
      }
      // Index 388 builds LinearLayoutBinding4.
      case 388: {
        if ("layout/update_button_0".equals(object)) {
          return new LinearLayoutBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for update_button is invalid. Received: " + object);
      }
      // Index 389 builds ToggleRowBinding.
      case 389: {
        if ("layout/user_name_with_pr_icon_0".equals(object)) {
          return new ToggleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_name_with_pr_icon is invalid. Received: " + object);
      }
      // Index 390: 389 / 50 = 7, so group 8.
      case 390: {
        if ("layout/weather_forecast_client_promotion_modal_dialog_0".equals(object)) {
          return new PromotionBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_client_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 391 builds WeatherForecastBottomBinding.
      case 391: {
        if ("layout/weather_forecast_detail_bottom_view_0".equals(object)) {
          return new WeatherForecastBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_bottom_view is invalid. Received: " + object);
      }
      // Index 392 builds StringValueBinding2.
      case 392: {
        if ("layout/weather_forecast_detail_credit_0".equals(object)) {
          return new StringValueBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_credit is invalid. Received: " + object);
      }
      // Index 393 builds WeatherDetailButtonBinding.
      case 393: {
        if ("layout/weather_forecast_detail_error_0".equals(object)) {
          return new WeatherDetailButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_error is invalid. Received: " + object);
      }
      // Index 394 builds WeatherFooterBinding.
      case 394: {
        if ("layout/weather_forecast_detail_footer_content_0".equals(object)) {
          return new WeatherFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_footer_content is invalid. Received: " + object);
      }
      // Index 395 builds ViewItemBinding.
      case 395: {
        if ("layout/weather_forecast_detail_footer_content_bottom_0".equals(object)) {
          return new ViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_footer_content_bottom is invalid. Received: " + object);
      }
      // Index 396 builds FooterLinkBinding.
      case 396: {
        if ("layout/weather_forecast_detail_footer_content_link_0".equals(object)) {
          return new FooterLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_footer_content_link is invalid. Received: " + object);
      }
      // Index 397: 396 / 50 = 7, so group 8.
      case 397: {
        if ("layout/weather_forecast_detail_footer_content_pv_base_0".equals(object)) {
          return new WeatherForecastItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_footer_content_pv_base is invalid. Received: " + object);
      }
      // Index 398 builds WeatherForecastItemBinding2; 397 and 405 build the plain and 4 variants.
      case 398: {
        if ("layout/weather_forecast_detail_hourly_list_item_0".equals(object)) {
          return new WeatherForecastItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_hourly_list_item is invalid. Received: " + object);
      }
      // Index 399 builds TextItemBinding6.
      case 399: {
        if ("layout/weather_forecast_detail_hourly_list_item_day_0".equals(object)) {
          return new TextItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_hourly_list_item_day is invalid. Received: " + object);
      }
      // Index 400, the last in this group: 399 / 50 = 7.
      case 400: {
        if ("layout/weather_forecast_detail_loading_view_0".equals(object)) {
          return new FrameAlphaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_loading_view is invalid. Received: " + object);
      }
    }
    // Only reachable with an index outside 351 to 400.
    return null;
  }

  /**
   * Builds the binding for indexes 401 to 450: the consecutive 401 to 416 plus the separately
   * numbered entries from 430 up. The cases are not in numeric order, which a Java switch does not
   * require.
   */
  private final ViewDataBinding createBindingsGroup9(DataBindingComponent component, View view,
      int localizedLayoutId, Object object) {
    // Values 417 to 429, 439 and 442 to 444 have no case; the static table never produces them, so
    // they cannot arrive here.
    switch (localizedLayoutId) {
      // Index 401 opens this group because 400 / 50 = 8.
      case 401: {
        // The tag literal is still tested first, with the same exact-match rule as the lower
        // groups.
        if ("layout/weather_forecast_detail_retry_view_0".equals(object)) {
          return new WeatherDetailBinding(component, view);
        }
        // The message format matches the other groups, so failures from these later layouts read
        // the same way.
        throw new IllegalArgumentException("The tag for weather_forecast_detail_retry_view is invalid. Received: " + object);
      }
      // Index 402 builds WeatherDailyBinding.
      case 402: {
        if ("layout/weather_forecast_detail_tab_0".equals(object)) {
          return new WeatherDailyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_detail_tab is invalid. Received: " + object);
      }
      // Index 403 builds PromotionModalBinding6.
      case 403: {
        if ("layout/weather_forecast_promotion_modal_dialog_0".equals(object)) {
          return new PromotionModalBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_promotion_modal_dialog is invalid. Received: " + object);
      }
      // Index 404 builds SearchConditionBinding2.
      case 404: {
        if ("layout/weather_forecast_recommended_items_0".equals(object)) {
          return new SearchConditionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_recommended_items is invalid. Received: " + object);
      }
      // Index 405: 404 / 50 = 8, so group 9.
      case 405: {
        if ("layout/weather_forecast_recommended_items_element_0".equals(object)) {
          return new WeatherForecastItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_recommended_items_element is invalid. Received: " + object);
      }
      // Index 406 builds WeatherForecastSettingBinding2; 407 builds
      // WeatherForecastSettingBindingImpl.
      case 406: {
        if ("layout/weather_forecast_setting_area_search_0".equals(object)) {
          return new WeatherForecastSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_setting_area_search is invalid. Received: " + object);
      }
      // Index 407 builds WeatherForecastSettingBindingImpl.
      case 407: {
        if ("layout/weather_forecast_setting_header_0".equals(object)) {
          return new WeatherForecastSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_setting_header is invalid. Received: " + object);
      }
      // Index 408 builds ResourceLabelBinding.
      case 408: {
        if ("layout/weather_forecast_setting_panel_0".equals(object)) {
          return new ResourceLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_setting_panel is invalid. Received: " + object);
      }
      // Index 409 builds BannerItemBinding.
      case 409: {
        if ("layout/web_view_banner_0".equals(object)) {
          return new BannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_banner is invalid. Received: " + object);
      }
      // Index 410 builds WriterHeaderBinding2.
      case 410: {
        if ("layout/writer_header_0".equals(object)) {
          return new WriterHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for writer_header is invalid. Received: " + object);
      }
      // Index 411 builds ItemListBinding2.
      case 411: {
        if ("layout/youtube_content_body_0".equals(object)) {
          return new ItemListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_body is invalid. Received: " + object);
      }
      // Index 412: 411 / 50 = 8, so group 9.
      case 412: {
        if ("layout/youtube_content_caption_0".equals(object)) {
          return new LargeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_caption is invalid. Received: " + object);
      }
      // Index 413 builds YoutubeContentItemBinding3.
      case 413: {
        if ("layout/youtube_content_header_0".equals(object)) {
          return new YoutubeContentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_header is invalid. Received: " + object);
      }
      // Index 414 builds YoutubeContentItemBinding5.
      case 414: {
        if ("layout/youtube_content_large_list_element_0".equals(object)) {
          return new YoutubeContentItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_large_list_element is invalid. Received: " + object);
      }
      // Index 415 builds YoutubeContentBinding.
      case 415: {
        if ("layout/youtube_content_medium_list_element_0".equals(object)) {
          return new YoutubeContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_medium_list_element is invalid. Received: " + object);
      }
      // Index 416, the end of the consecutive run, builds ItemHeaderBinding2.
      case 416: {
        if ("layout/youtube_content_related_0".equals(object)) {
          return new ItemHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_content_related is invalid. Received: " + object);
      }
      // Index 447 reaches this group because (447 - 1) / 50 = 8; its put sits among the fragment
      // entries in the table.
      case 447: {
        // This binding class comes from a different package than most of the imports; only the
        // class name matters to the switch.
        if ("layout/activity_events_0".equals(object)) {
          return new ActivityEventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_events is invalid. Received: " + object);
      }
      // Index 448, put right after 447 in the table: 447 / 50 = 8.
      case 448: {
        if ("layout/fragment_event_area_categories_bottom_sheet_dialog_0".equals(object)) {
          return new FragmentEventAreaCategoriesBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_area_categories_bottom_sheet_dialog is invalid. Received: " + object);
      }
      // Index 440 builds TabPagerBinding4, the same class that group 2 builds for index 86, behind
      // a different tag.
      case 440: {
        if ("layout/tab_pager_0".equals(object)) {
          return new TabPagerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_pager is invalid. Received: " + object);
      }
      // Index 445 builds SimpleLinearBinding, the same class as 50 and 446.
      case 445: {
        if ("layout/header_item_0".equals(object)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + object);
      }
      // Index 446 builds SimpleLinearBinding as well, but only after its own tag check.
      case 446: {
        if ("layout/footer_item_0".equals(object)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_item is invalid. Received: " + object);
      }
      // Index 449: 448 / 50 = 8, so group 9.
      case 449: {
        if ("layout/activity_event_0".equals(object)) {
          return new ActivityEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + object);
      }
      // Index 450 is the highest value in the table and still satisfies (450 - 1) / 50 = 8.
      case 450: {
        if ("layout/coupon_promotion_modal_dialog_item_0".equals(object)) {
          // The full package name lets this line refer to the class without an import for it at
          // the top.
          return new app.databinding.CouponPromotionModalDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_promotion_modal_dialog_item is invalid. Received: " + object);
      }
      // Index 441 builds ListRefreshBindingImpl.
      case 441: {
        if ("layout/list_refresh_0".equals(object)) {
          return new ListRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_refresh is invalid. Received: " + object);
      }
      // Index 430, the first of the event run: 429 / 50 = 8.
      case 430: {
        if ("layout/event_calendar_share_0".equals(object)) {
          return new EventCalendarShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_share is invalid. Received: " + object);
      }
      // Index 431 builds InterviewListBinding, as do 47 and 435.
      case 431: {
        if ("layout/event_detail_info_0".equals(object)) {
          return new InterviewListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_detail_info is invalid. Received: " + object);
      }
      // Index 432 builds EventHeaderBinding.
      case 432: {
        if ("layout/event_header_0".equals(object)) {
          return new EventHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_header is invalid. Received: " + object);
      }
      // Index 433 builds EventMapBinding; the separate activity layout at 438 builds
      // ActivityEventMapBinding.
      case 433: {
        if ("layout/event_map_0".equals(object)) {
          return new EventMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_map is invalid. Received: " + object);
      }
      // Index 434 builds EmptyViewBinding, like 111 and 436.
      case 434: {
        if ("layout/event_note_0".equals(object)) {
          return new EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_note is invalid. Received: " + object);
      }
      // Index 435 builds InterviewListBinding, like 47 and 431.
      case 435: {
        if ("layout/event_owner_comment_0".equals(object)) {
          return new InterviewListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_owner_comment is invalid. Received: " + object);
      }
      // Index 436 builds EmptyViewBinding.
      case 436: {
        if ("layout/event_separator_0".equals(object)) {
          return new EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_separator is invalid. Received: " + object);
      }
      // Index 437 builds EventPressItemBinding.
      case 437: {
        if ("layout/event_press_item_0".equals(object)) {
          return new EventPressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_press_item is invalid. Received: " + object);
      }
      // Index 438, the last of the event run: 437 / 50 = 8.
      case 438: {
        if ("layout/activity_event_map_0".equals(object)) {
          return new ActivityEventMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_map is invalid. Received: " + object);
      }
    }
    // Only reachable with an index this group has no case for, which the static table never
    // supplies.
    return null;
  }

  /**
   * Returns a fresh list of fresh mapper instances from other modules for the library to consult
   * alongside this one. Each call builds new objects, so two calls never share a list or a mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 69 is only the ArrayList's initial capacity; it grows as the adds below go past it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(69);
    // The AndroidX base adapters mapper is added first. Its position fixes the order in which
    // these mappers appear in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The Epoxy library's mapper is added second.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // The analytics module and then the component.* modules follow.
    result.add(new jp.miratia.analytics.DataBinderMapperImpl());
    result.add(new jp.miratia.component.cinema.DataBinderMapperImpl());
    result.add(new jp.miratia.component.core.DataBinderMapperImpl());
    result.add(new jp.miratia.component.city.DataBinderMapperImpl());
    result.add(new jp.miratia.component.developertool.DataBinderMapperImpl());
    result.add(new jp.miratia.component.settingnotification.DataBinderMapperImpl());
    result.add(new jp.miratia.component.settingoutfittaste.DataBinderMapperImpl());
    result.add(new jp.miratia.component.settingproxyuser.DataBinderMapperImpl());
    // The dto.* modules run from here to the youtubecontent entry, in alphabetical order of
    // package apart from that order's own exceptions.
    result.add(new jp.miratia.dto.abtest.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.bookmark.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.cart.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.category.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.city.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.contents.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.coupon.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.exercise.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.firebaseanalytics.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.gift.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.horoscope.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.infinitescrolling.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.item.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.itemsearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.magazine.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.mall.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.mileage.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.moviecontent.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.notification.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.order.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.outfit.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.pocket.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.press.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.pressdetail.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.presssearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.promotionmodal.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.pushnotification.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.readings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.serialization.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.settings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.sku.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.store.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.storedetail.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.storeletter.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.today.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.token.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.topic.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.user.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.weatherforecast.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.writer.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.youtubecontent.DataBinderMapperImpl());
    // The modern module sits between the dto.* and repository.* runs.
    result.add(new jp.miratia.modern.DataBinderMapperImpl());
    // The repository.* modules run from here to the weatherforecast entry.
    result.add(new jp.miratia.repository.abtest.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.city.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.core.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.developertool.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.exercise.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.item.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.magazine.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.moviecontent.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.notification.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.gardaro.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.pocket.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.press.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.system.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.token.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.tutorial.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.user.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.weatherforecast.DataBinderMapperImpl());
    // The router module's mapper is added last, after the repository.* run.
    result.add(new jp.miratia.router.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the variable name stored under localId. SparseArray.get returns null for any id
   * outside 0 to 209, so an unknown id yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys runs that class's static block, so the table is
    // filled on the first call and reused after it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is the "layout/<name>_0" string that bind(View) reads from a root view.
    if (tag == null) {
      // A null tag returns 0 without touching the map, so InnerLayoutIdLookup is not even loaded
      // for it.
      return 0;
    }
    // For example, "layout/divider_0" yields R.layout.divider, which viewIdToLayoutIndex then
    // turns into 49, and group 1 builds FrameValueBinding.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag. Unboxing that null would throw, so the miss is
    // mapped to 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the id-to-name table that convertBrIdToString reads. As a nested static class it is
   * initialized only when sKeys is first used.
   */
  private static class InnerBrLookup {
    /**
     * 210 matches the keys put below, which run without gaps from 0 to 209.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(210);

    static {
      // Id 0 holds "_all"; the named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "acquireMileCondition");
      sKeys.put(2, "actionButtonTitle");
      sKeys.put(3, "actionCreator");
      sKeys.put(4, "additionalInfo");
      sKeys.put(5, "addressText");
      sKeys.put(6, "analyticsParameters");
      sKeys.put(7, "area");
      sKeys.put(8, "areaTitle");
      sKeys.put(9, "aspectRatio");
      sKeys.put(10, "attention");
      sKeys.put(11, "background");
      sKeys.put(12, "backgroundColor");
      sKeys.put(13, "backgroundResourceId");
      sKeys.put(14, "body");
      sKeys.put(15, "bodyContents");
      sKeys.put(16, "bookmarkIconColorId");
      sKeys.put(17, "bookmarkViewState");
      sKeys.put(18, "brand");
      sKeys.put(19, "button");
      sKeys.put(20, "buttonText");
      sKeys.put(21, "buttonType");
      sKeys.put(22, "calendar");
      sKeys.put(23, "cancelButtonTitle");
      sKeys.put(24, "caption");
      // Ids 25 to 27 hold cat1, cat2 and cat3 as three separate names.
      sKeys.put(25, "cat1");
      sKeys.put(26, "cat2");
      sKeys.put(27, "cat3");
      sKeys.put(28, "catalyst");
      sKeys.put(29, "catalystTrackActionDTO");
      sKeys.put(30, "changedStore");
      sKeys.put(31, "checkImageColor");
      sKeys.put(32, "checked");
      sKeys.put(33, "city");
      sKeys.put(34, "clickable");
      sKeys.put(35, "clientItem");
      sKeys.put(36, "color");
      sKeys.put(37, "colorType");
      sKeys.put(38, "comment");
      sKeys.put(39, "condition");
      sKeys.put(40, "confirmButton");
      sKeys.put(41, "connectionBehavior");
      sKeys.put(42, "constraintInfo");
      sKeys.put(43, "content");
      sKeys.put(44, "cornerRadiusDp");
      sKeys.put(45, "couponDTO");
      sKeys.put(46, "couponLinkDTO");
      sKeys.put(47, "credit");
      sKeys.put(48, "currentBottomViewType");
      sKeys.put(49, "dailyExercise");
      // Id 50 is "date"; each id maps to exactly one name, so a lookup never has to choose between
      // several.
      sKeys.put(50, "date");
      sKeys.put(51, "delegate");
      sKeys.put(52, "description");
      sKeys.put(53, "drawableId");
      sKeys.put(54, "dto");
      sKeys.put(55, "element");
      sKeys.put(56, "elementViewState");
      sKeys.put(57, "facebookUrl");
      sKeys.put(58, "frameTitle");
      sKeys.put(59, "gift2");
      sKeys.put(60, "hasNext");
      sKeys.put(61, "hasText");
      sKeys.put(62, "header");
      sKeys.put(63, "headerColor");
      sKeys.put(64, "headerText");
      sKeys.put(65, "height");
      sKeys.put(66, "heightDp");
      sKeys.put(67, "hourlyWeatherForecastTable");
      sKeys.put(68, "image");
      sKeys.put(69, "imageSizeDp");
      sKeys.put(70, "imageUrl");
      sKeys.put(71, "imageUrls");
      sKeys.put(72, "imageViewState");
      sKeys.put(73, "index");
      sKeys.put(74, "initialLoadingViewDelegate");
      sKeys.put(75, "inquiry");
      sKeys.put(76, "instagramUrl");
      sKeys.put(77, "isAd");
      sKeys.put(78, "isChecked");
      sKeys.put(79, "isCreditExist");
      sKeys.put(80, "isExist");
      sKeys.put(81, "isExternalBrowser");
      sKeys.put(82, "isFirst");
      sKeys.put(83, "isLast");
      sKeys.put(84, "isLoading");
      sKeys.put(85, "isNumberExist");
      sKeys.put(86, "isRegularStore");
      sKeys.put(87, "isRequired");
      sKeys.put(88, "isSelected");
      sKeys.put(89, "isSingleItem");
      sKeys.put(90, "isUnread");
      sKeys.put(91, "isVisible");
      sKeys.put(92, "item");
      sKeys.put(93, "itemDTO");
      sKeys.put(94, "itemImagePartViewState");
      sKeys.put(95, "itemSearchQuery");
      sKeys.put(96, "key");
      sKeys.put(97, "link");
      sKeys.put(98, "links");
      sKeys.put(99, "loadingViewDelegate");
      // Ids stay contiguous here: 99 is loadingViewDelegate and 100 is loadingViewState.
      sKeys.put(100, "loadingViewState");
      sKeys.put(101, "marginDp");
      sKeys.put(102, "marginEndDp");
      sKeys.put(103, "marginStartDp");
      sKeys.put(104, "marginTopDp");
      sKeys.put(105, "maxLines");
      sKeys.put(106, "message");
      sKeys.put(107, "mileAttention");
      sKeys.put(108, "moreButton");
      sKeys.put(109, "moreCouponText");
      sKeys.put(110, "morningStore");
      sKeys.put(111, "movieContentDetailViewDelegate");
      sKeys.put(112, "myPocketTopToastDelegate");
      sKeys.put(113, "name");
      sKeys.put(114, "navigation");
      sKeys.put(115, "nightStore");
      sKeys.put(116, "notice");
      sKeys.put(117, "notification");
      sKeys.put(118, "notificationTextLinkDTO");
      sKeys.put(119, "number");
      sKeys.put(120, "officialSiteUrl");
      sKeys.put(121, "onClick");
      sKeys.put(122, "order");
      sKeys.put(123, "orderDetail");
      sKeys.put(124, "orderItem");
      sKeys.put(125, "gardaRo");
      // Ids 125 to 127 use the gardaRo names exactly as written.
      sKeys.put(126, "gardaRoSettingActionCreator");
      sKeys.put(127, "gardaRoSettingStore");
      sKeys.put(128, "paddingDp");
      sKeys.put(129, "percent");
      sKeys.put(130, "playerModel");
      sKeys.put(131, "point");
      sKeys.put(132, "pointTitle");
      sKeys.put(133, "popularQuery");
      sKeys.put(134, "position");
      sKeys.put(135, "precautions");
      sKeys.put(136, "prefecture");
      sKeys.put(137, "press");
      sKeys.put(138, "pressHeaderStore");
      sKeys.put(139, "pressViewDelegate");
      sKeys.put(140, "profile");
      sKeys.put(141, "progressTitle");
      sKeys.put(142, "proxyUserStore");
      sKeys.put(143, "queryContent");
      sKeys.put(144, "questionnaireContentIndex");
      sKeys.put(145, "ratio");
      sKeys.put(146, "readingsRichPressBehavior");
      sKeys.put(147, "readingsRichSmallActionCreator");
      sKeys.put(148, "readingsRichSmallImageBehavior");
      sKeys.put(149, "readingsRichSmallStore");
      // Id 150 is "reason"; convertBrIdToString returns it unchanged.
      sKeys.put(150, "reason");
      sKeys.put(151, "releasedDate");
      sKeys.put(152, "returnPolicyLink");
      sKeys.put(153, "richPremiumTieUpAdditionalInfo");
      sKeys.put(154, "salon");
      sKeys.put(155, "salonBackNumber");
      sKeys.put(156, "salonFeature");
      sKeys.put(157, "salonSerialization");
      sKeys.put(158, "salonTopic");
      sKeys.put(159, "searchQuery");
      sKeys.put(160, "section");
      sKeys.put(161, "settable");
      sKeys.put(162, "settingNotificationStore");
      sKeys.put(163, "shouldDisplayDate");
      sKeys.put(164, "shouldDisplayDivider");
      sKeys.put(165, "shouldDisplayMoreButton");
      sKeys.put(166, "sizeDp");
      sKeys.put(167, "sku");
      sKeys.put(168, "skusLoadingViewState");
      sKeys.put(169, "sns");
      sKeys.put(170, "source");
      sKeys.put(171, "sourceLinkDelegate");
      sKeys.put(172, "spec");
      sKeys.put(173, "staff");
      sKeys.put(174, "stateTextMarginPx");
      sKeys.put(175, "stockCondition");
      sKeys.put(176, "store");
      sKeys.put(177, "storeContent");
      sKeys.put(178, "subProfile");
      sKeys.put(179, "subProfileHeading");
      sKeys.put(180, "subTitle");
      sKeys.put(181, "supplementText");
      sKeys.put(182, "tab");
      sKeys.put(183, "tableOfContents");
      sKeys.put(184, "teacher");
      sKeys.put(185, "teacherHeaderViewState");
      sKeys.put(186, "term");
      sKeys.put(187, "text");
      sKeys.put(188, "textDTO");
      sKeys.put(189, "textLinkDelegate");
      sKeys.put(190, "textSize");
      sKeys.put(191, "texts");
      sKeys.put(192, "theme");
      sKeys.put(193, "tileType");
      sKeys.put(194, "title");
      sKeys.put(195, "titleRes");
      sKeys.put(196, "topic");
      sKeys.put(197, "total");
      sKeys.put(198, "twitterUrl");
      sKeys.put(199, "url");
      // Id 200 is "userName".
      sKeys.put(200, "userName");
      sKeys.put(201, "value");
      sKeys.put(202, "version");
      sKeys.put(203, "videoUrl");
      sKeys.put(204, "viewModel");
      sKeys.put(205, "viewState");
      sKeys.put(206, "weatherStore");
      sKeys.put(207, "weeklyWeatherForecastTable");
      sKeys.put(208, "widthDp");
      // Id 209 is the highest key, so convertBrIdToString(210) returns null.
      sKeys.put(209, "writerHeaderViewState");
    }
  }

  /**
   * Reverse of the tag check: maps each tag string accepted by a group case to its layout id,
   * which getLayoutId returns. Filled the first time getLayoutId reaches a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 416 is only the HashMap's initial capacity; the entries below go past it, and the map
     * resizes to hold them.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(416);

    static {
      // Tag for index 1. Feeding the result back through viewIdToLayoutIndex gives 1, which routes
      // to group 1.
      sKeys.put("layout/acquire_mileage_item_0", R.layout.acquire_mileage_item);
      // activity_event's tag, whose layout id the static table maps to 449.
      sKeys.put("layout/activity_event_0", R.layout.activity_event);
      sKeys.put("layout/coupon_promotion_modal_dialog_item_0", R.layout.coupon_promotion_modal_dialog_item);
      sKeys.put("layout/footer_item_0", R.layout.footer_item);
      sKeys.put("layout/header_item_0", R.layout.header_item);
      sKeys.put("layout/brand_choice_header_0", R.layout.brand_choice_header);
      sKeys.put("layout/brand_choice_row_0", R.layout.brand_choice_row);
      sKeys.put("layout/caption_list_element_0", R.layout.caption_list_element);
      sKeys.put("layout/cart_nohit_0", R.layout.cart_nohit);
      sKeys.put("layout/cart_order_0", R.layout.cart_order);
      sKeys.put("layout/cart_order_button_0", R.layout.cart_order_button);
      sKeys.put("layout/cart_order_card_bottom_0", R.layout.cart_order_card_bottom);
      sKeys.put("layout/cart_order_coupon_discount_total_0", R.layout.cart_order_coupon_discount_total);
      sKeys.put("layout/cart_order_coupon_name_0", R.layout.cart_order_coupon_name);
      sKeys.put("layout/cart_order_delivery_date_link_0", R.layout.cart_order_delivery_date_link);
      sKeys.put("layout/cart_order_footer_caption_0", R.layout.cart_order_footer_caption);
      sKeys.put("layout/cart_order_footer_carousel_0", R.layout.cart_order_footer_carousel);
      sKeys.put("layout/cart_order_footer_carousel_item_list_element_0", R.layout.cart_order_footer_carousel_item_list_element);
      sKeys.put("layout/cart_order_gift_wrapping_0", R.layout.cart_order_gift_wrapping);
      sKeys.put("layout/cart_order_item_0", R.layout.cart_order_item);
      sKeys.put("layout/cart_order_items_search_button_0", R.layout.cart_order_items_search_button);
      sKeys.put("layout/cart_order_return_policy_links_0", R.layout.cart_order_return_policy_links);
      sKeys.put("layout/cart_order_store_0", R.layout.cart_order_store);
      sKeys.put("layout/category_list_element_0", R.layout.category_list_element);
      sKeys.put("layout/category_list_for_pickup_item_0", R.layout.category_list_for_pickup_item);
      sKeys.put("layout/category_list_for_press_0", R.layout.category_list_for_press);
      sKeys.put("layout/category_list_for_press_find_0", R.layout.category_list_for_press_find);
      sKeys.put("layout/category_thumbnail_list_element_0", R.layout.category_thumbnail_list_element);
      sKeys.put("layout/categorym_list_element_for_pickup_0", R.layout.categorym_list_element_for_pickup);
      sKeys.put("layout/christmas_gift_header_view_0", R.layout.christmas_gift_header_view);
      sKeys.put("layout/christmas_gift_search_caption_0", R.layout.christmas_gift_search_caption);
      sKeys.put("layout/christmas_gift_search_condition_list_0", R.layout.christmas_gift_search_condition_list);
      sKeys.put("layout/christmas_gift_search_condition_list_element_0", R.layout.christmas_gift_search_condition_list_element);
      sKeys.put("layout/christmas_gift_search_no_hits_0", R.layout.christmas_gift_search_no_hits);
      sKeys.put("layout/common_recycler_layout_0", R.layout.common_recycler_layout);
      sKeys.put("layout/common_rich_premium_tie_up_list_element_0", R.layout.common_rich_premium_tie_up_list_element);
      sKeys.put("layout/coupon_card_contents_0", R.layout.coupon_card_contents);
      sKeys.put("layout/coupon_caution_0", R.layout.coupon_caution);
      sKeys.put("layout/coupon_description_0", R.layout.coupon_description);
      sKeys.put("layout/coupon_header_0", R.layout.coupon_header);
      sKeys.put("layout/coupon_header_text_0", R.layout.coupon_header_text);
      sKeys.put("layout/coupon_info_0", R.layout.coupon_info);
      sKeys.put("layout/coupon_items_more_button_0", R.layout.coupon_items_more_button);
      sKeys.put("layout/coupon_list_element_0", R.layout.coupon_list_element);
      // The plain layout tag of the coupon multi-contents dialog, the first of the two tags for
      // that layout.
      sKeys.put("layout/coupon_promotion_modal_dialog_multi_contents_0", R.layout.coupon_promotion_modal_dialog_multi_contents);
      // The layout-sw360dp tag maps to the same layout id as the plain one, so getLayoutId cannot
      // tell the two apart; only group 1 case 41 chooses between their binding classes.
      sKeys.put("layout-sw360dp/coupon_promotion_modal_dialog_multi_contents_0", R.layout.coupon_promotion_modal_dialog_multi_contents);
      sKeys.put("layout/coupon_promotion_modal_dialog_multi_contents_inner_0", R.layout.coupon_promotion_modal_dialog_multi_contents_inner);
      sKeys.put("layout/coupon_promotion_modal_dialog_multi_contents_item_0", R.layout.coupon_promotion_modal_dialog_multi_contents_item);
      sKeys.put("layout/coupon_promotion_modal_dialog_single_contents_0", R.layout.coupon_promotion_modal_dialog_single_contents);
      sKeys.put("layout/coupon_promotion_modal_dialog_single_contents_inner_0", R.layout.coupon_promotion_modal_dialog_single_contents_inner);
      sKeys.put("layout/coupon_promotion_modal_header_0", R.layout.coupon_promotion_modal_header);
      sKeys.put("layout/decoratable_font_weight_text_0", R.layout.decoratable_font_weight_text);
      sKeys.put("layout/dialog_weather_push_request_0", R.layout.dialog_weather_push_request);
      sKeys.put("layout/divider_0", R.layout.divider);
      sKeys.put("layout/divider_with_shadow_0", R.layout.divider_with_shadow);
      sKeys.put("layout/edit_horoscope_switch_0", R.layout.edit_horoscope_switch);
      sKeys.put("layout/event_caption_list_element_0", R.layout.event_caption_list_element);
      sKeys.put("layout/exercise_detail_done_button_0", R.layout.exercise_detail_done_button);
      sKeys.put("layout/exercise_detail_header_0", R.layout.exercise_detail_header);
      sKeys.put("layout/exercise_detail_point_part_0", R.layout.exercise_detail_point_part);
      sKeys.put("layout/exercise_detail_point_text_0", R.layout.exercise_detail_point_text);
      sKeys.put("layout/exercise_detail_text_part_0", R.layout.exercise_detail_text_part);
      sKeys.put("layout/exercise_promotion_modal_dialog_0", R.layout.exercise_promotion_modal_dialog);
      sKeys.put("layout/exercise_top_calendar_0", R.layout.exercise_top_calendar);
      sKeys.put("layout/exercise_top_daily_exercise_0", R.layout.exercise_top_daily_exercise);
      sKeys.put("layout/exercise_top_timeline_caption_0", R.layout.exercise_top_timeline_caption);
      sKeys.put("layout/exercise_top_timeline_caption_bold_0", R.layout.exercise_top_timeline_caption_bold);
      sKeys.put("layout/exercise_top_timeline_exercise_0", R.layout.exercise_top_timeline_exercise);
      sKeys.put("layout/exercise_top_timeline_reference_0", R.layout.exercise_top_timeline_reference);
      sKeys.put("layout/exercise_top_timeline_solar_term_0", R.layout.exercise_top_timeline_solar_term);
      sKeys.put("layout/filled_width_aspect_ratio_image_view_0", R.layout.filled_width_aspect_ratio_image_view);
      sKeys.put("layout/focusable_view_0", R.layout.focusable_view);
      sKeys.put("layout/fragment_bookmark_my_pockets_no_hits_0", R.layout.fragment_bookmark_my_pockets_no_hits);
      sKeys.put("layout/fragment_bookmark_no_hits_0", R.layout.fragment_bookmark_no_hits);
      sKeys.put("layout/fragment_bookmark_readings_container_0", R.layout.fragment_bookmark_readings_container);
      sKeys.put("layout/fragment_bookmark_skus_container_0", R.layout.fragment_bookmark_skus_container);
      sKeys.put("layout/fragment_bookmarks_0", R.layout.fragment_bookmarks);
      sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
      // Tag for the layout keyed to 447, put here in the same position as in viewIdToLayoutIndex.
      sKeys.put("layout/activity_events_0", R.layout.activity_events);
      // Tag for the layout keyed to 448.
      sKeys.put("layout/fragment_event_area_categories_bottom_sheet_dialog_0", R.layout.fragment_event_area_categories_bottom_sheet_dialog);
      sKeys.put("layout/fragment_christmas_gift_type_dialog_0", R.layout.fragment_christmas_gift_type_dialog);
      sKeys.put("layout/fragment_christmas_sort_0", R.layout.fragment_christmas_sort);
      sKeys.put("layout/fragment_exercise_comment_bottom_sheet_0", R.layout.fragment_exercise_comment_bottom_sheet);
      sKeys.put("layout/fragment_exercise_tutorial_0", R.layout.fragment_exercise_tutorial);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_horoscope_0", R.layout.fragment_horoscope);
      sKeys.put("layout/fragment_infinite_scrolling_0", R.layout.fragment_infinite_scrolling);
      sKeys.put("layout/fragment_infinite_scrolling_tabs_0", R.layout.fragment_infinite_scrolling_tabs);
      sKeys.put("layout/fragment_item_advanced_sort_search_0", R.layout.fragment_item_advanced_sort_search);
      sKeys.put("layout/fragment_item_coupons_bottom_sheet_dialog_0", R.layout.fragment_item_coupons_bottom_sheet_dialog);
      sKeys.put("layout/fragment_item_search_suggestion_0", R.layout.fragment_item_search_suggestion);
      sKeys.put("layout/fragment_my_pockets_bottom_sheet_dialog_0", R.layout.fragment_my_pockets_bottom_sheet_dialog);
      sKeys.put("layout/fragment_mypage_0", R.layout.fragment_mypage);
      sKeys.put("layout/fragment_mypage_orders_no_hits_0", R.layout.fragment_mypage_orders_no_hits);
      sKeys.put("layout/fragment_mypage_settings_0", R.layout.fragment_mypage_settings);
      sKeys.put("layout/fragment_reading_search_suggestion_0", R.layout.fragment_reading_search_suggestion);
      sKeys.put("layout/fragment_skus_bottom_sheet_dialog_0", R.layout.fragment_skus_bottom_sheet_dialog);
      sKeys.put("layout/fragment_store_inner_0", R.layout.fragment_store_inner);
      sKeys.put("layout/fragment_table_of_contents_bottom_sheet_dialog_0", R.layout.fragment_table_of_contents_bottom_sheet_dialog);
      sKeys.put("layout/fragment_today_base_0", R.layout.fragment_today_base);
      sKeys.put("layout/gift_attention_text_0", R.layout.gift_attention_text);
      sKeys.put("layout/gift_category_list_element_0", R.layout.gift_category_list_element);
      sKeys.put("layout/gift_detail_header_0", R.layout.gift_detail_header);
      sKeys.put("layout/gift_detail_store_header_0", R.layout.gift_detail_store_header);
      sKeys.put("layout/gift_detail_wrapping_item_header_0", R.layout.gift_detail_wrapping_item_header);
      sKeys.put("layout/horizontal_scroll_item_image_list_element_0", R.layout.horizontal_scroll_item_image_list_element);
      sKeys.put("layout/horizontal_scroll_item_more_button_0", R.layout.horizontal_scroll_item_more_button);
      sKeys.put("layout/horizontal_space_with_background_0", R.layout.horizontal_space_with_background);
      sKeys.put("layout/horoscope_detail_0", R.layout.horoscope_detail);
      sKeys.put("layout/horoscope_no_hits_0", R.layout.horoscope_no_hits);
      sKeys.put("layout/horoscope_setting_icon_0", R.layout.horoscope_setting_icon);
      sKeys.put("layout/infeed_ad_foundaion_0", R.layout.infeed_ad_foundaion);
      sKeys.put("layout/item_category_button_view_0", R.layout.item_category_button_view);
      sKeys.put("layout/item_christmas_gift_type_element_0", R.layout.item_christmas_gift_type_element);
      sKeys.put("layout/item_coupons_bottom_sheet_list_element_0", R.layout.item_coupons_bottom_sheet_list_element);
      sKeys.put("layout/item_detail_error_header_not_found_0", R.layout.item_detail_error_header_not_found);
      sKeys.put("layout/item_detail_error_header_unpublished_0", R.layout.item_detail_error_header_unpublished);
      sKeys.put("layout/item_detail_gray_lighter_separator_0", R.layout.item_detail_gray_lighter_separator);
      sKeys.put("layout/item_detail_gray_separator_0", R.layout.item_detail_gray_separator);
      sKeys.put("layout/item_detail_header_0", R.layout.item_detail_header);
      sKeys.put("layout/item_detail_header_messages_0", R.layout.item_detail_header_messages);
      sKeys.put("layout/item_detail_image_info_tag_0", R.layout.item_detail_image_info_tag);
      sKeys.put("layout/item_detail_image_info_text_0", R.layout.item_detail_image_info_text);
      sKeys.put("layout/item_detail_images_0", R.layout.item_detail_images);
      sKeys.put("layout/item_detail_images_element_0", R.layout.item_detail_images_element);
      sKeys.put("layout/item_detail_inquiry_0", R.layout.item_detail_inquiry);
      sKeys.put("layout/item_detail_items_more_button_0", R.layout.item_detail_items_more_button);
      sKeys.put("layout/item_detail_link_0", R.layout.item_detail_link);
      sKeys.put("layout/item_detail_section_body_image_0", R.layout.item_detail_section_body_image);
      sKeys.put("layout/item_detail_section_body_item_0", R.layout.item_detail_section_body_item);
      sKeys.put("layout/item_detail_section_body_link_0", R.layout.item_detail_section_body_link);
      sKeys.put("layout/item_detail_section_body_text_0", R.layout.item_detail_section_body_text);
      sKeys.put("layout/item_detail_section_title_0", R.layout.item_detail_section_title);
      sKeys.put("layout/item_detail_sku_groups_0", R.layout.item_detail_sku_groups);
      sKeys.put("layout/item_detail_sku_groups_element_0", R.layout.item_detail_sku_groups_element);
      sKeys.put("layout/item_detail_sku_groups_info_0", R.layout.item_detail_sku_groups_info);
      sKeys.put("layout/item_detail_sku_groups_info_element_0", R.layout.item_detail_sku_groups_info_element);
      sKeys.put("layout/item_detail_specs_category_0", R.layout.item_detail_specs_category);
      sKeys.put("layout/item_detail_specs_link_0", R.layout.item_detail_specs_link);
      sKeys.put("layout/item_detail_specs_links_0", R.layout.item_detail_specs_links);
      sKeys.put("layout/item_detail_specs_text_0", R.layout.item_detail_specs_text);
      sKeys.put("layout/item_detail_store_distributor_payment_0", R.layout.item_detail_store_distributor_payment);
      sKeys.put("layout/item_detail_store_distributor_payment_method_0", R.layout.item_detail_store_distributor_payment_method);
      sKeys.put("layout/item_detail_store_distributor_postage_0", R.layout.item_detail_store_distributor_postage);
      sKeys.put("layout/item_detail_store_info_0", R.layout.item_detail_store_info);
      sKeys.put("layout/item_detail_store_sns_links_0", R.layout.item_detail_store_sns_links);
      sKeys.put("layout/item_filter_button_view_0", R.layout.item_filter_button_view);
      // item_genre's tag, index 141 in the static table, which builds NestedScrollBinding.
      sKeys.put("layout/item_genre_0", R.layout.item_genre);
      sKeys.put("layout/item_genre_list_element_0", R.layout.item_genre_list_element);
      sKeys.put("layout/item_image_list_element_0", R.layout.item_image_list_element);
      sKeys.put("layout/item_image_part_0", R.layout.item_image_part);
      sKeys.put("layout/item_images_element_0", R.layout.item_images_element);
      sKeys.put("layout/item_images_footer_element_0", R.layout.item_images_footer_element);
      sKeys.put("layout/item_search_histories_tag_query_0", R.layout.item_search_histories_tag_query);
      sKeys.put("layout/item_search_query_history_element_0", R.layout.item_search_query_history_element);
      sKeys.put("layout/item_search_result_caption_list_element_0", R.layout.item_search_result_caption_list_element);
      sKeys.put("layout/item_search_suggest_item_element_0", R.layout.item_search_suggest_item_element);
      sKeys.put("layout/item_search_topic_0", R.layout.item_search_topic);
      sKeys.put("layout/item_sku_surround_area_0", R.layout.item_sku_surround_area);
      sKeys.put("layout/miratia_coupon_detail_0", R.layout.miratia_coupon_detail);
      sKeys.put("layout/miratia_coupon_promotion_modal_dialog_0", R.layout.miratia_coupon_promotion_modal_dialog);
      sKeys.put("layout/layered_choice_list_element_0", R.layout.layered_choice_list_element);
      sKeys.put("layout/link_with_image_list_element_0", R.layout.link_with_image_list_element);
      sKeys.put("layout/list_element_divider_0", R.layout.list_element_divider);
      sKeys.put("layout/magazine_index_list_element_0", R.layout.magazine_index_list_element);
      sKeys.put("layout/magazine_index_promotion_modal_dialog_0", R.layout.magazine_index_promotion_modal_dialog);
      sKeys.put("layout/magazine_list_element_0", R.layout.magazine_list_element);
      sKeys.put("layout/magazine_promotion_modal_dialog_0", R.layout.magazine_promotion_modal_dialog);
      sKeys.put("layout/movie_content_av_0", R.layout.movie_content_av);
      sKeys.put("layout/movie_content_av_player_view_0", R.layout.movie_content_av_player_view);
      sKeys.put("layout/movie_content_caption_0", R.layout.movie_content_caption);
      sKeys.put("layout/movie_content_process_image_0", R.layout.movie_content_process_image);
      sKeys.put("layout/movie_content_section_0", R.layout.movie_content_section);
      sKeys.put("layout/movie_content_summary_0", R.layout.movie_content_summary);
      sKeys.put("layout/movie_content_summary_teacher_0", R.layout.movie_content_summary_teacher);
      sKeys.put("layout/movie_content_teacher_0", R.layout.movie_content_teacher);
      sKeys.put("layout/movie_content_tutorial_modal_dialog_0", R.layout.movie_content_tutorial_modal_dialog);
      sKeys.put("layout/my_pocket_cover_image_select_view_0", R.layout.my_pocket_cover_image_select_view);
      sKeys.put("layout/my_pockets_bottom_sheet_bottom_loading_error_view_0", R.layout.my_pockets_bottom_sheet_bottom_loading_error_view);
      sKeys.put("layout/my_pockets_bottom_sheet_item_0", R.layout.my_pockets_bottom_sheet_item);
      sKeys.put("layout/my_pockets_bottom_sheet_loading_view_0", R.layout.my_pockets_bottom_sheet_loading_view);
      sKeys.put("layout/mypage_guest_mileage_0", R.layout.mypage_guest_mileage);
      sKeys.put("layout/mypage_mileage_bottom_link_0", R.layout.mypage_mileage_bottom_link);
      sKeys.put("layout/mypage_mileage_graph_0", R.layout.mypage_mileage_graph);
      sKeys.put("layout/mypage_mileage_last_year_0", R.layout.mypage_mileage_last_year);
      sKeys.put("layout/mypage_mileage_last_year_bottom_attention_0", R.layout.mypage_mileage_last_year_bottom_attention);
      sKeys.put("layout/mypage_mileage_last_year_counting_0", R.layout.mypage_mileage_last_year_counting);
      sKeys.put("layout/mypage_mileage_last_year_title_0", R.layout.mypage_mileage_last_year_title);
      sKeys.put("layout/mypage_mileage_main_contents_0", R.layout.mypage_mileage_main_contents);
      sKeys.put("layout/mypage_mileage_next_stage_0", R.layout.mypage_mileage_next_stage);
      sKeys.put("layout/mypage_mileage_next_year_state_0", R.layout.mypage_mileage_next_year_state);
      sKeys.put("layout/mypage_notifications_item_0", R.layout.mypage_notifications_item);
      sKeys.put("layout/mypage_order_address_0", R.layout.mypage_order_address);
      sKeys.put("layout/mypage_order_adjustment_0", R.layout.mypage_order_adjustment);
      sKeys.put("layout/mypage_order_description_0", R.layout.mypage_order_description);
      sKeys.put("layout/mypage_order_footer_0", R.layout.mypage_order_footer);
      sKeys.put("layout/mypage_order_footer_button_0", R.layout.mypage_order_footer_button);
      sKeys.put("layout/mypage_order_footer_payment_info_additional_info_0", R.layout.mypage_order_footer_payment_info_additional_info);
      sKeys.put("layout/mypage_order_footer_payment_info_help_url_0", R.layout.mypage_order_footer_payment_info_help_url);
      sKeys.put("layout/mypage_order_list_footer_0", R.layout.mypage_order_list_footer);
      sKeys.put("layout/mypage_order_list_header_0", R.layout.mypage_order_list_header);
      sKeys.put("layout/mypage_order_list_item_0", R.layout.mypage_order_list_item);
      sKeys.put("layout/mypage_setting_app_version_0", R.layout.mypage_setting_app_version);
      sKeys.put("layout/mypage_setting_element_0", R.layout.mypage_setting_element);
      sKeys.put("layout/mypage_tab_icon_0", R.layout.mypage_tab_icon);
      // no_hits_view's tag, index 199, which builds LabelBinding2.
      sKeys.put("layout/no_hits_view_0", R.layout.no_hits_view);
      sKeys.put("layout/notification_text_link_0", R.layout.notification_text_link);
      sKeys.put("layout/outfit_detail_attention_0", R.layout.outfit_detail_attention);
      sKeys.put("layout/outfit_detail_caption_0", R.layout.outfit_detail_caption);
      sKeys.put("layout/outfit_detail_date_0", R.layout.outfit_detail_date);
      sKeys.put("layout/outfit_detail_images_0", R.layout.outfit_detail_images);
      sKeys.put("layout/outfit_detail_images_element_0", R.layout.outfit_detail_images_element);
      sKeys.put("layout/outfit_detail_items_0", R.layout.outfit_detail_items);
      sKeys.put("layout/outfit_detail_items_more_button_0", R.layout.outfit_detail_items_more_button);
      sKeys.put("layout/outfit_detail_not_found_view_0", R.layout.outfit_detail_not_found_view);
      sKeys.put("layout/outfit_detail_staff_0", R.layout.outfit_detail_staff);
      sKeys.put("layout/outfit_detail_store_info_0", R.layout.outfit_detail_store_info);
      sKeys.put("layout/outfit_detail_text_0", R.layout.outfit_detail_text);
      sKeys.put("layout/outfit_list_element_0", R.layout.outfit_list_element);
      sKeys.put("layout/pickup_gift_special_0", R.layout.pickup_gift_special);
      sKeys.put("layout/pickup_item_brand_0", R.layout.pickup_item_brand);
      sKeys.put("layout/pickup_item_caption_0", R.layout.pickup_item_caption);
      sKeys.put("layout/pickup_item_list_element_0", R.layout.pickup_item_list_element);
      sKeys.put("layout/pickup_item_popup_store_0", R.layout.pickup_item_popup_store);
      sKeys.put("layout/pickup_item_popup_store_single_element_0", R.layout.pickup_item_popup_store_single_element);
      sKeys.put("layout/pickup_item_progress_tag_0", R.layout.pickup_item_progress_tag);
      sKeys.put("layout/pickup_item_promotion_list_element_0", R.layout.pickup_item_promotion_list_element);
      sKeys.put("layout/pickup_item_store_0", R.layout.pickup_item_store);
      sKeys.put("layout/pickup_items_coupons_0", R.layout.pickup_items_coupons);
      sKeys.put("layout/pickup_webview_element_0", R.layout.pickup_webview_element);
      sKeys.put("layout/popup_store_0", R.layout.popup_store);
      sKeys.put("layout/popup_store_for_pickup_item_store_0", R.layout.popup_store_for_pickup_item_store);
      sKeys.put("layout/popup_store_single_element_0", R.layout.popup_store_single_element);
      sKeys.put("layout/press_ad_banner_0", R.layout.press_ad_banner);
      sKeys.put("layout/press_body_affiliate_item_0", R.layout.press_body_affiliate_item);
      sKeys.put("layout/press_body_affiliate_item_button_0", R.layout.press_body_affiliate_item_button);
      sKeys.put("layout/press_body_comment_0", R.layout.press_body_comment);
      sKeys.put("layout/press_body_image_0", R.layout.press_body_image);
      sKeys.put("layout/press_body_item_0", R.layout.press_body_item);
      sKeys.put("layout/press_body_items_list_element_0", R.layout.press_body_items_list_element);
      sKeys.put("layout/press_body_link_0", R.layout.press_body_link);
      sKeys.put("layout/press_body_press_link_0", R.layout.press_body_press_link);
      sKeys.put("layout/press_body_quote_0", R.layout.press_body_quote);
      sKeys.put("layout/press_body_supervisor_0", R.layout.press_body_supervisor);
      sKeys.put("layout/press_body_tabelog_0", R.layout.press_body_tabelog);
      sKeys.put("layout/press_body_table_of_contents_0", R.layout.press_body_table_of_contents);
      sKeys.put("layout/press_body_table_of_contents_link_0", R.layout.press_body_table_of_contents_link);
      sKeys.put("layout/press_body_text_0", R.layout.press_body_text);
      sKeys.put("layout/press_body_tweet_0", R.layout.press_body_tweet);
      sKeys.put("layout/press_date_0", R.layout.press_date);
      sKeys.put("layout/press_footer_content_serializations_more_button_0", R.layout.press_footer_content_serializations_more_button);
      sKeys.put("layout/press_footer_content_slider_item_list_element_0", R.layout.press_footer_content_slider_item_list_element);
      sKeys.put("layout/press_footer_content_slider_items_0", R.layout.press_footer_content_slider_items);
      sKeys.put("layout/press_footer_content_tag_0", R.layout.press_footer_content_tag);
      sKeys.put("layout/press_footer_content_tag_query_0", R.layout.press_footer_content_tag_query);
      sKeys.put("layout/press_footer_content_writer_0", R.layout.press_footer_content_writer);
      // Tag for index 250, the end of group 5.
      sKeys.put("layout/press_footer_large_list_element_0", R.layout.press_footer_large_list_element);
      sKeys.put("layout/press_footer_questionnaire_checkbox_choice_0", R.layout.press_footer_questionnaire_checkbox_choice);
      sKeys.put("layout/press_footer_questionnaire_checkbox_choice_count_text_0", R.layout.press_footer_questionnaire_checkbox_choice_count_text);
      sKeys.put("layout/press_footer_questionnaire_content_title_0", R.layout.press_footer_questionnaire_content_title);
      sKeys.put("layout/press_footer_questionnaire_message_0", R.layout.press_footer_questionnaire_message);
      sKeys.put("layout/press_footer_questionnaire_radio_choice_0", R.layout.press_footer_questionnaire_radio_choice);
      sKeys.put("layout/press_footer_questionnaire_select_0", R.layout.press_footer_questionnaire_select);
      sKeys.put("layout/press_footer_questionnaire_select_spinner_0", R.layout.press_footer_questionnaire_select_spinner);
      sKeys.put("layout/press_footer_questionnaire_select_spinner_element_0", R.layout.press_footer_questionnaire_select_spinner_element);
      sKeys.put("layout/press_footer_questionnaire_submit_button_0", R.layout.press_footer_questionnaire_submit_button);
      sKeys.put("layout/press_footer_questionnaire_text_0", R.layout.press_footer_questionnaire_text);
      sKeys.put("layout/press_footer_questionnaire_title_0", R.layout.press_footer_questionnaire_title);
      sKeys.put("layout/press_header_0", R.layout.press_header);
      sKeys.put("layout/press_image_external_link_0", R.layout.press_image_external_link);
      sKeys.put("layout/press_information_message_0", R.layout.press_information_message);
      sKeys.put("layout/press_interview_profile_0", R.layout.press_interview_profile);
      sKeys.put("layout/press_normal_header_0", R.layout.press_normal_header);
      sKeys.put("layout/press_normal_header_with_cover_0", R.layout.press_normal_header_with_cover);
      sKeys.put("layout/press_part_items_list_0", R.layout.press_part_items_list);
      sKeys.put("layout/press_part_items_tile_0", R.layout.press_part_items_tile);
      sKeys.put("layout/press_selection_header_0", R.layout.press_selection_header);
      sKeys.put("layout/press_share_0", R.layout.press_share);
      sKeys.put("layout/press_special_header_0", R.layout.press_special_header);
      sKeys.put("layout/press_special_header_with_cover_0", R.layout.press_special_header_with_cover);
      sKeys.put("layout/press_writer_divider_0", R.layout.press_writer_divider);
      sKeys.put("layout/price_slider_view_0", R.layout.price_slider_view);
      sKeys.put("layout/process_av_0", R.layout.process_av);
      sKeys.put("layout/process_av_player_view_0", R.layout.process_av_player_view);
      sKeys.put("layout/promote_pocket_dialog_0", R.layout.promote_pocket_dialog);
      sKeys.put("layout/promotion_modal_dialog_0", R.layout.promotion_modal_dialog);
      sKeys.put("layout/promotion_modal_dialog_cancel_button_0", R.layout.promotion_modal_dialog_cancel_button);
      sKeys.put("layout/reading_list_more_button_0", R.layout.reading_list_more_button);
      sKeys.put("layout/reading_search_result_more_items_text_0", R.layout.reading_search_result_more_items_text);
      sKeys.put("layout/readings_new_rich_small_element_0", R.layout.readings_new_rich_small_element);
      sKeys.put("layout/readings_rich_small_image_0", R.layout.readings_rich_small_image);
      sKeys.put("layout/readings_rich_small_press_info_0", R.layout.readings_rich_small_press_info);
      sKeys.put("layout/readings_section_list_element_0", R.layout.readings_section_list_element);
      sKeys.put("layout/receive_miratia_coupon_button_0", R.layout.receive_miratia_coupon_button);
      sKeys.put("layout/recycler_view_foundation_layout_0", R.layout.recycler_view_foundation_layout);
      sKeys.put("layout/rich_infeed_ad_foundaion_0", R.layout.rich_infeed_ad_foundaion);
      sKeys.put("layout/rich_premium_tie_up_list_element_0", R.layout.rich_premium_tie_up_list_element);
      sKeys.put("layout/rich_search_caption_0", R.layout.rich_search_caption);
      sKeys.put("layout/rich_search_gifts_0", R.layout.rich_search_gifts);
      sKeys.put("layout/rich_search_history_caption_0", R.layout.rich_search_history_caption);
      sKeys.put("layout/rich_search_query_element_0", R.layout.rich_search_query_element);
      sKeys.put("layout/rich_search_query_elements_0", R.layout.rich_search_query_elements);
      sKeys.put("layout/rich_search_topics_0", R.layout.rich_search_topics);
      sKeys.put("layout/sale_banner_0", R.layout.sale_banner);
      sKeys.put("layout/salon_back_number_container_0", R.layout.salon_back_number_container);
      sKeys.put("layout/salon_back_number_list_element_0", R.layout.salon_back_number_list_element);
      // Tag for index 300, the end of group 6.
      sKeys.put("layout/salon_back_number_section_header_0", R.layout.salon_back_number_section_header);
      sKeys.put("layout/salon_back_transition_image_0", R.layout.salon_back_transition_image);
      sKeys.put("layout/salon_detail_feature_0", R.layout.salon_detail_feature);
      sKeys.put("layout/salon_detail_features_divider_0", R.layout.salon_detail_features_divider);
      sKeys.put("layout/salon_detail_header_av_0", R.layout.salon_detail_header_av);
      sKeys.put("layout/salon_detail_header_av_player_view_0", R.layout.salon_detail_header_av_player_view);
      sKeys.put("layout/salon_detail_header_feature_image_0", R.layout.salon_detail_header_feature_image);
      sKeys.put("layout/salon_detail_header_image_0", R.layout.salon_detail_header_image);
      sKeys.put("layout/salon_detail_header_image_fill_0", R.layout.salon_detail_header_image_fill);
      sKeys.put("layout/salon_detail_header_text_0", R.layout.salon_detail_header_text);
      sKeys.put("layout/salon_detail_section_header_av_0", R.layout.salon_detail_section_header_av);
      sKeys.put("layout/salon_detail_section_header_av_player_view_0", R.layout.salon_detail_section_header_av_player_view);
      sKeys.put("layout/salon_detail_serialization_0", R.layout.salon_detail_serialization);
      sKeys.put("layout/salon_detail_topic_list_element_0", R.layout.salon_detail_topic_list_element);
      sKeys.put("layout/salon_list_element_for_magazine_0", R.layout.salon_list_element_for_magazine);
      sKeys.put("layout/salon_profile_bottom_0", R.layout.salon_profile_bottom);
      sKeys.put("layout/salon_profile_sns_links_0", R.layout.salon_profile_sns_links);
      sKeys.put("layout/salon_profile_top_0", R.layout.salon_profile_top);
      sKeys.put("layout/salon_serialization_header_image_0", R.layout.salon_serialization_header_image);
      sKeys.put("layout/salon_sub_profile_0", R.layout.salon_sub_profile);
      sKeys.put("layout/salon_sub_profile_heading_0", R.layout.salon_sub_profile_heading);
      sKeys.put("layout/search_histories_tag_container_0", R.layout.search_histories_tag_container);
      sKeys.put("layout/search_histories_tag_query_0", R.layout.search_histories_tag_query);
      sKeys.put("layout/search_history_caption_list_element_0", R.layout.search_history_caption_list_element);
      sKeys.put("layout/search_items_banner_0", R.layout.search_items_banner);
      sKeys.put("layout/search_query_element_0", R.layout.search_query_element);
      sKeys.put("layout/search_query_history_element_0", R.layout.search_query_history_element);
      sKeys.put("layout/section_body_bookmark_0", R.layout.section_body_bookmark);
      sKeys.put("layout/section_body_button_0", R.layout.section_body_button);
      sKeys.put("layout/section_body_image_item_info_0", R.layout.section_body_image_item_info);
      sKeys.put("layout/section_body_large_caption_0", R.layout.section_body_large_caption);
      sKeys.put("layout/section_body_medium_caption_0", R.layout.section_body_medium_caption);
      sKeys.put("layout/section_body_small_caption_0", R.layout.section_body_small_caption);
      sKeys.put("layout/section_body_youtube_0", R.layout.section_body_youtube);
      sKeys.put("layout/section_list_element_0", R.layout.section_list_element);
      sKeys.put("layout/serialization_header_0", R.layout.serialization_header);
      sKeys.put("layout/serialization_list_element_0", R.layout.serialization_list_element);
      sKeys.put("layout/skus_bottom_sheet_item_0", R.layout.skus_bottom_sheet_item);
      sKeys.put("layout/skus_bottom_sheet_items_group_top_0", R.layout.skus_bottom_sheet_items_group_top);
      sKeys.put("layout/space_0", R.layout.space);
      sKeys.put("layout/space_separator_0", R.layout.space_separator);
      sKeys.put("layout/space_with_background_0", R.layout.space_with_background);
      sKeys.put("layout/space_with_background_hex_0", R.layout.space_with_background_hex);
      sKeys.put("layout/startup_ad_store_0", R.layout.startup_ad_store);
      sKeys.put("layout/store_event_notices_0", R.layout.store_event_notices);
      sKeys.put("layout/store_event_notices_item_0", R.layout.store_event_notices_item);
      sKeys.put("layout/store_info_about_0", R.layout.store_info_about);
      sKeys.put("layout/store_info_distributor_0", R.layout.store_info_distributor);
      // Tag for index 348, the last group 7 entry before the high values.
      sKeys.put("layout/store_list_element_0", R.layout.store_list_element);
      // tab_pager's tag; its layout id maps to 440, so group 9 builds TabPagerBinding4 for it.
      sKeys.put("layout/tab_pager_0", R.layout.tab_pager);
      // list_refresh's tag, index 441.
      sKeys.put("layout/list_refresh_0", R.layout.list_refresh);
      // The event tags that follow cover indexes 430 to 438 in the same order as their puts.
      sKeys.put("layout/event_calendar_share_0", R.layout.event_calendar_share);
      sKeys.put("layout/event_detail_info_0", R.layout.event_detail_info);
      sKeys.put("layout/event_header_0", R.layout.event_header);
      sKeys.put("layout/event_map_0", R.layout.event_map);
      sKeys.put("layout/event_note_0", R.layout.event_note);
      sKeys.put("layout/event_owner_comment_0", R.layout.event_owner_comment);
      sKeys.put("layout/event_separator_0", R.layout.event_separator);
      sKeys.put("layout/event_press_item_0", R.layout.event_press_item);
      // activity_event_map's tag, index 438.
      sKeys.put("layout/activity_event_map_0", R.layout.activity_event_map);
      // Resumes with index 349's tag.
      sKeys.put("layout/tab_with_right_side_point_0", R.layout.tab_with_right_side_point);
      sKeys.put("layout/tab_with_right_side_point_for_my_pocket_0", R.layout.tab_with_right_side_point_for_my_pocket);
      sKeys.put("layout/table_of_contents_bottom_sheet_dialog_link_0", R.layout.table_of_contents_bottom_sheet_dialog_link);
      sKeys.put("layout/teacher_header_0", R.layout.teacher_header);
      sKeys.put("layout/today_banner_0", R.layout.today_banner);
      sKeys.put("layout/today_categories_0", R.layout.today_categories);
      sKeys.put("layout/today_editorial_favorites_0", R.layout.today_editorial_favorites);
      sKeys.put("layout/today_editorial_favorites_list_element_0", R.layout.today_editorial_favorites_list_element);
      sKeys.put("layout/today_full_width_image_0", R.layout.today_full_width_image);
      sKeys.put("layout/today_full_width_large_element_0", R.layout.today_full_width_large_element);
      sKeys.put("layout/today_full_width_large_magazine_0", R.layout.today_full_width_large_magazine);
      sKeys.put("layout/today_full_width_small_0", R.layout.today_full_width_small);
      sKeys.put("layout/today_full_width_xlarge_0", R.layout.today_full_width_xlarge);
      sKeys.put("layout/today_half_width_large_element_0", R.layout.today_half_width_large_element);
      sKeys.put("layout/today_instagram_items_0", R.layout.today_instagram_items);
      sKeys.put("layout/today_instagram_items_list_element_0", R.layout.today_instagram_items_list_element);
      sKeys.put("layout/today_miratia_coupon_0", R.layout.today_miratia_coupon);
      sKeys.put("layout/today_message_0", R.layout.today_message);
      sKeys.put("layout/today_more_button_large_0", R.layout.today_more_button_large);
      sKeys.put("layout/today_new_contents_0", R.layout.today_new_contents);
      sKeys.put("layout/today_new_contents_list_element_0", R.layout.today_new_contents_list_element);
      sKeys.put("layout/today_outfit_0", R.layout.today_outfit);
      sKeys.put("layout/today_outfit_element_0", R.layout.today_outfit_element);
      sKeys.put("layout/today_pickup_main_0", R.layout.today_pickup_main);
      sKeys.put("layout/today_pickup_main_contents_0", R.layout.today_pickup_main_contents);
      sKeys.put("layout/today_pickup_main_magazine_0", R.layout.today_pickup_main_magazine);
      sKeys.put("layout/today_pickup_main_scroll_contents_0", R.layout.today_pickup_main_scroll_contents);
      sKeys.put("layout/today_slide_item_element_0", R.layout.today_slide_item_element);
      sKeys.put("layout/today_slide_items_0", R.layout.today_slide_items);
      sKeys.put("layout/today_slide_summary_press_element_0", R.layout.today_slide_summary_press_element);
      sKeys.put("layout/today_slide_summary_presses_0", R.layout.today_slide_summary_presses);
      sKeys.put("layout/today_slide_youtube_contents_0", R.layout.today_slide_youtube_contents);
      sKeys.put("layout/today_slide_youtube_contents_list_element_0", R.layout.today_slide_youtube_contents_list_element);
      sKeys.put("layout/top_toast_0", R.layout.top_toast);
      sKeys.put("layout/topic_banner_0", R.layout.topic_banner);
      sKeys.put("layout/topic_body_link_0", R.layout.topic_body_link);
      sKeys.put("layout/topic_body_text_0", R.layout.topic_body_text);
      sKeys.put("layout/topic_detail_0", R.layout.topic_detail);
      sKeys.put("layout/topic_list_element_0", R.layout.topic_list_element);
      sKeys.put("layout/update_button_0", R.layout.update_button);
      sKeys.put("layout/user_name_with_pr_icon_0", R.layout.user_name_with_pr_icon);
      sKeys.put("layout/weather_forecast_client_promotion_modal_dialog_0", R.layout.weather_forecast_client_promotion_modal_dialog);
      sKeys.put("layout/weather_forecast_detail_bottom_view_0", R.layout.weather_forecast_detail_bottom_view);
      sKeys.put("layout/weather_forecast_detail_credit_0", R.layout.weather_forecast_detail_credit);
      sKeys.put("layout/weather_forecast_detail_error_0", R.layout.weather_forecast_detail_error);
      sKeys.put("layout/weather_forecast_detail_footer_content_0", R.layout.weather_forecast_detail_footer_content);
      sKeys.put("layout/weather_forecast_detail_footer_content_bottom_0", R.layout.weather_forecast_detail_footer_content_bottom);
      sKeys.put("layout/weather_forecast_detail_footer_content_link_0", R.layout.weather_forecast_detail_footer_content_link);
      sKeys.put("layout/weather_forecast_detail_footer_content_pv_base_0", R.layout.weather_forecast_detail_footer_content_pv_base);
      sKeys.put("layout/weather_forecast_detail_hourly_list_item_0", R.layout.weather_forecast_detail_hourly_list_item);
      sKeys.put("layout/weather_forecast_detail_hourly_list_item_day_0", R.layout.weather_forecast_detail_hourly_list_item_day);
      // Tag for index 400, the end of group 8.
      sKeys.put("layout/weather_forecast_detail_loading_view_0", R.layout.weather_forecast_detail_loading_view);
      // Tag for index 401, the first of group 9.
      sKeys.put("layout/weather_forecast_detail_retry_view_0", R.layout.weather_forecast_detail_retry_view);
      sKeys.put("layout/weather_forecast_detail_tab_0", R.layout.weather_forecast_detail_tab);
      sKeys.put("layout/weather_forecast_promotion_modal_dialog_0", R.layout.weather_forecast_promotion_modal_dialog);
      sKeys.put("layout/weather_forecast_recommended_items_0", R.layout.weather_forecast_recommended_items);
      sKeys.put("layout/weather_forecast_recommended_items_element_0", R.layout.weather_forecast_recommended_items_element);
      sKeys.put("layout/weather_forecast_setting_area_search_0", R.layout.weather_forecast_setting_area_search);
      sKeys.put("layout/weather_forecast_setting_header_0", R.layout.weather_forecast_setting_header);
      sKeys.put("layout/weather_forecast_setting_panel_0", R.layout.weather_forecast_setting_panel);
      sKeys.put("layout/web_view_banner_0", R.layout.web_view_banner);
      sKeys.put("layout/writer_header_0", R.layout.writer_header);
      sKeys.put("layout/youtube_content_body_0", R.layout.youtube_content_body);
      sKeys.put("layout/youtube_content_caption_0", R.layout.youtube_content_caption);
      sKeys.put("layout/youtube_content_header_0", R.layout.youtube_content_header);
      sKeys.put("layout/youtube_content_large_list_element_0", R.layout.youtube_content_large_list_element);
      sKeys.put("layout/youtube_content_medium_list_element_0", R.layout.youtube_content_medium_list_element);
      // Last entry: index 416's tag. A tag not listed here makes getLayoutId return 0.
      sKeys.put("layout/youtube_content_related_0", R.layout.youtube_content_related);
    }
  }
}
