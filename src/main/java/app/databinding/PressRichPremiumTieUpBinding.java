/*
 * Binds one rich premium tie-up list entry inside a LinearLayout: a rounded image, a date, a bold
 * title and an advertiser line, with the date shown or hidden by a Boolean flag. Setters store the
 * view state or the flag, set a dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the lock and touches only the views tied to those bits. All text and the image
 * URL come from the additional-info object that the view state returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.R;

public class PressRichPremiumTieUpBinding extends PressBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private final ImageView mboundView1;

  private final TextView mboundView2;

  private final TextView mboundView3;

  private final TextView mboundView4;

  // bit 0x1: presenter changed, bit 0x2: flag changed, bit 0x4: full rebind
  private long mDirtyFlags = -1L;

  public PressRichPremiumTieUpBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns 5 views, the root layout, the image and three text views, in the order
    // the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PressRichPremiumTieUpBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Setting the full-rebind bit here makes the first pass fill every view and apply the bold
    // title style, which is set nowhere else.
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
        mDirtyFlags = 0x4L;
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
    // Id 205 sets the presenter and id 163 sets the flag; other ids return false and leave the
    // binding unchanged.
    if (205 == variableId) {
      setPresenter((jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState) variable);
    }
    else if (163 == variableId) {
      setFlag((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState Presenter) {
    // Both setters override the base class and store into its mPresenter and mFlag fields.
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  public void setFlag(Boolean Flag) {
    this.mFlag = Flag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState presenter = mPresenter;
    String additionalInfoRichPremiumTieUpAdditionalInfoAdvertiserForList = null;
    jp.miratia.dto.press.AdditionalInfo.RichPremiumTieUpAdditionalInfo additionalInfoRichPremiumTieUpAdditionalInfo = null;
    String additionalInfoRichPremiumTieUpAdditionalInfoDateForList = null;
    String additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListTitle = null;
    String additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListImageUrl = null;
    Boolean flag = mFlag;
    boolean flagBoolean = false;

    // Mask 0x5 means presenter changed or full rebind. A null presenter, or one with no tie-up
    // info, leaves all four strings null, so the image loads a null URL and the texts are cleared.
    if ((dirtyFlags & 0x5L) != 0) {

        if (presenter != null) {
          additionalInfoRichPremiumTieUpAdditionalInfo = presenter.getRichPremiumTieUpInfo();
        }

        if (additionalInfoRichPremiumTieUpAdditionalInfo != null) {
          additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListTitle = additionalInfoRichPremiumTieUpAdditionalInfo.getRichPremiumTieUpListTitle();
          additionalInfoRichPremiumTieUpAdditionalInfoAdvertiserForList = additionalInfoRichPremiumTieUpAdditionalInfo.getAdvertiserForList();
          additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListImageUrl = additionalInfoRichPremiumTieUpAdditionalInfo.getRichPremiumTieUpListImageUrl();
          additionalInfoRichPremiumTieUpAdditionalInfoDateForList = additionalInfoRichPremiumTieUpAdditionalInfo.getDateForList();
        }
    }
    // Mask 0x6 means flag changed or full rebind, and a null flag unboxes to false. For example,
    // setFlag(true) alone sets 0x2: the date view is shown, and neither the texts nor the image
    // are reloaded.
    if ((dirtyFlags & 0x6L) != 0) {

        flagBoolean = ViewDataBinding.safeUnbox(flag);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The corner radius is read from a dimension resource, in pixels, on every such pass.
        ImageBindings.loadImageWithRadius(this.mboundView1, additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListImageUrl, this.mboundView1.getResources().getDimension(R.dimen.rich_premium_tie_up_image_radius));
        TextViewBindingAdapter.setText(this.mboundView2, additionalInfoRichPremiumTieUpAdditionalInfoDateForList);
        TextViewBindingAdapter.setText(this.mboundView3, additionalInfoRichPremiumTieUpAdditionalInfoRichPremiumTieUpListTitle);
        TextViewBindingAdapter.setText(this.mboundView4, additionalInfoRichPremiumTieUpAdditionalInfoAdvertiserForList);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ViewExt.setVisibleOrGone(this.mboundView2, flagBoolean);
    }
    // Bit 0x4 is set only by invalidateAll, so the title is made bold once per full rebind rather
    // than on every data change.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewExtensions.setBoldStyle(this.mboundView3, true);
    }
  }
}
