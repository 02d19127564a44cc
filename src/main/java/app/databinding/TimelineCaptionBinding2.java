/*
 * Abstract data-binding base declaring a single bindable variable, an exercise timeline caption,
 * with no view references; a subclass binds it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;

public abstract class TimelineCaptionBinding2 extends ViewDataBinding {
    @Bindable
    protected ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption;

    protected TimelineCaptionBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
