package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseTopDTO;

/**
 * Unlike the other bases, this one takes its views through the constructor and exposes them as
 * final fields. Only the caption variable is left for a subclass to set.
 */
public abstract class ExerciseTimelineCaptionBindingBase extends ViewDataBinding {
  protected ExerciseTimelineCaptionBindingBase(Object bindingComponent, View root,
      int localFieldCount, View topDivider, View bottomDivider, TextView captionText) {
    super(bindingComponent, root, localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.captionText = captionText;
  }

  public final View topDivider;

  public final View bottomDivider;

  public final TextView captionText;

  protected ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption;
}
