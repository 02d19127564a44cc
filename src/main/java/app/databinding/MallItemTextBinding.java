/*
 * Binds one text body part to a TextView inside a FrameLayout, applying its text, its bold style
 * and its scaled size. The setter stores the value, marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and pushes the values to
 * the view. The constructor ends with invalidateAll, so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;

public class MallItemTextBinding extends ItemDetailTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout mboundView0;

  private final TextView mboundView1;

  // bit 0x1: bodyPart changed, bit 0x2: full rebind
  private long mDirtyFlags = -1L;

  public MallItemTextBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 2 views: index 0 is the root FrameLayout and index 1 is the TextView,
    // matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MallItemTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so that the first executeBindings fills the TextView even if
    // setBodyPart is never called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 54 is accepted; any other id returns false, so the caller knows the
    // variable was not taken.
    if (54 == variableId) {
      setBodyPart((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Text) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBodyPart(jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Text BodyPart) {
    // The body part is kept in the inherited text field, which executeBindings reads back.
    this.text = BodyPart;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bodyPartBody = null;
    float bodyPartSizeF = 0;
    boolean bodyPartIsBold = false;
    jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Text bodyPart = text;

    // Either bit 0x1 or bit 0x2 triggers this pass. A null body part leaves the defaults, so the
    // TextView gets null text, size 0 and no bold.
    if ((dirtyFlags & 0x3L) != 0) {

        if (bodyPart != null) {
          bodyPartSizeF = bodyPart.sizeF();
          bodyPartIsBold = bodyPart.isBold();
          bodyPartBody = bodyPart.getBody();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewExtensions.setBoldStyle(this.mboundView1, bodyPartIsBold);
        TextViewExtensions.setScaledTextSize(this.mboundView1, bodyPartSizeF);
        TextViewBindingAdapter.setText(this.mboundView1, bodyPartBody);
    }
  }
}
