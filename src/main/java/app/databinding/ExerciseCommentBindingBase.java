/*
 * Abstract base for a data-binding class that keeps four views of a comment row (a button, its
 * ConstraintLayout and two text views) and the comment DTO. Subclasses receive the DTO through
 * setComment and bind it in their own rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.exercise.ExerciseDoneDTO;

public abstract class ExerciseCommentBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView bodyView;

  /**
   * Written by the subclass's setComment implementation; the abstract setter is annotated to allow
   * null.
   */
  protected ExerciseDoneDTO.Comment comment;

  protected ExerciseCommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout layout, TextView nameView, TextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.layout = layout;
    this.nameView = nameView;
    this.bodyView = bodyView;
  }

  public abstract void setComment(@Nullable ExerciseDoneDTO.Comment comment);
}
