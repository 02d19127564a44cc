/*
 * Abstract data-binding base that holds one exercise text object for subclasses to bind. It adds
 * no views and no setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseDetailDTO;

public abstract class ExerciseTextBinding extends ViewDataBinding {
    protected ExerciseDetailDTO.ExerciseTextDTO exerciseText;

    protected ExerciseTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
