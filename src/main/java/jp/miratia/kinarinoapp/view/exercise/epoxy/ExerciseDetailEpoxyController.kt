/*
 * Builds the exercise detail screen as a list of Epoxy models from an ExerciseDetailViewState.
 * buildModels first resolves its three weak references and adds nothing if any of them has been
 * cleared. It then adds a header and, when detail data is present, adds spacers, the text and
 * point parts in order, a done button and an optional related press footer. It ends with a loading
 * row while the state is loading or in error. Most models take modelCountBuiltSoFar as their id,
 * so an id follows the model's position in this build order. loadingView must be assigned before
 * the first build.
 */
package jp.miratia.kinarinoapp.view.exercise.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.common2.WeakReferenceUtil
import app.databinding.ExercisePointBaseBinding
import app.databinding.LinearLayoutBinding
import app.exercise2.ExerciseDetailViewState
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.exercise.ExerciseDetailDTO
import jp.miratia.kinarinoapp.ExerciseDetailDoneButtonBindingModel
import jp.miratia.kinarinoapp.ExerciseDetailHeaderModel
import jp.miratia.kinarinoapp.ExerciseDetailPointPartModel
import jp.miratia.kinarinoapp.ExerciseDetailTextPartModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import java.lang.ref.WeakReference
import app.loading.LoadingModel

class ExerciseDetailEpoxyController(
    private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<ExerciseMessageView>
) :
    FilteringDuplicatesTypedEpoxyController<ExerciseDetailViewState>() {

    /**
     * buildModels reads this on every build, so it must be set before then, or
     * UninitializedPropertyAccessException is thrown. The same instance is reconfigured and
     * re-added each time.
     */
    lateinit var loadingView: LoadingModel

    override fun buildModels(exerciseDetailViewState: ExerciseDetailViewState) {
        // An early return here leaves this build with no models, so the list shows nothing until a
        // later build succeeds.
        val bottomLoadingViewDelegate = WeakReferenceUtil.get(wBottomLoadingViewDelegate) ?: return
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // The header is always added, even when detailDTO is null. The credit flag is false for a
        // null or empty credit.
        ExerciseDetailHeaderModel()
            .setViewState(exerciseDetailViewState)
            .setDelegate(delegate)
            .setCreditExist(
                !exerciseDetailViewState.exerciseDTO.credit.isNullOrEmpty()
            )
            .setDto(exerciseDetailViewState.exerciseDTO)
            .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
            .id(this.modelCountBuiltSoFar)
            .addTo(this)

        val detailDTO = exerciseDetailViewState.exerciseDetailDTO
        if (detailDTO != null) {
            // All spacers span the full width. This one is 20 dp high with the default R.color.bg
            // background.
            addSpaceWithBackgroundBindingModel(20F)

            // Parts are added in DTO order. For example, the header takes id 0, this spacer takes
            // 1, and the first part takes 2.
            detailDTO.pageParts.forEach {
                when (val content = it.content) {
                    is ExerciseDetailDTO.Part.Content.Text -> {
                        ExerciseDetailTextPartModel()
                            .setExerciseText(content.dto)
                            .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                            .setIds(this.modelCountBuiltSoFar)
                            .addTo(this)
                    }
                    is ExerciseDetailDTO.Part.Content.Point -> {
                        ExerciseDetailPointPartModel()
                            .pointTitle(content.dto.title)
                            .onBind { _, holder, _ ->
                                val binding = (holder.dataBinding as LinearLayoutBinding)
                                // The inflater comes from the context resolved at the start of
                                // this build.
                                val layoutInflater =
                                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                addPointTexts(binding, layoutInflater, content.dto.contents)
                            }
                            .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                            .id(this.modelCountBuiltSoFar)
                            .addTo(this)
                    }
                    // Undefined parts add no model, so every later count-based id shifts down by
                    // one.
                    ExerciseDetailDTO.Part.Content.Undefined -> {
                        /** 未定義の値はいかなる処理も行わない */
                    }
                }
            }

            // The spacers around the done button are 37.5 dp above it and 63 dp below it.
            addSpaceWithBackgroundBindingModel(37.5F)

            ExerciseDetailDoneButtonBindingModel()
                .setViewState(exerciseDetailViewState)
                .setDelegate(delegate)
                .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                .id(this.modelCountBuiltSoFar)
                .addTo(this)

            addSpaceWithBackgroundBindingModel(63F)

            // The footer is added only when relatedPress is not null, and its catalyst is passed
            // on separately.
            detailDTO.relatedPress?.let {
                addFooterContentsPress(
                    delegate, it.catalyst, it, exerciseDetailViewState.pressBookmarkChange
                )
            }
        }

        // addIf adds this row only while the state is loading or in error, so it is absent
        // otherwise.
        loadingView
            .loadingViewState(exerciseDetailViewState.loadingViewState)
            .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
            .delegate(bottomLoadingViewDelegate)
            .addIf(
                exerciseDetailViewState.loadingViewState.isLoading || exerciseDetailViewState.loadingViewState.isError,
                this
            )
    }

    /**
     * Adds the related press card and a white 50 dp spacer after it. Unlike the other models here,
     * the card sets no span override.
     */
    private fun addFooterContentsPress(
        delegate: ExerciseMessageView,
        catalyst: CatalystTrackActionDTO?,
        content: ExerciseDetailDTO.ExercisePressDTO,
        bookmarkChanges: List<BookmarkEvent.PressEvent>
    ) {
        // The copied press takes the footer's catalyst in place of its own, even when that
        // catalyst is null.
        val viewState = ReadingListElementViewState.Rich.Medium(
            ReadingListElementViewState.ContentState.PressState(content.press.copy(catalyst = catalyst)),
            emptyMap()
        )

        // Takes the press's bookmark state from the pending bookmark changes so that the card
        // reflects toggles made on this screen.
        val bookmarkViewState = bookmarkChanges.findPressState(content.press)

        ExerciseDetailFooterContentPressBindingModel()
            .title(content.title)
            .viewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .delegate(delegate)
            .id(this.modelCountBuiltSoFar)
            .addTo(this)

        // This spacer overrides the default background with white.
        addSpaceWithBackgroundBindingModel(50F, R.color.white)
    }

    /**
     * Replaces the point views after the title in pointContainer with one inflated point view per
     * entry, in list order. An empty list leaves only the title. Views are inflated without a
     * parent and attached only by addView.
     */
    private fun addPointTexts(
        binding: LinearLayoutBinding,
        inflater: LayoutInflater,
        pointContents: List<ExerciseDetailDTO.ExercisePointDTO.Point>
    ) {
        // The first child is the title TextView of the layout, so it stays.
        (binding.root as LinearLayout).let { it.removeViews(1, it.childCount - 1) }
        pointContents.forEach {
            val pointBinding = DataBindingUtil.inflate<ExercisePointBaseBinding>(
                inflater, R.layout.exercise_detail_point_text, null, false
            )

            pointBinding.setPoint(it)
            // A point is shown as selected only when its number is non-null and non-empty, so both
            // null and "" give false.
            pointBinding.setSelected(!it.number.isNullOrEmpty())

            (binding.root as LinearLayout).addView(pointBinding.root)
        }
    }

    /**
     * Adds a full-width spacer of heightDp, with a background that defaults to R.color.bg.
     */
    private fun addSpaceWithBackgroundBindingModel(heightDp: Float, color: Int = R.color.bg) {
        SpaceWithBackgroundBindingModel_()
            .heightDp(heightDp)
            .background(color)
            .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
            .id(this.modelCountBuiltSoFar)
            .addTo(this)
    }
}
