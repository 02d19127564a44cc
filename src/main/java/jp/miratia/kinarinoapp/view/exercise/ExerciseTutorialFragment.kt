/*
 * Displays the image of one tutorial page. newInstance stores the DTO as a serializable argument,
 * the dto property reads it back lazily, and onViewCreated passes its image URL and aspect ratio
 * to the binding. Keeping the DTO in the arguments lets it survive fragment recreation.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageBinding
import jp.miratia.dto.exercise.ExerciseTutorialDTO

/**
 * 引数として受け取った[ExerciseTutorialDTO]の画像を表示するフラグメント。
 */
class ExerciseTutorialFragment : Fragment() {
    /**
     * requireArguments throws if no arguments were set, so the fragment has to be created through
     * newInstance. The read is deferred until onViewCreated first uses it.
     */
    private val dto: ExerciseTutorialDTO? by lazy {
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("keyExerciseTutorial", ExerciseTutorialDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("keyExerciseTutorial") as ExerciseTutorialDTO?
            }
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: ImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * [ExerciseTutorialDTO]の画像URLと縦横比をbindingに設定する。
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing DTO or image passes null to both setters.
        binding.setLabel(dto?.image?.url)
        binding.setRatio(dto?.image?.aspectRatio)
    }

    companion object Factory {

        /**
         * [ExerciseTutorialFragment]を作成するファクトリーメソッド。
         */
        fun newInstance(dto: ExerciseTutorialDTO): ExerciseTutorialFragment {
            return ExerciseTutorialFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyExerciseTutorial", dto)
                }
            }
        }
    }
}
