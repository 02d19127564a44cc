/*
 * Binds one my-page setting row: the label of a MypageSettingViewState goes into a TextView, and a
 * click on the root FrameLayout reports that item to a MypageLinkListener. Setters store the
 * value, set a dirty bit and request a rebind. executeBindings takes and clears the bits under the
 * lock and updates only what changed. The click path runs through ClickHandler into onClick, which
 * reads the current item and listener when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.mypage.MypageSettingViewState;
import jp.miratia.kinarinoapp.view.mypage.MypageLinkListener;

public class MyPageItemBinding extends MyPageBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout mboundView0;

  private final TextView mboundView1;

  private final View.OnClickListener mRootClickListener;

  // bit 0x1: item changed, bit 0x2: handler changed, bit 0x4: full rebind
  private long mDirtyFlags = -1L;

  public MyPageItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MyPageItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mRootClickListener = new ClickHandler(this, 1);
    // The single ClickHandler created above forwards root clicks into onClick with source id 1.
    // The full-rebind bit set here makes the first pass attach it and fill the label.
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
    // Id 205 sets the item and id 51 sets the handler; other ids return false.
    if (205 == variableId) {
      setItem((MypageSettingViewState) variable);
    }
    else if (51 == variableId) {
      setHandler((MypageLinkListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(MypageSettingViewState Item) {
    // The item is kept in the inherited viewState field and the handler in viewModel; onClick
    // reads both.
    this.viewState = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  public void setHandler(MypageLinkListener Handler) {
    this.viewModel = Handler;
    synchronized(this) {
      // Bit 0x2 has no matching branch in executeBindings, because the handler is only used inside
      // onClick.
      mDirtyFlags |= 0x2L;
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
    MypageSettingViewState item = viewState;
    java.lang.String itemLabel = null;

    // Mask 0x5 means item changed or full rebind. With a null item, the label is set to null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (item != null) {
          itemLabel = item.getLabel();
        }
    }
    // The listener goes on the root only on a full rebind, at construction or after invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mRootClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, itemLabel);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    MypageSettingViewState item = viewState;
    MypageLinkListener viewModel = this.viewModel;
    // Without a handler the click is ignored. The item passed on can be null.
    if (viewModel != null) {

      viewModel.onLinkSelected(item);
    }
  }
}
