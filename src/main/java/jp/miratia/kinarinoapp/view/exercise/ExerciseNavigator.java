/*
 * A ReadingsRichView that can open an exercise, given its DTO and the catalyst tracking data that
 * goes with it.
 */
package jp.miratia.kinarinoapp.view.exercise;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.exercise.ExerciseDTO;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;

public interface ExerciseNavigator extends ReadingsRichView {

    void showExercise(ExerciseDTO exerciseDto, CatalystTrackActionDTO catalyst);
}
