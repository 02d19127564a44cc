/*
 * Abstract data-binding base that exposes a root ConstraintLayout and an ImageView and holds two
 * bindable variables, a timeline entry and a navigator handler, for a subclass to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator;

public abstract class ExerciseTimelineBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;


    @Bindable
    protected ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO timeline;

    @Bindable
    protected ExerciseNavigator exerciseHandler;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the views are supplied by the caller, not
     * looked up here.
     */
    protected ExerciseTimelineBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
