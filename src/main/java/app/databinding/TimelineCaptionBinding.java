/*
 * Binds a timeline caption DTO's text into a caption TextView inside a ConstraintLayout that also
 * holds two dividers. setCaption stores the DTO in an inherited field, sets bit 0x1 and requests a
 * rebind. On the following pass, the text is read from the DTO, or left null when the DTO is null,
 * and set on the view. The W6 weight is applied only on a full invalidation, bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.R;

public class TimelineCaptionBinding extends ExerciseCaptionBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Both dividers are id-only views in slots 2 and 3. They are passed to the superclass together
    // with the caption TextView from slot 1.
    sViewsWithIds.put(R.id.divider_start, 2);
    sViewsWithIds.put(R.id.divider_end, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // variables
  private long dirtyFlags = -1L;

  public TimelineCaptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TimelineCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (android.widget.TextView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // captionText is the inherited field that the superclass constructor just assigned from slot
    // 1, so its tag can be cleared here.
    this.captionText.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // 2 passes both the 0x2 and 0x3 masks, so the first pass sets the weight and the text.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can mark this binding dirty.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    switch(variableId) {

      // 54 matches the id setCaption passes to notifyPropertyChanged; any other id returns false.
      case 54:
        setCaption((ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO) variableValue);
        return true;

    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock keeps a caption set during this pass pending for the next one.
      this.dirtyFlags = 0;
    }
    // field caption
    ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption = this.caption;
    // field caption.text
    String captionText = null;


    if ((dirtyFlags & 0x3L) != 0) {



        if (caption != null) {
          // read caption.text
          captionText = caption.getText();
        }
    }
    // A caption change (0x1) skips this block, so the weight is set only once per full
    // invalidation.
    if ((dirtyFlags & 0x2L) != 0) {

        TextViewExtensions.setHiraginoWeight(this.captionText, HiraginoSansWeight.W6);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The local String captionText shadows the inherited view field of the same name, which is
      // why the view is reached through this.captionText.
      TextViewBindingAdapter.setText(this.captionText, captionText);
    }
  }
  /**
   * The field is written before the bit is set, so the scheduled pass reads the new caption.
   */
  public void setCaption(@Nullable ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO Caption) {
    this.caption = Caption;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
}
