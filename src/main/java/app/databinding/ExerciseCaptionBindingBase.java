/*
 * Abstract caption binding base that keeps a caption DTO variable for subclasses and exposes the
 * two divider views and the caption text view it receives at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;

public abstract class ExerciseCaptionBindingBase extends ViewDataBinding {

    // variables
     protected ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption;

    /**
     * The three views are stored as public final fields, so callers can reach them without a cast.
     */
    protected ExerciseCaptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider, View bottomDivider, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.captionText = captionText;
    }
    public final View topDivider;
    public final View bottomDivider;
    public final TextView captionText;
}
