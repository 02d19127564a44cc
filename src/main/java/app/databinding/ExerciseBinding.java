/*
 * Abstract data binding base that holds, for subclasses, an exercise DTO, its detail view state, a
 * Boolean active flag and an ExerciseMessageView handler. It binds nothing itself and only
 * forwards construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.exercise2.ExerciseDetailViewState;
import jp.miratia.dto.exercise.ExerciseDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView;

public abstract class ExerciseBinding extends ViewDataBinding {

  protected ExerciseMessageView mExerciseHandler;
  protected ExerciseDetailViewState mViewState;
  protected Boolean mActive;
  protected ExerciseDTO mExercise;

  protected ExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
