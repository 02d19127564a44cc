/*
 * Builds the mileage section of the my-page list from one wrapper DTO held as the first element of
 * the infinite-scrolling data. Guests get a single link model. Members get a main contents model,
 * then an optional last-year model, one model per link and a trailing spacer. When bound, the main
 * contents model points its nested RecyclerView at a shared inner controller that lists the
 * conditions for reaching the next stage. Each model id is modelCountBuiltSoFar, so ids equal
 * positions in build order.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AbstractMileageBinding
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.mileage.MileageWrapperDTO
import jp.miratia.kinarinoapp.AcquireMileageItemBindingModel
import jp.miratia.kinarinoapp.MypageGuestMileageBindingModel
import jp.miratia.kinarinoapp.MypageMileageBottomLinkBindingModel
import jp.miratia.kinarinoapp.MypageMileageLastYearBindingModel_
import jp.miratia.kinarinoapp.MypageMileageLastYearCountingModel
import jp.miratia.kinarinoapp.MypageMileageMainContentsBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.view.mypage.MypageListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

class MypageMileageEpoxyController(
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val wMileageDelegate: WeakReference<MypageListener>,
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    /**
     * Emits one row per acquire condition and tints each check image with the next stage's color;
     * for three conditions the ids are 0, 1 and 2.
     */
    class AcquireMileageEpoxyController : FilteringDuplicatesTypedEpoxyController<MileageWrapperDTO.MileageDTO.NextStage>() {
        override fun buildModels(nextStage: MileageWrapperDTO.MileageDTO.NextStage) {
            for (condition: MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition in nextStage.acquireMileConditions) {
                AcquireMileageItemBindingModel()
                    .setAcquireMileCondition(condition)
                    .setCheckImageColor(nextStage.nextStageColor)
                    .setIds(modelCountBuiltSoFar)
                    .addTo(this)
            }
        }
    }

    /**
     * A single inner controller is reused for every bind, so rebinding the main contents hands the
     * nested list the same adapter and only swaps its data.
     */
    private val acquireMileageEpoxyController: AcquireMileageEpoxyController by lazy {
        AcquireMileageEpoxyController()
    }

    private fun createMileageContents(dto: MileageWrapperDTO.MileageDTO, delegate: MypageListener) {
        // If nextStage is null, the bound listener returns early and does not set the nested
        // RecyclerView's layout manager, adapter or data.
        MypageMileageMainContentsBindingModel()
            .setBoundListener { _, holder, _ ->
                val nextStage = dto.nextStage ?: return@setBoundListener
                (holder.dataBinding as AbstractMileageBinding).headerBinding.recyclerView.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = acquireMileageEpoxyController.adapter
                    acquireMileageEpoxyController.setData(nextStage)
                }
            }
            .dto(dto)
            .delegate(delegate)
            .id(modelCountBuiltSoFar)
            .addTo(this)
        // Only Normal and Counting add a model; a null stage adds nothing, which shifts later ids
        // down by one. For example, with a Normal stage and two links the ids are 0 main, 1 last
        // year, 2 and 3 links, 4 spacer; without the stage the links take 1 and 2 and the spacer
        // 3.
        when (val lastYearStage = dto.lastYearStage) {
            is MileageWrapperDTO.MileageDTO.LastYearStage.Normal -> {
                MypageMileageLastYearBindingModel_()
                    .setDto(lastYearStage)
                    .setDelegate(delegate)
                    .ids(modelCountBuiltSoFar)
                    .addTo(this)
            }
            is MileageWrapperDTO.MileageDTO.LastYearStage.Counting -> {
                MypageMileageLastYearCountingModel()
                    .setDto(lastYearStage)
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
            }
        }
        dto.links?.forEach { button ->
            MypageMileageBottomLinkBindingModel()
                .setButton(button)
                .setDelegate(delegate)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
        // ボトムにスペースを加えておく
        SpaceModel()
            .setHeightDp(28f)
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }

    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // Only the first element is read; an empty list or a null first element builds no models.
        val dto: MileageWrapperDTO = elements.firstOrNull() as MileageWrapperDTO?
            ?: return
        // The delegate is held weakly, so once it has been collected the section stays empty.
        val listener: MypageListener = wMileageDelegate.get()
            ?: return
        when (dto) {
            is MileageWrapperDTO.GuestMileageDTO -> {
                MypageGuestMileageBindingModel()
                    .setLink(dto.link)
                    .setDelegate(listener)
                    .setIds(modelCountBuiltSoFar)
                    .addTo(this)
            }
            is MileageWrapperDTO.MileageDTO -> {
                createMileageContents(dto, listener)
            }
        }
    }
}
