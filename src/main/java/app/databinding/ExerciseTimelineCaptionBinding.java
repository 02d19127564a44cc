/*
 * Abstract data binding base holding only a timeline caption variable; subclasses supply the views
 * and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;

public abstract class ExerciseTimelineCaptionBinding extends ViewDataBinding {

    // variables
    protected ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO caption;

    protected ExerciseTimelineCaptionBinding(Object component, View view, int localFieldCount
    ) {
        super(component, view, localFieldCount);
    }
}
