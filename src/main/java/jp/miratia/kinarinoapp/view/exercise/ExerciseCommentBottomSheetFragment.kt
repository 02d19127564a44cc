/*
 * Shows a frameless bottom sheet with a comment taken from an ExerciseDoneDTO passed through the
 * arguments bundle. show() adds the sheet only if no instance is already among the manager's
 * fragments. The DTO is read lazily the first time onCreateView or onResume needs it. onResume
 * reports the DTO's tracking state. The close button reports the button's action, dismisses the
 * sheet and finishes the host activity.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ExerciseCommentBindingBase
import app.binding.visibility.addFragment
import jp.miratia.dto.exercise.ExerciseDoneDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst

/**
 * コメント指示画面
 */
class ExerciseCommentBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Reads back the DTO that newInstance stored under keyDTO. API 33+ uses the typed overload,
     * and older versions cast the result. requireArguments or the !! throws if the bundle or entry
     * is missing.
     */
    private val dto by lazy {
        requireArguments().let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("keyDTO", ExerciseDoneDTO::class.java)
            } else {
                it.getSerializable("keyDTO") as ExerciseDoneDTO?
            })!!
        }
    }

    private lateinit var binding: ExerciseCommentBindingBase

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog builds the dialog for the theme and
        // frame style to take effect.
        setStyle(STYLE_NO_FRAME, R.style.ExerciseBottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * 画面生成
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        //============
        // 画面生成
        //============
        val layoutInflater = LayoutInflater.from(this.context)
        // データバインディング
        this.binding = DataBindingUtil.inflate<ExerciseCommentBindingBase>(
                layoutInflater,
                R.layout.fragment_exercise_comment_bottom_sheet,
                null,
                false
        ).also {
            // This first access to dto is what triggers the lazy argument read.
            it.setComment(dto.comment)

            // 「閉じる」ボタンが押された時の処理
            it.actionButton.setOnClickListener(::onCloseClicked)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        //============
        // 追跡
        //============
        Catalyst.trackState(dto.catalyst)
    }

    //==================================================================================================
    // イベント
    //==================================================================================================
    /**
     * [binding.closeMaterialButton]を押下したときの処理
     */
    private fun onCloseClicked(view: View) {
        // 追跡
        Catalyst.trackAction(dto.comment.button.catalyst)

        // Allowing state loss keeps dismissal from throwing after state is saved. Finishing the
        // activity then closes the whole screen behind the sheet.
        this.dismissAllowingStateLoss()
        this.activity?.let {
            it.finish()
        }
    }

    /**
     * hasFragment matches by type among the manager's current fragments, so the tag given in show
     * plays no part in duplicate detection.
     */
    companion object {
        /**
         * ダイアログが既に存在しているか
         */
        private fun FragmentManager.hasFragment() =
                fragments.any { it is ExerciseCommentBottomSheetFragment }

        /**
         * ダイアログのコンストラクタ
         */
        private fun newInstance(dto: ExerciseDoneDTO): ExerciseCommentBottomSheetFragment {
            // The DTO goes into the bundle as a Serializable under the same key the lazy dto
            // reader expects.
            return ExerciseCommentBottomSheetFragment().also {
                it.arguments = Bundle().also {
                    it.putSerializable("keyDTO", dto)
                }
            }
        }

        /**
         * ボトムシートダイアログを表示する
         */
        fun show(fragmentManager: FragmentManager, dto: ExerciseDoneDTO) {
            // Repeated calls while a sheet is present do nothing, which prevents stacked duplicate
            // sheets.
            if (!fragmentManager.hasFragment()) newInstance(dto).addFragment(fragmentManager, "ExerciseCommonBottomSheetFragment")
        }
    }
}
