/*
 * Binds an exercise completion footer: a subtitle and two buttons whose visibility and text come
 * from an ExerciseDetailViewState, with clicks forwarded to an ExerciseMessageView. Each setter
 * stores its variable, sets a dirty bit and requests a rebind, and executeBindings later consumes
 * the bits and updates only the views those bits select. Bit 0x1 marks a state change, 0x2 a
 * handler change, and 0x4, set by invalidateAll, a full bind that also applies fonts and click
 * listeners. container, viewState and listener are inherited from ExerciseBaseBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import app.exercise2.ExerciseDetailViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.dto.exercise.ExerciseDTO;
import jp.miratia.dto.exercise.ExerciseDetailDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView;

public class ExerciseDoneBinding extends ExerciseBaseBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts  includedLayouts = null;
  private static final SparseIntArray  viewsWithIds = null;

  /**
   * Pending-change bitmask, read and written under the lock on this. It starts at -1, but the
   * constructor's invalidateAll replaces it with 0x4 before any bind runs.
   */
  private      long             dirtyFlags  = -1L;
  private final TextView  subtitleText;
  private final AppCompatButton  primaryButton;
  private final AppCompatButton  secondaryButton;

  private final View.OnClickListener  secondaryClickListener;

  private final View.OnClickListener  primaryClickListener;

  public ExerciseDoneBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view) {
    // mapBindings fills a four-slot array with the root and three tagged children; the constructor
    // below casts slots 0 to 3 in that order.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
  }

  private ExerciseDoneBinding(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] _bindings) {
    super(_bindingComponent, _root, 0, (LinearLayout) _bindings[0]);

    // Clears the tag that marked this view for binding lookup, so the view no longer holds binding
    // data in its tag.
    this.container.setTag(null);

    this.primaryButton = (AppCompatButton) _bindings[1];
    this.primaryButton.setTag(null);

    this.secondaryButton = (AppCompatButton) _bindings[2];
    this.secondaryButton.setTag(null);

    this.subtitleText = (TextView) _bindings[3];
    this.subtitleText.setTag(null);

    // Associates this binding with the root view so the binding can be retrieved from that view.
    setRootTag(_root);

    // listeners

    this.secondaryClickListener = new ClickHandler(this, 2);

    // Each ClickHandler carries the id that onClick switches on: 1 for the primary button, 2 for
    // the secondary button.
    this.primaryClickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, whether from a setter or from invalidateAll, means executeBindings still has
      // work to do.
      if (dirtyFlags != 0) {
          return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs. 0x4 alone is enough because every block in executeBindings
        // tests either 0x4 or 0x5, and both masks include 0x4.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int _viewId, View view) {
    // Both ids call navigateBack. The listener is read at click time, so a handler set after
    // binding still receives clicks, and a null handler makes the click do nothing.
    switch (_viewId) {
      case 2: {

        //  Listener
        ExerciseMessageView _listener = this.listener;

        if (_listener != null) {
          _listener.navigateBack();
        }
        break;
      }
      case 1: {

        //  Listener
        ExerciseMessageView _listener_1 = this.listener;

        if (_listener_1 != null) {
          _listener_1.navigateBack();
        }
        break;
      }
    }
  }

  @Override
    protected boolean onFieldChange(int _localFieldId, Object object, int _fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    switch (_localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object _variable) {
    boolean _variableSet = true;
    // Dispatches by binding variable id: 205 goes to setDoneState and 51 to setExerciseHandler.
    // Any other id returns false, telling the caller that this layout does not use the variable.
    switch (variableId) {
      case 205 : {
          setDoneState((ExerciseDetailViewState) _variable);
        break;
      }
      case 51 : {
        setExerciseHandler((ExerciseMessageView) _variable);
        break;
      }
      default: {
        _variableSet = false;
        break;
      }
    }
    return _variableSet;
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized(this) {
      // Copies and clears the flags under the lock. A setter called while the bind runs then sets
      // fresh bits and schedules another pass, instead of having its change lost.
      _dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }

    // STATE
    ExerciseDetailViewState _value = this.viewState;

    // Defaults for the case where the state is null; they are written to the views only inside
    // blocks guarded by the 0x5 mask.
    boolean exerciseDTOIsDoneVisibilityVisibleGone1 = false;
    String lambdaGetStringValueOrEmptyTitle2 = null;
    boolean exerciseDTOIsDoneVisibilityVisibleGone = false;
    String lambdaGetStringValueOrEmptySubText3 = null;

    // BINDINGS

    if (
     (_dirtyFlags & 0x5L) != 0) {

                    // read ExerciseDetailViewState.exerciseDTO
        ExerciseDTO exerciseDTO = _value == null ? null : _value.getExerciseDTO();
                    // read ExerciseDetailViewState.exerciseDetailDTO
        ExerciseDetailDTO exerciseDetailDTO = _value == null ? null : _value.getExerciseDetailDTO();

        // Both flags start as isDone, and a null state or DTO counts as not done; the first flag
        // is then inverted, so the two always hold opposite values. The first flag drives the
        // primary button and subtitle, the second the secondary button. Example: isDone true gives
        // first false and second true; a null state gives first true and second false.
        exerciseDTOIsDoneVisibilityVisibleGone1 = (exerciseDTO == null) ? false : exerciseDTO.isDone();
        exerciseDTOIsDoneVisibilityVisibleGone = exerciseDTO != null ? exerciseDTO.isDone() : false;
                if( exerciseDTOIsDoneVisibilityVisibleGone1 != false) {
                                exerciseDTOIsDoneVisibilityVisibleGone1 = false;
                } else {
                                exerciseDTOIsDoneVisibilityVisibleGone1 = true;
                }
                    // read ExerciseDetailDTO.doneButton
        ExerciseDetailDTO.DoneButtonDTO exerciseDetailDTODoneButton = exerciseDetailDTO == null ? null : exerciseDetailDTO.getDoneButton();

                    // read ExerciseDetailDTO.DoneButton.subText
        String exerciseDetailDTODoneButtonSubText = exerciseDetailDTODoneButton == null ? null : exerciseDetailDTODoneButton.getSubText();
                    // read ExerciseDetailDTO.DoneButton.button
        MoreButton exerciseDetailDTODoneButtonButton = exerciseDetailDTODoneButton == null ? null : exerciseDetailDTODoneButton.getButton();


        // Subtext and title stay null when any link in the chain (state, detail DTO, done button
        // or MoreButton) is null.
        lambdaGetStringValueOrEmptySubText3 = exerciseDetailDTODoneButtonSubText;
                    // read MoreButton.title
        lambdaGetStringValueOrEmptyTitle2 = exerciseDetailDTODoneButtonButton == null ? null : exerciseDetailDTODoneButtonButton.getTitle();
    }
    // Runs only on a full bind. Fonts and click listeners depend on no variable, so a setter alone
    // (0x1 or 0x2) never reapplies them.
    if ((_dirtyFlags & 0x4L) != 0) {
        app.common2.TextViewExtensions.setHiraginoWeight(this.primaryButton, HiraginoSansWeight.W6);
        this.primaryButton.setOnClickListener(this.primaryClickListener);
        app.common2.TextViewExtensions.setHiraginoWeight(this.secondaryButton, HiraginoSansWeight.W6);
        this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        TextViewExtensions.setHiraginoWeight(this.subtitleText, HiraginoSansWeight.W4);
    }
    // Example: after setDoneState the flags are 0x1, and 0x1 & 0x5 is nonzero, so visibility and
    // text are rebound while the 0x4 block is skipped. Both buttons receive the same MoreButton
    // title.
    if ((_dirtyFlags & 0x5L) != 0) {
        ViewExt.setVisibleOrGone(this.primaryButton, exerciseDTOIsDoneVisibilityVisibleGone1);
        TextViewBindingAdapter.setText(this.primaryButton, lambdaGetStringValueOrEmptyTitle2);
        ViewExt.setVisibleOrGone(this.secondaryButton, exerciseDTOIsDoneVisibilityVisibleGone);
        TextViewBindingAdapter.setText(this.secondaryButton, lambdaGetStringValueOrEmptyTitle2);
        ViewExt.setVisibleOrGone(this.subtitleText, exerciseDTOIsDoneVisibilityVisibleGone1);
        TextViewBindingAdapter.setText(this.subtitleText, lambdaGetStringValueOrEmptySubText3);
    }
  }

  /**
   * @param exerciseHandler The exerciseHandler
   */
  public void setExerciseHandler(@Nullable final ExerciseMessageView exerciseHandler) {
    // Bit 0x2 matches neither 0x4 nor 0x5, so only a full bind repaints after a handler change.
    // onClick reads this field directly, so the new handler takes effect on the next click.
    this.listener = exerciseHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  /**
   * @param doneState The doneState
   */
  public void setDoneState(@Nullable final ExerciseDetailViewState doneState) {
    this.viewState = doneState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of this binding that variable 205 changed;
    // requestRebind schedules executeBindings rather than running it now.
    notifyPropertyChanged(205);
    super.requestRebind();
  }
}
