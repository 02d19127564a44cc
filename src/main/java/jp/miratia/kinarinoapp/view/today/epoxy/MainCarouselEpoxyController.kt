/*
 * Turns a nullable main-carousel payload into one Epoxy model per carousel element, in list order.
 * buildModels reads the callbacks through the weak reference and picks a layout for each element
 * subtype. Each model gets a lambda that inflates and fills a view binding from a LayoutInflater,
 * mostly through the private create*Binding helpers. Elements that take an action also get a
 * lambda forwarding to the TodayCallbacks delegate, and some get bottom text with colour
 * resources. After binding, each card's outer margins are set from its index in the full list.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import activityresult.IntentSink
import android.view.LayoutInflater
import app.binding.visibility.setAspectRatioWidth
import app.binding.visibility.setVisibleOrGone
import app.common2.bindWeatherForecast
import app.common2.loadImage
import app.common2.WeakReferenceUtil
import app.common2.setCompoundDrawableBounds
import app.common2.setHiraginoWeight
import app.common2.setTextCharactersWithPadding
import app.common2.setTextColorByName
import app.databinding.ContentPanelBinding
import app.databinding.FrameTitleBinding2
import app.databinding.IncludedHeaderBinding
import app.databinding.PointInfoItemBinding
import app.databinding.StoreItemBinding3
import app.databinding.TwoTextRowBinding
import app.navigation2.NavigationEvent
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.horoscope.HoroscopeDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundTintByName
import jp.miratia.kinarinoapp.extension.setEndMarginDensity
import jp.miratia.kinarinoapp.extension.setStartMarginDensity
import jp.miratia.kinarinoapp.extension.setTopMarginDensity
import jp.miratia.kinarinoapp.view.today.TodayCallbacks

/**
 * Typed Epoxy controller whose data is the carousel section of the Today payload. The callbacks
 * and the horoscope-setting launcher are both held only as WeakReference.
 */
class MainCarouselEpoxyController(
    wDelegate: WeakReference<TodayCallbacks>,
    private val wHoroscopeSettingLauncher: WeakReference<IntentSink>,
) :
    FilteringDuplicatesTypedEpoxyController<TodayDTO.Object.Content.MainCarousel?>() {
    /**
     * Public field, so code outside the class can read the same weak callback reference that
     * buildModels dereferences.
     */
    val wDelegate: WeakReference<TodayCallbacks> = wDelegate

    override fun buildModels(data: TodayDTO.Object.Content.MainCarousel?) {
        // If the callbacks object has been collected, no models are added and the carousel builds
        // empty. Otherwise the lambdas below capture this dereferenced delegate strongly for as
        // long as the models live.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // A null payload or a null contents list also produces no models.
        data?.contents?.let { bannerContents ->
            for ((index, content) in bannerContents.withIndex()) {
                // Used as an expression with no else branch, so every element subtype must be
                // covered here; a new subtype fails to compile until it gets a branch.
                val model = when (content) {
                    is TodayDTO.Object.MainCarouselElement.CouponsLink -> MainCarouselElementModel()
                        .setExtraData {
                            createMainCarouselCouponBinding(
                                it,
                                content
                            )
                        }
                        .setCarouselLayout {
                            // The coupon card passes only its catalyst value to the delegate.
                            delegate.onCatalystAction(content.catalyst)
                        }
                        .setCarouselItems(
                            BottomTextModel.BottomTextData(
                                R.color.copper,
                                content.bottomText,
                                R.color.white
                            )
                        )
                    is TodayDTO.Object.MainCarouselElement.WeatherForecast -> {
                        val weatherForecast = content.weatherForecast
                        // A non-empty errorText selects the two-line error layout. That branch
                        // sets neither a layout lambda nor bottom text, so the error card has no
                        // delegate call attached.
                        if (weatherForecast.errorText.isNotEmpty()) {
                            MainCarouselElementModel()
                                .setExtraData {
                                    createMainWeatherForecastErrorBinding(
                                        it,
                                        weatherForecast
                                    )
                                }
                        } else {
                            MainCarouselElementModel()
                                .setExtraData {
                                    // The normal forecast card inflates the header binding inline
                                    // and fills it through bindWeatherForecast instead of a
                                    // private helper.
                                    IncludedHeaderBinding.inflate(it).also { binding ->
                                        binding.bindWeatherForecast(weatherForecast)
                                    }
                                }
                                .setCarouselLayout {
                                    // The forecast card hands the delegate both the forecast
                                    // object and the element's catalyst.
                                    delegate.onWeatherClick(
                                        weatherForecast,
                                        content.catalyst
                                    )
                                }
                                .setCarouselItems(
                                    BottomTextModel.BottomTextData(
                                        R.color.blue_light,
                                        content.bottomText,
                                        R.color.black,
                                        R.color.gray_dark
                                    )
                                )
                        }

                    }
                    is TodayDTO.Object.MainCarouselElement.Horoscope -> MainCarouselElementModel()
                        .setExtraData {
                            createHoroscopeBinding(
                                it,
                                content.dto
                            )
                        }
                        .setCarouselLayout {
                            delegate.onBannerClick(
                                NavigationEvent.Horoscope(
                                    content.dto.initialActiveContentIndex,
                                    content.dto.requestParameters.mapValues { it.value.toString() },
                                ),
                                content.catalyst
                            )
                        }
                    is TodayDTO.Object.MainCarouselElement.HoroscopeSetting -> MainCarouselElementModel()
                        .setExtraData {
                            createHoroscopeSettingBinding(
                                it,
                                content.horoscope
                            )
                        }
                        .setCarouselLayout {
                            delegate.onBannerClick(
                                NavigationEvent.HoroscopeSetting(wHoroscopeSettingLauncher),
                                content.catalyst
                            )
                        }
                        .setCarouselItems(
                            BottomTextModel.BottomTextData(
                                R.color.blue_light,
                                content.bottomText,
                                R.color.black,
                                R.color.gray_dark
                            )
                        )
                    is TodayDTO.Object.MainCarouselElement.ExercisesDTO -> MainCarouselElementModel()
                        .setExtraData {
                            createMainExerciseBinding(
                                it,
                                content
                            )
                        }
                        .setCarouselLayout {
                            // The whole exercise element is passed to the delegate, together with
                            // its catalyst.
                            delegate.onExercisesClick(content, content.catalyst)
                        }
                    // Undefined elements yield null and are skipped by the safe calls below. They
                    // still consume an index, so if element 0 is Undefined, element 1 gets start
                    // margin 3f, not 15f.
                    TodayDTO.Object.MainCarouselElement.Undefined -> null
                }

                // The title is built from the element's index and class, so two elements of the
                // same type still get distinct title strings.
                model?.setTitle("main_carousel_element_${index}_${content::class.java}")?.setBoundListener { model, viewHolder, totalSpanSize ->
                    // The first and last cards get a wider outer margin
                    val binding = viewHolder.binding
                    val cardView = binding.root
                    // With three elements, index 0 gets start 15f and end 3f, index 1 gets 3f and
                    // 3f, and index 2 gets 3f and 15f. A single element gets 15f on both sides.
                    cardView.setStartMarginDensity(if (index == 0) 15f else 3f)
                    cardView.setEndMarginDensity(if (index == bannerContents.lastIndex) 15f else 3f)

                }?.addTo(this)
            }
        }
    }


    /**
     * Builds the horoscope card. Fields go to differently named views: title to price in weight
     * W6, fortune to subtitle in W3, and description to title in W4.
     */
    private fun createHoroscopeBinding(
        inflater: LayoutInflater,
        dto: HoroscopeDTO
    ): StoreItemBinding3 {
        return StoreItemBinding3.inflate(inflater).also {
            with(it) {
                icon.loadImage(dto.imageUrl)
                with(price) {
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = dto.title
                }
                with(subtitle) {
                    setHiraginoWeight(HiraginoSansWeight.W3)
                    text = dto.fortune
                }
                with(title) {
                    setHiraginoWeight(HiraginoSansWeight.W4)
                    text = dto.description
                }
            }
        }
    }

    /**
     * Builds the horoscope-setting card from the element's horoscope DTO. Its title goes to
     * subtitleView in weight W6 and its description to titleView in W4; the icon is loaded from
     * imageUrl.
     */
    private fun createHoroscopeSettingBinding(
        inflater: LayoutInflater,
        dto: HoroscopeDTO
    ): PointInfoItemBinding {
        return PointInfoItemBinding.inflate(inflater).also {
            with(it) {
                iconView.loadImage(dto.imageUrl)
                with(subtitleView) {
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = dto.title
                }
                with(titleView) {
                    setHiraginoWeight(HiraginoSansWeight.W4)
                    text = dto.description
                }
            }
        }
    }

    /**
     * Builds the coupon card. Only the coupon title is shown, in weight W6, and the compound
     * drawable is sized through setCompoundDrawableBounds.
     */
    private fun createMainCarouselCouponBinding(
        inflater: LayoutInflater,
        couponsLink: TodayDTO.Object.MainCarouselElement.CouponsLink
    ): FrameTitleBinding2 {
        return FrameTitleBinding2.inflate(inflater).also {
            with(it) {
                with(mTitle) {
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = couponsLink.title
                    setCompoundDrawableBounds(33, 22)
                }
            }
        }
    }

    /**
     * Builds the exercise card. The calendar's colour theme string is applied by name to the tint
     * of infoLayout and subtitleText, the text colour of titleText and priceText, and the footer
     * characters.
     */
    private fun createMainExerciseBinding(
        inflater: LayoutInflater,
        dto: TodayDTO.Object.MainCarouselElement.ExercisesDTO
    ): ContentPanelBinding {
        return ContentPanelBinding.inflate(inflater).also {
            with(it) {
                iconImage.loadImage(dto.image.url)
                iconImage.setAspectRatioWidth(dto.image.aspectRatio)

                infoLayout.setBackgroundTintByName(dto.calendar.calendarColorTheme)
                with(titleText) {
                    setTextColorByName(dto.calendar.calendarColorTheme)
                    setHiraginoWeight(HiraginoSansWeight.W7)
                    text = dto.calendar.getDayString()
                }
                with(subtitleText) {
                    setBackgroundTintByName(dto.calendar.calendarColorTheme)
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = dto.calendar.shortEnglishMonth
                }
                with(priceText) {
                    setTextColorByName(dto.calendar.calendarColorTheme)
                    // An empty subMentionString hides priceText, and the footer margin below
                    // changes with it.
                    setVisibleOrGone(dto.subMentionString.isNotEmpty())
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = dto.subMentionString
                }
                with(footerLayout) {
                    setTextCharactersWithPadding(
                        digits = dto.specialMentionString,
                        colorString = dto.calendar.calendarColorTheme,
                        paddingDp = 11,
                        weight = HiraginoSansWeight.W4,
                        size = -5
                    )
                    // When the sub-mention is empty and priceText is gone, the footer gets top
                    // margin 11f; otherwise it gets 2f. For example, the string "" gives 11f.
                    setTopMarginDensity(if (dto.subMentionString.isEmpty()) 11f else 2f)
                }
            }
        }
    }

    /**
     * Builds the forecast error card. errorText goes to secondText in weight W6, and
     * errorTextDetail goes to firstText in W4.
     */
    private fun createMainWeatherForecastErrorBinding(
        inflater: LayoutInflater,
        dto: WeatherForecastDTO,
    ): TwoTextRowBinding {
        val textRowBinding = TwoTextRowBinding.inflate(inflater)
        return textRowBinding.also {
            with(it) {
                with(secondText) {
                    setHiraginoWeight(HiraginoSansWeight.W6)
                    text = dto.errorText
                }
                with(firstText) {
                    setHiraginoWeight(HiraginoSansWeight.W4)
                    text = dto.errorTextDetail
                }
            }
        }
    }
}
