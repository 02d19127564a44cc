/*
 * Abstract binding base that exposes a LinearLayout container and holds two bindable values, a
 * navigator listener and a daily exercise entry. Generated subclasses store these values and read
 * them while binding the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator;

public abstract class ExerciseDailyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected ExerciseNavigator listener;
    @Bindable
    protected ExerciseTopDTO.DailyExercise dailyExercise;

    protected ExerciseDailyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
