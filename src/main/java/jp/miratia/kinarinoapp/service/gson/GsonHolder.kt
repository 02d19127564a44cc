/*
 * Holds the app's one configured Gson. Reflective decoding maps snake_case JSON keys to camelCase
 * properties, and each listed DTO type is routed to its own JsonDeserializer. Deserializers such
 * as EventBodyPartJsonDeserializer and MagazineJsonDeserializer read a discriminator like "type"
 * and then ask the context for a concrete subtype, which is decoded with this same configuration.
 * Callers share the instance through GsonHolder.gson, which is built on first read and reused
 * afterwards.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ReadingPageMenuDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.PromotionModalDTO
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.bookmark.BookmarkReadingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.bookmark.MallSkuBookmarkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.cart.CartDTO
import jp.miratia.kinarinoapp.service.webapi.dto.coupon.CouponDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemStateDTO
import jp.miratia.kinarinoapp.service.webapi.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineDTO
import jp.miratia.kinarinoapp.service.webapi.dto.malltop.MallTopDTO
import jp.miratia.kinarinoapp.service.webapi.dto.notification.NotificationDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressSearchResultDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsRichDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO

/**
 * Being a Kotlin object, there is one holder per process and no setup call to make. Code that must
 * decode these DTOs should read gson from here, because a Gson built elsewhere would not apply any
 * of the deserializers registered below.
 */
object GsonHolder {

    /**
     * by lazy uses Kotlin's default synchronized mode, so concurrent first readers still get a
     * single instance. If building ever threw, the next access would run the initializer again. A
     * created Gson holds no per-call state and can be shared across threads.
     */
    val gson: Gson by lazy {
        // LOWER_CASE_WITH_UNDERSCORES affects only reflective decoding: for example, a property
        // subTitle is matched to the key "sub_title". The hand-written deserializers in this
        // package name wire keys directly, so the policy does not change them. Each
        // registerTypeAdapter binds one exact declared type, not its subclasses. That is why a
        // deserializer can call context.deserialize for a subtype such as MagazineDTO.Magazine
        // without re-entering itself. A new polymorphic DTO needs its own line here, and a subtype
        // that also needs custom decoding needs its own registration.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            // press
            .registerTypeAdapter(PressDetailDTO.FooterContent::class.java, PressFooterContentJsonDeserializer())
            .registerTypeAdapter(PressDetailDTO.Press.Part::class.java, PressPartJsonDeserializer())
            // bookmarks
            .registerTypeAdapter(BookmarkReadingsDTO::class.java, BookmarkReadingsJsonDeserializer())
            .registerTypeAdapter(ReadingsDTO.ReadingDTO::class.java, ReadingJsonDeserializer())
            .registerTypeAdapter(ReadingPageMenuDTO.Type::class.java, ReadingPageMenuTypeDeserializer())
            // readings rich
            .registerTypeAdapter(ReadingsRichDTO.Object.RowType::class.java, ReadingsRichObjectRowTypeJsonDeserializer())
            .registerTypeAdapter(ReadingsRichDTO.Object.Content::class.java, ReadingsRichObjectContentJsonDeserializer())
            .registerTypeAdapter(MallSkuBookmarkDTO::class.java, MallSkuBookmarkJsonDeserializer())
            .registerTypeAdapter(EventDetailDTO.BodyPart::class.java, EventBodyPartJsonDeserializer())
            .registerTypeAdapter(PressDetailDTO.FooterContent.PressElement::class.java, PressFooterContentPressElementJsonDeserializer())
            .registerTypeAdapter(SettingsDTO.MallPageMenu::class.java, MallPageMenuJsonDeserializer())
            .registerTypeAdapter(MallTopDTO.SortableContent::class.java, PickupContentJsonDeserializer())
            .registerTypeAdapter(SettingsDTO.SearchSection::class.java, MallSearchSectionJsonDeserializer())
            .registerTypeAdapter(MovieContentDetailDTO.FooterContent::class.java, MovieContentFooterContentJsonDeserializer())
            // 商品検索サジェスト
            .registerTypeAdapter(ItemSearchSuggestItemDTO::class.java, ItemSearchSuggestTransitionInfoJsonDeserializer())
            .registerTypeAdapter(PressDetailMallItemsDTO.ContentDTO::class.java, PressDetailMallItemsContentJsonDeserializer())
            .registerTypeAdapter(MovieContentDetailDTO.Process.Attachment::class.java, AttachmentJsonDeserializer())
            // Press list
            .registerTypeAdapter(PressDetailDTO.Press::class.java, PressDetailJsonDeserializer())
            .registerTypeAdapter(PressListItemDTO::class.java, PressListItemJsonDeserializer())
            // item detail
            .registerTypeAdapter(MallItemDetailDTO.SectionContent::class.java, MallItemSectionContentJsonDeserializer())
            .registerTypeAdapter(MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText::class.java, MallItemHeaderMessagesHighLightTextJsonDeserializer())
            .registerTypeAdapter(MallItemDetailDTO.SectionContent.Body.BodyParts::class.java, MallItemBodyPartsJsonDeserializer())
            .registerTypeAdapter(MallItemDetailDTO.SectionContent.Images.Image.Info::class.java, MallItemImageInfoJsonDeserializer())
            .registerTypeAdapter(MallItemStateDTO.SectionContent::class.java, MallItemStateSectionContentJsonDeserializer())
            // salon
            .registerTypeAdapter(SalonDTO.SalonObject::class.java, SalonObjectJsonDeserializer())
            // notifications
            .registerTypeAdapter(NotificationDTO::class.java, MypageNotificationJsonDeserializer())
            // coupon
            .registerTypeAdapter(CouponDetailDTO.FooterContent::class.java, CouponDetailFooterContentJsonDeserializer())
            // press search
            .registerTypeAdapter(PressSearchResultDTO.Section::class.java, PressSearchResultSectionJsonDeserializer())
            // ad questionnaires
            .registerTypeAdapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content::class.java, PressFooterContentAdQuestionnairesContentJsonDeserializer())
            // movie content
            .registerTypeAdapter(MovieContentListItemDTO.Type::class.java, MovieContentListItemDTOTypeJsonDeserializer())
            // promotion modal
            .registerTypeAdapter(PromotionModalDTO::class.java, PromotionModalJsonDeserializer())
            .registerTypeAdapter(DecoratableTextDTO.Normal::class.java, DecoratableTextNormalJsonDeserializer())
            .registerTypeAdapter(DecoratableTextDTO.Rich::class.java, DecoratableTextRichJsonDeserializer())
            // topic
            .registerTypeAdapter(TopicDetailDTO.FooterContent::class.java, TopicDetailFooterContentJsonDeserializer())
            // weather forecast
            .registerTypeAdapter(WeatherForecastDetailDTO.FooterContents.FooterContent::class.java, WeatherForecastDetailFooterContentJsonDeserializer())
            .registerTypeAdapter(WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject::class.java, WeatherForecastDetailFooterContentLinkJsonDeserializer())
            // Notification text link style
            .registerTypeAdapter(NotificationTextLinkDTO.StyleDTO::class.java, NotificationTextLinkStyleJsonDeserializer())
            // Cart
            .registerTypeAdapter(CartDTO.OrderSectionDTO.FooterContent::class.java, CartOrderSectionFooterContentJsonDeserializer())
            // press affiliate
            .registerTypeAdapter(PressDetailDTO.Press.Part.Affiliate::class.java, PressPartAffiliateJsonDeserializer())
            .registerTypeAdapter(PressDetailDTO.Press.Part.Affiliate.Content::class.java, PressPartAffiliateContentJsonDeserializer())
            // Magazine
            .registerTypeAdapter(MagazineDTO::class.java, MagazineJsonDeserializer())
            .create()
    }
}
