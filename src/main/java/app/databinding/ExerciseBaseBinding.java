/*
 * Abstract binding base for exercise layouts. It keeps the container LinearLayout passed in by
 * subclasses, and holds a view state and a message listener for subclasses to assign and read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.exercise2.ExerciseDetailViewState;

public abstract class ExerciseBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected ExerciseDetailViewState viewState;

    protected ExerciseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    protected jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView listener;
}
