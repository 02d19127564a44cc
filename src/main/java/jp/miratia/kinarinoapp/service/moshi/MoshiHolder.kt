/*
 * Builds one shared Moshi instance that has every custom adapter and factory of the app
 * registered, created on first use. Moshi asks the registered factories in the order they were
 * added, so an earlier entry wins when two could handle the same type. KotlinJsonAdapterFactory is
 * appended last as the reflection fallback for any type no custom entry claims. The per-type
 * adapters resolve their subtypes through the Moshi instance they receive from this same registry.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.miratia.dto.core.moshi.ForceToStringJsonAdapter
import jp.miratia.dto.today.TodayDTO
import jp.miratia.repository.core.moshi.CalendarAdapter

object MoshiHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers still get a single Moshi
     * built once. Later reads reuse it.
     */
    private val moshiLazy =
        lazy {
            // The order of these calls matters: a factory placed before another that accepts the
            // same type shadows it. New adapters must go before addLast so that the reflection
            // fallback does not claim their types first.
            Moshi
                .Builder()
                .add(BookmarkReadingsAdapter.factory)
                .add(CalendarAdapter.factory)
                .add(CartFooterContentAdapter.factory)
                .add(ContentsRecentContentJsonAdapter.factory)
                .add(CouponFooterContentJsonAdapter.factory)
                .add(DecoratableTextNormalJsonAdapter.factory)
                .add(RichTextJsonAdapter.factory)
                .add(ForceToStringJsonAdapter())
                .add(ItemSearchSuggestItemJsonAdapter.factory)
                .add(LocalPushAdapter.factory)
                .add(MagazineAdapter.factory)
                .add(CommonBodyPartsAdapter.factory)
                .add(MallBodyPartsAdapter.factory)
                .add(MallHighLightTextAdapter.factory)
                .add(MallImageInfoAdapter.factory)
                .add(MallLayoutTypeAdapter.getFactory())
                .add(MallItemStateSectionContentAdapter.getFactory())
                .add(MallItemDetailSectionContentAdapter.getFactory())
                .add(MallPageMenuAdapter.getFactory())
                .add(MovieContentFooterContentAdapter.factory)
                .add(MovieContentListItemTypeAdapter.factory)
                .add(AttachmentAdapter.factory)
                .add(NotificationContentAdapter.factory)
                .add(NotificationTextLinkStyleAdapter.factory)
                .add(MallTopSortableContentAdapter.factory)
                .add(PressAdapter.factory)
                .add(MallItemContentAdapter.factory)
                .add(AdQuestionnaireContentAdapter.factory)
                .add(FooterContentAdapter.factory)
                .add(PressElementAdapter.factory)
                .add(PressListItemAdapter.factory)
                .add(AffiliateContentAdapter.factory)
                .add(PressPartAdapter.factory)
                .add(PressSearchSectionAdapter.factory)
                .add(PressSearchContentAdapter.factory)
                .add(PromotionModalAdapter.factory)
                .add(PushNotificationSettingAdapter.factory)
                .add(ReadingAdapter.factory)
                .add(ReadingPageMenuTypeAdapter.factory)
                .add(ReadingsRichContentAdapter.factory)
                .add(RowTypeAdapter.factory)
                .add(SalonObjectAdapter.factory)
                .add(SerializationContentAdapter.factory)
                .add(TopicBodyPartsAdapter.factory)
                .add(TopicFooterContentAdapter.factory)
                .add(WeatherFooterContentJsonAdapter.factory)
                .add(WeatherLinkObjectJsonAdapter.factory)
                .add(WeatherForecastItemJsonAdapter.factory)
                .add(ExerciseTopTimeLineJsonAdapter.factory)
                .add(ExerciseDetailPartJsonAdapter.factory)
                .add(EventBodyPartAdapter.factory)
                .add(TodayContentAdapter.factory)
                .add(PressElementsAdapter.factory)
                .add(TopContentsContentAdapter.factory)
                .add(OutfitSectionAdapter.factory)
                .add(TodayPickupItemAdapter.factory)
                .add(LastYearStageJsonAdapter.factory)
                .add(SearchSectionAdapter.getFactory())
                .add(EnumNameAdapter.create(TodayDTO.Object.FrameType::class.java))
                .add(TodayMainCarouselElementAdapter.factory)
                .addLast(KotlinJsonAdapterFactory())
                .build()
        }

    /**
     * Every access returns the same built instance. The first access pays the cost of the builder
     * chain above.
     */
    val moshi: Moshi get() = moshiLazy.value
}
