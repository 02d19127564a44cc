/*
 * Binds a search banner: a ConstraintLayout root that reacts to clicks, and an ImageView whose
 * width follows the banner's image size ratio and which loads the banner image with a placeholder
 * color. Setters store the banner, the color and a SaleBannerDelegate, set one dirty bit each and
 * request a rebind. executeBindings then recomputes only the parts whose bits are set. Clicks go
 * through ClickHandler back into onClick, which reads the current banner and delegate at the
 * moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import banner.SaleBannerDelegate;

public class MallSearchBannerBinding extends MallBannerBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout mboundView0;

  private final ImageView mboundView1;

  private final View.OnClickListener mRootClickListener;

  // bit 0x1: banner changed, bit 0x2: placeholderColor changed, bit 0x4: listener changed, bit 0x8: full rebind
  private long mDirtyFlags = -1L;

  public MallSearchBannerBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MallSearchBannerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mRootClickListener = new ClickHandler(this, 1);
    // The ClickHandler created above forwards root clicks into onClick with source id 1, which
    // onClick does not inspect. invalidateAll then sets the full-rebind bit, so the first pass
    // attaches that listener and loads the image.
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
        mDirtyFlags = 0x8L;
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
    // Variable ids 54, 44 and 51 map to the three setters; unknown ids return false.
    if (54 == variableId) {
      setBanner((jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO) variable);
    }
    else if (44 == variableId) {
      setPlaceholderColor((java.lang.Integer) variable);
    }
    else if (51 == variableId) {
      setListener((SaleBannerDelegate) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBanner(jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO Banner) {
    this.banner = Banner;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public void setPlaceholderColor(java.lang.Integer PlaceholderColor) {
    // The color is kept in the inherited position field.
    this.position = PlaceholderColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  public void setListener(SaleBannerDelegate Listener) {
    // The delegate is kept in viewModel. Its bit 0x4 is tested by no binding branch, because the
    // delegate is only read when a click arrives.
    this.viewModel = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO banner = this.banner;
    java.lang.Integer placeholderColor = position;
    String bannerContentImageUrl = null;
    float bannerContentImageSizeRatio = 0;
    int placeholderColorInt = 0;
    jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO bannerContent = null;

    // Mask 0xb covers banner, color and full rebind. For example, setPlaceholderColor alone leaves
    // the flags at 0x2: the image is reloaded with the new color, but the 0x9 ratio branch is
    // skipped and the width is not recomputed.
    if ((dirtyFlags & 0xbL) != 0) {

        if (banner != null) {
          bannerContent = banner.getContent();
        }
        // A null color unboxes to 0.
        placeholderColorInt = ViewDataBinding.safeUnbox(placeholderColor);

        if ((dirtyFlags & 0x9L) != 0) {

            if (bannerContent != null) {
              bannerContentImageSizeRatio = bannerContent.getImageSizeRatio();
            }
        }

        if (bannerContent != null) {
          bannerContentImageUrl = bannerContent.getImageUrl();
        }
    }
    // The click listener is attached only on a full rebind, which happens at construction and
    // after invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {

        this.mboundView0.setOnClickListener(mRootClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        ViewExt.setAspectRatioWidth(this.mboundView1, (bannerContentImageSizeRatio));
    }
    if ((dirtyFlags & 0xbL) != 0) {

        ImageBindings.loadImageWithDpRadius(this.mboundView1, bannerContentImageUrl, placeholderColorInt);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO banner = this.banner;
    SaleBannerDelegate viewModel = this.viewModel;
    if (viewModel != null) {

      // The banner passed on may be null if setBanner was never called. Without a delegate the
      // click is dropped.
      viewModel.onBannerClick(banner);
    }
  }
}
