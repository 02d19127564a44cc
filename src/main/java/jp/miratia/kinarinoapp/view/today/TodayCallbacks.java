/*
 * Gathers every callback the today screen needs into one interface. It combines listeners from the
 * promotion modal dialogs, the weather push-permission dialog, the reading list, YouTube
 * bookmarks, coupons and RenveLia. It also declares click handlers for the screen's own elements.
 * Most of these handlers receive a CatalystTrackActionDTO alongside the clicked data, so a single
 * implementer handles both the navigation and that action object.
 */
package jp.miratia.kinarinoapp.view.today;

import reading.ReadingListViewDelegate;

import app.navigation2.NavigationEvent;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.core.outfit.OutfitDTO;
import jp.miratia.dto.item.GenreDTO;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.dto.press.PressDTO;
import jp.miratia.dto.today.TodayDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;
import jp.miratia.kinarinoapp.view.coupon.promotionmodal.CouponPromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;
import jp.miratia.kinarinoapp.view.magazine.promotionmodal.MagazineIndexPromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.magazine.promotionmodal.MagazinePromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener;
import jp.miratia.kinarinoapp.view.util.promotionmodal.ExercisePromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.util.promotionmodal.LimitedBannerPromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PopupStorePromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.util.promotionmodal.TopicPromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal.WeatherForecastPromotionModalDialogFragment;
import jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal.WeatherPushSettingModalDialogFragment;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public interface TodayCallbacks extends WeatherForecastPromotionModalDialogFragment.WeatherForecastActionListener,
        MagazinePromotionModalDialogFragment.Listener,
        CouponPromotionModalDialogFragment.CouponPromotionModalListener,
        LimitedBannerPromotionModalDialogFragment.Listener,
        TopicPromotionModalDialogFragment.TopicSelectionListener,
        RenveLiaListener,
        PopupStorePromotionModalDialogFragment.StoreSelectionListener,
        ReadingListViewDelegate,
        YoutubeContentBookmarkListener,
        ExercisePromotionModalDialogFragment.Listener,
        MagazineIndexPromotionModalDialogFragment.Listener,
        CouponClickListener,
        WeatherPushSettingModalDialogFragment.PushPermissionListener {
    /**
     * Takes no CatalystTrackActionDTO, and neither does onOutfitClick, unlike the other click
     * handlers declared here.
     */
    void onGenreClick(GenreDTO genre);

    void onCatalystClick(CatalystTrackActionDTO catalystTrackAction);

    /**
     * Also passes the element's BookmarkViewState. onMagazineClick takes the same pair of extra
     * arguments.
     */
    void onPressClick(PressDTO press, BookmarkViewState viewState, CatalystTrackActionDTO catalystTrackAction);

    void onItemClick(MallItemDTO mallItem, CatalystTrackActionDTO catalystTrackAction);

    /**
     * Title and link arrive as plain strings, and the interface places no constraint on their
     * content or nullability.
     */
    void onTitleClick(String title, CatalystTrackActionDTO catalystTrackAction);

    void onLinkClick(String link, CatalystTrackActionDTO catalystTrackAction);

    void onWeatherClick(WeatherForecastDTO region, CatalystTrackActionDTO catalystTrackAction);

    void onOutfitClick(OutfitDTO outfit);

    /**
     * The exercises type is nested under TodayDTO's main carousel element.
     */
    void onExercisesClick(TodayDTO.Object.MainCarouselElement.ExercisesDTO exercises, CatalystTrackActionDTO catalystTrackAction);

    void onMagazineClick(MagazineListItemDTO todayMagazine, BookmarkViewState viewState, CatalystTrackActionDTO catalystTrackAction);

    /**
     * A banner hands over a ready NavigationEvent instead of a DTO describing the target.
     */
    void onBannerClick(NavigationEvent navigationEvent, CatalystTrackActionDTO catalystTrackAction);
}
